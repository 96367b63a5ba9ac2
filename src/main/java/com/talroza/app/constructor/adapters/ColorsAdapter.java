/*
 * Color picker adapter built on ActionsAdapter over a fixed palette of color ints. getItemViewType
 * sorts rows into three kinds: a swatch, a trailing more-colors button and an optional leading
 * none entry. onAction stops the more-colors button from becoming the selection.
 */
package com.talroza.app.constructor.adapters;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.view_holder.ColorViewHolder;
import com.talroza.app.view_holder.MoreColorsViewHolder;
import com.talroza.app.view_holder.NoneViewHolder;

public class ColorsAdapter extends ActionsAdapter<Integer> {

    /**
     * Fifteen color ints followed by a null. The null sits at the last index, so it is drawn as
     * the more-colors button, not as the none entry.
     */
    public static Integer[] getColors() {
        return new Integer[]{-16777216,
                -1,
                -7829368,
                -134908,
                -7551426,
                -14372531,
                -421089,
                -15945010,
                -13619054,
                -14213020,
                -10081132,
                -7133551,
                -1303772,
                -960465,
                -629979,
                null
        };
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
    public final int NO_COLOR = 3;
    public final int LIST_COLOR = 1;
    public final int MORE_COLORS = 2;

    public ColorsAdapter(Activity activity, OnActionClickListener<Integer> onActionClickListener) {
        super(activity, getColors(), onActionClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case LIST_COLOR:
                return new ColorViewHolder(getInflater(), parent, R.layout.item_color_40 );
            case MORE_COLORS:
                return new MoreColorsViewHolder( getInflater().inflate(R.layout.view_more_colors, parent, false));
            case NO_COLOR:
                return new NoneViewHolder(getInflater().inflate(R.layout.item_none, parent, false));
        }
        return new MoreColorsViewHolder( getInflater().inflate(R.layout.view_more_colors, parent, false));
    }
    @Override
    public int getItemViewType(int position) {
        // A null counts as none only at index 0, where addNoColor puts it. The trailing null from
        // getColors falls through to MORE_COLORS.
        if(getItems().get(position) == null && position == 0) {
            return NO_COLOR;
        }
        // Example: 16 items give LIST_COLOR at 0 to 14 and MORE_COLORS at 15. After addNoColor, 17
        // items give NO_COLOR at 0 and MORE_COLORS at 16.
        return position == getItems().size() - 1 ? MORE_COLORS : LIST_COLOR;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        switch (getItemViewType(position)) {
            case LIST_COLOR:
                ((ColorViewHolder)holder).bind( position == getLastSelected(), getItems().get(position));
                break;
            case MORE_COLORS:
                ((MoreColorsViewHolder)holder).bind( R.drawable.ic_color_circle_40dp);
                break;
            case NO_COLOR:
                ((NoneViewHolder)holder).bind(R.string.none_color);
                break;
        }
    }
    @Override
    public void onAction(int position) {
        if(getItemViewType(position) != MORE_COLORS) {
            setSelected(position);
        }
    }

    public void setSelectedColor(int color) {
        // indexOf boxes the int and compares by value. A color not in the palette gives -1, so no
        // swatch is highlighted.
        setSelected(getItems().indexOf(color));
    }

    public void addNoColor() {
        // Inserts at index 0 without notifying, so the change appears only on the next
        // notifyDataSetChanged.
        getItems().add(0, null);
    }
}
