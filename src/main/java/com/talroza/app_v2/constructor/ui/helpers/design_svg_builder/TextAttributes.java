package com.talroza.app_v2.constructor.ui.helpers.design_svg_builder;

import android.graphics.Paint;
import android.graphics.PointF;

import com.talroza.app.entities.designer.DesignerPrintField;
import com.talroza.app_v2.constructor.ui.elements.Element;
import com.talroza.app_v2.constructor.ui.elements.TextElement;

/**
 * SVG attributes of text
 */
class TextAttributes {

    /** text size */
    private float textSize;

    /** general scaling of element */
    private double totalScale;

    private Paint textPaint;

    /** gravity that is used for element */
    private int gravityType;

    /** angle of element's rotation */
    private float rotationAngle;

    /** color of the text */
    private int color;

    /** name of the font */
    private String fontName;

    /** text */
    private String textValue;

    /** width of the element iself */
    private double width;

    /** height of the element iself */
    private double height;

    /** translation by X for the element */
    private double translationX;

    /** translation by Y for the element */
    private double translationY;

    /** offset for text baseline from top */
    private double baseline;

    /** line height */
    private double lineHeight;

    /**
     * Creates instance of {@link TextAttributes}
     * @param textElement text
     * @param previewScale scale of preview
     * @param printFieldScale scale of print field
     * @param printField print field for t-shirt's side
     */
    TextAttributes(final TextElement textElement, final double previewScale,
       final double printFieldScale, final DesignerPrintField printField) {

        // The order matters. Width and height come first, baseline is set by the translation step,
        // and textPaint is set last. The pivot and text-width getters are only valid once the
        // constructor finishes.
        calculateTextMeasurement(textElement, previewScale, printFieldScale);
        calculateTranslation(textElement, previewScale, printFieldScale, printField);
        calculateRotation(textElement);
        calculateTextMetrics(textElement, previewScale, printFieldScale);

    }

    /**
     * Returns text size of element
     * @return text size of element
     */
    float getTextSize() {
        return textSize;
    }

    /**
     * Returns the font name
     * @return font name
     */
    String getFontName() {
        return fontName;
    }

    /**
     * Returns the element color
     * @return color
     */
    int getColor() {
        return color;
    }

    /**
     * Returns element's text
     * @return text
     */
    String getTextValue() {
        return textValue;
    }

    /**
     * Returns width of element
     * @return width
     */
    double getWidth() {
        return width;
    }

    /**
     * Returns height of element
     * @return height
     */
    double getHeight() {
        return height;
    }

    /**
     * Returns translation by X for the element
     * @return translation by X for the element
     */
    double getTranslationX() {
        return translationX;
    }

    /**
     * Returns translation by Y for the element
     * @return translation by Y for the element
     */
    double getTranslationY() {
        return translationY;
    }

    /**
     * Returns angle of element's rotation
     * @return angle element's rotation
     */
    float getRotationAngle() {
        return rotationAngle;
    }

    /**
     * Returns the pivot point on X-axis for the rotation
     * @return the pivot point on X-axis for the rotation
     */
    double getPivotX() {
        // The pivot is at the horizontal centre of the element box.
        return width / 2d;
    }

    /**
     * Returns the pivot point on Y-axis for the rotation
     * @return the pivot point on Y-axis for the rotation
     */
    double getPivotY() {
        // The group origin sits on the baseline, so the box top is at -baseline. For example,
        // baseline 30 and height 40 put the vertical centre at -10.
        return -baseline + height / 2d;
    }

    /**
     * Returns the line height
     * @return line height
     */
    double getLineHeight() {
        return lineHeight;
    }

    /**
     * Returns width of given text
     * @return width of given text
     */
    double getWidthOfText(final String text) {
        // measureText returns unscaled paint units. Multiplying by totalScale puts the result in
        // print field units, the same units as width.
        return textPaint.measureText(text) * totalScale;
    }

    /**
     * Returns gravity that is used for the element
     * @return gravity that is used for the element
     */
    int getGravityType() {
        return gravityType;
    }

    /**
     * Calculates translation by axis for element
     * @param textElement {@link TextElement}
     * @param previewScale scale of preview
     * @param printFieldScale scale of the print field
     * @param printField print field for t-shirt's side
     */
    private void calculateTranslation(final TextElement textElement, final double previewScale,
       final double printFieldScale, final DesignerPrintField printField) {
        final PointF scaledPosition = textElement.getScaledPosition();
        final double elementX = scaledPosition.x;
        final double elementY = scaledPosition.y;

        // The position is made relative to the print field, then scaled. For example, x 100,
        // previewScale 2, field x 50 and printFieldScale 0.5 give (200 - 50) * 0.5 = 75.
        translationX = (elementX * previewScale - printField.getX()) * printFieldScale;
        translationY = (elementY * previewScale - printField.getY()) * printFieldScale;

        baseline = (double) textElement.getElement().getBaseline()
           * textElement.getScale() * previewScale * printFieldScale;

        // SVG places text by its baseline, so the group is moved down from the box top to the
        // baseline.
        translationY += baseline;
    }

    /**
     * Calculates the angle of rotation for element
     * @param textElement instance of {@link Element}
     */
    private void calculateRotation(final Element textElement) {
        rotationAngle = textElement.getElementContainer().getRotation();
    }

    /**
     * Calculates width, height and general scaling of the element
     * @param textElement {@link TextElement}
     * @param previewScale scale of preview
     * @param printFieldScale scale of the print field
     */
    private void calculateTextMeasurement(final TextElement textElement, final double previewScale,
       final double printFieldScale) {
        width = textElement.getScaledWidth() * previewScale * printFieldScale;
        height = textElement.getScaledHeight() * previewScale * printFieldScale;
        totalScale = textElement.getScale() * previewScale * printFieldScale;
    }

    /**
     * Collects paint, gravity, text size, font, color and text of the element and computes the line height
     * @param textElement {@link TextElement}
     * @param previewScale scale of preview
     * @param printFieldScale scale of the print field
     */
    private void calculateTextMetrics(final TextElement textElement, final double previewScale,
       final double printFieldScale) {
        textPaint = textElement.getElement().getPaint();
        gravityType = textElement.getTypeGravity();
        // Text size uses the same chain of scales as the width and height, then is narrowed to
        // float.
        textSize = (float) (textElement.getElement().getTextSize() * textElement.getScale() * previewScale * printFieldScale);
        fontName = textElement.getTypeface();
        color = textElement.getColor();
        textValue = textElement.getElement().getText().toString();

        Paint.FontMetrics fontMetrics = textElement.getElement().getPaint().getFontMetrics();
        // Android reports ascent as a negative number, so absolute values are summed. For example,
        // ascent -28, descent 7 and leading 2 give 37 before scaling.
        lineHeight = summarizeAbsoluteValues(fontMetrics.ascent, fontMetrics.descent,
           fontMetrics.leading) * textElement.getScale() * previewScale * printFieldScale;
    }

    /**
     * Adds up the absolute values of the array of Double's.
     * @param numbers array of numbers
     */
    private double summarizeAbsoluteValues(final double... numbers) {
        double sum = 0;
        for (double number : numbers) {
            sum += Math.abs(number);
        }
        return sum;
    }
}
