/*
 * One parsed template side: the canvas width and height from the SVG root element, plus its
 * drawing elements in drawing order.
 */
package com.talroza.app_v2.constructor.entities.template.drawing;

import java.util.List;

public class DrawingTemplateSide {

    /**
     * As filled by ConstructorProductTemplateWrapper, this list mixes DrawingImage and DrawingText
     * objects, so readers branch on instanceof.
     */
    private List<?> drawingElements;
    private double width;
    private double height;

    public DrawingTemplateSide(double width, double height, List<?> drawingElements) {
        this.width = width;
        this.height = height;
        this.drawingElements = drawingElements;
    }

    public List<?> getDrawingElements() {
        return drawingElements;
    }


    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
