/*
 * Binds one delivery option row: price, title, expected duration, a selection checkmark and, for
 * the merge_postamat_delivery alias, a pickup-point link with a separator. bind runs a fixed
 * sequence of private setters, each reading the Delivery entity and updating one part of the row,
 * then attaches a click listener that passes the delivery back through DeliveryListener. The
 * checkmark icon is tinted once in the constructor, so later binds only change its visibility.
 */
package com.talroza.app.view_holder.delivery;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.Duration;
import com.talroza.app.entities.wrapper.order.DeliveryWrapper;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.ValidateHelper;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app_v2.helper.FormattingHelper;

public class DeliveryViewHolder extends RecyclerView.ViewHolder {

    public interface DeliveryListener {
        void onDeliveryClick(Delivery delivery);
    }
    private TextView deliveryPickupPoints;
    private ImageView selectedDeliveryType;
    private TextView deliveryTypeTitle;
    private TextView deliveryTypeSubtitle;
    private TextView deliveryPrice;
    private View separation;

    public DeliveryViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_delivery));
        selectedDeliveryType = itemView.findViewById(R.id.selected_delivery_type);
        deliveryTypeTitle = itemView.findViewById(R.id.delivery_type_title);
        deliveryTypeSubtitle = itemView.findViewById(R.id.delivery_type_subtitle);
        deliveryPickupPoints = itemView.findViewById(R.id.delivery_pickup_points);
        deliveryPrice = itemView.findViewById(R.id.delivery_price);
        separation = itemView.findViewById(R.id.separation);
        // Tinting happens once per holder; recycling and rebinding never redo it.
        selectedDeliveryType.setImageDrawable(
                ResourcesHelper.createColoredDrawable(R.drawable.ic_done_grey600_24dp, R.color.blue)
        );
    }

    /**
     * hideForUnselected picks INVISIBLE over GONE for unselected checkmarks, so the icon's space
     * stays reserved in those rows.
     */
    public void bind(final Delivery delivery, boolean hideForUnselected,
                     final DeliveryListener listener) {
        setPrice(delivery);
        setTitle(delivery);
        setSubtitle(delivery);
        setupPickupPoints(delivery);
        setTypeSelectionStatus(delivery, hideForUnselected);
        setListener(delivery, listener);
    }

    /**
     * bind never touches this text, so a value set here stays on a recycled row until it is set
     * again.
     */
    public void setLinkText(int id) {
        deliveryPickupPoints.setText(id);
    }

    private void setPrice(Delivery delivery) {
        String price = FormattingHelper.addRubbleSymbolToText(getPriceValue(delivery));
        deliveryPrice.setText(price);
    }

    /**
     * Pickup options pass the cost into the price_from string resource, and other groups use the
     * bare number; getGroup() must be non-null here because equals is called on it.
     */
    private String getPriceValue(Delivery delivery) {
        int cost = delivery.getCost();
        return delivery.getGroup().equals("PICKUP") ? ResourcesHelper.getString(R.string.price_from, cost) : String.valueOf(cost);
    }

    /**
     * Тайтл для всех
     */
    private void setTitle(Delivery delivery) {
        deliveryTypeTitle.setText(delivery.getTitle());
    }

    private void setSubtitle(Delivery delivery) {
        DeliveryWrapper wrapper = new DeliveryWrapper(delivery);
        // Pickup options show the combined duration range across their pickup points from
        // DeliveryWrapper; every other option uses its own duration.
        Duration duration = wrapper.isPickup() ? wrapper.getMaxMinDurationForPickupPoints() : delivery.getDuration();
        boolean needToHighlightDeliveryTime = needToHighlightDeliveryTime(delivery);
        String deliveryTime = ValidateHelper.getDeliveryTime(duration);
        // For the DELIVERY24 group, the formatted time is wrapped in the
        // production_and_delivery_time_in text, and the view is marked activated so state-based
        // styling can differ.
        String subtitle = needToHighlightDeliveryTime ? ResourcesHelper.getText(R.string.production_and_delivery_time_in, deliveryTime)
                : deliveryTime;
        deliveryTypeSubtitle.setText(subtitle);
        deliveryTypeSubtitle.setActivated(needToHighlightDeliveryTime);
    }

    private void setupPickupPoints(Delivery delivery) {
        // The link shows only for a selected row with alias merge_postamat_delivery, while the
        // separator follows the alias alone; getAlias() must be non-null.
        deliveryPickupPoints.setVisibility(delivery.isSelected() && isMergePostamatDelivery(delivery) ? View.VISIBLE : View.GONE);
        // OR-ing the underline flag keeps the other paint flags and has no further effect on
        // repeated binds.
        deliveryPickupPoints.setPaintFlags(deliveryPickupPoints.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        separation.setVisibility(!isMergePostamatDelivery(delivery) ? View.GONE : View.VISIBLE);
    }

    private void setTypeSelectionStatus(Delivery delivery, boolean hideForUnselected) {
        int nextStateVisibility = hideForUnselected ? View.INVISIBLE : View.GONE;
        selectedDeliveryType.setVisibility(delivery.isSelected() ? View.VISIBLE : nextStateVisibility);
    }

    private void setListener(Delivery delivery, final DeliveryListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the row inert instead of failing on tap.
                if (listener != null) {
                    listener.onDeliveryClick(delivery);
                }
            }
        });
    }

    private boolean isMergePostamatDelivery(Delivery delivery) {
        return delivery.getAlias().equals("merge_postamat_delivery");
    }

    private boolean needToHighlightDeliveryTime(Delivery delivery) {
        // Unlike getPriceValue, this check tolerates both a null delivery and a null group.
        if (delivery == null) {
            return false;
        }
        return "DELIVERY24".equals(delivery.getGroup());
    }
}
