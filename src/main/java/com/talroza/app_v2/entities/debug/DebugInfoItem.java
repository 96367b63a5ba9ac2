package com.talroza.app_v2.entities.debug;

/**
 * A row of the debug screen: a title and its value (either may be null).
 */
public class DebugInfoItem {

    private final String title;
    private final String value;

    public DebugInfoItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
