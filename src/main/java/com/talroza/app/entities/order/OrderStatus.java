/*
 * One status change record with old and new values, an update time and a commentary, all kept as
 * raw strings. It is Serializable with a fixed version id.
 */
package com.talroza.app.entities.order;

import java.io.Serializable;

public class OrderStatus  implements Serializable {

    private static final long serialVersionUID = 0L;

    private String old_value;
    private String new_value;
    /**
     * The timestamp stays an unparsed string; no format is checked here.
     */
    private String updated_at;
    private String commentary;

    public String getOldValue() {
        return old_value;
    }

    public void setOldValue(String old_value) {
        this.old_value = old_value;
    }

    public String getNewValue() {
        return new_value;
    }

    /**
     * Breaks the camel-case pattern of the other accessors, while its getter is getNewValue.
     */
    public void setNew_value(String new_value) {
        this.new_value = new_value;
    }

    public String getUpdatedAt() {
        return updated_at;
    }

    public void setUpdatedAt(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }
}
