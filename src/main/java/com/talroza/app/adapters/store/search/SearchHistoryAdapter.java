/*
 * Shows a mixed search-history list in a RecyclerView, where the Java type of each item picks its
 * row: a String becomes a title row, a SearchQueryRealm a query row, a List a row of viewed items,
 * and anything else a clear-history row. getItemViewType classifies each item, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder casts the item back and passes it the listener
 * taken from the hosting fragment by setListeners.
 */
package com.talroza.app.adapters.store.search;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.realm.realm_objects.search.SearchQueryRealm;
import com.talroza.app.view_holder.search.ClearHistoryViewHolder;
import com.talroza.app.view_holder.search.QueryViewHolder;
import com.talroza.app.view_holder.search.TitleViewHolder;
import com.talroza.app.view_holder.search.ViewedItemViewHolder;
import com.talroza.app.view_holder.search.ViewedItemsViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends AppAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * View-type codes; getItemViewType and both switch statements must agree on these values.
     */
    private final int TITLE = 0;
    private final int QUERY = 1;
    private final int HISTORY = 2;
    private final int CLEAR_HISTORY = 3;

    private ClearHistoryViewHolder.OnActions clearHistory;
    private ViewedItemViewHolder.OnActions viewedItem;
    private QueryViewHolder.OnActions query;

    /**
     * The fragment must implement all three OnActions interfaces or a cast throws
     * ClassCastException; rows bound before this call receive null listeners.
     */
    public void setListeners(Fragment fragment) {
        clearHistory = (ClearHistoryViewHolder.OnActions) fragment;
        viewedItem = (ViewedItemViewHolder.OnActions) fragment;
        query = (QueryViewHolder.OnActions) fragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TITLE:
                return new TitleViewHolder(inflater, parent);
            case QUERY:
                return new QueryViewHolder(inflater, parent);
            case HISTORY:
                return new ViewedItemsViewHolder(inflater, parent);
            // Also reached for CLEAR_HISTORY and any unknown code.
            default:
                return new ClearHistoryViewHolder(inflater, parent);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);

        // Recomputes the view type from the item, so the cast below matches the holder built for
        // that type.
        switch (getItemViewType(position)) {
            case TITLE:
                ((TitleViewHolder) holder).bind((String) item);
                break;
            case QUERY:
                ((QueryViewHolder) holder).bind((SearchQueryRealm) item, query);
                break;
            case HISTORY:
                ((ViewedItemsViewHolder) holder).bind((List) item, viewedItem);
                break;
            case CLEAR_HISTORY:
                ((ClearHistoryViewHolder) holder).bind(clearHistory);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);

        // Fallback when no check matches, so a null or unrecognised item becomes a clear-history
        // row.
        int viewType = CLEAR_HISTORY;

        if (item instanceof SearchQueryRealm) {
            viewType = QUERY;
        } else if (item instanceof List) {
            viewType = HISTORY;
        } else if (item instanceof String) {
            viewType = TITLE;
        }

        return viewType;
    }
}
