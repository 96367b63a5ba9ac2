/*
 * Integer codes 1 to 3 that tell the constructor versions apart.
 */
package com.talroza.app.entities.contstant;

public interface ConstructorType {

    int CONSTRUCTOR_V1 = 1;
    int CONSTRUCTOR_V2 = 2;
    int CONSTRUCTOR_V2_FOR_TEMPLATE_FROM_CATALOG = 3;
}
