/*
 * Reports product-card actions to Amplitude: viewing the card, adding to cart or favourites,
 * opening a review photo, jumping to a collection item, and sharing. Each static method passes one
 * fixed name to AmplitudeEvent.sendEvent without properties.
 */
package com.talroza.app.analytics.screens.amplitude;

import com.talroza.app.analytics.AmplitudeEvent;

public class ProductScreenAmplitude {
    // Event names
    private static final String EVENT_SHOW_SCREEN = "Карточка (просмотр)";
    private static final String EVENT_ADD_TO_FAVORITES = "Добавление в избранное в карточке товара";
    private static final String EVENT_OPEN_REVIEW_PHOTO = "Открытие картинки отзыва из карточки товара";
    private static final String EVENT_CLICK_ITEM_COLLECTION = "Переход на товар в коллекции";
    /**
     * These literals are the names Amplitude records. Editing one changes the reported name, so
     * events sent before and after the edit no longer share a name.
     */
    private static final String EVENT_ADD_TO_CART = "Добавление в корзину (кнопка)";

    /**
     * Kept apart from the group above but sent the same way, through sendSharingProductEvent.
     */
    private static final String EVENT_NAME_SHARING_PRODUCT = "Шер карточки";

    public static void showScreen() {
        AmplitudeEvent.sendEvent(EVENT_SHOW_SCREEN);
    }

    public static void addToCart() {
        AmplitudeEvent.sendEvent(EVENT_ADD_TO_CART);
    }

    public static void addToFavorites() {
        AmplitudeEvent.sendEvent(EVENT_ADD_TO_FAVORITES);
    }

    public static void sendReviewPhotoClickEvent() {
        AmplitudeEvent.sendEvent(EVENT_OPEN_REVIEW_PHOTO);
    }

    public static void onCollectionItemClick() {
        AmplitudeEvent.sendEvent(EVENT_CLICK_ITEM_COLLECTION);
    }

    public static void sendSharingProductEvent() {
        AmplitudeEvent.sendEvent(EVENT_NAME_SHARING_PRODUCT);
    }
}
