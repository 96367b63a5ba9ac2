/*
 * A Gson wrapper whose single field reads the help groups from the upper-case JSON key LIST.
 */
package com.talroza.app.entities.help;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpsData {
    @SerializedName("LIST")
    private List<HelpsGroup> helpsGroups;

    public List<HelpsGroup> getHelpsGroups() {
        return helpsGroups;
    }

    public void setHelpsGroups(List<HelpsGroup> helpsGroups) {
        this.helpsGroups = helpsGroups;
    }
}
