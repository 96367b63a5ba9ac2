/*
 * Fills a cart price summary from a TotalPrice: full price, discount, price after discount and an
 * optional delivery price. The constructor looks up the child views and hides the discount,
 * delivery and total rows until bind decides which apply. bind sets every row's visibility on each
 * call, so it can be called again with new data. Visibility, height and post are passed through to
 * the parent so callers can measure and animate the whole block.
 */
package com.talroza.app.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.objects.TotalPrice;

public class TotalPriceView {

    private View parent;

    private View discountView;
    private View deliveryView;
    private View totalPriceView;

    private TextView totalPrice;
    private TextView discount;
    private TextView totalPriceWithDiscount;
    private TextView delivery;

    private ImageView discountRub;

    public TotalPriceView(View parent) {
        this.parent = parent;

        this.totalPrice = parent.findViewById(R.id.cart_total_price);
        this.discount = parent.findViewById(R.id.cart_discount);
        this.totalPriceWithDiscount = parent.findViewById(R.id.cart_total_price_with_discount);
        this.delivery = parent.findViewById(R.id.cart_delivery);

        this.discountRub = parent.findViewById(R.id.discount_rub);

        this.discountView = parent.findViewById(R.id.discount_view);
        this.deliveryView = parent.findViewById(R.id.delivery_view);

        this.totalPriceView = parent.findViewById(R.id.cart_total_price_view);

        setDefaultState();
    }

    private void setDefaultState() {
        discountView.setVisibility(View.GONE);
        deliveryView.setVisibility(View.GONE);
        totalPriceView.setVisibility(View.GONE);
    }

    public void bind(TotalPrice totalPriceObject) {

        // Full price is rebuilt from the parts, e.g. 900 after discount plus 100 discount shows
        // 1000.
        int totalPriceValue = totalPriceObject.getTotalPriceWithDiscount() + totalPriceObject.getDiscount();
        this.totalPrice.setText(String.valueOf(totalPriceValue));
        this.discount.setText(String.valueOf(totalPriceObject.getDiscount()));

        discountRub.setImageDrawable(ResourcesHelper.createColoredVector(R.drawable.ic_ruble_33, R.color.pink_ec008c));

        boolean isTotalPriceWithDiscountEquals = false;
        // With a zero discount the full and discounted prices are equal, so the discount and total
        // rows are both hidden; any non-zero discount shows them.
        if(totalPriceObject.getDiscount() == 0) {
            isTotalPriceWithDiscountEquals = true;
        }
        discountView.setVisibility(isTotalPriceWithDiscountEquals ? View.GONE : View.VISIBLE);
        totalPriceView.setVisibility(isTotalPriceWithDiscountEquals ? View.GONE : View.VISIBLE);

        totalPriceWithDiscount.setText(String.valueOf(totalPriceObject.getTotalPriceWithDiscount()));

        // When delivery price is null the text keeps its previous value but the row is hidden
        // below.
        if(totalPriceObject.getDeliveryPrice() != null) {
            delivery.setText(ResourcesHelper.getText(R.string.price_from, totalPriceObject.getDeliveryPrice()));
        }
        deliveryView.setVisibility(totalPriceObject.getDeliveryPrice() == null ? View.GONE : View.VISIBLE);
    }

    public void setVisibility(boolean isVisible) {
        parent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public int getHeight() {
        // Returns 0 until the parent has been laid out.
        return parent.getHeight();
    }

    public void post(Runnable action) {
        parent.post(action);
    }
}
