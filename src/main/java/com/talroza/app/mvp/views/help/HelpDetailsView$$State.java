/*
 * Records each HelpDetailsView call as a Moxy ViewCommand so the help details screen can be
 * rebuilt when a view reattaches. Each method stores a command through viewCommands before
 * forwarding the call to the attached views, and afterApply runs only when at least one view
 * received it. The shown help item and the visibility flags are kept as latest state, while
 * contact requests and errors are delivered once. If no view is attached, the calls are stored and
 * replayed in order on the next attach.
 */
package com.talroza.app.mvp.views.help;

import com.talroza.app.entities.contacts.Subject;
import com.talroza.app.entities.help.HelpItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Not generic, unlike ContactsView$$State, since HelpDetailsView extends BaseView without a data
 * type.
 */
public class HelpDetailsView$$State extends MvpViewState<com.talroza.app.mvp.views.help.HelpDetailsView>
        implements com.talroza.app.mvp.views.help.HelpDetailsView {

    @Override
    public void showHelpInfo(HelpItem help) {
        ShowHelpInfoCommand showHelpInfoCommand = new ShowHelpInfoCommand(help);
        // Storing first means a help item set while no view is attached is still shown when one
        // attaches.
        viewCommands.beforeApply(showHelpInfoCommand);

        // Returning here skips afterApply, so one-shot commands stay stored until a view is
        // present to receive them.
        if (hasNotView()) return;

        // Each attached view gets the call directly with the same HelpItem.
        for (com.talroza.app.mvp.views.help.HelpDetailsView view : views) {
            view.showHelpInfo(help);
        }

        // For AddToEndSingleStrategy this leaves the stored item in place, so a recreated view
        // still shows it.
        viewCommands.afterApply(showHelpInfoCommand);
    }

    @Override
    public void showContacts(Subject subject) {
        // One-shot: a contacts request for a Subject reaches a view once and is not repeated when
        // the view is rebuilt.
        ShowContactsCommand showContactsCommand = new ShowContactsCommand(subject);
        viewCommands.beforeApply(showContactsCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.HelpDetailsView view : views) {
            view.showContacts(subject);
        }

        viewCommands.afterApply(showContactsCommand);
    }

    @Override
    public void showError(String error) {
        // Errors are delivered once, either now or at the next attach, and then dropped.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.HelpDetailsView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        // Latest-value state: calling with true and then false leaves only false to replay.
        SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
        viewCommands.beforeApply(setVisibilityContentCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.HelpDetailsView view : views) {
            view.setVisibilityContent(visibility);
        }

        viewCommands.afterApply(setVisibilityContentCommand);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        // Kept apart from content visibility, so both flags' latest values are restored together.
        SetVisibilityLoadingCommand setVisibilityLoadingCommand = new SetVisibilityLoadingCommand(visibility);
        viewCommands.beforeApply(setVisibilityLoadingCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.HelpDetailsView view : views) {
            view.setVisibilityLoading(visibility);
        }

        viewCommands.afterApply(setVisibilityLoadingCommand);
    }

    @Override
    public void setWaitingVisibility(boolean visibility) {
        // Same latest-value handling as the other visibility setters.
        SetWaitingVisibilityCommand setWaitingVisibilityCommand = new SetWaitingVisibilityCommand(visibility);
        viewCommands.beforeApply(setWaitingVisibilityCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.HelpDetailsView view : views) {
            view.setWaitingVisibility(visibility);
        }

        viewCommands.afterApply(setWaitingVisibilityCommand);
    }

    /**
     * Keeps the HelpItem for replay under the showHelpInfo tag; a newer call replaces this stored
     * command.
     */
    public class ShowHelpInfoCommand extends ViewCommand<com.talroza.app.mvp.views.help.HelpDetailsView> {
        public final HelpItem item;

        ShowHelpInfoCommand(HelpItem item) {
            super("showHelpInfo", AddToEndSingleStrategy.class);

            this.item = item;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.HelpDetailsView mvpView) {
            // Runs on replay to repeat showHelpInfo with the saved item.
            mvpView.showHelpInfo(item);
        }
    }

    public class ShowContactsCommand extends ViewCommand<com.talroza.app.mvp.views.help.HelpDetailsView> {
        public final Subject subject;

        ShowContactsCommand(Subject subject) {
            // OneExecutionStateStrategy removes this command after it has been applied once.
            super("showContacts", OneExecutionStateStrategy.class);

            this.subject = subject;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.HelpDetailsView mvpView) {
            mvpView.showContacts(subject);
        }
    }

    public class ShowErrorCommand extends ViewCommand<com.talroza.app.mvp.views.help.HelpDetailsView> {
        public final String error;

        ShowErrorCommand(String error) {
            // One-shot, matching the other screens' error commands.
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.HelpDetailsView mvpView) {
            mvpView.showError(error);
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<com.talroza.app.mvp.views.help.HelpDetailsView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            // Latest-value strategy, so replay restores only the last content visibility.
            super("setVisibilityContent", AddToEndSingleStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.HelpDetailsView mvpView) {
            mvpView.setVisibilityContent(visibility);
        }
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<com.talroza.app.mvp.views.help.HelpDetailsView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.HelpDetailsView mvpView) {
            mvpView.setVisibilityLoading(visibility);
        }
    }

    public class SetWaitingVisibilityCommand extends ViewCommand<com.talroza.app.mvp.views.help.HelpDetailsView> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.HelpDetailsView mvpView) {
            mvpView.setWaitingVisibility(visibility);
        }
    }
}
