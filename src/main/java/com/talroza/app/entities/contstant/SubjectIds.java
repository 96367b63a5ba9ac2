/*
 * Machine ids for support message subjects; they pair with SubjectNames by constant name only.
 */
package com.talroza.app.entities.contstant;

public interface SubjectIds {
    String TECHNICAL_SUPPORT = "technical_support";
    String DELIVERY_AND_CANCELLATION = "delivery_and_cancellation";
    String EXCHANGE_AND_RETURN_OF_GOODS = "exchange_and_return_of_goods";
    String OTHER = "other";
}
