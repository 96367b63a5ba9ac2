/*
 * Shows a pickup-point delivery option whose item value pairs a Delivery with an optional selected
 * PickupPoint. The base DeliveryViewHolder binds the delivery itself. This class then fills the
 * address row, duration and price. It uses the chosen point's data when a point is set; when none
 * is set, it shows a "choose" prompt with the delivery's overall pickup duration range and cost.
 */
package com.talroza.app_v2.ui.view_holders.checkout;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.talroza.app.R;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app.entities.wrapper.order.DeliveryWrapper;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.ValidateHelper;
import com.talroza.app_v2.helper.FormattingHelper;
import com.talroza.app_v2.ui.data.entities.list.ListItem;

public class PickupPointDeliveryViewHolder extends DeliveryViewHolder {
    private final View selectionStateView;
    private final TextView addressText;
    private final TextView durationText;
    private final TextView priceText;

    public PickupPointDeliveryViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);

        selectionStateView = findViewById(R.id.selected_delivery_type);
        addressText = findViewById(R.id.delivery_pickup_points);
        durationText = findViewById(R.id.delivery_type_subtitle);
        priceText = findViewById(R.id.delivery_price);
    }

    @Override
    public void bind(@NonNull ListItem item, @NonNull DeliveryEventListener deliveryEventListener) {
        // The item value must be a Pair of Delivery and PickupPoint; the second member is null
        // when no point has been chosen.
        Pair<Delivery, PickupPoint> pair = (Pair<Delivery, PickupPoint>)item.getValue();
        Delivery delivery = pair.first;
        PickupPoint deliveryType = pair.second;

        super.bind(delivery, false, deliveryEventListener);
        showSelection(delivery, deliveryType);
    }

    private void showSelection(@NonNull Delivery delivery, @Nullable PickupPoint deliveryType) {
        if(deliveryType == null) {
            setPickupPointText(delivery, null);
        }
        else {
            setPickupPointText(delivery, deliveryType);
        }
    }

    private void setPickupPointText(@NonNull Delivery delivery, @Nullable PickupPoint selectedPoint){
        // INVISIBLE keeps the selection marker's space in the layout; the address row always
        // shows, holding either the address or the "choose" prompt.
        selectionStateView.setVisibility(selectedPoint == null ? View.INVISIBLE : View.VISIBLE);
        addressText.setVisibility(View.VISIBLE);

        // Defaults cover the nothing-selected case; duration and price stay null, which leaves
        // those views empty, only when delivery is null too.
        String pickupAddress = getString(R.string.choose);
        String delivery_time = null;
        String textCost = null;
        if(selectedPoint != null) {
            pickupAddress = selectedPoint.getAddress();
            delivery_time = ValidateHelper.getDeliveryTime(selectedPoint.getDuration());
            textCost = getPrice(selectedPoint.getCost());
        } else if (delivery != null){
            DeliveryWrapper wrapper = new DeliveryWrapper(delivery);

            // Without a selected point, the duration is the range across all pickup points taken
            // from DeliveryWrapper, and the price is the delivery's own cost.
            delivery_time = ValidateHelper.getDeliveryTime(wrapper.getMaxMinDurationForPickupPoints());
            textCost = getPrice(delivery.getCost());
        }

        SpannableString addressSpannable = new SpannableString(pickupAddress);
        // The underline spans the whole text, whether it is an address or the prompt.
        addressSpannable.setSpan(new UnderlineSpan(), 0, addressSpannable.length(), 0);
        addressText.setText(addressSpannable);

        durationText.setText(delivery_time);
        priceText.setText(textCost);
    }

    /**
     * Inserts cost into the price_from string resource, then passes the result through
     * FormattingHelper.addRubbleSymbolToText.
     */
    private String getPrice(int cost){
        return FormattingHelper.addRubbleSymbolToText(ResourcesHelper.getString(R.string.price_from,
                cost));
    }
}
