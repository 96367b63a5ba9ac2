/*
 * One-letter codes that mark whether a cart item comes from the catalog or the constructor.
 */
package com.talroza.app.entities.contstant;

public interface ItemTypesInCart {
    String ITEM_FROM_CATALOG = "p";
    String ITEM_FROM_CONSTRUCTOR = "c";
}
