/*
 * Lists the allowed int values for a constructor-version argument. With source retention, @IntDef
 * lets lint flag other ints where this annotation is used, and the annotation is gone at runtime.
 */
package com.talroza.app.analytics.screens.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {ConstructorVersion.V1, ConstructorVersion.V2})
@Retention(RetentionPolicy.SOURCE)
public @interface ConstructorVersion {
    int V1 = 1;//Constructor v1
    int V2 = 2;//Constructor v2
}
