/*
 * Wraps the catalog's empty-state layout. It toggles the layout's visibility and routes clicks on
 * its create-item and go-to-catalog buttons to a single listener.
 */
package com.talroza.app_v2.ui.views.catalog;

import android.view.View;

import com.talroza.app.R;

public class EmptyView {

    private View rootView;

    private View createItemButton;
    private View goToCatalogButton;

    public EmptyView(View rootView) {
        this.rootView = rootView;
        this.createItemButton = rootView.findViewById(R.id.create_item_button);
        this.goToCatalogButton = rootView.findViewById(R.id.go_to_catalog_button);
    }

    public void setVisibility(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setListener(final EmptyViewListener listener) {
        // A null listener leaves any click handlers set by an earlier call in place rather than
        // clearing them.
        if (listener == null) {
            return;
        }

        createItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCreateItemButtonClicked();
            }
        });

        goToCatalogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGoToCatalogButtonClicked();
            }
        });
    }

    /**
     * Receives one callback per button. Both are wired only when setListener gets a non-null
     * listener.
     */
    public interface EmptyViewListener {
        void onCreateItemButtonClicked();
        void onGoToCatalogButtonClicked();
    }
}
