package com.talroza.app_v2.constructor.ui.helpers.design_svg_builder;

import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Gravity;

import com.talroza.app.R;
import com.talroza.app.entities.designer.DesignerPrintField;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.constructor.ui.elements.TextElement;

/**
 * Class wrapper for svg-text on t-shirt
 */
class TextSvgElement extends SvgElement {

    /** generated SVG code of the text */
    private final String svgCode;

    /**
     * Create an instance of {@link TextSvgElement}
     * @param textElement text which will be placed on the t-shirt's side
     * @param previewScale preview scale
     * @param printFieldScale scale of  print field
     * @param printField print field for t-shirt's side
     */
    TextSvgElement(final TextElement textElement, final double previewScale,
       final double printFieldScale, final DesignerPrintField printField) {
        // The SVG code is built once, here, and getSvgCode returns that stored string.
        svgCode = createSvgCodeOfText(new TextAttributes(textElement, previewScale, printFieldScale, printField));
    }

    @Override
    String getSvgCode() {
        return svgCode;
    }

    /**
     * Creates SVG code of text for given {@link TextAttributes}
     * @param textAttributes {@link TextAttributes}
     * @return SVG code of text
     */
    private String createSvgCodeOfText(final TextAttributes textAttributes) {
        return getTransformedSvgElement(
           createTextSvgElement(textAttributes),
           createMatrixForText(textAttributes));
    }

    /**
     * Creates SVG text element with start svg tag
     * @param textAttributes {@link TextAttributes}
     * @return SVG text element with start svg tag
     */
    private String createTextSvgElement(final TextAttributes textAttributes) {
        return ResourcesHelper.getText(
           R.string.svg_text_element,
           encodeForMarkup(textAttributes.getFontName()),
           textAttributes.getTextSize(),
           convertColorIntToColorHEX(textAttributes.getColor()),
           getTextSpansCode(textAttributes)
        );
    }

    /**
     * Creates a wrapper for Matrix and sets rotation of text and shifts location of element
     * @param textAttributes {@link TextAttributes}
     * @return Matrix for svg element with start svg tag
     */
    private Matrix createMatrixForText(final TextAttributes textAttributes) {
        Matrix matrix = new Matrix();

        // The rotation is around the pivot in local coordinates and must come before the
        // translation. Reversing the two would rotate around a point in print field space.
        matrix.postRotate(textAttributes.getRotationAngle(),
           (float)textAttributes.getPivotX(), (float)textAttributes.getPivotY());

        matrix.postTranslate((float)textAttributes.getTranslationX(),
           (float)textAttributes.getTranslationY());

        return matrix;
    }

    /**
     * Adds text spans code to text svg element code with start svg tag
     * @param textAttribute {@link TextAttributes}
     * @return svg code of text
     */
    private String getTextSpansCode(final TextAttributes textAttribute) {
        // String.split drops trailing empty strings, so trailing blank lines produce no spans.
        String[] lines = textAttribute.getTextValue().split("\n");

        StringBuilder textSpans = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            textSpans.append(
               ResourcesHelper.getText(R.string.svg_text_span,
                   convertNumberToString(getTextOffsetByX(textAttribute, line)),
                   convertNumberToString(textAttribute.getLineHeight() * i + 0d),
                   encodeForMarkup(line)
               )
            );
        }
        return textSpans.toString();
    }

    /**
     * Encodes plain text so that it can be placed inside SVG markup
     * @param text plain text
     * @return encoded text
     */
    private static String encodeForMarkup(final String text) {
        // A null font name stays null instead of being encoded.
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Computes an offset taking into account gravity
     * @param textAttribute {@link TextAttributes}
     * @param line line from the text which is being drawn
     */
    private double getTextOffsetByX(final TextAttributes textAttribute, final String line) {
        // Only these three exact gravity values are accepted. Any other value throws, and the
        // whole text element fails to build.
        switch (textAttribute.getGravityType()) {
            case Gravity.CENTER:
                return textAttribute.getPivotX() - textAttribute.getWidthOfText(line) / 2;

            case Gravity.RIGHT:
                return textAttribute.getWidth() - textAttribute.getWidthOfText(line);

            case Gravity.LEFT:
                return 0d;

            default:
                throw new IllegalArgumentException("Unhandled gravity type!");
        }
    }

}
