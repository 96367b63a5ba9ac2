/*
 * Base for the RecyclerView view holders below: it either wraps a given item view or inflates one
 * into the parent, and gives subclasses short access to its context, string resources and child
 * views. Subclasses look up their child views in their constructors and call setFullSpan there
 * when a row must stretch across every column of a staggered grid.
 */
package com.talroza.app_v2.ui.view_holders.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflating with attachToRoot false applies the parent's layout params while leaving it to the
     * RecyclerView to add the view.
     */
    public BaseViewHolder(LayoutInflater inflater, ViewGroup parent, @LayoutRes int itemView) {
        super(inflater.inflate(itemView, parent, false));
    }

    protected View getRootView() {
        return itemView;
    }

    /**
     * Has effect only under a StaggeredGridLayoutManager; with any other layout manager the params
     * are of another type and nothing changes.
     */
    protected void setFullSpan() {
        if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }

    protected Context getContext() {
        return getRootView().getContext();
    }

    protected String getString(@StringRes int resourceId) {
        return getContext().getString(resourceId);
    }

    protected String getString(@StringRes int resourceId, Object... formatArgs) {
        return getContext().getString(resourceId, formatArgs);
    }

    /**
     * T is inferred from the assignment, so a view of another type fails with ClassCastException
     * where the result is assigned.
     */
    protected final <T extends View> T findViewById(@IdRes int id) {
        return getRootView().findViewById(id);
    }

}
