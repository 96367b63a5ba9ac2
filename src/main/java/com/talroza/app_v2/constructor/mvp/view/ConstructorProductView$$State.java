/*
 * Records each call made on ConstructorProductView as a command object and forwards it to every
 * attached view, so that a view attaching later can be brought back to the current screen state.
 * Every interface method follows the same path: build its command, let the command queue apply the
 * command's strategy in beforeApply, stop if no view is attached, call the method on each attached
 * view, then call afterApply. Each nested command class holds the call's arguments, and its apply
 * method makes the same call again on one view. The strategy class named in a command's
 * constructor decides whether the queue keeps only the newest call of that kind or delivers it
 * once and drops it.
 */
package com.talroza.app_v2.constructor.mvp.view;

import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.entities.store.ExternalAttribute;
import com.talroza.app.realm.realm_objects.CartItemRealm;

import java.util.ArrayList;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Shares two pieces of state inherited from MvpViewState: the views set that receives live calls
 * and the viewCommands queue, which is the only place a call survives while no view is attached.
 */
public class ConstructorProductView$$State extends MvpViewState<ConstructorProductView> implements ConstructorProductView {
    @Override
    public void showOtherDesigns(List<DesignerItem> designerItems) {
        ShowOtherDesignsCommand showOtherDesignsCommand = new ShowOtherDesignsCommand(designerItems);
        // beforeApply must run before the attached-view check: under AddToEndSingleStrategy it
        // removes any earlier command of this kind from the queue and appends this one, so a view
        // attaching later sees only the latest list.
        this.viewCommands.beforeApply(showOtherDesignsCommand);

        // Returning here skips afterApply, which leaves the command in the queue to be applied
        // when a view attaches.
        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        // Live views receive the call directly; the queued command is kept only for views that
        // attach afterwards.
        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.showOtherDesigns(designerItems);
        }

        // afterApply lets the strategy act after delivery; AddToEndSingleStrategy keeps the
        // command queued so it can restore any later view.
        this.viewCommands.afterApply(showOtherDesignsCommand);
    }

    /**
     * Passes its tag string and AddToEndSingleStrategy to ViewCommand; the queue calls apply on it
     * when restoring an attaching view.
     */
    public class ShowOtherDesignsCommand extends ViewCommand<ConstructorProductView> {
        public final List<DesignerItem> designerItems;

        ShowOtherDesignsCommand(List<DesignerItem> designerItems) {
            super("showOtherDesigns", AddToEndSingleStrategy.class);
            // Stores the caller's list reference as is, so a restored view gets this same list
            // object, including any changes made to it after the call.
            this.designerItems = designerItems;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.showOtherDesigns(this.designerItems);
        }
    }

    /**
     * Worked case: calls with true and then false while no view is attached leave only the false
     * command queued, because beforeApply drops the true one; the view that attaches then gets
     * setVisibilityLoadingPreviews(false) once.
     */
    @Override
    public void setVisibilityLoadingPreviews(boolean visibility) {
        SetVisibilityLoadingPreviewsCommand setVisibilityLoadingPreviewsCommand = new SetVisibilityLoadingPreviewsCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityLoadingPreviewsCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.setVisibilityLoadingPreviews(visibility);
        }

        this.viewCommands.afterApply(setVisibilityLoadingPreviewsCommand);
    }

    public class SetVisibilityLoadingPreviewsCommand extends ViewCommand<ConstructorProductView> {
        public final boolean visibility;

        SetVisibilityLoadingPreviewsCommand(boolean visibility) {
            super("setVisibilityLoadingPreviews", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.setVisibilityLoadingPreviews(this.visibility);
        }
    }

    /**
     * Takes no arguments, so at most one StartGenerationLayersCommand sits in the queue; a
     * repeated call moves it to the end. Example: start, end, start leaves the queue as end then
     * start, and a restored view is replayed in that order.
     */
    @Override
    public void startGenerationLayers() {
        StartGenerationLayersCommand startGenerationLayersCommand = new StartGenerationLayersCommand();
        this.viewCommands.beforeApply(startGenerationLayersCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.startGenerationLayers();
        }

        this.viewCommands.afterApply(startGenerationLayersCommand);
    }

    /**
     * Carries no data; its only effect on replay is calling startGenerationLayers at its position
     * in the queue.
     */
    public class StartGenerationLayersCommand extends ViewCommand<ConstructorProductView> {
        StartGenerationLayersCommand() {
            super("startGenerationLayers", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.startGenerationLayers();
        }
    }

    /**
     * The raw ArrayList is passed through unchanged to live views and stored unchanged in the
     * command for replay.
     */
    @Override
    public void showPreviews(ArrayList previews) {
        ShowPreviewsCommand showPreviewsCommand = new ShowPreviewsCommand(previews);
        this.viewCommands.beforeApply(showPreviewsCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.showPreviews(previews);
        }

        this.viewCommands.afterApply(showPreviewsCommand);
    }

    /**
     * Has its own class, separate from UpdatePreviewAdapterCommand, so the latest showPreviews and
     * the latest updatePreviewAdapter are both kept, replayed in the order of their last calls.
     */
    public class ShowPreviewsCommand extends ViewCommand<ConstructorProductView> {
        public final ArrayList previews;

        ShowPreviewsCommand(ArrayList previews) {
            super("showPreviews", AddToEndSingleStrategy.class);
            this.previews = previews;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.showPreviews(this.previews);
        }
    }

    /**
     * Paired with startGenerationLayers only by call order: both are single-entry commands, so
     * whichever of the two was called last is replayed last.
     */
    @Override
    public void endImageGeneration() {
        EndImageGenerationCommand endImageGenerationCommand = new EndImageGenerationCommand();
        this.viewCommands.beforeApply(endImageGenerationCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.endImageGeneration();
        }

        this.viewCommands.afterApply(endImageGenerationCommand);
    }

    public class EndImageGenerationCommand extends ViewCommand<ConstructorProductView> {
        EndImageGenerationCommand() {
            super("endImageGeneration", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.endImageGeneration();
        }
    }

    /**
     * Only the most recent count survives in the queue; calls with 3 and then 1 restore an
     * attaching view with showImagesLowQuality(1).
     */
    @Override
    public void showImagesLowQuality(int count) {
        ShowImagesLowQualityCommand showImagesLowQualityCommand = new ShowImagesLowQualityCommand(count);
        this.viewCommands.beforeApply(showImagesLowQualityCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.showImagesLowQuality(count);
        }

        this.viewCommands.afterApply(showImagesLowQualityCommand);
    }

    public class ShowImagesLowQualityCommand extends ViewCommand<ConstructorProductView> {
        public final int count;

        ShowImagesLowQualityCommand(int count) {
            super("showImagesLowQuality", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.showImagesLowQuality(this.count);
        }
    }

    /**
     * Uses OneExecutionStateStrategy: with views attached, afterApply removes the command right
     * after delivery, so it is never replayed; with no view, the early return keeps it queued
     * until the next view attaches, receives it once, and it is then removed.
     */
    @Override
    public void addToCartWithImagesLowQuality() {
        AddToCartWithImagesLowQualityCommand addToCartWithImagesLowQualityCommand = new AddToCartWithImagesLowQualityCommand();
        this.viewCommands.beforeApply(addToCartWithImagesLowQualityCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.addToCartWithImagesLowQuality();
        }

        this.viewCommands.afterApply(addToCartWithImagesLowQualityCommand);
    }

    /**
     * One-shot commands are not merged: two calls made while no view is attached queue two
     * commands, and the attaching view receives both.
     */
    public class AddToCartWithImagesLowQualityCommand extends ViewCommand<ConstructorProductView> {
        AddToCartWithImagesLowQualityCommand() {
            super("addToCartWithImagesLowQuality", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.addToCartWithImagesLowQuality();
        }
    }

    /**
     * Kept as the latest value only; true and then false restores false.
     */
    @Override
    public void setAddToCartWaitingVisibility(boolean visibility) {
        SetAddToCartWaitingVisibilityCommand setAddToCartWaitingVisibilityCommand = new SetAddToCartWaitingVisibilityCommand(visibility);
        this.viewCommands.beforeApply(setAddToCartWaitingVisibilityCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.setAddToCartWaitingVisibility(visibility);
        }

        this.viewCommands.afterApply(setAddToCartWaitingVisibilityCommand);
    }

    public class SetAddToCartWaitingVisibilityCommand extends ViewCommand<ConstructorProductView> {
        public final boolean visibility;

        SetAddToCartWaitingVisibilityCommand(boolean visibility) {
            super("setAddToCartWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.setAddToCartWaitingVisibility(this.visibility);
        }
    }

    /**
     * Colors and sizes use separate command classes, so an attaching view gets the latest list of
     * each, not only the latest of the two.
     */
    @Override
    public void showColors(List<Color> items) {
        ShowColorsCommand showColorsCommand = new ShowColorsCommand(items);
        this.viewCommands.beforeApply(showColorsCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.showColors(items);
        }

        this.viewCommands.afterApply(showColorsCommand);
    }

    public class ShowColorsCommand extends ViewCommand<ConstructorProductView> {
        /**
         * Holds the caller's list reference for replay.
         */
        public final List<Color> items;

        ShowColorsCommand(List<Color> items) {
            super("showColors", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.showColors(this.items);
        }
    }

    /**
     * Same single-entry rule as showColors: only the newest sizes list is replayed.
     */
    @Override
    public void showSizes(List<Size> items) {
        ShowSizesCommand showSizesCommand = new ShowSizesCommand(items);
        this.viewCommands.beforeApply(showSizesCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.showSizes(items);
        }

        this.viewCommands.afterApply(showSizesCommand);
    }

    public class ShowSizesCommand extends ViewCommand<ConstructorProductView> {
        public final List<Size> items;

        ShowSizesCommand(List<Size> items) {
            super("showSizes", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.showSizes(this.items);
        }
    }

    /**
     * An int is captured by value, so the replayed count is exactly the one passed in the last
     * call.
     */
    @Override
    public void showCount(int count) {
        ShowCountCommand showCountCommand = new ShowCountCommand(count);
        this.viewCommands.beforeApply(showCountCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.showCount(count);
        }

        this.viewCommands.afterApply(showCountCommand);
    }

    public class ShowCountCommand extends ViewCommand<ConstructorProductView> {
        public final int count;

        ShowCountCommand(int count) {
            super("showCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.showCount(this.count);
        }
    }

    /**
     * The price is replayed exactly as passed; nothing here formats or checks it, so zero or
     * negative values reach the view unchanged.
     */
    @Override
    public void showPrice(int price) {
        ShowPriceCommand showPriceCommand = new ShowPriceCommand(price);
        this.viewCommands.beforeApply(showPriceCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.showPrice(price);
        }

        this.viewCommands.afterApply(showPriceCommand);
    }

    public class ShowPriceCommand extends ViewCommand<ConstructorProductView> {
        public final int price;

        ShowPriceCommand(int price) {
            super("showPrice", AddToEndSingleStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.showPrice(this.price);
        }
    }

    /**
     * Only the newest state survives; a restored view gets the last true or false passed.
     */
    @Override
    public void updateStateAddToCart(boolean state) {
        UpdateStateAddToCartCommand updateStateAddToCartCommand = new UpdateStateAddToCartCommand(state);
        this.viewCommands.beforeApply(updateStateAddToCartCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.updateStateAddToCart(state);
        }

        this.viewCommands.afterApply(updateStateAddToCartCommand);
    }

    public class UpdateStateAddToCartCommand extends ViewCommand<ConstructorProductView> {
        public final boolean state;

        UpdateStateAddToCartCommand(boolean state) {
            super("updateStateAddToCart", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.updateStateAddToCart(this.state);
        }
    }

    /**
     * Loading-price and price visibility are separate commands, so both latest flags are restored,
     * in the order of their last calls.
     */
    @Override
    public void setVisibilityLoadingPrice(boolean visibility) {
        SetVisibilityLoadingPriceCommand setVisibilityLoadingPriceCommand = new SetVisibilityLoadingPriceCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityLoadingPriceCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.setVisibilityLoadingPrice(visibility);
        }

        this.viewCommands.afterApply(setVisibilityLoadingPriceCommand);
    }

    public class SetVisibilityLoadingPriceCommand extends ViewCommand<ConstructorProductView> {
        public final boolean visibility;

        SetVisibilityLoadingPriceCommand(boolean visibility) {
            super("setVisibilityLoadingPrice", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.setVisibilityLoadingPrice(this.visibility);
        }
    }

    /**
     * Independent of setVisibilityLoadingPrice: a call here does not remove a queued
     * SetVisibilityLoadingPriceCommand.
     */
    @Override
    public void setVisibilityPrice(boolean visibility) {
        SetVisibilityPriceCommand setVisibilityPriceCommand = new SetVisibilityPriceCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityPriceCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.setVisibilityPrice(visibility);
        }

        this.viewCommands.afterApply(setVisibilityPriceCommand);
    }

    public class SetVisibilityPriceCommand extends ViewCommand<ConstructorProductView> {
        public final boolean visibility;

        SetVisibilityPriceCommand(boolean visibility) {
            super("setVisibilityPrice", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.setVisibilityPrice(this.visibility);
        }
    }

    /**
     * Stored as a raw ArrayList reference and kept as a single entry, apart from showPreviews.
     */
    @Override
    public void updatePreviewAdapter(ArrayList previews) {
        UpdatePreviewAdapterCommand updatePreviewAdapterCommand = new UpdatePreviewAdapterCommand(previews);
        this.viewCommands.beforeApply(updatePreviewAdapterCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.updatePreviewAdapter(previews);
        }

        this.viewCommands.afterApply(updatePreviewAdapterCommand);
    }

    public class UpdatePreviewAdapterCommand extends ViewCommand<ConstructorProductView> {
        public final ArrayList previews;

        UpdatePreviewAdapterCommand(ArrayList previews) {
            super("updatePreviewAdapter", AddToEndSingleStrategy.class);
            this.previews = previews;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.updatePreviewAdapter(this.previews);
        }
    }

    /**
     * One-shot: the CartItemRealm reference is delivered once to live views, or held in the queue
     * until a view attaches and then delivered and dropped.
     */
    @Override
    public void successAddToCard(CartItemRealm itemInCart) {
        SuccessAddToCardCommand successAddToCardCommand = new SuccessAddToCardCommand(itemInCart);
        this.viewCommands.beforeApply(successAddToCardCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.successAddToCard(itemInCart);
        }

        this.viewCommands.afterApply(successAddToCardCommand);
    }

    public class SuccessAddToCardCommand extends ViewCommand<ConstructorProductView> {
        /**
         * The object stays referenced by the queue until it has been delivered.
         */
        public final CartItemRealm itemInCart;

        SuccessAddToCardCommand(CartItemRealm itemInCart) {
            super("successAddToCard", OneExecutionStateStrategy.class);
            this.itemInCart = itemInCart;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.successAddToCard(this.itemInCart);
        }
    }

    /**
     * One-shot like successAddToCard, so an error message is shown once and is not repeated when a
     * view attaches again later.
     */
    @Override
    public void failAddToCard(String error) {
        FailAddToCardCommand failAddToCardCommand = new FailAddToCardCommand(error);
        this.viewCommands.beforeApply(failAddToCardCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.failAddToCard(error);
        }

        this.viewCommands.afterApply(failAddToCardCommand);
    }

    public class FailAddToCardCommand extends ViewCommand<ConstructorProductView> {
        public final String error;

        FailAddToCardCommand(String error) {
            super("failAddToCard", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.failAddToCard(this.error);
        }
    }

    /**
     * Both arguments travel in one command, so a later call replaces price and visibility
     * together: (500, true) and then (0, false) restores as showOldPrice(0, false).
     */
    @Override
    public void showOldPrice(int price, boolean visibility) {
        ShowOldPriceCommand showOldPriceCommand = new ShowOldPriceCommand(price, visibility);
        this.viewCommands.beforeApply(showOldPriceCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.showOldPrice(price, visibility);
        }

        this.viewCommands.afterApply(showOldPriceCommand);
    }

    public class ShowOldPriceCommand extends ViewCommand<ConstructorProductView> {
        public final int price;
        public final boolean visibility;

        ShowOldPriceCommand(int price, boolean visibility) {
            super("showOldPrice", AddToEndSingleStrategy.class);
            this.price = price;
            this.visibility = visibility;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.showOldPrice(this.price, this.visibility);
        }
    }

    /**
     * Unlike the other list-carrying calls here, this one is one-shot: a view that attaches after
     * delivery does not get the attributes again.
     */
    @Override
    public void showProductInfo(List<ExternalAttribute> infoAttributes) {
        ShowProductInfoCommand showProductInfoCommand = new ShowProductInfoCommand(infoAttributes);
        this.viewCommands.beforeApply(showProductInfoCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.showProductInfo(infoAttributes);
        }

        this.viewCommands.afterApply(showProductInfoCommand);
    }

    public class ShowProductInfoCommand extends ViewCommand<ConstructorProductView> {
        public final List<ExternalAttribute> infoAttributes;

        ShowProductInfoCommand(List<ExternalAttribute> infoAttributes) {
            super("showProductInfo", OneExecutionStateStrategy.class);
            this.infoAttributes = infoAttributes;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.showProductInfo(this.infoAttributes);
        }
    }

    /**
     * The argument is stored in the command's data field and passed back unchanged to apply; only
     * the latest item is kept.
     */
    @Override
    public void showData(DesignerItem item) {
        ShowDataCommand showDataCommand = new ShowDataCommand(item);
        this.viewCommands.beforeApply(showDataCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.showData(item);
        }

        this.viewCommands.afterApply(showDataCommand);
    }

    public class ShowDataCommand extends ViewCommand<ConstructorProductView> {
        public final DesignerItem data;

        ShowDataCommand(DesignerItem data) {
            super("showData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.showData(this.data);
        }
    }

    /**
     * One-shot: each error is delivered once, and repeated errors queued while no view is attached
     * are all delivered when a view attaches.
     */
    @Override
    public void showError(String error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        this.viewCommands.beforeApply(showErrorCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.showError(error);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<ConstructorProductView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.showError(this.error);
        }
    }

    /**
     * Single entry per kind: the latest content visibility is the one restored.
     */
    @Override
    public void setVisibilityContent(boolean visibility) {
        SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityContentCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.setVisibilityContent(visibility);
        }

        this.viewCommands.afterApply(setVisibilityContentCommand);
    }

    public class SetVisibilityContentCommand extends ViewCommand<ConstructorProductView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.setVisibilityContent(this.visibility);
        }
    }

    /**
     * Worked case: true, then false, then true while no view is attached leaves one command
     * holding true.
     */
    @Override
    public void setVisibilityLoading(boolean visibility) {
        SetVisibilityLoadingCommand setVisibilityLoadingCommand = new SetVisibilityLoadingCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityLoadingCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.setVisibilityLoading(visibility);
        }

        this.viewCommands.afterApply(setVisibilityLoadingCommand);
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<ConstructorProductView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.setVisibilityLoading(this.visibility);
        }
    }

    /**
     * Separate from setAddToCartWaitingVisibility, so both waiting flags are restored on their
     * own.
     */
    @Override
    public void setWaitingVisibility(boolean visibility) {
        SetWaitingVisibilityCommand setWaitingVisibilityCommand = new SetWaitingVisibilityCommand(visibility);
        this.viewCommands.beforeApply(setWaitingVisibilityCommand);

        if (ConstructorProductView$$State.this.hasNotView()) {
            return;
        }

        for (ConstructorProductView view : ConstructorProductView$$State.this.views) {
            view.setWaitingVisibility(visibility);
        }

        this.viewCommands.afterApply(setWaitingVisibilityCommand);
    }

    public class SetWaitingVisibilityCommand extends ViewCommand<ConstructorProductView> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ConstructorProductView mvpView) {
            mvpView.setWaitingVisibility(this.visibility);
        }
    }
}
