/*
 * Shows a list of Size entries in a RecyclerView, one SizeViewHolder per row, and hands the one
 * OnActions callback given to the constructor to every row on bind.
 */
package com.talroza.app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.entities.reference.Size;
import com.talroza.app.view_holder.SizeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SizesAdapter extends RecyclerView.Adapter<SizeViewHolder> {

    private LayoutInflater inflater;
    private List<Size> items;
    private SizeViewHolder.OnActions onActions;

    public SizesAdapter(LayoutInflater inflater, SizeViewHolder.OnActions onActions) {
        this.onActions = onActions;
        this.inflater = inflater;
    }

    @Override
    public SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SizeViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(SizeViewHolder holder, int position) {
        holder.bind(items.get(position), onActions);
    }

    @Override
    public int getItemCount() {
        // Before the first setItems call, items is still null and the list shows no rows.
        return items != null ? items.size() : 0;
    }

    /**
     * Copies the given entries into a new list, so later changes to the caller's list do not reach
     * the adapter until setItems runs again; every row is then redrawn. A null argument throws at
     * addAll.
     */
    public void setItems(List<Size> list) {
        items = new ArrayList<>();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
