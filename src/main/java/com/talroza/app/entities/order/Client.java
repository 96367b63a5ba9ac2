/*
 * Wraps the order Meta, so it is serialized under a meta key.
 */
package com.talroza.app.entities.order;

public class Client {

    private Meta meta;

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
