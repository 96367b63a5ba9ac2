/*
 * Has no state; its only member is an explicit no-argument constructor.
 */
package com.talroza.app.objects.product;

public class Loading {
    public Loading() {}
}
