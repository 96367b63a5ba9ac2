/*
 * Records each HelpsView call as a Moxy ViewCommand so the help list screen can be restored when a
 * view reattaches. Each method stores a command through viewCommands under its strategy, forwards
 * the call to every attached view, and then lets the strategy trim the stored list. showHelps
 * clears everything stored before it. The latest data, content-loading error and visibility flags
 * are kept, while showHelpInfo and plain errors are delivered once. With no view attached, calls
 * are only stored and are replayed in order on the next attach.
 */
package com.talroza.app.mvp.views.help;

import com.talroza.app.entities.contacts.Subject;
import com.talroza.app.entities.help.HelpItem;
import com.talroza.app_v2.entities.network.ErrorInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;

/**
 * Data is typed as List<Object> because HelpsView extends AppView<List<Object>>, so showHelps and
 * showData take mixed item lists.
 */
public class HelpsView$$State extends MvpViewState<com.talroza.app.mvp.views.help.HelpsView>
        implements com.talroza.app.mvp.views.help.HelpsView {

    @Override
    public void showHelps(List<Object> helps) {
        // SingleStateStrategy empties the stored list and keeps only this command. For example,
        // with no view attached, setVisibilityLoading(true), showData(d) and then showHelps(h)
        // leave just showHelps, so the next attached view receives h alone until later calls add
        // more.
        ShowHelpsCommand showHelpsCommand = new ShowHelpsCommand(helps);
        viewCommands.beforeApply(showHelpsCommand);

        // Returning early skips afterApply, which matters for the one-shot commands below that
        // must stay stored until a view can take them.
        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.HelpsView view : views) {
            view.showHelps(helps);
        }

        viewCommands.afterApply(showHelpsCommand);
    }

    @Override
    public void showHelpInfo(HelpItem help, Subject subject) {
        // Carries both the HelpItem and its Subject in one one-shot command, so the pair is
        // delivered once together.
        ShowHelpInfoCommand showHelpInfoCommand = new ShowHelpInfoCommand(help, subject);
        viewCommands.beforeApply(showHelpInfoCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.HelpsView view : views) {
            view.showHelpInfo(help, subject);
        }

        viewCommands.afterApply(showHelpInfoCommand);
    }

    @Override
    public void showContentLoadingError(ErrorInfo errorInfo) {
        // Only the newest ErrorInfo is kept, so a reattached view sees the last loading failure
        // until showHelps clears the stored list.
        ShowContentLoadingErrorCommand showContentLoadingErrorCommand = new ShowContentLoadingErrorCommand(errorInfo);
        viewCommands.beforeApply(showContentLoadingErrorCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.HelpsView view : views) {
            view.showContentLoadingError(errorInfo);
        }

        viewCommands.afterApply(showContentLoadingErrorCommand);
    }

    @Override
    public void showData(List<Object> data) {
        // Keeps only the latest data list; any showHelps call made later clears it from the replay
        // list.
        ShowDataCommand showDataCommand = new ShowDataCommand(data);
        viewCommands.beforeApply(showDataCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.HelpsView view : views) {
            view.showData(data);
        }

        viewCommands.afterApply(showDataCommand);
    }

    @Override
    public void showError(String error) {
        // One-shot, so a shown error is not repeated for a recreated view.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.HelpsView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        // Latest-value state: true and then false leaves just false to replay.
        SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
        viewCommands.beforeApply(setVisibilityContentCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.HelpsView view : views) {
            view.setVisibilityContent(visibility);
        }

        viewCommands.afterApply(setVisibilityContentCommand);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        // Loading visibility is stored separately from content visibility, so each keeps its own
        // last value.
        SetVisibilityLoadingCommand setVisibilityLoadingCommand = new SetVisibilityLoadingCommand(visibility);
        viewCommands.beforeApply(setVisibilityLoadingCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.HelpsView view : views) {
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

        for (com.talroza.app.mvp.views.help.HelpsView view : views) {
            view.setWaitingVisibility(visibility);
        }

        viewCommands.afterApply(setWaitingVisibilityCommand);
    }

    public class ShowHelpsCommand extends ViewCommand<com.talroza.app.mvp.views.help.HelpsView> {
        public final List<Object> helps;

        ShowHelpsCommand(List<Object> helps) {
            // The only command here using SingleStateStrategy, which wipes earlier commands when
            // this one is stored.
            super("showHelps", SingleStateStrategy.class);

            this.helps = helps;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.HelpsView mvpView) {
            mvpView.showHelps(helps);
        }
    }

    public class ShowHelpInfoCommand extends ViewCommand<com.talroza.app.mvp.views.help.HelpsView> {
        public final HelpItem item;
        /**
         * Stored beside item so apply can repeat the two-argument call exactly.
         */
        public final Subject subject;

        ShowHelpInfoCommand(HelpItem item, Subject subject) {
            super("showHelpInfo", OneExecutionStateStrategy.class);

            this.item = item;
            this.subject = subject;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.HelpsView mvpView) {
            mvpView.showHelpInfo(item, subject);
        }
    }

    public class ShowContentLoadingErrorCommand extends ViewCommand<com.talroza.app.mvp.views.help.HelpsView> {
        public final ErrorInfo errorInfo;

        ShowContentLoadingErrorCommand(ErrorInfo errorInfo) {
            // Replaces any earlier stored loading error, keeping one ErrorInfo at most.
            super("showContentLoadingError", AddToEndSingleStrategy.class);

            this.errorInfo = errorInfo;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.HelpsView mvpView) {
            mvpView.showContentLoadingError(errorInfo);
        }
    }

    public class ShowDataCommand extends ViewCommand<com.talroza.app.mvp.views.help.HelpsView> {
        public final List<Object> data;

        ShowDataCommand(List<Object> data) {
            // Holds the list reference as passed, not a copy.
            super("showData", AddToEndSingleStrategy.class);

            this.data = data;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.HelpsView mvpView) {
            mvpView.showData(data);
        }
    }

    public class ShowErrorCommand extends ViewCommand<com.talroza.app.mvp.views.help.HelpsView> {
        public final String error;

        ShowErrorCommand(String error) {
            // Removed after its first delivery by OneExecutionStateStrategy.
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.HelpsView mvpView) {
            mvpView.showError(error);
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<com.talroza.app.mvp.views.help.HelpsView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.HelpsView mvpView) {
            mvpView.setVisibilityContent(visibility);
        }
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<com.talroza.app.mvp.views.help.HelpsView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.HelpsView mvpView) {
            mvpView.setVisibilityLoading(visibility);
        }
    }

    public class SetWaitingVisibilityCommand extends ViewCommand<com.talroza.app.mvp.views.help.HelpsView> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.HelpsView mvpView) {
            mvpView.setWaitingVisibility(visibility);
        }
    }
}
