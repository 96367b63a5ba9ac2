/*
 * Fans product-screen user actions out to several analytics services: GA through the GAEvents
 * singleton, AppMetrica, Amplitude, Firebase, AppsFlyer, MyTracker, CartAnalytics and
 * PredictManager. Every method forwards its call at once and keeps no state. Which services
 * receive an event differs from method to method, so adding a service to one action does not reach
 * the others.
 */
package com.talroza.app.analytics.screens;

import com.talroza.app.analytics.GAEvents;
import com.talroza.app.analytics.features.CartAnalytics;
import com.talroza.app.analytics.predict.PredictManager;
import com.talroza.app.analytics.screens.amplitude.ProductScreenAmplitude;
import com.talroza.app.analytics.screens.app_metrica.ProductScreenAppMetrica;
import com.talroza.app.analytics.screens.apps_flyer.ProductScreenAppsFlyer;
import com.talroza.app.analytics.screens.firebase.ProductScreenFirebase;
import com.talroza.app.analytics.screens.mytracker.ProductScreenMyTracker;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.realm.realm_objects.CartItemRealm;

public class ProductScreenAnalytics {
    public static void showScreen() {
        // GA uses its own product-screen call here, which takes no screen name, unlike the other
        // screens' showScreen.
        GAEvents.getInstance().showProductScreen();
        ProductScreenAppMetrica.showScreen();
        ProductScreenAmplitude.showScreen();
    }

    /**
     * Both arguments must be non-null. GA reads color name, price and count from cartItem rather
     * than from item, so the cart entry must already be filled in before this call.
     */
    public static void addToCart(StoreItem item, CartItemRealm cartItem) {
        GAEvents.getInstance().sendAddProduct(
                item,
                cartItem.getColorName(),
                cartItem.getPrice(),
                cartItem.getCount()
        );

        ProductScreenAppMetrica.addToCart();
        ProductScreenAmplitude.addToCart();
        // Firebase and CartAnalytics both receive the cart entry. CartAnalytics records the
        // generic add-to-cart event, alongside these screen-specific ones.
        ProductScreenFirebase.addToCard(cartItem);
        CartAnalytics.sendAddToCartEvent(cartItem);
    }

    /**
     * This is separate from showScreen and carries the product itself. It goes to AppsFlyer,
     * AppMetrica and MyTracker, which are reached through its Kotlin companion object.
     */
    public static void showProduct(StoreItem item) {
        ProductScreenAppsFlyer.sendShowProductEvent(item);
        ProductScreenAppMetrica.sendShowProductEvent(item);
        ProductScreenMyTracker.Companion.sendShowProductEvent(item);
    }

    /**
     * selectedColor must be non-null. GA receives the color's display name, while PredictManager
     * receives its alias.
     */
    public static void onSelectedColor(StoreItem item, Color selectedColor) {
        GAEvents.getInstance().sendDetailProductStore(item, selectedColor.getName());

        PredictManager.sendProduct(item, selectedColor.getAlias());
    }

    /**
     * This records only the tap on the color control. The chosen color reaches GA and
     * PredictManager through onSelectedColor.
     */
    public static void onColorClick() {
        ProductScreenAppMetrica.onColorClick();
    }

    /**
     * GA receives the item and its position, but AppMetrica receives only the item.
     */
    public static void onOtherItemClick(ShortItem item, int position) {
        GAEvents.getInstance().sendClickEventProductOther(item, position);
        ProductScreenAppMetrica.onOtherItemClick(item);
    }

    /**
     * Same as onOtherItemClick for the collection list, plus an Amplitude event that carries no
     * item.
     */
    public static void onCollectionItemClick(ShortItem item, int position) {
        GAEvents.getInstance().sendClickEventProductCollection(item, position);
        ProductScreenAppMetrica.onCollectionItemClick(item);
        ProductScreenAmplitude.onCollectionItemClick();
    }

    public static void onBackClick() {
        ProductScreenAppMetrica.onBackClick();
    }

    public static void onShareClick() {
        ProductScreenAppMetrica.onShareClick();
        ProductScreenAmplitude.sendSharingProductEvent();
    }

    public static void onScrollPreview() {
        ProductScreenAppMetrica.onScrollPreview();
    }

    public static void openFullSizePreview() {
        ProductScreenAppMetrica.openFullSizePreview();
    }

    public static void onInfoClick() {
        ProductScreenAppMetrica.onInfoClick();
    }

    /**
     * No product is passed, so neither service learns which item was added to favorites.
     */
    public static void addToFavorites() {
        ProductScreenAppMetrica.addInFavorites();
        ProductScreenAmplitude.addToFavorites();
    }

    public static void onSizeClick() {
        ProductScreenAppMetrica.onSizeClick();
    }

    public static void onSizeTableClick() {
        ProductScreenAppMetrica.onSizeTableClick();
    }

    public static void goToCart() {
        ProductScreenAppMetrica.goToCart();
    }

    public static void changeScale() {
        ProductScreenAppMetrica.changeScale();
    }

    public static void notFoundDelivery() {
        ProductScreenAppMetrica.notFoundDelivery();
    }

    public static void onProductAddToCartAfterEditing() {
        ProductScreenAppMetrica.onProductAddToCartAfterEditing();
    }

    public static void onProductEdit() {
        ProductScreenAppMetrica.onProductEdit();
    }

    /**
     * The review photo tap goes to Amplitude and Firebase only.
     */
    public static void sendReviewPhotoClickEvent() {
        ProductScreenAmplitude.sendReviewPhotoClickEvent();
        ProductScreenFirebase.sendReviewPhotoClickEvent();
    }
}
