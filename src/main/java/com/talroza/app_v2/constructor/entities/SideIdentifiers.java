/*
 * String keys that name the front and back sides of a product.
 */
package com.talroza.app_v2.constructor.entities;

public interface SideIdentifiers {
    String FRONT = "front";
    String BACK = "back";
}
