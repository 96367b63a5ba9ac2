/*
 * A plain mutable holder with no checks: each field is null until its setter is called, and
 * setSubject leaves the other fields untouched. Values entered for the exchange and return subject
 * therefore stay set after the subject is switched.
 */
package com.talroza.app.entities.contacts;

/**
 * The draft of the contact form. The order number, description and cause are used only with the
 * exchange and return subject.
 */
public class FeedbackEmail {

    /**
     * These four fields apply to every subject; the fields after them are read only with exchange
     * and return.
     */
    private String email;
    private String fullName;
    private String phone;
    private String message;
    private String description;
    private String orderNumber;
    private Subject subject;
    private Cause cause;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    public Cause getCause() {
        return cause;
    }

    /**
     * Cause has only final fields, so the form can keep the same instance that the select sheet
     * returned without it changing later.
     */
    public void setCause(Cause cause) {
        this.cause = cause;
    }
}
