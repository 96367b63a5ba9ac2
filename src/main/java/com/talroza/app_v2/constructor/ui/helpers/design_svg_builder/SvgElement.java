package com.talroza.app_v2.constructor.ui.helpers.design_svg_builder;

import android.graphics.Matrix;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.constructor.helpers.MathHelper;

/**
 * Base class for all elements should be used inside {@link ProductDesignSvgBuilder} that
 * describes t-shirt's side and inner elements
 */

abstract class SvgElement {

    /**
     * Same digit count as ProductDesignSvgBuilder.NUMBER_PRECISION, so numbers in the root tag and
     * in the elements are rounded alike.
     */
    private static final int NUMBER_PRECISION = 4;

    /**
     * Returns svg code of the element
     * @return svg code of the element
     */
    abstract String getSvgCode();

    /**
     * Wraps svg code into a group element with transform attribute built from the matrix
     */
    String getTransformedSvgElement(final String svgCode, final Matrix matrix) {
        // The transform is applied to a wrapping group, not to the element itself. The parser
        // reads it back from the element's parent node.
        return ResourcesHelper.getText(
           R.string.svg_group_element_with_transform,
           new MatrixWrapper(matrix).getMatrixString(),
           svgCode);
    }

    /**
     * Converts a number to string with {@link #NUMBER_PRECISION}
     * @param number the number that should be converted
     * @return converted number as string
     */
    String convertNumberToString(final double number) {
        return Double.toString(MathHelper.setPrecisionOfNumber(number, NUMBER_PRECISION));
    }

    /**
     * Converts color integer format to HEX code, dropping the alpha channel.
     * E.g. 0xFF0080 -> #FF0080
     * @param color color in integer format
     * @return color in HEX format
     */
    String convertColorIntToColorHEX(final int color) {
        // The mask keeps only the low 24 bits, and %06X zero-pads them. For example, 0x80FF0080
        // gives #FF0080 and 0x0000FF gives #0000FF.
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
