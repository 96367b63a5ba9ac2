/*
 * String ids for the reasons a customer can give about an order item.
 */
package com.talroza.app.entities.contstant;

public interface CauseIds {
    String NOT_FIT_SIZE_BIG = "not_fit_size_big";
    String NOT_FIT_SIZE_SMALL = "not_fit_size_small";
    String PRODUCT_QUALITY = "product_quality";
    String PRODUCT_DID_NOT_ARRIVE = "product_did_not_arrive";
    String ANOTHER_PRODUCT_CAME = "another_product_came";
}
