package com.talroza.app.entities.designer;

/**
 * A print field of a designer item: the printable rectangle in the coordinates of the item's
 * layer images, plus the smallest size an element may take. Field names follow the JSON keys of
 * print_fields (as PrintFieldRealm stores them).
 */
public class DesignerPrintField {

    private int id;
    private String alias;
    private String name;
    private int width;
    private int height;
    private int x;
    private int y;
    private int min_width;
    private int min_height;

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The side name it belongs to, matched against DesignerSide.print_field ignoring case.
     */
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getMinWidth() {
        return min_width;
    }

    public void setMinWidth(int minWidth) {
        this.min_width = minWidth;
    }

    public int getMinHeight() {
        return min_height;
    }

    public void setMinHeight(int minHeight) {
        this.min_height = minHeight;
    }
}
