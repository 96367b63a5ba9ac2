/*
 * Loads a catalog image from a URL into an ImageView with Picasso while a separate loading view is
 * visible. The loading view is shown when a load starts and hidden in both callbacks, so it
 * disappears whether the image arrives or fails. On failure the placeholder drawable is shown.
 */
package com.talroza.app_v2.ui.views.catalog;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.talroza.app.R;

public class CatalogPhotoView {

    private final ImageView imageView;
    private final View imageLoadingView;

    public CatalogPhotoView(ImageView imageView, View imageLoadingView) {
        this.imageView = imageView;
        this.imageLoadingView = imageLoadingView;
    }

    public void showImage(String imageUrl) {
        setImageLoadingViewVisibility(true);
        Picasso.get()
                .load(imageUrl)
                .error(R.drawable.placeholder)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        setImageLoadingViewVisibility(false);
                    }

                    @Override
                    public void onError(Exception e) {
                        setImageLoadingViewVisibility(false);
                    }
                });
    }

    private void setImageLoadingViewVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden indicator frees its layout space.
        imageLoadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
