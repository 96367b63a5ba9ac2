/*
 * Reuses the product screen to edit an item already in the cart. The factory adds a size alias and
 * a cart id to the base product bundle, and the presenter hook passes both into the presenter.
 * Confirming then only finishes the host activity, and the action button is relabelled as save.
 */
package com.talroza.app.fragments.store.product;

import android.os.Bundle;

import com.talroza.app.R;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.mvp.presenters.store.ProductPresenter;
import com.talroza.app.realm.realm_objects.CartItemRealm;

public class ProductEditingFragment extends ProductFragment {

    public static ProductEditingFragment instance(long idCart, String itemId, String productId, String sizeAlias, int viewType) {
        ProductEditingFragment fragment = new ProductEditingFragment();
        Bundle bundle = ProductFragment.getBundle(itemId, productId, viewType);
        // The keys "sizeAlias" and "cartId" must match the keys that provideProductPresenter reads
        // back.
        bundle.putString("sizeAlias", sizeAlias);
        bundle.putLong("cartId", idCart);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ProductPresenter provideProductPresenter() {
        ProductPresenter productPresenter = initPresenter();
        productPresenter.setSizeAlias(getArguments().getString("sizeAlias"));
        productPresenter.setItemIdInCart(getArguments().getLong("cartId"));
        return productPresenter;
    }

    @Override
    public void addToCart(StoreItem addedItem, CartItemRealm addedCartItemRealm) {
        // Editing skips the base add-to-cart handling and closes the screen.
        getActivity().finish();
    }

    @Override
    public void setAddToButtonState(boolean needShowAddedButton) {
        // The flag is ignored, so the label stays "save" whatever state the base class asks for.
        addToCart.setText(R.string.save);
    }

}
