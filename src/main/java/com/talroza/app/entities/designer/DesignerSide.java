/*
 * Describes one side of a designer variant: its position, its layers, the alias of its print field
 * and, after fill, the matching DesignerPrintField object. fill searches the owning item's print
 * fields for the first alias equal to print_field, ignoring case. A print-area bitmap can be
 * attached at runtime and, being transient, is not serialized.
 */
package com.talroza.app.entities.designer;

import android.graphics.Bitmap;

import java.util.List;

public class DesignerSide {

    private int position;
    private String print_field;
    private List<DesignerLayer> layers;
    /**
     * Unlike the bitmap it is not transient, so it is serialized; it stays null until fill finds a
     * match.
     */
    private DesignerPrintField mDesignerPrintField;
    private transient Bitmap mPrintAreaBitmap;

    public String getPrintField() {
        return print_field;
    }

    public int getPosition() {
        return position;
    }

    public List<DesignerLayer> getLayers() {
        return layers;
    }

    public void setPrintAreaBitmap(Bitmap printAreaBitmap){
        mPrintAreaBitmap = printAreaBitmap;
    }

    public Bitmap getPrintAreaBitmap(){
        return mPrintAreaBitmap;
    }

    public DesignerPrintField getDesignerPrintField() {
        return mDesignerPrintField;
    }

    public void setPrint_field(String print_field) {
        this.print_field = print_field;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLayers(List<DesignerLayer> layers) {
        this.layers = layers;
    }

    /**
     * Leaves mDesignerPrintField unchanged when nothing matches; for example alias "FRONT" matches
     * print_field "front" but not "back". It throws if the item's print field list or a field's
     * alias is null.
     */
    public void fill(DesignerItem item) {
        for (DesignerPrintField field : item.getPrintFields()) {
            if (field.getAlias().equalsIgnoreCase(print_field)) {
                mDesignerPrintField = field;
                // Stopping at the first match means a later field with the same alias cannot
                // override it.
                break;
            }
        }
    }
}
