/*
 * Shows a saved cart entry as a product card in the horizontal catalog layout, drawing through the
 * helpers of BaseProductViewHolder. bind stores the entry and listener in fields, then fills
 * image, price and name and sets the click handler. The handler reads those fields when tapped, so
 * a recycled holder reports whatever was bound last. The product-type label is hidden once in the
 * constructor and never shown again by this class.
 */
package com.talroza.app.view_holder.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talroza.app.R;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app.realm.realm_objects.StoreSideRealm;
import com.talroza.app_v2.ui.view_holders.base.product.BaseProductViewHolder;
import com.talroza.app_v2.ui.views.catalog.CatalogPhotoView;

import io.realm.RealmList;

public class CartItemViewHolder extends BaseProductViewHolder {

    private final CatalogPhotoView catalogPhotoView;
    /**
     * Set by bind; the show methods and the click handler read it, so bind must run before any of
     * them.
     */
    private CartItemRealm cartItemRealm;
    private CartItemViewHolderListener listener;

    public CartItemViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(layoutInflater, parent, R.layout.item_catalog_product_in_horizontal_list);

        // The cast needs image_view to be an ImageView; the view with id image_loading_view is
        // handed over with it.
        catalogPhotoView = new CatalogPhotoView((ImageView) findViewById(R.id.image_view), findViewById(R.id.image_loading_view));

        findViewById(R.id.product_type_text).setVisibility(View.GONE);
    }

    /************************************* Bind ***************************************************/

    public void bind(CartItemRealm cartItemRealm, CartItemViewHolderListener listener) {
        this.cartItemRealm = cartItemRealm;
        this.listener = listener;

        showImage();
        showPrice();
        showName();
        setupListeners();
    }

    /************************************** Show data **********************************************/

    private void showImage() {
        String imagePathOfCartItem = getImagePathOfCartItem();
        catalogPhotoView.showImage(imagePathOfCartItem);
    }

    private void showPrice() {
        // Both prices are line totals, unit price times count: a price of 250 with count 3 shows
        // 750, and an old price of 300 shows as 900.
        showPrice(cartItemRealm.getPrice() * cartItemRealm.getCount(), cartItemRealm.getOldPrice() * cartItemRealm.getCount());
    }

    private void showName() {
        String name = cartItemRealm.getTitle();
        showName(name);
    }

    /************************************** Listeners **********************************************/

    private void setupListeners() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // With no listener the tap is ignored.
                if (listener == null) return;
                listener.onCartItemClicked(cartItemRealm);
            }
        });
    }

    /*************************************** Utils *************************************************/

    private String getImagePathOfCartItem() {
        // Returns the big image of the side whose position equals main_side_position, else the
        // first side's, or null when sides is null or empty. For example, sides at positions 0, 1
        // and 2 with a main position of 2 give the third side's path, and a main position of 5 or
        // null gives the first side's.
        RealmList<StoreSideRealm> sides = cartItemRealm.getSides();
        Integer main_side_position = cartItemRealm.getMain_side_position();
        if (sides == null) return null;

        String path = null;
        if (!sides.isEmpty()) {
            path = sides.get(0).getBig();
        }

        for (StoreSideRealm side : sides) {
            // The null check comes first, so an absent main position is never compared and the
            // first-side fallback stands.
            if (main_side_position != null && side.getPosition() == main_side_position) {
                path = side.getBig();
                break;
            }
        }

        return path;
    }

    /*************************************** inner classes *****************************************/

    public interface CartItemViewHolderListener {
        /**
         * Receives the same CartItemRealm instance that was passed to bind.
         */
        void onCartItemClicked(CartItemRealm cartItem);
    }
}
