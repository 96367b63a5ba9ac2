/*
 * Produces the SVG markup for a print-field background once, in the constructor, and returns the
 * stored string afterwards. An empty background gives null. A background with a pattern becomes
 * either one stretched image (full-printed) or a repeated pattern of square tiles. Any other
 * background becomes a coloured rectangle. Patterns on the back side are mirrored horizontally
 * across the print field width. The markup comes from formatted string resources.
 */
package com.talroza.app_v2.constructor.ui.helpers.design_svg_builder;

import android.graphics.Matrix;

import com.talroza.app.R;
import com.talroza.app.entities.designer.DesignerPrintField;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.realm.realm_objects.ProductBackgroundRealm;

class BackgroundSvgElement extends SvgElement {

    /**
     * Tiles across the width. For example, a field 1000 wide gets square tiles of 200.
     */
    private final static double QUANTITY_OF_PATTERN_PIECES_INSCRIBED_ACROSS_PRINT_FIELD_WIDTH = 5;
    private final String svgCode;

    BackgroundSvgElement(boolean isFrontSide,
                                ProductBackgroundRealm productBackground,
                                DesignerPrintField printField) {
        svgCode = createSvgCodeOfBackground(new BackgroundAttributes(isFrontSide,
                productBackground,
                printField));
    }

    @Override
    String getSvgCode() {
        return svgCode;
    }

    private String createSvgCodeOfBackground(BackgroundAttributes backgroundAttributes) {
        if (backgroundAttributes.isEmpty())
            return null;

        if (backgroundAttributes.hasPattern()) {
            return createBackgroundPatternSvg(backgroundAttributes);
        } else {
            return createColoredBackgroundSvg(backgroundAttributes);
        }
    }


    private String createBackgroundPatternSvg(BackgroundAttributes backgroundAttributes) {
        Matrix matrix = new Matrix();
        // The mirror maps x to width − x. For example, with width 300 a point at 50 moves to 250,
        // so the pattern stays inside the field.
        if (backgroundAttributes.isBackSide()) {
            matrix.postScale(-1, 1);
            matrix.postTranslate((float) backgroundAttributes.getWidth(), 0);
        }

        if (backgroundAttributes.isFullPrintedPattern())
            return createBackgroundSvgWithFullPrintedPattern(matrix, backgroundAttributes);
        else
            return createBackgroundSvgWithRepeatedPattern(matrix, backgroundAttributes);
    }


    private String createBackgroundSvgWithFullPrintedPattern(Matrix matrix, BackgroundAttributes backgroundAttributes) {
        String imageElement = createImageSvgElement(backgroundAttributes.getWidth(),
                backgroundAttributes.getHeight(),
                backgroundAttributes.getPatternUrl());

        return getTransformedSvgElement(imageElement, matrix);
    }


    /**
     * Piece height equals piece width, so tiles are square whatever the field's aspect ratio. The
     * mirror matrix is passed to the template as a six-number string.
     */
    private String createBackgroundSvgWithRepeatedPattern(Matrix matrix, BackgroundAttributes backgroundAttributes) {
        final String imageUrl = backgroundAttributes.getPatternUrl();
        final String matrixString = new MatrixWrapper(matrix).getMatrixString();
        final double printFieldWidth = backgroundAttributes.getWidth();
        final double printFieldHeight = backgroundAttributes.getHeight();
        final double patternPieceWidth = printFieldWidth / QUANTITY_OF_PATTERN_PIECES_INSCRIBED_ACROSS_PRINT_FIELD_WIDTH;
        final double patternPieceHeight = patternPieceWidth;
        return ResourcesHelper.getText(R.string.svg_partial_pattern,
                imageUrl,
                convertNumberToString(patternPieceWidth),
                convertNumberToString(patternPieceHeight),
                printFieldWidth,
                printFieldHeight,
                matrixString);
    }

    /**
     * A coloured background is one rectangle from the origin covering the whole print field, with
     * the colour written as hex. Both sides use the same rectangle.
     */
    private String createColoredBackgroundSvg(BackgroundAttributes backgroundAttributes) {
        final double printFieldWidth = backgroundAttributes.getWidth();
        final double printFieldHeight = backgroundAttributes.getHeight();
        return ResourcesHelper.getText(R.string.svg_colorful_rectangle,
                convertColorIntToColorHEX(backgroundAttributes.getColor()),
                convertNumberToString(0.0), convertNumberToString(0.0),
                convertNumberToString(printFieldWidth),
                convertNumberToString(printFieldHeight));
    }

    private String createImageSvgElement(double imageWidth, double imageHeight, String pathImage) {
        return ResourcesHelper.getText(R.string.svg_image_element,
                pathImage,
                convertNumberToString(0.0),
                convertNumberToString(0.0),
                convertNumberToString(imageWidth),
                convertNumberToString(imageHeight));
    }
}
