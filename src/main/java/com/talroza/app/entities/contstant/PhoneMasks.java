/*
 * Phone input mask patterns: two grouped layouts and one ungrouped layout.
 */
package com.talroza.app.entities.contstant;

public interface PhoneMasks {

    String MASK_RU = "+9 (999)-999-99-99";
    String MASK_NONE = "+999999999999";
    String MASK_OTHER = "+999 (99)-999-99-99";
}
