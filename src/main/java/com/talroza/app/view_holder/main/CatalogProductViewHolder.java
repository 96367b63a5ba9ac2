/*
 * Shows a catalog ShortItem as a product card in the horizontal list layout, with the name of the
 * block it sits in. bind stores the item, the block name and the listener, then fills image,
 * price, name and category title and sets the click handler. Last of all it reports the item as
 * shown, so every bind fires onCatalogProductShown once, rebinds of recycled holders included.
 * Both callbacks get the block name and the adapter position read at the moment of the call.
 */
package com.talroza.app.view_holder.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talroza.app.R;
import com.talroza.app.entities.store.ItemTag;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.wrapper.items.ShortItemWrapper;
import com.talroza.app_v2.ui.view_holders.base.product.BaseProductViewHolder;
import com.talroza.app_v2.ui.views.catalog.CatalogPhotoView;

public class CatalogProductViewHolder extends BaseProductViewHolder {

    private final CatalogPhotoView catalogPhotoView;
    private ShortItem shortItem;
    private String blockTypeName;
    private CatalogProductViewHolderListener listener;

    public CatalogProductViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(layoutInflater, parent, R.layout.item_catalog_product_in_horizontal_list);

        // The product-type label is not hidden here; showProductType fills it on each bind.
        catalogPhotoView = new CatalogPhotoView(itemView.findViewById(R.id.image_view), itemView.findViewById(R.id.image_loading_view));
    }

    /************************************* Bind ***************************************************/


    public void bind(ShortItem shortItem, String blockTypeName, CatalogProductViewHolderListener listener) {
        this.shortItem = shortItem;
        this.blockTypeName = blockTypeName;
        this.listener = listener;

        showImage();
        showPrice();
        showName();
        showProductType();

        setupListeners();

        // Runs after the views and the click listener are set up.
        sendCatalogProductShowingEvent();
    }

    /************************************** Show data **********************************************/

    private void showImage() {
        // The choice of image URL is left to ShortItemWrapper, and a new wrapper is built on each
        // bind.
        String mainImageUrlForList = new ShortItemWrapper(shortItem).getMainImageUrlForList();
        catalogPhotoView.showImage(mainImageUrlForList);
    }

    private void showPrice() {
        // These are unit prices; unlike the cart holder, nothing is multiplied by a count.
        showPrice(shortItem.getPrice(), shortItem.getOld_price());
    }

    private void showName() {
        String name = shortItem.getTitle();
        showName(name);
    }

    private void showProductType() {
        String productType = getProductType();
        showProductType(productType);
    }

    private String getProductType() {
        ItemTag itemTag = shortItem.getCategory();
        // An item with no category gives null, which is passed on to showProductType.
        return itemTag != null ? itemTag.getTitle() : null;
    }


    /************************************** Listeners **********************************************/

    private void setupListeners() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener == null) return;
                // The position is read at tap time, so it follows any moves made since the row was
                // bound.
                listener.onCatalogProductClicked(shortItem, blockTypeName, getAdapterPosition());
            }
        });
    }

    /*************************************** Send Events **********************************************/

    private void sendCatalogProductShowingEvent() {
        // With no listener the showing event is not sent.
        if (listener == null) return;
        listener.onCatalogProductShown(shortItem, blockTypeName, getAdapterPosition());
    }

    /************************************** Inner classes **********************************************/

    public interface CatalogProductViewHolderListener {
        /**
         * Called on tap, with the position the holder has when it is tapped.
         */
        void onCatalogProductClicked(ShortItem shortItem, String blockTypeName, int pos);

        /**
         * Called from every bind, with the position the holder has at bind time.
         */
        void onCatalogProductShown(ShortItem shortItem, String blockTypeName, int pos);
    }


}
