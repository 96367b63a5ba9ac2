/*
 * Holds the stored settings of one layer as a Realm object: its type string, base width and
 * height, position and pivot, angel, scaleSize and maxSize, filter and frame choices, color,
 * gravity, text, font and image paths, plus links to a CellParams and a MagnifierParams object.
 * Each public getter and setter forwards to a matching realmGet$/realmSet$ method, and only that
 * pair reads or writes the field. The class checks no values, keeps no two fields in step and
 * needs no particular order of calls. Fields that are never set keep their Java defaults.
 */
package com.talroza.app.constructor.cart;

import io.realm.ElementLayersRealmProxyInterface;
import io.realm.RealmObject;

public class ElementLayers extends RealmObject implements ElementLayersRealmProxyInterface {

    /**
     * Two String values meant for type. setType does not restrict type to them and stores any
     * String, null included.
     */
    public static String TYPE_TEXT = "text";
    public static String TYPE_IMAGE = "image";

    /**
     * Stays null until setType is called.
     */
    private String type;

    /**
     * Stored apart from scaleSize, and this class never combines the two, so any scaled size must
     * be worked out by the caller.
     */
    private float baseWidth;
    private float baseHeight;

    private float x;
    private float y;
    /**
     * The pivot pair is independent of x and y: setting one pair leaves the other unchanged.
     */
    private float pivotX;
    private float pivotY;
    private float angel;
    private float scaleSize;
    /**
     * Defaults to false. It is read through isMaxSize, while its realm pair keeps the get form.
     */
    private boolean maxSize;
    /**
     * Both indices are set explicitly to 0, the same value an int field would get anyway. No
     * method here links indexFilter to filter or indexFrame to frame.
     */
    private int indexFilter = 0;
    private int indexFrame = 0;
    /**
     * color, gravity and filter are plain ints with no range check, and each is 0 when never set.
     */
    private int color;
    private int gravity;
    private int filter;

    /**
     * Both links start null, so getCellParams and getMagnifierParams return null for a layer that
     * never had them set.
     */
    private CellParams cellParams;
    private MagnifierParams magnifierParams;

    /**
     * frame and path are free-form Strings that stay null until set. frame is stored separately
     * from indexFrame.
     */
    private String frame;
    private String path;

    /**
     * text and font are kept whatever type holds, and nothing here clears them when type is
     * TYPE_IMAGE.
     */
    private String text;
    private String font;

    private String sourceImage; //Путь к изображению которое надо вставить в стикер

    /**
     * Every public accessor goes through its realmGet$ or realmSet$ counterpart instead of the
     * field, so any override of that pair changes what the public method sees.
     */
    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public float getX() {
        return realmGet$x();
    }

    public void setX(float x) {
        realmSet$x(x);
    }

    public float getY() {
        return realmGet$y();
    }

    public void setY(float y) {
        realmSet$y(y);
    }

    public float getPivotX() {
        return realmGet$pivotX();
    }

    public void setPivotX(float pivotX) {
        realmSet$pivotX(pivotX);
    }

    public float getPivotY() {
        return realmGet$pivotY();
    }

    public void setPivotY(float pivotY) {
        realmSet$pivotY(pivotY);
    }

    public float getAngel() {
        return realmGet$angel();
    }

    public void setAngel(float angel) {
        realmSet$angel(angel);
    }

    public String getFrame() {
        return realmGet$frame();
    }

    public void setFrame(String frame) {
        realmSet$frame(frame);
    }

    public int getFilter() {
        return realmGet$filter();
    }

    public void setFilter(int filter) {
        realmSet$filter(filter);
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public String getFont() {
        return realmGet$font();
    }

    public void setFont(String font) {
        realmSet$font(font);
    }

    public float getBaseWidth() {
        return realmGet$baseWidth();
    }

    public void setBaseWidth(float baseWidth) {
        realmSet$baseWidth(baseWidth);
    }

    public float getBaseHeight() {
        return realmGet$baseHeight();
    }

    public void setBaseHeight(float baseHeight) {
        realmSet$baseHeight(baseHeight);
    }

    public float getScaleSize() {
        return realmGet$scaleSize();
    }

    public void setScaleSize(float scaleSize) {
        realmSet$scaleSize(scaleSize);
    }

    public int getIndexFilter() {
        return realmGet$indexFilter();
    }

    public void setIndexFilter(int indexFilter) {
        realmSet$indexFilter(indexFilter);
    }

    public int getIndexFrame() {
        return realmGet$indexFrame();
    }

    public void setIndexFrame(int indexFrame) {
        realmSet$indexFrame(indexFrame);
    }

    public int getColor() {
        return realmGet$color();
    }

    public void setColor(int color) {
        realmSet$color(color);
    }

    public int getGravity() {
        return realmGet$gravity();
    }

    public void setGravity(int gravity) {
        realmSet$gravity(gravity);
    }

    /**
     * Returns the linked object itself, which the caller then shares with this layer.
     */
    public MagnifierParams getMagnifierParams() {
        return realmGet$magnifierParams();
    }

    public void setMagnifierParams(MagnifierParams magnifierParams) {
        realmSet$magnifierParams(magnifierParams);
    }

    public boolean isMaxSize() {
        return realmGet$maxSize();
    }

    public void setMaxSize(boolean maxSize) {
        realmSet$maxSize(maxSize);
    }

    public String getSourceImage() {
        return realmGet$sourceImage();
    }

    public void setSourceImage(String sourceImage) {
        realmSet$sourceImage(sourceImage);
    }

    public CellParams getCellParams() {
        return realmGet$cellParams();
    }

    public void setCellParams(CellParams cellParams) {
        realmSet$cellParams(cellParams);
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public float realmGet$baseWidth() {
        return baseWidth;
    }

    @Override
    public void realmSet$baseWidth(float baseWidth) {
        this.baseWidth = baseWidth;
    }

    @Override
    public float realmGet$baseHeight() {
        return baseHeight;
    }

    @Override
    public void realmSet$baseHeight(float baseHeight) {
        this.baseHeight = baseHeight;
    }

    @Override
    public float realmGet$x() {
        return x;
    }

    @Override
    public void realmSet$x(float x) {
        this.x = x;
    }

    @Override
    public float realmGet$y() {
        return y;
    }

    @Override
    public void realmSet$y(float y) {
        this.y = y;
    }

    @Override
    public float realmGet$pivotX() {
        return pivotX;
    }

    @Override
    public void realmSet$pivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    @Override
    public float realmGet$pivotY() {
        return pivotY;
    }

    @Override
    public void realmSet$pivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    @Override
    public float realmGet$angel() {
        return angel;
    }

    @Override
    public void realmSet$angel(float angel) {
        this.angel = angel;
    }

    @Override
    public float realmGet$scaleSize() {
        return scaleSize;
    }

    @Override
    public void realmSet$scaleSize(float scaleSize) {
        this.scaleSize = scaleSize;
    }

    @Override
    public boolean realmGet$maxSize() {
        return maxSize;
    }

    @Override
    public void realmSet$maxSize(boolean maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public int realmGet$indexFilter() {
        return indexFilter;
    }

    @Override
    public void realmSet$indexFilter(int indexFilter) {
        this.indexFilter = indexFilter;
    }

    @Override
    public int realmGet$indexFrame() {
        return indexFrame;
    }

    @Override
    public void realmSet$indexFrame(int indexFrame) {
        this.indexFrame = indexFrame;
    }

    @Override
    public int realmGet$color() {
        return color;
    }

    @Override
    public void realmSet$color(int color) {
        this.color = color;
    }

    @Override
    public int realmGet$gravity() {
        return gravity;
    }

    @Override
    public void realmSet$gravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int realmGet$filter() {
        return filter;
    }

    @Override
    public void realmSet$filter(int filter) {
        this.filter = filter;
    }

    @Override
    public String realmGet$frame() {
        return frame;
    }

    @Override
    public void realmSet$frame(String frame) {
        this.frame = frame;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public String realmGet$font() {
        return font;
    }

    @Override
    public void realmSet$font(String font) {
        this.font = font;
    }

    @Override
    public String realmGet$sourceImage() {
        return sourceImage;
    }

    @Override
    public void realmSet$sourceImage(String sourceImage) {
        this.sourceImage = sourceImage;
    }

    @Override
    public CellParams realmGet$cellParams() {
        return cellParams;
    }

    @Override
    public void realmSet$cellParams(CellParams cellParams) {
        // Assigns the given reference with no copy and accepts null.
        this.cellParams = cellParams;
    }

    @Override
    public MagnifierParams realmGet$magnifierParams() {
        return magnifierParams;
    }

    @Override
    public void realmSet$magnifierParams(MagnifierParams magnifierParams) {
        // Same as the cellParams setter: the reference is stored as given, and null clears the
        // link.
        this.magnifierParams = magnifierParams;
    }
}
