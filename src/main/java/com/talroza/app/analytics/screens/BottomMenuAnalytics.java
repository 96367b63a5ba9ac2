/*
 * Static facade that records navigation in the bottom tab bar and the side menu, forwarding each
 * call to BottomMenuAppMetrica with no arguments and no other service.
 */
package com.talroza.app.analytics.screens;

import com.talroza.app.analytics.screens.app_metrica.BottomMenuAppMetrica;

public class BottomMenuAnalytics {

    /**
     * The four onTab methods cover the bottom bar's Main, Catalog, Create and Basket tabs; the
     * onMenuTab methods below cover entries inside the menu screen.
     */
    public static void onTabMainClick() {
        BottomMenuAppMetrica.onTabMainClick();
    }

    public static void onTabCatalogClick() {
        BottomMenuAppMetrica.onTabCatalogClick();
    }

    public static void onTabCreateClick() {
        BottomMenuAppMetrica.onTabCreateClick();
    }

    public static void onTabBasketClick() {
        BottomMenuAppMetrica.onTabBasketClick();
    }

    /**
     * Reports that the menu screen itself was shown, as distinct from the clicks on its entries.
     */
    public static void showMenuScreen() {
        BottomMenuAppMetrica.showMenuScreen();
    }

    public static void onMenuTabMenuClick() {
        BottomMenuAppMetrica.onMenuTabMenuClick();
    }

    public static void onMenuTabMyProfileClick() {
        BottomMenuAppMetrica.onMenuTabMyProfileClick();
    }

    public static void onMenuTabMyProductsClick() {
        BottomMenuAppMetrica.onMenuTabMyProductsClick();
    }

    public static void onMenuTabMyOrdersClick() {
        BottomMenuAppMetrica.onMenuTabMyOrdersClick();
    }

    public static void onMenuTabDeliveryClick() {
        BottomMenuAppMetrica.onMenuTabDeliveryClick();
    }

    public static void onMenuTabPhotoReviewsClick() {
        BottomMenuAppMetrica.onMenuTabPhotoReviewsClick();
    }

    public static void onMenuTabFeedbackClick() {
        BottomMenuAppMetrica.onMenuTabFeedbackClick();
    }

    public static void onMenuTabPhoneNumbersClick() {
        BottomMenuAppMetrica.onMenuTabPhoneNumbersClick();
    }

    public static void onMenuTabAboutClick() {
        BottomMenuAppMetrica.onMenuTabAboutClick();
    }
}
