package com.talroza.app_v2.constructor.entities.template.drawing;

/**
 * An image of a template side, read from its SVG: the top-left corner, size and rotation in the
 * side's coordinates, the image's URL and the local copy it was saved to.
 */
public class DrawingImage {

    private final double x;
    private final double y;
    private final double width;
    private final double height;
    /**
     * Degrees.
     */
    private final double rotationAngle;
    private final String remoteUrl;
    private final String localPath;

    public DrawingImage(double x, double y, double width, double height, double rotationAngle, String remoteUrl, String localPath) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotationAngle = rotationAngle;
        this.remoteUrl = remoteUrl;
        this.localPath = localPath;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getRotationAngle() {
        return rotationAngle;
    }

    public String getLocalPath() {
        return localPath;
    }
}
