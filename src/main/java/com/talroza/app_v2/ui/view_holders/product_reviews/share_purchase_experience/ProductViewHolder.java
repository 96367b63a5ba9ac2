/*
 * Shows one purchased product's image, inset by a small margin and with rounded corners, and a
 * loading view that is hidden once Picasso finishes. bind stores the item, then builds the image
 * URL through CartItemWrapper. The transformation is rebuilt from the dp constants on each load.
 */
package com.talroza.app_v2.ui.view_holders.product_reviews.share_purchase_experience;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.talroza.app.R;
import com.talroza.app.entities.CartItem;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.entities.wrapper.cart.CartItemWrapper;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class ProductViewHolder extends BaseViewHolder {

    /**
     * Corner radius and inner margin, both given in dp and converted by getPxByDp in
     * getImageTransformation.
     */
    private static final int CORNER_RADIUS_IN_DP = 12;
    private static final int IMAGE_INSIDE_PADDING_IN_DP = 1;

    private ImageView productImage = findViewById(R.id.product_image);
    private View imageLoading = findViewById(R.id.product_image_loading_view);

    private CartItem product;

    public ProductViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_share_purchase_experience_product);
    }

    public void bind(CartItem item) {
        product = item;
        showImage();
    }

    private void showImage() {
        CartItemWrapper productWrapper = new CartItemWrapper(product);
        String pictureUrl = productWrapper.getProductImageUrl();

        // The loading view is hidden in both callbacks, so a failed load shows the placeholder
        // without a lingering spinner.
        imageLoading.setVisibility(View.VISIBLE);
        Picasso.get().load(pictureUrl)
                .error(R.drawable.placeholder)
                .transform(getImageTransformation())
                .fit()
                .into(productImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        imageLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        imageLoading.setVisibility(View.GONE);
                    }
                });
    }

    private Transformation getImageTransformation() {
        int radius = ResourcesHelper.getPxByDp(CORNER_RADIUS_IN_DP);
        int margin = ResourcesHelper.getPxByDp(IMAGE_INSIDE_PADDING_IN_DP);

        // The radius comes first and the margin second, so 12 dp rounds the corners and 1 dp
        // insets the image.
        return new RoundedCornersTransformation(radius, margin);
    }
}
