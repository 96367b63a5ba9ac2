/*
 * Drives the home screen through Moxy's view state. On first attach it starts independent loads
 * from the main, category and review models, and most of them set their block's loading, error and
 * content flags before handing over data. The tags response is kept here, and it supplies the ids
 * for the three tag product loads and the values returned by the tag getters. The constructor
 * banners are kept with an index that the view advances. Each attach reloads the cart row, and
 * checkoutOrder fetches the cart again to pass it on.
 */
package com.talroza.app.mvp.presenters.main;

import com.talroza.app.entities.Banner;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.models.MainModel;
import com.talroza.app.mvp.models.UserModel;
import com.talroza.app.mvp.views.MainView;
import com.talroza.app_v2.entities.main.ProductCategory;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.reviews.create_review.ReviewCreationInfo;
import com.talroza.app_v2.mvp.model.main.ProductCategoryModel;
import com.talroza.app_v2.mvp.model.product_reviews.RateProductsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moxy.InjectViewState;
import moxy.MvpPresenter;

/**
 * The home tab: main banners, constructor banners (rotated by the view through
 * nextPositionConstructorBanners), the three tag blocks, new products, best sellers, category
 * tiles, the share-experience panel and the cart row with its checkout card. The feed loads once;
 * the cart row reloads whenever the view attaches, because the cart changes on other screens.
 */
@InjectViewState
public class MainPresenter extends MvpPresenter<MainView> {

    /**
     * True when the main banner list was two banners, doubled to four for the looping slider: the
     * slider then shows half as many page dots.
     */
    public static boolean isDouble;

    /**
     * The models come only through the constructor and are never replaced, so every load uses the
     * same instances.
     */
    private final MainModel mainModel;
    private final UserModel userModel;
    private final CartModel cartModel;
    private final RateProductsModel rateProductsModel;
    private final ProductCategoryModel productCategoryModel;

    /**
     * Starts as an empty list rather than null, so the banner getter and the rotation work before
     * the constructor banners arrive.
     */
    private List<Banner> constructorBanners = Collections.emptyList();
    /**
     * Stays in the range 0 to size-1: it is reset to 0 on each load and advanced modulo the size.
     */
    private int constructorBannerPosition;
    /**
     * The three tags of the tag blocks, or null until they arrive.
     */
    private List<Filter> tags;

    public MainPresenter(MainModel mainModel, UserModel userModel, CartModel cartModel,
                         RateProductsModel rateProductsModel, ProductCategoryModel productCategoryModel) {
        this.mainModel = mainModel;
        this.userModel = userModel;
        this.cartModel = cartModel;
        this.rateProductsModel = rateProductsModel;
        this.productCategoryModel = productCategoryModel;
    }

    /**
     * The seven loads start one after another and none of them waits for another. Only the tag
     * product loads depend on a result, and they start from inside the tags callback.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadMainBanners();
        loadProductCategories();
        loadNewProducts();
        loadBestSellProducts();
        loadConstructorBanners();
        loadTags();
        loadReviewCreationInfo();
    }

    @Override
    public void attachView(MainView view) {
        super.attachView(view);
        loadCart();
    }

    /**
     * Returns null until at least one constructor banner is loaded. The modulo keeps the index
     * inside the list, so with three banners and position 2 it returns the third banner.
     */
    public Banner getLastConstructorBanner() {
        if (constructorBanners.isEmpty()) return null;
        return constructorBanners.get(constructorBannerPosition % constructorBanners.size());
    }

    /**
     * Wraps back to the first banner: with three banners, position 2 becomes (2 + 1) % 3 = 0. With
     * an empty list it returns early, which also avoids a division by zero.
     */
    public void nextPositionConstructorBanners() {
        if (constructorBanners.isEmpty()) return;
        constructorBannerPosition = (constructorBannerPosition + 1) % constructorBanners.size();
    }

    public String getTagOneId() {
        return getTagId(0);
    }

    public String getTagTwoId() {
        return getTagId(1);
    }

    public String getTagThreeId() {
        return getTagId(2);
    }

    public String getTagOneName() {
        return getTagName(0);
    }

    public String getTagTwoName() {
        return getTagName(1);
    }

    public String getTagThreeName() {
        return getTagName(2);
    }

    /**
     * Reads the cart afresh and hands it to the view for checkout, or reports why it could not.
     */
    public void checkoutOrder() {
        cartModel.getCart(new CartModel.GetCartCallback() {
            @Override
            public void onSuccess(Cart cart) {
                // Passes the cart on exactly as the model returned it. An empty cart is not
                // checked here.
                getViewState().onCheckoutOrder(cart);
            }

            @Override
            public void onError(String message) {
                // The model's message goes to the view unchanged.
                getViewState().showNetworkError(message);
            }
        });
    }

    /**
     * Returns null when the tags have not arrived or there are too few of them. With two tags,
     * index 2 gives null.
     */
    private String getTagId(int index) {
        return tags != null && tags.size() > index ? tags.get(index).getId() : null;
    }

    private String getTagName(int index) {
        return tags != null && tags.size() > index ? tags.get(index).getTitle() : null;
    }

    private void loadMainBanners() {
        // Clears the error flag before showing loading, so the block shows only the spinner while
        // the request runs.
        getViewState().setVisibilityBannersError(false);
        getViewState().setVisibilityLoading(true);
        mainModel.getMainBanners(new MainModel.GetBannersCallback() {
            @Override
            public void onSuccess(List<Banner> banners) {
                // Copies the list so that doubling it never changes the model's list. A null
                // response becomes an empty list, and the slider then gets no banners.
                List<Banner> shown = banners != null ? new ArrayList<>(banners) : new ArrayList<Banner>();
                // The looping slider needs more than two pages to loop, so two banners go round twice.
                isDouble = shown.size() == 2;
                if (isDouble) {
                    // Here banners cannot be null, because the copy holds two banners taken from
                    // it. [A, B] becomes [A, B, A, B].
                    shown.addAll(banners);
                }
                getViewState().setVisibilityLoading(false);
                getViewState().showData(shown);
            }

            @Override
            public void onError(String error) {
                getViewState().setVisibilityLoading(false);
                getViewState().setVisibilityBannersError(true);
            }
        });
    }

    private void loadConstructorBanners() {
        getViewState().setVisibilityConstructorBannersError(false);
        getViewState().setVisibilityConstructorBannersContent(false);
        getViewState().setVisibilityConstructorBannersLoading(true);
        mainModel.getConstructorBanners(new MainModel.GetBannersCallback() {
            @Override
            public void onSuccess(List<Banner> banners) {
                // A null response is treated as an empty list. The position goes back to 0, so
                // rotation starts again at the first banner of the new list.
                constructorBanners = banners != null ? banners : Collections.<Banner>emptyList();
                constructorBannerPosition = 0;
                getViewState().setVisibilityConstructorBannersLoading(false);
                // The content area appears only when there is at least one banner. An empty list
                // ends with neither the content nor the error shown.
                getViewState().setVisibilityConstructorBannersContent(!constructorBanners.isEmpty());
                getViewState().showConstructorBanners(constructorBanners);
            }

            @Override
            public void onError(String error) {
                getViewState().setVisibilityConstructorBannersLoading(false);
                getViewState().setVisibilityConstructorBannersError(true);
            }
        });
    }

    private void loadNewProducts() {
        getViewState().setVisibilityNewProductsError(false);
        getViewState().setVisibilityNewProductsLoading(true);
        mainModel.getNewProducts(new MainModel.GetProductsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                getViewState().setVisibilityNewProductsLoading(false);
                getViewState().showNewProducts(items);
                // Content is shown after the items are handed over, whatever their count. An empty
                // list still shows the block.
                getViewState().setVisibilityNewProductsContent(true);
            }

            @Override
            public void onError(String error) {
                getViewState().setVisibilityNewProductsLoading(false);
                getViewState().setVisibilityNewProductsError(true);
            }
        });
    }

    private void loadBestSellProducts() {
        getViewState().setVisibilityBestSellError(false);
        getViewState().setVisibilityBestSellLoading(true);
        mainModel.getBestSellProducts(new MainModel.GetProductsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                getViewState().setVisibilityBestSellLoading(false);
                getViewState().showBestSell(items);
                getViewState().setVisibilityBestSellContent(true);
            }

            @Override
            public void onError(String error) {
                getViewState().setVisibilityBestSellLoading(false);
                getViewState().setVisibilityBestSellError(true);
            }
        });
    }

    private void loadTags() {
        getViewState().setVisibilityTagsContent(false);
        getViewState().setVisibilityTagsLoading(true);
        mainModel.getTags(new MainModel.GetTagsCallback() {
            @Override
            public void onSuccess(List<Filter> receivedTags) {
                // The tags are stored before the three loads start, because each load reads its id
                // through getTagOneId, getTagTwoId or getTagThreeId.
                tags = receivedTags;
                getViewState().setVisibilityTagsLoading(false);
                getViewState().showTags(receivedTags);
                getViewState().setVisibilityTagsContent(true);
                // Each tag block has its own loading, error and content flags, so one failed block
                // does not affect the other two.
                loadTagOneProducts();
                loadTagTwoProducts();
                loadTagThreeProducts();
            }

            // Only the spinner is hidden. The tags stay null, no tag product load starts, and the
            // tag getters keep returning null.
            @Override
            public void onError(String error) {
                getViewState().setVisibilityTagsLoading(false);
            }
        });
    }

    private void loadTagOneProducts() {
        getViewState().setVisibilityTagsOneError(false);
        getViewState().setVisibilityTagsOneLoading(true);
        // With fewer tags than this block needs, the id passed here is null.
        mainModel.getProductsForTagOne(getTagOneId(), new MainModel.GetProductsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                getViewState().setVisibilityTagsOneLoading(false);
                getViewState().showTagsOne(items);
                getViewState().setVisibilityTagsOneContent(true);
            }

            @Override
            public void onError(String error) {
                getViewState().setVisibilityTagsOneLoading(false);
                getViewState().setVisibilityTagsOneError(true);
            }
        });
    }

    private void loadTagTwoProducts() {
        getViewState().setVisibilityTagsTwoError(false);
        getViewState().setVisibilityTagsTwoLoading(true);
        mainModel.getProductsForTagTwo(getTagTwoId(), new MainModel.GetProductsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                getViewState().setVisibilityTagsTwoLoading(false);
                getViewState().showTagsTwo(items);
                getViewState().setVisibilityTagsTwoContent(true);
            }

            @Override
            public void onError(String error) {
                getViewState().setVisibilityTagsTwoLoading(false);
                getViewState().setVisibilityTagsTwoError(true);
            }
        });
    }

    private void loadTagThreeProducts() {
        getViewState().setVisibilityTagsThreeError(false);
        getViewState().setVisibilityTagsThreeLoading(true);
        mainModel.getProductsForTagThree(getTagThreeId(), new MainModel.GetProductsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                getViewState().setVisibilityTagsThreeLoading(false);
                getViewState().showTagsThree(items);
                getViewState().setVisibilityTagsThreeContent(true);
            }

            @Override
            public void onError(String error) {
                getViewState().setVisibilityTagsThreeLoading(false);
                getViewState().setVisibilityTagsThreeError(true);
            }
        });
    }

    private void loadProductCategories() {
        productCategoryModel.getProductCategories(new ProductCategoryModel.ProductCategoriesGettingCallback() {
            @Override
            public void onSuccess(List<ProductCategory> categories) {
                // There is no error callback to handle here, so no loading or error flags change
                // for the categories.
                getViewState().showProductCategories(categories);
            }
        });
    }

    /**
     * Only a signed-in user has orders to review; the panel stays hidden without one.
     */
    private void loadReviewCreationInfo() {
        // A guest returns before any request is made, so the view never receives review info.
        if (!userModel.isLoggedIn()) return;
        rateProductsModel.getReviewCreationInfoForOldestOrder(new RateProductsModel.ReviewCreationInfoGettingCallback() {
            @Override
            public void onSuccess(ReviewCreationInfo reviewCreationInfo) {
                // A null result means there is nothing to review, and the panel is not shown.
                if (reviewCreationInfo != null) {
                    getViewState().showReviewCreationInfo(reviewCreationInfo);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * The cart row: its items and, after them, the checkout card (any object that is not a cart
     * item). An empty cart hides the row.
     */
    private void loadCart() {
        getViewState().setVisibilityInCardLoading(true);
        cartModel.getCart(new CartModel.GetCartCallback() {
            @Override
            public void onSuccess(Cart cart) {
                // The items are copied into a List<Object> so that a marker of a different type
                // can follow them. Two cart items give three entries.
                List<Object> items = new ArrayList<Object>(cart.getItemsInCart());
                if (!items.isEmpty()) {
                    // The plain Object is the checkout card marker. It is added only after at
                    // least one item, so an empty cart gives an empty list.
                    items.add(new Object());
                }
                getViewState().setVisibilityInCardLoading(false);
                getViewState().showInCard(items);
                getViewState().setVisibilityInCardContent(true);
            }

            @Override
            public void onError(String message) {
                getViewState().setVisibilityInCardLoading(false);
                // On failure the row receives an empty list and the spinner is hidden. The content
                // flag is left as it was.
                getViewState().showInCard(new ArrayList<Object>());
            }
        });
    }
}
