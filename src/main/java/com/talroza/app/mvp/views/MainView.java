/*
 * Declares the calls a presenter can make on the main screen. For new products, best sellers,
 * constructor banners, three numbered tag item lists and a tag filter list, it has data and
 * visibility calls. It also has one-shot checkout, network error and review creation events. Each
 * method's StateStrategyType annotation decides whether MainView$$State keeps the call for replay
 * or delivers it once.
 */
package com.talroza.app.mvp.views;

import com.talroza.app.app.AppView;
import com.talroza.app.entities.Banner;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.main.ProductCategory;
import com.talroza.app_v2.entities.reviews.create_review.ReviewCreationInfo;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Extends AppView with List<Banner> as the type argument. The showData, showError,
 * setVisibilityContent, setVisibilityLoading and setWaitingVisibility calls handled in
 * MainView$$State are not declared here.
 */
public interface MainView extends AppView<List<Banner>> {

    /**
     * AddToEndSingleStrategy keeps only the latest call of this method for replay to a reattached
     * view.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityBannersError(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showInCard(List<Object> data);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityInCardContent(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityInCardLoading(boolean visibility);

    //Новинки
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showNewProducts(List<ShortItem> data);

    /**
     * A section's loading, content and error flags are independent calls. Setting one does not
     * reset the others, so each has to be switched explicitly.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityNewProductsLoading(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityNewProductsContent(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityNewProductsError(boolean visibility);

    //Лидеры продаж
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBestSell(List<ShortItem> data);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityBestSellContent(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityBestSellLoading(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityBestSellError(boolean visibility);

    //Баннеры с конструктором
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showConstructorBanners(List<Banner> data);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityConstructorBannersContent(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityConstructorBannersLoading(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityConstructorBannersError(boolean visibility);


    /**
     * Each of the three numbered tag lists has its own data, content, loading and error methods,
     * laid out like the new products section.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTagsOne(List<ShortItem> data);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityTagsOneContent(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityTagsOneLoading(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityTagsOneError(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTagsTwo(List<ShortItem> data);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityTagsTwoContent(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityTagsTwoLoading(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityTagsTwoError(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTagsThree(List<ShortItem> data);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityTagsThreeContent(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityTagsThreeLoading(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityTagsThreeError(boolean visibility);

    //Тэги
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTags(List<Filter> data);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityTagsContent(boolean visibility);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityTagsLoading(boolean visibility);

    //Оформление заказа
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onCheckoutOrder(Cart cart);

    //Ошибка сети
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showNetworkError(String error);

    /**
     * One-shot: once delivered to an attached view it is not replayed. The review creation info
     * therefore appears once rather than on every reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showReviewCreationInfo(ReviewCreationInfo reviewCreationInfo);

    /**
     * Kept for replay, so the categories reappear on a recreated view without the presenter
     * calling this again.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProductCategories(List<ProductCategory> categories);
}
