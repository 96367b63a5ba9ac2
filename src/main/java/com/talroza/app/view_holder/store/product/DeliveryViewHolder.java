/*
 * Shows one delivery option for a product: an icon and a name chosen from the delivery group, plus
 * a line combining duration and cost. bind maps the group string through two switches.
 * setCostAndDuration then picks the duration and formats it and the cost as plural strings into
 * the cost_and_duration template.
 */
package com.talroza.app.view_holder.store.product;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.talroza.app.R;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.Duration;
import com.talroza.app.entities.wrapper.order.DeliveryWrapper;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class DeliveryViewHolder extends BaseViewHolder {

    private ImageView icon;
    private TextView name, costAndDuration;

    public DeliveryViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater,parent,R.layout.item_delivery_in_product));
        setFullSpan();
        icon = itemView.findViewById(R.id.icon);
        name = itemView.findViewById(R.id.name);
        costAndDuration = itemView.findViewById(R.id.cost_and_duration);
    }

    public void bind(Delivery delivery){
        icon.setImageResource(getIconRes(delivery.getGroup()));
        name.setText(getNameRes(delivery.getGroup()));
        setCostAndDuration(delivery);
    }

    private String getQuantityString(@PluralsRes int stringRes, int quantity ){
        return ResourcesHelper.getQuantityStringWithCount(stringRes, quantity);
    }

    private @DrawableRes
    int getIconRes(String group){
        // group must not be null, since a switch on a null String throws NullPointerException;
        // unmatched groups get the post icon.
        switch (group){
            case "PICKUP":
            case "PICKPOINT":
                return R.drawable.ic_pick_point;
            case "COURIER":
                return R.drawable.ic_courier;
        }
        return R.drawable.ic_post;
    }

    private @StringRes
    int getNameRes(String group){
        // DELIVERY24 gets its own name here but falls through to the post icon in getIconRes;
        // other unmatched groups get R.string.russion_post.
        switch (group){
            case "PICKUP":
            case "PICKPOINT":
                return R.string.pickpoint;
            case "DELIVERY24":
                return R.string.delivery_24;
            case "COURIER":
                return R.string.courier;
        }
        return R.string.russion_post;
    }

    private void  setCostAndDuration(Delivery delivery){
        DeliveryWrapper wrapper = new DeliveryWrapper(delivery);
        // For pickup deliveries, as judged by DeliveryWrapper, the duration comes from the
        // wrapper's pickup points instead of the delivery itself.
        Duration duration = wrapper.isPickup()? wrapper.getMaxMinDurationForPickupPoints():delivery.getDuration();
        String cost = getCostText(delivery);
        costAndDuration.setText(
         ResourcesHelper.getText(R.string.cost_and_duration,getDurationText(duration),cost)
        );
    }

    private String getCostText(Delivery delivery){
        return getQuantityString(R.plurals.rub,delivery.getCost());
    }

    private String getDurationText(Duration duration){
        // Type "hour" picks the hours plural and any other type days. The count is the minimum
        // unless it is 0, so min 0 and max 3 days gives the days_from form with 3, while min 2 and
        // max 5 gives it with 2.
        return getQuantityString("hour".equals(duration.getType())? R.plurals.hours_from:R.plurals.days_from,
         duration.getMin()==0? duration.getMax():duration.getMin());
    }

}
