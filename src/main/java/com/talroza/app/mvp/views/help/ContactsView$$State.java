/*
 * Records each ContactsView call as a Moxy ViewCommand so that the contacts screen's state
 * survives views detaching and reattaching. Each method builds a command holding its arguments and
 * lets viewCommands store it under the command's strategy. It then forwards the call to every
 * attached view and finally lets the strategy trim the stored list. When no view is attached, the
 * call is only stored, and the stored commands are replayed through their apply methods when a
 * view attaches. The strategy each command passes to its constructor decides whether a call is
 * kept as lasting state or delivered once.
 */
package com.talroza.app.mvp.views.help;

import com.talroza.app.entities.contacts.Cause;
import com.talroza.app.entities.contacts.FeedbackEmail;
import com.talroza.app.entities.contacts.Subject;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * T is passed straight through to ContactsView, so showData and its command carry a List<T> of
 * whatever item type the screen is built with.
 */
public class ContactsView$$State<T> extends MvpViewState<com.talroza.app.mvp.views.help.ContactsView<T>>
        implements com.talroza.app.mvp.views.help.ContactsView<T> {

    @Override
    public void showEmailForm(FeedbackEmail defaultFeedbackEmail) {
        ShowEmailFormCommand showEmailFormCommand = new ShowEmailFormCommand(defaultFeedbackEmail);
        // Must run before any view is called, because this is where the strategy stores or
        // replaces the command, so even a call made with no view attached is kept for replay.
        viewCommands.beforeApply(showEmailFormCommand);

        // With no attached view the method stops here and skips afterApply, leaving the stored
        // command in place until a view attaches and it is replayed.
        if (hasNotView()) return;

        // Every attached view gets the same argument; the call is forwarded directly rather than
        // through the command's apply.
        for (com.talroza.app.mvp.views.help.ContactsView<T> view : views) {
            view.showEmailForm(defaultFeedbackEmail);
        }

        // Runs only after delivery; for one-shot strategies this removes the command again, so a
        // later attach does not repeat it.
        viewCommands.afterApply(showEmailFormCommand);
    }

    @Override
    public void showCauses(List<Cause> causes) {
        // Stored under OneExecutionStateStrategy: with no view attached, the causes wait to be
        // shown once on the next attach; otherwise they are dropped right after delivery and a
        // recreated view will not get them again.
        ShowCausesCommand showCausesCommand = new ShowCausesCommand(causes);
        viewCommands.beforeApply(showCausesCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.ContactsView<T> view : views) {
            view.showCauses(causes);
        }

        viewCommands.afterApply(showCausesCommand);
    }

    @Override
    public void showSubject(List<Subject> subject) {
        // Same one-shot handling as showCauses; the List<Subject> parameter named subject ends up
        // in the command's subjects field.
        ShowSubjectCommand showSubjectCommand = new ShowSubjectCommand(subject);
        viewCommands.beforeApply(showSubjectCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.ContactsView<T> view : views) {
            view.showSubject(subject);
        }

        viewCommands.afterApply(showSubjectCommand);
    }

    @Override
    public void feedbackEmailValidate(boolean success) {
        // Kept under AddToEndSingleStrategy, so only the newest result survives: calling with
        // false and then true leaves a single command holding true to replay on attach.
        FeedbackEmailValidateCommand feedbackEmailValidateCommand = new FeedbackEmailValidateCommand(success);
        viewCommands.beforeApply(feedbackEmailValidateCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.ContactsView<T> view : views) {
            view.feedbackEmailValidate(success);
        }

        viewCommands.afterApply(feedbackEmailValidateCommand);
    }

    @Override
    public void onSendEmailSuccess() {
        // Carries no data; being one-shot, it reaches a view once, either now or at the next
        // attach if none is attached yet.
        OnSendEmailSuccessCommand onSendEmailSuccessCommand = new OnSendEmailSuccessCommand();
        viewCommands.beforeApply(onSendEmailSuccessCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.ContactsView<T> view : views) {
            view.onSendEmailSuccess();
        }

        viewCommands.afterApply(onSendEmailSuccessCommand);
    }

    @Override
    public void showData(List<T> data) {
        // showData and the methods below come from the parent view interface; here showData keeps
        // only its latest list for replay.
        ShowDataCommand showDataCommand = new ShowDataCommand(data);
        viewCommands.beforeApply(showDataCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.ContactsView<T> view : views) {
            view.showData(data);
        }

        viewCommands.afterApply(showDataCommand);
    }

    @Override
    public void showError(String error) {
        // Errors are one-shot, so a message that was already delivered is not shown again when a
        // view is recreated.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.ContactsView<T> view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        // Content visibility is kept as lasting state; a newer call replaces the stored one, so a
        // reattached view gets the last value.
        SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
        viewCommands.beforeApply(setVisibilityContentCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.ContactsView<T> view : views) {
            view.setVisibilityContent(visibility);
        }

        viewCommands.afterApply(setVisibilityContentCommand);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        // For example, setVisibilityLoading(true) and then setVisibilityLoading(false) leave just
        // the false command, so a reattached view starts with loading hidden.
        SetVisibilityLoadingCommand setVisibilityLoadingCommand = new SetVisibilityLoadingCommand(visibility);
        viewCommands.beforeApply(setVisibilityLoadingCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.ContactsView<T> view : views) {
            view.setVisibilityLoading(visibility);
        }

        viewCommands.afterApply(setVisibilityLoadingCommand);
    }

    @Override
    public void setWaitingVisibility(boolean visibility) {
        // Stored separately from the loading flag, so the latest value of each flag is replayed
        // side by side.
        SetWaitingVisibilityCommand setWaitingVisibilityCommand = new SetWaitingVisibilityCommand(visibility);
        viewCommands.beforeApply(setWaitingVisibilityCommand);

        if (hasNotView()) return;

        for (com.talroza.app.mvp.views.help.ContactsView<T> view : views) {
            view.setWaitingVisibility(visibility);
        }

        viewCommands.afterApply(setWaitingVisibilityCommand);
    }

    /**
     * Holds the argument for later replay; the tag passed to super names the method, and the
     * strategy class tells viewCommands how to store the command, a pattern every command class
     * below repeats.
     */
    public class ShowEmailFormCommand extends ViewCommand<com.talroza.app.mvp.views.help.ContactsView<T>> {
        /**
         * Named email although it holds the defaultFeedbackEmail argument; apply hands it back to
         * the view unchanged.
         */
        public final FeedbackEmail email;

        ShowEmailFormCommand(FeedbackEmail email) {
            super("showEmailForm", AddToEndSingleStrategy.class);

            this.email = email;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.ContactsView<T> mvpView) {
            mvpView.showEmailForm(email);
        }
    }

    public class ShowCausesCommand extends ViewCommand<com.talroza.app.mvp.views.help.ContactsView<T>> {
        public final List<Cause> causes;

        ShowCausesCommand(List<Cause> causes) {
            // One-shot strategy: the command leaves the stored list once it has been applied.
            super("showCauses", OneExecutionStateStrategy.class);

            this.causes = causes;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.ContactsView<T> mvpView) {
            mvpView.showCauses(causes);
        }
    }

    public class ShowSubjectCommand extends ViewCommand<com.talroza.app.mvp.views.help.ContactsView<T>> {
        public final List<Subject> subjects;

        ShowSubjectCommand(List<Subject> subjects) {
            super("showSubject", OneExecutionStateStrategy.class);

            this.subjects = subjects;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.ContactsView<T> mvpView) {
            mvpView.showSubject(subjects);
        }
    }

    public class FeedbackEmailValidateCommand extends ViewCommand<com.talroza.app.mvp.views.help.ContactsView<T>> {
        public final boolean validate;

        FeedbackEmailValidateCommand(boolean validate) {
            // AddToEndSingleStrategy replaces any earlier stored command of this kind, so only the
            // newest validation result is kept.
            super("feedbackEmailValidate", AddToEndSingleStrategy.class);

            this.validate = validate;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.ContactsView<T> mvpView) {
            mvpView.feedbackEmailValidate(validate);
        }
    }

    /**
     * Has no fields because the view method takes no arguments.
     */
    public class OnSendEmailSuccessCommand extends ViewCommand<com.talroza.app.mvp.views.help.ContactsView<T>> {
        OnSendEmailSuccessCommand() {
            super("onSendEmailSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.ContactsView<T> mvpView) {
            mvpView.onSendEmailSuccess();
        }
    }

    public class ShowDataCommand extends ViewCommand<com.talroza.app.mvp.views.help.ContactsView<T>> {
        public final List<T> data;

        ShowDataCommand(List<T> data) {
            // Keeps the list reference as given rather than a copy, so a replay shows the list as
            // it is at replay time.
            super("showData", AddToEndSingleStrategy.class);

            this.data = data;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.ContactsView<T> mvpView) {
            mvpView.showData(data);
        }
    }

    public class ShowErrorCommand extends ViewCommand<com.talroza.app.mvp.views.help.ContactsView<T>> {
        public final String error;

        ShowErrorCommand(String error) {
            // Delivered once, so an error is not replayed to a recreated view after it has been
            // shown.
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.ContactsView<T> mvpView) {
            mvpView.showError(error);
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<com.talroza.app.mvp.views.help.ContactsView<T>> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            // Latest-value strategy, so only the newest content visibility is replayed.
            super("setVisibilityContent", AddToEndSingleStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.ContactsView<T> mvpView) {
            mvpView.setVisibilityContent(visibility);
        }
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<com.talroza.app.mvp.views.help.ContactsView<T>> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.ContactsView<T> mvpView) {
            mvpView.setVisibilityLoading(visibility);
        }
    }

    public class SetWaitingVisibilityCommand extends ViewCommand<com.talroza.app.mvp.views.help.ContactsView<T>> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(com.talroza.app.mvp.views.help.ContactsView<T> mvpView) {
            mvpView.setWaitingVisibility(visibility);
        }
    }
}
