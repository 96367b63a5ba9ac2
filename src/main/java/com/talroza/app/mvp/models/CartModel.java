package com.talroza.app.mvp.models;

import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.realm.realm_objects.CartItemRealm;

import java.util.List;

public interface CartModel {

    /**
     * Moves the items of the local cart to the server cart.
     */
    void mergeLocalCartAndRemoteCart(MergeLocalCartAndRemoteCartCallback callback);

    void getCart(GetCartCallback callback);

    /**
     * The cart as last loaded, without a request; an error when none was loaded yet.
     */
    void getLastCart(GetCartCallback callback);

    void removeItem(Long itemId, RemoveItemCallback callback);

    /**
     * Adds the item's selected variant.
     */
    void addItem(StoreItem storeItem, int amount, AddToCartCallback callback);

    void addItem(CartItemRealm cartItemRealm, AddToCartCallback callback);

    /**
     * Replaces the cart item itemId with the item's selected variant.
     */
    void updateItem(Long itemId, StoreItem storeItem, int amount, UpdateItemInCartCallback callback);

    void updateItem(CartItemRealm cartItemRealm, UpdateItemInCartCallback callback);

    /**
     * Marks the items in or out of stock.
     */
    void checkCartItems(List<CartItemRealm> itemsInCart, CheckCartItemsCallback callback);

    void clearCart(String cartIdMustBeRemove, ClearCartCallback callback);

    void getItemsCount(GetItemsCountCallback callback);

    void clearCartInfo();

    void clearCartInfoForAuth();

    /**
     * Applies the promo code to the cart; null removes it.
     */
    void setPromocode(String promocode, SetPromocodeCallback callback);

    /**
     * Merges the guest's cart into the signed-in user's cart.
     */
    void mergeCarts(MergeCartsCallback callback);

    /**
     * Keeps the promo code to be applied with the next cart request.
     */
    void savePromocodeWithoutApplying(String promocode);

    void cartMustBeUpdated();

    /**
     * Marks each item of the loaded cart available for order unless its design id is in
     * unavailableArticles.
     */
    void addOrderAvailabilityStatusToProducts(List<CartItemRealm> cartItemRealms, List<String> unavailableArticles);

    interface MergeLocalCartAndRemoteCartCallback {
        void onSuccess();

        void onError(String message);
    }

    interface GetCartCallback {
        void onSuccess(Cart cart);

        void onError(String message);
    }

    interface RemoveItemCallback {
        void onSuccess();

        /**
         * code is the HTTP status, or null when there was no response.
         */
        void onError(String message, Integer code);
    }

    interface AddToCartCallback {
        void onSuccess(CartItemRealm cartItemRealm);

        void onError(String message);
    }

    interface UpdateItemInCartCallback {
        void onSuccess(CartItemRealm cartItemRealm);

        /**
         * code is the HTTP status, or null when there was no response.
         */
        void onError(String message, Integer code);
    }

    interface CheckCartItemsCallback {
        void onSuccess(List<CartItemRealm> cartItemRealms);

        void onError(String message);
    }

    interface ClearCartCallback {
        void onSuccess();

        void onError(String message);
    }

    interface GetItemsCountCallback {
        void onSuccess(int count);
    }

    interface SetPromocodeCallback {
        void onSuccess();

        void onError(String message);
    }

    interface MergeCartsCallback {
        void onSuccess();

        void onError(String message);
    }
}
