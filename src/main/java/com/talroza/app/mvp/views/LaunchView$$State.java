/*
 * Records each LaunchView call as a command in the inherited viewCommands queue and forwards it to
 * every attached view, so a view that attaches later can be brought up to date. Each public method
 * builds its command and lets the queue's strategy place it through beforeApply. It returns early
 * when no view is attached, which leaves the command queued. Otherwise it calls the attached views
 * and then afterApply. The nested command classes hold the call's arguments and name a strategy:
 * AddToEndSingle keeps only the latest call of a kind, and OneExecution drops the call once it has
 * been delivered.
 */
package com.talroza.app.mvp.views;

import com.talroza.app.entities.deeplink.DeepLink;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LaunchView$$State extends MvpViewState<LaunchView> implements LaunchView {

    @Override
    public void openScreen(DeepLink deepLink) {
        OpenScreenCommand command = new OpenScreenCommand(deepLink);
        // Recording the command before the view check is what keeps a call made while no view is
        // attached; skipping this step would lose that call for good.
        viewCommands.beforeApply(command);

        // With no view attached, the command stays queued and afterApply is skipped, so the replay
        // on attach delivers it later.
        if (hasNotView()) {
            return;
        }
        for (LaunchView view : views) {
            view.openScreen(deepLink);
        }
        // Reached only after delivery. For openScreen's OneExecution strategy this removes the
        // command, so a view that re-attaches later does not open the screen a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoadingVisibility(boolean visibility) {
        // Example: calls with true and then false while detached leave one queued command holding
        // false, because AddToEndSingle replaces the earlier command of the same kind. An
        // attaching view sees only false.
        SetLoadingVisibilityCommand command = new SetLoadingVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LaunchView view : views) {
            view.setLoadingVisibility(visibility);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setContentVisibility(boolean visibility) {
        // Content and loading visibility are separate command kinds, so each flag keeps its own
        // latest value in the queue.
        SetContentVisibilityCommand command = new SetContentVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LaunchView view : views) {
            view.setContentVisibility(visibility);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLocationOnboarding() {
        // Has no arguments to capture; the command alone marks that onboarding is pending until a
        // view receives it.
        ShowLocationOnboardingCommand command = new ShowLocationOnboardingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LaunchView view : views) {
            view.showLocationOnboarding();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showUnsupportedAndroidApiMessage() {
        ShowUnsupportedAndroidApiMessageCommand command = new ShowUnsupportedAndroidApiMessageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LaunchView view : views) {
            view.showUnsupportedAndroidApiMessage();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessageAboutAppAvailabilityStatus(String text) {
        // The text stays queued until the next call of this method replaces it, so every
        // re-attaching view is shown the most recent message.
        ShowMessageAboutAppAvailabilityStatusCommand command = new ShowMessageAboutAppAvailabilityStatusCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LaunchView view : views) {
            view.showMessageAboutAppAvailabilityStatus(text);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showNumberOfItemsInCart(int number) {
        ShowNumberOfItemsInCartCommand command = new ShowNumberOfItemsInCartCommand(number);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LaunchView view : views) {
            view.showNumberOfItemsInCart(number);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the deep link, so a view that was detached when the call came still receives it once
     * on attach.
     */
    public class OpenScreenCommand extends ViewCommand<LaunchView> {
        public final DeepLink deepLink;

        OpenScreenCommand(DeepLink deepLink) {
            // The string is the command's tag. The strategy class decides how this command is
            // placed in, and removed from, the queue.
            super("openScreen", OneExecutionStateStrategy.class);
            this.deepLink = deepLink;
        }

        @Override
        public void apply(LaunchView mvpView) {
            mvpView.openScreen(deepLink);
        }
    }

    public class SetLoadingVisibilityCommand extends ViewCommand<LaunchView> {
        public final boolean visibility;

        SetLoadingVisibilityCommand(boolean visibility) {
            super("setLoadingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(LaunchView mvpView) {
            mvpView.setLoadingVisibility(visibility);
        }
    }

    public class SetContentVisibilityCommand extends ViewCommand<LaunchView> {
        public final boolean visibility;

        SetContentVisibilityCommand(boolean visibility) {
            super("setContentVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(LaunchView mvpView) {
            mvpView.setContentVisibility(visibility);
        }
    }

    public class ShowLocationOnboardingCommand extends ViewCommand<LaunchView> {
        ShowLocationOnboardingCommand() {
            super("showLocationOnboarding", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LaunchView mvpView) {
            mvpView.showLocationOnboarding();
        }
    }

    /**
     * Uses OneExecution like openScreen, so the message is delivered in one pass and then leaves
     * the queue.
     */
    public class ShowUnsupportedAndroidApiMessageCommand extends ViewCommand<LaunchView> {
        ShowUnsupportedAndroidApiMessageCommand() {
            super("showUnsupportedAndroidApiMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LaunchView mvpView) {
            mvpView.showUnsupportedAndroidApiMessage();
        }
    }

    /**
     * The field is named message while the method parameter is text; both are the same string,
     * passed through unchanged.
     */
    public class ShowMessageAboutAppAvailabilityStatusCommand extends ViewCommand<LaunchView> {
        public final String message;

        ShowMessageAboutAppAvailabilityStatusCommand(String message) {
            super("showMessageAboutAppAvailabilityStatus", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LaunchView mvpView) {
            mvpView.showMessageAboutAppAvailabilityStatus(message);
        }
    }

    /**
     * Replayed with the last count given; a newer call replaces this command rather than adding a
     * second one.
     */
    public class ShowNumberOfItemsInCartCommand extends ViewCommand<LaunchView> {
        public final int count;

        ShowNumberOfItemsInCartCommand(int count) {
            super("showNumberOfItemsInCart", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(LaunchView mvpView) {
            mvpView.showNumberOfItemsInCart(count);
        }
    }
}
