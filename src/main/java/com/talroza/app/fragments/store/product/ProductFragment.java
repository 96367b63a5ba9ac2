/*
 * Shows a store product screen as a three-column staggered list driven by ProductPresenter. The
 * presenter calls the ProductView methods here, and they push photos, info, sizes, colors,
 * reviews, deliveries and related-product tabs into ProductAdapter. List cells call back into this
 * fragment through the listener interfaces, and most of those calls are logged to analytics and
 * forwarded to the presenter. The selected related-products tab lives in tabState and is mirrored
 * in a second tab bar that appears once the list is scrolled past its own tabs. Performance traces
 * start in onCreate and stop as content or errors arrive.
 */
package com.talroza.app.fragments.store.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.activities.DeliveryActivity;
import com.talroza.app.activities.InfoActivity;
import com.talroza.app.adapters.store.product.ProductAdapter;
import com.talroza.app.analytics.GAEvents;
import com.talroza.app.analytics.features.FavoriteAnalytics;
import com.talroza.app.analytics.screens.ProductScreenAnalytics;
import com.talroza.app.app.AppListFragment;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.Duration;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.entities.store.ItemTag;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.entities.store.StoreItemPhotos;
import com.talroza.app.entities.store.StoreSide;
import com.talroza.app.entities.store.StoreVariant;
import com.talroza.app.entities.store.wrappers.StoreItemWrapper;
import com.talroza.app.helpers.RateAppHelpers;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app.mvp.models.prod.ABTestModelProd;
import com.talroza.app.mvp.models.prod.DeliveryModelProd;
import com.talroza.app.mvp.models.prod.ProductModelProd;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app.mvp.presenters.store.ProductPresenter;
import com.talroza.app.mvp.views.store.ProductView;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app.view_holder.store.product.ColorsViewHolder;
import com.talroza.app.view_holder.store.product.InCollectionViewHolder;
import com.talroza.app.view_holder.store.product.NotFoundDeliveryViewHolder;
import com.talroza.app.view_holder.store.product.OtherViewHolder;
import com.talroza.app.view_holder.store.product.PhotosViewHolder;
import com.talroza.app.view_holder.store.product.ProductInfoViewHolder;
import com.talroza.app.view_holder.store.product.SizesViewHolder;
import com.talroza.app.view_holder.store.product.TabsViewHolder;
import com.talroza.app.view_holder.store.product.UserCityViewHolder;
import com.talroza.app_v2.analytics.performance.CartScreenTraceName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;
import com.talroza.app_v2.analytics.performance.ProductScreenTraceName;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.network.wrapper.reviews.ErrorInfoWrapper;
import com.talroza.app_v2.entities.product_info.ProductInfoAttributes;
import com.talroza.app_v2.entities.reviews.ProductReviewsInfo;
import com.talroza.app_v2.entities.reviews.Review;
import com.talroza.app_v2.mvp.model.favorites.prod.FavoriteModelProd;
import com.talroza.app_v2.ui.activities.product_info.ProductInfoActivity;
import com.talroza.app_v2.ui.activities.product_review.ReviewPhotosActivity;
import com.talroza.app_v2.ui.activities.product_review.ReviewsActivity;
import com.talroza.app_v2.ui.view_holders.product.ProductReviewsViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

@SuppressWarnings("WeakerAccess")
public class ProductFragment extends AppListFragment<Object>
        implements ProductView, ProductInfoViewHolder.ProductInfoListener, PhotosViewHolder.PhotosListener,
        OtherViewHolder.StoreOtherListener, InCollectionViewHolder.InCollectionListener,
        SizesViewHolder.SizesListener, ColorsViewHolder.ColorsListener, TabsViewHolder.TabsListener,
        NotFoundDeliveryViewHolder.NotFoundDeliveryListener, UserCityViewHolder.UserCityListener, ProductReviewsViewHolder.ProductReviewsListener {

    /**
     * Set only in onCreateOptionsMenu, so the menu-updating methods drop any call that arrives
     * before the options menu exists.
     */
    private Menu menu;

    /**
     * Created in onViewCreated, so any view callback from the presenter that touches it assumes
     * the view already exists.
     */
    private ProductAdapter adapter;

    @SuppressWarnings("WeakerAccess")
    protected Button addToCart;

    /**
     * Hidden by showInfo when the selected variant has price 0.
     */
    private View addToCartView;

    @InjectPresenter
    ProductPresenter presenter;

    /**
     * Selected related-products tab: 0 loads "other" items, 1 loads "more" items, and any other
     * value loads nothing in showTabBlock.
     */
    private int tabState;

    /**
     * Second tab bar bound to the layout's R.id.tabs view; checkSubstituteTabs shows it only while
     * the list is scrolled to or past the adapter's tabs row.
     */
    private TabsViewHolder substituteTabs;


    /**
     * Builds the shared argument bundle and adds the collection item id under "colorId", which
     * provideProductPresenter later reads.
     */
    public static ProductFragment getInstance(String storeItemId, String collectionItemId, int side, String colorAlias) {
        Bundle bundle = getBundle(storeItemId, colorAlias, side);
        bundle.putString("colorId", collectionItemId);
        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The keys written here must match the ones initPresenter reads; "colorId" is added only by
     * getInstance, so presenters built from this bundle alone get a null color id.
     */
    protected static Bundle getBundle(String storeItemId, String colorAlias, int side) {
        Bundle bundle = new Bundle();
        bundle.putString("colorAlias", colorAlias);
        bundle.putString("itemId", storeItemId);
        bundle.putInt("sideId", side);
        return bundle;
    }

    /**
     * Moxy calls this through the generated binder's providePresenter, so it runs only when Moxy
     * needs a new presenter, and getArguments() must already be set by getInstance.
     */
    @ProvidePresenter
    public ProductPresenter provideProductPresenter() {
        ProductPresenter presenter = initPresenter();
        presenter.setColorId(getArguments().getString("colorId", null));
        return presenter;
    }

    /**
     * Wires the production models and the item id, side and color alias from the arguments; a
     * missing "sideId" falls back to 0.
     */
    protected ProductPresenter initPresenter() {
        ProductPresenter presenter = new ProductPresenter();
        presenter.setProductModel(new ProductModelProd());
        presenter.setCartModel(CartModelProd.getInstance());
        presenter.setDeliveryModel(new DeliveryModelProd());
        presenter.setAbTestModel(ABTestModelProd.getInstance());
        presenter.setFavoriteModel(FavoriteModelProd.getInstance());
        presenter.setColorAlias(getArguments().getString("colorAlias", null));
        presenter.setItemId(getArguments().getString("itemId"));
        presenter.setSideId(getArguments().getInt("sideId", 0));
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three screen traces start before any data can arrive, so each stop call in this
        // class has a matching start.
        startProductScreenTracing();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before the substitute tabs and scroll listener are set up,
        // because checkSubstituteTabs and the tab listener use it.
        initAdapter();
        addToCart = view.findViewById(R.id.add_to_cart);
        addToCart.setOnClickListener(v -> onAddToCartClick());
        addToCartView = view.findViewById(R.id.add_to_cart_view);
        substituteTabs = new TabsViewHolder(view.findViewById(R.id.tabs));
        initSubstituteProductCollection();
        initListScrollListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        ProductScreenAnalytics.showScreen();
    }

    @Override
    protected void onHomeClick() {
        super.onHomeClick();
        ProductScreenAnalytics.onBackClick();
    }

    @Override
    public void showData(List<Object> data) {
    }

    @Override
    public void showProduct(StoreItem storeItem) {
        ProductScreenAnalytics.showProduct(storeItem);
        StoreItemPhotos photos = new StoreItemWrapper(storeItem).getStoreItemPhotos();

        if (photos == null) {
            return;
        }

        // Photos are handed to the adapter only when the wrapper finds them; a product without
        // photos leaves the current photo block untouched.
        adapter.setPhotos(photos);
    }

    @Override
    public void showContentLoadingError(ErrorInfo errorInfo) {
        // A content-loading failure ends all three screen traces with an error, whichever block
        // was still pending.
        stopProductScreenTracingWithError();
        boolean networkError = new ErrorInfoWrapper(errorInfo).isNetworkError();

        if (networkError) {
            // Network failures get the dedicated network-error UI; both branches retry through
            // presenter.getRepeat().
            showNetworkError(() -> presenter.getRepeat());
            return;
        }

        showContentLoadingError(errorInfo.getMessage(), () -> presenter.getRepeat());
    }

    @Override
    public void showInfo(StoreItem storeItem) {
        adapter.setInfo(storeItem);
        StoreVariant storeVariant = storeItem.getSelectedVariant();

        if (storeVariant == null) {
            return;
        }

        // A price of 0 hides the whole add-to-cart area, for example a variant priced 0 yields
        // GONE and one priced 490 yields VISIBLE.
        int visibility = storeVariant.getPrice() == 0 ? View.GONE : View.VISIBLE;
        addToCartView.setVisibility(visibility);
    }

    @Override
    public void showReviews(ProductReviewsInfo reviewsInfo) {
        List<Review> reviews = reviewsInfo.getReviews();

        // Null or empty review lists are not passed to the adapter, so no reviews block is added.
        if (reviews == null || reviews.isEmpty()) {
            return;
        }

        adapter.setReviews(reviewsInfo);
    }

    @Override
    public void firstProductShow() {
        RateAppHelpers.addItemLook();

        // Posting defers the scroll until the list has processed the items just set, so the smooth
        // scroll to the top starts from the updated layout.
        getList().post(new Runnable() {
            @Override
            public void run() {
                getList().smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void showOtherCollection(List<ShortItem> items) {
        // Responses for tab 0 are ignored while another tab is selected, so a late "other" result
        // cannot overwrite the "more" list.
        if (tabState != 0) {
            return;
        }

        adapter.setTabs(tabState);

        // A null list means the request is still in flight: the adapter shows a loading cell and
        // the trace stays open until real items arrive.
        if (items == null) {
            adapter.setProductLoading();
            scrollToTopTabs();
            return;
        }

        adapter.setOther(items);
        scrollToTopTabs();
        // Only the "other" tab stops the OTHER_PRODUCTS_DISPLAY trace; the "more" tab below has no
        // trace.
        stopTracingOtherProductsDisplayWithSuccess();
    }

    @Override
    public void showMoreCollection(List<ShortItem> items) {
        // Same guard as showOtherCollection, for tab 1.
        if (tabState != 1) {
            return;
        }

        adapter.setTabs(tabState);

        if (items == null) {
            adapter.setProductLoading();
            scrollToTopTabs();
            return;
        }

        adapter.setMore(items);
        scrollToTopTabs();
    }

    @Override
    public void showProductsCollection() {
        adapter.setTabs(tabState);
        showTabBlock();
    }

    @Override
    public void resetProductsCollectionState() {
        // Going back to tab 0 also rebinds the floating tab bar so it shows the same selection as
        // the list.
        tabState = 0;
        adapter.setTabs(tabState);
        initSubstituteProductCollection();
    }

    @Override
    public void updateDataProduct() {
        // Empties the adapter so the next product's blocks are filled from scratch.
        adapter.setItems(new ArrayList<>());
    }

    public void initSubstituteProductCollection() {
        // Clicks on the floating bar update tabState and the adapter's tabs directly, then request
        // that tab's items, keeping both tab bars in step.
        substituteTabs.bind(tabState, new TabsViewHolder.TabsListener() {
            @Override
            public void onTabClick(int tab) {
                tabState = tab;
                adapter.setTabs(tabState);
                showTabBlock();
            }
        });
    }

    @Override
    public void addToCart(StoreItem storeItem, CartItemRealm item) {
        showMessageWarning(R.string.add_to_cart_title);
        ProductScreenAnalytics.addToCart(storeItem, item);
    }

    @Override
    public void onInfoClick(StoreItem storeItem) {
        ProductScreenAnalytics.onInfoClick();
        openInfo(storeItem);
    }

    @Override
    public void onPhotoChange(int position) {
        ProductScreenAnalytics.onScrollPreview();
    }

    @Override
    public void onPhotoClick(List<StoreSide> sides, int position) {
        ProductScreenAnalytics.openFullSizePreview();
        // Collects the large image of every side in order, so the position passed on still points
        // at the tapped photo.
        List<String> images = new ArrayList<>();

        for (StoreSide side : sides) {
            images.add(side.getBig());
        }

        ScreenHelper.openFullScreenActivity(getContext(), new ArrayList<>(images), position);
    }

    @Override
    public void onShowMoreReviewsClick() {
        presenter.onShowMoreReviewsClick();
    }

    @Override
    public void showProductReviewsList(String productTypeId, String designId) {
        Bundle args = new Bundle();
        // These keys are what ReviewsActivity is opened with; showReviewsPhotosList uses the same
        // two plus a photo position.
        args.putString("PRODUCT_TYPE_ID", productTypeId);
        args.putString("DESIGN_ID", designId);
        ReviewsActivity.open(getContext(), args);
    }

    @Override
    public void onReviewPhotoClick(int position) {
        ProductScreenAnalytics.sendReviewPhotoClickEvent();
        presenter.onReviewPhotoClick(position);
    }

    @Override
    public void showReviewsPhotosList(String productTypeId, String designId, int photoPosition) {
        Bundle args = new Bundle();
        args.putString("PRODUCT_TYPE_ID", productTypeId);
        args.putString("DESIGN_ID", designId);
        args.putInt("REVIEW_PHOTO_POSITION", photoPosition);
        ReviewPhotosActivity.open(getContext(), args);
    }

    @Override
    public void onGoToConstructorButtonClick() {
        presenter.onTemplateEditClick();
    }

    @Override
    public void openTemplateEditScreen(int templateId, String storeItemId, Color color) {
        String colorId = color.getId();
        String templateIdStr = String.valueOf(templateId);
        ScreenHelper.openConstructorWithTemplateByColorId(getContext(), templateIdStr, storeItemId, colorId, false, 2);
    }

    @Override
    public void setAddToButtonState(boolean isAdded) {
        // Added: green button that opens the cart; not added: blue button that adds to the cart.
        // The selected flag records which one is shown.
        int resIdBackground = isAdded ? R.drawable.app_compat_green_button : R.drawable.app_compat_blue_button;
        int resIdTitle = isAdded ? R.string.go_to_cart : R.string.designer_menu_action_add_to_cart;
        addToCart.setSelected(isAdded);
        addToCart.setBackgroundResource(resIdBackground);
        addToCart.setText(resIdTitle);
    }

    @Override
    public int getMenu() {
        return R.menu.menu_store_product;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Stores the menu before asking the presenter to update controls, because
        // setVisibilityMenuItems and setFavoritesState return early while menu is null.
        this.menu = menu;
        presenter.showProductControl();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.share:
                presenter.shareProduct();
                return true;
            case R.id.favorites:
                presenter.toggleFavorites();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setVisibilityMenuItems(boolean isVisible) {
        // Share and favorites are toggled together; each item is checked for null on its own
        // because the inflated menu may lack either.
        if (menu == null) {
            return;
        }

        MenuItem item = menu.findItem(R.id.share);

        if (item != null) {
            item.setVisible(isVisible);
        }

        item = menu.findItem(R.id.favorites);

        if (item != null) {
            item.setVisible(isVisible);
        }
    }

    @Override
    public void shareProduct(String shareId) {
        ProductScreenAnalytics.onShareClick();
        ScreenHelper.openShareIntent(getContext(), shareId);
    }

    @Override
    public void setFavoritesState(boolean isState) {
        if (menu == null) {
            return;
        }

        MenuItem item = menu.findItem(R.id.favorites);

        if (item == null) {
            return;
        }

        // Favorite uses the pink icon as is; the plain icon is recolored with getColorMenuItem()
        // after being set, so it matches the other menu items.
        int resIcon = isState ? R.drawable.ic_favorite_pink_24dp : R.drawable.ic_favorite_24dp;
        item.setIcon(resIcon);

        if (!isState) {
            Drawable drawable = item.getIcon();
            item.setIcon(ResourcesHelper.createColoredDrawable(drawable, getColorMenuItem()));
        }
    }

    @Override
    public void showSuccessfulAddingToFavorite(StoreItem storeItem) {
        ProductScreenAnalytics.addToFavorites();
        FavoriteAnalytics.sendAddToFavoriteEvent(storeItem);
    }

    @Override
    public void showSizes(List<Size> sizes) {
        adapter.setSizes(sizes);
    }

    @Override
    public void showColors(List<Color> colors) {
        adapter.setColors(colors);
    }

    @Override
    public void showSizeTable(StoreItem storeItem) {
        List<ItemTag> tags = storeItem.getCategories();

        // Only the first category's id is used as the size-table id; no categories means no table
        // opens.
        if (tags == null || tags.isEmpty()) {
            return;
        }

        openSizeTable(tags.get(0).getId());
    }

    @Override
    public void sizeNotFoundWarning() {
        Toast.makeText(getContext(), R.string.size_not_found, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showGetError(String text) {
        // A failed secondary load ends the other-products and review-block traces with an error,
        // but the product image trace keeps running.
        stopTracingOtherProductsDisplayWithError();
        stopTracingReviewBlockDisplayWithError();

        // The retry listener both re-requests data and hides the error message, so tapping it
        // again cannot stack requests behind a stale message.
        setOnClickListener(v -> {
            presenter.getRepeat();
            hideMessage();
        });

        showMessageErrorWithRepeat(text);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Three spans let full-width blocks and three-column product cells share one list;
        // getFirstVisibleItemPosition depends on this manager type.
        return new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void onTabClick(int tab) {
        // Unlike the floating bar's listener, this path does not call adapter.setTabs itself; the
        // show*Collection callbacks do that when the presenter answers.
        tabState = tab;
        showTabBlock();
        initSubstituteProductCollection();
    }

    @Override
    public void onSelectCityClick() {
        openCityChoose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Constructor results are checked before the RESULT_OK filter because its error is
        // reported with result code 0.
        if (requestCode == RequestCode.CONSTRUCTOR) {
            onConstructorResultReceive(resultCode, data);
            return;
        }

        // Other cancelled or failed results are ignored; only an OK result from the city chooser
        // triggers a delivery re-check.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == RequestCode.DELIVERY) {
            presenter.checkDeliveries();
        }
    }

    @Override
    public void showUserCity(String cityName) {
        adapter.setUserCity(cityName);
    }

    @Override
    public void onCityClick() {
        openCityChoose();
    }

    @Override
    public void showDeliveries(List<Delivery> deliveries) {
        // The raw list is reduced to one delivery per group before display.
        adapter.setDeliveries(getDeliveriesForView(deliveries));
    }

    @Override
    public void showNotFoundDelivery(Object object) {
        adapter.setDeliveryNotFound(object);
    }

    @Override
    public void onlyRussionPost() {
        ProductScreenAnalytics.notFoundDelivery();
    }

    @Override
    public void onColorChange(StoreItem storeItem) {
        StoreVariant variant = storeItem.getSelectedVariant();

        if (variant == null) {
            return;
        }

        Color color = variant.getColor();

        if (color == null) {
            return;
        }

        ProductScreenAnalytics.onSelectedColor(storeItem, color);
    }

    @Override
    public void onSizeClick(Size size) {
        ProductScreenAnalytics.onSizeClick();
        presenter.setSize(size);
    }

    @Override
    public void onSizeTableClick() {
        ProductScreenAnalytics.onSizeTableClick();
        presenter.showSizeTable();
    }

    @Override
    public void onColorClick(Color color) {
        ProductScreenAnalytics.onColorClick();
        presenter.setColor(color);
    }

    @Override
    public void onInCollectionClick(ShortItem shortItem, int position) {
        // Subtracting the start of the product block turns the adapter position into the item's
        // index among products, for example position 9 with products starting at 7 logs index 2.
        ProductScreenAnalytics.onCollectionItemClick(shortItem, position - adapter.getProductsPosition());
        presenter.getProduct(shortItem.getId(), shortItem.getMainSidePosition());
    }

    @Override
    public void onInCollectionShow(ShortItem shortItem, int position) {
        GAEvents.getInstance().sendShowingProductCollection(shortItem, position - adapter.getProductsPosition());
    }

    @Override
    public void onStoreOtherClick(ShortItem shortItem, int position) {
        ProductScreenAnalytics.onOtherItemClick(shortItem, position - adapter.getProductsPosition());
        presenter.getProduct(shortItem.getId(), shortItem.getMainSidePosition());
    }

    @Override
    public void onStoreOtherShow(ShortItem shortItem, int position) {
        GAEvents.getInstance().sendShowingProductOther(shortItem, position - adapter.getProductsPosition());
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_store_product;
    }

    private void initAdapter() {
        adapter = new ProductAdapter(getLayoutInflater());
        adapter.setProductInfoListener(this);
        adapter.setPhotosListener(this);
        adapter.setOtherListener(this);
        adapter.setInCollectionListener(this);
        adapter.setSizesListener(this);
        adapter.setColorsListener(this);
        adapter.setTabsListener(this);
        adapter.setNotFoundDeliveryListener(this);
        adapter.setUserCityListener(this);
        adapter.serProductReviewsListener(this);
        adapter.setWindowHeight(Utils.getWindowHeight(getActivity()));
        setAdapter(adapter);
    }

    /**
     * Asks the presenter for the items of the current tab; the answer comes back through
     * showOtherCollection or showMoreCollection.
     */
    private void showTabBlock() {
        switch (tabState) {
            case 0:
                presenter.getOtherItems();
                break;
            case 1:
                presenter.getMoreItems();
                break;
            default:
                break;
        }
    }

    private void scrollToTopTabs() {
        int row = adapter.getTabsPosition();

        // Scrolls only when the list is already past the tabs row, then pins that row to the top
        // with zero offset, so a tab switch does not drop the user far below the new content.
        if (getFirstVisibleItemPosition() > row) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getList().getLayoutManager();
            layoutManager.scrollToPositionWithOffset(row, 0);
        }
    }

    /**
     * Keeps one delivery per group, in the order each group first appears, since LinkedHashMap
     * keeps insertion order on re-put. A null input returns null rather than an empty list.
     */
    private List<Delivery> getDeliveriesForView(List<Delivery> deliveries) {
        if (deliveries == null) {
            return null;
        }

        // Group keys come straight from getGroup(); deliveries with the same key, including a null
        // key, compete for one slot.
        LinkedHashMap<String, Delivery> map = new LinkedHashMap<>();

        for (Delivery delivery : deliveries) {
            String group = delivery.getGroup();
            Delivery mapDelivery = map.get(group);
            map.put(group, getMoreProfitableDelivery(mapDelivery, delivery));
        }

        return new ArrayList<>(map.values());
    }

    /**
     * Null on either side returns the other, so the first delivery of a group becomes its leader.
     */
    private Delivery getMoreProfitableDelivery(Delivery leader, Delivery delivery) {
        if (leader == null || delivery == null) {
            return leader == null ? delivery : leader;
        }

        Duration durationLeader = leader.getDuration();
        Duration durationDelivery = delivery.getDuration();
        // The newcomer replaces the leader if its maximum duration is shorter OR its cost is equal
        // or lower. Example: leader 5 days at 300 and newcomer 7 days at 250 gives notPricier
        // true, so the newcomer wins; on equal cost the later one wins.
        boolean deliveryFaster = durationLeader.getMax() > durationDelivery.getMax();
        boolean deliveryNotPricier = leader.getCost() >= delivery.getCost();

        if (deliveryFaster || deliveryNotPricier) {
            leader = delivery;
        }

        return leader;
    }

    private void openCityChoose() {
        // Uses RequestCode.DELIVERY so the result is routed back through onActivityResult to
        // presenter.checkDeliveries.
        DeliveryActivity.open(this, RequestCode.DELIVERY, 2);
    }

    private void onAddToCartClick() {
        // The selected flag set by setAddToButtonState decides the action: an unselected button
        // adds the item, a selected one opens the cart.
        if (!addToCart.isSelected()) {
            addToCart();
            return;
        }

        goToCart();
    }

    private void goToCart() {
        ProductScreenAnalytics.goToCart();
        // The cart trace starts before navigation, so it covers the cart screen's display from
        // this card.
        startTracingCartScreenDisplay();
        openScreen(R.id.navigation_cart, null);
    }

    private void addToCart() {
        presenter.addToCart();
    }

    private void openInfo(StoreItem storeItem) {
        // Without external attributes there is nothing to build ProductInfoAttributes from, so the
        // info screen is not opened.
        if (storeItem.getExternalAttributes() == null) {
            return;
        }

        ProductInfoAttributes attributes = new ProductInfoAttributes(storeItem.getExternalAttributes());
        ProductInfoActivity.openProductInfo(attributes);
    }

    private void openSizeTable(String sizeTableId) {
        if (sizeTableId == null) {
            return;
        }

        InfoActivity.openForSize(sizeTableId);
    }

    private void initListScrollListener() {
        getList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Re-evaluated on every scroll step, so the floating tab bar appears and
                // disappears as the tabs row crosses the first visible position.
                checkSubstituteTabs(getFirstVisibleItemPosition());
            }
        });
    }

    private int getFirstVisibleItemPosition() {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getList().getLayoutManager();
        // Passing null lets the layout manager allocate an array with one entry per span; only the
        // first span's position is used, and an empty array yields 0.
        int[] columns = layoutManager.findFirstVisibleItemPositions(null);
        return columns.length > 0 ? columns[0] : 0;
    }

    private void checkSubstituteTabs(int position) {
        // With no items the tabs position has no meaning, so the floating bar keeps its current
        // visibility.
        if (adapter.getItemCount() == 0) {
            return;
        }

        // Visible once the first visible position reaches the tabs row, for example tabs at 5 and
        // first visible 6 shows it, and first visible 3 hides it.
        int visibility = position >= adapter.getTabsPosition() ? View.VISIBLE : View.GONE;
        substituteTabs.setVisible(visibility);
    }

    private void onConstructorResultReceive(int resultCode, Intent data) {
        if (data == null) {
            return;
        }

        Bundle bundle = data.getExtras();

        if (bundle == null) {
            return;
        }

        // Only a result code of 0 carrying "ERROR_TEXT" produces a message; other constructor
        // results are ignored here.
        if (resultCode == 0 && bundle.containsKey("ERROR_TEXT")) {
            showError(bundle.getString("ERROR_TEXT"));
        }
    }

    private void startProductScreenTracing() {
        PerformanceTracker tracker = PerformanceTracker.getInstance();
        tracker.startTrace(ProductScreenTraceName.PRODUCT_IMAGE_DISPLAY);
        tracker.startTrace(ProductScreenTraceName.REVIEW_BLOCK_DISPLAY);
        tracker.startTrace(ProductScreenTraceName.OTHER_PRODUCTS_DISPLAY);
    }

    private void stopTracingOtherProductsDisplayWithSuccess() {
        PerformanceTracker tracker = PerformanceTracker.getInstance();
        tracker.stopTraceWithSuccess(ProductScreenTraceName.OTHER_PRODUCTS_DISPLAY);
    }

    private void stopTracingOtherProductsDisplayWithError() {
        PerformanceTracker tracker = PerformanceTracker.getInstance();
        tracker.stopTraceWithError(ProductScreenTraceName.OTHER_PRODUCTS_DISPLAY);
    }

    private void stopTracingReviewBlockDisplayWithError() {
        PerformanceTracker tracker = PerformanceTracker.getInstance();
        tracker.stopTraceWithError(ProductScreenTraceName.REVIEW_BLOCK_DISPLAY);
    }

    /**
     * Ends every trace started in onCreate with an error.
     */
    private void stopProductScreenTracingWithError() {
        PerformanceTracker tracker = PerformanceTracker.getInstance();
        tracker.stopTraceWithError(ProductScreenTraceName.PRODUCT_IMAGE_DISPLAY);
        tracker.stopTraceWithError(ProductScreenTraceName.REVIEW_BLOCK_DISPLAY);
        tracker.stopTraceWithError(ProductScreenTraceName.OTHER_PRODUCTS_DISPLAY);
    }

    private void startTracingCartScreenDisplay() {
        PerformanceTracker tracker = PerformanceTracker.getInstance();
        tracker.startTrace(CartScreenTraceName.SCREEN_DISPLAY_FROM_PRODUCT_CARD);
    }
}
