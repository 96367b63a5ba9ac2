/*
 * Builds one selectable row per SortMethod constant, in declaration order, and only the constant
 * equal to the method in use is marked selected. A null method in use leaves every row unselected.
 */
package com.talroza.app_v2.ui.list.generator.catalog;

import com.talroza.app_v2.ui.data.constants.SortMethod;
import com.talroza.app_v2.ui.data.constants.SortMethodValues;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.data.entities.list.ListItemTypes;

import java.util.ArrayList;
import java.util.List;

public class SortMethodsListItemsGenerator {

    public List<ListItem> createSortMethodListItems(SortMethod sortMethodInUse) {
        List<ListItem> sortMethodListItems = new ArrayList<>();
        SortMethod[] sortMethods = SortMethod.values();
        for (SortMethod sortMethod : sortMethods) {
            // Enum constants are singletons, so == is a correct equality test here.
            boolean isSortMethodInUse = sortMethod == sortMethodInUse;
            ListItem sortMethodListItem = createSortMethodListItem(sortMethod, isSortMethodInUse);
            sortMethodListItems.add(sortMethodListItem);
        }

        return sortMethodListItems;
    }

    private ListItem createSortMethodListItem(SortMethod sortMethod, boolean isSelected) {
        ListItem listItem = new ListItem();
        // The row id is the constant name, which callers can map back with SortMethod.valueOf.
        listItem.setId(sortMethod.name());
        listItem.setType(ListItemTypes.ITEM);
        listItem.getSettings().setSelected(isSelected);
        // The display name is looked up by the same constant name. Each SortMethod needs a
        // SortMethodValues constant with an identical name, or valueOf throws
        // IllegalArgumentException.
        listItem.setName(SortMethodValues.valueOf(sortMethod.name()).getDisplayName());

        return listItem;
    }

}
