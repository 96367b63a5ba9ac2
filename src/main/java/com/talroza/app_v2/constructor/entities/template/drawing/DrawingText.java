package com.talroza.app_v2.constructor.entities.template.drawing;

/**
 * One line of text of a template side, read from its SVG: the text, its position in the side's
 * coordinates, colour, font name, scale (relative to the constructor's default text size) and
 * rotation. The SVG parsing fills in everything past the text and position afterwards.
 */
public class DrawingText {

    private final String value;
    private double x;
    private double y;
    private int color;
    private String fontName;
    /**
     * 1 is the constructor's default text size.
     */
    private double scale = 1d;
    /**
     * Degrees.
     */
    private double rotationAngle;

    public DrawingText(String value, double x, double y) {
        this.value = value;
        this.x = x;
        this.y = y;
    }

    public String getValue() {
        return value;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public double getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(double rotationAngle) {
        this.rotationAngle = rotationAngle;
    }
}
