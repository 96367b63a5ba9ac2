/*
 * Adds ShortItem binding to BaseProductViewHolder. showItem keeps the item and passes its title,
 * current and old price and category title to the shared product views. setListeners turns a tap
 * on the cell into onCatalogItemClick with the item from the latest showItem call.
 */
package com.talroza.app_v2.ui.view_holders.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talroza.app.entities.store.ItemTag;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.ui.view_holders.base.product.BaseProductViewHolder;

public abstract class ProductViewHolder extends BaseProductViewHolder {

    private ShortItem shortItem;

    public ProductViewHolder(LayoutInflater inflater, ViewGroup parent, int itemView) {
        super(inflater, parent, itemView);
    }

    protected void showItem(ShortItem item) {
        this.shortItem = item;

        showName();
        showPrice();
        showProductType();
    }

    /**
     * The handler reads the shortItem field at tap time, so it reports the latest shown item. With
     * a null listener no handler is set.
     */
    protected void setListeners(BaseItemViewHolderListener listener) {
        if(listener == null) {
            return;
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCatalogItemClick(shortItem);
            }
        });
    }

    private void showPrice() {
        showPrice(shortItem.getPrice(), shortItem.getOld_price());
    }

    private void showProductType() {
        showProductType(getProductType());
    }

    private void showName() {
        showName(shortItem.getTitle());
    }

    private String getProductType() {
        ItemTag category = shortItem.getCategory();
        // An item without a category gets null as its type text.
        return category != null ? category.getTitle() : null;
    }

    public interface BaseItemViewHolderListener {
        void onCatalogItemClick(ShortItem shortItem);
    }

}
