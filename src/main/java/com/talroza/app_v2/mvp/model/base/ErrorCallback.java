/*
 * Base error callback; receives the failure description as a plain string.
 */
package com.talroza.app_v2.mvp.model.base;

public interface ErrorCallback {
    void onError(String error);
}
