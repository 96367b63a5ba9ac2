/*
 * Adapts a product background and a print field into the queries the SVG builder asks: whether the
 * background is empty, whether it has a pattern, which side it is on, its size and its colour. The
 * pattern queries check isEmpty first, so a null background yields false or null. getColor and the
 * size getters read background and printField directly and need them non-null.
 */
package com.talroza.app_v2.constructor.ui.helpers.design_svg_builder;

import android.text.TextUtils;

import com.talroza.app.constructor.cart.Pattern;
import com.talroza.app.entities.designer.DesignerPrintField;
import com.talroza.app.realm.realm_objects.ProductBackgroundRealm;

class BackgroundAttributes {

    private DesignerPrintField printField;
    private ProductBackgroundRealm background;
    private boolean isFrontSide;

    BackgroundAttributes(boolean isFrontSide,
                                 ProductBackgroundRealm productBackground,
                                 DesignerPrintField printField) {
        this.isFrontSide = isFrontSide;
        this.background = productBackground;
        this.printField = printField;
    }

    boolean isEmpty() {
        return background == null || background.isEmpty();
    }

    /**
     * A pattern counts only when it has a non-empty URL, so a Pattern with a blank URL falls back
     * to colour.
     */
    boolean hasPattern() {
        if (isEmpty()) return false;
        Pattern backgroundPattern = background.getPattern();
        return backgroundPattern != null &&
                !TextUtils.isEmpty(backgroundPattern.getUrl());
    }

    boolean isBackSide() {
        return !isFrontSide;
    }

    boolean isFrontSide() {
        return isFrontSide;
    }

    boolean isFullPrintedPattern() {
        return hasPattern() && background.getPattern().isFullPrinted();
    }

    /**
     * The size is the print field's minimum width and height, in the print field's own units.
     */
    double getWidth() {
        return printField.getMinWidth();
    }

    double getHeight() {
        return printField.getMinHeight();
    }

    int getColor() {
        return background.getColor();
    }

    String getPatternUrl() {
        if (!hasPattern()) return null;
        return background.getPattern().getUrl();
    }
}
