/*
 * Holds a plain section-title row. bind only sets the given string on the title TextView, which
 * the constructor looks up once, so nothing else needs resetting when the row is recycled.
 */
package com.talroza.app.view_holder.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    private TextView text;

    public TitleViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_title));
        text = itemView.findViewById(R.id.title);
    }

    public void bind(String item) {
        text.setText(item);
    }
}
