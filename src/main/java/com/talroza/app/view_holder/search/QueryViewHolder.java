/*
 * Displays one stored search query as a text row and passes that query string to an OnActions
 * callback when the row is tapped.
 */
package com.talroza.app.view_holder.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.realm.realm_objects.search.SearchQueryRealm;

public class QueryViewHolder extends RecyclerView.ViewHolder {
    private TextView text;

    public QueryViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_query));
        text = itemView.findViewById(R.id.text);
    }

    /**
     * The query is read from item again at click time, so the callback gets what the item holds
     * when tapped. A null onActions means taps are ignored, and each bind replaces the previous
     * row listener.
     */
    public void bind(final SearchQueryRealm item, final OnActions onActions) {
        text.setText(item.getQuery());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActions != null) {
                    onActions.onQueryClick(item.getQuery());
                }
            }
        });
    }

    public interface OnActions {
        void onQueryClick(String query);
    }

}
