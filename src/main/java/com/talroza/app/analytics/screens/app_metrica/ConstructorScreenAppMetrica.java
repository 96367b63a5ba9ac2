/*
 * Reports analytics for the product constructor screen through static methods. Each method takes a
 * version from the caller and turns it into a screen name through getScreenName, so the same
 * action from the old and the new constructor is filed under different screens. Single actions
 * send the screen name and one label through sendAppMetricaEventEmptyObject. Grouped actions, such
 * as the social-network options and the constructor features, build a nested value with
 * paramsForLevel3(group, action) and send it through sendAppMetricaEvent. Nothing is stored
 * between calls, so the methods can be called in any order.
 */
package com.talroza.app.analytics.screens.app_metrica;

import com.talroza.app.analytics.AppMetricaEvents;

import java.util.Map;

import static com.talroza.app.analytics.AppMetricaEvents.paramsForLevel3;
import static com.talroza.app.analytics.AppMetricaEvents.showScreenAppMetrica;

public class ConstructorScreenAppMetrica {
    private static final String CONSTRUCTOR_V1_SCREEN_NAME = "Экран: Конструктор";
    private static final String CONSTRUCTOR_V2_SCREEN_NAME = "Экран: Новый конструктор";

    private final static String ADDED_PRODUCT_TO_CART = "Товар добавлен в корзину";

    /**
     * The labels below are only used as event names or parameter values, and each one is used by
     * exactly one method.
     */
    private static final String SWIPE = "Свайп по линии синему блоку";

    /**
     * The Java literal \\\" puts a backslash followed by a quote into the text. The stored label
     * therefore holds \" around the button name, and the other labels written this way hold the
     * same.
     */
    private final static String COLOR_CLICK = "Клик по кнопке \\\"Цвет\\\"";
    private final static String TURN_GOODS_CLICK = "Клик по кнопке \\\"Перевернуть товар\\\"";

    private final static String SOCIAL_NETWORK_CLICK = "Клик по иконке \\\"Соц. сети\\\"";
    /**
     * This value is not used on its own. It appears only as the nested action under
     * SOCIAL_NETWORK_CLICK, so the sharing screen being shown is counted inside the social-network
     * group.
     */
    private final static String SOCIAL_NETWORK_SHOW = "Показ экрана";
    private final static String SOCIAL_NETWORK_CLICK_VK = "Клик по кнопке \\\"Вк\\\"";
    private final static String SOCIAL_NETWORK_CLICK_FB = "Клик по кнопке \\\"FB\\\"";
    private final static String SOCIAL_NETWORK_CLICK_GPLUS = "Клик по кнопке \\\"G+\\\"";

    private final static String CAMERA_CLICK_CLICK = "Клик по иконке \\\"Камера\\\"";
    private final static String GALLERY_CLICK = "Клик по иконке \\\"Галерея\\\"";

    private final static String ARROW_BACK_CLICK = "Клик по стрелке \\\"Назад\\\"";

    private final static String BUY_CLICK = "Клик на кнопку \\\"Купить\\\"";

    /**
     * DESIGNER_CONSTRUCTOR is the shared group for the five feature labels that follow, each
     * becoming a nested value under it.
     */
    private final static String DESIGNER_CONSTRUCTOR = "Возможности конструктора";
    private final static String DESIGNER_CONSTRUCTOR_TEXT_CLICK = "Клик \\\"Текст\\\"";
    private final static String DESIGNER_CONSTRUCTOR_PICTURE_CLICK = "Клик \\\"Картинка\\\"";
    private final static String DESIGNER_CONSTRUCTOR_FRAME_CLICK = "Клик \\\"Рамка\\\"";
    private final static String DESIGNER_CONSTRUCTOR_COLLAGE_CLICK = "Клик \\\"Коллаж\\\"";
    private final static String DESIGNER_CONSTRUCTOR_FILTER_CLICK = "Клик \\\"Фильтр\\\"";

    private final static String TRANSITION_TO_PREVIEW = "Переход в превью";
    /**
     * These two labels are separate events. One records a low-quality image error in the
     * constructor, and the other records an add to cart made while such images are present.
     */
    private final static String ADD_TO_CART_IMAGES_LOW_QUALITY = "Плохое изображение";
    private final static String IMAGE_LOW_QUALITY = "Ошибка изображения в конструкторе";

    public static void onShowScreen(int version) {
        // Only the screen view is reported here; no extra event is sent with it.
        showScreenAppMetrica(getScreenName(version));
    }

    /**
     * Each single-action method resolves the screen name from version first, then sends one event
     * made of that name and its label.
     */
    public static void onArrowBackClick(int version) {
        String screenName = getScreenName(version);
        AppMetricaEvents.sendAppMetricaEventEmptyObject(screenName, ARROW_BACK_CLICK);
    }

    public static void onBuyClick(int version) {
        String screenName = getScreenName(version);
        AppMetricaEvents.sendAppMetricaEventEmptyObject(screenName, BUY_CLICK);
    }

    public static void onColorClick(int version) {
        String screenName = getScreenName(version);
        AppMetricaEvents.sendAppMetricaEventEmptyObject(screenName, COLOR_CLICK);
    }

    public static void onTurnGoodsClick(int version) {
        String screenName = getScreenName(version);
        AppMetricaEvents.sendAppMetricaEventEmptyObject(screenName, TURN_GOODS_CLICK);
    }

    public static void onCameraClick(int version) {
        String screenName = getScreenName(version);
        AppMetricaEvents.sendAppMetricaEventEmptyObject(screenName, CAMERA_CLICK_CLICK);
    }

    public static void onGalleryClick(int version) {
        String screenName = getScreenName(version);
        AppMetricaEvents.sendAppMetricaEventEmptyObject(screenName, GALLERY_CLICK);
    }

    /**
     * The four social-network methods share SOCIAL_NETWORK_CLICK as the group and differ only in
     * the nested action, so show, VK, FB and G+ appear as siblings under one group.
     */
    public static void onSocialNetworkShowScreen(int version) {
        String screenName = getScreenName(version);
        String paramsLevel3 = paramsForLevel3(SOCIAL_NETWORK_CLICK, SOCIAL_NETWORK_SHOW);
        AppMetricaEvents.sendAppMetricaEvent(screenName, paramsLevel3);
    }

    public static void onSocialNetworkFbClick(int version) {
        String screenName = getScreenName(version);
        String paramsLevel3 = paramsForLevel3(SOCIAL_NETWORK_CLICK, SOCIAL_NETWORK_CLICK_FB);
        AppMetricaEvents.sendAppMetricaEvent(screenName, paramsLevel3);
    }

    public static void onSocialNetworkVkClick(int version) {
        String screenName = getScreenName(version);
        String paramsLevel3 = paramsForLevel3(SOCIAL_NETWORK_CLICK, SOCIAL_NETWORK_CLICK_VK);
        AppMetricaEvents.sendAppMetricaEvent(screenName, paramsLevel3);
    }

    public static void onSocialNetworkGplusClick(int version) {
        String screenName = getScreenName(version);
        String paramsLevel3 = paramsForLevel3(SOCIAL_NETWORK_CLICK, SOCIAL_NETWORK_CLICK_GPLUS);
        AppMetricaEvents.sendAppMetricaEvent(screenName, paramsLevel3);
    }

    public static void onSwipe(int version) {
        String screenName = getScreenName(version);
        AppMetricaEvents.sendAppMetricaEventEmptyObject(screenName, SWIPE);
    }

    /**
     * The five designer-feature methods all nest their click label under DESIGNER_CONSTRUCTOR.
     */
    public static void onDesignerConstructorCollageClick(int version) {
        String screenName = getScreenName(version);
        String paramsLevel3 = paramsForLevel3(DESIGNER_CONSTRUCTOR, DESIGNER_CONSTRUCTOR_COLLAGE_CLICK);
        AppMetricaEvents.sendAppMetricaEvent(screenName, paramsLevel3);
    }

    public static void onDesignerConstructorFilterClick(int version) {
        String screenName = getScreenName(version);
        String paramsLevel3 = paramsForLevel3(DESIGNER_CONSTRUCTOR, DESIGNER_CONSTRUCTOR_FILTER_CLICK);
        AppMetricaEvents.sendAppMetricaEvent(screenName, paramsLevel3);
    }

    public static void onDesignerConstructorFrameClick(int version) {
        String screenName = getScreenName(version);
        String paramsLevel3 = paramsForLevel3(DESIGNER_CONSTRUCTOR, DESIGNER_CONSTRUCTOR_FRAME_CLICK);
        AppMetricaEvents.sendAppMetricaEvent(screenName, paramsLevel3);
    }

    public static void onDesignerConstructorPictureClick(int version) {
        String screenName = getScreenName(version);
        String paramsLevel3 = paramsForLevel3(DESIGNER_CONSTRUCTOR, DESIGNER_CONSTRUCTOR_PICTURE_CLICK);
        AppMetricaEvents.sendAppMetricaEvent(screenName, paramsLevel3);
    }

    public static void onDesignerConstructorTextClick(int version) {
        String screenName = getScreenName(version);
        String paramsLevel3 = paramsForLevel3(DESIGNER_CONSTRUCTOR, DESIGNER_CONSTRUCTOR_TEXT_CLICK);
        AppMetricaEvents.sendAppMetricaEvent(screenName, paramsLevel3);
    }

    public static void imageLowQuality(int version) {
        String screenName = getScreenName(version);
        AppMetricaEvents.sendAppMetricaEventEmptyObject(screenName, IMAGE_LOW_QUALITY);
    }

    /**
     * This label differs from imageLowQuality's, so the two cases can be counted separately even
     * when both fire in the same session.
     */
    public static void addToCartWithImagesLowQuality(int version) {
        String screenName = getScreenName(version);
        AppMetricaEvents.sendAppMetricaEventEmptyObject(screenName, ADD_TO_CART_IMAGES_LOW_QUALITY);
    }

    public static void onAddProductToCart(int version) {
        String screenName = getScreenName(version);
        AppMetricaEvents.sendAppMetricaEventEmptyObject(screenName, ADDED_PRODUCT_TO_CART);
    }

    public static void onGoToProductPreview(int version) {
        String screenName = getScreenName(version);
        AppMetricaEvents.sendAppMetricaEventEmptyObject(screenName, TRANSITION_TO_PREVIEW);
    }

    // Version 2 is the new constructor; every other version reports as the old one
    private static String getScreenName(int version) {
        // For example, onBuyClick(2) is filed under CONSTRUCTOR_V2_SCREEN_NAME, while
        // onBuyClick(0), onBuyClick(3) or onBuyClick(-1) all fall through to
        // CONSTRUCTOR_V1_SCREEN_NAME.
        switch (version) {
            case 2:
                return ConstructorScreenAppMetrica.CONSTRUCTOR_V2_SCREEN_NAME;
            default:
                return ConstructorScreenAppMetrica.CONSTRUCTOR_V1_SCREEN_NAME;
        }
    }
}
