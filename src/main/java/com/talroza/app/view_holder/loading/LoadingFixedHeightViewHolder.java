/*
 * Loading row whose height is set to the full window height, read from the parent's context, after
 * the base class has inflated the loading layout.
 */
package com.talroza.app.view_holder.loading;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.Utils;

public class LoadingFixedHeightViewHolder extends LoadingViewHolder {

    public LoadingFixedHeightViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);

        // The cast needs the inflated view to already carry RecyclerView layout params, which are
        // then changed and reapplied.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.height = Utils.getWindowHeight(parent.getContext());
        itemView.setLayoutParams(params);
    }
}
