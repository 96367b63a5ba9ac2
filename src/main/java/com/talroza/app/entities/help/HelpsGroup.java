package com.talroza.app.entities.help;

import java.util.List;

/**
 * A titled group of the help list. The keys inside the help JSON cannot be seen in the code (only
 * the outer "LIST" of HelpsData); they take the snake_case field names: name, helps.
 */
public class HelpsGroup {

    private String name;
    private List<HelpItem> helps;

    public String getName() {
        return name;
    }

    public List<HelpItem> getHelps() {
        return helps;
    }
}
