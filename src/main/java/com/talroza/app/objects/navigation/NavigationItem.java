/*
 * Describes one navigation entry by a text id, an icon id and its own id. After construction, only
 * the count can change.
 */
package com.talroza.app.objects.navigation;

public class NavigationItem {

    private int textId;
    private int iconId;
    private int id;
    /**
     * The constructor does not set this, so it stays 0 until setCount is called.
     */
    private long count;

    public NavigationItem(int textId, int iconId, int id) {
        this.textId = textId;
        this.iconId = iconId;
        this.id = id;
    }

    public int getTextId() {
        return textId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getId() {
        return id;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
