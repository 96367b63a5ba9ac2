package com.talroza.app_v2.ui.view_holders.product_reviews.create_review.rate_products;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.entities.CartItem;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.entities.wrapper.cart.CartItemWrapper;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.ui.widgets.rating_bar.BaseRatingBar;

/**
 * Shows one purchased product for rating, with its image, title, size and colour, a rating bar and
 * a skip button. bind stores the item and listener, fills the views, resets the bar, and only then
 * attaches listeners. Rating and skip taps report the stored item, so a recycled holder always
 * reports the item it was last bound to.
 */
public class RateProductViewHolder extends BaseViewHolder {

    private ImageView productImage = findViewById(R.id.product_image);
    private TextView productNameText = findViewById(R.id.product_name_text);
    private TextView productAttributesText = findViewById(R.id.product_attributes_text);
    private BaseRatingBar productRatingBar = findViewById(R.id.product_rating_bar);
    private View doNotEvaluateButton = findViewById(R.id.do_not_evaluate_button);
    private View imageLoading = findViewById(R.id.product_image_loading_view);

    private CartItem product;
    private RateProductEventListener eventListener;

    public RateProductViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_rate_product);
    }

    /**
     * clearRatingBarValue must run before setListeners. Otherwise the reset to zero could be
     * reported as a rating for the new item.
     */
    public void bind(CartItem products,
                     RateProductEventListener rateProductEventListener) {
        this.product = products;
        this.eventListener = rateProductEventListener;
        showProductImage();
        showProductName();
        showProductAttributes();
        clearRatingBarValue();
        setListeners();
    }

    private void showProductImage() {
        CartItemWrapper productWrapper = new CartItemWrapper(product);
        String pictureUrl = productWrapper.getProductImageUrl();

        // The loading view is hidden in both Picasso callbacks, so it disappears on success and on
        // failure.
        imageLoading.setVisibility(View.VISIBLE);

        Picasso.get().load(pictureUrl)
                .error(R.drawable.placeholder)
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

    private void showProductName() {
        productNameText.setText(product.getTitle());
    }

    /**
     * The label is filled from two arguments: the size passed through Utils.sizeFormat, then the
     * colour name.
     */
    private void showProductAttributes() {
        String productAttributesString = ResourcesHelper.getString(R.string.label_product_attributes_with_params,
                Utils.sizeFormat(product.getSizeName()),
                product.getColorName());

        productAttributesText.setText(productAttributesString);
    }

    /**
     * The listener from the previous bind is detached first, so any change callback raised by the
     * reset to 0 has no listener to reach.
     */
    private void clearRatingBarValue() {
        productRatingBar.setOnRatingChangeListener(null);
        productRatingBar.setRating(0f);
    }

    private void setListeners() {
        doNotEvaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventListener.onDoNotValuateButtonClick(product);
            }
        });

        productRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRationChangeFinished(BaseRatingBar baseRatingBar, float rating) {
                // The cast truncates the float, so a rating of 3.5 is reported as 3.
                eventListener.onProductRatingChange(product, (int) rating);
            }
        });
    }

    public interface RateProductEventListener {
        void onDoNotValuateButtonClick(CartItem item);

        void onProductRatingChange(CartItem item, int rating);
    }
}
