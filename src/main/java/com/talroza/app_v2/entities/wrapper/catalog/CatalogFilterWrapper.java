/*
 * Turns the category path held by a catalog filter into one string of titles joined by a delimiter
 * the caller passes. It returns null when the path is empty.
 */
package com.talroza.app_v2.entities.wrapper.catalog;

import com.talroza.app.entities.store.Filter;
import com.talroza.app_v2.entities.catalog.CatalogFilter;

import java.util.Iterator;
import java.util.Stack;

public class CatalogFilterWrapper {

    private final CatalogFilter catalogFilter;

    public CatalogFilterWrapper(CatalogFilter catalogFilter) {
        this.catalogFilter = catalogFilter;
    }

    public String getCategoryFullPath(CharSequence delimiter) {
        Stack<Filter> categoryWithPath = catalogFilter.getCategoryWithPath();

        if (categoryWithPath.isEmpty()) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        Iterator<Filter> iterator = categoryWithPath.iterator();

        // A Stack iterates from bottom to top, so titles come out in the order they were pushed.
        // The delimiter goes only between titles, so "Men" and "Shirts" with " / " give "Men /
        // Shirts".
        while (true) {
            stringBuilder.append(iterator.next().getTitle());

            if (!iterator.hasNext()) {
                break;
            }

            stringBuilder.append(delimiter);
        }

        return stringBuilder.toString();

    }

}
