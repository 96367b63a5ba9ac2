/*
 * Success without a value, plus string error reporting inherited from ErrorCallback.
 */
package com.talroza.app_v2.mvp.model.base;

public interface SimpleCallback extends ErrorCallback { void onSuccess(); }
