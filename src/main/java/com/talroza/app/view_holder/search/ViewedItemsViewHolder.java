/*
 * Hosts a horizontal nested RecyclerView of viewed items inside one row of an outer list. The
 * inner layout manager and adapter are created once per holder in the constructor. Each bind only
 * hands the new item list and the ViewedItemViewHolder.OnActions callback to that same adapter, so
 * taps on inner items reach the caller's callback.
 */
package com.talroza.app.view_holder.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.adapters.store.search.ViewedItemsAdapter;
import com.talroza.app.core.App;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.realm.realm_objects.search.ViewedItem;

import java.util.List;

public class ViewedItemsViewHolder extends RecyclerView.ViewHolder {
    private ViewedItemsAdapter adapter;
    private RecyclerView list;

    public ViewedItemsViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_viewed_items));
        list = itemView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(App.getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new ViewedItemsAdapter();
        list.setAdapter(adapter);
    }

    public void bind(List<ViewedItem> items, ViewedItemViewHolder.OnActions onActions) {
        adapter.setItems(items);
        adapter.setOnActions(onActions);
    }

}
