/*
 * Production implementation that reads constructor products from Realm or from a server template,
 * and turns designs into cart items. Template loading converts the server template on a new thread
 * and delivers on the main thread. Adding to the cart first checks that the design has prints,
 * then uploads the design. After that it sets the quantity on the returned item and hands the item
 * to the cart singleton, so each step starts only from the success of the one before. Temporary
 * designs are stored and removed through RealmHelper, keyed by product id.
 */
package com.talroza.app_v2.constructor.mvp.model;

import com.talroza.app.R;
import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.constructor.cart.TempOrder;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.constructor.entities.requests.ProductDesignWithSvgPrints;
import com.talroza.app_v2.constructor.entities.requests.SvgPrint;
import com.talroza.app_v2.constructor.entities.template.ConstructorProductTemplate;
import com.talroza.app_v2.constructor.entities.template.wrappers.ConstructorProductTemplateWrapper;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ConstructorProductModelProd implements ConstructorProductModel {
    @Override
    public void getConstructorProduct(long cartOrderId, GetConstructorProductCallback callback) {
        // Looked up synchronously, so the callback fires before this method returns.
        ConstructorProduct constructorProduct = RealmHelper.getMyOrdersControlImage(cartOrderId);
        // Both branches call onSuccess; a missing order is reported as onSuccess(null), never as
        // an error.
        if (constructorProduct == null) {
            callback.onSuccess(null);
        } else {
            callback.onSuccess(constructorProduct);
        }
    }

    @Override
    public void getConstructorProductByTemplate(String shortCode, final GetConstructorProductCallback callback){
        // observeOn(newThread) runs the template-to-product conversion in the flatMap off the
        // thread that delivered the template.
        ServerAPI.getTemplateForConstructorProduct(shortCode)
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<ConstructorProductTemplate, Observable<ConstructorProduct>>() {
                    @Override
                    public Observable<ConstructorProduct> call(ConstructorProductTemplate constructorProductTemplate) {
                        return onConstructorProductTemplateReceive(constructorProductTemplate);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ConstructorProduct>() {
                    @Override
                    public void call(ConstructorProduct constructorProduct) {
                        callback.onSuccess(constructorProduct);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every failure is logged to Crashlytics; getMessage can be null, and that
                        // null is passed to onError as it is.
                        CrashlyticsLogger.logException(throwable);
                        callback.onError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getConstructorProductFromTemporaryStorage(GetConstructorProductCallback callback) {
        final int CONSTRUCTOR_TYPE = 2;

        // Reads the stored temporary design for constructor type 2.
        TempOrder tempOrder = RealmHelper.getTempMyOrdersControlImage(CONSTRUCTOR_TYPE);

        if (tempOrder == null) {
            callback.onSuccess(null);
        } else {
            // Only the type and the front and back layers are copied from the temporary order;
            // every other field of the new product keeps its default.
            ConstructorProduct tempProduct = new ConstructorProduct();
            tempProduct.setConstructorType(CONSTRUCTOR_TYPE);
            tempProduct.setLayersFront(tempOrder.getLayersFront());
            tempProduct.setLayersBack(tempOrder.getLayersBack());
            callback.onSuccess(tempProduct);
        }
    }

    @Override
    public void uploadConstructorProductDesign(final ProductDesignWithSvgPrints designWithSvgPrints, final UploadingProductDesignCallback callback) {
        // No schedulers are applied here, so the callbacks run on whatever thread the ServerAPI
        // observable emits on.
        ServerAPI.uploadProductDesign(designWithSvgPrints)
                .subscribe(new Action1<CartItemRealm>() {
                    @Override
                    public void call(CartItemRealm cartItem) {
                        // The returned cart item is given the design token from the request and
                        // designer type 2 before the caller sees it.
                        cartItem.setDesignToken(designWithSvgPrints.getDesignToken());
                        cartItem.setDesignerType(2);
                        callback.onSuccess(cartItem);
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }
                });
    }

    @Override
    public void addConstructorProductToCart(ProductDesignWithSvgPrints designWithSvgPrints, final int quantity, final AddingProductToCartCallback callback) {
        final SvgPrint[] prints = designWithSvgPrints.getPrints();

        // A design with no prints (null or empty array) is rejected with a localized message
        // before any network call is made.
        if (prints == null || prints.length == 0) {
            callback.onError(ResourcesHelper.getText(R.string.count_printfield_null));
        } else {
            uploadConstructorProductDesign(designWithSvgPrints, new UploadingProductDesignCallback() {
                @Override
                public void onSuccess(CartItemRealm cartItemRealm) {
                    // The count is set after the upload, because the server response builds the
                    // cart item.
                    cartItemRealm.setCount(quantity);
                    addCartItemToCart(cartItemRealm, callback);
                }

                @Override
                public void onError(String errorMessage) {
                    callback.onError(errorMessage);
                }
            });
        }
    }

    @Override
    public void saveProductTempDesign(int productId, TempOrder tempDesign) {
        // Sets the id on the TempOrder that was passed in, then saves it, so that object keeps the
        // new id afterwards.
        tempDesign.setId(productId);
        RealmHelper.saveTempMyOrders(tempDesign);
    }

    @Override
    public void deleteProductTempDesign(int productId) {
        // Removes the temporary design stored for this product id.
        RealmHelper.clearTempMyOrders(productId);
    }


    /**
     * Wraps the template and builds the product; any exception becomes Observable.error so it
     * reaches the error action in getConstructorProductByTemplate instead of being thrown inside
     * flatMap.
     */
    private Observable<ConstructorProduct> onConstructorProductTemplateReceive(ConstructorProductTemplate constructorProductTemplate) {
        ConstructorProductTemplateWrapper constructorProductTemplateWrapper;
        try {
            constructorProductTemplateWrapper = new ConstructorProductTemplateWrapper(constructorProductTemplate);
            return Observable.just(constructorProductTemplateWrapper.getConstructorProduct());
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
    }

    private void addCartItemToCart(final CartItemRealm cartItemRealm, final AddingProductToCartCallback callback) {
        // Delegates to the cart singleton; the result of that call decides the outcome of the
        // whole add-to-cart flow.
        CartModelProd.getInstance().addItem(cartItemRealm, new CartModel.AddToCartCallback() {
            @Override
            public void onSuccess(CartItemRealm addedItem) {
                // Reports the uploaded item with its count set, not the addedItem returned by the
                // cart model.
                callback.onSuccess(cartItemRealm);
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }
}
