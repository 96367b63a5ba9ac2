/*
 * Integer codes for product state: OVER is 0 and MORE is 1.
 */
package com.talroza.app.objects.constants;

public interface ProductStateType {
    int OVER = 0;
    int MORE = 1;
}
