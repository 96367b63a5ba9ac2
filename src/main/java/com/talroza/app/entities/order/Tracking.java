package com.talroza.app.entities.order;

import java.io.Serializable;

/**
 * One tracking entry of a shipped order: when it happened and what the carrier reported. The
 * field names are the JSON keys. Serializable because Order holds a list of them.
 */
public class Tracking implements Serializable {
    private static final long serialVersionUID = 0L;

    private String created_at;
    private String message;

    public String getCreatedAt() {
        return created_at;
    }

    public String getMessage() {
        return message;
    }
}
