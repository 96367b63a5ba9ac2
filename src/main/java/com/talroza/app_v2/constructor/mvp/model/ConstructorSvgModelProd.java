/*
 * Builds SVG prints for the front and, when present, the back of a product, and returns them
 * synchronously through the callback. The inputs are bundled into one attributes object. Side
 * index 0 is front and 1 is back, and that same index selects both the print field and the layer
 * list, so the two lists must line up. Each side's SVG comes from ProductDesignSvgBuilder using
 * the shared scale and background plus that side's elements.
 */
package com.talroza.app_v2.constructor.mvp.model;

import com.talroza.app.entities.designer.DesignerPrintField;
import com.talroza.app.realm.realm_objects.ProductBackgroundRealm;
import com.talroza.app_v2.constructor.entities.ProductSide;
import com.talroza.app_v2.constructor.entities.requests.SvgPrint;
import com.talroza.app_v2.constructor.ui.elements.Element;
import com.talroza.app_v2.constructor.ui.helpers.design_svg_builder.ProductDesignSvgBuilder;

import java.util.ArrayList;
import java.util.List;

public class ConstructorSvgModelProd implements ConstructorSvgModel {

    /**
     * Holds the four generation inputs together so they pass through the private helpers as one
     * argument.
     */
    private class GeneratingAttributes {
        private float previewScale;
        private List<DesignerPrintField> printFields;
        private List<ProductSide> constructorLayers;
        private ProductBackgroundRealm background;

        private GeneratingAttributes(float previewScale, List<DesignerPrintField> printFields, List<ProductSide> constructorLayers, ProductBackgroundRealm background) {
            this.previewScale = previewScale;
            this.printFields = printFields;
            this.constructorLayers = constructorLayers;
            this.background = background;
        }

        private float getPreviewScale() {
            return previewScale;
        }

        private List<DesignerPrintField> getPrintFields() {
            return printFields;
        }

        private List<ProductSide> getConstructorLayers() {
            return constructorLayers;
        }

        private ProductBackgroundRealm getBackground() {
            return background;
        }
    }

    @Override
    public void generateSvgPrints(float previewScale, List<DesignerPrintField> printFields, List<ProductSide> constructorLayers, ProductBackgroundRealm background, GeneratingSvgPrintsCallback callback) {
        // Runs on the caller's thread; the callback fires before this method returns.
        SvgPrint[] prints = createSvgPrints(new GeneratingAttributes(previewScale, printFields, constructorLayers, background));
        callback.onSuccess(prints);
    }


    private SvgPrint[] createSvgPrints(GeneratingAttributes generatingAttributes) {
        List<SvgPrint> prints = new ArrayList<>();
        List<DesignerPrintField> printFields = generatingAttributes.getPrintFields();

        // Null or empty print fields give an empty array, with no front or back print.
        if (printFields == null || printFields.isEmpty()) return new SvgPrint[0];

        SvgPrint frontPrint = createSvgPrintForSide("front", generatingAttributes);
        // The front is added without a null check because index 0 exists once the list is known to
        // be non-empty.
        prints.add(frontPrint);

        SvgPrint backPrint = createSvgPrintForSide("back", generatingAttributes);
        // A back print exists only when there are at least two print fields, so one field gives
        // [front] and two give [front, back].
        if (backPrint != null) {
            prints.add(backPrint);
        }

        return prints.toArray(new SvgPrint[0]);
    }

    private SvgPrint createSvgPrintForSide(String printName, GeneratingAttributes generatingAttributes) {
        boolean isFront = "front".equals(printName);
        String svg = createSvgCodeForSide(isFront, generatingAttributes);
        // Null means the side has no print field, and the caller then leaves that side out.
        if (svg == null) return null;

        return new SvgPrint(printName, svg);
    }

    private String createSvgCodeForSide(boolean isFront, GeneratingAttributes generatingAttributes) {
        String svg = null;

        List<DesignerPrintField> printFields = generatingAttributes.getPrintFields();
        // The same index reads the print field and the layer, so constructorLayers must have an
        // entry at every index that printFields has here, or get throws IndexOutOfBoundsException.
        int printFieldIndex = isFront ? 0 : 1;

        if (printFieldIndex < printFields.size()) {
            DesignerPrintField printField = printFields.get(printFieldIndex);

            List<ProductSide> constructorLayers = generatingAttributes.getConstructorLayers();
            ArrayList<Element> elements = constructorLayers.get(printFieldIndex).getElements();

            float previewScale = generatingAttributes.getPreviewScale();
            ProductBackgroundRealm background = generatingAttributes.getBackground();

            // Each side uses its own print field and elements, but both sides share one scale and
            // one background.
            svg = ProductDesignSvgBuilder.createSide(isFront, previewScale, printField)
                    .setBackground(background)
                    .setElements(elements)
                    .build();
        }

        return svg;
    }
}
