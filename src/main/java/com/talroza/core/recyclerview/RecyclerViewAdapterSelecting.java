/*
 * Keeps the set of selected item positions for a RecyclerView adapter and shows it on item views
 * through View.setSelected. Each change to the set asks the adapter to rebind the changed item,
 * and then tells every registered listener the new state. For the change to reach the view, the
 * adapter's onBindViewHolder must call this class's onBindViewHolder.
 */
package com.talroza.core.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RecyclerViewAdapterSelecting {
    private static final String LOG_TAG = "RecyclerViewAdapterSelecting";
    private static final boolean DEBUG = false;

    public interface OnItemSelectedStateChangeListener {
        public void onRecyclerViewItemSelectedStateChanged(RecyclerView.Adapter<?> adapter, int position, boolean isSelected);
    }

    private RecyclerView.Adapter<?> mAdapter;
    private Set<Integer> mSelectedItemsPositions;

    private List<OnItemSelectedStateChangeListener> mOnItemSelectedStateChangeListeners;

    public RecyclerViewAdapterSelecting(RecyclerView.Adapter<?> adapter) {
        mAdapter = adapter;
        mSelectedItemsPositions = new HashSet<>();
        mOnItemSelectedStateChangeListeners = new ArrayList<>();
    }

    /**
     * Called from the adapter's bind for each item, so rebinds triggered by notifyItemChanged
     * apply the selected flag that selector drawables and state lists read.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isSelected = isItemSelected(position);
        holder.itemView.setSelected(isSelected);
    }

    public boolean isItemSelected(int position) {
        return mSelectedItemsPositions.contains(position);
    }

    public void setItemSelected(int position, boolean isSelected) {
        // Does nothing when the state already matches, so a repeated call sends no rebind or
        // callback. For example, selecting position 4 twice notifies once.
        if (isSelected != isItemSelected(position)) {
            if (isSelected) {
                mSelectedItemsPositions.add(position);
            } else {
                mSelectedItemsPositions.remove(position);
            }

            mAdapter.notifyItemChanged(position);
            notifyItemSelectedStateChanged(position, isSelected);
        }
    }

    public void toogleItemSelection(int position) {
        setItemSelected(position, !isItemSelected(position));
    }

    public int getSelectedItemsCount() {
        return mSelectedItemsPositions.size();
    }

    public void clearSelection() {
        // The positions are copied before clearing, so listeners called below already see an empty
        // selection. For instance, getSelectedItemsCount returns 0 during those callbacks.
        Set<Integer> lastSelectedItems = new HashSet<>(mSelectedItemsPositions);
        mSelectedItemsPositions.clear();
        for (Integer position : lastSelectedItems) {
            mAdapter.notifyItemChanged(position);
            notifyItemSelectedStateChanged(position, false);
        }
    }

    public void selectAllItems() {
        final int itemCount = mAdapter.getItemCount();
        // Only positions not yet selected are changed and reported. With 3 items and position 1
        // already selected, positions 0 and 2 are added and notified, and 1 is left alone.
        for (int i = 0; i < itemCount; i++) {
            if (!mSelectedItemsPositions.contains(i)) {
                mSelectedItemsPositions.add(i);
                mAdapter.notifyItemChanged(i);
                notifyItemSelectedStateChanged(i, true);
            }
        }
    }

    // Getters
    public Set<Integer> getSelectedItemsPositions() {
        // Returns the live set, not a copy, so changes made through it skip the rebind and
        // listener calls.
        return mSelectedItemsPositions;
    }

    // Setters
    public void addOnItemSelectedStateChangeListener(OnItemSelectedStateChangeListener listener) {
        mOnItemSelectedStateChangeListeners.add(listener);
    }

    public void removeOnItemSelectedStateChangeListener(OnItemSelectedStateChangeListener listener) {
        mOnItemSelectedStateChangeListeners.remove(listener);
    }

    // Notify methods
    private void notifyItemSelectedStateChanged(int position, boolean isSelected) {
        for (OnItemSelectedStateChangeListener listener : mOnItemSelectedStateChangeListeners) {
            listener.onRecyclerViewItemSelectedStateChanged(mAdapter, position, isSelected);
        }
    }
}
