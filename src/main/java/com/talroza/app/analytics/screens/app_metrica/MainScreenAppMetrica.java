/*
 * Static helpers that send analytics events for the main screen through AppMetricaEvents, all
 * under the same SCREEN_NAME value. Clicks and displays are described by parameters built with
 * paramsForLevel3 or paramsForLevel4. The first argument names a section, such as the product
 * blocks, the cart block or the middle banner, and the later arguments narrow it down. The
 * best-sellers and new-products wrappers go through two shared helpers, so those blocks report in
 * the same shape as any other product block. The methods hold no state and can be called in any
 * order.
 */
package com.talroza.app.analytics.screens.app_metrica;

import com.talroza.app.analytics.AppMetricaEvents;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.realm.realm_objects.CartItemRealm;

public class MainScreenAppMetrica {
    private static final String SCREEN_NAME = "Экран: Главный";
    private static final String SEARCH = "Таб на \\\"Поиск\\\"";
    private static final String BANNER = "Баннер верхний";
    private static final String GROUPS_CLICK = "Продукт-типы";
    private static final String BEST_PRODUCT = "Лучшие продажи месяца";
    private static final String NEW_PRODUCT = "Наши новинки";
    private static final String ALL_PRODUCT = "Просмотреть все товары";
    /**
     * Shared first-level key for every product-block event, whether it is a see-all click, an item
     * click or a block display.
     */
    private static final String PRODUCT_BLOCKS = "Блоки товаров";
    private static final String CONSTRUCTOR_BANNER = "Баннер средний";
    private static final String CART_BLOCK = "Блок корзины";
    private static final String IN_CART = "В корзину";
    private static final String CHECKOUT = "Оформить заказ";
    private static final String SHOWING = "Показ";
    private static final String BLOCK_DISPLAYS = "Показы блока";

    // открыть экран
    public static void showScreen() {
        AppMetricaEvents.showScreenAppMetrica(SCREEN_NAME);
    }

    // нажатие таба поиска
    public static void onClickSearch() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, SEARCH);
    }

    // нажатие на баннер
    public static void onClickBanners(String id) {
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME, AppMetricaEvents.paramsForLevel3(BANNER, id));
    }

    // нажатие на продукт-тип
    public static void onGroupClick(String name) {
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME, AppMetricaEvents.paramsForLevel3(GROUPS_CLICK, name));
    }

    // нажатие на кнопку смотреть все в блоке
    public static void onAllBestSellsClick() {
        // Passes the block's constant title as the block name, so a see-all tap in best sellers
        // reports PRODUCT_BLOCKS, BEST_PRODUCT and "См. все".
        onAllClick(BEST_PRODUCT);
    }

    // нажатие на кнопку смотреть все в блоке
    public static void onNewProductsClick() {
        onAllClick(NEW_PRODUCT);
    }

    // нажатие на товар в блоке
    public static void onBestSellsItemClick(ShortItem item) {
        onItemClick(BEST_PRODUCT, item);
    }

    // нажатие на товар в блоке
    public static void onNewProductsItemClick(ShortItem item) {
        onItemClick(NEW_PRODUCT, item);
    }

    // нажатие на все товары по тэгу
    public static void onAllTagProductsItemClick(String name) {
        // Sends the same payload shape as onAllClick, but the block name comes from the caller, so
        // tag blocks report like the fixed blocks.
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
                AppMetricaEvents.paramsForLevel4(PRODUCT_BLOCKS, name, "См. все"));
    }

    private static void onAllClick(String name) {
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME, AppMetricaEvents.paramsForLevel4(PRODUCT_BLOCKS, name, "См. все"));
    }

    /**
     * Public so any caller can report an item tap in a named block; the item itself, serialized by
     * createJsonObject, is the last parameter.
     */
    public static void onItemClick(String blockName, ShortItem item) {
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
                AppMetricaEvents.paramsForLevel4(PRODUCT_BLOCKS, blockName, AppMetricaEvents.createJsonObject(item)));
    }

    // нажатие на баннер конструктора
    public static void onConstructorBannerClick(String id) {
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
                AppMetricaEvents.paramsForLevel3(CONSTRUCTOR_BANNER, id));
    }

    // нажатие на просмотреть все товары
    public static void onStoreClick() {
        // The literal "Тапы" is the second value here, while showAllProducts uses SHOWING, so
        // clicks on this link and displays of it are told apart by that value.
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
                AppMetricaEvents.paramsForLevel3(ALL_PRODUCT, "Тапы"));
    }

    // добавление в корзину из блока
    public static void onItemCartClick(CartItemRealm cartItemRealm){
        // Reports the added cart item, serialized by createJsonObject, under the cart-block key
        // that the checkout, cart and display events also use.
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
                AppMetricaEvents.paramsForLevel3(CART_BLOCK, AppMetricaEvents.createJsonObject(cartItemRealm)));
    }

    // нажатие кнопки оформить заказ
    public static void onCheckoutClick(){
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
                AppMetricaEvents.paramsForLevel3(CART_BLOCK, CHECKOUT));
    }

    // нажатие кнопки в корзину
    public static void onCartClick(){
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
                AppMetricaEvents.paramsForLevel3(CART_BLOCK, IN_CART));
    }

    // показ средних баннеров
    public static void showMiddleBanners(){
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
                AppMetricaEvents.paramsForLevel3(CONSTRUCTOR_BANNER, SHOWING));
    }

    // показ просмотреть все товары
    public static void showAllProducts(){
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
                AppMetricaEvents.paramsForLevel3(ALL_PRODUCT, SHOWING));
    }

    // показ блока корзины
    public static void showCartBlock(){
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
                AppMetricaEvents.paramsForLevel3(CART_BLOCK, SHOWING));
    }

    // показ блока товаров
    public static void showBlock(String nameBlock) {
        // The other display events use paramsForLevel3 with SHOWING, but a product-block display
        // goes one level deeper, so each block is counted under its own name.
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
                AppMetricaEvents.paramsForLevel4(PRODUCT_BLOCKS, nameBlock, BLOCK_DISPLAYS));
    }
}
