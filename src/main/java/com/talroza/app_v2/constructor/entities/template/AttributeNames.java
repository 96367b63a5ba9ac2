/*
 * Tag and attribute names for SVG templates; ConstructorProductTemplateWrapper matches image, text
 * and svg as tag names and reads width and height from the root element.
 */
package com.talroza.app_v2.constructor.entities.template;

public interface AttributeNames {
    String STYLE = "style";
    String FONT = "font";
    String FONT_FAMILY = "font-family";
    String FONT_SIZE = "font-size";
    String FILL = "fill";
    String TEXT_ANCHOR = "text-anchor";
    String TRANSFORM = "transform";
    String X = "x";
    String Y = "y";
    String XLINK_HREF = "xlink:href";
    String HEIGHT = "height";
    String WIDTH = "width";
    String IMAGE = "image";
    String TEXT = "text";
    String TEXT_SPAN = "tspan";
    String SVG = "svg";
}
