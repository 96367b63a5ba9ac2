package com.talroza.app.entities.order;

/**
 * The partner an order came through, sent as partner of OrderCreateData: {type, id}. The type
 * values cannot be seen in the code; they are named after the link fields they come from.
 */
public class Partner {

    /**
     * The partner is the link's utm manager.
     */
    public static final String TYPE_UTM = "utm";
    /**
     * The partner is the link's referrer.
     */
    public static final String TYPE_REF = "ref";

    private String type;
    private String id;

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }
}
