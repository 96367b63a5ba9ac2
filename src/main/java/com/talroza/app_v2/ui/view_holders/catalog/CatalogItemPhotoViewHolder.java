/*
 * One page of a product's photo slider. It shows a ShortImage through a CatalogPhotoView, built
 * from the page's image view and loading view, and reports taps on the page to a listener.
 */
package com.talroza.app_v2.ui.view_holders.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talroza.app.R;
import com.talroza.app.entities.store.ShortImage;
import com.talroza.app_v2.entities.wrapper.items.ShortImageWrapper;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.ui.views.catalog.CatalogPhotoView;

public class CatalogItemPhotoViewHolder extends BaseViewHolder {

    private final CatalogPhotoView catalogPhotoView;

    public CatalogItemPhotoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_catalog_item_photo);

        ImageView imageView = itemView.findViewById(R.id.image_view);
        View loadingView = itemView.findViewById(R.id.image_loading_view);

        catalogPhotoView = new CatalogPhotoView(imageView, loadingView);
    }

    /**
     * Each bind replaces the page's click handler, so a recycled page reports only to the listener
     * from its latest bind.
     */
    public void bind(ShortImage image, CatalogItemPhotoViewHolderListener listener) {
        showImage(image);

        setListeners(listener);
    }

    private void showImage(ShortImage image) {
        // The image is shown from the URL the wrapper returns through getUrlForList.
        final ShortImageWrapper imageWrapper = new ShortImageWrapper(image);
        catalogPhotoView.showImage(imageWrapper.getUrlForList());
    }

    private void setListeners(CatalogItemPhotoViewHolderListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener a tap does nothing instead of throwing.
                if(listener == null) {
                    return;
                }

                listener.onPhotoClick();
            }
        });
    }

    public interface CatalogItemPhotoViewHolderListener {
        void onPhotoClick();
    }

}
