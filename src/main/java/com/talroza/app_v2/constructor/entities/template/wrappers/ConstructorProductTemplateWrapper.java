/*
 * Turns a product template into a ConstructorProduct for the editor. For the front and back pages
 * that the template has, it downloads each source SVG, reads the canvas size from the root
 * element, and collects image and text elements in drawing order into a DrawingTemplate. That
 * DrawingTemplate is then mapped side by side into ElementLayers lists and ObjectMeasurements on
 * one ConstructorProduct. All downloading and XML parsing run synchronously inside
 * getConstructorProduct, which blocks the calling thread and passes any failure up as an
 * Exception.
 */
package com.talroza.app_v2.constructor.entities.template.wrappers;

import android.util.Pair;
import android.view.Gravity;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.constructor.cart.ElementLayers;
import com.talroza.app_v2.constructor.entities.ObjectMeasurement;
import com.talroza.app_v2.constructor.entities.template.AttributeNames;
import com.talroza.app_v2.constructor.entities.template.ConstructorProductTemplate;
import com.talroza.app_v2.constructor.entities.template.ConstructorProductTemplateSide;
import com.talroza.app_v2.constructor.entities.template.drawing.DrawingImage;
import com.talroza.app_v2.constructor.entities.template.drawing.DrawingTemplate;
import com.talroza.app_v2.constructor.entities.template.drawing.DrawingTemplateSide;
import com.talroza.app_v2.constructor.entities.template.drawing.DrawingText;
import com.talroza.app_v2.constructor.ui.helpers.svg_parsing.SvgParsingHelper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ConstructorProductTemplateWrapper {
    /**
     * Supplies the side URLs and the design token; it is only read here.
     */
    private ConstructorProductTemplate template;

    public ConstructorProductTemplateWrapper(ConstructorProductTemplate template) {
        this.template = template;
    }

    /**
     * Runs in two phases: it first parses every available side into a DrawingTemplate, then
     * converts that into layers. A failed download or parse for any side aborts the whole call.
     */
    public ConstructorProduct getConstructorProduct() throws Exception {
        DrawingTemplate drawingTemplate = getDrawingTemplate();

        return getConstructorProductByTemplate(drawingTemplate);
    }

    private DrawingTemplate getDrawingTemplate() throws Exception {
        DrawingTemplate drawingTemplate = new DrawingTemplate();

        // Only these two side names are looked up in the pages map; any other keys are ignored.
        addDrawingTemplateSidesToDrawingTemplate(drawingTemplate,
                "front",
                "back"
        );

        return drawingTemplate;
    }

    private void addDrawingTemplateSidesToDrawingTemplate(
            DrawingTemplate drawingTemplate,
            String... sides) throws Exception {
        for (String side : sides) {
            // A side missing from the map is skipped here; later it yields an empty layer list and
            // a null measurement rather than an error.
            ConstructorProductTemplateSide constructorSide = this.template.getTemplateSides().get(side);
            if (constructorSide != null) {
                drawingTemplate.addTemplateSide(side, getDrawingTemplateSide(constructorSide));
            }
        }
    }

    private DrawingTemplateSide getDrawingTemplateSide(ConstructorProductTemplateSide constructorSide) throws Exception {
        // A malformed source URL throws MalformedURLException here, and that fails the whole
        // product.
        URL url = new URL(constructorSide.getSourceUrl());

        DocumentBuilder documentBuilder = DocumentBuilderFactory
                .newInstance()
                .newDocumentBuilder();
        // Fetches the SVG synchronously through Firebase Performance's stream wrapper, which
        // records the request, and parses the stream into a DOM.
        Document doc = documentBuilder.parse(new InputSource(FirebasePerfUrlConnection.openStream(url)));
        Element rootElement = doc.getDocumentElement();
        // Merges adjacent text nodes and drops empty ones under the root, so each text value is
        // read from a single node.
        rootElement.normalize();
        double widthOfCanvas = SvgParsingHelper.getDoubleValue(rootElement, AttributeNames.WIDTH);
        double heightOfCanvas = SvgParsingHelper.getDoubleValue(rootElement, AttributeNames.HEIGHT);

        // The element order returned here is the order in which the layers are built later.
        List<?> drawingItems = parseDrawingItems(doc);

        return new DrawingTemplateSide(widthOfCanvas, heightOfCanvas, drawingItems);
    }

    /**
     * Maps the ordered element pairs to drawing objects. Each image gives one DrawingImage, while
     * a text element can give several DrawingText entries, which are appended in the order the
     * helper returns them.
     */
    private List<?> parseDrawingItems(Document doc) throws Exception {
        List<Pair<String, Element>> elements = getElementsForDrawingWithType(doc);
        List<Object> drawingElements = new ArrayList<>();

        for (Pair<String, Element> typeElement : elements) {
            String type = typeElement.first;
            Element element = typeElement.second;
            switch (type) {
                case AttributeNames.IMAGE:
                    drawingElements.add(SvgParsingHelper.parseDrawingImage(element));
                    break;
                case AttributeNames.TEXT:
                    List<DrawingText> drawingTexts = SvgParsingHelper.parseDrawingText(element);
                    drawingElements.addAll(drawingTexts);
                    break;
            }
        }

        return drawingElements;
    }

    /**
     * Merges the two tag lists, each already in document order, as in the merge step of a merge
     * sort. At each step it takes whichever front element should be drawn first, so both lists are
     * used up in one pass. For example, with svg children g1 holding text t1 and g2 holding image
     * i1 and text t2, the result is t1, i1, t2.
     */
    private List<Pair<String, Element>> getElementsForDrawingWithType(Document doc) {
        NodeList imageNodes = doc.getElementsByTagName(AttributeNames.IMAGE);
        NodeList textNodes = doc.getElementsByTagName(AttributeNames.TEXT);

        List<Pair<String, Element>> allElements = new ArrayList<>();
        Element image;
        Element text;

        int imageCount = 0;
        int textCount = 0;
        // NodeList.item returns null past the end of a list, so a null value means that list is
        // exhausted; the loop stops once both lists are.
        while (true) {
            image = (Element) imageNodes.item(imageCount);
            text = (Element) textNodes.item(textCount);
            if (image == null && text == null) {
                break;
            }

            // In this section we apply an algorithm for sorting required elements
            // to form true order of them to draw it further correctly.
            // Because document nodes keep elements with different tags
            // in different collection but the order of elements which we need
            // should be formed according to SVG document structure

            Pair<String, Element> typeElement;
            // The image is taken when no text remains, when its top-level ancestor comes before
            // the text's, or when both share a top-level ancestor and the image comes first inside
            // it. In the example, t1 in g1 at position 0 against i1 in g2 at position 1 compares
            // to -1, so text wins. For i1 and t2, both in g2, the comparison gives 0 and i1 comes
            // first, so the image wins.
            if (image != null && (text == null || compareParentPositions(text, image) > 0
                    || (compareParentPositions(text, image) == 0
                    && isBeforeInDocument(image, text)))) {
                typeElement = Pair.create(AttributeNames.IMAGE, image);
                imageCount++;
            } else {
                typeElement = Pair.create(AttributeNames.TEXT, text);
                textCount++;
            }

            allElements.add(typeElement);
        }

        return allElements;

    }

    /**
     * Finds each node's top-level ancestor among the svg element's children and compares their
     * child indexes as text against image. The result is negative when the text's group comes
     * first, positive when the image's group does, and zero when the group is shared. With null
     * arguments it returns -1 if only text is null, 1 if only image is null, and 0 if both are
     * null.
     */
    private int compareParentPositions(Node text, Node image) {
        int result = 0;
        if (text == null || image == null) {
            if (text != null || image != null) {
                return text == null ? -1 : 1;
            }
        } else {
            Node parentOfText = getSvgRootParentNode(text);
            Node parentOfImage = getSvgRootParentNode(image);

            // The indexes count every child of svg, including whitespace text nodes; only their
            // relative order matters.
            NodeList rootNodes = getSvgRootNodes(text.getOwnerDocument());

            int positionOfImage = -1;
            int positionOfText = -1;
            int rootNodesSize = rootNodes.getLength();

            Node rootNode;
            for (result = 0; result < rootNodesSize; ++result) {
                rootNode = rootNodes.item(result);
                if (rootNode.isEqualNode(parentOfText)) {
                    positionOfText = result;
                }

                if (rootNode.isEqualNode(parentOfImage)) {
                    positionOfImage = result;
                }

                // Stops scanning as soon as both ancestors have been located.
                if (positionOfImage != -1 && positionOfText != -1) {
                    break;
                }
            }

            return Integer.compare(positionOfText, positionOfImage);
        }

        return result;
    }

    /**
     * True when first comes before second inside first's top-level node. Android's DOM does not
     * implement compareDocumentPosition, so the descendants are walked in document order.
     */
    private boolean isBeforeInDocument(Node first, Node second) {
        // getElementsByTagName with "*" lists descendants in document order, but it excludes the
        // top-level node itself.
        NodeList nodes = ((Element) getSvgRootParentNode(first)).getElementsByTagName("*");
        for (int i = 0; i < nodes.getLength(); ++i) {
            if (nodes.item(i) == first) {
                return true;
            }
            if (nodes.item(i) == second) {
                return false;
            }
        }
        // Neither node was found among the descendants.
        return false;
    }

    private NodeList getSvgRootNodes(Document doc) {
        // Uses the first svg element in document order, which is the document root when the root
        // is svg.
        Node svgRoot = findFirstNodeByTagIgnoreCase(doc, AttributeNames.SVG);
        if (svgRoot == null) {
            // A document with no svg element fails here with a NullPointerException that carries
            // this message.
            throw new NullPointerException("SVG tag IS NOT found!");
        }
        return svgRoot.getChildNodes();
    }

    /**
     * Tries only the all-lowercase and all-uppercase spellings, so a mixed-case tag such as Svg is
     * not found.
     */
    private Node findFirstNodeByTagIgnoreCase(Document doc, String tagName) {
        NodeList nodeList = doc.getElementsByTagName(tagName.toLowerCase());
        if (nodeList.getLength() > 0) {
            return nodeList.item(0);
        }

        nodeList = doc.getElementsByTagName(tagName.toUpperCase());
        if (nodeList.getLength() > 0) {
            return nodeList.item(0);
        } else {
            return null;
        }
    }

    /**
     * Climbs parent by parent until it reaches a node whose parent is named svg in any letter
     * case, and returns that direct child. For example, text inside g inside svg returns the g.
     */
    private Node getSvgRootParentNode(Node node) {
        if (AttributeNames.SVG.equalsIgnoreCase(node.getParentNode().getNodeName())) {
            return node;
        } else {
            return getSvgRootParentNode(node.getParentNode());
        }
    }

    private List<Double> convertStringArrayToDoubleArray(String[] values) {
        List<Double> result = new ArrayList<>(values.length);

        for (String value : values) {
            result.add(Double.parseDouble(value));
        }

        return result;
    }

    /**
     * Both sides are always set: a side absent from the template gets an empty layer list and a
     * null measurement.
     */
    private ConstructorProduct getConstructorProductByTemplate(DrawingTemplate drawingTemplate) {
        ConstructorProduct constructorProduct = new ConstructorProduct();

        constructorProduct.setLayersFront(getElementLayers("front", drawingTemplate));
        constructorProduct.setLayersBack(getElementLayers("back", drawingTemplate));

        constructorProduct.setFrontMeasurement(getObjectMeasurement("front", drawingTemplate));
        constructorProduct.setBackMeasurement(getObjectMeasurement("back", drawingTemplate));

        // Positions copied below are SVG canvas values taken as-is, with no conversion here.
        constructorProduct.setNeedToTransformToScreenCoords(true);

        constructorProduct.setDesignToken(template.getDesignToken());
        constructorProduct.setConstructorType(3);

        return constructorProduct;
    }

    /**
     * Keeps the drawing order, so layers appear in the same sequence as their SVG elements;
     * objects that are neither DrawingImage nor DrawingText are skipped.
     */
    private List<ElementLayers> getElementLayers(String side, DrawingTemplate drawingTemplate) {
        DrawingTemplateSide templateSide = drawingTemplate.getTemplateSide(side);
        if (templateSide == null) {
            return new ArrayList<>();
        }

        List<?> drawingElements = templateSide.getDrawingElements();
        List<ElementLayers> elementsLayers = new ArrayList<>();

        for (Object drawingElement : drawingElements) {
            if (drawingElement instanceof DrawingImage) {
                DrawingImage drawingImage = (DrawingImage) drawingElement;
                elementsLayers.add(getElementLayersFromDrawingImage(drawingImage));

            } else if (drawingElement instanceof DrawingText) {
                DrawingText drawingText = (DrawingText) drawingElement;
                elementsLayers.add(getElementLayersFromDrawingText(drawingText));
            }
        }

        return elementsLayers;
    }

    /**
     * Copies the position, size and rotation with double-to-float narrowing, and uses the image's
     * local path as the layer path.
     */
    private ElementLayers getElementLayersFromDrawingImage(DrawingImage image) {
        ElementLayers elementLayers = new ElementLayers();

        elementLayers.setAngel((float) image.getRotationAngle());
        elementLayers.setX((float) image.getX());
        elementLayers.setY((float) image.getY());
        elementLayers.setBaseWidth((float) image.getWidth());
        elementLayers.setBaseHeight((float) image.getHeight());
        elementLayers.setPath(image.getLocalPath());
        elementLayers.setType(ElementLayers.TYPE_IMAGE);

        return elementLayers;
    }

    /**
     * Text layers carry a scale instead of a base width and height, along with the text, color and
     * font name, and every one is left-aligned.
     */
    private ElementLayers getElementLayersFromDrawingText(DrawingText text) {
        ElementLayers elementLayers = new ElementLayers();

        elementLayers.setAngel((float) text.getRotationAngle());
        elementLayers.setX((float) text.getX());
        elementLayers.setY((float) text.getY());
        elementLayers.setText(text.getValue());
        elementLayers.setColor(text.getColor());
        elementLayers.setFont(text.getFontName());
        elementLayers.setScaleSize((float) text.getScale());
        elementLayers.setType(ElementLayers.TYPE_TEXT);
        elementLayers.setGravity(Gravity.LEFT);

        return elementLayers;
    }

    /**
     * Returns null for a side absent from the template, so the ConstructorProduct can hold a null
     * measurement for that side.
     */
    private ObjectMeasurement getObjectMeasurement(String side, DrawingTemplate drawingTemplate) {
        DrawingTemplateSide templateSide = drawingTemplate.getTemplateSide(side);
        if (templateSide == null) {
            return null;
        }

        ObjectMeasurement objectMeasurement = new ObjectMeasurement();
        objectMeasurement.setWidth(templateSide.getWidth());
        objectMeasurement.setHeight(templateSide.getHeight());

        return objectMeasurement;
    }

}
