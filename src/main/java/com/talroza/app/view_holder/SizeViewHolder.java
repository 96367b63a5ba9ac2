/*
 * Shows one size option as text formatted by Utils.sizeFormat. The view's selected state mirrors
 * the Size's selected flag, and taps are passed to OnActions with the bound Size.
 */
package com.talroza.app.view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.helpers.view.ViewHelper;

public class SizeViewHolder extends RecyclerView.ViewHolder {

    private TextView name;

    public SizeViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_size));

        name = itemView.findViewById(R.id.size);
    }

    public void bind(final Size size, final OnActions onActions) {
        name.setText(Utils.sizeFormat(size.getName()));
        // Selection is set on every bind, so a recycled row does not keep the highlight of the
        // size it showed before.
        name.setSelected(size.getSelected());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null callback the row still takes taps but does nothing.
                if (onActions != null) {
                    onActions.onClickSize(size);
                }
            }
        });
    }

    public interface OnActions {

        void onClickSize(Size size);
    }
}
