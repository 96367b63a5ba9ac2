/*
 * Error callback receiving a structured ErrorInfo rather than a string.
 */
package com.talroza.app_v2.mvp.model.base;

import com.talroza.app_v2.entities.network.ErrorInfo;

public interface ErrorInfoCallback { void onError(ErrorInfo errorInfo); }
