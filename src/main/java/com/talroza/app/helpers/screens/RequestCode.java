/*
 * Integer request codes for screens started for a result. All values are distinct, for example
 * PRODUCTS 8000, USER_PRODUCTS 8001 and AUTH 8008, and a new code must avoid the existing ones.
 */
package com.talroza.app.helpers.screens;

public interface RequestCode {
    int CONSTRUCTOR = 3000;
    int CART_EDITING = 4000;
    int CART_FINISH = 5000;
    int MAGNIFIER_END = 6000;
    int ENTER_TEXT_ELEMENT = 404;
    int COUNTRY_CHOOSE = 100;
    int CREATE_REVIEW = 101;
    int RATE_PRODUCTS = 102;
    int CHECKOUT = 103;
    int CITY_CHOOSE = 104;
    int PICKUP_POINT_CHOOSING = 105;
    int ORDERS = 7000;
    int PRODUCTS = 8000;
    int USER_PRODUCTS = 8001;
    int PRODUCT = 10000;
    int SELECT_COUNTY = 606;
    int FULL_SCREEN_ITEM = 11;
    int SEARCH = 9001;
    int LOCATION = 9002;
    int DELIVERY = 9003;

    int AUTH = 8008;

    int SOCIAL_REQUEST_CODE = 303;
    int LOGIN_ACTIVITY_REQUEST_CODE = 9009;
}
