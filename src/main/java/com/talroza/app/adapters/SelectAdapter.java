/*
 * Shows selectable items under String headers in one list. getItemViewType tells the two apart by
 * class, and each kind gets its own holder. Only item rows receive the listener; headers just show
 * their text.
 */
package com.talroza.app.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.entities.select.SelectItem;
import com.talroza.app.view_holder.select.SelectHeaderViewHolder;
import com.talroza.app.view_holder.select.SelectViewHolder;

public class SelectAdapter extends AppAdapter<Object, RecyclerView.ViewHolder> {
    private final int ITEM = 0;
    private final int HEADER = 1;
    private SelectViewHolder.SelectItemListener listener;

    public void setListener(SelectViewHolder.SelectItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the inherited inflater field, which this class never sets itself.
        return viewType == ITEM ?
                new SelectViewHolder(inflater, parent) :
                new SelectHeaderViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        // The type is recomputed here from the item. Any element that is not a SelectItem is cast
        // to String, so the list must hold only SelectItems and Strings.
        if (getItemViewType(position) == ITEM) {
            ((SelectViewHolder) holder).bind((SelectItem) item, listener);
        } else {
            ((SelectHeaderViewHolder) holder).bind((String) item);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof SelectItem ? ITEM : HEADER;
    }
}
