/*
 * Records every ProductView call as a replayable command and also forwards it to the views
 * attached right now, so a presenter can drive a screen that is detached or being recreated. Each
 * interface method builds its command, hands it to viewCommands.beforeApply so the command's
 * strategy updates the queue, returns early when no view is attached, and otherwise calls the same
 * method on every attached view before viewCommands.afterApply. The command queue is shared by all
 * methods, and a view that attaches later is replayed whatever commands the strategies kept. Each
 * constructor's tag and strategy class match the StateStrategyType annotation on ProductView, with
 * the method name as tag where the annotation gives none, so a change on one side needs the same
 * change on the other.
 */
package com.talroza.app.mvp.views.store;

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

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Stands in for the ProductView that the presenter holds; views and viewCommands are inherited
 * from MvpViewState, and every command class below is inner so it can be built here and replayed
 * by that queue.
 */
public class ProductView$$State extends MvpViewState<ProductView> implements ProductView {

    /**
     * Uses the tag productData, which ShowContentLoadingErrorCommand also uses, together with
     * AddToEndSingleTagStrategy instead of the class-based strategy, so how the two sit in the
     * queue is decided by that shared tag and that strategy.
     */
    public class ShowProductCommand extends ViewCommand<ProductView> {
        public final StoreItem product;

        ShowProductCommand(StoreItem product) {
            super("productData", AddToEndSingleTagStrategy.class);
            this.product = product;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showProduct(product);
        }
    }

    /**
     * AddToEndSingleStrategy drops any queued command of this same class before adding the new
     * one: showInfo(a) then showInfo(b) while detached leaves only b for replay.
     */
    public class ShowInfoCommand extends ViewCommand<ProductView> {
        public final StoreItem product;

        ShowInfoCommand(StoreItem product) {
            super("showInfo", AddToEndSingleStrategy.class);
            this.product = product;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showInfo(product);
        }
    }

    /**
     * Follows the same newest-wins rule as ShowInfoCommand, so a view that attaches later sees
     * only the last reviewsInfo passed in, even if that was null.
     */
    public class ShowReviewsCommand extends ViewCommand<ProductView> {
        public final ProductReviewsInfo reviewsInfo;

        ShowReviewsCommand(ProductReviewsInfo reviewsInfo) {
            super("showReviews", AddToEndSingleStrategy.class);
            this.reviewsInfo = reviewsInfo;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showReviews(reviewsInfo);
        }
    }

    /**
     * OneExecutionStateStrategy keeps the command queued only until it has been applied once; if
     * no view is attached at call time it waits, runs on the next attach, and is then dropped.
     */
    public class FirstProductShowCommand extends ViewCommand<ProductView> {
        FirstProductShowCommand() {
            super("firstProductShow", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.firstProductShow();
        }
    }

    /**
     * One-shot commands are not collapsed, so two calls while detached leave two queued commands,
     * and both replay in call order, unlike the newest-wins commands.
     */
    public class ShowOtherCollectionCommand extends ViewCommand<ProductView> {
        public final List<ShortItem> items;

        ShowOtherCollectionCommand(List<ShortItem> items) {
            super("showOtherCollection", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showOtherCollection(items);
        }
    }

    /**
     * Same one-shot queueing as ShowOtherCollectionCommand; the list reference is stored as given,
     * with no copy, so changes the caller makes to it before replay are what the view receives.
     */
    public class ShowMoreCollectionCommand extends ViewCommand<ProductView> {
        public final List<ShortItem> items;

        ShowMoreCollectionCommand(List<ShortItem> items) {
            super("showMoreCollection", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showMoreCollection(items);
        }
    }

    /**
     * Has no arguments, so under AddToEndSingleStrategy any number of calls collapse to one queued
     * command and replay calls showProductsCollection once.
     */
    public class ShowProductsCollectionCommand extends ViewCommand<ProductView> {
        ShowProductsCollectionCommand() {
            super("showProductsCollection", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showProductsCollection();
        }
    }

    /**
     * One-shot, so a reset requested while detached is delivered once on the next attach and never
     * again after later re-attaches.
     */
    public class ResetProductsCollectionStateCommand extends ViewCommand<ProductView> {
        ResetProductsCollectionStateCommand() {
            super("resetProductsCollectionState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.resetProductsCollectionState();
        }
    }

    /**
     * One-shot with no payload; each call while detached adds another queued entry, and each is
     * replayed once.
     */
    public class UpdateDataProductCommand extends ViewCommand<ProductView> {
        UpdateDataProductCommand() {
            super("updateDataProduct", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.updateDataProduct();
        }
    }

    /**
     * Keeps the store item and the cart record as the references passed in; being one-shot, the
     * pair reaches a view exactly once, either live or on the first attach after the call.
     */
    public class AddToCartCommand extends ViewCommand<ProductView> {
        public final StoreItem item;
        public final CartItemRealm cartItem;

        AddToCartCommand(StoreItem item, CartItemRealm cartItem) {
            super("addToCart", OneExecutionStateStrategy.class);
            this.item = item;
            this.cartItem = cartItem;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.addToCart(item, cartItem);
        }
    }

    /**
     * Newest value wins: setAddToButtonState(true) then setAddToButtonState(false) while detached
     * replays only false.
     */
    public class SetAddToButtonStateCommand extends ViewCommand<ProductView> {
        public final boolean isAdded;

        SetAddToButtonStateCommand(boolean isAdded) {
            super("setAddToButtonState", AddToEndSingleStrategy.class);
            this.isAdded = isAdded;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.setAddToButtonState(isAdded);
        }
    }

    /**
     * The menu visibility flag is kept independently of the content, loading and waiting flags,
     * because AddToEndSingleStrategy removes only commands of this same class.
     */
    public class SetVisibilityMenuItemsCommand extends ViewCommand<ProductView> {
        public final boolean visibility;

        SetVisibilityMenuItemsCommand(boolean visibility) {
            super("setVisibilityMenuItems", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.setVisibilityMenuItems(visibility);
        }
    }

    /**
     * One-shot, so a share requested while no view is attached is not lost; it runs once when a
     * view attaches.
     */
    public class ShareProductCommand extends ViewCommand<ProductView> {
        public final String url;

        ShareProductCommand(String url) {
            super("shareProduct", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.shareProduct(url);
        }
    }

    /**
     * Newest-wins favorites flag; a view recreated after many toggles gets only the final state.
     */
    public class SetFavoritesStateCommand extends ViewCommand<ProductView> {
        public final boolean state;

        SetFavoritesStateCommand(boolean state) {
            super("setFavoritesState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.setFavoritesState(state);
        }
    }

    /**
     * Replaces any earlier queued sizes list; an empty list is stored and replayed like any other
     * value.
     */
    public class ShowSizesCommand extends ViewCommand<ProductView> {
        public final List<Size> items;

        ShowSizesCommand(List<Size> items) {
            super("showSizes", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showSizes(items);
        }
    }

    /**
     * Kept separately from ShowSizesCommand because the two are different classes, so a
     * re-attached view gets both the latest sizes and the latest colors.
     */
    public class ShowColorsCommand extends ViewCommand<ProductView> {
        public final List<Color> items;

        ShowColorsCommand(List<Color> items) {
            super("showColors", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showColors(items);
        }
    }

    /**
     * One-shot, so the size table opens at most once per call, even if the view is recreated
     * afterwards.
     */
    public class ShowSizeTableCommand extends ViewCommand<ProductView> {
        public final StoreItem item;

        ShowSizeTableCommand(StoreItem item) {
            super("showSizeTable", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showSizeTable(item);
        }
    }

    /**
     * Carries no data; one-shot so the warning is shown once per call and not repeated when the
     * screen is recreated.
     */
    public class SizeNotFoundWarningCommand extends ViewCommand<ProductView> {
        SizeNotFoundWarningCommand() {
            super("sizeNotFoundWarning", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.sizeNotFoundWarning();
        }
    }

    /**
     * One-shot error message: shown live, or once on the next attach, then removed from the queue.
     */
    public class ShowGetErrorCommand extends ViewCommand<ProductView> {
        public final String error;

        ShowGetErrorCommand(String error) {
            super("showGetError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showGetError(error);
        }
    }

    /**
     * Newest-wins, so only the most recent city string is replayed to a view that attaches later.
     */
    public class ShowUserCityCommand extends ViewCommand<ProductView> {
        public final String city;

        ShowUserCityCommand(String city) {
            super("showUserCity", AddToEndSingleStrategy.class);
            this.city = city;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showUserCity(city);
        }
    }

    /**
     * Independent of ShowNotFoundDeliveryCommand because the strategy works per class, so a queued
     * deliveries list and a queued not-found command can both stay and replay in queue order.
     */
    public class ShowDeliveriesCommand extends ViewCommand<ProductView> {
        public final List<Delivery> deliveries;

        ShowDeliveriesCommand(List<Delivery> deliveries) {
            super("showDeliveries", AddToEndSingleStrategy.class);
            this.deliveries = deliveries;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showDeliveries(deliveries);
        }
    }

    /**
     * Stores the argument typed only as Object and passes it back unchanged; newest-wins among
     * commands of this class.
     */
    public class ShowNotFoundDeliveryCommand extends ViewCommand<ProductView> {
        public final Object item;

        ShowNotFoundDeliveryCommand(Object item) {
            super("showNotFoundDelivery", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showNotFoundDelivery(item);
        }
    }

    /**
     * One-shot notice with no payload.
     */
    public class OnlyRussionPostCommand extends ViewCommand<ProductView> {
        OnlyRussionPostCommand() {
            super("onlyRussionPost", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.onlyRussionPost();
        }
    }

    /**
     * One-shot, so a recreated view is not told about the colour change again once it has been
     * delivered.
     */
    public class OnColorChangeCommand extends ViewCommand<ProductView> {
        public final StoreItem item;

        OnColorChangeCommand(StoreItem item) {
            super("onColorChange", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.onColorChange(item);
        }
    }

    /**
     * The three values are stored in constructor order and handed back in the same order to
     * openTemplateEditScreen.
     */
    public class OpenTemplateEditScreenCommand extends ViewCommand<ProductView> {
        public final int templateId;
        public final String productType;
        public final Color productColor;

        OpenTemplateEditScreenCommand(int templateId, String productType, Color productColor) {
            super("openTemplateEditScreen", OneExecutionStateStrategy.class);
            this.templateId = templateId;
            this.productType = productType;
            this.productColor = productColor;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.openTemplateEditScreen(templateId, productType, productColor);
        }
    }

    /**
     * One-shot navigation-style command; both ids are kept as given and passed back unchanged.
     */
    public class ShowProductReviewsListCommand extends ViewCommand<ProductView> {
        public final String productTypeId;
        public final String designId;

        ShowProductReviewsListCommand(String productTypeId, String designId) {
            super("showProductReviewsList", OneExecutionStateStrategy.class);
            this.productTypeId = productTypeId;
            this.designId = designId;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showProductReviewsList(productTypeId, designId);
        }
    }

    /**
     * position is stored as the int passed in; no range check is made here.
     */
    public class ShowReviewsPhotosListCommand extends ViewCommand<ProductView> {
        public final String productTypeId;
        public final String designId;
        public final int position;

        ShowReviewsPhotosListCommand(String productTypeId, String designId, int position) {
            super("showReviewsPhotosList", OneExecutionStateStrategy.class);
            this.productTypeId = productTypeId;
            this.designId = designId;
            this.position = position;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showReviewsPhotosList(productTypeId, designId, position);
        }
    }

    /**
     * One-shot, so the confirmation appears once per successful call.
     */
    public class ShowSuccessfulAddingToFavoriteCommand extends ViewCommand<ProductView> {
        public final StoreItem product;

        ShowSuccessfulAddingToFavoriteCommand(StoreItem product) {
            super("showSuccessfulAddingToFavorite", OneExecutionStateStrategy.class);
            this.product = product;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showSuccessfulAddingToFavorite(product);
        }
    }

    /**
     * Shares the tag productData and AddToEndSingleTagStrategy with ShowProductCommand; changing
     * this tag string moves the error out of that group.
     */
    public class ShowContentLoadingErrorCommand extends ViewCommand<ProductView> {
        public final ErrorInfo errorInfo;

        ShowContentLoadingErrorCommand(ErrorInfo errorInfo) {
            super("productData", AddToEndSingleTagStrategy.class);
            this.errorInfo = errorInfo;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showContentLoadingError(errorInfo);
        }
    }

    /**
     * The List<Object> payload matches the type argument ProductView passes to AppView;
     * newest-wins in the queue.
     */
    public class ShowDataCommand extends ViewCommand<ProductView> {
        public final List<Object> data;

        ShowDataCommand(List<Object> data) {
            super("showData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showData(data);
        }
    }

    /**
     * One-shot, unlike the newest-wins visibility commands that follow.
     */
    public class ShowErrorCommand extends ViewCommand<ProductView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showError(error);
        }
    }

    /**
     * Content, loading and waiting visibility are three separate classes, so after
     * setVisibilityContent(true) and setVisibilityLoading(false) both commands stay queued and
     * both replay.
     */
    public class SetVisibilityContentCommand extends ViewCommand<ProductView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.setVisibilityContent(visibility);
        }
    }

    /**
     * Newest-wins loading flag; true then false while detached replays only false.
     */
    public class SetVisibilityLoadingCommand extends ViewCommand<ProductView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.setVisibilityLoading(visibility);
        }
    }

    /**
     * Newest-wins waiting flag, kept apart from the loading flag.
     */
    public class SetWaitingVisibilityCommand extends ViewCommand<ProductView> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.setWaitingVisibility(visibility);
        }
    }

    /**
     * Queues first, then checks for a view: when none is attached the early return skips
     * afterApply, so the queued command is replayed on attach; with two views attached, both get
     * showProduct and afterApply runs once.
     */
    @Override
    public void showProduct(StoreItem product) {
        ShowProductCommand command = new ShowProductCommand(product);
        // beforeApply must come before the early return, or a detached screen would miss this
        // state when it comes back.
        viewCommands.beforeApply(command);

        // hasNotView is true when no view is attached; returning here leaves the queue as
        // beforeApply left it.
        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showProduct(product);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showInfo(StoreItem product) {
        // A later showInfo call replaces this command in the queue, while a view attached now
        // receives every call live.
        ShowInfoCommand command = new ShowInfoCommand(product);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showInfo(product);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showReviews(ProductReviewsInfo reviewsInfo) {
        // The same reviewsInfo object goes into the command and straight to each view, so the live
        // call and a later replay see the same data.
        ShowReviewsCommand command = new ShowReviewsCommand(reviewsInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showReviews(reviewsInfo);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void firstProductShow() {
        // The loop runs only while views are attached; afterApply then lets the one-shot strategy
        // remove the command it has just delivered.
        FirstProductShowCommand command = new FirstProductShowCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.firstProductShow();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showOtherCollection(List<ShortItem> items) {
        // While detached, each call adds another command; while attached, afterApply removes it
        // right after the loop.
        ShowOtherCollectionCommand command = new ShowOtherCollectionCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showOtherCollection(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMoreCollection(List<ShortItem> items) {
        // Same one-shot flow as showOtherCollection, with the items list passed through unchanged.
        ShowMoreCollectionCommand command = new ShowMoreCollectionCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showMoreCollection(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProductsCollection() {
        // Repeated calls keep one queued command; a live view still receives every call.
        ShowProductsCollectionCommand command = new ShowProductsCollectionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showProductsCollection();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void resetProductsCollectionState() {
        // A reset with no views attached stays queued and runs on the next attach.
        ResetProductsCollectionStateCommand command = new ResetProductsCollectionStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.resetProductsCollectionState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateDataProduct() {
        // Same one-shot flow; nothing is stored beyond the command itself.
        UpdateDataProductCommand command = new UpdateDataProductCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.updateDataProduct();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void addToCart(StoreItem product, CartItemRealm cartItem) {
        // The product argument lands in the command's item field; the view receives the same pair
        // live or on replay.
        AddToCartCommand command = new AddToCartCommand(product, cartItem);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.addToCart(product, cartItem);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setAddToButtonState(boolean isAdded) {
        // Only the last isAdded value survives in the queue, so a re-attached view shows the final
        // button state.
        SetAddToButtonStateCommand command = new SetAddToButtonStateCommand(isAdded);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.setAddToButtonState(isAdded);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityMenuItems(boolean visibility) {
        // The flag goes to the queue and, if views exist, straight to each of them.
        SetVisibilityMenuItemsCommand command = new SetVisibilityMenuItemsCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.setVisibilityMenuItems(visibility);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void shareProduct(String url) {
        // If no view is attached the share waits in the queue and runs once on attach.
        ShareProductCommand command = new ShareProductCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.shareProduct(url);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setFavoritesState(boolean value) {
        // The argument value is stored in the command's state field and replayed newest-wins.
        SetFavoritesStateCommand command = new SetFavoritesStateCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.setFavoritesState(value);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSizes(List<Size> sizes) {
        // The sizes list is stored by reference in the command's items field.
        ShowSizesCommand command = new ShowSizesCommand(sizes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showSizes(sizes);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showColors(List<Color> colors) {
        // The colors list is stored by reference in the command's items field.
        ShowColorsCommand command = new ShowColorsCommand(colors);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showColors(colors);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSizeTable(StoreItem product) {
        // One-shot, so the table is opened once for this product.
        ShowSizeTableCommand command = new ShowSizeTableCommand(product);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showSizeTable(product);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void sizeNotFoundWarning() {
        // No payload; each call gives one warning.
        SizeNotFoundWarningCommand command = new SizeNotFoundWarningCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.sizeNotFoundWarning();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showGetError(String errorDescription) {
        // errorDescription becomes the command's error field and is delivered once.
        ShowGetErrorCommand command = new ShowGetErrorCommand(errorDescription);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showGetError(errorDescription);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showUserCity(String city) {
        // The newest city replaces any queued one.
        ShowUserCityCommand command = new ShowUserCityCommand(city);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showUserCity(city);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDeliveries(List<Delivery> deliveries) {
        // The newest deliveries list replaces any queued one; it does not remove a queued
        // not-found command.
        ShowDeliveriesCommand command = new ShowDeliveriesCommand(deliveries);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showDeliveries(deliveries);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showNotFoundDelivery(Object productType) {
        // productType is passed on as Object and kept in the command's item field.
        ShowNotFoundDeliveryCommand command = new ShowNotFoundDeliveryCommand(productType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showNotFoundDelivery(productType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onlyRussionPost() {
        // One-shot notice delivered live or on the next attach.
        OnlyRussionPostCommand command = new OnlyRussionPostCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.onlyRussionPost();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onColorChange(StoreItem item) {
        // The item reaches each attached view, or the next one to attach, exactly once.
        OnColorChangeCommand command = new OnColorChangeCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.onColorChange(item);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openTemplateEditScreen(int productId, String food, Color productColor) {
        // Arguments map by position: productId becomes templateId and food becomes productType,
        // and the live call passes all three unchanged.
        OpenTemplateEditScreenCommand command = new OpenTemplateEditScreenCommand(productId, food, productColor);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.openTemplateEditScreen(productId, food, productColor);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProductReviewsList(String productTypePath, String designId) {
        // productTypePath is stored in the command's productTypeId field and passed back in the
        // same position.
        ShowProductReviewsListCommand command = new ShowProductReviewsListCommand(productTypePath, designId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showProductReviewsList(productTypePath, designId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showReviewsPhotosList(String productTypePath, String designId, int photoPosition) {
        // photoPosition is stored in the command's position field; replay passes it back as the
        // third argument.
        ShowReviewsPhotosListCommand command = new ShowReviewsPhotosListCommand(productTypePath, designId, photoPosition);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showReviewsPhotosList(productTypePath, designId, photoPosition);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessfulAddingToFavorite(StoreItem product) {
        // One-shot confirmation for the given product.
        ShowSuccessfulAddingToFavoriteCommand command = new ShowSuccessfulAddingToFavoriteCommand(product);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showSuccessfulAddingToFavorite(product);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showContentLoadingError(ErrorInfo errorInfo) {
        // Goes through the productData tag group with showProduct.
        ShowContentLoadingErrorCommand command = new ShowContentLoadingErrorCommand(errorInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showContentLoadingError(errorInfo);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showData(List<Object> data) {
        // Newest data list wins in the queue; attached views receive it at once.
        ShowDataCommand command = new ShowDataCommand(data);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showData(data);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorMsg) {
        // Delivered once, live or on the next attach.
        ShowErrorCommand command = new ShowErrorCommand(errorMsg);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.showError(errorMsg);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        // Only the newest content flag is replayed.
        SetVisibilityContentCommand command = new SetVisibilityContentCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.setVisibilityContent(visibility);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        // Only the newest loading flag is replayed.
        SetVisibilityLoadingCommand command = new SetVisibilityLoadingCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.setVisibilityLoading(visibility);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setWaitingVisibility(boolean visibility) {
        // Only the newest waiting flag is replayed; it does not replace the loading or content
        // flag.
        SetWaitingVisibilityCommand command = new SetWaitingVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ProductView view : views) {
            view.setWaitingVisibility(visibility);
        }
        viewCommands.afterApply(command);
    }
}
