/*
 * Draws one indicator per photo in the LinearLayout that is the item view and marks the current
 * one. bind rebuilds every indicator, then setSelected flags the one at the given index.
 */
package com.talroza.app.view_holder.store.product;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;

public class IndicatorsViewHolder extends RecyclerView.ViewHolder {

    private LayoutInflater inflater;
    private LinearLayout indicators;

    public IndicatorsViewHolder(LayoutInflater inflater, View itemView) {
        super(itemView);
        this.inflater = inflater;
        indicators = (LinearLayout) itemView;
    }

    public void bind(int count, int currentPosition) {
        indicators.removeAllViews();
        for (int i = 0; i < count; i++) {
            View indicator = inflater.inflate(R.layout.item_photo_indicators, indicators, false);
            indicators.addView(indicator);
        }
        setSelected(currentPosition);
        // A single photo or none hides the strip. For count 3 and position 1 the second indicator
        // is selected, and an index outside the range selects none.
        indicators.setVisibility(count<=1? View.GONE:View.VISIBLE);
    }

    public void setSelected(int position) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            indicators.getChildAt(i).setSelected(position==i);
        }
    }
}
