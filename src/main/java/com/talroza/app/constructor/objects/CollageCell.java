/*
 * Holds one rectangular slot of a collage, with left, top, width and height given as fractions of
 * the canvas. setParams turns those fractions into canvas coordinates and a center point, and the
 * canvas getters then shrink the rectangle by the stored border so neighbouring cells leave a gap
 * between them. The state flag marks whether the slot is filled and is read and written by
 * Collage. The static factories build the layouts used by Collage.getCollages, and each factory's
 * cells tile the unit square without gaps.
 */
package com.talroza.app.constructor.objects;

import java.util.ArrayList;

public class CollageCell {
    /**
     * False means the slot is empty, which is what Collage.getFirstEmptyCell looks for.
     */
    private boolean state = false;
    private float left;
    private float top;
    private float width;
    private float height;
    /**
     * Unbordered canvas values written by setParams; they stay zero until it is called.
     */
    private float leftInCanvas;
    private float topInCanvas;
    private float widthInCanvas;
    private float heightInCanvas;
    private float centerX;
    private float centerY;
    /**
     * Total border removed from each dimension, half on each side.
     */
    private float borderSize = 0f;

    public CollageCell(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Inset by half the border on the leading edge while the size loses the full border: with
     * leftInCanvas 100, widthInCanvas 200 and border 10 the cell spans 105 to 295.
     */
    public float getLeftInCanvas() {
        return leftInCanvas + borderSize / 2;
    }

    public float getTopInCanvas() {
        return topInCanvas + borderSize / 2;
    }

    public float getWidthInCanvas() {
        return widthInCanvas - borderSize;
    }

    public float getHeightInCanvas() {
        return heightInCanvas - borderSize;
    }

    /**
     * Not adjusted for the border, and it does not need to be, because the inset is symmetric and
     * leaves the center unchanged.
     */
    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    // Converts the relative cell geometry into canvas coordinates.
    public void setParams(int widthCanvas, int heightCanvas, float leftPadding, float bottomPadding) {
        // For cell (.5, .33, .5, .33) on a 1000x1500 canvas with leftPadding 20 and bottomPadding
        // 40 this gives left 520, top 535, width 500, height 495 and center (770, 782.5);
        // bottomPadding is added to the top offset.
        leftInCanvas = left * widthCanvas + leftPadding;
        topInCanvas = top * heightCanvas + bottomPadding;
        widthInCanvas = width * widthCanvas;
        heightInCanvas = height * heightCanvas;
        centerX = leftInCanvas + widthInCanvas / 2;
        centerY = topInCanvas + heightInCanvas / 2;
    }

    /**
     * Only stores the value, so it takes effect on the next canvas getter read without calling
     * setParams again.
     */
    public void updateParamsForBorder(float borderSize) {
        this.borderSize = borderSize;
    }

    /**
     * Every factory returns a new list of new cells, so fill states are never shared between
     * Collage instances.
     */
    public static ArrayList<CollageCell> getCollageCells1x1() {
        ArrayList<CollageCell> cells = new ArrayList<>();
        cells.add(new CollageCell(0, 0, 1, 1));
        return cells;
    }

    public static ArrayList<CollageCell> getCollageCells1x2() {
        ArrayList<CollageCell> cells = new ArrayList<>();
        cells.add(new CollageCell(0, 0, 1, .5f));
        cells.add(new CollageCell(0, .5f, 1, .5f));
        return cells;
    }

    public static ArrayList<CollageCell> getCollageCells1x3() {
        ArrayList<CollageCell> cells = new ArrayList<>();
        cells.add(new CollageCell(0, 0, 1, .33f));
        cells.add(new CollageCell(0, .33f, 1, .33f));
        // The last row takes .34 so the three rows add up to exactly 1.
        cells.add(new CollageCell(0, .66f, 1, .34f));
        return cells;
    }

    public static ArrayList<CollageCell> getCollageCellsSimple2x2() {
        ArrayList<CollageCell> cells = new ArrayList<>();
        cells.add(new CollageCell(0, 0, .5f, .5f));
        cells.add(new CollageCell(.5f, 0, .5f, .5f));
        cells.add(new CollageCell(0, .5f, .5f, .5f));
        cells.add(new CollageCell(.5f, .5f, .5f, .5f));
        return cells;
    }

    public static ArrayList<CollageCell> getCollageCells2x2() {
        ArrayList<CollageCell> cells = new ArrayList<>();
        // Uneven grid: the top row splits .66/.34 and the bottom row .33/.67, with row heights .48
        // and .52.
        cells.add(new CollageCell(0, 0, .66f, .48f));
        cells.add(new CollageCell(.66f, 0, .34f, .48f));
        cells.add(new CollageCell(0, .48f, .33f, .52f));
        cells.add(new CollageCell(.33f, .48f, .67f, .52f));
        return cells;
    }

    public static ArrayList<CollageCell> getCollageCells2x3() {
        ArrayList<CollageCell> cells = new ArrayList<>();
        cells.add(new CollageCell(0, 0, .5f, .33f));
        cells.add(new CollageCell(.5f, 0, .5f, .33f));
        cells.add(new CollageCell(0, .33f, .5f, .33f));
        cells.add(new CollageCell(.5f, .33f, .5f, .33f));
        cells.add(new CollageCell(0, .66f, .5f, .34f));
        cells.add(new CollageCell(.5f, .66f, .5f, .34f));
        return cells;
    }

    public static ArrayList<CollageCell> getCollageCellsSimple3x3() {
        ArrayList<CollageCell> cells = new ArrayList<>();
        // Seven cells: three on top, one full-width band in the middle and three on the bottom.
        cells.add(new CollageCell(0, 0, .25f, .29f));
        cells.add(new CollageCell(.25f, 0, .5f, .29f));
        cells.add(new CollageCell(.75f, 0, .25f, .29f));
        cells.add(new CollageCell(0, .29f, 1f, .41f));
        cells.add(new CollageCell(0, .7f, .375f, .3f));
        cells.add(new CollageCell(.375f, .7f, .25f, .3f));
        cells.add(new CollageCell(.625f, .7f, .375f, .3f));
        return cells;
    }

    public static ArrayList<CollageCell> getCollageCells3x3() {
        ArrayList<CollageCell> cells = new ArrayList<>();
        cells.add(new CollageCell(0, 0, .25f, .22f));
        cells.add(new CollageCell(.25f, 0, .5f, .22f));
        cells.add(new CollageCell(.75f, 0, .25f, .22f));
        cells.add(new CollageCell(0, .22f, .5f, .46f));
        cells.add(new CollageCell(.5f, .22f, .5f, .23f));
        cells.add(new CollageCell(.5f, .45f, .25f, .23f));
        // This cell spans from .45 to the bottom edge, beside the two lower rows.
        cells.add(new CollageCell(.75f, .45f, .25f, .55f));
        cells.add(new CollageCell(0, .68f, .25f, .32f));
        cells.add(new CollageCell(.25f, .68f, .5f, .32f));
        return cells;
    }
}
