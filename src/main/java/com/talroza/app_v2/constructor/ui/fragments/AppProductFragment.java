/*
 * Abstract product screen that binds one shared layout to a presenter. Views are looked up in
 * initViews and adapters attached in initAdapters. User actions (color, size, count, add to cart,
 * size dialog) go to the presenter from getPresenter, which answers through the ProductView
 * callbacks to show prices, colors, sizes and previews. Price, loading and sold-out views come in
 * pairs (a main one and a "copy"), and each price callback updates both. A scroll listener shrinks
 * the preview pager and then slides it up, and one boolean, buttonState, switches the main button
 * between adding to the cart and opening the cart.
 */
package com.talroza.app_v2.constructor.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.activities.ImageSizeActivity;
import com.talroza.app.activities.InfoActivity;
import com.talroza.app.adapters.OtherItemsAdapter;
import com.talroza.app.adapters.SizesAdapter;
import com.talroza.app.adapters.store.product.ColorsAdapter;
import com.talroza.app.app.AppFragment;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.fragments.dialogs.AddToCartDialogFragment;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app.view_holder.ColorViewHolder;
import com.talroza.app.view_holder.SizeViewHolder;
import com.talroza.app.view_holder.store.product.OtherViewHolder;
import com.talroza.app_v2.constructor.mvp.presenter.ProductPresenter;
import com.talroza.app_v2.constructor.mvp.view.ProductView;
import com.talroza.app_v2.constructor.ui.adapters.PreviewsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the variant type returned by getDesignerVariant and V is passed through to ProductView; the
 * listener interfaces let the adapters, preview pages and size dialog call straight back into this
 * fragment.
 */
public abstract class AppProductFragment<T,V> extends AppFragment implements ProductView<V>, OtherViewHolder.OtherListener, ColorViewHolder.ColorListener, SizeViewHolder.OnActions, AddToCartDialogFragment.OnSelectSizeListener, PreviewFragment.PreviewPageListener {

    protected TabLayout tabs;
    protected TextView tagName;
    protected View content;
    protected View loadingPrice;
    protected View loadingPriceCopy;
    protected View soldOut;
    protected View soldOutCopy;
    private View priceBlock;
    private View priceBlockCopy;
    /**
     * Measured height of the warning banner, filled in after layout by addWarningHeight and added
     * to the content's top padding while the banner is visible.
     */
    private int titleHeight;
    protected TextView oldPrice;
    protected TextView oldPriceCopy;
    protected ScrollView scroll;
    protected PreviewsAdapter previewsAdapter;
    protected OtherItemsAdapter otherAdapter;

    private View warning;
    protected TextView price, priceCopy;
    protected RecyclerView colors, sizes, other;
    protected View contentLoading;
    protected View productParams;
    private ColorsAdapter colorsAdapter;
    private SizesAdapter sizesAdapter;
    private ViewPager previews;
    private TextView productName;
    private TextView productArticle;
    private TextView designName;
    private LinearLayout indicator;
    private TextView count;
    private Button addToCart;
    private View colorBlock;
    private View sizeBlock;
    private View previewsContainer;
    /**
     * Full preview height, 75% of the window width, computed in initViews; the scroll listener
     * shrinks the pager from this value down to half of it, and restore returns it to this value.
     */
    private int maxHeightPreview;
    /**
     * False means the main button adds to the cart, true means it opens the cart; change it only
     * through setState so the button style and message follow.
     */
    private boolean buttonState = false;
    /**
     * Column count of the grid of other items built in setLayoutManager.
     */
    private int countColmnOther = 3;
    private View buttonBlock;
    private TextView warningMaxSizeText;

    /**
     * Called after each color or size click with the presenter's current color and its non-null
     * size.
     */
    public abstract T getDesignerVariant(Color color, Size size);

    /**
     * Returning null makes the size-table button do nothing.
     */
    public abstract String getSizeTableAlias();

    /**
     * Fetched again on every user action rather than stored in a field here.
     */
    public abstract ProductPresenter getPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clickable root with an empty listener consumes taps, so they do not reach whatever lies
        // beneath this fragment's view.
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // initViews must run first: initAdapters sets adapters on the RecyclerViews and pager it
        // finds.
        initViews(view);
        initAdapters();
    }

    public void initViews(View view) {
        soldOut = view.findViewById(R.id.sold_out);
        soldOutCopy = view.findViewById(R.id.sold_out_copy);
        priceBlock = view.findViewById(R.id.price_block);
        priceBlockCopy = view.findViewById(R.id.price_block_copy);
        loadingPrice = view.findViewById(R.id.loading);
        loadingPriceCopy = view.findViewById(R.id.loading_price_copy);
        oldPriceCopy = view.findViewById(R.id.old_price_copy);
        oldPrice = view.findViewById(R.id.old_price);
        tabs = view.findViewById(R.id.tabs);
        // Tabs and the tag name stay hidden unless a subclass overrides isShowingTabs.
        tabs.setVisibility(isShowingTabs() ? View.VISIBLE : View.GONE);
        tagName = view.findViewById(R.id.tag_name);
        tagName.setVisibility(isShowingTabs() ? View.VISIBLE : View.GONE);
        productParams = view.findViewById(R.id.product_params);
        contentLoading = view.findViewById(R.id.content_loading);
        content = view.findViewById(R.id.content);
        warning = view.findViewById(R.id.warning);
        productName = view.findViewById(R.id.product_name);
        productArticle = view.findViewById(R.id.product_article);
        designName = view.findViewById(R.id.design_name);
        price = view.findViewById(R.id.price);
        priceCopy = view.findViewById(R.id.price_copy);
        colors = view.findViewById(R.id.colors);
        colors.setNestedScrollingEnabled(false);
        sizes = view.findViewById(R.id.sizes);
        sizes.setNestedScrollingEnabled(false);
        other = view.findViewById(R.id.other);
        other.setNestedScrollingEnabled(false);
        // Needs `other`, which is assigned just above.
        setLayoutManager();
        previews = view.findViewById(R.id.previews);
        view.findViewById(R.id.table_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableSizeActivity();
            }
        });
        indicator = view.findViewById(R.id.indicators);
        colorBlock = view.findViewById(R.id.colors_block);
        sizeBlock = view.findViewById(R.id.size_block);
        previewsContainer = view.findViewById(R.id.previews_container);
        // Example: a 1080 px wide window gives a preview height of 810 px.
        maxHeightPreview = (int) (Utils.getWindowWidth(getActivity()) * 0.75);
        setPreviewsHeight(maxHeightPreview);
        // Uses warning and productParams, so it must come after both are found.
        addWarningHeight();
        scroll = view.findViewById(R.id.scroll);
        final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                // With maxHeightPreview 810, minHeight is 405: at scrollY 200 the pager is 610
                // high with no shift; at scrollY 600 it stays at 405 and the container moves up by
                // 195.
                int minHeight = maxHeightPreview / 2;
                int size = Math.max(maxHeightPreview - scroll.getScrollY(), minHeight);
                setPreviewsHeight(size);
                setPreviewsContainerMarginTop(Math.max(scroll.getScrollY() - minHeight, 0));
            }

        };
        // The scroll listener is added on attach and removed on detach, so it is registered only
        // while the scroll view is in a window.
        scroll.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            }
        });
        count = view.findViewById(R.id.count);
        view.findViewById(R.id.count_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count itself is kept by the presenter; onCountChange is an empty hook that
                // subclasses may fill in.
                getPresenter().incrementCount(1);
                onCountChange();
            }
        });
        view.findViewById(R.id.count_dec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().incrementCount(-1);
                onCountChange();
            }
        });
        addToCart = view.findViewById(R.id.add_in_card);
        addToCart.setText(getTextButtonAddInCart());
        addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In cart mode the button navigates to the cart; otherwise a size must be chosen
                // before data is generated.
                if (getStateButtonDown()) {
                    openCartByClickingAddToCart();
                } else {
                    checkedSizeAndGenerationData();
                }
            }
        });
        buttonBlock = view.findViewById(R.id.button_block);
        view.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInfo();
            }
        });
        warningMaxSizeText = view.findViewById(R.id.max_size_text);
        warning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warning banner opens the image-size screen.
                startActivity(new Intent(getActivity(), ImageSizeActivity.class));
            }
        });
    }

    protected void onCountChange() {

    }

    protected void openCartByClickingAddToCart() {
        // Opens the cart destination with no arguments; subclasses may override.
        openScreen(R.id.navigation_cart, null);
    }

    private void addWarningHeight() {
        // Posted so the banner has been measured; reading getHeight before layout may give 0.
        // Example: banner 60 px, preview 810 px gives 870 px of top padding.
        warning.post(new Runnable() {
            @Override
            public void run() {
                titleHeight = warning.getHeight();
                int height = warning.getVisibility() == View.VISIBLE ? maxHeightPreview + titleHeight : maxHeightPreview;
                productParams.setPadding(0, height, 0, 0);
            }
        });
    }

    protected void setLayoutManager() {
        // A three-column grid by default; subclasses may override setLayoutManager.
        other.setLayoutManager(new GridLayoutManager(getActivity(), countColmnOther));
    }

    public void openInfo() {
        getPresenter().showProductInfo();
    }

    public void initAdapters() {
        colorsAdapter = new ColorsAdapter();
        colorsAdapter.setOnActions(this);
        sizesAdapter = new SizesAdapter(getActivity().getLayoutInflater(), this);
        colors.setAdapter(colorsAdapter);
        sizes.setAdapter(sizesAdapter);
        // Only page selection matters here; it redraws the dot indicators.
        previews.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onScrollPreview(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        otherAdapter = new OtherItemsAdapter(getActivity().getLayoutInflater(), this);
        setOtherAdapter(otherAdapter);
    }

    protected void onScrollPreview(int position) {
        // previewsAdapter must already be set by updatePreviewAdapter, or this throws.
        Utils.createIndicators(indicator, previewsAdapter.getCount(), position);
    }

    @Override
    public void onColorClick(Color color) {
        // The color is saved before updatePrice so the price is fetched for the new choice; the
        // click also puts the button back into add mode.
        getPresenter().saveColor(color);
        getPresenter().updatePrice();
        onActionClickColors();
    }

    @Override
    public void onClickSize(Size size) {
        getPresenter().saveSize(size);
        getPresenter().updatePrice();
        onActionClickSizes();
    }

    @Override
    public void onClick(int id) {
        setState(false);
    }

    protected void setOtherAdapter(RecyclerView.Adapter adapter) {
        other.setAdapter(adapter);
    }

    public void openTableSizeActivity() {
        String alias = getSizeTableAlias();
        // Subclasses without a size table return null, and nothing opens.
        if (alias == null)
            return;
        Intent intent = new Intent(getActivity(), InfoActivity.class);
        intent.putExtra("itemCategoryAlias", alias);
        startActivity(intent);
    }

    public void setPreviewsHeight(int height) {
        // The cast requires the pager's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previews.getLayoutParams();
        params.height = height;
        previews.setLayoutParams(params);
        // The content view is made visible only after this resize has been applied, so the details
        // never show before the pager has a height.
        previews.post(new Runnable() {
            @Override
            public void run() {
                getContentView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showPrice(int price) {
        // The price is formatted with a fixed currency suffix and written to both price views.
        String formatPrice = getString(R.string.price, price, "руб.");
        this.price.setText(formatPrice);
        this.priceCopy.setText(formatPrice);
    }

    @Override
    public void setVisibilityPrice(boolean priceVisible) {
        // When the price is visible, the price blocks and the button block show and sold-out
        // hides; otherwise the reverse.
        priceBlockCopy.setVisibility(priceVisible ? View.VISIBLE : View.GONE);
        soldOutCopy.setVisibility(priceVisible ? View.GONE : View.VISIBLE);
        priceBlock.setVisibility(priceVisible ? View.VISIBLE : View.GONE);
        soldOut.setVisibility(priceVisible ? View.GONE : View.VISIBLE);
        buttonBlock.setVisibility(priceVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCount(int countAdd) {
        count.setText(String.valueOf(countAdd));
    }

    public void setPreviewsContainerMarginTop(int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewsContainer.getLayoutParams();
        // A negative top margin pulls the preview container up over the scrolled area.
        params.topMargin = -height;
        previewsContainer.setLayoutParams(params);
    }

    public void setItemsInOtherAdapter(List items) {
        otherAdapter.setItems(items);
    }

    public void countColColors(int width) {
        // Each color cell is the icon plus margins on both sides, and the usable width loses the
        // outer margins.
        int margin = getResources().getDimensionPixelOffset(R.dimen.material_margin_4) * 2;
        int iconSize = margin + getResources().getDimensionPixelOffset(R.dimen.icon_size_36);
        int windowWidth = width - getResources().getDimensionPixelOffset(R.dimen.material_margin_4) * 2;
        // Example: margin 8 gives cell 16 plus icon 108, which is 124; width 1080 minus 16 is
        // 1064, so 8 columns, and 10 colors need 2 rows, a height of 248.
        int count = windowWidth / iconSize;
        colors.setLayoutManager(initLayoutManagerHorizontal(count));
        // Height is set only when there are colors; otherwise the layout height is left unchanged.
        if(colorsAdapter != null && colorsAdapter.getItemCount() != 0){
            int countItems = colorsAdapter.getItemCount();
            int rows = countItems / count;
            if(countItems % count != 0){
                rows++;
            }
            setHeight(rows * iconSize);
        }
    }

    public void setHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) colors.getLayoutParams();
        params.height = height;
        colors.setLayoutParams(params);
    }

    public void countColSizes(int width) {
        int margin = getResources().getDimensionPixelOffset(R.dimen.material_margin_4) * 2;
        int itemWidth = margin + getResources().getDimensionPixelOffset(R.dimen.item_size_width);
        int itemHeight = margin + getResources().getDimensionPixelOffset(R.dimen.item_size_height);
        // Unlike the colors, the full width is divided here: width 1000 with item width 200 gives
        // 5 columns, and 7 sizes need 2 rows.
        int count = width / itemWidth;
        sizes.setLayoutManager(initLayoutManagerHorizontal(count));
        if (sizesAdapter != null && sizesAdapter.getItemCount() != 0) {
            int countItems = sizesAdapter.getItemCount();
            int rows = countItems / count;
            if (countItems % count != 0) {
                rows++;
            }
            setHeightSize(rows * itemHeight);
        }
    }

    public void setHeightSize(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sizes.getLayoutParams();
        params.height = height;
        sizes.setLayoutParams(params);
    }

    /**
     * Returns a vertically scrolling grid with the given column count, so items wrap into the rows
     * that the height methods size.
     */
    public RecyclerView.LayoutManager initLayoutManagerHorizontal(final int column) {
        return new GridLayoutManager(getActivity(), column, GridLayoutManager.VERTICAL, false);
    }

    public void updateAfterLoadingPreviews() {
        // Posted so the pager has a measured width; isAdded guards against the runnable running
        // after the fragment is detached, and window width is the fallback when width is still 0.
        previews.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                int width = previews.getWidth();
                if (width <= 0) {
                    width = Utils.getWindowWidth(getContext());
                }
                countColColors(width);
                countColSizes(width);
            }
        });
    }

    public void setProductName(String name) {
        productName.setText(name);
    }

    public void setProductArticleVisibility(boolean visible) {
        productArticle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDesignName(String name) {
        designName.setText(name);
        designName.setVisibility(name != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updatePreviewAdapter(ArrayList items) {
        // Each call replaces the adapter and resets the indicators to page 0.
        previewsAdapter = new PreviewsAdapter(getChildFragmentManager(), items);
        Utils.createIndicators(indicator, previewsAdapter.getCount(), 0);
        // If setAdapter throws IllegalStateException, it is printed and the pager keeps its old
        // adapter.
        try {
            if (previews != null) {
                previews.setAdapter(previewsAdapter);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the button to add mode, then builds the variant for the chosen color and size.
     */
    public T onActionClickColors() {
        setState(false);
        return getDesignerVariant(getPresenter().getColor(), getPresenter().getSizeNotNull());
    }

    public T onActionClickSizes() {
        setState(false);
        return getDesignerVariant(getPresenter().getColor(), getPresenter().getSizeNotNull());
    }

    /**
     * Empty hook reached only when a size is selected; subclasses put the add-to-cart work here.
     */
    public void generationData() {
    }

    public void showSuccessSavingMessage() {
        // After a successful save the button switches to open-the-cart mode.
        setState(true);
    }

    public Object getBitmapsPreviewCurrentItem() {
        // Uses the current pager page; previewsAdapter must be set.
        return previewsAdapter.getBitmaps(previews.getCurrentItem());
    }

    public int getPreviewsCurrentItem() {
        return previews.getCurrentItem();
    }

    public void checkedSizeAndGenerationData() {
        // Without a selected size the dialog is shown, and its choice returns through
        // onSelectedSize, which runs this check again.
        if (getPresenter().isSizeSelected()) {
            generationData();
        } else {
            showDialogSelectSize();
        }
    }

    private void showDialogSelectSize() {
        // The dialog lists the presenter's sizes and is shown in the child fragment manager.
        AddToCartDialogFragment.instance(getPresenter().getSizes()).show(getChildFragmentManager(), AddToCartDialogFragment.class.getName());
    }

    public View getContentView() {
        return productParams;
    }

    public boolean getStateButtonDown() {
        return buttonState;
    }

    public void setState(boolean state) {
        // Acts only on an actual change, so repeated setState(false) calls do not restyle the
        // button or clear messages again.
        if(buttonState != state){
            buttonState = state;
            stateButtonDown();
        }
    }

    protected boolean isShowingTabs() {
        return false;
    }

    public void stateButtonDown() {
        // The null check covers calls made before initViews.
        if (addToCart != null) {
            int bg = getStateButtonDown() ? R.drawable.background_green_button : R.drawable.background_blue_button;
            int text = getStateButtonDown() ? R.string.go_to_cart : R.string.designer_menu_action_add_to_cart;
            addToCart.setBackgroundResource(bg);
            addToCart.setText(text);
            showMessage();
        }
    }

    private void showMessage() {
        // Cart mode shows the added-to-cart notice; add mode clears messages.
        if (getStateButtonDown()) {
            showMessageWarning(R.string.add_to_cart_title);
        } else {
            hideMessages();
        }
    }

    public int getTextButtonAddInCart() {
        return R.string.designer_menu_action_add_to_cart;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful full-screen preview result moves the pager, to the returned position
        // or 0 by default.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.FULL_SCREEN_ITEM) {
            if (previews != null) {
                previews.setCurrentItem(data.getIntExtra("IMAGE_RESULT_POSTITION", 0));
            }
        }
    }

    @Override
    public void onSelectedSize(int position) {
        // Negative positions are treated as the first size.
        if (position < 0)
            position = 0;
        selectedSizeInDialog(position);
    }

    public void selectedSizeInDialog(int position) {
        // Ignored until initAdapters has created both adapters.
        if (sizesAdapter != null && colorsAdapter != null) {
            getPresenter().saveSize(position);
            checkedSizeAndGenerationData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share is handled here, but the result of super is still returned.
        if (item.getItemId() == R.id.share) {
            shareProduct();
        }
        return super.onOptionsItemSelected(item);
    }

    public void shareProduct() {

    }

    protected void restore() {
        // Keeps the grid of other items from taking focus, then resets the preview height and
        // scrolls to the top.
        other.setFocusable(false);
        setPreviewsHeight(maxHeightPreview);
        scroll.scrollTo(0, 0);
    }

    @Override
    public void showColors(List<Color> colors) {
        colorsAdapter.setItems(colors);
        // The color block hides only for exactly one color; a null or empty list leaves it
        // visible.
        colorBlock.setVisibility(colors != null && colors.size() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSizes(List<Size> sizes) {
        sizesAdapter.setItems(sizes);
        // The size block hides only when the single size is ONE_SIZE.
        sizeBlock.setVisibility(sizes != null && sizes.size() == 1 && sizes.get(0).getAlias().equals(ProductPresenter.ONE_SIZE) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setVisibilityLoadingPrice(boolean loadingPriceVisibility) {
        // Turning loading off makes both the price and sold-out views visible; setVisibilityPrice
        // then picks one.
        loadingPrice.setVisibility(loadingPriceVisibility ? View.VISIBLE : View.GONE);
        loadingPriceCopy.setVisibility(loadingPriceVisibility ? View.VISIBLE : View.GONE);
        priceBlock.setVisibility(loadingPriceVisibility ? View.GONE : View.VISIBLE);
        priceBlockCopy.setVisibility(loadingPriceVisibility ? View.GONE : View.VISIBLE);
        soldOut.setVisibility(loadingPriceVisibility ? View.GONE : View.VISIBLE);
        soldOutCopy.setVisibility(loadingPriceVisibility ? View.GONE : View.VISIBLE);
    }

    public void setVisibilityOldPrice(boolean visible) {
        oldPriceCopy.setVisibility(visible ? View.VISIBLE : View.GONE);
        oldPrice.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void failAddToCard(String message) {
        showMessageError(message);
    }

    @Override
    public void updateStateAddToCart(boolean state) {
        // The argument is ignored; any update puts the button back into add mode.
        setState(false);
    }

    @Override
    public void showOldPrice(int oldPriceInt, boolean visible) {
        // Old prices are drawn struck through, with the same currency format as the current price.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldPrice.setText(getString(R.string.price, oldPriceInt, "руб."));
        oldPriceCopy.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceCopy.setText(getString(R.string.price, oldPriceInt, "руб."));
        setVisibilityOldPrice(visible);
    }

    @Override
    public void onClick(String message, int id) {
        // Resets the button and returns the previews and scroll position to their start.
        setState(false);
        restore();
    }

    @Override
    public void onOpenPreviewFullSize(int position) {

    }

    @Override
    public int getMenu() {
        return R.menu.menu_settings;
    }

    @Override
    protected boolean isShowingToolbarShadow() {
        return false;
    }

    protected void setWarningMaxSizeState(int count) {
        warning.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Zero hides the banner; 1 uses the single-item text and larger counts the plural text;
        // the padding is then recomputed for the new visibility.
        warningMaxSizeText.setText(count > 1 ? R.string.warning_max_size_more : R.string.warning_max_size_one);
        addWarningHeight();
    }
}
