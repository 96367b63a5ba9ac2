/*
 * Success callback with a typed result; also inherits string error reporting.
 */
package com.talroza.app_v2.mvp.model.base;

public interface BaseCallback<T> extends ErrorCallback {
    void onSuccess(T t);
}
