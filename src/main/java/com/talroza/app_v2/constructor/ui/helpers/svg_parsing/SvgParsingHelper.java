package com.talroza.app_v2.constructor.ui.helpers.svg_parsing;

import com.talroza.app_v2.constructor.entities.ImageData;
import com.talroza.app_v2.constructor.entities.template.drawing.DrawingImage;
import com.talroza.app_v2.constructor.entities.template.drawing.DrawingText;
import com.talroza.app_v2.constructor.helpers.Converter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
 * Helper for working with svg tags
 */
public final class SvgParsingHelper {

    private SvgParsingHelper() {
    }

    /**
     * Parses image tag and create DrawingImage object
     * @param imageTag image tag
     * @return DrawingImage object
     * @throws Exception if something goes wrong during {@link ImageData} loading process
     */
    public static DrawingImage parseDrawingImage(final Element imageTag) throws Exception {
        String imageUrl = imageTag.getAttribute("xlink:href");
        List<Double> matrix = getMatrix(imageTag);
        // Missing x or y attributes default to 0.
        double x = imageTag.hasAttribute("x") ? SvgParsingHelper.getDoubleValue(imageTag, "x") : 0d;
        double y = imageTag.hasAttribute("y") ? SvgParsingHelper.getDoubleValue(imageTag, "y") : 0d;
        double scale = 1d;
        double rotationAngle = 0d;
        boolean isFlippedHorizontally = false;
        boolean isFlippedVertically = false;

        if (matrix != null) {
            // The original x is kept because x is overwritten before the y calculation needs it.
            final double originX = x;
            x = getTransformedX(matrix, originX, y);
            y = getTransformedY(matrix, originX, y);

            // Scale is the length of the first matrix column, so non-uniform scaling is reduced to
            // a single factor.
            scale = getScale(matrix);
            rotationAngle = getRotationAngle(matrix);

            isFlippedHorizontally = SvgImageParsing.isFlippedHorizontally(matrix);
            isFlippedVertically = SvgImageParsing.isFlippedVertically(matrix);
        }

        // Width and height are required and are scaled by the matrix scale.
        double width = getDoubleValue(imageTag, "width") * scale;
        double height = getDoubleValue(imageTag, "height") * scale;

        // After a flip, the transformed origin is the right or bottom edge. For example, x 300 and
        // width 100 become 200.
        x = isFlippedHorizontally ? x - width : x;
        y = isFlippedVertically ? y - height : y;

        ImageData imageData = SvgImageParsing.loadImageData(imageUrl, isFlippedHorizontally, isFlippedVertically);

        return new DrawingImage(x, y, width, height, rotationAngle, imageUrl,
           imageData.getLocalPath());
    }

    /**
     * Parses text tag and create DrawingText objects
     * @param textTag text tag
     * @return DrawingText objects
     */
    public static List<DrawingText> parseDrawingText(final Element textTag) {
        // Without a group transform, the parsed texts are returned unchanged.
        List<DrawingText> drawingTexts = SvgTextParsing.getDrawingTextsFromTextElement(textTag);

        List<Double> matrix = getMatrix(textTag);
        if (matrix == null) {
            return drawingTexts;
        }

        // Text is never flipped, so atan2 keeps the whole -180..180 range of its rotation.
        final double rotationAngle = Math.toDegrees(Math.atan2(matrix.get(1), matrix.get(0)));
        final double scale = getScale(matrix);

        for (DrawingText drawingText : drawingTexts) {
            drawingText.setRotationAngle(rotationAngle);

            double x = drawingText.getX();
            double y = drawingText.getY();

            // x and y are read before either setter runs, so both transformed values use the
            // original point.
            drawingText.setX(getTransformedX(matrix, x, y));
            drawingText.setY(getTransformedY(matrix, x, y));
            drawingText.setScale(drawingText.getScale() * scale);
        }
        return drawingTexts;
    }

    /**
     * Converts string value from tag's attribute to double
     * @param tag tag
     * @param attributeName attribute name
     * @return converted double value
     */
    public static double getDoubleValue(final Element tag, final String attributeName) {
        return Converter.convertStringToDouble(tag.getAttribute(attributeName));
    }

    /**
     * Gets transformation matrix for tag
     * @param tag tag
     * @return transformation matrix
     */
    private static List<Double> getMatrix(final Element tag) {
        // The transform comes from the parent node, which is the group produced by
        // getTransformedSvgElement. A parent that is not an Element makes this cast throw.
        Element groupTag = (Element) tag.getParentNode();
        final String transform = groupTag.getAttribute("transform");
        // [\d|\D]* matches any character and runs up to the last closing parenthesis.
        final Matcher matcher = Pattern.compile("matrix\\(([\\d|\\D]*)\\)").matcher(transform);
        if (matcher.find()) {
            // Values are split on single spaces only. Commas or doubled spaces make
            // Double.parseDouble throw NumberFormatException.
            final String[] matrix = matcher.group(1).split(" ");
            return convertStringArrayToDoubleArray(matrix);
        }

        return null;
    }

    /**
     * Converts string array to double array
     * @param array string array
     * @return double array
     */
    private static List<Double> convertStringArrayToDoubleArray(final String[] array) {
        List<Double> doubleList = new ArrayList<>(array.length);
        for (String s : array) {
            doubleList.add(Double.parseDouble(s));
        }
        return doubleList;
    }

    /**
     * Calculates scale from image transform matrix
     * @param matrix image transform matrix
     * @return scale
     */
    private static double getScale(final List<Double> matrix) {
        final double a = matrix.get(0);
        final double b = matrix.get(1);
        // For example, a 0.6 and b 0.8 give 1.0.
        return Math.sqrt(a * a + b * b);
    }

    /**
     * Calculates new x from image transform matrix and current x and y
     * @param matrix image transform matrix
     * @param x current x
     * @param y current y
     * @return new x
     */
    private static double getTransformedX(final List<Double> matrix, final double x, final double y) {
        // This is the affine mapping x' = a*x + c*y + e.
        return x * matrix.get(0) + y * matrix.get(2) + matrix.get(4);
    }

    /**
     * Calculates new y from image transform matrix and current x and y
     * @param matrix image transform matrix
     * @param x current x
     * @param y current  y
     * @return new y
     */
    private static double getTransformedY(final List<Double> matrix, final double x, final double y) {
        final Double a = matrix.get(1);
        final Double b = matrix.get(3);
        final Double c = matrix.get(5);
        // This is y' = b*x + d*y + f. The local names a, b and c hold matrix entries 1, 3 and 5.
        return x * a + y * b + c;
    }

    /**
     * Calculates rotation angle from image transform matrix
     * @param matrix image transform matrix
     * @return rotation angle
     */
    private static double getRotationAngle(final List<Double> matrix) {
        final double a = matrix.get(0);
        final double b = matrix.get(1);
        // atan limits the result to -90..90 degrees. For example, a 0.6 and b 0.8 give about
        // 53.13. When a is 0, b/a is infinite and the result is ±90.
        return Math.toDegrees(Math.atan(b / a));
    }

}
