/*
 * Lists short orders using a single row kind: every position gets an OrderViewHolder bound to its
 * ShortOrder and to the current listener. The listener is read at bind time, so every row receives
 * it only if it is set before rows are shown.
 */
package com.talroza.app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.entities.order.ShortOrder;
import com.talroza.app.view_holder.orders.OrderViewHolder;

public class OrdersAdapter extends AppAdapter<ShortOrder, OrderViewHolder> {
    private OrderViewHolder.OrderViewHolderListener orderListener;

    public OrdersAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setOrderListener(OrderViewHolder.OrderViewHolderListener orderListener) {
        this.orderListener = orderListener;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderViewHolder holder, final int position) {
        holder.bind(getItem(position), orderListener);
    }
}
