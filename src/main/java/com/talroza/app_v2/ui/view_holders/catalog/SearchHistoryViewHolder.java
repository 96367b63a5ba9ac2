/*
 * A full-width row for one search history entry: it shows the entry's name and an optional top
 * separator, and has two tap targets. A tap on the remove button asks the listener to remove the
 * entry, and a tap elsewhere on the row reports the entry as chosen. Both handlers pass the
 * ListItem from the latest bind.
 */
package com.talroza.app_v2.ui.view_holders.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class SearchHistoryViewHolder extends BaseViewHolder {

    private View removeButton;
    private View separationView;
    private TextView nameText;
    private SearchHistoryViewHolderListener listener;
    private ListItem listItem;

    public SearchHistoryViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_search_history);

        nameText = itemView.findViewById(R.id.name_text);
        removeButton = itemView.findViewById(R.id.remove_button);
        separationView = itemView.findViewById(R.id.separation_view);

        setFullSpan();
    }

    public void bind(ListItem listItem, SearchHistoryViewHolderListener listener) {
        this.listItem = listItem;
        this.listener = listener;

        showName();
        showSeparation();

        setListeners();
    }

    /**
     * The separator follows the item's isTopDividerShown setting.
     */
    private void showSeparation() {
        boolean topShown = listItem.getSettings().isTopDividerShown();

        setSeparationViewVisibility(topShown);
    }

    private void setSeparationViewVisibility(boolean visible) {
        // INVISIBLE rather than GONE, so the row keeps the same height whether or not the
        // separator shows.
        separationView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void showName() {
        String name = listItem.getName();

        nameText.setText(name);
    }

    /**
     * The remove button has its own click handler, so taps on it are handled by that button and do
     * not reach the row's handler.
     */
    private void setListeners() {
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener == null) {
                    return;
                }

                listener.onRemoveSearchHistoryItemButtonClicked(listItem);
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener == null) {
                    return;
                }

                listener.onSearchHistoryItemClicked(listItem);
            }
        });
    }

    public interface SearchHistoryViewHolderListener {
        void onRemoveSearchHistoryItemButtonClicked(ListItem listItem);
        void onSearchHistoryItemClicked(ListItem listItem);
    }
}
