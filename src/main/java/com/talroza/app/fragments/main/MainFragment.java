/*
 * Shows the store's home screen: a top banner slider, a cart strip with checkout, new and
 * best-selling product blocks, a rotating middle banner, a grid of product categories, three
 * tag-based product blocks and a search field. MainPresenter, attached through Moxy, pushes data
 * and loading, error and content visibility through the MainView callbacks. User clicks go back
 * out as analytics events, deep-link navigation or screen openings. View references are bound in
 * onViewCreated and nulled in onDestroyView, while the slider helper, the presenter and the block
 * visibility trackers outlive the view. A Timer started by the first non-empty middle-banner list
 * advances that banner every 1.5 seconds; it is cancelled in onPause and recreated in onStart.
 */
package com.talroza.app.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.activities.store.ProductActivity;
import com.talroza.app.adapters.main.InCardAdapter;
import com.talroza.app.analytics.screens.MainScreenAnalytics;
import com.talroza.app.analytics.screens.RateProductsScreenAnalytics;
import com.talroza.app.app.AppFragment;
import com.talroza.app.controls.Sliders;
import com.talroza.app.data.DataHolder;
import com.talroza.app.entities.Banner;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.deeplink.DeepLink;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.helpers.links.DeepLinkingHelper;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app.mvp.models.prod.MainModelProd;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app.mvp.presenters.main.MainPresenter;
import com.talroza.app.mvp.views.MainView;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app.ui.views.VisibilityView;
import com.talroza.app.view_holder.main.CartItemViewHolder;
import com.talroza.app.view_holder.main.CheckoutViewHolder;
import com.talroza.app_v2.analytics.performance.CatalogScreenTraceName;
import com.talroza.app_v2.analytics.performance.ConstructorTraceName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;
import com.talroza.app_v2.entities.main.ProductCategory;
import com.talroza.app_v2.entities.reviews.create_review.ReviewCreationInfo;
import com.talroza.app_v2.mvp.model.main.prod.ProductCategoryModelProd;
import com.talroza.app_v2.mvp.model.product_reviews.prod.RateProductsModelProd;
import com.talroza.app_v2.ui.activities.checkout.CheckoutActivity;
import com.talroza.app_v2.ui.activities.product_review.rate_products.RateProductsActivity;
import com.talroza.app_v2.ui.data.constants.SortMethod;
import com.talroza.app_v2.ui.list.adapters.main.ProductCategoryAdapter;
import com.talroza.app_v2.ui.view_holders.main.ProductCategoryViewHolder;
import com.talroza.app_v2.ui.views.catalog.SearchView;
import com.talroza.app_v2.ui.views.main.CatalogProductBlockView;
import com.talroza.app_v2.ui.views.product_review.SharePurchaseExperienceView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class MainFragment extends AppFragment implements MainView,
        Sliders.OnSlidersActions, CheckoutViewHolder.OnActions, ProductCategoryViewHolder.ProductCategoryEventListener,
        CatalogProductBlockView.CatalogProductBlockViewListener, CartItemViewHolder.CartItemViewHolderListener {

    /**
     * Created in onCreate rather than with the view, so the slider helper survives view
     * recreation; its views are rebound in each onViewCreated and released through onViewsLoss in
     * onDestroyView.
     */
    private Sliders sliders;
    /**
     * One visibility tracker per block reported to analytics. They are created lazily in
     * displayingBlocksInAnalytics and are not cleared in clearViews, so they persist across view
     * recreation.
     */
    private VisibilityView bestSellShowing;
    private VisibilityView newProductsShowing;
    private VisibilityView tagOneShowing;
    private VisibilityView tagTwoShowing;
    private VisibilityView tagThreeShowing;
    private VisibilityView inCartShowing;
    private VisibilityView allProductsShowing;
    private VisibilityView constructorBannerShowing;

    /**
     * Package-private rather than private so the presenter binder in the same package can assign
     * it; the library sets it, this class never does.
     */
    @InjectPresenter
    MainPresenter presenter;

    /**
     * Reached through the binder's providePresenter when the library needs a new instance. The
     * cart and rate-products models are shared instances from getInstance, while the other three
     * models are built fresh for each presenter.
     */
    @ProvidePresenter
    public MainPresenter providerMainPresenter() {
        return new MainPresenter(
                new MainModelProd(),
                new UserModelProd(),
                CartModelProd.getInstance(),
                RateProductsModelProd.getInstance(),
                new ProductCategoryModelProd()
        );
    }

    private View bannersLoading;
    private View bannersError;

    private View inCardListLoading;
    private RecyclerView inCardList;

    private View inCard;

    /**
     * Front image of the middle banner; each new banner is faded into it over
     * backgroundConstructorBanners, which holds the previous banner underneath.
     */
    private ImageView constructorBanners;

    private ImageView backgroundConstructorBanners;
    private View constructorBannersLoading;
    private View constructorBannersError;
    private View constructorBannersBlock;

    private RecyclerView productCategoriesList;
    private ProductCategoryAdapter productCategoryAdapter;

    private CatalogProductBlockView newProductBlockView;
    private CatalogProductBlockView bestSellBlockView;

    private CatalogProductBlockView tagOneBlockView;
    private CatalogProductBlockView tagTwoBlockView;
    private CatalogProductBlockView tagThreeBlockView;
    private View tags;
    private View tagsLoading;

    private View allInCard;
    private View allProducts;

    private InCardAdapter inCardAdapter;

    private SharePurchaseExperienceView sharePurchaseExperienceView;

    /**
     * Scroll container that both drives the scroll listener and serves as the viewport against
     * which each block's visibility is checked.
     */
    private NestedScrollView content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sliders = new Sliders(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because it assigns productCategoriesList, which initAdapters
        // uses at the end of this method.
        initViews(view);
        setToolbarCustomView(R.layout.view_logo);

        // Rebound on every new view hierarchy, because the slider helper itself was created once
        // in onCreate.
        sliders.setBanner(view.findViewById(R.id.banner));
        sliders.setBanners(view.findViewById(R.id.banners));
        sliders.setBannersPageIndicators(view.findViewById(R.id.banners_indicators));

        bannersError = view.findViewById(R.id.banners_error);

        bannersLoading = view.findViewById(R.id.banners_loading);

        //InCard ***
        inCardAdapter = new InCardAdapter();
        inCardAdapter.setCartItemViewHolderListener(this);
        inCardAdapter.setOnActionsForCheckout(this);
        inCardList = view.findViewById(R.id.in_card_list);
        // Horizontal list, so cart items and the checkout entry scroll sideways in a single row.
        inCardList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        inCardList.setAdapter(inCardAdapter);
        inCard = view.findViewById(R.id.in_card);
        inCardListLoading = view.findViewById(R.id.in_card_list_loading);

        allInCard = view.findViewById(R.id.all_in_card);
        allInCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainScreenAnalytics.onCartClick();
                openScreen(R.id.navigation_cart, null);
            }
        });
        //InCard *** __

        //New Products ***
        newProductBlockView = new CatalogProductBlockView(
                view.findViewById(R.id.new_product_block_view),
                getLayoutInflater(),
                "new"
        );
        // The key "new" given to the block view comes back in every listener callback and must
        // match the cases in onShowAllProductsInBlockButtonCLicked and both analytics switch
        // methods; the same holds for "best", "first", "second" and "third" below.
        newProductBlockView.setListener(this);
        newProductBlockView.setBlockTitle(R.string.new_products);
        //New Products *** __

        //Best Sell ***
        bestSellBlockView = new CatalogProductBlockView(
                view.findViewById(R.id.best_sell_block_view),
                getLayoutInflater(),
                "best"
        );
        bestSellBlockView.setListener(this);
        bestSellBlockView.setBlockTitle(R.string.best_sell);
        //Best Sell *** __

        //Constructor Banners ***
        constructorBannersBlock = view.findViewById(R.id.constructor_banners_block);
        constructorBannersError = view.findViewById(R.id.constructor_banners_error);
        backgroundConstructorBanners = view.findViewById(R.id.background_constructor_banners);
        constructorBanners = view.findViewById(R.id.constructor_banners);
        constructorBannersLoading = view.findViewById(R.id.constructor_banners_loading);
        // A click follows the href of the banner at the presenter's current position, which is
        // advanced at each timer tick before the next image has finished fading in.
        constructorBanners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConstructorBannersClick();
            }
        });
        //Constructor Banners *** __

        //Block of three *** __
        tagOneBlockView = new CatalogProductBlockView(
                view.findViewById(R.id.tag_one_block_view),
                getLayoutInflater(),
                "first"
        );
        // Tag block titles are not set here; showTags assigns them later from the loaded tags,
        // unlike the new and best blocks, which get fixed string resources.
        tagOneBlockView.setListener(this);

        tagTwoBlockView = new CatalogProductBlockView(
                view.findViewById(R.id.tag_two_block_view),
                getLayoutInflater(),
                "second"
        );
        tagTwoBlockView.setListener(this);

        tagThreeBlockView = new CatalogProductBlockView(
                view.findViewById(R.id.tag_three_block_view),
                getLayoutInflater(),
                "third"
        );
        tagThreeBlockView.setListener(this);

        tags = view.findViewById(R.id.tags);
        tagsLoading = view.findViewById(R.id.tags_loading);

        //Block of three *** __

        allProducts = view.findViewById(R.id.store);
        allProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onStoreClick();
            }
        });

        content = view.findViewById(R.id.content);

        // Must run after every block view, inCard, allProducts, constructorBannersBlock and
        // content are assigned, since it checks each of them once right away, before any scroll.
        blockVisibilityDetection();

        initAdapters();
        // Handles an ORDER_ID argument only after the whole view is set up.
        checkNeedToRateProductsOfOrder();
    }

    /**
     * Clears the shared filters so the store opens unfiltered; unlike openStoreWithSort, the sort
     * method is left as it was.
     */
    private void onStoreClick() {
        MainScreenAnalytics.onStoreClick();
        DataHolder.getInstance().clearFilters();
        openScreen(R.id.navigation_store, new Bundle());
    }

    //MainView ******************************************************************

    @Override
    public void showError(String error) {
        showMessageError(error);
    }

    @Override
    public void showData(List<Banner> banners) {
        // A null or empty list hides the error view; otherwise its current visibility is kept, so
        // only setVisibilityBannersError ever shows it.
        bannersError.setVisibility(
                ((banners == null) || banners.isEmpty()) ?
                        View.GONE :
                        bannersError.getVisibility()
        );
        sliders.showData(banners);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        if (sliders != null) {
            sliders.setVisibilityContent(visibility);
        }
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        bannersLoading.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityBannersError(boolean visibility) {
        // INVISIBLE rather than GONE keeps the error view's space in the layout while it is
        // hidden.
        bannersError.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    //InCard

    @Override
    public void showInCard(List<Object> items) {
        inCardAdapter.setItems(items);
        // Hidden only for a non-null empty list; a null list leaves the cart block visible while
        // the adapter receives null.
        inCard.setVisibility((items != null) && items.isEmpty() ?
                View.GONE :
                View.VISIBLE
        );
    }

    @Override
    public void setVisibilityInCardContent(boolean visibility) {
        inCardList.setVisibility(visibility ?
                View.VISIBLE :
                View.GONE
        );
    }

    @Override
    public void setVisibilityInCardLoading(boolean visibility) {
        inCardListLoading.setVisibility(visibility ?
                View.VISIBLE :
                View.GONE
        );
    }

    //New products
    @Override
    public void showNewProducts(List<ShortItem> products) {
        newProductBlockView.setProducts(products);
        // Each block update reruns the visibility check, because new content can change block
        // heights and bring another block into view without any scroll.
        displayingBlocksInAnalytics();
    }

    @Override
    public void setVisibilityNewProductsContent(boolean visibility) {
        newProductBlockView.setContentVisibility(visibility);
    }

    @Override
    public void setVisibilityNewProductsLoading(boolean visibility) {
        newProductBlockView.setLoadingVisibility(visibility);
    }

    @Override
    public void setVisibilityNewProductsError(boolean visibility) {
        newProductBlockView.setErrorVisibility(visibility);
    }

    //Best Sells

    @Override
    public void showBestSell(List<ShortItem> products) {
        bestSellBlockView.setProducts(products);
        displayingBlocksInAnalytics();
    }

    @Override
    public void setVisibilityBestSellContent(boolean visibility) {
        bestSellBlockView.setContentVisibility(visibility);
    }

    @Override
    public void setVisibilityBestSellLoading(boolean visibility) {
        bestSellBlockView.setLoadingVisibility(visibility);
    }

    @Override
    public void setVisibilityBestSellError(boolean visibility) {
        bestSellBlockView.setErrorVisibility(visibility);
    }

    //Constructor Banners

    @Override
    public void showConstructorBanners(List<Banner> banners) {
        // Example: for a null or empty list, both images and the error view are hidden and no
        // timer starts. For a non-empty list, both images are shown, the error view keeps its
        // visibility, and the banner at the presenter's current position is loaded before rotation
        // starts.
        final boolean visibleConstructorBanners = ((banners != null) && !banners.isEmpty());
        setConstructorBannersViewsVisibility(visibleConstructorBanners);
        if (visibleConstructorBanners) {
            Banner constructorBanner = presenter.getLastConstructorBanner();
            if (constructorBanner != null) {
                // The same path is passed as current and next, so on first display the background
                // and the faded-in front image show the same banner.
                updateConstructorSlider(constructorBanner.getPath(), constructorBanner.getPath());
                // startTimer does nothing while a timer exists, so repeated banner deliveries do
                // not stack timers.
                startTimer();
            }
        }
    }

    private void setConstructorBannersViewsVisibility(boolean visibleConstructorBanners) {

        int imageVisibility = visibleConstructorBanners? View.VISIBLE : View.GONE;

        // The error view is forced to GONE only when there are no banners; with banners it stays
        // as setVisibilityConstructorBannersError left it.
        constructorBannersError.setVisibility(
                visibleConstructorBanners ?
                        constructorBannersError.getVisibility() :
                        View.GONE
        );
        constructorBanners.setVisibility(imageVisibility);
        backgroundConstructorBanners.setVisibility(imageVisibility);
    }

    @Override
    public void setVisibilityConstructorBannersContent(boolean visibility) {
        constructorBanners.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityConstructorBannersLoading(boolean visibility) {
        constructorBannersLoading.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityConstructorBannersError(boolean visibility) {
        // INVISIBLE keeps the error view's space when hidden, as for the top banners.
        constructorBannersError.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    //Product categories

    @Override
    public void showProductCategories(List<ProductCategory> productCategories) {
        productCategoryAdapter.setItems(productCategories);
    }

    //Block Of Three

    //Tags 1

    @Override
    public void showTagsOne(List<ShortItem> products) {
        tagOneBlockView.setProducts(products);
        displayingBlocksInAnalytics();
    }

    @Override
    public void setVisibilityTagsOneContent(boolean visibility) {
        tagOneBlockView.setContentVisibility(visibility);
    }

    @Override
    public void setVisibilityTagsOneLoading(boolean visibility) {
        tagOneBlockView.setLoadingVisibility(visibility);
    }

    @Override
    public void setVisibilityTagsOneError(boolean visibility) {
        tagOneBlockView.setErrorVisibility(visibility);
    }

    //Tags 2

    @Override
    public void showTagsTwo(List<ShortItem> products) {
        tagTwoBlockView.setProducts(products);
        displayingBlocksInAnalytics();
    }

    @Override
    public void setVisibilityTagsTwoContent(boolean visibility) {
        tagTwoBlockView.setContentVisibility(visibility);
    }

    @Override
    public void setVisibilityTagsTwoLoading(boolean visibility) {
        tagTwoBlockView.setLoadingVisibility(visibility);
    }

    @Override
    public void setVisibilityTagsTwoError(boolean visibility) {
        tagTwoBlockView.setErrorVisibility(visibility);
    }

    //Tags 3

    @Override
    public void showTagsThree(List<ShortItem> products) {
        tagThreeBlockView.setProducts(products);
        displayingBlocksInAnalytics();
    }

    @Override
    public void setVisibilityTagsThreeContent(boolean visibility) {
        tagThreeBlockView.setContentVisibility(visibility);
    }

    @Override
    public void setVisibilityTagsThreeLoading(boolean visibility) {
        tagThreeBlockView.setLoadingVisibility(visibility);
    }

    @Override
    public void setVisibilityTagsThreeError(boolean visibility) {
        tagThreeBlockView.setErrorVisibility(visibility);
    }

    //General

    @Override
    public void showTags(List<Filter> tags) {
        // Titles are set only when at least three tags arrive: indexes 0, 1 and 2 go to the first,
        // second and third blocks, and any further tags are ignored. With fewer than three, all
        // blocks keep their current titles.
        if (tags.size() > 2) {
            tagOneBlockView.setBlockTitle(tags.get(0).getTitle());
            tagTwoBlockView.setBlockTitle(tags.get(1).getTitle());
            tagThreeBlockView.setBlockTitle(tags.get(2).getTitle());
        }
    }

    @Override
    public void setVisibilityTagsContent(boolean visibility) {
        tags.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityTagsLoading(boolean visibility) {
        tagsLoading.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

//MainView ******************************************************************

//ProductCategory ********************************************************************************

    @Override
    public void onProductCategoryClick(ProductCategory productCategory) {
        final String deepLink = productCategory.getDeepLink();

        // The two checks are independent, so a link matching both starts both traces. Each trace
        // starts before navigation, so it includes the screen switch.
        if (DeepLinkingHelper.isCatalogDeepLink(deepLink)) {
            startTraceOfCatalogScreenDisplayFromMainScreen();
        }

        if (DeepLinkingHelper.isConstructorDeepLink(deepLink)) {
            startTraceOfConstructorProductsDisplay();
        }
        MainScreenAnalytics.onGroupClick(deepLink);

        onActionByDeepLining(deepLink);
    }

//ProductCategory ******************************************************/

//CatalogProductBlockViewListener *************************************

    @Override
    public void onCatalogProductClicked(ShortItem product, String blocKey, int itemPosition) {
        sendCatalogProductClickingEventToAnalytics(product, blocKey, itemPosition);
        // Only the product id, colour id and main side position reach the product screen.
        ProductActivity.openStoreSettingsForFirstLevel(getActivity(),
                product.getId(),
                product.getColorId(),
                product.getMainSidePosition()
        );
    }

    @Override
    public void onCatalogProductShown(ShortItem product, String blocKey, int itemPosition) {
        sendCatalogProductShowingEventToAnalytics(product, blocKey, itemPosition);
    }

    @Override
    public void onShowAllProductsInBlockButtonCLicked(String blocKey) {
        // The keys are those given to each block view in onViewCreated, and an unknown key does
        // nothing. Each tag block passes the presenter's current id and name for its tag.
        switch (blocKey) {
            case "new":
                openStoreWithNewProducts();
                break;
            case "best":
                openStoreWithBestSells();
                break;
            case "first":
                openTags(presenter.getTagOneId(), presenter.getTagOneName());
                break;

            case "second":
                openTags(presenter.getTagTwoId(), presenter.getTagTwoName());
                break;

            case "third":
                openTags(presenter.getTagThreeId(), presenter.getTagThreeName());
        }
    }

//CatalogProductBlockViewListener **************************************

    @Override
    public void onCartItemClicked(CartItemRealm cartItem) {
        MainScreenAnalytics.onItemCartClick(cartItem);
        // Only items whose designer type is 1 open the product screen; all other cart items are
        // just logged.
        if (cartItem.getDesignerType() == 1) {
            ProductActivity.openStoreSettings(getActivity(), cartItem);
        }
    }

//Rate Products

    @Override
    public void showReviewCreationInfo(ReviewCreationInfo reviewCreationInfo) {
        sharePurchaseExperienceView.showReviewCreationInfo(reviewCreationInfo);
    }

//Rate Products **

    private void openStoreWithBestSells() {
        MainScreenAnalytics.onAllBestSellsClick();
        // Only the best-sellers path starts the catalog display trace; the new-products path opens
        // the store without one.
        startTraceOfCatalogScreenDisplayFromMainScreen();
        openStoreWithSort(SortMethod.POPULAR);
    }

    private void openStoreWithNewProducts() {
        MainScreenAnalytics.onNewProductsClick();
        openStoreWithSort(SortMethod.NEW);
    }

    private void openStoreWithSort(SortMethod sortMethod){
        // Filters are cleared before the sort is set, so the store opens with only this sort
        // applied. The sort travels through the shared DataHolder, not the bundle, which is empty.
        DataHolder.getInstance().clearFilters();
        DataHolder.getInstance().setSortMethod(sortMethod);
        openScreen(R.id.navigation_store, new Bundle());
    }

    @Override
    public void onResume() {
        super.onResume();
        MainScreenAnalytics.showScreen();
        // Marks the home tab as selected every time the fragment resumes.
        navigationItemChecked(R.id.navigation_main);
    }

    private void onConstructorBannersClick() {
        // Null when the presenter has no banner at its current position; the click is then ignored
        // and nothing is logged.
        Banner constructorBanner = presenter.getLastConstructorBanner();
        if (constructorBanner != null) {
            MainScreenAnalytics.onConstructorBannerClick(constructorBanner.getHref());
            onActionByDeepLining(constructorBanner.getHref());
        }
    }

    /**
     * A link that cannot be resolved (null DeepLink) does nothing. A resolved link can both save a
     * promo code, which shows a warning message, and name a screen, which opens with the link's
     * bundle; either part may be absent.
     */
    private void onActionByDeepLining(String link) {
        DeepLink deepLink = DeepLinkingHelper.getDeepLink(link);
        if (deepLink != null) {
            if (deepLink.isSavedPromoCode()) {
                showMessageWarning(R.string.promo_code_added);
            }

            if (deepLink.getScreenId() != null) {
                openScreen(deepLink.getScreenId(), deepLink.getBundle());
            }
        }
    }

    /**
     * Runs only when no timer exists. Timer runs its task on its own background thread, so the
     * Handler is created here on the calling thread, which owns the views, and each tick is posted
     * back to it before any view is touched. The first tick fires at once, then every 1500 ms.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            final Handler uiHandler = new Handler();
            // без задержки, период 1.5 с
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    updateSliders(uiHandler);// обновление основного экрана
                }
            }, 0L, 1500L);
        }
    }

    private void updateSliders(Handler uiHandler) {
        uiHandler.post(new Runnable() {
            public void run() {
                // Ticks that arrive while the fragment is not attached are dropped, since the
                // timer keeps firing until onPause cancels it.
                if (isAdded())
                    updateConstructorBanners();
            }
        });
    }

    /**
     * Example: with banners A, B and C and the presenter at A, a tick reads A, advances, reads B,
     * then keeps A as the background and fades B in on top. If either read is null, the position
     * still moves but nothing is drawn.
     */
    private void updateConstructorBanners() {
        if (presenter != null) {
            Banner currentConstructorBanner = presenter.getLastConstructorBanner();
            presenter.nextPositionConstructorBanners();
            Banner nextConstructorBanner = presenter.getLastConstructorBanner();
            if (currentConstructorBanner != null && nextConstructorBanner != null) {
                updateConstructorSlider(currentConstructorBanner.getPath(), nextConstructorBanner.getPath());
            }
        }
    }

    private void updateConstructorSlider(String currentBannerPath, String nextBannerPath) {
        // The background is set immediately and without Picasso's fade, so the outgoing banner
        // stays visible under the front image; if loading fails, it shows the placeholder
        // drawable.
        Picasso.get()
                .load(currentBannerPath)
                .noFade()
                .error(R.drawable.placeholder)
                .into(backgroundConstructorBanners);

        // fetch only downloads into Picasso's cache. The front image is swapped only after
        // success, so the fade never starts on an image that is not yet loaded. On error nothing
        // happens and the front view keeps its previous banner.
        Picasso.get()
                .load(nextBannerPath)
                .fetch(new Callback() {
                    @Override
                    public void onSuccess() {
                        showConstructorBannerWithAnimation(nextBannerPath);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    private void showConstructorBannerWithAnimation(String nextBannerPath) {
        // The fetch callback can arrive after the fragment has left its activity; nothing is drawn
        // then.
        if (getActivity() != null && isAdded()) {
            // Alpha is reset to 0 before the load, so the now-cached image appears through a 300
            // ms fade from transparent to opaque over the background.
            constructorBanners.setAlpha(0f);
            Picasso.get()
                    .load(nextBannerPath)
                    .into(constructorBanners);
            constructorBanners.animate()
                    .setDuration(300)
                    .alpha(1f)
                    .start();
        }
    }

    /**
     * Stays non-null after onPause cancels it; onStart reads that as a sign that rotation was
     * running and must be restarted.
     */
    private Timer timer;

    @Override
    public void onPause() {
        super.onPause();
        // Cancelled but not nulled: a cancelled java.util.Timer cannot schedule again, so onStart
        // replaces it with a new one.
        if (timer != null) {
            timer.cancel();
        }
        if (sliders != null) {
            sliders.stop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts only if a timer was created before, that is, once banners have been shown. The
        // field must be cleared first because startTimer skips when it is non-null. Before any
        // banners arrive, showConstructorBanners starts the timer instead.
        if (timer != null) {
            timer = null;
            startTimer();
        }
        if (sliders != null) {
            sliders.start();
        }
    }

    @Override
    public void openScreen(String link) {
        // Handles a tap on a top-slider banner: it starts the catalog trace for catalog links,
        // logs the link, then follows it like any other deep link.
        if (DeepLinkingHelper.isCatalogDeepLink(link)) {
            startTraceOfCatalogScreenDisplayFromMainScreen();
        }
        MainScreenAnalytics.onClickBanners(link);
        onActionByDeepLining(link);
    }

    private void openTags(String tagId, String tagTitle) {
        MainScreenAnalytics.onAllTagProductsItemClick(tagId, tagTitle);
        Bundle bundle = new Bundle();
        bundle.putString("deep_linking_market_tag", tagId);
        openScreen(R.id.navigation_store, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The slider helper releases its views first; clearViews then drops this fragment's
        // references to the destroyed hierarchy while the fragment instance lives on.
        if (sliders != null) {
            sliders.onViewsLoss();
        }
        clearViews();
    }

    private void clearViews() {
        bannersLoading = null;
        bannersError = null;
        inCardList = null;
        inCardListLoading = null;
        inCard = null;
        allInCard = null;

        newProductBlockView = null;
        bestSellBlockView = null;

        constructorBanners = null;
        backgroundConstructorBanners = null;
        constructorBannersLoading = null;
        constructorBannersError = null;

        productCategoriesList = null;

        tagOneBlockView = null;
        tagTwoBlockView = null;
        tagThreeBlockView = null;
        tags = null;
        tagsLoading = null;
    }

    //OnActionsForCheckout ******************************************************************

    @Override
    public void onCheckoutClick() {
        presenter.checkoutOrder();
    }

    @Override
    public void onCheckoutOrder(Cart cart) {
        MainScreenAnalytics.onCheckoutClick();
        // Opened with this fragment as the caller; a RESULT_OK result under request code CHECKOUT
        // is routed to onCheckoutOrderResult.
        CheckoutActivity.open(this, cart);
    }

    @Override
    public void showNetworkError(String error) {
        showMessageError(error);
    }

    //OnActionsForCheckout ******************************************************************__


    private void blockVisibilityDetection() {
        // Checks once right away so blocks already on screen before any scroll are reported, then
        // checks again on every scroll change.
        displayingBlocksInAnalytics();
        content.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                displayingBlocksInAnalytics();
            }
        });
    }

    private void displayingBlocksInAnalytics() {
        // Each tracker is created on first use and then reused, so it keeps its own state between
        // checks. The tag block callbacks read the presenter's tag name when they fire, not when
        // they are created.
        if (bestSellShowing == null) {
            bestSellShowing = new VisibilityView();
        }
        bestSellShowing.checkVisibilityBlock(content, bestSellBlockView.getContentView(), MainScreenAnalytics::showBestSales);

        if (newProductsShowing == null) {
            newProductsShowing = new VisibilityView();
        }
        newProductsShowing.checkVisibilityBlock(content, newProductBlockView.getContentView(), MainScreenAnalytics::showNewProducts);

        if (tagOneShowing == null) {
            tagOneShowing = new VisibilityView();
        }
        tagOneShowing.checkVisibilityBlock(content, tagOneBlockView.getContentView(), new VisibilityView.VisibilityViewCallback() {
            @Override
            public void onDisplay() {
                MainScreenAnalytics.showBlock(presenter.getTagOneName());

            }
        });

        if (tagTwoShowing == null) {
            tagTwoShowing = new VisibilityView();
        }
        tagTwoShowing.checkVisibilityBlock(content, tagTwoBlockView.getContentView(), new VisibilityView.VisibilityViewCallback() {
            @Override
            public void onDisplay() {
                MainScreenAnalytics.showBlock(presenter.getTagTwoName());
            }
        });

        if (tagThreeShowing == null) {
            tagThreeShowing = new VisibilityView();
        }
        tagThreeShowing.checkVisibilityBlock(content, tagThreeBlockView.getContentView(), new VisibilityView.VisibilityViewCallback() {
            @Override
            public void onDisplay() {
                MainScreenAnalytics.showBlock(presenter.getTagThreeName());
            }
        });

        if (inCartShowing == null) {
            inCartShowing = new VisibilityView();
        }
        inCartShowing.checkVisibilityBlock(content, inCard, MainScreenAnalytics::showCartBlock);

        if (allProductsShowing == null) {
            allProductsShowing = new VisibilityView();
        }
        allProductsShowing.checkVisibilityBlock(content, allProducts, MainScreenAnalytics::showAllProducts);

        if (constructorBannerShowing == null) {
            constructorBannerShowing = new VisibilityView();
        }
        constructorBannerShowing.checkVisibilityBlock(content, constructorBannersBlock, MainScreenAnalytics::showMiddleBanners);
    }

    @Override
    public boolean isHomeOnBackPress() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // -1 == Activity.RESULT_OK
        if (resultCode != -1) {
            return;
        }

        // Only CHECKOUT is handled; any other request code is ignored.
        switch (requestCode) {
            case RequestCode.CHECKOUT:
                onCheckoutOrderResult(data);
                break;
            default:
        }
    }

    private void onCheckoutOrderResult(Intent data) {
        // A null intent or a missing or false checkoutOrder extra sends the user to the cart; only
        // a true extra opens the orders screen.
        if ((data != null) && data.getBooleanExtra("checkoutOrder", false)) {
            openScreen(R.id.navigation_my_orders, null);
        } else {
            openScreen(R.id.navigation_cart, null);
        }
    }

    @Override
    protected boolean isShowingToolbarShadow() {
        return false;
    }

    @Override
    protected boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    private void initViews(View mainFragmentView) {
        initSharePurchaseExperienceView(mainFragmentView);
        initProductCategoriesList(mainFragmentView);
        initSearchView(mainFragmentView);
    }

    private void initSharePurchaseExperienceView(View mainFragmentView) {
        SharePurchaseExperienceView.SharePurchaseExperienceViewEventListener listener = new SharePurchaseExperienceView.SharePurchaseExperienceViewEventListener() {
            @Override
            public void onSharePurchaseExperienceViewExpand(ReviewCreationInfo reviewCreationInfo) {
                // The rate screen is opened for the order carried in the review info that the view
                // was showing.
                int orderId = reviewCreationInfo.getOrderInfo().getOrderId();
                openRateProductsScreen(orderId);
                RateProductsScreenAnalytics.sendOpenRateProductScreenFromMainScreen();
            }
        };
        // Not kept as a view reference in clearViews; showReviewCreationInfo writes into whichever
        // instance the latest view created.
        sharePurchaseExperienceView = new SharePurchaseExperienceView(getLayoutInflater(), mainFragmentView, listener);
    }

    private void initProductCategoriesList(View mainFragmentView) {
        productCategoriesList = mainFragmentView.findViewById(R.id.product_categories_list);
        // Four columns: for example, ten categories fill three rows of 4, 4 and 2.
        int spanCount = 4;
        productCategoriesList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    private void initAdapters() {
        productCategoryAdapter = new ProductCategoryAdapter(getLayoutInflater());
        productCategoryAdapter.setProductCategoryEventListener(this);
        // Depends on productCategoriesList already being set by initViews earlier in
        // onViewCreated.
        productCategoriesList.setAdapter(productCategoryAdapter);
    }

    private void checkNeedToRateProductsOfOrder() {
        Bundle arguments = getArguments();
        // The key is removed after use so the rate screen does not open again when the view is
        // rebuilt from the same arguments Bundle.
        if (arguments != null && arguments.containsKey("ORDER_ID")) {
            int orderId = arguments.getInt("ORDER_ID");
            arguments.remove("ORDER_ID");
            openRateProductsScreen(orderId);
        }
    }

    private void openRateProductsScreen(int orderId) {
        RateProductsActivity.open(this, orderId);
    }

    private void startTraceOfCatalogScreenDisplayFromMainScreen() {
        CatalogScreenTraceName traceName = CatalogScreenTraceName.SCREEN_DISPLAY_FROM_MAIN_SCREEN;
        PerformanceTracker performanceTracker = PerformanceTracker.getInstance();
        // Started before the navigation it measures, under the trace name for catalog display
        // reached from the home screen.
        performanceTracker.startTrace(traceName);
    }

    private void startTraceOfConstructorProductsDisplay() {
        ConstructorTraceName traceName = ConstructorTraceName.PRODUCTS_DISPLAY;
        PerformanceTracker performanceTracker = PerformanceTracker.getInstance();
        performanceTracker.startTrace(traceName);
    }

    private void openSearchScreen() {
        MainScreenAnalytics.onSearchClick();
        Bundle bundle = new Bundle();
        // The QUERY key is present but holds null, so containsKey on the receiving side is true
        // while getString returns null.
        bundle.putString("QUERY", null);
        openScreen(R.id.navigation_store, bundle);
    }

    private void initSearchView(View mainFragmentView) {
        SearchView searchView = new SearchView(mainFragmentView.findViewById(R.id.search_view));
        searchView.setTypeEnabled(false);
        searchView.setListener(new SearchView.SearchViewListener() {
            @Override
            public void onSearchClicked() {
                openSearchScreen();
            }
        });
    }

    private void sendCatalogProductClickingEventToAnalytics(ShortItem product, String blocKey, int itemPosition) {
        // Uses the same keys as onShowAllProductsInBlockButtonCLicked. The three tag blocks share
        // one analytics event and are told apart by the presenter's tag name; an unknown key sends
        // nothing.
        switch (blocKey) {
            case "new":
                MainScreenAnalytics.onNewProductsItemClick(product, itemPosition);
                break;
            case "best":
                MainScreenAnalytics.onBestSellsItemClick(product, itemPosition);
                break;
            case "first":
                MainScreenAnalytics.onTagProductItemClick(product, itemPosition, presenter.getTagOneName());
                break;
            case "second":
                MainScreenAnalytics.onTagProductItemClick(product, itemPosition, presenter.getTagTwoName());
                break;

            case "third":
                MainScreenAnalytics.onTagProductItemClick(product, itemPosition, presenter.getTagThreeName());
        }
    }

    private void sendCatalogProductShowingEventToAnalytics(ShortItem product, String blocKey, int itemPosition) {
        // Mirrors the click method with the matching impression events, so every block reports
        // both shows and clicks under the same key scheme.
        switch (blocKey) {
            case "new":
                MainScreenAnalytics.onShowingItemNewProducts(product, itemPosition);
                break;
            case "best":
                MainScreenAnalytics.onShowingItemBestSells(product, itemPosition);
                break;
            case "first":
                MainScreenAnalytics.onShowingItemTagProducts(product, itemPosition, presenter.getTagOneName());
                break;
            case "second":
                MainScreenAnalytics.onShowingItemTagProducts(product, itemPosition, presenter.getTagTwoName());
                break;

            case "third":
                MainScreenAnalytics.onShowingItemTagProducts(product, itemPosition, presenter.getTagThreeName());
        }
    }
}
