/*
 * Formats an Android Matrix as the six numbers of an SVG matrix transform: scaleX, skewY, skewX,
 * scaleY, transX, transY. Perspective values are dropped, and the English locale keeps a dot as
 * the decimal point.
 */
package com.talroza.app_v2.constructor.ui.helpers.design_svg_builder;

import android.graphics.Matrix;

import java.util.Locale;

class MatrixWrapper {

    private Matrix matrix;

    MatrixWrapper(Matrix matrix) {
        this.matrix = matrix;
    }

    String getMatrixString() {
        final float[] M = new float[9];
        matrix.getValues(M);
        final float mxx = M[0];
        final float mxy = M[1];
        final float myx = M[3];
        final float myy = M[4];
        final float tx = M[2];
        final float ty = M[5];

        return String.format(Locale.ENGLISH, "%f %f %f %f %f %f", mxx, myx, mxy, myy, tx, ty);
    }
}
