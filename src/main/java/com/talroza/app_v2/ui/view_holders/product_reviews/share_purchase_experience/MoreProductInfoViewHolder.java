/*
 * Shows a label with the number of further products in a purchase, taken from the bound list
 * item's value.
 */
package com.talroza.app_v2.ui.view_holders.product_reviews.share_purchase_experience;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class MoreProductInfoViewHolder extends BaseViewHolder {

    private TextView productQuantityText = findViewById(R.id.product_quantity_text);

    public MoreProductInfoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_share_purchase_experience_more_product_info);
    }

    public void bind(ListItem item) {
        // The value must be an Integer: casting it to int unboxes it, so a null value or another
        // type throws. A value of 3 fills the label with 3.
        int remainingProductQuantity = (int) item.getValue();
        String productsQuantityString = ResourcesHelper.getText(R.string.label_more_items_with_params,
                remainingProductQuantity);

        productQuantityText.setText(productsQuantityString);
    }
}
