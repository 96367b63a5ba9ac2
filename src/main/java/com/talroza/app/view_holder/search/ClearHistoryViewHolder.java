/*
 * Shows a single tappable row from the item_clear_history layout and forwards the tap to an
 * OnActions callback; taps do nothing until bind is called, and also when the callback is null.
 */
package com.talroza.app.view_holder.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;

public class ClearHistoryViewHolder extends RecyclerView.ViewHolder {
    public ClearHistoryViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_clear_history));
    }

    /**
     * setOnClickListener replaces any earlier handler, so rebinding a recycled row never stacks
     * several clear actions.
     */
    public void bind(final OnActions onActions) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActions != null) {
                    onActions.onClearHistoryClick();
                }
            }
        });
    }

    public interface OnActions {
        void onClearHistoryClick();
    }

}
