/*
 * Renders one payment method row with its price, an optional discount label and a selection
 * checkmark, and reports taps on the row through PaymentMethodEventListener. bind expects the
 * ListItem value to be a Pair of a Payment and a price, and unpacks it. The item and payment stay
 * in fields for the show methods and the click handler.
 */
package com.talroza.app_v2.ui.view_holders.checkout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talroza.app.R;
import com.talroza.app.entities.order.Payment;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

import java.util.Locale;

public class PaymentMethodViewHolder extends BaseViewHolder {

    private TextView paymentMethodName;
    private TextView discountText;
    private TextView priceText;
    private ImageView selectionStateView;

    private ListItem item;
    private Payment payment;
    private PaymentMethodEventListener eventListener;

    public PaymentMethodViewHolder(final LayoutInflater inflater, final ViewGroup viewGroup) {
        super(inflater, viewGroup, R.layout.item_checkout_payment_method);

        paymentMethodName = (TextView) findViewById(R.id.payment_method_name_text);
        discountText = (TextView) findViewById(R.id.discount_text);
        priceText = (TextView) findViewById(R.id.price_text);
        selectionStateView = (ImageView) findViewById(R.id.selection_state_view);

        selectionStateView.setImageDrawable(
                ResourcesHelper.createColoredDrawable(R.drawable.ic_done_grey600_24dp, R.color.blue)
        );
    }

    @SuppressWarnings("unchecked")
    public void bind(final ListItem listItem, final PaymentMethodEventListener eventListener) {

        // Only the Pair type is checked at runtime. Wrong element types fail at the assignment or
        // unboxing below, and a null second element throws when it is unboxed for showPrice.
        final Pair<Payment, Integer> value = (Pair<Payment, Integer>) listItem.getValue();

        item = listItem;
        payment = value.first;
        this.eventListener = eventListener;

        showPrice(value.second);
        showPaymentMethodName();
        showDiscount();
        showSelectionState();
        setListeners();
    }

    private void showPrice(final int priceValue) {
        // Locale.US keeps the digits ASCII whatever the device locale. For example, 1500 becomes
        // "1500 " followed by the fixed suffix, with no grouping separator.
        final String price = String.format(
                Locale.US, "%d %s", priceValue, "\u0440\u0443\u0431."
        );

        priceText.setText(price);
    }

    private void showPaymentMethodName() {
        paymentMethodName.setText(payment.getTitle());
    }

    private void showDiscount() {
        // A zero or negative discount hides the label, yet its text is still formatted with the
        // discount value.
        final boolean showDiscount = payment.getDiscount() > 0;

        discountText.setVisibility(showDiscount ? View.VISIBLE : View.GONE);

        final String discountLabel = getString(R.string.label_prepayment_discount_with_params, payment.getDiscount());
        discountText.setText(discountLabel);
    }

    private void showSelectionState() {
        final boolean selected = item.getSettings().isSelected();
        // INVISIBLE keeps the checkmark's space reserved, so the row layout does not shift when
        // the selection changes.
        final int visibility = selected ? View.VISIBLE : View.INVISIBLE;

        selectionStateView.setVisibility(visibility);
    }

    private void setListeners() {
        getRootView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                // Reads the payment field at tap time, so it reports the payment from the most
                // recent bind.
                eventListener.onPaymentChoose(payment);
            }
        });
    }

    public interface PaymentMethodEventListener {

        void onPaymentChoose(final Payment payment);
    }
}
