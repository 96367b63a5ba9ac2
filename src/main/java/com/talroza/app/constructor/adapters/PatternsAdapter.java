/*
 * Pattern picker adapter in which a null item stands for no pattern and is drawn with the none
 * layout. Any other item is drawn with the pattern layout and marked when it is the last selected
 * position. setSelected(Pattern) picks an item by matching URLs.
 */
package com.talroza.app.constructor.adapters;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.constructor.cart.Pattern;
import com.talroza.app.view_holder.NoneViewHolder;
import com.talroza.app.view_holder.PatternViewHolder;

import java.util.List;

public class PatternsAdapter extends ActionsAdapter<Pattern> {

    public static int TYPE_PATTERN = 0;
    public static int TYPE_NONE = 1;


    @Override
    public int getLayoutId() {
        return R.layout.item_pattern;
    }

    public PatternsAdapter(Activity activity, List<Pattern> items, OnActionClickListener<Pattern> onActionClickListener) {
        super(activity, items, onActionClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PATTERN) {
            return new PatternViewHolder(getInflater().inflate(getLayoutId(), parent, false));
        }
        return new NoneViewHolder(getInflater().inflate(R.layout.item_none, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == TYPE_PATTERN) {
            ((PatternViewHolder) holder).bind(getItems().get(position), position == getLastSelected());
        } else {
            ((NoneViewHolder)holder).bind(R.string.none_pattern);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null item gives TYPE_NONE (1), and anything else gives TYPE_PATTERN (0).
        return getItems().get(position) == null ? TYPE_NONE : TYPE_PATTERN;
    }

    public void setSelected(Pattern pattern) {
        if (getItems() != null && pattern != null) {
            // Starts at 1, so index 0 is never compared and a null there is never dereferenced.
            // The first URL match wins, and with no match the selection stays as it was.
            for (int i = 1; i < getItemCount(); i++) {
                if (getItems().get(i).getUrl().equals(pattern.getUrl())) {
                    setSelected(i);
                    return;
                }
            }
        }
    }
}
