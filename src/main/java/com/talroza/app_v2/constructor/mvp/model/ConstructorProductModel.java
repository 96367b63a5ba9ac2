/*
 * Contract for getting a ConstructorProduct in three ways: from a cart order id, from a template
 * short code, or from temporary storage. It also covers uploading a design, adding a design to the
 * cart with a quantity, and saving or deleting a temporary design for a product id.
 */
package com.talroza.app_v2.constructor.mvp.model;

import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.constructor.cart.TempOrder;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.constructor.entities.requests.ProductDesignWithSvgPrints;

public interface ConstructorProductModel {

    /**
     * Declared with its own methods rather than through BaseCallback, but with the same
     * success/error shape.
     */
    interface GetConstructorProductCallback {
        void onSuccess(ConstructorProduct constructorProduct);
        void onError(String errorMessage);
    }

    interface UploadingProductDesignCallback extends BaseCallback<CartItemRealm> {
    }

    interface AddingProductToCartCallback extends BaseCallback<CartItemRealm> {
    }

    void getConstructorProduct(long cartOrderId, GetConstructorProductCallback callback);

    void getConstructorProductByTemplate(String shortCode, GetConstructorProductCallback callback);

    void getConstructorProductFromTemporaryStorage(GetConstructorProductCallback callback);

    void uploadConstructorProductDesign(ProductDesignWithSvgPrints productDesignWithSvgPrints, UploadingProductDesignCallback callback);

    /**
     * The count is the quantity to set on the resulting cart item.
     */
    void addConstructorProductToCart(ProductDesignWithSvgPrints productDesignWithSvgPrints, int count, AddingProductToCartCallback callback);

    void saveProductTempDesign(int productId, TempOrder tempOrder);

    void deleteProductTempDesign(int productId);
}
