/*
 * Defines five string keys naming product list blocks: best, new, first, second and third.
 */
package com.talroza.app_v2.ui.data.constants.main;

public interface ProductBlockType {

    String LIST_TYPE_BEST = "best";

    String LIST_TYPE_NEW = "new";

    String LIST_TYPE_FIRST = "first";

    String LIST_TYPE_SECOND = "second";

    String LIST_TYPE_THIRD = "third";

}
