/*
 * Declares one shared string constant that marks the expected start of a deep link.
 */
package com.talroza.app.entities.deeplink;

public interface ConstantLink {
    String DEEPLINK_START = "talroza-app";
}
