/*
 * Two lowercase string constants; as members of an annotation type, each is implicitly public
 * static final.
 */
package com.talroza.app_v2.network.request_body;

public @interface RequestBodyFieldValues {

    String ANDROID = "android";
    String FULL = "full";
}
