/*
 * Holds an order id and the writer's id, name, email and phone as mutable fields, each filled only
 * by its own setter.
 */
package com.talroza.app_v2.entities.reviews.create_review;

/**
 * The order a review is written for, and the receiver who writes it.
 */
public class OrderInfo {

    /**
     * Reads 0 until setOrderId is called, and the strings below read null until set; nothing here
     * checks that they were filled.
     */
    private int orderId;
    private String userId;
    private String userName;
    private String userEmail;
    private String userPhone;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
