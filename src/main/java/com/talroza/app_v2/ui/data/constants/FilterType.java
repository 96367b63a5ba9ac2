/*
 * Two filter kinds, TAG and CATEGORY, carrying no data of their own.
 */
package com.talroza.app_v2.ui.data.constants;

public enum FilterType {
    TAG,
    CATEGORY
}
