/*
 * Shows a header row in a select list. The root of the inflated item_catalog_header is itself the
 * TextView, so the constructor casts itemView instead of looking up a child.
 */
package com.talroza.app.view_holder.select;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;

public class SelectHeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView name;

    public SelectHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_catalog_header));
        // A layout whose root is not a TextView makes this cast throw ClassCastException.
        name = (TextView) itemView;
    }

    public void bind(String title) {
        name.setText(title);
    }
}
