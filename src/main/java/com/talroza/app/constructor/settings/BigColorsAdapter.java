/*
 * Shows an array of Color items in a RecyclerView, creating every row as a ColorViewHolder with
 * the item_color_40 layout. Binding passes each color and whether its position equals the
 * adapter's last selected position.
 */
package com.talroza.app.constructor.settings;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.constructor.adapters.ActionsAdapter;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.view_holder.ColorViewHolder;

public class BigColorsAdapter extends ActionsAdapter<Color> {
    public BigColorsAdapter(Activity activity, Color[] items, OnActionClickListener<Color> listener) {
        super(activity, items, listener);
    }

    @Override
    public int getLayoutId() {
        // onCreateViewHolder inflates its own layout and never reads this value.
        return 0;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(getInflater(), viewGroup, R.layout.item_color_40);
    }

    /**
     * The cast holds because onCreateViewHolder always creates a ColorViewHolder; only the row at
     * getLastSelected is bound as selected.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((ColorViewHolder) holder).bind(getItems().get(position), position == getLastSelected());
    }
}
