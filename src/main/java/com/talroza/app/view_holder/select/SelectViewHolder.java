/*
 * Shows one SelectItem as a titled row and hands the whole item back through SelectItemListener
 * when the row is tapped.
 */
package com.talroza.app.view_holder.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.entities.select.SelectItem;
import com.talroza.app.helpers.view.ViewHelper;

public class SelectViewHolder extends RecyclerView.ViewHolder {
    private TextView title;

    public SelectViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_catalog));
        title = itemView.findViewById(R.id.title);
    }

    /**
     * The click listener is replaced on every bind, so a recycled row always reports the item it
     * currently shows. With a null listener, taps do nothing.
     */
    public void bind(final SelectItem item, final SelectItemListener listener) {
        title.setText(item.getSelectItemTitle());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectItemClick(item);
                }
            }
        });
    }

    public interface SelectItemListener {
        void onSelectItemClick(SelectItem item);
    }
}
