/*
 * Integer status codes; NETWORK_ERROR is negative, so it can never collide with a real HTTP
 * status.
 */
package com.talroza.app_v2.network.constances;

public @interface ResponseStatusCodes {

    int NOT_FOUND = 404;
    int NETWORK_ERROR = -100;
    int UNAUTHORIZED = 401;
}
