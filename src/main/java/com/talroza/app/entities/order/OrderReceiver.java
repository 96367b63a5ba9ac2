package com.talroza.app.entities.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Who receives an order and where: sent as receiver of POST /orders and returned inside Order.
 * Apart from email, phone, address and comment the keys cannot be seen in the code; they take the
 * snake_case form of the neighbouring entities: first_name, last_name, middle_name. Serializable
 * because Order is; it also travels between screens as JSON.
 */
public class OrderReceiver implements Serializable {
    private static final long serialVersionUID = 0L;

    private String email;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("middle_name")
    private String middleName;
    private String phone;
    private Address address;
    private String comment;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
