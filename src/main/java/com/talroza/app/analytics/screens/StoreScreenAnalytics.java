/*
 * Forwards store-screen events as static calls. GA receives screen show, product impressions and
 * product clicks under SCREEN_NAME_FOR_GA. AppMetrica receives almost every event. Amplitude
 * receives only screen show and favorites. AppsFlyer and MyTracker receive only catalog-opening
 * events. No state is kept, so the methods can be called in any order.
 */
package com.talroza.app.analytics.screens;

import com.talroza.app.analytics.GAEvents;
import com.talroza.app.analytics.screens.amplitude.StoreScreenAmplitude;
import com.talroza.app.analytics.screens.app_metrica.StoreScreenAppMetrica;
import com.talroza.app.analytics.screens.apps_flyer.StoreScreenAppsFlyer;
import com.talroza.app.analytics.screens.mytracker.StoreScreenMyTracker;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.catalog.CatalogFilter;

import java.util.List;

public class StoreScreenAnalytics {
    private static final String SCREEN_NAME_FOR_GA = "Экран: Магазин";

    public static void showScreen() {
        GAEvents.getInstance().showScreen(SCREEN_NAME_FOR_GA);
        StoreScreenAppMetrica.showScreen();
        StoreScreenAmplitude.showScreen();
    }

    public static void onPopularClick() {
        StoreScreenAppMetrica.onPopularClick();
    }

    public static void onNewClick() {
        StoreScreenAppMetrica.onNewClick();
    }

    public static void onFilterTagClick() {
        StoreScreenAppMetrica.onFilterTagClick();
    }

    public static void onFilterCategoryClick() {
        StoreScreenAppMetrica.onFilterCategoryClick();
    }

    public static void onTagSelected(String tag, String label) {
        StoreScreenAppMetrica.onTagSelected(tag, label);
    }

    public static void onCategorySelected(String category) {
        StoreScreenAppMetrica.onCategorySelected(category);
    }

    /**
     * An impression is sent with the item and its list position to GA and AppMetrica alike.
     */
    public static void onScrollToItem(ShortItem shortItem, int position) {
        GAEvents.getInstance().sendShowingProductStore(SCREEN_NAME_FOR_GA, shortItem, position);
        StoreScreenAppMetrica.onScrollToItem(shortItem, position);
    }

    public static void onItemClick(ShortItem shortItem, int position) {
        GAEvents.getInstance().sendClickEventProductStore(SCREEN_NAME_FOR_GA, shortItem, position);
        StoreScreenAppMetrica.onItemClick(shortItem, position);
    }

    /**
     * Only AppMetrica gets the item and its position. The Amplitude event carries no product data.
     */
    public static void addToFavorites(ShortItem shortItem, int position) {
        StoreScreenAppMetrica.addToFavorites(shortItem, position);
        StoreScreenAmplitude.addToFavorites();
    }

    public static void onProductAddToCartAfterEditing() {
        StoreScreenAppMetrica.onProductAddToCartAfterEditing();
    }

    public static void onProductEdit() {
        StoreScreenAppMetrica.onProductEdit();
    }

    /**
     * This older overload sends only a category name. The overload below sends the shown items and
     * the applied filter to the same two services.
     */
    @Deprecated
    public static void sendOpenCatalogEvent(String category) {
        StoreScreenAppsFlyer.sendOpenCatalogEvent(category);
        StoreScreenMyTracker.Companion.sendOpenCatalogEvent(category);
    }

    public static void sendOpenCatalogEvent(List<ShortItem> items, CatalogFilter filter) {
        StoreScreenAppsFlyer.sendOpenCatalogEvent(items, filter);
        StoreScreenMyTracker.Companion.sendOpenCatalogEvent(items, filter);
    }
}
