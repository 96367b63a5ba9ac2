/*
 * Reports user actions on the product list screen to AppMetrica through static calls to
 * AppMetricaEvents, so callers need no instance or setup. Each handler pairs a fixed event name
 * with one of three payloads: an empty object, a tag or category value, or a JSON object built
 * from a ShortItem and its list index. Showing the screen also fires a separate postback event.
 * That postback is guarded by a flag kept in SharedPreferencesHelper, so it is sent only while
 * that flag is unset.
 */
package com.talroza.app.analytics.screens.app_metrica;

import com.talroza.app.analytics.AppMetricaEvents;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;

public class StoreScreenAppMetrica {

    private static final String SCREEN_NAME = "Экран: Список товаров";
    /**
     * This is a distinct event name for the one-off postback from
     * sendShowScreenEventDuringOneSession, kept apart from the ordinary screen-view name.
     */
    private static final String POSTBACK_SCREEN_NAME = "postback Экран: Список товаров";

    /**
     * The editing and cart-after-editing events are filed under this name rather than SCREEN_NAME.
     */
    private static final String STORE_NAME = "Магазин";

    private static final String SORT_TYPE_NEW = "Новинки";
    private static final String SORT_TYPE_POPULAR = "Популярное";
    private static final String FILTER_TAG = "Фильтр тематики";
    private static final String FILTER_CATEGORY = "Фильтр вида товара";
    private static final String SELECTED_TAG = "Выбор тематики";
    private static final String SELECTED_CATEGORY = "Выбор вида товара";
    private static final String SCROLL = "Скролл";
    private static final String ITEM_CLICK = "Открытие карточки";
    private static final String ADD_IN_FAVORITES = "Добавление в избранное";
    private static final String ADDED_PRODUCT_TO_CART_AFTER_EDITING = "Товар добавлен в корзину, после того, как пользователь отредактировал товар.";
    private static final String TRANSITION_TO_EDITING = "Переход в редактирование.";

    /**
     * Logs the screen view on every call, then tries the guarded postback. Repeated calls log many
     * views but at most one postback while the flag stays set.
     */
    public static void showScreen() {

        AppMetricaEvents.showScreenAppMetrica(SCREEN_NAME);
        sendShowScreenEventDuringOneSession();
    }

    public static void onPopularClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, SORT_TYPE_POPULAR);
    }

    public static void onNewClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, SORT_TYPE_NEW);
    }

    public static void onFilterTagClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, FILTER_TAG);
    }

    public static void onFilterCategoryClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, FILTER_CATEGORY);
    }

    /**
     * Tag selection carries the current sort mode alongside the tag, hence the four-level
     * parameters, while category selection below uses three.
     */
    public static void onTagSelected(String sortBy, String tag) {
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME, AppMetricaEvents.paramsForLevel4(SELECTED_TAG, sortBy, tag));
    }

    public static void onCategorySelected(String category) {
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME, AppMetricaEvents.paramsForLevel3(SELECTED_CATEGORY, category));
    }

    /**
     * The scroll, click and favourite events all describe the item with createJsonObject(item,
     * index), so index should be the item's position in the list shown.
     */
    public static void onScrollToItem(ShortItem item, int index) {
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME, AppMetricaEvents.paramsForLevel3(SCROLL, AppMetricaEvents.createJsonObject(item, index)));
    }

    public static void onItemClick(ShortItem item, int index) {
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME, AppMetricaEvents.paramsForLevel3(ITEM_CLICK, AppMetricaEvents.createJsonObject(item, index)));
    }

    public static void addToFavorites(ShortItem item, int index) {
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME, AppMetricaEvents.paramsForLevel3(ADD_IN_FAVORITES, AppMetricaEvents.createJsonObject(item, index)));
    }

    public static void onProductAddToCartAfterEditing() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(STORE_NAME, ADDED_PRODUCT_TO_CART_AFTER_EDITING);
    }

    public static void onProductEdit() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(STORE_NAME, TRANSITION_TO_EDITING);
    }


    /**
     * Checking and setting the stored flag before sending means the postback goes out once until
     * something clears that flag. Later calls return at the check.
     */
    private static void sendShowScreenEventDuringOneSession() {
        if (SharedPreferencesHelper.isAppMetricaStoreScreenShowEventSent()) {
            return;
        }
        SharedPreferencesHelper.setAppMetricaStoreScreenShowEventSent();

        AppMetricaEvents.sendAppMetricaEvent(POSTBACK_SCREEN_NAME);
    }

}
