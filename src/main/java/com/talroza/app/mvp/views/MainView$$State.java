/*
 * Buffers every call made on the main screen's view so that its state survives the view being
 * detached and reattached. Each public method wraps its arguments in a matching command object and
 * hands it to the inherited viewCommands queue through beforeApply. It then forwards the call to
 * every view currently attached and finishes with afterApply. When a view attaches later, the Moxy
 * base class replays the queued commands by calling each command's apply on that view. Most
 * commands use AddToEndSingleStrategy, so only the newest call of each kind stays queued. The
 * checkout, network error, review creation info and general error commands use
 * OneExecutionStateStrategy and are dropped once delivered.
 */
package com.talroza.app.mvp.views;

import com.talroza.app.entities.Banner;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.main.ProductCategory;
import com.talroza.app_v2.entities.reviews.create_review.ReviewCreationInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements MainView itself, so a presenter calls it exactly like a real view. The inherited
 * views collection holds the attached views, and viewCommands is the replay queue shared by all
 * the methods below.
 */
public class MainView$$State extends MvpViewState<MainView> implements MainView {
    /**
     * Records one setVisibilityBannersError call. The public final field keeps the argument so the
     * same value can be sent again to a view that attaches after the call.
     */
    public class SetVisibilityBannersErrorCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityBannersErrorCommand(boolean visibility) {
            // The first argument is the command's tag, the method name. With
            // AddToEndSingleStrategy, beforeApply drops any earlier queued command of this same
            // class before appending this one. After calls with true and then false, only the
            // false command stays queued.
            super("setVisibilityBannersError", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        /**
         * The queue calls this during replay, not the presenter; it repeats the original call on
         * the given view with the stored flag.
         */
        public void apply(MainView mainView) {
            mainView.setVisibilityBannersError(this.visibility);
        }
    }

    /**
     * Every public method here follows the same order: queue the command first, then deliver the
     * call live, then let the strategy react to the delivery.
     */
    public void setVisibilityBannersError(boolean visibility) {
        SetVisibilityBannersErrorCommand setVisibilityBannersErrorCommand = new SetVisibilityBannersErrorCommand(visibility);
        // The command is queued before the attached-view check so the call is remembered even when
        // no view is present. Swapping these steps would lose calls made while the screen is
        // detached.
        this.viewCommands.beforeApply(setVisibilityBannersErrorCommand);
        // With no attached view the method returns before afterApply. For this strategy that
        // changes nothing, but for the one-shot commands further down it is what keeps them queued
        // until a view appears.
        if (hasNotView()) {
            return;
        }
        // Each attached view receives the call directly with the original argument. The command
        // object is used only for the queue and for later replay.
        for (MainView view : this.views) {
            view.setVisibilityBannersError(visibility);
        }
        // AddToEndSingleStrategy does nothing at this point, so the command stays queued for
        // replay after it has been delivered.
        this.viewCommands.afterApply(setVisibilityBannersErrorCommand);
    }

    /**
     * Holds the list passed to showInCard. The element type is Object, so the list may mix item
     * types and nothing here checks them.
     */
    public class ShowInCardCommand extends ViewCommand<MainView> {
        public final List<Object> data;

        ShowInCardCommand(List<Object> data) {
            super("showInCard", AddToEndSingleStrategy.class);
            // Stores the caller's list reference as it is. If the caller changes that list after
            // the call, a later replay shows the changed contents.
            this.data = data;
        }

        public void apply(MainView mainView) {
            mainView.showInCard(this.data);
        }
    }

    /**
     * Each new call replaces the previously queued showInCard command. A view attaching later
     * therefore gets only the most recent list, not a history of lists.
     */
    public void showInCard(List<Object> data) {
        ShowInCardCommand showInCardCommand = new ShowInCardCommand(data);
        this.viewCommands.beforeApply(showInCardCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.showInCard(data);
        }
        this.viewCommands.afterApply(showInCardCommand);
    }

    /**
     * The data, content and loading commands for one section are separate classes, so the queue
     * keeps each of them independently. A reattached view gets the latest data, the latest content
     * flag and the latest loading flag for that section.
     */
    public class SetVisibilityInCardContentCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityInCardContentCommand(boolean visibility) {
            super("setVisibilityInCardContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityInCardContent(this.visibility);
        }
    }

    public void setVisibilityInCardContent(boolean visibility) {
        SetVisibilityInCardContentCommand setVisibilityInCardContentCommand = new SetVisibilityInCardContentCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityInCardContentCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityInCardContent(visibility);
        }
        this.viewCommands.afterApply(setVisibilityInCardContentCommand);
    }

    /**
     * This loading flag does not replace the content command above, because replacement works by
     * command class, not by section.
     */
    public class SetVisibilityInCardLoadingCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityInCardLoadingCommand(boolean visibility) {
            super("setVisibilityInCardLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityInCardLoading(this.visibility);
        }
    }

    public void setVisibilityInCardLoading(boolean visibility) {
        SetVisibilityInCardLoadingCommand setVisibilityInCardLoadingCommand = new SetVisibilityInCardLoadingCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityInCardLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityInCardLoading(visibility);
        }
        this.viewCommands.afterApply(setVisibilityInCardLoadingCommand);
    }

    /**
     * New products data as a ShortItem list. Like every list command here, it is replayed with the
     * same list reference it was given.
     */
    public class ShowNewProductsCommand extends ViewCommand<MainView> {
        public final List<ShortItem> data;

        ShowNewProductsCommand(List<ShortItem> data) {
            super("showNewProducts", AddToEndSingleStrategy.class);
            this.data = data;
        }

        public void apply(MainView mainView) {
            mainView.showNewProducts(this.data);
        }
    }

    /**
     * Calling this with an empty list still replaces any earlier queued list, so a reattached view
     * would receive the empty one.
     */
    public void showNewProducts(List<ShortItem> data) {
        ShowNewProductsCommand showNewProductsCommand = new ShowNewProductsCommand(data);
        this.viewCommands.beforeApply(showNewProductsCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.showNewProducts(data);
        }
        this.viewCommands.afterApply(showNewProductsCommand);
    }

    /**
     * Content visibility of the new products section. It is kept apart from that section's loading
     * and error flags so all three can be restored together on reattach.
     */
    public class SetVisibilityNewProductsContentCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityNewProductsContentCommand(boolean visibility) {
            super("setVisibilityNewProductsContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityNewProductsContent(this.visibility);
        }
    }

    public void setVisibilityNewProductsContent(boolean visibility) {
        SetVisibilityNewProductsContentCommand setVisibilityNewProductsContentCommand = new SetVisibilityNewProductsContentCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityNewProductsContentCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityNewProductsContent(visibility);
        }
        this.viewCommands.afterApply(setVisibilityNewProductsContentCommand);
    }

    public class SetVisibilityNewProductsLoadingCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityNewProductsLoadingCommand(boolean visibility) {
            super("setVisibilityNewProductsLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityNewProductsLoading(this.visibility);
        }
    }

    /**
     * Replay follows queue order. Because AddToEndSingleStrategy removes the old entry and appends
     * the new one, the flag changed most recently is sent again last.
     */
    public void setVisibilityNewProductsLoading(boolean visibility) {
        SetVisibilityNewProductsLoadingCommand setVisibilityNewProductsLoadingCommand = new SetVisibilityNewProductsLoadingCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityNewProductsLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityNewProductsLoading(visibility);
        }
        this.viewCommands.afterApply(setVisibilityNewProductsLoadingCommand);
    }

    /**
     * If an error flag is set to true while no view is attached, a view attaching later still
     * receives it. It stays queued until a call with false replaces it.
     */
    public class SetVisibilityNewProductsErrorCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityNewProductsErrorCommand(boolean visibility) {
            super("setVisibilityNewProductsError", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityNewProductsError(this.visibility);
        }
    }

    public void setVisibilityNewProductsError(boolean visibility) {
        SetVisibilityNewProductsErrorCommand setVisibilityNewProductsErrorCommand = new SetVisibilityNewProductsErrorCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityNewProductsErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityNewProductsError(visibility);
        }
        this.viewCommands.afterApply(setVisibilityNewProductsErrorCommand);
    }

    /**
     * Carries the same List<ShortItem> type as ShowNewProductsCommand but is a different class.
     * The two sections therefore never overwrite each other in the queue.
     */
    public class ShowBestSellCommand extends ViewCommand<MainView> {
        public final List<ShortItem> data;

        ShowBestSellCommand(List<ShortItem> data) {
            super("showBestSell", AddToEndSingleStrategy.class);
            this.data = data;
        }

        public void apply(MainView mainView) {
            mainView.showBestSell(this.data);
        }
    }

    public void showBestSell(List<ShortItem> data) {
        ShowBestSellCommand showBestSellCommand = new ShowBestSellCommand(data);
        this.viewCommands.beforeApply(showBestSellCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.showBestSell(data);
        }
        this.viewCommands.afterApply(showBestSellCommand);
    }

    public class SetVisibilityBestSellContentCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityBestSellContentCommand(boolean visibility) {
            super("setVisibilityBestSellContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityBestSellContent(this.visibility);
        }
    }

    /**
     * Example: setVisibilityBestSellContent(true) followed by
     * setVisibilityNewProductsContent(false) leaves both commands queued, since their classes
     * differ.
     */
    public void setVisibilityBestSellContent(boolean visibility) {
        SetVisibilityBestSellContentCommand setVisibilityBestSellContentCommand = new SetVisibilityBestSellContentCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityBestSellContentCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityBestSellContent(visibility);
        }
        this.viewCommands.afterApply(setVisibilityBestSellContentCommand);
    }

    public class SetVisibilityBestSellLoadingCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityBestSellLoadingCommand(boolean visibility) {
            super("setVisibilityBestSellLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityBestSellLoading(this.visibility);
        }
    }

    /**
     * Best sellers loading flag. Only the latest value is queued, whatever was sent before it.
     */
    public void setVisibilityBestSellLoading(boolean visibility) {
        SetVisibilityBestSellLoadingCommand setVisibilityBestSellLoadingCommand = new SetVisibilityBestSellLoadingCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityBestSellLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityBestSellLoading(visibility);
        }
        this.viewCommands.afterApply(setVisibilityBestSellLoadingCommand);
    }

    public class SetVisibilityBestSellErrorCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityBestSellErrorCommand(boolean visibility) {
            super("setVisibilityBestSellError", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityBestSellError(this.visibility);
        }
    }

    /**
     * When a view is attached, it gets the flag at once and the command also stays queued. A view
     * attached later gets the same flag again through apply.
     */
    public void setVisibilityBestSellError(boolean visibility) {
        SetVisibilityBestSellErrorCommand setVisibilityBestSellErrorCommand = new SetVisibilityBestSellErrorCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityBestSellErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityBestSellError(visibility);
        }
        this.viewCommands.afterApply(setVisibilityBestSellErrorCommand);
    }

    /**
     * Uses the same Banner list type as ShowDataCommand but is a distinct class. showData and
     * showConstructorBanners are therefore queued separately.
     */
    public class ShowConstructorBannersCommand extends ViewCommand<MainView> {
        public final List<Banner> data;

        ShowConstructorBannersCommand(List<Banner> data) {
            super("showConstructorBanners", AddToEndSingleStrategy.class);
            this.data = data;
        }

        public void apply(MainView mainView) {
            mainView.showConstructorBanners(this.data);
        }
    }

    /**
     * Replacing the banner list here does not touch the constructor banners' content, loading or
     * error flags, which stay queued with their own last values.
     */
    public void showConstructorBanners(List<Banner> data) {
        ShowConstructorBannersCommand showConstructorBannersCommand = new ShowConstructorBannersCommand(data);
        this.viewCommands.beforeApply(showConstructorBannersCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.showConstructorBanners(data);
        }
        this.viewCommands.afterApply(showConstructorBannersCommand);
    }

    public class SetVisibilityConstructorBannersContentCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityConstructorBannersContentCommand(boolean visibility) {
            super("setVisibilityConstructorBannersContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityConstructorBannersContent(this.visibility);
        }
    }

    public void setVisibilityConstructorBannersContent(boolean visibility) {
        SetVisibilityConstructorBannersContentCommand setVisibilityConstructorBannersContentCommand = new SetVisibilityConstructorBannersContentCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityConstructorBannersContentCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityConstructorBannersContent(visibility);
        }
        this.viewCommands.afterApply(setVisibilityConstructorBannersContentCommand);
    }

    public class SetVisibilityConstructorBannersLoadingCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityConstructorBannersLoadingCommand(boolean visibility) {
            super("setVisibilityConstructorBannersLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityConstructorBannersLoading(this.visibility);
        }
    }

    public void setVisibilityConstructorBannersLoading(boolean visibility) {
        SetVisibilityConstructorBannersLoadingCommand setVisibilityConstructorBannersLoadingCommand = new SetVisibilityConstructorBannersLoadingCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityConstructorBannersLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityConstructorBannersLoading(visibility);
        }
        this.viewCommands.afterApply(setVisibilityConstructorBannersLoadingCommand);
    }

    public class SetVisibilityConstructorBannersErrorCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityConstructorBannersErrorCommand(boolean visibility) {
            super("setVisibilityConstructorBannersError", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityConstructorBannersError(this.visibility);
        }
    }

    public void setVisibilityConstructorBannersError(boolean visibility) {
        SetVisibilityConstructorBannersErrorCommand setVisibilityConstructorBannersErrorCommand = new SetVisibilityConstructorBannersErrorCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityConstructorBannersErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityConstructorBannersError(visibility);
        }
        this.viewCommands.afterApply(setVisibilityConstructorBannersErrorCommand);
    }

    /**
     * ShowTagsOne, ShowTagsTwo and ShowTagsThree carry the same ShortItem list type but are three
     * classes. That is what lets each of the three tag sections keep its own latest list.
     */
    public class ShowTagsOneCommand extends ViewCommand<MainView> {
        public final List<ShortItem> data;

        ShowTagsOneCommand(List<ShortItem> data) {
            super("showTagsOne", AddToEndSingleStrategy.class);
            this.data = data;
        }

        public void apply(MainView mainView) {
            mainView.showTagsOne(this.data);
        }
    }

    public void showTagsOne(List<ShortItem> data) {
        ShowTagsOneCommand showTagsOneCommand = new ShowTagsOneCommand(data);
        this.viewCommands.beforeApply(showTagsOneCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.showTagsOne(data);
        }
        this.viewCommands.afterApply(showTagsOneCommand);
    }

    public class SetVisibilityTagsOneContentCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityTagsOneContentCommand(boolean visibility) {
            super("setVisibilityTagsOneContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityTagsOneContent(this.visibility);
        }
    }

    public void setVisibilityTagsOneContent(boolean visibility) {
        SetVisibilityTagsOneContentCommand setVisibilityTagsOneContentCommand = new SetVisibilityTagsOneContentCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityTagsOneContentCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityTagsOneContent(visibility);
        }
        this.viewCommands.afterApply(setVisibilityTagsOneContentCommand);
    }

    public class SetVisibilityTagsOneLoadingCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityTagsOneLoadingCommand(boolean visibility) {
            super("setVisibilityTagsOneLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityTagsOneLoading(this.visibility);
        }
    }

    /**
     * Loading flag of the first tag section, independent of the second and third sections' loading
     * commands.
     */
    public void setVisibilityTagsOneLoading(boolean visibility) {
        SetVisibilityTagsOneLoadingCommand setVisibilityTagsOneLoadingCommand = new SetVisibilityTagsOneLoadingCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityTagsOneLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityTagsOneLoading(visibility);
        }
        this.viewCommands.afterApply(setVisibilityTagsOneLoadingCommand);
    }

    public class SetVisibilityTagsOneErrorCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityTagsOneErrorCommand(boolean visibility) {
            super("setVisibilityTagsOneError", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityTagsOneError(this.visibility);
        }
    }

    public void setVisibilityTagsOneError(boolean visibility) {
        SetVisibilityTagsOneErrorCommand setVisibilityTagsOneErrorCommand = new SetVisibilityTagsOneErrorCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityTagsOneErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityTagsOneError(visibility);
        }
        this.viewCommands.afterApply(setVisibilityTagsOneErrorCommand);
    }

    public class ShowTagsTwoCommand extends ViewCommand<MainView> {
        public final List<ShortItem> data;

        ShowTagsTwoCommand(List<ShortItem> data) {
            super("showTagsTwo", AddToEndSingleStrategy.class);
            this.data = data;
        }

        public void apply(MainView mainView) {
            mainView.showTagsTwo(this.data);
        }
    }

    /**
     * The second tag section's list is replaced only by another showTagsTwo call, never by
     * showTagsOne or showTagsThree.
     */
    public void showTagsTwo(List<ShortItem> data) {
        ShowTagsTwoCommand showTagsTwoCommand = new ShowTagsTwoCommand(data);
        this.viewCommands.beforeApply(showTagsTwoCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.showTagsTwo(data);
        }
        this.viewCommands.afterApply(showTagsTwoCommand);
    }

    public class SetVisibilityTagsTwoContentCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityTagsTwoContentCommand(boolean visibility) {
            super("setVisibilityTagsTwoContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityTagsTwoContent(this.visibility);
        }
    }

    public void setVisibilityTagsTwoContent(boolean visibility) {
        SetVisibilityTagsTwoContentCommand setVisibilityTagsTwoContentCommand = new SetVisibilityTagsTwoContentCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityTagsTwoContentCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityTagsTwoContent(visibility);
        }
        this.viewCommands.afterApply(setVisibilityTagsTwoContentCommand);
    }

    public class SetVisibilityTagsTwoLoadingCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityTagsTwoLoadingCommand(boolean visibility) {
            super("setVisibilityTagsTwoLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityTagsTwoLoading(this.visibility);
        }
    }

    public void setVisibilityTagsTwoLoading(boolean visibility) {
        SetVisibilityTagsTwoLoadingCommand setVisibilityTagsTwoLoadingCommand = new SetVisibilityTagsTwoLoadingCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityTagsTwoLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityTagsTwoLoading(visibility);
        }
        this.viewCommands.afterApply(setVisibilityTagsTwoLoadingCommand);
    }

    public class SetVisibilityTagsTwoErrorCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityTagsTwoErrorCommand(boolean visibility) {
            super("setVisibilityTagsTwoError", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityTagsTwoError(this.visibility);
        }
    }

    public void setVisibilityTagsTwoError(boolean visibility) {
        SetVisibilityTagsTwoErrorCommand setVisibilityTagsTwoErrorCommand = new SetVisibilityTagsTwoErrorCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityTagsTwoErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityTagsTwoError(visibility);
        }
        this.viewCommands.afterApply(setVisibilityTagsTwoErrorCommand);
    }

    /**
     * Third tag section's data. It follows the same replace-on-call rule as the other two.
     */
    public class ShowTagsThreeCommand extends ViewCommand<MainView> {
        public final List<ShortItem> data;

        ShowTagsThreeCommand(List<ShortItem> data) {
            super("showTagsThree", AddToEndSingleStrategy.class);
            this.data = data;
        }

        public void apply(MainView mainView) {
            mainView.showTagsThree(this.data);
        }
    }

    public void showTagsThree(List<ShortItem> data) {
        ShowTagsThreeCommand showTagsThreeCommand = new ShowTagsThreeCommand(data);
        this.viewCommands.beforeApply(showTagsThreeCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.showTagsThree(data);
        }
        this.viewCommands.afterApply(showTagsThreeCommand);
    }

    public class SetVisibilityTagsThreeContentCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityTagsThreeContentCommand(boolean visibility) {
            super("setVisibilityTagsThreeContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityTagsThreeContent(this.visibility);
        }
    }

    public void setVisibilityTagsThreeContent(boolean visibility) {
        SetVisibilityTagsThreeContentCommand setVisibilityTagsThreeContentCommand = new SetVisibilityTagsThreeContentCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityTagsThreeContentCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityTagsThreeContent(visibility);
        }
        this.viewCommands.afterApply(setVisibilityTagsThreeContentCommand);
    }

    public class SetVisibilityTagsThreeLoadingCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityTagsThreeLoadingCommand(boolean visibility) {
            super("setVisibilityTagsThreeLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityTagsThreeLoading(this.visibility);
        }
    }

    public void setVisibilityTagsThreeLoading(boolean visibility) {
        SetVisibilityTagsThreeLoadingCommand setVisibilityTagsThreeLoadingCommand = new SetVisibilityTagsThreeLoadingCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityTagsThreeLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityTagsThreeLoading(visibility);
        }
        this.viewCommands.afterApply(setVisibilityTagsThreeLoadingCommand);
    }

    public class SetVisibilityTagsThreeErrorCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityTagsThreeErrorCommand(boolean visibility) {
            super("setVisibilityTagsThreeError", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityTagsThreeError(this.visibility);
        }
    }

    public void setVisibilityTagsThreeError(boolean visibility) {
        SetVisibilityTagsThreeErrorCommand setVisibilityTagsThreeErrorCommand = new SetVisibilityTagsThreeErrorCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityTagsThreeErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityTagsThreeError(visibility);
        }
        this.viewCommands.afterApply(setVisibilityTagsThreeErrorCommand);
    }

    /**
     * Tag filters as Filter objects, a different element type from the ShortItem lists of the
     * numbered tag sections.
     */
    public class ShowTagsCommand extends ViewCommand<MainView> {
        public final List<Filter> data;

        ShowTagsCommand(List<Filter> data) {
            super("showTags", AddToEndSingleStrategy.class);
            this.data = data;
        }

        public void apply(MainView mainView) {
            mainView.showTags(this.data);
        }
    }

    public void showTags(List<Filter> data) {
        ShowTagsCommand showTagsCommand = new ShowTagsCommand(data);
        this.viewCommands.beforeApply(showTagsCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.showTags(data);
        }
        this.viewCommands.afterApply(showTagsCommand);
    }

    public class SetVisibilityTagsContentCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityTagsContentCommand(boolean visibility) {
            super("setVisibilityTagsContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityTagsContent(this.visibility);
        }
    }

    public void setVisibilityTagsContent(boolean visibility) {
        SetVisibilityTagsContentCommand setVisibilityTagsContentCommand = new SetVisibilityTagsContentCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityTagsContentCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityTagsContent(visibility);
        }
        this.viewCommands.afterApply(setVisibilityTagsContentCommand);
    }

    /**
     * Loading flag of the tag filter section. It is queued the same way as the other sections'
     * flags.
     */
    public class SetVisibilityTagsLoadingCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityTagsLoadingCommand(boolean visibility) {
            super("setVisibilityTagsLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityTagsLoading(this.visibility);
        }
    }

    public void setVisibilityTagsLoading(boolean visibility) {
        SetVisibilityTagsLoadingCommand setVisibilityTagsLoadingCommand = new SetVisibilityTagsLoadingCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityTagsLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityTagsLoading(visibility);
        }
        this.viewCommands.afterApply(setVisibilityTagsLoadingCommand);
    }

    /**
     * Checkout command carrying the Cart. It is one-shot, unlike the data and visibility commands
     * above.
     */
    public class OnCheckoutOrderCommand extends ViewCommand<MainView> {
        public final Cart cart;

        OnCheckoutOrderCommand(Cart cart) {
            // OneExecutionStateStrategy appends the command in beforeApply and removes it in
            // afterApply. After a live delivery the command is gone, so a reattached view does not
            // repeat the checkout action.
            super("onCheckoutOrder", OneExecutionStateStrategy.class);
            this.cart = cart;
        }

        public void apply(MainView mainView) {
            mainView.onCheckoutOrder(this.cart);
        }
    }

    /**
     * Trace with no view attached: beforeApply queues the command, hasNotView returns true and
     * afterApply is skipped, so the command waits. When a view attaches, the command is applied
     * once and then removed by the strategy.
     */
    public void onCheckoutOrder(Cart cart) {
        OnCheckoutOrderCommand onCheckoutOrderCommand = new OnCheckoutOrderCommand(cart);
        this.viewCommands.beforeApply(onCheckoutOrderCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            // With two attached views, both run the checkout callback for this one call, because
            // the loop does not stop after the first view.
            view.onCheckoutOrder(cart);
        }
        this.viewCommands.afterApply(onCheckoutOrderCommand);
    }

    /**
     * Network error text. Being one-shot, an error that has already been shown is not shown again
     * when the view is recreated.
     */
    public class ShowNetworkErrorCommand extends ViewCommand<MainView> {
        public final String error;

        ShowNetworkErrorCommand(String error) {
            super("showNetworkError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        public void apply(MainView mainView) {
            mainView.showNetworkError(this.error);
        }
    }

    /**
     * Calling this twice while detached queues two commands, because OneExecutionStateStrategy
     * appends without removing earlier ones. Both are delivered, in order, when a view attaches.
     */
    public void showNetworkError(String error) {
        ShowNetworkErrorCommand showNetworkErrorCommand = new ShowNetworkErrorCommand(error);
        this.viewCommands.beforeApply(showNetworkErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.showNetworkError(error);
        }
        this.viewCommands.afterApply(showNetworkErrorCommand);
    }

    /**
     * Keeps the ReviewCreationInfo object as given. The field name differs from the method's
     * parameter name, but it holds the same reference.
     */
    public class ShowReviewCreationInfoCommand extends ViewCommand<MainView> {
        public final ReviewCreationInfo info;

        ShowReviewCreationInfoCommand(ReviewCreationInfo info) {
            super("showReviewCreationInfo", OneExecutionStateStrategy.class);
            this.info = info;
        }

        public void apply(MainView mainView) {
            mainView.showReviewCreationInfo(this.info);
        }
    }

    public void showReviewCreationInfo(ReviewCreationInfo reviewCreationInfo) {
        ShowReviewCreationInfoCommand showReviewCreationInfoCommand = new ShowReviewCreationInfoCommand(reviewCreationInfo);
        this.viewCommands.beforeApply(showReviewCreationInfoCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.showReviewCreationInfo(reviewCreationInfo);
        }
        this.viewCommands.afterApply(showReviewCreationInfoCommand);
    }

    /**
     * Product categories list. Unlike the review info above, it uses AddToEndSingleStrategy, so it
     * is replayed on every reattach.
     */
    public class ShowProductCategoriesCommand extends ViewCommand<MainView> {
        public final List<ProductCategory> categories;

        ShowProductCategoriesCommand(List<ProductCategory> categories) {
            super("showProductCategories", AddToEndSingleStrategy.class);
            this.categories = categories;
        }

        public void apply(MainView mainView) {
            mainView.showProductCategories(this.categories);
        }
    }

    public void showProductCategories(List<ProductCategory> categories) {
        ShowProductCategoriesCommand showProductCategoriesCommand = new ShowProductCategoriesCommand(categories);
        this.viewCommands.beforeApply(showProductCategoriesCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.showProductCategories(categories);
        }
        this.viewCommands.afterApply(showProductCategoriesCommand);
    }

    /**
     * Data for the screen's banner list, matching the List<Banner> type argument that MainView
     * gives AppView.
     */
    public class ShowDataCommand extends ViewCommand<MainView> {
        public final List<Banner> data;

        ShowDataCommand(List<Banner> data) {
            super("showData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        public void apply(MainView mainView) {
            mainView.showData(this.data);
        }
    }

    public void showData(List<Banner> data) {
        ShowDataCommand showDataCommand = new ShowDataCommand(data);
        this.viewCommands.beforeApply(showDataCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.showData(data);
        }
        this.viewCommands.afterApply(showDataCommand);
    }

    /**
     * General error message, one-shot like showNetworkError. The two are separate classes and
     * separate queue entries.
     */
    public class ShowErrorCommand extends ViewCommand<MainView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        public void apply(MainView mainView) {
            mainView.showError(this.error);
        }
    }

    public void showError(String error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.showError(error);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Visibility of the screen's overall content, separate from the per-section content flags.
     */
    public class SetVisibilityContentCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityContent(this.visibility);
        }
    }

    public void setVisibilityContent(boolean visibility) {
        SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityContentCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityContent(visibility);
        }
        this.viewCommands.afterApply(setVisibilityContentCommand);
    }

    /**
     * Overall loading flag. It is queued separately from every section's loading flag.
     */
    public class SetVisibilityLoadingCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setVisibilityLoading(this.visibility);
        }
    }

    public void setVisibilityLoading(boolean visibility) {
        SetVisibilityLoadingCommand setVisibilityLoadingCommand = new SetVisibilityLoadingCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setVisibilityLoading(visibility);
        }
        this.viewCommands.afterApply(setVisibilityLoadingCommand);
    }

    /**
     * Waiting indicator flag. Only its latest value is kept for replay.
     */
    public class SetWaitingVisibilityCommand extends ViewCommand<MainView> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(MainView mainView) {
            mainView.setWaitingVisibility(this.visibility);
        }
    }

    /**
     * Every method MainView requires needs a matching method here, or this class no longer
     * compiles as a MainView implementation. Its command should use the strategy named in that
     * method's annotation.
     */
    public void setWaitingVisibility(boolean visibility) {
        SetWaitingVisibilityCommand setWaitingVisibilityCommand = new SetWaitingVisibilityCommand(visibility);
        this.viewCommands.beforeApply(setWaitingVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (MainView view : this.views) {
            view.setWaitingVisibility(visibility);
        }
        this.viewCommands.afterApply(setWaitingVisibilityCommand);
    }
}
