/*
 * Holds a list of designer items. The constructor and the setter store the given list reference
 * directly, so callers share that list.
 */
package com.talroza.app.objects;

import com.talroza.app.entities.designer.DesignerItem;

import java.util.ArrayList;

public class GroupItems {

    private ArrayList<DesignerItem> items;

    public GroupItems(ArrayList<DesignerItem> items) {
        this.items = items;
    }

    public ArrayList<DesignerItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<DesignerItem> items) {
        this.items = items;
    }
}
