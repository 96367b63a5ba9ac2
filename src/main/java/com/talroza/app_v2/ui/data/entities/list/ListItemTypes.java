/*
 * Declares the integer view types a list row can carry, numbered 0 to 13, with an IntDef
 * annotation that lets lint flag an int outside this set.
 */
package com.talroza.app_v2.ui.data.entities.list;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention keeps the annotation out of class files, so the check runs only at build time;
 * a new type needs both a constant and an entry in the IntDef list.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({ListItemTypes.SELECT, ListItemTypes.CHECKBOX , ListItemTypes.RADIO_BUTTON, ListItemTypes.RADIO_GROUP, ListItemTypes.LINK, ListItemTypes.BUTTON, ListItemTypes.HEADER,
        ListItemTypes.LIST, ListItemTypes.TEXT, ListItemTypes.INPUT_TEXT, ListItemTypes.SWITCH, ListItemTypes.ITEM, ListItemTypes.LOADER , ListItemTypes.SEARCH_SUGGESTION})
public @interface ListItemTypes {

    int SELECT = 0;
    int CHECKBOX = 1;
    int RADIO_BUTTON = 2;
    int RADIO_GROUP = 3;
    int LINK = 4;
    int BUTTON = 5;
    int HEADER = 6;
    int LIST = 7;
    int TEXT = 8;
    int INPUT_TEXT = 9;
    int SWITCH = 10;
    int ITEM = 11;
    int LOADER = 12;
    int SEARCH_SUGGESTION = 13;
}
