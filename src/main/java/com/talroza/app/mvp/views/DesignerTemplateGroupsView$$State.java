/*
 * Records every call made on a DesignerTemplateGroupsView so that a screen which attaches later,
 * or is recreated, can be brought to the same state. Each method wraps its arguments in a nested
 * command, queues it in the inherited viewCommands, forwards the call to each attached view and
 * then calls afterApply. The group selection with its products, the group list and the visibility
 * flags are kept under AddToEndSingleStrategy, newest per command class. Errors, product
 * selection, the one-argument group selection and group updates are one-shot and leave the queue
 * once delivered.
 */
package com.talroza.app.mvp.views;

import com.talroza.app.entities.designer.DesignerGroup;
import com.talroza.app.entities.designer.DesignerItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState supplies views, viewCommands and hasNotView. Every method below repeats the same
 * four steps, and their order matters.
 */
public class DesignerTemplateGroupsView$$State extends MvpViewState<com.talroza.app.mvp.views.DesignerTemplateGroupsView> implements DesignerTemplateGroupsView
{
    @Override
    public void showNetworkError(String error) {
        com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.ShowNetworkErrorCommand showNetworkErrorCommand
                = new com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.ShowNetworkErrorCommand(error);
        // Queued before the attach check, so an error raised while no screen is attached is held
        // and shown to the next one that attaches.
        viewCommands.beforeApply(showNetworkErrorCommand);

        // afterApply is skipped on this path, which keeps the one-shot command waiting in the
        // queue.
        if (hasNotView()) return;

        for (DesignerTemplateGroupsView view : views) {
            view.showNetworkError(error);
        }

        // Removes the error from the queue once the attached views have shown it, so it is not
        // repeated after recreation.
        viewCommands.afterApply(showNetworkErrorCommand);
    }

    public class ShowNetworkErrorCommand extends ViewCommand<DesignerTemplateGroupsView> {
        public final String error;

        ShowNetworkErrorCommand(String error) {
            super("showNetworkError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(DesignerTemplateGroupsView mvpView) {
            mvpView.showNetworkError(error);
        }
    }

    @Override
    public void productSelected(int positionGroup, int positionProduct) {
        com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.ProductSelectedCommand productSelectedCommand
                = new com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.ProductSelectedCommand(positionGroup, positionProduct);
        viewCommands.beforeApply(productSelectedCommand);

        if (hasNotView()) return;

        for (DesignerTemplateGroupsView view : views) {
            view.productSelected(positionGroup, positionProduct);
        }

        viewCommands.afterApply(productSelectedCommand);
    }

    /**
     * Carries the group and product positions of one selection. Being one-shot, a selection is
     * acted on once and not replayed.
     */
    public class ProductSelectedCommand extends ViewCommand<DesignerTemplateGroupsView> {
        public final int positionGroup;
        public final int positionProduct;

        ProductSelectedCommand(int positionGroup, int positionProduct) {
            super("productSelected", OneExecutionStateStrategy.class);
            this.positionGroup = positionGroup;
            this.positionProduct = positionProduct;
        }

        @Override
        public void apply(DesignerTemplateGroupsView mvpView) {
            mvpView.productSelected(positionGroup, positionProduct);
        }
    }

    @Override
    public void groupSelected(Integer selectedPosition, List<DesignerItem> products) {
        com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.GroupSelectedCommand groupSelectedCommand
                = new com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.GroupSelectedCommand(selectedPosition, products);
        viewCommands.beforeApply(groupSelectedCommand);

        if (hasNotView()) return;

        for (DesignerTemplateGroupsView view : views) {
            // The same Integer and list objects go to each attached view and are kept in the
            // command for replay.
            view.groupSelected(selectedPosition, products);
        }

        viewCommands.afterApply(groupSelectedCommand);
    }

    public class GroupSelectedCommand extends ViewCommand<DesignerTemplateGroupsView> {
        /**
         * A boxed Integer, so a null position is stored and passed on as it is.
         */
        public final Integer positionGroup;
        public final List<DesignerItem> products;

        GroupSelectedCommand(Integer positionGroup, List<DesignerItem> products) {
            // AddToEndSingleStrategy keeps only the newest GroupSelectedCommand. After selecting
            // group 1 and then group 3, a recreated screen gets group 3 with the product list from
            // that second call.
            super("groupSelected", AddToEndSingleStrategy.class);
            this.positionGroup = positionGroup;
            this.products = products;
        }

        @Override
        public void apply(DesignerTemplateGroupsView mvpView) {
            mvpView.groupSelected(positionGroup, products);
        }
    }

    @Override
    public void groupSelected(Integer selectedPosition) {
        com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.GroupSelected1Command groupSelected1Command
                = new com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.GroupSelected1Command(selectedPosition);
        viewCommands.beforeApply(groupSelected1Command);

        if (hasNotView()) return;

        for (DesignerTemplateGroupsView view : views) {
            // Each attached view gets the call; with none attached, the command waits in the queue
            // for the next one.
            view.groupSelected(selectedPosition);
        }

        viewCommands.afterApply(groupSelected1Command);
    }

    /**
     * The one-argument groupSelected has its own class and is one-shot. Although it shares the tag
     * groupSelected, it does not evict the queued two-argument command, because replacement goes
     * by class.
     */
    public class GroupSelected1Command extends ViewCommand<DesignerTemplateGroupsView> {
        public final Integer positionGroup;

        GroupSelected1Command(Integer positionGroup) {
            // Removed after delivery, so after recreation only the two-argument command, if one
            // was queued, is replayed for group selection.
            super("groupSelected", OneExecutionStateStrategy.class);
            this.positionGroup = positionGroup;
        }

        @Override
        public void apply(DesignerTemplateGroupsView mvpView) {
            mvpView.groupSelected(positionGroup);
        }
    }

    @Override
    public void updateGroup(int positionGroup) {
        com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.UpdateGroupCommand updateGroupCommand
                = new com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.UpdateGroupCommand(positionGroup);
        viewCommands.beforeApply(updateGroupCommand);

        if (hasNotView()) return;

        for (DesignerTemplateGroupsView view : views) {
            view.updateGroup(positionGroup);
        }

        viewCommands.afterApply(updateGroupCommand);
    }

    public class UpdateGroupCommand extends ViewCommand<DesignerTemplateGroupsView> {
        /**
         * Holds the positionGroup argument under the name position.
         */
        public final int position;

        UpdateGroupCommand(int position) {
            // One-shot: an update request runs once, so a re-attached screen is not told to update
            // the same group again.
            super("updateGroup", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(DesignerTemplateGroupsView mvpView) {
            mvpView.updateGroup(position);
        }
    }

    @Override
    public void showData(List<DesignerGroup> data) {
        com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.ShowDataCommand showDataCommand
                = new com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.ShowDataCommand(data);
        viewCommands.beforeApply(showDataCommand);

        if (hasNotView()) return;

        for (DesignerTemplateGroupsView view : views) {
            view.showData(data);
        }

        viewCommands.afterApply(showDataCommand);
    }

    public class ShowDataCommand extends ViewCommand<DesignerTemplateGroupsView> {
        public final List<DesignerGroup> data;

        ShowDataCommand(List<DesignerGroup> data) {
            // The newest group list replaces the previous one in the queue. Only the list
            // reference is kept, so later changes to that list show on replay.
            super("showData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(DesignerTemplateGroupsView mvpView) {
            mvpView.showData(data);
        }
    }

    @Override
    public void showError(String error) {
        com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.ShowErrorCommand showErrorCommand
                = new com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.ShowErrorCommand(error);
        // showError and showNetworkError are separate one-shot commands, so one kind of error
        // message never removes the other from the queue.
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (DesignerTemplateGroupsView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<DesignerTemplateGroupsView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(DesignerTemplateGroupsView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.SetVisibilityContentCommand setVisibilityContentCommand
                = new com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.SetVisibilityContentCommand(visibility);
        viewCommands.beforeApply(setVisibilityContentCommand);

        if (hasNotView()) return;

        for (DesignerTemplateGroupsView view : views) {
            view.setVisibilityContent(visibility);
        }

        viewCommands.afterApply(setVisibilityContentCommand);
    }

    public class SetVisibilityContentCommand extends ViewCommand<DesignerTemplateGroupsView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(DesignerTemplateGroupsView mvpView) {
            mvpView.setVisibilityContent(visibility);
        }
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.SetVisibilityLoadingCommand setVisibilityLoadingCommand
                = new com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.SetVisibilityLoadingCommand(visibility);
        viewCommands.beforeApply(setVisibilityLoadingCommand);

        if (hasNotView()) return;

        for (DesignerTemplateGroupsView view : views) {
            view.setVisibilityLoading(visibility);
        }

        viewCommands.afterApply(setVisibilityLoadingCommand);
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<DesignerTemplateGroupsView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            // After setVisibilityLoading(true) and then setVisibilityLoading(false), only false is
            // left to replay.
            this.visibility = visibility;
        }

        @Override
        public void apply(DesignerTemplateGroupsView mvpView) {
            mvpView.setVisibilityLoading(visibility);
        }
    }

    @Override
    public void setWaitingVisibility(boolean visibility) {
        com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.SetWaitingVisibilityCommand setWaitingVisibilityCommand
                = new com.talroza.app.mvp.views.DesignerTemplateGroupsView$$State.SetWaitingVisibilityCommand(visibility);
        viewCommands.beforeApply(setWaitingVisibilityCommand);

        if (hasNotView()) return;

        for (DesignerTemplateGroupsView view : views) {
            view.setWaitingVisibility(visibility);
        }

        viewCommands.afterApply(setWaitingVisibilityCommand);
    }

    public class SetWaitingVisibilityCommand extends ViewCommand<DesignerTemplateGroupsView> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            // Kept in its own class, so a new loading value does not remove the last waiting
            // value.
            this.visibility = visibility;
        }

        @Override
        public void apply(DesignerTemplateGroupsView mvpView) {
            mvpView.setWaitingVisibility(visibility);
        }
    }
}
