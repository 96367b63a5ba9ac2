/*
 * Shared success/error callback shape, typed by the result delivered.
 */
package com.talroza.app_v2.constructor.mvp.model;

interface BaseCallback<T> {
    void onSuccess(T result);
    void onError(String errorMessage);
}
