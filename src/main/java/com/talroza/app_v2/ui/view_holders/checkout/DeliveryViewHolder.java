/*
 * Renders one delivery option in the checkout list and forwards taps on the whole row to a
 * DeliveryEventListener. The public bind unpacks a ListItem into its Delivery value and selected
 * flag. The protected bind then resets visibility, fills the price, title and subtitle, configures
 * the pickup-points link and separator, and applies the checkmark. The checkmark visibility is
 * written three times in one bind; the selected flag from the item settings is applied last, so
 * that value is the one shown.
 */
package com.talroza.app_v2.ui.view_holders.checkout;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.ValidateHelper;
import com.talroza.app_v2.helper.FormattingHelper;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class DeliveryViewHolder extends BaseViewHolder {
    private ImageView selectedDeliveryType;
    private TextView deliveryTypeTitle;
    private TextView deliveryTypeSubtitle;
    private TextView deliveryPickupPoints;
    private TextView deliveryPrice;
    private View separation;

    public interface DeliveryEventListener {
        void onDeliveryMethodChoose(final Delivery delivery);
    }

    public DeliveryViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_delivery);

        selectedDeliveryType = (ImageView) itemView.findViewById(R.id.selected_delivery_type);
        deliveryTypeTitle = (TextView) itemView.findViewById(R.id.delivery_type_title);
        deliveryTypeSubtitle = (TextView) itemView.findViewById(R.id.delivery_type_subtitle);
        deliveryPickupPoints = (TextView) itemView.findViewById(R.id.delivery_pickup_points);
        deliveryPrice = (TextView) itemView.findViewById(R.id.delivery_price);
        separation = itemView.findViewById(R.id.separation);

        // The check icon is tinted once, at construction; later binds only toggle its visibility.
        selectedDeliveryType.setImageDrawable(
                ResourcesHelper.createColoredDrawable(R.drawable.ic_done_grey600_24dp, R.color.blue)
        );
    }

    public void bind(final ListItem listItem, final DeliveryEventListener listener) {
        bind((Delivery) listItem.getValue(),
                listItem.getSettings().isSelected(), listener);
    }

    protected void bind(final Delivery delivery, final boolean selected, final DeliveryEventListener listener) {

        clearSelection();
        setPrice(delivery);
        setTitle(delivery);
        setSubtitle(delivery);
        setupPickupPoints(delivery);
        setTypeSelectionStatus(delivery);
        setListener(delivery, listener);
        setLinkText();
        setSelection(selected);
    }

    /**
     * Resets views that a recycled holder may have left visible before the new delivery is
     * applied.
     */
    private void clearSelection() {
        selectedDeliveryType.setVisibility(View.INVISIBLE);
        deliveryPickupPoints.setVisibility(View.GONE);
    }

    private void setSelection(final boolean selected) {
        final int visibility = selected ? View.VISIBLE : View.INVISIBLE;

        selectedDeliveryType.setVisibility(visibility);
    }

    private void setLinkText() {
        deliveryPickupPoints.setText(R.string.choose);
    }

    private void setPrice(final Delivery delivery) {
        final String price = getPriceValue(delivery);
        deliveryPrice.setText(FormattingHelper.addRubbleSymbolToText(price));
    }

    private String getPriceValue(final Delivery delivery) {
        final int cost = delivery.getCost();

        // Pickup options put the cost into the price_from template: a cost of 300 in group PICKUP
        // is formatted through that string. Any other group yields the bare "300".
        return delivery.getGroup().equals("PICKUP")
                ? ResourcesHelper.getString(R.string.price_from, cost) : String.valueOf(cost);
    }

    private void setTitle(final Delivery delivery) {
        deliveryTypeTitle.setText(delivery.getTitle());
    }

    private void setSubtitle(final Delivery delivery) {
        final boolean highlight = needToHighlightDeliveryTime(delivery);

        final String deliveryTime = ValidateHelper.getDeliveryTime(delivery.getDuration());
        // Only DELIVERY24 options get the longer production_and_delivery_time_in wording and an
        // activated subtitle, so state-based resources can style it.
        final String subtitle = highlight ? ResourcesHelper.getText(R.string.production_and_delivery_time_in, deliveryTime) : deliveryTime;

        deliveryTypeSubtitle.setText(subtitle);
        deliveryTypeSubtitle.setActivated(highlight);
    }

    private void setupPickupPoints(final Delivery delivery) {
        // The link shows only when the Delivery itself is selected and its alias is
        // merge_postamat_delivery; the separator depends on the alias alone.
        deliveryPickupPoints.setVisibility(delivery.isSelected() && isMergePostamatDelivery(delivery)
                ? View.VISIBLE : View.GONE);

        // OR-ing the flag keeps the existing paint flags and adds underline; repeating it on every
        // bind changes nothing once the bit is set.
        deliveryPickupPoints.setPaintFlags(deliveryPickupPoints.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        separation.setVisibility(isMergePostamatDelivery(delivery) ? View.VISIBLE : View.GONE);
    }

    private void setTypeSelectionStatus(final Delivery delivery) {
        selectedDeliveryType.setVisibility(delivery.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }

    private void setListener(final Delivery delivery, final DeliveryEventListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {

                // With a null listener the row stays clickable, but the tap is ignored.
                if (listener != null) {
                    listener.onDeliveryMethodChoose(delivery);
                }
            }
        });
    }

    private boolean isMergePostamatDelivery(final Delivery delivery) {
        return delivery.getAlias().equals("merge_postamat_delivery");
    }

    private boolean needToHighlightDeliveryTime(final Delivery delivery) {

        // A null delivery gets no highlight, and comparing against the constant first also
        // tolerates a null group.
        if (delivery == null) {
            return false;
        }

        final boolean isDelivery24 = "DELIVERY24".equals(delivery.getGroup());
        return isDelivery24;
    }
}
