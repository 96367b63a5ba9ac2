/*
 * An immutable pair of a font's display name and its file path; the constructor takes the name
 * first and the path second.
 */
package com.talroza.app_v2.constructor.entities;

public class FontData {
    private String path;
    private String fontName;

    public FontData(String fontName, String fontPath){
        this.path = fontPath;
        this.fontName = fontName;
    }

    public String getPath() {
        return path;
    }

    public String getFontName() {
        return fontName;
    }
}
