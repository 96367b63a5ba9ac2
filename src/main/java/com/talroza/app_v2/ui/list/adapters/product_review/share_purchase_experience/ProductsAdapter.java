/*
 * Shows two kinds of rows in one list: a CartItem becomes a product row, and a ListItem becomes a
 * more-product-info row. getItemViewType picks the type from the item's class. onCreateViewHolder
 * builds the matching holder, and onBindViewHolder casts both holder and item to that type before
 * binding.
 */
package com.talroza.app_v2.ui.list.adapters.product_review.share_purchase_experience;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.entities.CartItem;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.list.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.ui.view_holders.product_reviews.share_purchase_experience.MoreProductInfoViewHolder;
import com.talroza.app_v2.ui.view_holders.product_reviews.share_purchase_experience.ProductViewHolder;

public class ProductsAdapter extends BaseAdapter<Object, BaseViewHolder> {
    private static final int PRODUCT = 1;
    private static final int MORE_PRODUCT_INFO = 2;

    public ProductsAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case PRODUCT:
                return new ProductViewHolder(getInflater(), parent);
            case MORE_PRODUCT_INFO:
                return new MoreProductInfoViewHolder(getInflater(), parent);
        }

        // This is reached for any type other than PRODUCT or MORE_PRODUCT_INFO, such as the -1
        // returned for an item of another class.
        throw getUnknownViewHolderTypeException();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Object item = getItem(position);

        // The holder's view type, not the item, picks the cast; it was taken from this item's
        // class, so the casts agree.
        switch (holder.getItemViewType()) {
            case PRODUCT:
                ((ProductViewHolder) holder).bind((CartItem) item);
                break;
            case MORE_PRODUCT_INFO:
                ((MoreProductInfoViewHolder) holder).bind((ListItem) item);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // An item that is neither a CartItem nor a ListItem, null included, gets -1 and fails when
        // its holder is created.
        return item instanceof CartItem ?
               PRODUCT :
               item instanceof ListItem ?
               MORE_PRODUCT_INFO :
               -1;
    }
}
