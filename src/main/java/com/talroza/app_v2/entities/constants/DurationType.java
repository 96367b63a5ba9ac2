/*
 * String constants naming the hour, day and week duration units.
 */
package com.talroza.app_v2.entities.constants;

public interface DurationType {
    String HOUR = "hour";
    String DAY = "day";
    String WEEK = "week";
}
