/*
 * Empty class with no fields or methods; it carries only its type.
 */
package com.talroza.app_v2.entities.cart;

public class RateApp {

}
