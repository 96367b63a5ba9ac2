/*
 * Declares what a product screen can be told, and through each StateStrategyType annotation how
 * Moxy's view state queues those calls for replay; ProductView$$State implements it with matching
 * tags and strategies. Methods marked AddToEndSingleStrategy carry screen state where only the
 * newest call matters, while OneExecutionStateStrategy marks events that are delivered once.
 * showData, showError and the visibility setters are inherited from AppView, which is typed here
 * with List<Object>.
 */
package com.talroza.app.mvp.views.store;

import com.talroza.app.app.AppView;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.reviews.ProductReviewsInfo;
import com.talroza.app_v2.extensions.moxy.AddToEndSingleTagStrategy;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Any method added here also needs a matching command class and a method in ProductView$$State,
 * using the same strategy and tag.
 */
public interface ProductView extends AppView<List<Object>> {
    /**
     * These two share the tag productData, and ProductView$$State writes that same string into
     * both commands, so the tag has to change in all four places at once.
     */
    @StateStrategyType(tag = "productData", value = AddToEndSingleTagStrategy.class)
    void showContentLoadingError(ErrorInfo errorInfo);

    @StateStrategyType(tag = "productData", value = AddToEndSingleTagStrategy.class)
    void showProduct(StoreItem product);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showInfo(StoreItem product);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showReviews(ProductReviewsInfo reviewsInfo);

    /**
     * One-shot event: queued if no view is attached, delivered once, then dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void firstProductShow();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showOtherCollection(List<ShortItem> items);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMoreCollection(List<ShortItem> items);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProductsCollection();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void resetProductsCollectionState();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void updateDataProduct();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void addToCart(StoreItem product, CartItemRealm cartItem);

    /**
     * Newest-wins state, so a recreated screen shows the last button state only.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setAddToButtonState(boolean value);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityMenuItems(boolean state);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void shareProduct(String url);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setFavoritesState(boolean value);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSizes(List<Size> sizes);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showColors(List<Color> colors);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSizeTable(StoreItem product);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void sizeNotFoundWarning();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showGetError(String errorDescription);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showUserCity(String city);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDeliveries(List<Delivery> deliveries);

    /**
     * The parameter is typed Object, so callers may pass any value, which the state class hands
     * back unchanged.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showNotFoundDelivery(Object productType);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onlyRussionPost();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onColorChange(StoreItem product);

    /**
     * The state class stores these three values under the names templateId, productType and
     * productColor, in this order.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openTemplateEditScreen(int productId, String productType, Color productColor);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showProductReviewsList(String productTypePath, String designId);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showReviewsPhotosList(String productTypePath, String designId, int photoPosition);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSuccessfulAddingToFavorite(StoreItem product);
}
