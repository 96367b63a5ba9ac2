/*
 * Shows a list of Color entries: each row is a ColorViewHolder made from the inherited inflater,
 * and each row is bound with the listener stored by setOnActions.
 */
package com.talroza.app.adapters.store.product;

import android.view.ViewGroup;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.view_holder.ColorViewHolder;

public class ColorsAdapter extends AppAdapter<Color, ColorViewHolder> {
    private ColorViewHolder.ColorListener onActions;

    public void setOnActions(ColorViewHolder.ColorListener onActions) {
        this.onActions = onActions;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // The listener field is read at bind time, so rows bound before setOnActions is called get
        // null.
        holder.bind(items.get(position), onActions);
    }
}
