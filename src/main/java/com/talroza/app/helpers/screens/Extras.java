/*
 * String keys for values passed between screens. Several values differ from their constant names,
 * so senders and receivers must share the constants, not literal text. All values are distinct,
 * and a new key must not reuse one.
 */
package com.talroza.app.helpers.screens;

public interface Extras {

    /**
     * The value is "fragmentCalling", not the constant's name.
     */
    String SCREEN_ID = "fragmentCalling";
    String SELECT_ITEMS = "selectItem";
    String SELECT_ITEMS_TITLE = "selectItemsTitle";
    String ORDER = "order";
    String CART = "cart";
    String CHECKOUT_ORDER = "checkoutOrder";

    String COUNT_ITEMS_IN_CART = "countItemsInCart";
    /**
     * "itemId" differs from ITEM ("item") and ID ("id"), so these keys do not overwrite each other
     * in one container.
     */
    String STORE_ITEM_ID = "itemId";
    String STORE_COLOR_ALIAS = "colorAlias";
    String STORE_COLOR_ID = "colorId";
    String STORE_SIZE_ALIAS = "sizeAlias";
    String STORE_SIDE_ID = "sideId";
    String CART_ITEM = "CART_ITEM";
    String CART_ITEM_ID = "CART_ITEM_ID";
    String ERROR_TEXT = "ERROR_TEXT";
    String USER_DESIGNER_PRODUCT_ID = "USER_DESIGNER_PRODUCT_ID";
    String WAS_FEEDBACK_PROVIDED = "WAS_FEEDBACK_PROVIDED";
    String PRODUCT_INFO = "PRODUCT_INFO";
    String PRODUCT_INFO_ATTRIBUTES = "PRODUCT_INFO_ATTRIBUTES";

    String TEMPLATE_ID = "TEMPLATE_ID";
    String TEMPLATE_VARIANT_ID = "TEMPLATE_VARIANT_ID";
    String PRODUCT_TYPE = "PRODUCT_TYPE";
    String PRODUCT_TYPE_ID = "PRODUCT_TYPE_ID";
    String DESIGN_ID = "DESIGN_ID";
    String TAGS = "TAGS";
    String IMAGE_URL_LIST = "IMAGE_URL_LIST";
    String IMAGE_RESULT_POSTITION = "IMAGE_RESULT_POSTITION";
    String TEMPLATE_GROUP_POSITION = "TEMPLATE_GROUP_POSITION";
    String TEMPLATE_ITEM_POSITION = "TEMPLATE_ITEM_POSITION";
    String ORDER_ID = "ORDER_ID";
    String ORDER_RECEIVER = "ORDER_RECEIVER";
    String REVIEW_PHOTO_POSITION = "REVIEW_PHOTO_POSITION";
    String RATING = "RATING";
    String SELECTED_IMAGE_ID = "SELECTED_IMAGE_ID";
    String ADDRESS = "ADDRESS";
    String CHOSEN_PICKUP_POINT_ID = "CHOSEN_PICKUP_POINT_ID";
    /**
     * Lower camel case values sit beside upper case ones, and keys are case sensitive.
     */
    String IS_ORDER_PAID = "isOrderPaid";
    String IS_PREPAYMENT = "isPrepayment";
    String TEXT = "TEXT";

    String CERTIFICATE_VALUE = "CERTIFICATE_VALUE";

    String SUBJECT = "subject";
    String SCREEN_BUNDLE = "screenBundle";
    String ADD_IN_STACK = "addInStack";
    String ITEM = "item";
    String CATEGORIES = "CATEGORIES";
    String COUNTRY = "COUNTRY";
    String OPENED_FROM_MAIN_ACTIVITY = "OPENED_FROM_MAIN_ACTIVITY";
    String ID = "id";
    String CART_ID = "cartId";
    String SORT_METHOD = "SORT_METHOD";
    String IS_SUGGESTION_SHOWING_EVENT_SENT = "IS_SUGGESTION_SHOWING_EVENT_SENT";
    String CONSTRUCTOR_VERSION_FOR_ANALYTICS = "CONSTRUCTOR_VERSION_FOR_ANALYTICS";
    String IS_CHOICE_AVAILABLE = "IS_CHOICE_AVAILABLE";
    String DELIVERY_ID = "DELIVERY_ID";
    String NEED_OPEN_FAVORITES = "NEED_OPEN_FAVORITES";
    String QUERY = "QUERY";
}
