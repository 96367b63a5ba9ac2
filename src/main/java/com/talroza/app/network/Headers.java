/*
 * Holds the shared key string deviceId as an interface constant.
 */
package com.talroza.app.network;

public interface Headers {

    String DEVICE_ID = "deviceId";
}
