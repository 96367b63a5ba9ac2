/*
 * Shows a product's color options as chips laid out by a ConstraintLayout Flow helper inside the
 * item view. Each bind replaces the chips: removeColors deletes the views whose ids the Flow
 * currently references, and addColors inflates a ColorViewHolder per color. Each chip gets a
 * generated id and is added to the item view, and the new id array is handed to the Flow. Chip
 * clicks return through onColorClick to the listener stored by the latest bind.
 */
package com.talroza.app.view_holder.store.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talroza.app.R;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.view_holder.ColorViewHolder;

import java.util.List;

public class ColorsViewHolder extends RecyclerView.ViewHolder implements ColorViewHolder.ColorListener {

    private ColorsListener listener;
    private Flow colors;
    private LayoutInflater inflater;
    private List<Color> items;

    public ColorsViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_product_colors));
        // When the holder sits in a staggered grid, full span makes it take the whole row rather
        // than one column.
        if(itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
            ((StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams()).setFullSpan(true);
        this.inflater = inflater;
        initViews();
    }

    public ColorsViewHolder(View view, LayoutInflater inflater) {
        super(view);
        this.inflater = inflater;
        initViews();
    }

    private void initViews() {
        colors = itemView.findViewById(R.id.colors);
    }

    public void bind(List<Color> items, ColorsListener listener) {
        this.listener = listener;
        this.items = items;
        // A null list still replaces the stored items, so isVisible turns false, but the chips and
        // the Flow's visibility stay as they were.
        if (items == null) return;
        removeColors();
        addColors(items);
        setHeight();
    }

    public boolean isVisible(){
        // Only two or more colors count as visible, so with a single color the chip is still built
        // but the Flow is set to GONE.
        return items!=null && items.size()>1;
    }

    @Override
    public void onColorClick(Color color) {
        if (listener == null) return;
        listener.onColorClick(color);
    }

    public interface ColorsListener {
        void onColorClick(Color color);
    }

    private void removeColors() {
        ViewGroup parent = (ViewGroup) itemView;
        for (int i : colors.getReferencedIds()
                ) parent.removeView(parent.findViewById(i));
    }

    private void addColors(List<Color> data) {
        ViewGroup parent = (ViewGroup) itemView;
        int[] ids = new int[data.size()];
        for (int i = 0; i < data.size(); i++) {
            Color color = data.get(i);

            ColorViewHolder colorVH = new ColorViewHolder(inflater, parent);
            colorVH.bind(color, this);

            int id = ViewCompat.generateViewId();
            View view = colorVH.itemView;
            view.setId(id);
            ids[i] = id;

            parent.addView(view);
        }
        colors.setReferencedIds(ids);
    }

    private void setHeight(){
        int visibility = isVisible()?View.VISIBLE:View.GONE;
        colors.setVisibility(visibility);
    }

}
