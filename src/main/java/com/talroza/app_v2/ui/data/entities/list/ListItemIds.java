/*
 * Holds the string ids that tag rows of form-style lists, covering user data, payment, delivery,
 * address, comment, terms, production time, certificate and city rows. Each value spells its own
 * constant name, and since the ids are Strings a row's id has to be compared with equals, not by
 * reference.
 */
package com.talroza.app_v2.ui.data.entities.list;

/**
 * Interface fields are implicitly public static final, so implementing classes see these ids
 * without qualification.
 */
public interface ListItemIds {

    String USER_DATA_TITLE = "USER_DATA_TITLE";
    String FIRST_NAME_INPUT = "FIRST_NAME_INPUT";
    String LAST_NAME_INPUT = "LAST_NAME_INPUT";
    String MIDDLE_NAME_INPUT = "MIDDLE_NAME_INPUT";
    String EMAIL_INPUT = "EMAIL_INPUT";
    String PHONE_INPUT = "PHONE_INPUT";
    String PAYMENT_METHOD_TITLE = "PAYMENT_METHOD_TITLE";
    String DELIVERY_ADDRESS_TITLE = "DELIVERY_ADDRESS_TITLE";
    String DELIVERY_METHOD_TITLE = "DELIVERY_METHOD_TITLE";
    String ADDITIONAL_INFO_TITLE = "ADDITIONAL_INFO_TITLE";
    String PAYMENT_METHOD = "PAYMENT_METHOD";
    String DELIVERY = "DELIVERY";
    String SELECTED_DELIVERY_ADDRESS_INPUT = "SELECTED_DELIVERY_ADDRESS_INPUT";
    String PICKUP_POINT_DELIVERY = "PICKUP_POINT_DELIVERY";
    String COUNTRY_SELECTION = "COUNTRY_SELECTION";
    String ADDRESS_INPUT = "ADDRESS_INPUT";
    String POST_CODE_INPUT = "POST_CODE_INPUT";
    String COMMENT_TO_ORDER_INPUT = "COMMENT_TO_ORDER_INPUT";
    String TERMS_OF_USE = "TERMS_OF_USE";
    String PRODUCTION_TIME = "PRODUCTION_TIME";
    String CERTIFICATE_TITLE = "CERTIFICATE_TITLE";
    String CERTIFICATE = "CERTIFICATE";
    String CITY_SELECTION = "CITY_SELECTION";
    String CITY_INPUT = "CITY_INPUT";
    String REGION_INPUT = "REGION_INPUT";
}
