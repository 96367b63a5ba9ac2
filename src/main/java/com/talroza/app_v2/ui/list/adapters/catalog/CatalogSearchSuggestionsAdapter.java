/*
 * Shows search history, with its header, and search suggestions in one list, choosing a holder by
 * each ListItem's type. getItemViewType maps HEADER, ITEM and SEARCH_SUGGESTION items to three
 * view types. onCreateViewHolder builds the matching holder, and onBindViewHolder casts it back
 * and hands it the item and its listener. The three listeners live in fields set through setters
 * and are read on each bind.
 */
package com.talroza.app_v2.ui.list.adapters.catalog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.data.entities.list.ListItemTypes;
import com.talroza.app_v2.ui.list.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.ui.view_holders.catalog.SearchHistoryHeaderViewHolder;
import com.talroza.app_v2.ui.view_holders.catalog.SearchHistoryViewHolder;
import com.talroza.app_v2.ui.view_holders.catalog.SearchSuggestionViewHolder;

public class CatalogSearchSuggestionsAdapter extends BaseAdapter<ListItem, BaseViewHolder> {

    /**
     * These are the distinct values getItemViewType maps ListItemTypes to; -1 stands for any
     * unmapped type.
     */
    private static final int TYPE_HISTORY_HEADER = 0;
    private static final int TYPE_HISTORY = 1;
    private static final int TYPE_SUGGESTION = 2;

    private SearchSuggestionViewHolder.SearchSuggestionViewHolderListener suggestionViewHolderListener;
    private SearchHistoryHeaderViewHolder.SearchHistoryHeaderViewHolderListener searchHistoryHeaderListener;
    private SearchHistoryViewHolder.SearchHistoryViewHolderListener searchHistoryListener;

    public CatalogSearchSuggestionsAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SUGGESTION:
                return new SearchSuggestionViewHolder(getInflater(), parent);
            case TYPE_HISTORY:
                return new SearchHistoryViewHolder(getInflater(), parent);
            case TYPE_HISTORY_HEADER:
                return new SearchHistoryHeaderViewHolder(getInflater(), parent);
            default:
                // Reached when getItemViewType returned -1 for an unmapped list item type.
                throw getUnknownViewHolderTypeException();
        }
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        ListItem listItem = getItem(position);

        switch (holder.getItemViewType()) {
            case TYPE_SUGGESTION:
                ((SearchSuggestionViewHolder) holder).bind(listItem, this.suggestionViewHolderListener);
                break;
            case TYPE_HISTORY:
                ((SearchHistoryViewHolder) holder).bind(listItem, this.searchHistoryListener);
                break;
            case TYPE_HISTORY_HEADER:
                ((SearchHistoryHeaderViewHolder) holder).bind(this.searchHistoryHeaderListener);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = getItem(position).getType();
        // Maps the list item type to this adapter's view type
        switch (itemType) {
            case ListItemTypes.HEADER:
                return TYPE_HISTORY_HEADER;
            case ListItemTypes.ITEM:
                // Plain ITEM entries here are history rows; an ITEM at position 1 after a HEADER
                // at 0 gives view type 1 and a SearchHistoryViewHolder.
                return TYPE_HISTORY;
            case ListItemTypes.SEARCH_SUGGESTION:
                return TYPE_SUGGESTION;
            default:
                return -1;
        }
    }

    /**
     * The field is read in onBindViewHolder, so a listener set after rows are bound reaches only
     * rows bound later.
     */
    public void setSearchHistoryListener(SearchHistoryViewHolder.SearchHistoryViewHolderListener listener) {
        this.searchHistoryListener = listener;
    }

    public void setSearchHistoryHeaderListener(SearchHistoryHeaderViewHolder.SearchHistoryHeaderViewHolderListener listener) {
        this.searchHistoryHeaderListener = listener;
    }

    public void setSuggestionViewHolderListener(SearchSuggestionViewHolder.SearchSuggestionViewHolderListener listener) {
        this.suggestionViewHolderListener = listener;
    }
}
