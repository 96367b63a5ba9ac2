/*
 * String key constants for request bodies, one per field. Each holds the literal key text that
 * goes into a map. Because they are plain Strings, they fit the alternating key and value list
 * that RequestBodyGenerator.createBody expects.
 */
package com.talroza.app_v2.network.request_body;

public @interface RequestBodyFields {

    String ID = "id";
    String TEMPLATE_ID = "template_id";
    String TEMPLATE = "template";
    String ORDER_ID = "order_id";
    String OFFER = "offer";
    String SIZE = "size";
    String COLOR = "color";
    String PROMOCODE = "promocode";
    String USER = "user";
    String ITEMS = "items";
    String ATTRIBUTES = "attributes";
    String SOURCE = "source";
    String NAME = "name";
    String PHONE = "phone";
    String PLATFORM = "platform";
    String DELIVERY = "delivery";
    String EMAIL = "email";
    String ADDRESS = "address";
    String COUNTRY = "country";
    String DELIVERY_PRICE = "delivery_price";
    String GRADES = "grades";
    String TEXT = "text";
    String MARK = "mark";
    String FILES = "files";
    String GRADE_SITE = "grade_site";
    /**
     * The constant's name and its value differ, so when tracing the key sent, search for
     * allow_left_cart_notification.
     */
    String ALLOW_ABANDONED_CART_NOTIFICATION = "allow_left_cart_notification";
    String PUSH_TOKEN = "push_token";
    String TYPE = "type";
    String GRADE_SITE_COMMENT = "grade_site_comment";
    String PRODUCT = "product";
    String CERTIFICATES = "certificates";
    String CART = "cart";
    String USER_ID = "user_id";
}
