/*
 * Values of the SVG text-anchor attribute that SvgTextParsing compares against.
 */
package com.talroza.app_v2.constructor.ui.helpers.svg_parsing;

interface TextAnchors {

    String START = "start";
    String LEFT = "left";
    String MIDDLE = "middle";
    String END = "end";
    String RIGHT = "right";
}
