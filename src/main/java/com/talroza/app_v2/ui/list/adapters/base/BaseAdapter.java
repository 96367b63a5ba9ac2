/*
 * Base RecyclerView adapter that keeps the item list and the inflater, while subclasses create and
 * bind view holders. Its helpers add items, replace the whole list, replace or insert a single
 * item by view type, and remove items by view type. Each change is followed by the matching notify
 * call, so the RecyclerView stays in step with the list.
 */
package com.talroza.app_v2.ui.list.adapters.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<ItemClass, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected static final int NOT_FOUND = -1;
    private List<ItemClass> items = new ArrayList<>();
    private LayoutInflater inflater;

    public BaseAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(VH holder, int position);

    @Override
    public int getItemCount() {
        // Returns 0 for a null list rather than throwing.
        return (items != null) ? items.size() : 0;
    }

    public void addItems(List<? extends ItemClass> itemList) {
        int currentItemCount = getItemCount();

        items.addAll(itemList);

        // The inserted range starts at the old count. For example, 4 items plus 2 new ones gives
        // notifyItemRangeInserted(4, 2).
        notifyItemRangeInserted(currentItemCount, itemList.size());
    }

    protected IllegalArgumentException getUnknownViewHolderTypeException() {
        return new IllegalArgumentException("Unknown ViewHolder Type!");
    }

    protected List<ItemClass> getItems() {
        return items;
    }

    public void setItems(List<? extends ItemClass> items) {
        // Copying into a fresh list means later changes to the caller's list do not alter the
        // adapter's contents.
        this.items = new ArrayList<>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    protected LayoutInflater getInflater() {
        return inflater;
    }

    protected ItemClass getItem(int itemPosition) {
        return getItems().get(itemPosition);
    }

    protected void setItem(ItemClass item, int itemPosition, int viewType) {
        // Item is already in list
        if (getItemCount() > itemPosition && getItemViewType(itemPosition) == viewType) {
            getItems().set(itemPosition, item);
            notifyItemChanged(itemPosition, item);

        } else {
            // Insert new item
            itemPosition = itemPosition <= getItemCount() ? itemPosition : getItemCount();

            getItems().add(itemPosition, item);
            notifyItemInserted(itemPosition);
        }
    }

    protected int getFirstItemPosition(Integer viewType) {
        for (int i = 0; i < getItemCount(); i++) {
            // viewType is an Integer unboxed for this comparison, so a null viewType throws
            // NullPointerException.
            if (getItemViewType(i) == viewType) {
                return i;
            }
        }
        return NOT_FOUND;
    }

    protected void removeItem(int viewType) {
        int itemPosition = getFirstItemPosition(viewType);
        if (itemPosition == NOT_FOUND) {
            return;
        }

        getItems().remove(itemPosition);
        notifyItemRangeRemoved(itemPosition, 1);
    }

    protected void removeItems(Integer... viewTypes) {
        // Iterating backwards means a removal never shifts indices that are still to be checked.
        // The break stops testing further types for an index that was just removed.
        for (int i = getItemCount() - 1; i >= 0; i--) {
            for (Integer viewType : viewTypes) {
                if (getItemViewType(i) == viewType) {
                    getItems().remove(i);
                    break;
                }
            }
        }

        // A full refresh is sent after the batch, even when nothing was removed.
        notifyDataSetChanged();
    }

}
