/*
 * Base for a cart item's status blocks: holds the block's root view, wires remove_view to ask the
 * CartItemListener to remove the current item, and lets each subclass decide in initVisibility
 * whether the block shows. The constructor calls overridable initChildViews then
 * initChildListeners, so overrides run before subclass fields are initialized and must call super
 * to keep remove_view wired.
 */
package com.talroza.app.ui.views.cart_item;

import android.view.View;

import com.talroza.app.R;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app.view_holder.cart.CartItemViewHolder;

public abstract class BaseBlockView {

    private View view;

    private View removeView;

    private CartItemViewHolder.CartItemListener listener;
    private CartItemRealm cartItem;

    public BaseBlockView(View view) {
        this.view = view;

        initChildViews();
        initChildListeners();
    }

    public void setListener(CartItemViewHolder.CartItemListener listener) {
        this.listener = listener;
    }

    public void setCartItem(CartItemRealm cartItem) {
        this.cartItem = cartItem;

        // Visibility is recomputed every time an item is set, and subclasses dereference the item
        // here.
        initVisibility();
    }

    protected void initChildViews() {
        this.removeView = view.findViewById(R.id.remove_view);
    }
    protected void initChildListeners() {

        this.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listener and item are read at click time, so setListener and setCartItem may
                // come after construction.
                if(listener == null) {
                    return;
                }
                listener.removeCartItem(cartItem);
            }
        });
    }

    protected View getView() {
        return view;
    }
    protected CartItemRealm getCartItem() {
        return cartItem;
    }
    protected CartItemViewHolder.CartItemListener getListener() {
        return listener;
    }

    protected void setVisibility(boolean isVisible) {
        this.view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected abstract void initVisibility();
}
