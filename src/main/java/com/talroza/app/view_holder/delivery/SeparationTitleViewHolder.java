/*
 * Holds a non-clickable section title row from item_separation_title, built the same way as
 * FilterTitleViewHolder but with its own layout.
 */
package com.talroza.app.view_holder.delivery;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;

public class SeparationTitleViewHolder extends RecyclerView.ViewHolder {

    private TextView title;

    public SeparationTitleViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_separation_title));
        title = itemView.findViewById(R.id.title);
    }

    /**
     * Each bind overwrites the title text, so recycled rows never keep a previous section's label.
     */
    public void bind(String item) {
        title.setText(item);
    }
}
