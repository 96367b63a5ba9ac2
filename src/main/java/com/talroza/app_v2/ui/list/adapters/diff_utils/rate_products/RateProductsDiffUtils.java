/*
 * Tells DiffUtil how a list of CartItem rows changed, matching rows by CartItem id and treating a
 * null list as having zero rows. The content check reuses the identity check, so a row whose id is
 * unchanged is never reported as changed.
 */
package com.talroza.app_v2.ui.list.adapters.diff_utils.rate_products;

import androidx.recyclerview.widget.DiffUtil;

import com.talroza.app.entities.CartItem;

import java.util.List;

public class RateProductsDiffUtils extends DiffUtil.Callback {
    private List<? extends CartItem> oldList;
    private List<? extends CartItem> newList;

    public RateProductsDiffUtils(List<? extends CartItem> oldList, List<? extends CartItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return getListSize(oldList);
    }

    @Override
    public int getNewListSize() {
        return getListSize(newList);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        CartItem oldItem = oldList.get(oldItemPosition);
        CartItem newItem = newList.get(newItemPosition);
        return areItemsTheSame(oldItem,
                               newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Content is never compared separately, so two items with the same id count as unchanged
        // even if other fields differ, and no change rebind is issued for them.
        return areItemsTheSame(oldItemPosition,
                               newItemPosition);
    }

    private boolean areItemsTheSame(CartItem oldItem, CartItem newItem) {
        // The same reference, including both being null, counts as a match; a single null never
        // matches.
        if (oldItem == newItem) {
            return true;
        } else if (oldItem == null || newItem == null) {
            return false;
        } else if (oldItem.getId() != newItem.getId()) {
            return false;
        }
        return true;
    }

    private int getListSize(List<?> data) {
        return data == null ? 0 : data.size();
    }
}
