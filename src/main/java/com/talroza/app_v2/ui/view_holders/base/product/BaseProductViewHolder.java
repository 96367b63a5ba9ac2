/*
 * Fills the product views that each product row layout must provide under fixed ids: name, type,
 * current price, old price and a currency icon. Subclasses call the protected show methods when
 * binding. showPrice decides once whether the item is discounted and passes that flag to both the
 * old-price and the current-price steps, so they always agree.
 */
package com.talroza.app_v2.ui.view_holders.base.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

import com.talroza.app.helpers.ResourcesHelper;

public abstract class BaseProductViewHolder extends BaseViewHolder {

    private final TextView priceText;
    private final TextView nameText;
    private final TextView productTypeText;
    private final TextView oldPriceText;
    private final ImageView rubIcon;
    private final View oldPriceView;

    public BaseProductViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResId) {
        super(inflater, parent, layoutResId);

        priceText = itemView.findViewById(R.id.price_text);
        nameText = itemView.findViewById(R.id.name_text);
        productTypeText = itemView.findViewById(R.id.product_type_text);
        oldPriceText = itemView.findViewById(R.id.old_price_text);
        rubIcon = itemView.findViewById(R.id.rub_icon);
        oldPriceView = itemView.findViewById(R.id.old_price_view);
    }

    /**
     * A discount means price strictly below oldPrice. For example, price 900 with oldPrice 1200
     * shows the old price row and tints the icon pink, while equal values or an oldPrice of 0 hide
     * that row and tint the icon black.
     */
    protected void showPrice(int price, int oldPrice) {
        final boolean itemHasDiscount = price < oldPrice;

        showOldPrice(oldPrice, itemHasDiscount);
        showActualPrice(price, itemHasDiscount);
    }

    protected void showName(String name) {
        nameText.setText(name);
    }

    protected void showProductType(String productType) {
        productTypeText.setText(productType);
    }

    /**
     * The text is set even when the row is hidden; GONE keeps it off screen and out of the layout.
     */
    private void showOldPrice(int price, boolean withDiscount) {
        final String priceText = formatPrice(price);

        oldPriceText.setText(priceText);

        setOldPriceViewVisibility(withDiscount);
    }

    private void showActualPrice(int price, boolean itemHasDiscount) {
        final String priceText = formatPrice(price);

        this.priceText.setText(priceText);
        // Marks the text as activated for discounted items, so state-dependent styling in the
        // layout can react to it.
        this.priceText.setActivated(itemHasDiscount);

        final int colorId = itemHasDiscount ? R.color.pink : R.color.black;
        final int color = ResourcesHelper.getColor(colorId);

        rubIcon.setColorFilter(color);
    }

    /**
     * Plain integer digits with no grouping or currency sign; the currency is shown by the
     * separate icon view.
     */
    private String formatPrice(int price) {
        return String.valueOf(price);
    }

    private void setOldPriceViewVisibility(boolean visible) {
        oldPriceView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
