/*
 * Serves a product page: it loads the product and the first page of its reviews, builds share
 * text, records the viewed item in Realm browsing history, and fetches two related product lists.
 * Network results go to the caller's callbacks. Each list request keeps its Subscription in a
 * field, which is cancelled when a new request of the same kind starts and cleared when it
 * finishes. Share text and history records are built synchronously from the StoreItem passed in.
 */
package com.talroza.app.mvp.models.prod;

import com.talroza.app.R;
import com.talroza.app.entities.store.ItemTag;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.entities.store.StoreSide;
import com.talroza.app.entities.store.StoreVariant;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.mvp.models.ProductModel;
import com.talroza.app.network.Requests;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app.realm.realm_objects.search.ViewedItem;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.network.reviews.ReviewsWithPagination;
import com.talroza.app_v2.entities.network.wrapper.reviews.ErrorInfoWrapper;
import com.talroza.app_v2.entities.network.wrapper.reviews.ReviewsWithPaginationWrapper;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class ProductModelProd implements ProductModel {

    private static final Long MORE_PRODUCTS_LIMIT = Requests.CATALOG_ITEMS_LIMIT;
    /**
     * Only page 1 of reviews is ever requested, with 10 reviews per page.
     */
    private static final int REVIEWS_PAGE_SIZE = 10;
    private static final int REVIEWS_PAGE = 1;
    private Subscription storeItemsMore;
    private Subscription storeItemsOther;

    @Override
    public void getProduct(String id, final GetProductCallback callback) {
        ServerAPI.getItemById(id)
                .subscribe(new Action1<StoreItem>() {
                    @Override
                    public void call(StoreItem item) {
                        callback.onSuccess(item);
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error, Integer status) {
                        ErrorInfo errorInfo = new ErrorInfo(error, status);
                        ErrorInfoWrapper wrapper = new ErrorInfoWrapper(errorInfo);
                        // A not-found error keeps its status but has its message replaced by the
                        // store_error text, so the user sees that message instead of the server's
                        // text.
                        if (wrapper.isNotFoundError()) {
                            errorInfo.setMessage(ResourcesHelper.getText(R.string.store_error));
                        }
                        callback.onError(errorInfo);
                    }
                });
    }

    @Override
    public void getReviews(String productId, String designId, final GetReviewsCallback callback) {
        ServerAPI.getReviewsForProduct(productId, designId, REVIEWS_PAGE, REVIEWS_PAGE_SIZE)
                .subscribe(new Action1<ReviewsWithPagination>() {
                    @Override
                    public void call(ReviewsWithPagination response) {
                        ReviewsWithPaginationWrapper reviewsWithPaginationWrapper = new ReviewsWithPaginationWrapper(response);
                        callback.onSuccess(reviewsWithPaginationWrapper.getProductReviewsInfo());
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error, Integer status) {
                        // Errors go only to RetrofitCallback's own handling, so the
                        // GetReviewsCallback is not called when reviews fail to load.
                        super.onError(error, status);
                    }
                });
    }

    @Override
    public String getShareText(StoreItem item, String action) {
        StoreItem.Design design = item.getDesign();
        // The share text is the product name and design alias, then the share_text_store line,
        // then a blank line and the product link. The link is filled with the first category's id,
        // the design id and the given action.
        String text = getProductName(item) + " " + design.getAlias() + "\n";
        text += ResourcesHelper.getText(R.string.share_text_store) + "\n";
        return text + "\n" + ResourcesHelper.getString(R.string.link_shared_product_url_with_params, getProductId(item), item.getDesign().getId(), action);
    }

    @Override
    public void saveToBrowsingHistory(StoreItem item, StoreVariant selectedVariant, int selectedSideIndex) {
        ViewedItem viewedItem = new ViewedItem();
        // The current time in milliseconds serves as the history record's id.
        viewedItem.setId(System.currentTimeMillis());
        viewedItem.setItem_id(item.getId());
        List<StoreSide> sides = selectedVariant.getSides();
        // The preview is taken only when the selected side exists: with 2 sides, index 1 uses side
        // 1, while index 2 stores a null preview.
        viewedItem.setPreview(sides.size() > selectedSideIndex ? sides.get(selectedSideIndex).getBig() : null);
        viewedItem.setDesign_id(item.getDesign().getId());
        RealmHelper.saveViewedItem(viewedItem);
    }

    @Override
    public void getMore(String category, String tag, final GetMoreCallback callback) {
        if (storeItemsMore != null && !storeItemsMore.isUnsubscribed()) {
            storeItemsMore.unsubscribe();
            storeItemsMore = null;
        }

        // Requests from offset 0 with the catalog item limit, filtered by category and tag.
        storeItemsMore = ServerAPI.getItems(0L, MORE_PRODUCTS_LIMIT, category, tag, null, null, null)
                .subscribe(new Action1<List<ShortItem>>() {
                    @Override
                    public void call(List<ShortItem> response) {
                        callback.onSuccess(response);
                        storeItemsMore = null;
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                        storeItemsMore = null;
                    }
                });
    }

    @Override
    public void getOther(String itemId, final GetOtherCallback callback) {
        if (storeItemsOther != null && !storeItemsOther.isUnsubscribed()) {
            storeItemsOther.unsubscribe();
            storeItemsOther = null;
        }

        // Only the item id is sent, in the fifth argument, with no offset or limit.
        storeItemsOther = ServerAPI.getItems(null, null, null, null, itemId, null, null)
                .subscribe(new Action1<List<ShortItem>>() {
                    @Override
                    public void call(List<ShortItem> response) {
                        callback.onSuccess(response);
                        storeItemsOther = null;
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                        storeItemsOther = null;
                    }
                });
    }

    private String getProductId(StoreItem item) {
        if (item == null) {
            return null;
        }
        // Both helpers read the first category, so the item must have at least one; a null first
        // entry yields null.
        ItemTag tag = item.getCategories().get(0);
        return tag != null ? tag.getId() : null;
    }

    private String getProductName(StoreItem item) {
        ItemTag tag = item.getCategories().get(0);
        return tag != null ? tag.getTitle() : null;
    }
}
