/*
 * Keeps a queue of MenuView calls so that views which attach late or re-attach get the latest
 * state, and forwards each call to every attached view. Apart from showFavoriteItemQuantity, the
 * methods are ones MenuView inherits through AppView. showError is queued as a one-shot command
 * that leaves the queue once delivered; the other five keep only their most recent call. Every
 * method records its command before checking for views, and calls afterApply only after the views
 * have been called.
 */
package com.talroza.app.mvp.views;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MenuView$$State extends MvpViewState<MenuView> implements MenuView {

    @Override
    public void showFavoriteItemQuantity(int number) {
        ShowFavoriteItemQuantityCommand command = new ShowFavoriteItemQuantityCommand(number);
        // Example: quantities 3 and then 5 sent while no view is attached leave one queued command
        // holding 5, which an attaching view receives.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.showFavoriteItemQuantity(number);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showData(List<Object> data) {
        ShowDataCommand command = new ShowDataCommand(data);
        // The queued command holds this list itself, so whatever it contains at replay time is
        // what an attaching view gets.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.showData(data);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String error) {
        // showError is the only one-shot call here. Sent while detached, it is shown once on
        // attach; sent while attached, it is dropped right after, so re-attaching does not repeat
        // the error.
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.showError(error);
        }
        // Skipped when no view was attached, which is what leaves a one-shot error waiting for the
        // next view.
        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        SetVisibilityContentCommand command = new SetVisibilityContentCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.setVisibilityContent(visibility);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        SetVisibilityLoadingCommand command = new SetVisibilityLoadingCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.setVisibilityLoading(visibility);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setWaitingVisibility(boolean visibility) {
        SetWaitingVisibilityCommand command = new SetWaitingVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.setWaitingVisibility(visibility);
        }
        viewCommands.afterApply(command);
    }

    public class ShowFavoriteItemQuantityCommand extends ViewCommand<MenuView> {
        public final int quantity;

        ShowFavoriteItemQuantityCommand(int quantity) {
            super("showFavoriteItemQuantity", AddToEndSingleStrategy.class);
            this.quantity = quantity;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.showFavoriteItemQuantity(quantity);
        }
    }

    /**
     * Keeps the caller's list reference, not a copy, so changes made to that list after the call
     * show up when the command is replayed.
     */
    public class ShowDataCommand extends ViewCommand<MenuView> {
        public final List<Object> data;

        ShowDataCommand(List<Object> data) {
            super("showData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.showData(data);
        }
    }

    public class ShowErrorCommand extends ViewCommand<MenuView> {
        public final String error;

        ShowErrorCommand(String error) {
            // OneExecution here, unlike every other command in this class, which uses
            // AddToEndSingle.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.showError(error);
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<MenuView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.setVisibilityContent(visibility);
        }
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<MenuView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.setVisibilityLoading(visibility);
        }
    }

    /**
     * The three visibility commands are distinct kinds, so waiting, loading and content each keep
     * their own latest flag independently.
     */
    public class SetWaitingVisibilityCommand extends ViewCommand<MenuView> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.setWaitingVisibility(visibility);
        }
    }
}
