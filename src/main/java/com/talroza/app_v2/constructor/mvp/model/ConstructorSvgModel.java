/*
 * Contract for turning a product's print fields and layers into SVG prints at a given preview
 * scale.
 */
package com.talroza.app_v2.constructor.mvp.model;

import com.talroza.app.entities.designer.DesignerPrintField;
import com.talroza.app.realm.realm_objects.ProductBackgroundRealm;
import com.talroza.app_v2.constructor.entities.ProductSide;
import com.talroza.app_v2.constructor.entities.requests.SvgPrint;

import java.util.List;

public interface ConstructorSvgModel {
    /**
     * Only success is declared; generation reports no errors through this callback.
     */
    interface GeneratingSvgPrintsCallback {
        void onSuccess(SvgPrint[] prints);
    }

    void generateSvgPrints(float previewScale, List<DesignerPrintField> printFields, List<ProductSide> constructorLayers, ProductBackgroundRealm background, GeneratingSvgPrintsCallback callback);
}
