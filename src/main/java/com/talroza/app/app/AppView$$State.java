/*
 * View state for AppView that sits between the presenter and any attached views. Each method wraps
 * its arguments in a command and records it in the command queue, forwards the call to every
 * attached view, and then notifies the queue. Each command's strategy decides what is kept for
 * views that attach later. AddToEndSingleStrategy keeps only the latest command with the same
 * name, so a new view receives the last data and visibility values. OneExecutionStateStrategy,
 * used for showError, delivers the command once. The strategies match the @StateStrategyType
 * annotations on BaseView and AppView.
 */
package com.talroza.app.app;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AppView$$State<T> extends MvpViewState<AppView<T>> implements AppView<T> {

    @Override
    public void showData(T data) {
        ShowDataCommand showDataCommand = new ShowDataCommand(data);
        // Recorded before the hasNotView check, so a call made while no view is attached is still
        // replayed when one attaches.
        viewCommands.beforeApply(showDataCommand);

        if (hasNotView()) return;

        for (AppView<T> mView : views) {
            mView.showData(data);
        }

        // afterApply lets the strategy remove commands that should run only once, such as
        // showError.
        viewCommands.afterApply(showDataCommand);
    }

    @Override
    public void showError(String errorTitle) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorTitle);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (AppView<T> mView : views) {
            mView.showError(errorTitle);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void setVisibilityContent(boolean visible) {
        SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visible);
        viewCommands.beforeApply(setVisibilityContentCommand);

        if (hasNotView()) return;

        for (AppView<T> mView : views) {
            mView.setVisibilityContent(visible);
        }

        viewCommands.afterApply(setVisibilityContentCommand);
    }

    @Override
    public void setVisibilityLoading(boolean loading) {
        SetVisibilityLoadingCommand setVisibilityLoadingCommand = new SetVisibilityLoadingCommand(loading);
        viewCommands.beforeApply(setVisibilityLoadingCommand);

        if (hasNotView()) return;

        for (AppView<T> mView : views) {
            mView.setVisibilityLoading(loading);
        }

        viewCommands.afterApply(setVisibilityLoadingCommand);
    }

    @Override
    public void setWaitingVisibility(boolean visibility) {
        SetWaitingVisibilityCommand setWaitingVisibilityCommand = new SetWaitingVisibilityCommand(visibility);
        viewCommands.beforeApply(setWaitingVisibilityCommand);

        if (hasNotView()) return;

        for (AppView<T> mView : views) {
            mView.setWaitingVisibility(visibility);
        }

        viewCommands.afterApply(setWaitingVisibilityCommand);
    }

    /**
     * Tagged "showData" with AddToEndSingleStrategy, so an earlier showData command is replaced
     * and only the newest data is replayed.
     */
    public class ShowDataCommand extends ViewCommand<AppView<T>> {
        public final T data;

        ShowDataCommand(T data) {
            super("showData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(AppView<T> mView) {
            mView.showData(data);
        }
    }

    public class ShowErrorCommand extends ViewCommand<AppView<T>> {
        public final String errorTitle;

        ShowErrorCommand(String errorTitle) {
            // One-shot: removed from the queue after it has been applied; if no view is attached
            // it waits in the queue and is delivered once to the next view.
            super("showError", OneExecutionStateStrategy.class);
            this.errorTitle = errorTitle;
        }

        @Override
        public void apply(AppView<T> mView) {
            mView.showError(errorTitle);
        }
    }

    /**
     * The visibility commands each keep only their latest value, e.g. setVisibilityContent(false)
     * followed by setVisibilityContent(true) replays only true.
     */
    public class SetVisibilityContentCommand extends ViewCommand<AppView<T>> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(AppView<T> mView) {
            mView.setVisibilityContent(visibility);
        }
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<AppView<T>> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(AppView<T> mView) {
            mView.setVisibilityLoading(visibility);
        }
    }

    public class SetWaitingVisibilityCommand extends ViewCommand<AppView<T>> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(AppView<T> mView) {
            mView.setWaitingVisibility(visibility);
        }
    }
}
