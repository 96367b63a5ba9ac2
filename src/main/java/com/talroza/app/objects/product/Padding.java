package com.talroza.app.objects.product;

/**
 * A blank row of the product screen: its size is the top padding in pixels.
 */
public class Padding {
    private final int size;

    public Padding(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
