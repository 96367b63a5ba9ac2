/*
 * Cuts a double down to a given number of decimal places by scaling, truncating and scaling back.
 */
package com.talroza.app_v2.constructor.helpers;

public final class MathHelper {
    private MathHelper(){
    }

    public static double setPrecisionOfNumber(double number, double precision){
        double powerOfTen = (long) Math.pow(10, precision);
        // Truncates toward zero: 3.14159 with precision 2 gives 314.159, then 314, then 3.14;
        // -2.567 gives -2.56.
        return ((long) (number * powerOfTen)) * 1D / powerOfTen;
    }
}
