/*
 * String codes for store type: "other" and "more".
 */
package com.talroza.app.objects.constants;

public interface StoreType {
    String OTHER = "other";
    String MORE = "more";
}
