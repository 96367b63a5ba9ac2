/*
 * Builds a display tree from a Filter hierarchy, with one node per filter, by recursing in init. A
 * filter that has children gets an extra first child standing for the filter itself, titled from
 * levels[level + 1], followed by one node per child. That extra node is built with addSubFolder
 * true, so it gets no children of its own. Each node is marked selected when its filter id matches
 * the category or the tag currently selected in DataHolder.
 */
package com.talroza.app.entities.store;

import com.talroza.app.data.DataHolder;
import com.talroza.design.TreeNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterTreeNode implements TreeNode, Serializable {
    private String title;
    private ArrayList<FilterTreeNode> children;
    private boolean isSelected;

    public FilterTreeNode(Filter filter, String[] levels, int level) {
        init(filter, null, false, levels, level);
    }

    public FilterTreeNode(Filter filter, String specialName, String[] levels, int level) {
        init(filter, specialName, false, levels, level);
    }

    public FilterTreeNode(Filter filter, String specialName, boolean addSubFolder, String[] levels, int level) {
        init(filter, specialName, addSubFolder, levels, level);
    }

    private void init(Filter filter, String specialName, boolean addSubFolder, String[] levels, int level) {
        if (!addSubFolder && filter != null) {
            List<Filter> filterChilds = filter.getChildren();
            if (filterChilds != null && !filterChilds.isEmpty()) {
                children = new ArrayList<>(filterChilds.size() + 1);

                // levels needs an entry at level + 1 for every nesting depth that has children,
                // otherwise this throws ArrayIndexOutOfBoundsException. When levels is null, the
                // extra node's title falls back to the filter's own title.
                if (levels != null) {
                    children.add(new FilterTreeNode(filter, levels[level + 1], true, levels, level + 1));
                } else {
                    children.add(new FilterTreeNode(filter, null, true, levels, level + 1));
                }

                for (Filter child : filterChilds) {
                    children.add(new FilterTreeNode(child, levels, level + 1));
                }
            } else {
                // A leaf filter gets null children rather than an empty list, and so does an extra
                // node built with addSubFolder.
                children = null;
            }
        }

        if (specialName == null && filter != null) {
            title = filter.getTitle();
        } else {
            title = specialName;
        }

        if (filter != null) {
            String id = filter.getId();

            Filter categoryFilter = DataHolder.getInstance().getSelectedCategory();
            Filter tagFilter = DataHolder.getInstance().getSelectedTag();
            isSelected = (categoryFilter != null && categoryFilter.getId().equals(id)) || (tagFilter != null && tagFilter.getId().equals(id));
        } else {
            isSelected = false;
        }
    }

    @Override
    public ArrayList<FilterTreeNode> getChilds() {
        return children;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public String toString() {
        return title;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
