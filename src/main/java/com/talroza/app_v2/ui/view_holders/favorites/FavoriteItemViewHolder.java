/*
 * Binds one favourite product into a card. The card shows the name, the product type, a rounded
 * thumbnail with a loading indicator, the old and current price, and an optional go-to-constructor
 * button, and it handles delete and open taps. The constructor looks up every child view once from
 * item_favorite_item. bind then runs a fixed sequence of setters that each read the
 * FavoriteItemFullInfo, several through FavoriteItemFullInfoWrapper for derived values. After
 * binding, the row's first global layout ends the favourites screen-display and item-removal
 * performance traces.
 */
package com.talroza.app_v2.ui.view_holders.favorites;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.analytics.performance.FavoriteScreenTraceName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;
import com.talroza.app_v2.entities.favorite.FavoriteItemFullInfo;
import com.talroza.app_v2.entities.wrapper.favorite.FavoriteItemFullInfoWrapper;
import com.talroza.app_v2.helper.FormattingHelper;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class FavoriteItemViewHolder extends BaseViewHolder {

    public interface FavoriteItemEventListener {
        void onFavoriteItemClick(FavoriteItemFullInfo favoriteItem);

        void onDeleteFavoriteItemClick(FavoriteItemFullInfo favoriteItem);
    }

    /**
     * Both sizes are in dp and converted to pixels at bind time, so the rounding follows screen
     * density: 12 dp is the corner radius and 1 dp the margin passed to
     * RoundedCornersTransformation.
     */
    private static final int CORNER_RADIUS_IN_DP = 12;
    private static final int IMAGE_INSIDE_PADDING_IN_DP = 1;

    // Цена.
    private View actualPriceView;
    private TextView actualPriceTextView;
    private TextView oldPriceTextView;

    // Кнопки.
    private View goToConstructorButton;
    private View deleteFavoriteItemButton;

    // Изображение.
    private ImageView favoriteItemImageView;
    private View favoriteItemImageLoadingView;

    // Текст.
    private TextView productNameTextView;
    private TextView productTypeNameTextView;


    public FavoriteItemViewHolder(LayoutInflater layoutInflater,
                                  ViewGroup parentView) {

        super(layoutInflater, parentView, R.layout.item_favorite_item);

        actualPriceView = findViewById(R.id.actual_price_view);
        actualPriceTextView = (TextView) findViewById(R.id.actual_price_text);
        oldPriceTextView = (TextView) findViewById(R.id.old_price_text);

        favoriteItemImageView = (ImageView) findViewById(R.id.favorite_item_image);

        productNameTextView = (TextView) findViewById(R.id.product_name_text);
        productTypeNameTextView = (TextView) findViewById(R.id.product_type_name_text);

        goToConstructorButton = findViewById(R.id.go_to_constructor_button);
        deleteFavoriteItemButton = findViewById(R.id.delete_favorite_item_button);

        favoriteItemImageLoadingView = findViewById(R.id.favorite_item_image_loading_view);
    }

    /**
     * The layout listener is added only after all content and click handlers are set, so the
     * traces stop on a layout of a fully bound row.
     */
    public void bind(final FavoriteItemFullInfo favoriteItem,
                     final FavoriteItemEventListener eventListener) {

        setProductName(favoriteItem);
        setProductTypeName(favoriteItem);
        setProductImage(favoriteItem);
        setProductPrice(favoriteItem);
        setGoToConstructorButtonVisibility(favoriteItem);

        setEventListener(favoriteItem, eventListener);

        // Прослушиваем событие отображения элемента (чтобы сделать трейсинг экрана).
        initGlobalLayoutListener();
    }

    /**
     * Only constructor products get the button. GONE rather than INVISIBLE means the button takes
     * no layout space otherwise.
     */
    private void setGoToConstructorButtonVisibility(FavoriteItemFullInfo favoriteItem) {
        boolean isConstructorProduct = new FavoriteItemFullInfoWrapper(favoriteItem).isConstructorProduct();
        int visibility = isConstructorProduct ? View.VISIBLE : View.GONE;
        goToConstructorButton.setVisibility(visibility);
    }

    private void setProductName(FavoriteItemFullInfo favoriteItem) {
        String productName = favoriteItem.getTitle();
        productNameTextView.setText(productName);
        // android.text.TextUtils.isEmpty is true for null or an empty string, so a missing title
        // collapses the view instead of leaving a blank line.
        int productNameVisibility = TextUtils.isEmpty(productName) ? View.GONE : View.VISIBLE;
        productNameTextView.setVisibility(productNameVisibility);
    }

    private void setProductTypeName(FavoriteItemFullInfo favoriteItem) {
        String productTypeName = new FavoriteItemFullInfoWrapper(favoriteItem).getProductTypeName();
        productTypeNameTextView.setText(productTypeName);
        int productTypeNameVisibility = TextUtils.isEmpty(productTypeName) ? View.GONE : View.VISIBLE;
        productTypeNameTextView.setVisibility(productTypeNameVisibility);
    }

    private void setProductImage(FavoriteItemFullInfo favoriteItem) {
        String productImageUrl = new FavoriteItemFullInfoWrapper(favoriteItem).getSmallImageUrl();
        final int roundedCornerRadiusInPixels = ResourcesHelper.getPxByDp(CORNER_RADIUS_IN_DP);
        int imageInsidePadding = ResourcesHelper.getPxByDp(IMAGE_INSIDE_PADDING_IN_DP);

        // The loading view is shown before the request starts, unless there is no URL to load.
        // Both callbacks hide it, so it also
        // clears on failure, when the placeholder drawable is displayed instead.
        setFavoriteItemImageLoadingViewVisibility(productImageUrl != null);
        // fit() delays the request until the ImageView has a measured size and scales the image to
        // it. error() sets the drawable shown when loading fails.
        Picasso.get()
                .load(productImageUrl)
                .transform(new RoundedCornersTransformation(roundedCornerRadiusInPixels
                        , imageInsidePadding))
                .fit()
                .error(R.drawable.placeholder)
                .into(favoriteItemImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        setFavoriteItemImageLoadingViewVisibility(false);
                    }

                    @Override
                    public void onError(Exception e) {
                        setFavoriteItemImageLoadingViewVisibility(false);
                    }
                });
    }

    private void setFavoriteItemImageLoadingViewVisibility(boolean isLoading) {
        int favoriteItemImageLoadingViewVisibility = isLoading ? View.VISIBLE : View.GONE;
        favoriteItemImageLoadingView.setVisibility(favoriteItemImageLoadingViewVisibility);
    }

    /**
     * Old and current price are compared as plain ints. Example: old 1500 and actual 1200 give
     * isActive true, so the old price is shown and the price view is activated. Old 1200 and
     * actual 1200 hide the old price and clear the activated state.
     */
    private void setProductPrice(FavoriteItemFullInfo favoriteItem) {
        int oldPrice = favoriteItem.getOldPrice();
        int actualPrice = favoriteItem.getActualPrice();

        boolean isActive = oldPrice != actualPrice;
        int oldPriceVisibility = isActive ? View.VISIBLE : View.GONE;
        oldPriceTextView.setVisibility(oldPriceVisibility);
        String oldPriceTextString = FormattingHelper.getFormattedNumber(oldPrice);
        oldPriceTextView.setText(oldPriceTextString);

        actualPriceView.setActivated(isActive);
        String actualPriceTextString = String.valueOf(actualPrice);
        actualPriceTextView.setText(actualPriceTextString);
    }

    /**
     * Both handlers capture the item from this bind call and call eventListener without a null
     * check, so callers must pass a non-null listener.
     */
    private void setEventListener(final FavoriteItemFullInfo favoriteItem,
                                  final FavoriteItemEventListener eventListener) {

        deleteFavoriteItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventListener.onDeleteFavoriteItemClick(favoriteItem);
            }
        });

        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventListener.onFavoriteItemClick(favoriteItem);
            }
        });
    }

    /**
     * A new listener is registered on every bind and removes itself, via this, after its first
     * callback, so each bind leads to at most one stop of the traces.
     */
    private void initGlobalLayoutListener() {
        itemView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // This runs on the first layout pass after registration, once the row's
                        // bound content has been laid out.
                        stopTracingFavoriteScreen();
                        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * The screen-display trace and the item-removal trace are both stopped here, so either one
     * ends as soon as a bound row lays out.
     */
    private void stopTracingFavoriteScreen() {
        PerformanceTracker performanceTracker = PerformanceTracker.getInstance();
        performanceTracker.stopTraceWithSuccess(FavoriteScreenTraceName.SCREEN_DISPLAY);
        performanceTracker.stopTraceWithSuccess(FavoriteScreenTraceName.FAVORITE_ITEM_REMOVING);
    }


}
