/*
 * Source-only annotation holding the "p" and "c" favorite item type codes.
 */
package com.talroza.app_v2.entities.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FavoriteItemType {
    String PRODUCT = "p";
    String CONSTRUCTOR = "c";
}
