/*
 * Lists OrderStatus and Tracking entries from the inherited items list in one RecyclerView.
 * getItemViewType picks a type code from each item's class, and onBindViewHolder switches on that
 * code to call the matching bind method. Both kinds share one OrderStatusViewHolder, so
 * onCreateViewHolder ignores viewType.
 */
package com.talroza.app.adapters;

import android.view.ViewGroup;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.entities.order.OrderStatus;
import com.talroza.app.entities.order.Tracking;
import com.talroza.app.view_holder.orders.OrderStatusViewHolder;

public class StatusesAdapter extends AppAdapter<Object, OrderStatusViewHolder> {

    private static final int STATUS_ORDER = 0;
    private static final int STATUS_TRACKING = 1;

    @Override
    public OrderStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderStatusViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(OrderStatusViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case STATUS_ORDER:
                holder.bindOrder((OrderStatus) items.get(position));
                break;
            case STATUS_TRACKING:
                holder.bindTracking((Tracking) items.get(position));
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);

        // Any item that is neither an OrderStatus nor a Tracking gets the order-status code and is
        // bound through bindOrder.
        if(item instanceof OrderStatus)
            return STATUS_ORDER;
        else if(item instanceof Tracking)
            return STATUS_TRACKING;
        else
            return STATUS_ORDER;
    }
}
