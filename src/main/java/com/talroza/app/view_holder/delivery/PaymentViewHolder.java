/*
 * Renders one payment method row with a caller-supplied price, the method's title, an optional
 * discount line and a selection checkmark, and hands the tapped Payment back through OnActions.
 * The price and selection state come from bind arguments rather than from the Payment, so the
 * caller decides which amount to show and which row is marked.
 */
package com.talroza.app.view_holder.delivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.entities.order.Payment;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.view.ViewHelper;

import java.util.Locale;

public class PaymentViewHolder extends RecyclerView.ViewHolder {

    public interface OnActions {
        void onPaymentClick(Payment payment);
    }

    private TextView title;
    private TextView subtitle;
    private TextView price;
    private ImageView selected;

    public PaymentViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_payment));
        selected = itemView.findViewById(R.id.selected);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
        price = itemView.findViewById(R.id.price);
        selected.setImageDrawable(
                ResourcesHelper.createColoredDrawable(R.drawable.ic_done_grey600_24dp, R.color.blue)
        );
    }

    public void bind(final Payment item, int price, boolean selected, final OnActions onActions) {
        // Locale.US keeps the digits ASCII whatever the device locale, and the number is followed
        // by a fixed currency suffix; for example, 1500 becomes "1500 руб.".
        this.price.setText(String.format(Locale.US, "%d %s",
                price,
                "руб."));
        title.setText(item.getTitle());
        // %% emits a literal percent sign, so a discount of 5 ends the text with "5%"; the text is
        // set even when the line is then hidden for a discount of zero or below.
        subtitle.setText(String.format(Locale.US, "Скидка при предоплате %d%%", item.getDiscount()));
        subtitle.setVisibility(item.getDiscount() > 0 ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the checkmark's space, so the row's layout does not
        // shift when the selection changes.
        this.selected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActions != null) {
                    onActions.onPaymentClick(item);
                }
            }
        });
    }
}
