/*
 * Wraps a list of OrderNoAuth entries. The constructor keeps the given list itself, while the
 * setter accepts only an ArrayList.
 */
package com.talroza.app.entities.order;

import java.util.ArrayList;
import java.util.List;

public class UserOrder {
    private List<OrderNoAuth> userData;

    public UserOrder(List<OrderNoAuth> userData) {
        this.userData = userData;
    }

    public List<OrderNoAuth> getUserData() {
        return userData;
    }

    public void setUserData(ArrayList<OrderNoAuth> userData) {
        this.userData = userData;
    }
}
