/*
 * The full-width header of the search history list, with a button that asks the listener to clear
 * all history entries.
 */
package com.talroza.app_v2.ui.view_holders.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talroza.app.R;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class SearchHistoryHeaderViewHolder extends BaseViewHolder {

    private View clearButton;
    private SearchHistoryHeaderViewHolderListener listener;

    public SearchHistoryHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_search_history_header);

        clearButton = itemView.findViewById(R.id.clear_button);

        setFullSpan();
    }

    public void bind(SearchHistoryHeaderViewHolderListener listener) {
        this.listener = listener;

        setListeners();
    }

    /**
     * The handler reads the listener field at tap time, so a null listener makes the tap do
     * nothing.
     */
    private void setListeners() {
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener == null) {
                    return;
                }

                listener.onClearAllHistoryButtonClicked();
            }
        });
    }

    public interface SearchHistoryHeaderViewHolderListener {
        void onClearAllHistoryButtonClicked();
    }

}
