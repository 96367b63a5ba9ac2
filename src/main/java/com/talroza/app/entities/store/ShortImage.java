/*
 * One image side of an item: its position, title, and small and big links. The strings default to
 * empty rather than null.
 */
package com.talroza.app.entities.store;

public class ShortImage {
    private int position;
    private String title = "";
    private String small = "";
    private String big = "";

    public ShortImage() {
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getBig() {
        return big;
    }

    public String getSmall() {
        return small;
    }
}
