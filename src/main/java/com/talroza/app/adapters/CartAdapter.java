/*
 * Shows a cart as one mixed list: cart items first, then a promocode row, then a total price row.
 * Each element's row type is derived from its class. CartItemRealm and TotalPrice get their own
 * types, and any other object is treated as the promocode row. Each setter first removes the old
 * elements of its type. It then inserts the new element at a position found by scanning the list,
 * which keeps the order items, promocode, total. Every change that inserts ends with a full
 * notifyDataSetChanged.
 */
package com.talroza.app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.entities.cart.Promocode;
import com.talroza.app.objects.TotalPrice;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app.view_holder.cart.CartItemViewHolder;
import com.talroza.app.view_holder.cart.InputPromoCodeViewHolder;
import com.talroza.app.view_holder.cart.TotalPriceViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends AppAdapter<Object, RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_PROMOCODE = 1;
    private static final int TYPE_TOTAL_PRICE = 2;

    private CartItemViewHolder.CartItemListener cartItemListener;
    private InputPromoCodeViewHolder.InputPromoCodeListener inputPromoCodeListener;

    public CartAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setCartItemListener(CartItemViewHolder.CartItemListener cartItemListener) {
        this.cartItemListener = cartItemListener;
    }

    public void setInputPromoCodeListener(InputPromoCodeViewHolder.InputPromoCodeListener inputPromoCodeListener) {
        this.inputPromoCodeListener = inputPromoCodeListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any unknown view type falls through to the total price holder.
        switch (viewType) {
            case TYPE_PROMOCODE:
                return new InputPromoCodeViewHolder(inflater, parent);
            case TYPE_ITEM:
                return new CartItemViewHolder(inflater, parent);
            case TYPE_TOTAL_PRICE:
            default:
                return new TotalPriceViewHolder(inflater, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_PROMOCODE:
                ((InputPromoCodeViewHolder) holder).bind(((Promocode) getItem(position)), inputPromoCodeListener);
                break;
            case TYPE_ITEM:
                ((CartItemViewHolder) holder).bind(((CartItemRealm) getItem(position)), cartItemListener);
                break;
            case TYPE_TOTAL_PRICE:
                ((TotalPriceViewHolder) holder).bind(((TotalPrice) getItem(position)));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from instanceof checks, so a Promocode, or any other object, reports
        // TYPE_PROMOCODE and is bound with a cast to Promocode.
        Object item = getItem(position);
        if (item instanceof CartItemRealm) {
            return TYPE_ITEM;
        }
        if (item instanceof TotalPrice) {
            return TYPE_TOTAL_PRICE;
        }
        return TYPE_PROMOCODE;
    }

    /**
     * Replaces all cart items and inserts the new ones at index 0, so they stay ahead of the
     * promocode and total rows. A null list just clears the items.
     */
    public void addCartItems(List<CartItemRealm> cartItemList) {
        removeTypes(TYPE_ITEM);
        if (cartItemList != null) {
            getItems().addAll(0, cartItemList);
        }
        notifyDataSetChanged();
    }

    public void removeCartItems() {
        removeTypes(TYPE_ITEM);
        notifyDataSetChanged();
    }

    public void addPromocode(Promocode promocode) {
        removeTypes(TYPE_PROMOCODE);

        // The row goes right after the last cart item, or at 0 when there are none. With three
        // items and a total, the promocode lands at 3 and the total moves to 4.
        int position = getPromocodePosition();
        getItems().add(position, promocode);

        notifyDataSetChanged();
    }

    public void setTotalPrice(TotalPrice totalPrice) {
        removeTypes(TYPE_TOTAL_PRICE);

        // A null argument only removes the existing total row, and returns before
        // notifyDataSetChanged.
        if (totalPrice == null) {
            return;
        }

        int position = getTotalPricePosition();
        getItems().add(position, totalPrice);

        notifyDataSetChanged();
    }

    public int getCartItemCount() {
        // items is the inherited backing list; null or empty counts as zero without scanning.
        if (items == null || items.isEmpty()) return 0;
        return getTypesCount(TYPE_ITEM);
    }

    private int getPromocodePosition() {
        return getPositionForTypes(TYPE_ITEM);
    }

    private int getTotalPricePosition() {
        return getPositionForTypes(TYPE_ITEM, TYPE_PROMOCODE);
    }

    /**
     * Returns one past the last index holding any of the given types, or 0 when none is present.
     * For [item, item, promo, total] with types item and promo, the last match is 2, so the result
     * is 3.
     */
    private int getPositionForTypes(Integer... types) {
        int lastPosition = -1;

        for (int i = 0; i < getItemCount(); i++) {
            int type = getItemViewType(i);

            for (Integer itemType : types) {
                if (itemType == type) {
                    lastPosition = Math.max(lastPosition, i);
                }
            }
        }

        return lastPosition >= 0 ? lastPosition + 1 : 0;
    }

    private void removeTypes(Integer... types) {
        // Walks backwards so that removing index i does not shift the positions still to be
        // visited.
        for (int i = getItemCount() - 1; i >= 0; i--) {
            int type = getItemViewType(i);

            for (Integer itemType : types) {
                if (itemType == type) {
                    getItems().remove(i);
                }
            }
        }
    }

    private int getTypesCount(Integer... types) {
        int count = 0;

        for (int i = 0; i < getItemCount(); i++) {
            int type = getItemViewType(i);

            for (Integer itemType : types) {
                if (itemType == type) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Creates the backing list on first use, so the insert methods work before any data has been
     * set.
     */
    private List<Object> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }
}
