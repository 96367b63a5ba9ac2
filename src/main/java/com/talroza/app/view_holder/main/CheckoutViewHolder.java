/*
 * Checkout row: it underlines the text view underline_text and passes a tap anywhere on the row to
 * OnActions.onCheckoutClick.
 */
package com.talroza.app.view_holder.main;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;

public class CheckoutViewHolder extends RecyclerView.ViewHolder {

    private TextView underlineText;

    public CheckoutViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_checkout));
        underlineText = itemView.findViewById(R.id.underline_text);
    }

    public void bind(final OnActions onActions) {
        // OR-ing in the flag keeps the other paint flags, and repeating it on a rebind changes
        // nothing.
        underlineText.setPaintFlags(underlineText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // A null onActions makes a tap do nothing.
                if (onActions != null) onActions.onCheckoutClick();
            }
        });
    }

    public interface OnActions {
        void onCheckoutClick();
    }
}
