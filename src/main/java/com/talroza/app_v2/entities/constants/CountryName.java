/*
 * Single constant holding a country's display name, written in Russian.
 */
package com.talroza.app_v2.entities.constants;

public interface CountryName {
    String RUSSIA = "Россия";
}
