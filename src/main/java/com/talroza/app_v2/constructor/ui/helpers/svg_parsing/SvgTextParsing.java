/*
 * Turns one SVG text element into a list of DrawingText entries, one for each direct
 * character-data child or tspan. The font name, size and fill come from the element's attributes
 * or from its style attribute. The font name is resolved to FontData through
 * ConstructorFontsModelProd, and the three values build a single Paint. That Paint lifts each
 * entry's y by the font's top metric and measures line widths for text-anchor alignment. An
 * unknown font gives an empty list before the size or colour is read.
 */
package com.talroza.app_v2.constructor.ui.helpers.svg_parsing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.TypefaceHelper;
import com.talroza.app_v2.constructor.entities.FontData;
import com.talroza.app_v2.constructor.entities.template.drawing.DrawingText;
import com.talroza.app_v2.constructor.helpers.Converter;
import com.talroza.app_v2.constructor.mvp.model.ConstructorFontsModelProd;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class SvgTextParsing {

    /**
     * Group 2 captures the named property's value up to the next semicolon, with the name put in
     * place of %s; e.g. fill in "stroke:none;fill:#fff" gives #fff.
     */
    private static final String STYLE_ATTRIBUTE_FORMAT = "(\\A|;|\\s*)%s:\\s*([^;]*)";

    private SvgTextParsing() {
    }


    static List<DrawingText> getDrawingTextsFromTextElement(Element textElement) {
        String fontName = getFontNameOfText(textElement);
        FontData fontData = new ConstructorFontsModelProd().getFontDataByFontName(fontName);
        if (fontData == null) {
            return new ArrayList<>();
        }

        double fontSize = getFontSize(textElement);
        int fontColor = getColorOfText(textElement);

        Paint rawTextPaint = createTextPaint(fontData, fontSize, fontColor);

        NodeList nodeList = textElement.getChildNodes();
        List<DrawingText> drawingTexts = createDrawingTexts(nodeList, rawTextPaint, fontData);

        // DOM returns an empty string for a missing attribute, so text without text-anchor keeps
        // its parsed coordinates.
        String textAnchor = getTextAnchor(textElement);
        if (textAnchor.isEmpty()) {
            return drawingTexts;
        }

        recalculateCoordinatesAccordingToTextAnchor(drawingTexts, rawTextPaint, textAnchor);

        return drawingTexts;
    }

    private static List<DrawingText> createDrawingTexts(NodeList textNodes, Paint textPaint, FontData fontData) {
        // Paint metrics report top as a negative distance above the baseline, so its absolute
        // value is the height from the baseline to the top of the tallest glyphs; subtracting it
        // turns SVG's baseline y into a top y.
        double offsetCalculations = Math.abs(textPaint.getFontMetrics().top);


        final String fontName = fontData.getFontName();
        final int color = textPaint.getColor();
        double actualTextSizeSp = ResourcesHelper.convertPxToSp(textPaint.getTextSize());

        // Scale is the paint size in sp relative to 22 sp, e.g. a size that converts to 33 sp
        // gives a scale of 1.5.
        final double defaultTextSizeSp = 22;
        double scale = actualTextSizeSp / defaultTextSizeSp;

        final List<DrawingText> drawingTexts = new ArrayList<>();

        int nodesCount = textNodes.getLength();
        for (int i = 0; i < nodesCount; i++) {
            Node node = textNodes.item(i);
            // Nodes that are neither character data nor tspan, and tspans with no children, come
            // back null and are skipped.
            DrawingText singleString = getTextValueAndCoordinates(node);
            if (singleString == null) {
                continue;
            }

            singleString.setY(singleString.getY() - offsetCalculations);
            singleString.setFontName(fontName);
            singleString.setColor(color);
            singleString.setScale(scale);

            drawingTexts.add(singleString);
        }

        return drawingTexts;
    }

    private static Paint createTextPaint(FontData fontData, double size, int color) {
        Paint textPaint = new Paint();
        Typeface typeface = TypefaceHelper.createTypeface(fontData.getPath());
        textPaint.setTypeface(typeface);
        textPaint.setTextSize((float) size);
        textPaint.setColor(color);
        return textPaint;
    }

    /**
     * For anchors other than start and left, every line is measured with the same paint: middle
     * reduces to x minus half the line's own width, and end or right to x minus its whole width.
     * E.g. with maxWidth 100 and a 60-wide line, middle gives x - 50 + 20 = x - 30 and end gives x
     * - 100 + 40 = x - 60. Any other anchor value leaves x unchanged.
     */
    private static void recalculateCoordinatesAccordingToTextAnchor(List<DrawingText> drawingTexts, Paint textPaint, String textAnchor) {
        if (textAnchor.equals(TextAnchors.START) || textAnchor.equals(TextAnchors.LEFT)) {
            return;
        }

        double maxWidth = getMaxWidthOfTexts(drawingTexts, textPaint);

        for (DrawingText drawingText : drawingTexts) {
            double originalX = drawingText.getX();
            double freeSpace = maxWidth - textPaint.measureText(drawingText.getValue());

            switch (textAnchor) {
                case TextAnchors.MIDDLE:
                    drawingText.setX(originalX - maxWidth / 2 + freeSpace / 2);
                    break;
                case TextAnchors.END:
                case TextAnchors.RIGHT:
                    drawingText.setX(originalX - maxWidth + freeSpace);
                    break;
            }
        }
    }

    /**
     * Width of the widest line as measured by the paint, or 0 for an empty list.
     */
    private static double getMaxWidthOfTexts(List<DrawingText> drawingTexts, Paint textPaint) {
        double maxResult = 0;
        int size = drawingTexts.size();
        for (int i = 0; i < size; i++) {
            DrawingText drawingText = drawingTexts.get(i);
            maxResult = Math.max(maxResult, textPaint.measureText(drawingText.getValue()));
        }
        return maxResult;
    }

    /**
     * A DOM character-data node is named #text, so the first branch takes text placed directly
     * under the text element and reads x and y from that parent. A tspan takes the value of its
     * first child and its own x and y. The order of the checks does not matter, because "tspan"
     * does not contain "text".
     */
    private static DrawingText getTextValueAndCoordinates(Node textNode) {
        String nodeName = textNode.getNodeName();
        if (nodeName.contains("text")) {
            String nodeValue = textNode.getNodeValue();

            Element parentNode = ((Element) textNode.getParentNode());
            double x = SvgParsingHelper.getDoubleValue(parentNode, "x");
            double y = SvgParsingHelper.getDoubleValue(parentNode, "y");

            return new DrawingText(nodeValue, x, y);
        } else if (nodeName.contains("tspan")) {
            NodeList childNodes = textNode.getChildNodes();
            if (childNodes.getLength() == 0) {
                return null;
            }

            String nodeValue = childNodes.item(0).getNodeValue();

            double x = SvgParsingHelper.getDoubleValue((Element) textNode, "x");
            double y = SvgParsingHelper.getDoubleValue((Element) textNode, "y");

            return new DrawingText(nodeValue, x, y);
        }

        return null;
    }

    /**
     * Any fill that is neither hex nor an rgb, rgba or argb form of whole numbers falls back to
     * white, including a missing fill and an rgba with a decimal alpha.
     */
    private static int getColorOfText(Element textElement) {
        // An absent fill gives an empty string, which neither starts with # nor matches an rgb
        // form.
        String colorValue = getValueFromStyle("fill", textElement);

        // #rgb, #rrggbb or #rrggbbaa
        if (colorValue.startsWith("#")) {
            // Color.parseColor takes #rrggbb or #aarrggbb, so the short and trailing-alpha forms
            // are rewritten first.
            colorValue = normalizeHexColor(colorValue);
            return Color.parseColor(colorValue);
        }

        // some format of rgb-color. For example: rgb(r, g, b), rgba(r, g, b, a), argb(a, r, g, b)
        List<Integer> colorValues = getValuesOfColor(colorValue);
        if (colorValues.isEmpty()) {
            return Color.WHITE;
        }

        // rgba is tested before rgb because every rgba value also starts with rgb; the list order
        // follows the function name, so alpha is index 0 for argb and index 3 for rgba.
        if (colorValue.startsWith("argb")) {  // #aarrggbb in android color format
            return Color.argb(colorValues.get(0), colorValues.get(1), colorValues.get(2), colorValues.get(3));
        } else if (colorValue.startsWith("rgba")) { // #rrggbbaa in android color format
            return Color.argb(colorValues.get(3), colorValues.get(0), colorValues.get(1), colorValues.get(2));
        } else if (colorValue.startsWith("rgb")) { // #rrggbb in android color format
            return Color.rgb(colorValues.get(0), colorValues.get(1), colorValues.get(2));
        }

        return Color.WHITE;
    }

    /**
     * The font-family attribute comes first. Otherwise the style's font shorthand must be exactly
     * two whitespace-separated tokens followed by a single-quoted name, e.g. "bold 22px 'Open
     * Sans'" gives Open Sans. Anything else returns null.
     */
    private static String getFontNameOfText(Element textElement) {
        String fontName = textElement.getAttribute("font-family").trim();
        if (!TextUtils.isEmpty(fontName)) {
            return fontName;
        }

        String styleValue = getValueFromStyle("font", textElement);
        Pattern pattern = Pattern.compile("([^\\s]*\\s*){2}'(.*)'");
        Matcher fontNameMatcher = pattern.matcher(styleValue);
        if (fontNameMatcher.matches()) {
            return fontNameMatcher.group(2);
        }
        return null;
    }

    /**
     * A font-size attribute comes first. Otherwise the size is the number right after one leading
     * word of the font shorthand, e.g. "bold 22.5px 'Roboto'" gives 22.5. A shorthand that starts
     * with the number, such as "22px 'Roboto'", does not match and gives 0.
     */
    private static double getFontSize(Element textElement) {
        String fontSizeValue = textElement.getAttribute("font-size").trim();
        if (!TextUtils.isEmpty(fontSizeValue)) {
            return Converter.convertStringToDouble(fontSizeValue);
        }

        String styleValue = getValueFromStyle("font", textElement);
        Pattern pattern = Pattern.compile("([^\\s\\d]*\\s)(\\d*(\\.\\d*)?).*");
        Matcher fontSizeMatcher = pattern.matcher(styleValue);
        if (!fontSizeMatcher.matches()) {
            return 0;
        }
        return Converter.convertStringToDouble(fontSizeMatcher.group(2));
    }

    private static String getTextAnchor(Element textElement) {
        return textElement.getAttribute("text-anchor").trim();
    }

    /**
     * Returns the trimmed value of the named property, or an empty string when the style does not
     * contain it.
     */
    private static String getValueFromStyle(String styleName, Element element) {
        String style = element.getAttribute("style").trim();
        Pattern fillPattern = Pattern.compile(String.format(STYLE_ATTRIBUTE_FORMAT, styleName));
        Matcher fillMatcher = fillPattern.matcher(style);
        if (!fillMatcher.find()) {
            return "";
        }
        return fillMatcher.group(2).trim();
    }

    /**
     * The 4-character #rgb form is widened, e.g. #f80 becomes #ff8800, and the 9-character
     * #rrggbbaa form is rewritten, e.g. #11223344 becomes #44112233. #rrggbb passes through
     * unchanged.
     */
    private static String normalizeHexColor(String colorValue) {
        if (colorValue.length() == 4) {
            colorValue = colorValue.replaceAll("#(.)(.)(.)", "#$1$1$2$2$3$3");
        }
        // This runs after the widening, so a #rgb value, now seven characters long, is not
        // touched. Longer values have their last two digits, the alpha, moved to just after #.
        if (colorValue.length() > 7) {
            colorValue = colorValue.substring(0, 1) + colorValue.substring(7, 9) + colorValue.substring(1, 7);
        }
        return colorValue;
    }

    private static List<Integer> getValuesOfColor(String color) {
        // Matches a three- or four-letter function name around three or four comma-separated whole
        // numbers, e.g. rgb(255, 128, 0) gives [255, 128, 0]. Decimals, percentages or a missing
        // closing parenthesis leave the list empty.
        Pattern pattern = Pattern.compile("\\w{3,4}\\(((\\d*\\s*,?\\s*){3,4})\\)");
        Matcher matcher = pattern.matcher(color);
        List<Integer> parsedValues = new ArrayList<>();
        if (matcher.matches()) {
            String[] rawValues = matcher.group(1).split(",");
            for (String element : rawValues) {
                parsedValues.add(Integer.parseInt(element.trim()));
            }
        }
        return parsedValues;
    }
}
