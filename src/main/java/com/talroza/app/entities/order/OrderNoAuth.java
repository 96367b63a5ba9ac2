package com.talroza.app.entities.order;

/**
 * A guest's order as POST /order/list asks for it: the order id and the e-mail it was placed
 * with. The keys cannot be seen in the code; they take the snake_case field names: id, email.
 */
public class OrderNoAuth {

    private int id;
    private String email;

    public OrderNoAuth(int id, String email) {
        this.id = id;
        this.email = email;
    }

    public int getId() {
        return id;
    }
}
