/*
 * Sits between callers of AuthView and every attached view as a recording proxy. Each interface
 * method wraps its arguments in a ViewCommand and passes it to the inherited viewCommands queue
 * through beforeApply. It then forwards the call to each view in views and finishes with
 * afterApply. The three visibility setters keep only their newest value for replay, while
 * authComplete and the two error calls stay queued only until one delivery. A call made while no
 * view is attached stops after beforeApply, leaving the command for MvpViewState to apply when a
 * view attaches.
 */
package com.talroza.app.mvp.views.auth;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements AuthView itself so a caller can use it as the view; views and viewCommands are
 * inherited from MvpViewState and shared by every method below.
 */
public class AuthView$$State extends MvpViewState<AuthView> implements AuthView {

    @Override
    public void authComplete() {
        AuthCompleteCommand authCompleteCommand = new AuthCompleteCommand();
        // Queueing comes before the no-view check so the command is recorded even when nothing is
        // attached; placing it below the return would drop any authComplete issued while no view
        // is present.
        this.viewCommands.beforeApply(authCompleteCommand);

        // Returning here skips afterApply, which for a one-execution command means it stays queued
        // until a view attaches and receives it.
        if (hasNotView()) {
            return;
        }

        for (AuthView view : views)
            view.authComplete();

        // With OneExecutionStateStrategy, afterApply removes the command now that the attached
        // views have run it, so authComplete is not delivered again on the next attach.
        this.viewCommands.afterApply(authCompleteCommand);
    }

    @Override
    public void showCompletionOfAuthError(String error) {
        ShowCompletionOfAuthErrorCommand completionOfAuthErrorCommand = new ShowCompletionOfAuthErrorCommand(error);
        this.viewCommands.beforeApply(completionOfAuthErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views)
            view.showCompletionOfAuthError(error);

        this.viewCommands.afterApply(completionOfAuthErrorCommand);
    }

    @Override
    public void showError(String error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        this.viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views)
            view.showError(error);

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        SetVisibilityContentCommand visibilityContentCommand = new SetVisibilityContentCommand(visibility);
        // AddToEndSingleStrategy drops any earlier queued SetVisibilityContentCommand before
        // adding this one; e.g. calls with true and then false leave only false to replay to a
        // view that attaches later.
        this.viewCommands.beforeApply(visibilityContentCommand);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views)
            view.setVisibilityContent(visibility);

        // For this strategy afterApply leaves the command queued, which is how the content
        // visibility survives a view being detached and attached again.
        this.viewCommands.afterApply(visibilityContentCommand);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        SetVisibilityLoadingCommand visibilityLoadingCommand = new SetVisibilityLoadingCommand(visibility);
        this.viewCommands.beforeApply(visibilityLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views)
            view.setVisibilityLoading(visibility);

        this.viewCommands.afterApply(visibilityLoadingCommand);
    }

    @Override
    public void setWaitingVisibility(boolean visibility) {
        SetWaitingVisibilityCommand disablePreloaderCommand = new SetWaitingVisibilityCommand(visibility);
        this.viewCommands.beforeApply(disablePreloaderCommand);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views)
            view.setWaitingVisibility(visibility);

        this.viewCommands.afterApply(disablePreloaderCommand);
    }

    /**
     * Takes no arguments; the string given to super names the command, and
     * OneExecutionStateStrategy means one delivery removes it from the queue.
     */
    public class AuthCompleteCommand extends ViewCommand<AuthView> {

        AuthCompleteCommand() {
            super("authComplete", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView view) {
            view.authComplete();
        }
    }

    public class ShowCompletionOfAuthErrorCommand extends ViewCommand<AuthView> {
        /**
         * Kept on the command so the message can still reach a view that attaches after the error
         * was reported.
         */
        public final String error;

        ShowCompletionOfAuthErrorCommand(String error) {
            super("showCompletionOfAuthError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AuthView view) {
            view.showCompletionOfAuthError(error);
        }
    }

    public class ShowErrorCommand extends ViewCommand<AuthView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AuthView view) {
            view.showError(error);
        }
    }

    /**
     * Since every instance uses AddToEndSingleStrategy, at most one of these is queued at a time,
     * holding the last requested value.
     */
    public class SetVisibilityContentCommand extends ViewCommand<AuthView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(AuthView view) {
            view.setVisibilityContent(visibility);
        }
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<AuthView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(AuthView view) {
            view.setVisibilityLoading(visibility);
        }
    }

    public class SetWaitingVisibilityCommand extends ViewCommand<AuthView> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(AuthView view) {
            view.setWaitingVisibility(visibility);
        }
    }
}
