/*
 * Shows a cart list that mixes cart item rows with checkout rows. The view type of each position
 * comes from the class of its entry: a CartItemRealm gives a cart item row, and anything else
 * gives a checkout row. Both listeners are set through setters after construction and are handed
 * to holders at bind time, so a holder bound before its setter is called gets a null listener.
 */
package com.talroza.app.adapters.main;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app.view_holder.main.CartItemViewHolder;
import com.talroza.app.view_holder.main.CheckoutViewHolder;

public class InCardAdapter extends AppAdapter<Object, RecyclerView.ViewHolder> {

    private final int ITEM_CART = 0;
    private final int CHECKOUT = 1;

    private CheckoutViewHolder.OnActions checkoutOnActions;
    private CartItemViewHolder.CartItemViewHolderListener cartItemViewHolderListener;

    public InCardAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == ITEM_CART ? new CartItemViewHolder(inflater, parent)
                : new CheckoutViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object object = items.get(position);
        switch (holder.getItemViewType()) {
            case ITEM_CART:
                ((CartItemViewHolder) holder).bind((CartItemRealm) object, cartItemViewHolderListener);
                break;
            case CHECKOUT:
                ((CheckoutViewHolder) holder).bind(checkoutOnActions);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);
        return object instanceof CartItemRealm ? ITEM_CART : CHECKOUT;
    }

    public void setCartItemViewHolderListener(
            CartItemViewHolder.CartItemViewHolderListener cartItemViewHolderListener) {
        this.cartItemViewHolderListener = cartItemViewHolderListener;
    }

    public void setOnActionsForCheckout(CheckoutViewHolder.OnActions checkoutOnActions) {
        this.checkoutOnActions = checkoutOnActions;
    }

}
