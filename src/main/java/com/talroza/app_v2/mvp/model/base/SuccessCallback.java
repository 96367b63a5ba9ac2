/*
 * Reports success only, carrying one typed value, with no error path.
 */
package com.talroza.app_v2.mvp.model.base;

public interface SuccessCallback<T> { void onSuccess(T t); }
