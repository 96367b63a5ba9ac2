/*
 * RecyclerView adapter base that holds a list of items and a layout inflater from ViewHelper;
 * setItems copies the list and redraws everything, while addItems appends and notifies only the
 * inserted range.
 */
package com.talroza.app.app;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.helpers.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class AppAdapter<O, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected List<O> items;
    protected LayoutInflater inflater;

    public AppAdapter() {
        this.inflater = ViewHelper.getInflater();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items != null ? items.size() : 0;
    }

    public void setItems(List<O> items) {
        if (items != null) {
            // Copied into a new list, so later changes to the caller's list do not reach the
            // adapter.
            this.items = new ArrayList<>();
            this.items.addAll(items);
        } else {
            this.items = null;
        }
        notifyDataSetChanged();
    }

    public void addItems(List<O> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Start position is taken before appending: 5 existing items plus 3 new gives
        // notifyItemRangeInserted(5, 3).
        final int nowItems = this.items.size();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyItemRangeInserted(nowItems, items != null ? items.size() : 0);
    }

    protected O getItem(final int position) {
        // Callers must pass a position below getItemCount.
        return items.get(position);
    }
}
