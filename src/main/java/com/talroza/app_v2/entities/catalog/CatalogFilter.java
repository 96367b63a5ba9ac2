/*
 * Holds catalog filter state: two stacks of Filter entries, one for tags and one for categories,
 * plus a sort method.
 */
package com.talroza.app_v2.entities.catalog;

import com.talroza.app.entities.store.Filter;
import com.talroza.app_v2.ui.data.constants.SortMethod;

import java.util.Stack;

public class CatalogFilter  {
    private Stack<Filter> tagWithPath=new Stack<>();
    private Stack<Filter> categoryWithPath=new Stack<>();
    /**
     * Stays POPULAR until setSortMethod replaces it.
     */
    private SortMethod sortMethod = SortMethod.POPULAR;


    public SortMethod getSortMethod() {
        return sortMethod;
    }

    public void setSortMethod(SortMethod sortMethod) {
        this.sortMethod = sortMethod;
    }

    public void setTagWithPath(Stack<Filter> tagWithPath) {
        this.tagWithPath = tagWithPath;
    }

    /**
     * Returns the live stack, not a copy, so a caller's pushes or pops change this filter; the
     * setters replace the stack reference outright.
     */
    public Stack<Filter> getTagWithPath() {
        return tagWithPath;
    }

    public void setCategoryWithPath(Stack<Filter> categoryWithPath) {
        this.categoryWithPath = categoryWithPath;
    }

    public Stack<Filter> getCategoryWithPath() {
        return categoryWithPath;
    }

}
