package com.talroza.app_v2.constructor.ui.helpers.design_svg_builder;

import com.talroza.app.R;
import com.talroza.app.entities.designer.DesignerPrintField;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.realm.realm_objects.ProductBackgroundRealm;
import com.talroza.app_v2.constructor.helpers.MathHelper;
import com.talroza.app_v2.constructor.ui.elements.Element;
import com.talroza.app_v2.constructor.ui.elements.ImageElement;
import com.talroza.app_v2.constructor.ui.elements.TextElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Class of builder which produces descriptions of each side of t-shirt design in SVG format.
 */
public final class ProductDesignSvgBuilder {

    /** count of numbers after a decimal point need for SVG creation */
    static final int NUMBER_PRECISION = 4;

    /** define whether this is a front side of t-shirt or not */
    private boolean isFrontSide;

    /** scale of preview which is container for {@link Element}s */
    private Double previewScale;

    /** print field for t-shirt's side */
    private DesignerPrintField printField;

    /** background of t-shirt's side */
    private BackgroundSvgElement backgroundSvgElement;

    /** scale of print field, the larger of the minimal-to-actual size relations of its sides */
    private double printFieldScale;

    /** width of print field of t-shirt's side */
    private double printFieldWidth;

    /** height of print field of t-shirt's side */
    private double printFieldHeight;

    /** collection of {@link SvgElement}s which illustrate objects */
    private List<SvgElement> svgElements = new ArrayList<>();

    /**
     * Creates builder for production of SVG description of t-shirt's side
     * @param isFrontSide define whether this is a front side of t-shirt or not
     */
    private ProductDesignSvgBuilder(final boolean isFrontSide) {
        this.isFrontSide = isFrontSide;
    }

    /**
     * Creates instance of {@link ProductDesignSvgBuilder} for production SVG description of t-shirt's
     * side and sets some properties.
     * Should be called first.
     * @param isFrontSideOfTshirt is front side of t-shirt or not
     * @param previewScale scale of preview
     * @param printField print field of t-shirt's side
     * @return instance of {@link ProductDesignSvgBuilder} with properties been set
     */
    public static ProductDesignSvgBuilder createSide(final boolean isFrontSideOfTshirt,
       final double previewScale, final DesignerPrintField printField) {
        // Preview scale is set before the print field. The check runs last, so it sees the field
        // stored by setPrintField.
        return new ProductDesignSvgBuilder(isFrontSideOfTshirt)
           .setPreviewScale(previewScale)
           .setPrintField(printField)
           .checkAllRequiredData();
    }

    /**
     * Sets background of t-shirt's side
     * @return builder of {@link ProductDesignSvgBuilder}
     */
    public ProductDesignSvgBuilder setBackground(final ProductBackgroundRealm productBackgroundRealm) {
        // This captures isFrontSide and printField as they are now. Both are set by createSide,
        // which is the only way to get an instance.
        backgroundSvgElement = new BackgroundSvgElement(isFrontSide, productBackgroundRealm, printField);
        return this;
    }

    /**
     * Sets {@link Element} which illustrate object of certain type of t-shirt's side
     * @param elements {@link Element} which illustrate object
     * @return builder of {@link ProductDesignSvgBuilder}
     */
    public ProductDesignSvgBuilder setElements(final List<Element> elements) {
        // Each call replaces the previous elements rather than appending to them. A null or empty
        // list leaves the side with no elements.
        svgElements.clear();
        if (elements == null || elements.isEmpty()) {
            return this;
        }

        for (Element element : elements) {
            // Elements that are neither images nor texts stay null and are skipped without notice.
            // The text check runs second, so it would overwrite an image result for an element
            // that matches both.
            SvgElement svgElement = null;

            if (element instanceof ImageElement) {
                svgElement = createImageSvgElement((ImageElement) element);
            }

            if (element instanceof TextElement) {
                svgElement = createTextSvgElement((TextElement) element);
            }

            if (svgElement != null) {
                svgElements.add(svgElement);
            }
        }
        return this;
    }

    /**
     * Builds the SVG code of this side
     * @return SVG code of t-shirt's side
     */
    public String build() {
        // The order is open tag, background, elements, close tag. SVG paints later markup on top,
        // so the background is always under the elements, and later elements cover earlier ones.
        StringBuilder builder = new StringBuilder();

        builder.append(getRootSvgElementOpenTag());

        String svgBackground = getSvgCodeOfBackgroundElement();
        if (svgBackground != null) {
            builder.append(svgBackground);
        }

        builder
           .append(getSvgCodeOfSvgElements())
           .append(getSvgRootElementCloseTag());

        return builder.toString();
    }

    /**
     * Sets scale of preview
     * @param previewScale scale of the preview
     * @return builder of {@link ProductDesignSvgBuilder}
     */
    private ProductDesignSvgBuilder setPreviewScale(final double previewScale) {
        this.previewScale = previewScale;
        return this;
    }

    /**
     * Set print field for t-shirt's side and calculates some values for it
     * @param printField print field for t-shirt's side
     * @return builder of {@link ProductDesignSvgBuilder}
     */
    private ProductDesignSvgBuilder setPrintField(final DesignerPrintField printField) {
        this.printField = printField;

        // Multiplying by 1.0 makes this a floating-point division. For example, minWidth 300 /
        // width 600 gives 0.5, and minHeight 400 / height 500 gives 0.8.
        final double widthRelation = printField.getMinWidth() * 1.0 / printField.getWidth();
        final double heightRelation = printField.getMinHeight() * 1.0 / printField.getHeight();

        // Taking the larger ratio keeps both scaled sides at or above their minimums. With the
        // numbers above, the scale is 0.8, so a 600x500 field becomes 480x400.
        this.printFieldScale = Math.max(heightRelation, widthRelation);
        this.printFieldWidth = printField.getWidth() * printFieldScale;
        this.printFieldHeight = printField.getHeight() * printFieldScale;

        return this;
    }

    /**
     * Creates and returns an instance of {@link ImageSvgElement}
     * @param imageElement instance of {@link ImageElement}
     * @return instance of {@link ImageSvgElement}
     */
    private ImageSvgElement createImageSvgElement(final ImageElement imageElement) {
        return new ImageSvgElement(imageElement, previewScale, printFieldScale, printField);
    }

    /**
     * Creates and returns an instance of {@link TextSvgElement}
     * @param textElement instance of {@link TextElement}
     * @return instance of {@link TextSvgElement}
     */
    private TextSvgElement createTextSvgElement(final TextElement textElement) {
        return new TextSvgElement(textElement, previewScale, printFieldScale, printField);
    }

    /**
     * Returns the opening tag of root svg element
     * @return opening tag of root svg element
     */
    private String getRootSvgElementOpenTag() {
        // The width and height are rounded to NUMBER_PRECISION digits before they are inserted
        // into the resource template.
        return ResourcesHelper.getText(R.string.svg_root_element_open_tag,
           convertNumberToString(printFieldWidth), convertNumberToString(printFieldHeight));
    }

    /**
     * Returns the closing tag of root svg element
     * @return closing tag of root svg element
     */
    private String getSvgRootElementCloseTag() {
        return ResourcesHelper.getText(R.string.svg_root_element_close_tag);
    }

    /**
     * Returns finished code of {@link SvgElement}s of this side that illustrate objects.
     * @return finished code of objects
     */
    private String getSvgCodeOfSvgElements() {
        StringBuilder stringBuilder = new StringBuilder();
        // Every element, including the last, is followed by a newline.
        for (SvgElement svgElement : svgElements) {
            stringBuilder
               .append(svgElement.getSvgCode())
               .append('\n');
        }
        return stringBuilder.toString();
    }

    /**
     * Returns finished code of {@link BackgroundSvgElement}
     * @return finished code of background or null
     */
    private String getSvgCodeOfBackgroundElement() {
        // This is null when setBackground was never called; build then omits the background.
        return (backgroundSvgElement == null) ? null : backgroundSvgElement.getSvgCode();
    }

    /**
     * Converts specified double to string with {@link #NUMBER_PRECISION}
     * @param value number should be converted to string
     * @return converted number as string
     */
    private String convertNumberToString(final double value) {
        return Double.toString(MathHelper.setPrecisionOfNumber(value, NUMBER_PRECISION));
    }

    /**
     * Checks whether all required data is given and throws {@link NullPointerException} if not.
     * @return itself
     */
    private ProductDesignSvgBuilder checkAllRequiredData() {
        // Thrown from createSide, so no builder is ever returned without a print field.
        if (printField == null) {
            throw new NullPointerException("You should set printField!");
        }
        return this;
    }
}
