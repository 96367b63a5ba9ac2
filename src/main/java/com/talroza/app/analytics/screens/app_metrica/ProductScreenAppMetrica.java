/*
 * Reports analytics events from the product card screen to AppMetrica. Most handlers pass a fixed
 * action label to AppMetricaEvents under a screen name from getScreenName, which appends the
 * current A/B test version name. The two item-selection handlers also attach a JSON object built
 * from the chosen short item. addToCart additionally fires a separate postback event that has no
 * screen name. sendShowProductEvent instead reports an e-commerce product-details event through
 * YandexMetrica, using the id and prices of the selected variant.
 */
package com.talroza.app.analytics.screens.app_metrica;

import com.talroza.app.analytics.AppMetricaEvents;
import com.talroza.app.analytics.converters.app_metrica.AppMetricaECommerceEventBuilder;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.entities.store.StoreVariant;
import com.talroza.app.mvp.models.prod.ABTestModelProd;
import com.yandex.metrica.YandexMetrica;

public class ProductScreenAppMetrica {

    /**
     * Base screen label. Most events send it through getScreenName with the version suffix, but
     * the two editing events send it bare, so they are not split by A/B version.
     */
    private static final String SCREEN_NAME = "Экран: Карточка товара";

    private static final String BACK = "Стрелка назад";
    private static final String SHARE = "Иконка шаринга";
    private static final String SCROLL_PREVIEW = "Смена превью";
    private static final String FULL_SIZE_PREVIEW = "Картинка на весь экран";
    private static final String INFO = "О товаре и доставке";
    private static final String ADD_TO_FAVORITES = "Добавление в избранное";
    private static final String COLOR = "Выбор цвета";
    private static final String SIZE = "Выбор размера";
    private static final String SIZE_TABLE = "Какой размер мне подойдет?";
    private static final String ADD_TO_CART = "Добавление в корзину";
    /**
     * The escapes produce a backslash before each quote, so the label sent contains the characters
     * \" around the tab name; COLLECTION below is built the same way.
     */
    private static final String OTHER = "Вкладка \\\"Другие товары\\\"";
    private static final String SELECTED_OTHER = "Выбор другого товара";
    private static final String COLLECTION = "Вкладка \\\"Еще из коллекции\\\"";
    private static final String SELECTED_COLLECTION = "Выбор товара из коллекции";
    private static final String GO_TO_CART = "Переход в корзину";
    private static final String NOT_FOUND_DELIVERY = "Метод не вернул доставку";
    private static final String CHANGE_SCALE = "Увеличение картинки (zoom in двойным тапом или мультитачем)";

    private static final String TRANSITION_TO_EDITING = "Переход в редактирование.";
    private static final String ADDED_PRODUCT_TO_CART_AFTER_EDITING = "Товар добавлен в корзину, после того, как пользователь отредактировал товар.";

    /**
     * Sent as a standalone event name by addToCart, not under the screen label.
     */
    private static final String POSTBACK_ADD_TO_CART = "postback Добавление в корзину";

    public static void showScreen() {
        AppMetricaEvents.showScreenAppMetrica(getScreenName());
    }

    public static void onBackClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(getScreenName(), BACK);
    }

    public static void onShareClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(getScreenName(), SHARE);
    }

    public static void onScrollPreview() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(getScreenName(), SCROLL_PREVIEW);
    }

    public static void openFullSizePreview() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(getScreenName(), FULL_SIZE_PREVIEW);
    }

    public static void onInfoClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(getScreenName(), INFO);
    }

    public static void addInFavorites() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(getScreenName(), ADD_TO_FAVORITES);
    }

    public static void onColorClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(getScreenName(), COLOR);
    }

    public static void onSizeClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(getScreenName(), SIZE);
    }

    public static void onSizeTableClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(getScreenName(), SIZE_TABLE);
    }

    /**
     * Sends two events in a row: the screen-scoped action, then the top-level postback. Each lands
     * in a different place in the reports.
     */
    public static void addToCart() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(getScreenName(), ADD_TO_CART);
        AppMetricaEvents.sendAppMetricaEvent(POSTBACK_ADD_TO_CART);
    }

    /**
     * The SELECTED_OTHER label and the item's JSON are combined by paramsForLevel3 and sent under
     * the versioned screen name, so each selected item's details travel with the action.
     */
    public static void onOtherItemClick(ShortItem shortItem) {
        AppMetricaEvents.sendAppMetricaEvent(getScreenName(),
                AppMetricaEvents.paramsForLevel3(
                        SELECTED_OTHER,
                        AppMetricaEvents.createJsonObject(shortItem)
                )
        );
    }

    /**
     * Same shape as onOtherItemClick but with the collection label; changes to one usually belong
     * in both.
     */
    public static void onCollectionItemClick(ShortItem shortItem) {
        AppMetricaEvents.sendAppMetricaEvent(getScreenName(),
                AppMetricaEvents.paramsForLevel3(
                        SELECTED_COLLECTION,
                        AppMetricaEvents.createJsonObject(shortItem)
                )
        );
    }

    public static void onCollectionClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(getScreenName(), COLLECTION);
    }

    public static void onOtherClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(getScreenName(), OTHER);
    }

    public static void goToCart() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(getScreenName(), GO_TO_CART);
    }

    public static void changeScale() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(getScreenName(), CHANGE_SCALE);
    }

    public static void notFoundDelivery() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(getScreenName(), NOT_FOUND_DELIVERY);
    }

    /**
     * Uses SCREEN_NAME directly rather than getScreenName, so this event carries no A/B version
     * suffix.
     */
    public static void onProductAddToCartAfterEditing(){
        AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, ADDED_PRODUCT_TO_CART_AFTER_EDITING);
    }

    public static void onProductEdit() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, TRANSITION_TO_EDITING);
    }

    /**
     * storeItem must be non-null, since getId is called on it unguarded. When no variant is
     * selected, price and oldPrice both stay null and the builder receives only the id. Otherwise
     * each value passes through Integer.valueOf before setProduct.
     */
    public static void sendShowProductEvent(StoreItem storeItem) {
        final String id = storeItem.getId();
        final StoreVariant storeVariant = storeItem.getSelectedVariant();
        final Integer price = (storeVariant != null) ? Integer.valueOf(storeVariant.getPrice()) : null;
        final Integer oldPrice = (storeVariant != null) ? Integer.valueOf(storeVariant.getOldPrice()) : null;

        YandexMetrica.reportECommerce(
                AppMetricaECommerceEventBuilder
                        .instance()
                        .setProduct(id, price, oldPrice)
                        .buildShowProductDetailsEvent()
        );
    }

    /**
     * Queries ABTestModelProd on every call, so a changed version name shows up on the next event.
     * For example, version name "B" yields "Экран: Карточка товара B".
     */
    private static String getScreenName() {
        return SCREEN_NAME + " " + ABTestModelProd.getInstance().getVersionName();
    }

}
