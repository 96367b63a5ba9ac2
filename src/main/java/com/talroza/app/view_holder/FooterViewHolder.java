/*
 * Fills the footer of an order details list with the receiver's contact data, address and price
 * summary. It routes taps on the status history and cancel views to an EventsFooter callback. The
 * constructor inflates the footer layout and caches each view in a public field, and bind then
 * reads the Order and writes text into those fields. Prices are summed from the cart as count
 * times price per item and shown as whole numbers followed by a ruble suffix.
 */
package com.talroza.app.view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.entities.CartItem;
import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.Order;
import com.talroza.app.helpers.ValidateHelper;

import java.util.List;
import java.util.Locale;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Status strings that statusCancel compares against, ignoring case.
     */
    private String[] status = {"принят", "ожидает оплаты", "не дозвонились", "подтвержден", "в работе", "готов"};

    public TextView orderFullName;
    public TextView orderEmail;
    public TextView orderPhone;
    public TextView orderAddress;
    public TextView orderCountyAndCity;
    public TextView orderRegion;
    public View orderStatusesHistory;
    public TextView orderDeliveryCost;
    public TextView orderPrice;
    public TextView orderDiscount;
    public TextView orderTotal;
    public Button orderCancel;

    public interface EventsFooter {
        void onClickHistory();

        void cancelOrder();
    }

    public FooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(createView(inflater, parent, R.layout.view_details_footer_item));

        orderFullName = (TextView) itemView.findViewById(R.id.order_fullname);
        orderEmail = (TextView) itemView.findViewById(R.id.order_email);
        orderPhone = (TextView) itemView.findViewById(R.id.order_phone);
        orderAddress = (TextView) itemView.findViewById(R.id.order_address);
        orderCountyAndCity = (TextView) itemView.findViewById(R.id.order_country_and_city);
        orderRegion = (TextView) itemView.findViewById(R.id.order_region);
        orderStatusesHistory = itemView.findViewById(R.id.order_statuses_history);
        orderDeliveryCost = (TextView) itemView.findViewById(R.id.order_delivery);
        orderPrice = (TextView) itemView.findViewById(R.id.order_price);
        orderDiscount = (TextView) itemView.findViewById(R.id.order_discount);
        orderTotal = (TextView) itemView.findViewById(R.id.order_total);
        orderCancel = (Button) itemView.findViewById(R.id.order_cancel);
    }

    /**
     * Returns true when the given status equals any entry of the status array, ignoring case. A
     * null argument throws, because equalsIgnoreCase is called on it.
     */
    public boolean statusCancel(String status1) {
        boolean result = false;
        for (String s : status) {
            if (status1.equalsIgnoreCase(s)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the item view itself.
     */
    public static View createView(LayoutInflater inflater, ViewGroup parent, int layoutResId) {
        return inflater.inflate(layoutResId, parent, false);
    }

    /**
     * The order must have a receiver with an address whose region and address strings are
     * non-null, since isEmpty is called on them. An empty region or street hides that line.
     */
    public void bind(final Order order, final EventsFooter eventsFooter) {

        orderFullName.setText(order.getReceiver().getFirstName());
        orderEmail.setText(order.getReceiver().getEmail());
        orderPhone.setText(ValidateHelper.phoneFormatter(order.getReceiver().getPhone()));

        Address address = order.getReceiver().getAddress();
        orderCountyAndCity.setText(address.getCountry() + ", " + address.getCity());

        orderRegion.setText(address.getRegion());
        orderRegion.setVisibility(address.getRegion().isEmpty() ? View.GONE : View.VISIBLE);

        orderAddress.setText(address.getAddress());
        orderAddress.setVisibility(address.getAddress().isEmpty() ? View.GONE : View.VISIBLE);

        orderStatusesHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventsFooter.onClickHistory();
            }
        });

        orderCancel.setVisibility(View.GONE); // cancel button is always hidden
        orderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventsFooter.cancelOrder();
            }
        });

        // Example: 2 items at 500 and 1 at 300 give a price of 1600. With discount 200 and
        // delivery 150, the fields read " 150 руб.", "1800 руб.", " 200 руб." and " 1750 руб.".
        // The shown price is the cart sum plus the discount, and the total is the cart sum plus
        // delivery.
        int price = calculateTotalPrice(order.getCart());
        // Locale.US keeps the digits ASCII whatever the device locale is; the leading space in
        // three of the formats is part of the displayed text.
        String strDelivery = String.format(Locale.US, " %d %s", order.getDeliveryCost(), "руб.");
        String strPrice = String.format(Locale.US, "%d %s", order.getDiscount() + price, "руб.");
        String strDiscount = String.format(Locale.US, " %d %s", order.getDiscount(), "руб.");
        String strTotal = String.format(Locale.US, " %d %s", price + order.getDeliveryCost(), "руб.");

        orderDeliveryCost.setText(strDelivery);
        orderPrice.setText(strPrice);
        orderDiscount.setText(strDiscount);
        orderTotal.setText(strTotal);
    }

    /**
     * An empty cart gives 0; a null cart throws when the loop starts.
     */
    private int calculateTotalPrice(List<CartItem> cart) {
        int price = 0;
        for (CartItem item : cart) {
            price += item.getCount() * item.getPrice();
        }
        return price;
    }
}
