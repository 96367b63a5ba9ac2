/*
 * Integer codes for delivery type: SERVICE is 1 and OTHER is 0.
 */
package com.talroza.app.objects.constants;

public interface OrderDeliveryType {
    int SERVICE = 1;
    int OTHER = 0;
}
