/*
 * Describes one collage layout as a list of cells plus an id, an icon resource and a type, and
 * builds the fixed catalogue of eight layouts. Callers pass the canvas size and paddings through
 * setParams to every cell, optionally set a border, then mark cells filled or empty by index and
 * use getFirstEmptyCell to find the next free slot. getCollages builds new objects on every call,
 * so getCollageById and getDefault return instances whose cells are all empty and unsized until
 * setParams runs.
 */
package com.talroza.app.constructor.objects;

import com.talroza.app.R;

import java.util.ArrayList;

public class Collage {
    /**
     * Values stored in type; in getCollages only the single-cell layout gets SIMPLE_COLLAGE, so it
     * is the only one for which isSimpleTypeCollage returns true.
     */
    public static int SIMPLE_COLLAGE = 0;
    public static int HARD_COLLAGE = 1;

    /**
     * These constants are the ids matched by getCollageById, which returns the first layout with
     * an equal id, so a repeated value would make the later layout unreachable.
     */
    public static final int collage_simple = 2131689484;
    public static final int collage_1x2 = R.plurals.mtrl_badge_content_description;
    public static final int collage_1x3 = R.plurals.reviews_with_params;

    public static final int collage_2x2_simple = R.plurals.weeks;
    public static final int collage_2x2 = R.plurals.rub;
    public static final int collage_2x3 = 2131689481;

    public static final int collage_3x3_simple = 2131689483;
    public static final int collage_3x3 = 2131689482;

    private int id;
    private ArrayList<CollageCell> cells;
    private int resIcon;
    private int type;

    public Collage(ArrayList<CollageCell> cells, int id, int resIcon, int type) {
        this.id = id;
        this.cells = cells;
        this.resIcon = resIcon;
        this.type = type;
    }

    public ArrayList<CollageCell> getCells() {
        return cells;
    }

    public int getResIcon() {
        return resIcon;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setParams(int widthCanvas, int heightCanvas, float leftPadding, float bottomPadding) {
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).setParams(widthCanvas, heightCanvas, leftPadding, bottomPadding);
        }
    }

    /**
     * Scans in list order and returns the first index whose state is false, or -1 when every cell
     * is filled or the list is empty; for states [true, false, false] it returns 1.
     */
    public int getFirstEmptyCell() {
        int cell = -1;

        for (int i = 0; i < cells.size(); i++) {
            if (!cells.get(i).isState()) {
                cell = i;
                break;
            }
        }

        return cell;
    }

    /**
     * Indexes outside 0..size-1 are silently ignored, unlike getStateCellByNumber, which passes
     * the index straight to ArrayList.get and throws for out-of-range values.
     */
    public void setStateCellByNumber(int number, boolean state) {
        if (number < cells.size() && number >= 0) {
            cells.get(number).setState(state);
        }
    }

    public void setEmptyAllCell() {
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).setState(false);
        }
    }

    /**
     * Each cell only stores the size and applies it when its canvas getters are read, so this can
     * be called before or after setParams.
     */
    public void updateParamsForBorder(float borderSize) {
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).updateParamsForBorder(borderSize);
        }
    }

    public boolean getStateCellByNumber(int number) {
        return cells.get(number).isState();
    }

    public boolean isSimpleTypeCollage() {
        return type == SIMPLE_COLLAGE;
    }

    public static ArrayList<Collage> getCollages() {
        ArrayList<Collage> collages = new ArrayList<>();
        collages.add(new Collage(CollageCell.getCollageCells1x1(), collage_simple, R.drawable.ic_collage1_68dp, SIMPLE_COLLAGE));
        collages.add(new Collage(CollageCell.getCollageCells1x2(), collage_1x2, R.drawable.ic_collage2_68dp, HARD_COLLAGE));
        collages.add(new Collage(CollageCell.getCollageCells1x3(), collage_1x3, R.drawable.ic_collage3_68dp, HARD_COLLAGE));
        collages.add(new Collage(CollageCell.getCollageCellsSimple2x2(), collage_2x2_simple, R.drawable.ic_collage5_68dp, HARD_COLLAGE));
        collages.add(new Collage(CollageCell.getCollageCells2x2(), collage_2x2, R.drawable.ic_collage4_68dp, HARD_COLLAGE));
        collages.add(new Collage(CollageCell.getCollageCells2x3(), collage_2x3, R.drawable.ic_collage6_68dp, HARD_COLLAGE));
        collages.add(new Collage(CollageCell.getCollageCellsSimple3x3(), collage_3x3_simple, R.drawable.ic_collage7_68dp, HARD_COLLAGE));
        collages.add(new Collage(CollageCell.getCollageCells3x3(), collage_3x3, R.drawable.ic_collage8_68dp, HARD_COLLAGE));
        return collages;
    }

    /**
     * The comparison unboxes id, so it compares numbers; a null id or an id absent from the
     * catalogue yields null.
     */
    public static Collage getCollageById(Integer id) {
        if (id != null) {
            ArrayList<Collage> collages = getCollages();

            for (int i = 0; i < collages.size(); i++) {
                if (id == collages.get(i).getId()) {
                    return collages.get(i);
                }
            }
        }

        return null;
    }

    /**
     * Builds the same layout as the first entry of getCollages without creating the whole list.
     */
    public static Collage getDefault() {
        return new Collage(CollageCell.getCollageCells1x1(), collage_simple, R.drawable.ic_collage1_68dp, SIMPLE_COLLAGE);
    }
}
