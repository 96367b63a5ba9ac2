/*
 * Shows one country name in the shared suggestion_view row and reports taps by list position
 * rather than by value, so the caller must resolve that position against its own data.
 */
package com.talroza.app.view_holder.delivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;

public class CountryViewHolder extends RecyclerView.ViewHolder {

    public interface OnActions {
        void onClick(int position);
    }

    private TextView country;

    public CountryViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.suggestion_view));
        country = itemView.findViewById(R.id.suggestion_title);
    }

    public void bind(String item, final OnActions onActions) {
        country.setText(item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects moves since binding;
                // RecyclerView returns NO_POSITION (-1) when the holder is no longer tied to an
                // adapter item.
                onActions.onClick(getAdapterPosition());
            }
        });
    }
}
