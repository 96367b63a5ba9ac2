/*
 * Reports success only, with no value and no error path.
 */
package com.talroza.app_v2.mvp.model.base;

public interface SimpleSuccessCallback { void onSuccess(); }
