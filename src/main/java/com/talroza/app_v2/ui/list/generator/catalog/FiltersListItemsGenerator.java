/*
 * Builds the rows of the filter screen. There are two filter-type rows, tag then category, and
 * each is selected when its path stack is non-empty. There is also one row per available filter,
 * selected when its id appears in the selected stack. A selected stack is read as a path from the
 * bottom, the first pushed filter, to the deepest choice. A selected row's hint is the title of
 * the next filter along that path. If it is the deepest filter and has children, the hint is the
 * "all" string. Matching always compares ids with Objects.equals, never object identity.
 */
package com.talroza.app_v2.ui.list.generator.catalog;

import com.talroza.app.R;
import com.talroza.app.entities.store.Filter;
import com.talroza.app_v2.ui.data.constants.FilterType;
import com.talroza.app_v2.ui.data.constants.FilterTypeValues;
import com.talroza.app_v2.ui.data.entities.list.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.ui.data.entities.list.ListItemTypes;

public class FiltersListItemsGenerator {

    public List<ListItem> createFilterTypeListItems(Stack<Filter> categoryPath, Stack<Filter> tagsHierarchyPath) {
        List<ListItem> filterTypeListItems = new ArrayList<>();
        // Tag is added first, so it comes before category in the returned list.
        boolean isTagFilterTypeSelected = !tagsHierarchyPath.isEmpty();
        ListItem tagFilterTypeListItem = createFilterTypeListItem(FilterType.TAG.name(), isTagFilterTypeSelected);
        filterTypeListItems.add(tagFilterTypeListItem);
        boolean isCategoryFilterTypeSelected = !categoryPath.isEmpty();
        ListItem categoryFilterTypeListItem = createFilterTypeListItem(FilterType.CATEGORY.name(), isCategoryFilterTypeSelected);
        filterTypeListItems.add(categoryFilterTypeListItem);

        return filterTypeListItems;
    }

    public List<ListItem> createFilterListItems(List<Filter> filters, Stack<Filter> selectedFilters) {
        List<ListItem> filterListItems = new ArrayList<>();
        for (Filter filter : filters) {
            // Each filter triggers a scan of the whole stack, so the cost is the filter count
            // times the stack depth.
            boolean isFilterSelected = stackContainFilter(selectedFilters, filter);
            String hint = getHintForFilter(selectedFilters, filter, isFilterSelected);
            ListItem filterListItem = createFilterListItem(filter, hint, isFilterSelected);
            filterListItems.add(filterListItem);
        }

        return filterListItems;
    }

    private ListItem createFilterTypeListItem(String type, boolean isSelected) {
        ListItem listItem = new ListItem();
        // type must be a constant name that FilterTypeValues also declares, or valueOf throws
        // IllegalArgumentException.
        listItem.setName(FilterTypeValues.valueOf(type).getDisplayNameText());
        listItem.setId(type);
        listItem.getSettings().setSelected(isSelected);
        listItem.setType(ListItemTypes.ITEM);

        return listItem;
    }

    private ListItem createFilterListItem(Filter filter, String hint, boolean isSelected) {
        ListItem listItem = new ListItem();
        listItem.setId(filter.getId());
        listItem.setName(filter.getTitle());
        listItem.setValue(filter);
        listItem.setHint(hint);
        listItem.getSettings().setSelected(isSelected);
        listItem.setType(ListItemTypes.ITEM);

        return listItem;
    }

    /**
     * Example: with the stack [Clothes, Shoes, Boots], Clothes gets the hint "Shoes" and Shoes
     * gets "Boots". Boots gets the "all" string if it has children and null otherwise. Unselected
     * filters always get null.
     */
    private String getHintForFilter(Stack<Filter> filters, Filter filter, boolean isFilterSelected) {
        String hint = null;
        if (isFilterSelected) {
            Integer filterPosition = searchFilterPositionInStack(filters, filter);
            // After a positive selection check this cannot be null, because both scans use the
            // same stack and the same id comparison.
            if (filterPosition != null) {
                if (filterPosition == filters.size() - 1) {
                    hint = getHintForLastSelectedFilter(filter);
                } else {
                    // filterPosition is below size - 1 here, so filterPosition + 1 is a valid
                    // index.
                    Filter nextFilter = filters.get(filterPosition + 1);
                    hint = nextFilter.getTitle();
                }
            }
        }

        return hint;
    }

    private String getHintForLastSelectedFilter(Filter filter) {
        String hint = null;
        if (filter.hasChildren()) {
            hint = ResourcesHelper.getString(R.string.all);
        }

        return hint;
    }

    /**
     * Iterating a Stack goes from bottom to top, and the loop returns on the first id match.
     */
    private boolean stackContainFilter(Stack<Filter> stack, Filter filter) {
        for (Filter filterFromStack : stack) {
            if (Objects.equals(filter.getId(), filterFromStack.getId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Index 0 is the bottom, the first filter pushed, which is why position + 1 is the next deeper
     * filter in the path.
     */
    private Integer searchFilterPositionInStack(Stack<Filter> stack, Filter filter) {
        for (int i = 0; i < stack.size(); i++)  {
            Filter filterFromStack = stack.get(i);
            if (Objects.equals(filter.getId(), filterFromStack.getId())) {
                return i;
            }
        }

        return null;
    }

}
