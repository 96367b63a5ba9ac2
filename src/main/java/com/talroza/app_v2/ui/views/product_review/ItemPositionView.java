/*
 * Shows a "position of quantity" label over a TextView, keeping the last quantity so later
 * position updates can reuse it.
 */
package com.talroza.app_v2.ui.views.product_review;

import android.view.View;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;

public class ItemPositionView {
    private TextView itemPositionText;
    private int itemQuantity;

    public ItemPositionView(TextView itemPositionText) {
        this.itemPositionText = itemPositionText;
    }

    public void setItemQuantity(int quantity, int position) {
        this.itemQuantity = quantity;

        // Turns a zero-based position into a one-based one and clamps it to the range 1 to
        // quantity. Example: quantity 5, position 7 gives 8, then 5; position -1 gives 1. With
        // quantity 0 the min yields 0, and the label is hidden because quantity is not above 1.
        int pos = Math.max(1, position + 1);
        pos = Math.min(pos, quantity);

        String label = ResourcesHelper.getText(R.string.label_item_position_with_params, pos, quantity);
        itemPositionText.setText(label);
        itemPositionText.setVisibility(quantity > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the quantity stored by the last setItemQuantity call, which is 0 before any call.
     */
    public void setCurrentItemPosition(int position) {
        setItemQuantity(itemQuantity, position);
    }
}
