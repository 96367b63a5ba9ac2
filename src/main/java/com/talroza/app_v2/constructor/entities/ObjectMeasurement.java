package com.talroza.app_v2.constructor.entities;

/**
 * The width and height of an image or a template side, in its own pixels. A plain value: it is
 * not stored in Realm with ConstructorProduct.
 */
public class ObjectMeasurement {

    private double width;
    private double height;

    public ObjectMeasurement() {
    }

    public ObjectMeasurement(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }
}
