/*
 * One photo side of a store variant: title, big and small image links, and a position. It has no
 * setters.
 */
package com.talroza.app.entities.store;

import java.io.Serializable;

public class StoreSide implements Serializable {
    private static final long serialVersionUID = 0L;

    private String title;
    private String big;
    private String small;
    private int position;

    public String getTitle() {
        return title;
    }

    public String getBig() {
        return big;
    }

    public String getSmall() {
        return small;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        // Prints all four fields, for example "title=front, big=b, small=s, position=1". A null
        // string prints as null.
        return String.format("title=%s, big=%s, small=%s, position=%d", title, big, small, position);
    }
}
