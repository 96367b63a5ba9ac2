/*
 * Declares getter and setter pairs for the fields of an element layer. These are text fields
 * (type, text, font, path, sourceImage, frame), int fields (color, filter, indexFilter,
 * indexFrame, gravity), float fields (pivotX, pivotY, x, y, angel, scaleSize, baseWidth,
 * baseHeight), a boolean maxSize, and two nested objects of types CellParams and MagnifierParams.
 * Code holding such an object can cast it to this interface and read or write each field through
 * its realmGet$ and realmSet$ methods, without naming the concrete proxy class.
 */
package io.realm;

import com.talroza.app.constructor.cart.CellParams;
import com.talroza.app.constructor.cart.MagnifierParams;

public interface ElementLayersRealmProxyInterface {
    public String realmGet$type();
    public void realmSet$type(String value);
    public int realmGet$color();
    public void realmSet$color(int value);
    public float realmGet$pivotX();
    public void realmSet$pivotX(float value);
    public float realmGet$pivotY();
    public void realmSet$pivotY(float value);
    public float realmGet$x();
    public void realmSet$x(float value);
    public float realmGet$y();
    public void realmSet$y(float value);
    public float realmGet$angel();
    public void realmSet$angel(float value);
    public float realmGet$scaleSize();
    public void realmSet$scaleSize(float value);
    public int realmGet$filter();
    public void realmSet$filter(int value);
    public boolean realmGet$maxSize();
    public void realmSet$maxSize(boolean value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public float realmGet$baseWidth();
    public void realmSet$baseWidth(float value);
    public float realmGet$baseHeight();
    public void realmSet$baseHeight(float value);
    public String realmGet$font();
    public void realmSet$font(String value);
    public CellParams realmGet$cellParams();
    public void realmSet$cellParams(CellParams value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$sourceImage();
    public void realmSet$sourceImage(String value);
    public MagnifierParams realmGet$magnifierParams();
    public void realmSet$magnifierParams(MagnifierParams value);
    public int realmGet$indexFilter();
    public void realmSet$indexFilter(int value);
    public String realmGet$frame();
    public void realmSet$frame(String value);
    public int realmGet$indexFrame();
    public void realmSet$indexFrame(int value);
    public int realmGet$gravity();
    public void realmSet$gravity(int value);
}
