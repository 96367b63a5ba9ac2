package com.talroza.app.entities.contstant;

/**
 * Declared as an annotation type, so its members are implicit public static final String constants
 * used as MessageType.NAME.
 */
public @interface MessageType {
    String REVIEW_LOADING_ERROR = "REVIEW_LOADING_ERROR";
    /**
     * The value lacks the "_ERROR" suffix that the constant's name has, so compare against the
     * value.
     */
    String PRODUCT_INFO_LOADING_ERROR = "PRODUCT_INFO_LOADING";
    String AVAILABLE_ORDERING_PRODUCT = "available_ordering_product";
    String DELIVERY_METHOD_LOADING_ERROR = "DELIVERY_METHOD_LOADING_ERROR";
}
