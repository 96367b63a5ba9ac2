/*
 * Binds a short catalog item into a product cell for a horizontal list. ProductViewHolder supplies
 * the shared product fields and listeners. The item's list image is loaded through a
 * CatalogPhotoView, which pairs the image view with a loading view.
 */
package com.talroza.app_v2.ui.view_holders.catalog.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talroza.app.R;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.wrapper.items.ShortItemWrapper;
import com.talroza.app_v2.ui.view_holders.catalog.ProductViewHolder;
import com.talroza.app_v2.ui.views.catalog.CatalogPhotoView;

public class RecommendItemViewHolder extends ProductViewHolder {

    private final CatalogPhotoView catalogPhotoView;
    private ShortItem shortItem;

    public RecommendItemViewHolder(final LayoutInflater inflater, final ViewGroup viewGroup) {
        super(inflater, viewGroup, R.layout.item_catalog_product_in_horizontal_list);
        catalogPhotoView = new CatalogPhotoView((ImageView) itemView.findViewById(R.id.image_view),
                itemView.findViewById(R.id.image_loading_view));
    }

    /**
     * The item is stored before showImage runs, because showImage reads the field rather than
     * taking a parameter. showItem and setListeners are inherited from ProductViewHolder.
     */
    public void bind(final ShortItem shortItem, final BaseItemViewHolderListener listener) {
        this.shortItem = shortItem;
        showItem(shortItem);
        showImage();
        setListeners(listener);
    }

    private void showImage() {
        // The wrapper picks the list-sized main image URL from the item, and CatalogPhotoView
        // loads it.
        final ShortItemWrapper shortItemWrapper = new ShortItemWrapper(shortItem);
        final String url = shortItemWrapper.getMainImageUrlForList();
        catalogPhotoView.showImage(url);
    }
}
