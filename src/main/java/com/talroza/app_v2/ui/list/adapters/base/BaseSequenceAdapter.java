package com.talroza.app_v2.ui.list.adapters.base;

import android.view.LayoutInflater;

import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

import java.util.List;

/**
 * Keeps items grouped in sections by view type, in the order getTypeSequence gives. Each setter
 * names the section its items go to and places them there, whatever else the list holds. An
 * item whose view type is not in the sequence counts as lying before every section.
 */
public abstract class BaseSequenceAdapter<ItemClass, VH extends BaseViewHolder> extends BaseAdapter<ItemClass, VH> {

    public BaseSequenceAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * The view types in screen order, top to bottom.
     */
    protected abstract int[] getTypeSequence();

    /**
     * Replaces the first item of the section, or inserts the item where the section belongs when
     * the section is empty.
     */
    protected void setItem(ItemClass item, int viewType) {
        int position = getFirstItemPosition(viewType);
        if (position == NOT_FOUND) {
            position = getSectionEndPosition(viewType);
        }
        setItem(item, position, viewType);
    }

    /**
     * Replaces the whole section with the given items.
     */
    protected void setItems(List<? extends ItemClass> items, int viewType) {
        removeSection(viewType);
        addItems(items, viewType);
    }

    /**
     * Appends the items at the end of the section (after the items it already holds). The items
     * may be of other view types too: they are inserted together as one block.
     */
    protected void addItems(List<? extends ItemClass> items, int viewType) {
        int position = getSectionEndPosition(viewType);
        getItems().addAll(position, items);
        notifyItemRangeInserted(position, items.size());
    }

    /**
     * The position right after the last item whose section comes no later than viewType's, that
     * is where a new item of viewType goes.
     */
    private int getSectionEndPosition(int viewType) {
        int sectionIndex = getSequenceIndex(viewType);
        for (int i = 0; i < getItemCount(); i++) {
            if (getSequenceIndex(getItemViewType(i)) > sectionIndex) {
                return i;
            }
        }
        return getItemCount();
    }

    private void removeSection(int viewType) {
        for (int i = getItemCount() - 1; i >= 0; i--) {
            if (getItemViewType(i) == viewType) {
                getItems().remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    private int getSequenceIndex(int viewType) {
        int[] sequence = getTypeSequence();
        for (int i = 0; i < sequence.length; i++) {
            if (sequence[i] == viewType) {
                return i;
            }
        }
        return -1;
    }
}
