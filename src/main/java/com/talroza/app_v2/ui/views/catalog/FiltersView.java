/*
 * Binds the catalog's filter bar: a sort button showing the current sort name, a filter button,
 * and a checkmark shown while category or tag filters are active. showFilters pushes a
 * CatalogFilter into the views. Button clicks go to a listener that is read at click time, so it
 * can be set, replaced or cleared after the handlers are attached.
 */
package com.talroza.app_v2.ui.views.catalog;

import android.view.View;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app_v2.entities.catalog.CatalogFilter;
import com.talroza.app_v2.ui.data.constants.SortMethod;
import com.talroza.app_v2.ui.data.constants.SortMethodValues;

public class FiltersView {

    private View rootView;
    private View filterButton;
    private View sortButton;
    private TextView sortText;
    private View checkmarkImage;
    private FiltersViewListener listener;

    public FiltersView(View rootView) {
        this.rootView = rootView;
        this.filterButton = rootView.findViewById(R.id.filter_button);
        this.sortButton = rootView.findViewById(R.id.sort_button);
        this.sortText = (TextView) rootView.findViewById(R.id.sort_text);
        this.checkmarkImage = rootView.findViewById(R.id.checkmark_image);
        // Starts hidden until showFilters reports an active category or tag filter.
        setCheckmarkImageVisibility(false);
    }

    public void setVisibility(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setListener(FiltersViewListener listener) {
        this.listener = listener;
        setListeners();
    }

    public void showFilters(CatalogFilter filter) {
        showSortMethod(filter.getSortMethod());
        showFiltersSelected(filter);
    }

    private void showFiltersSelected(CatalogFilter filter) {
        // An empty category path and an empty tag path mean no filter is chosen. If either one is
        // non-empty, the checkmark shows.
        boolean isVisible = !filter.getCategoryWithPath().isEmpty() || !filter.getTagWithPath().isEmpty();
        setCheckmarkImageVisibility(isVisible);
    }

    private void showSortMethod(SortMethod sortMethod) {
        // Maps the enum by constant name, so SortMethodValues needs a constant for every
        // SortMethod name. Otherwise Enum.valueOf throws IllegalArgumentException.
        SortMethodValues sortMethodValues = SortMethodValues.valueOf(sortMethod.name());
        sortText.setText(sortMethodValues.getDisplayName());
    }

    private void setCheckmarkImageVisibility(boolean visible) {
        checkmarkImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call replaces the buttons' previous click handlers, so calling setListener repeatedly
     * does not stack them.
     */
    private void setListeners() {
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }

                listener.onSortButtonClick();
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }

                listener.onFiltersButtonClick();
            }
        });
    }

    public interface FiltersViewListener {
        void onSortButtonClick();
        void onFiltersButtonClick();
    }
}
