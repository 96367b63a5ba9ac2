/*
 * Holds the string constant "one_size" as a size parameter.
 */
package com.talroza.app.objects.constants;

public interface SizeParams {
    String ONE_SIZE = "one_size";
}
