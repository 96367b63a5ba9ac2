/*
 * Top-level catalog of designer groups and items. fill resolves each group's item ids against the
 * shared items list and then drops every group left without items.
 */
package com.talroza.app.entities.designer;

import com.talroza.app.entities.reference.ReferenceHashMap;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductsData {

    private List<DesignerGroup> groups;
    private List<DesignerItem> items;



    public List<DesignerGroup> getGroups() {
        return groups;
    }

    public List<DesignerItem> getItems() {
        return items;
    }

    public void setGroups(List<DesignerGroup> groups) {
        this.groups = groups;
    }

    public void setItems(List<DesignerItem> items) {
        this.items = items;
    }

    public void fill(ReferenceHashMap referenceHashMap){
        // Every group receives the same full items list, so an item that appears in several groups
        // is filled once per group.
        for (DesignerGroup g : groups)
            g.fill(items, referenceHashMap);

        // drop groups that ended up without items
        Set<DesignerGroup> set = new HashSet<>();
        // A group whose resolved list is null or empty is collected here and removed after the
        // loop, which avoids ConcurrentModificationException.
        for (DesignerGroup designerGroup : groups) {
            if (designerGroup.getDesignerItems() != null && !designerGroup.getDesignerItems().isEmpty()) continue;
            set.add(designerGroup);
        }
        groups.removeAll(set);
    }
}
