/*
 * Routes main-screen user actions to analytics services through static calls. Most actions go to
 * GA through the GAEvents singleton and to MainScreenAppMetrica. Only the screen-show and
 * share-experience events reach MainScreenAmplitude. No state is kept: the constants are fixed
 * strings that supply the GA category, action names and list labels, so callers can invoke any
 * method at any time without setup.
 */
package com.talroza.app.analytics.screens;

import com.talroza.app.analytics.GAEvents;
import com.talroza.app.analytics.screens.amplitude.MainScreenAmplitude;
import com.talroza.app.analytics.screens.app_metrica.MainScreenAppMetrica;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.realm.realm_objects.CartItemRealm;

public class MainScreenAnalytics {
    /**
     * Every GA sendEvent call in this class uses this value as its first argument, so all
     * main-screen GA events share one category.
     */
    private static final String EVENT_CATEGORY = "Главная";
    private static final String BANNER_FOR_GA = "Баннер";
    private static final String TAGS = "Клик по тематике";
    private static final String GROUPS_CLICK_FOR_GA = "Категории товаров";
    private static final String BEST_PRODUCT_FOR_GA = "Клик по лучшим продажам месяца";
    private static final String NEW_PRODUCT_FOR_GA = "Клик по нашим новинкам";
    private static final String ALL_PRODUCT = "Просмотреть все товары";
    private static final String CART = "Просмотр товаров в корзине";
    /**
     * The two _FOR_E constants name the product lists. Product click and impression events use
     * them as list labels, and showBestSales and showNewProducts pass them to AppMetrica as block
     * names.
     */
    private static final String BEST_PRODUCT_FOR_E = "Лучшие продажи месяца";
    private static final String NEW_PRODUCT_FOR_E = "Наши новинки";
    private static final String SCREEN_NAME_FOR_GA = "Экран: Главная";
    private static final String CONSTRUCTOR_BANNER_FOR_GA = "Баннер конструктора";
    private static final String CHECKOUT_FOR_GA = "Оформление заказа";
    private static final String SEARCH = "Поиск";

    public static void showScreen() {
        GAEvents.getInstance().showScreen(SCREEN_NAME_FOR_GA);
        MainScreenAppMetrica.showScreen();
        MainScreenAmplitude.sendShowScreenEvent();
    }

    public static void onClickBanners(String link) {
        // The banner's link string is the GA label, so each banner is told apart by where it
        // points.
        GAEvents.getInstance().sendEvent(EVENT_CATEGORY, BANNER_FOR_GA, link);

        MainScreenAppMetrica.onClickBanners(link);
    }

    public static void onGroupClick(String label) {
        GAEvents.getInstance().sendEvent(EVENT_CATEGORY, GROUPS_CLICK_FOR_GA, label);

        MainScreenAppMetrica.onGroupClick(label);
    }

    /**
     * The fixed label "все" marks a tap on the whole list rather than on one product, unlike the
     * item-click methods, whose label carries an id and position.
     */
    public static void onAllBestSellsClick() {
        GAEvents.getInstance().sendEvent(EVENT_CATEGORY, BEST_PRODUCT_FOR_GA, "все");

        MainScreenAppMetrica.onAllBestSellsClick();
    }

    public static void onNewProductsClick() {
        GAEvents.getInstance().sendEvent(EVENT_CATEGORY, NEW_PRODUCT_FOR_GA, "все");

        MainScreenAppMetrica.onNewProductsClick();
    }


    /**
     * Two GA events come from onItemClick, and AppMetrica then gets only the item, without the
     * position.
     */
    public static void onBestSellsItemClick(ShortItem item, int position) {
        onItemClick(BEST_PRODUCT_FOR_GA, BEST_PRODUCT_FOR_E, item, position);

        MainScreenAppMetrica.onBestSellsItemClick(item);
    }

    public static void onNewProductsItemClick(ShortItem item, int position) {
        onItemClick(NEW_PRODUCT_FOR_GA, NEW_PRODUCT_FOR_E, item, position);

        MainScreenAppMetrica.onNewProductsItemClick(item);
    }

    public static void onTagProductItemClick(ShortItem item, int position, String tag) {
        // The GA action is built per tag, so a tag "X" gives the action TAGS + " X". The bare tag
        // is also the list label and the AppMetrica list name.
        onItemClick(TAGS + " " + tag, tag, item, position);

        MainScreenAppMetrica.onItemClick(tag, item);
    }

    /**
     * Two different strings are used here: GA receives tag under the fixed TAGS action, while
     * AppMetrica receives tagLabel.
     */
    public static void onAllTagProductsItemClick(String tag, String tagLabel) {
        GAEvents.getInstance().sendEvent(EVENT_CATEGORY, TAGS, tag);

        MainScreenAppMetrica.onAllTagProductsItemClick(tagLabel);
    }

    /**
     * item must be non-null because its id is read here. The GA label joins id and position with
     * an underscore, so id 42 at position 3 gives "42_3". The second call sends the product-click
     * event under the screen name with labelE as the list.
     */
    private static void onItemClick(String categoryGA, String labelE, ShortItem item, int position) {
        GAEvents.getInstance().sendEvent(EVENT_CATEGORY, categoryGA, item.getId() + "_" + position);
        GAEvents.getInstance().sendClickEventProductMain(SCREEN_NAME_FOR_GA, item, position, labelE);
    }

    public static void onConstructorBannerClick(String link) {
        GAEvents.getInstance().sendEvent(EVENT_CATEGORY, CONSTRUCTOR_BANNER_FOR_GA, link);

        MainScreenAppMetrica.onConstructorBannerClick(link);
    }

    public static void onStoreClick() {
        // This two-argument sendEvent carries no label, as do the cart and checkout events below.
        GAEvents.getInstance().sendEvent(EVENT_CATEGORY, ALL_PRODUCT);

        MainScreenAppMetrica.onStoreClick();
    }

    public static void onItemCartClick(CartItemRealm cartItem) {
        GAEvents.getInstance().sendEvent(EVENT_CATEGORY, CART);

        MainScreenAppMetrica.onItemCartClick(cartItem);
    }

    public static void onCheckoutClick() {
        GAEvents.getInstance().sendEvent(EVENT_CATEGORY, CHECKOUT_FOR_GA);

        MainScreenAppMetrica.onCheckoutClick();
    }

    /**
     * This method sends only to AppMetrica. By contrast, onItemCartClick also sends a GA event.
     */
    public static void onCartClick() {
        MainScreenAppMetrica.onCartClick();
    }

    public static void onSearchClick() {
        MainScreenAppMetrica.onClickSearch();

        // The search click goes to AppMetrica before GA. Neither call depends on the other, so the
        // order has no effect on what is recorded.
        GAEvents.getInstance().sendEvent(EVENT_CATEGORY, SEARCH);
    }

    /**
     * Impression events reach only GA. Each one carries the position and the same list label that
     * the matching click method uses.
     */
    public static void onShowingItemBestSells(ShortItem item, int position) {
        GAEvents.getInstance().sendShowingProductMain(SCREEN_NAME_FOR_GA, item, position, BEST_PRODUCT_FOR_E);
    }

    public static void onShowingItemNewProducts(ShortItem item, int position) {
        GAEvents.getInstance().sendShowingProductMain(SCREEN_NAME_FOR_GA, item, position, NEW_PRODUCT_FOR_E);
    }

    /**
     * The caller supplies the list label here, in place of the fixed list names used by the two
     * methods above.
     */
    public static void onShowingItemTagProducts(ShortItem item, int position, String label) {
        GAEvents.getInstance().sendShowingProductMain(SCREEN_NAME_FOR_GA, item, position, label);
    }

    public static void showMiddleBanners() {
        MainScreenAppMetrica.showMiddleBanners();
    }

    public static void showAllProducts() {
        MainScreenAppMetrica.showAllProducts();
    }

    public static void showCartBlock() {
        MainScreenAppMetrica.showCartBlock();
    }

    /**
     * showBestSales and showNewProducts below are this same call with a fixed block name.
     */
    public static void showBlock(String label) {
        MainScreenAppMetrica.showBlock(label);
    }

    public static void showBestSales() {
        MainScreenAppMetrica.showBlock(BEST_PRODUCT_FOR_E);
    }

    public static void showNewProducts() {
        MainScreenAppMetrica.showBlock(NEW_PRODUCT_FOR_E);
    }

    public static void sendSharePurchaseExperienceViewShowEvent() {
        MainScreenAmplitude.sendSharePurchaseExperienceViewShowEvent();
    }
}
