/*
 * Holds a non-clickable header row from item_filter_title whose only content is a text title set
 * on each bind.
 */
package com.talroza.app.view_holder.delivery;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;

public class FilterTitleViewHolder extends RecyclerView.ViewHolder {

    private TextView title;

    public FilterTitleViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_filter_title));
        title = itemView.findViewById(R.id.title);
    }

    /**
     * The caller supplies the final display string; nothing is formatted here.
     */
    public void bind(String item) {
        title.setText(item);
    }
}
