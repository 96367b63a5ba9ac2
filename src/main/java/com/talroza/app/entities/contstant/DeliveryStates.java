/*
 * String codes for delivery lookup outcomes.
 */
package com.talroza.app.entities.contstant;

public interface DeliveryStates {
    String SUCCESS = "SUCCESS";
    String NOT_FOUND = "NOT_FOUND";
    String RUSSION_POST = "RUSSION_POST";
}
