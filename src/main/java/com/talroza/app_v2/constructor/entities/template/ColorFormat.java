/*
 * Prefixes that identify color notations: hex, argb, rgb and rgba.
 */
package com.talroza.app_v2.constructor.entities.template;

public interface ColorFormat {
    String HEX = "#";
    String ARGB = "argb";
    String RGB = "rgb";
    String RGBA = "rgba";
}
