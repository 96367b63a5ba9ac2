/*
 * Shows one entry of an order's history as a title plus a formatted time. There are two entry
 * points: bindOrder for status changes and bindTracking for tracking messages. Each parses its
 * date with its own DateHelper parser, and both then share one output format.
 */
package com.talroza.app.view_holder.orders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.entities.order.OrderStatus;
import com.talroza.app.entities.order.Tracking;
import com.talroza.app.helpers.DateHelper;
import com.talroza.app.helpers.view.ViewHelper;

import java.util.Date;

public class OrderStatusViewHolder extends RecyclerView.ViewHolder {
    private TextView statusTitle = (TextView) itemView.findViewById(R.id.status_name);
    private TextView statusDate = (TextView) itemView.findViewById(R.id.status_date);


    public OrderStatusViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.statuses_list_item));
    }

    public void bindOrder(final OrderStatus status) {
        statusTitle.setText(status.getNewValue());
        // Status changes use getDateFromString, while tracking entries use
        // getDateTrackingFromString, because the two sources are parsed separately.
        statusDate.setText(getDate(DateHelper.getDateFromString(status.getUpdatedAt())));

    }

    public void bindTracking(final Tracking tracking) {
        statusTitle.setText(tracking.getMessage());
        statusDate.setText(getDate(DateHelper.getDateTrackingFromString(tracking.getCreatedAt())));
    }

    private String getDate(Date date) {
        // The pattern puts time before date, so 14:05 on 3 March 2024 renders as "14:05
        // 03.03.2024".
        return DateHelper.formatDate(date, "HH:mm dd.MM.yyyy");
    }

}
