/*
 * Records each call on the evaluation-of-user-experience view as a command object and forwards it
 * to every attached view, so that Moxy can later replay the kept commands to a view that attaches
 * or reattaches. Each public method follows the same order: build the command, hand it to
 * viewCommands.beforeApply, call the matching method on each attached view, then call
 * viewCommands.afterApply. The strategy class passed to each command's constructor decides which
 * earlier commands are dropped and which stay queued for replay.
 */
package com.talroza.app_v2.mvp.views.user_experience_evaluation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;

public class EvaluationOfUserExperienceInAppView$$State extends MvpViewState<EvaluationOfUserExperienceInAppView> implements EvaluationOfUserExperienceInAppView {

    /**
     * Uses SingleStateStrategy, so applying it clears the queued commands and leaves this one as
     * the only state replayed to a new view.
     */
    public class ShowInitialStateCommand extends ViewCommand<EvaluationOfUserExperienceInAppView> {
        ShowInitialStateCommand() { super("showInitialState", SingleStateStrategy.class); }

        @Override
        public void apply(EvaluationOfUserExperienceInAppView mvpView) {
            mvpView.showInitialState();
        }
    }

    public class ShowCurrentRatingCommand extends ViewCommand<EvaluationOfUserExperienceInAppView> {
        /**
         * Kept on the command so a replay passes the same rating that was first shown.
         */
        public final int ratingValue;
        ShowCurrentRatingCommand(int ratingValue) {
            // AddToEndSingleStrategy removes any earlier rating command, so a reattached view gets
            // only the latest rating, not every intermediate value.
            super("showCurrentRating", AddToEndSingleStrategy.class);
            this.ratingValue = ratingValue;
        }

        @Override
        public void apply(EvaluationOfUserExperienceInAppView mvpView) {
            mvpView.showCurrentRating(ratingValue);
        }
    }

    public class StartEvaluationDataUploadingCommand extends ViewCommand<EvaluationOfUserExperienceInAppView> {
        /**
         * Shares the tag "evaluation_uploading" with the end-uploading command. A new command with
         * that tag replaces an older one with the same tag, so only the most recent of start or
         * end is replayed.
         */
        StartEvaluationDataUploadingCommand() { super("evaluation_uploading", AddToEndSingleTagStrategy.class); }

        @Override
        public void apply(EvaluationOfUserExperienceInAppView mvpView) {
            mvpView.startEvaluationDataUploading();
        }
    }

    public class EndEvaluationDataUploadingCommand extends ViewCommand<EvaluationOfUserExperienceInAppView> {
        EndEvaluationDataUploadingCommand() { super("evaluation_uploading", AddToEndSingleTagStrategy.class); }

        @Override
        public void apply(EvaluationOfUserExperienceInAppView mvpView) {
            mvpView.endEvaluationDataUploading();
        }
    }

    public class ShowErrorCommand extends ViewCommand<EvaluationOfUserExperienceInAppView> {
        public final String error;
        ShowErrorCommand(String error) {
            // OneExecutionStateStrategy drops the command after it has been applied once, so an
            // error message is not shown again on reattach.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EvaluationOfUserExperienceInAppView mvpView) {
            mvpView.showError(error);
        }
    }

    public class ShowSuccessfulUploadingOfEvaluationDataCommand extends ViewCommand<EvaluationOfUserExperienceInAppView> {
        ShowSuccessfulUploadingOfEvaluationDataCommand() { super("showSuccessfulUploadingOfEvaluationData", OneExecutionStateStrategy.class); }

        @Override
        public void apply(EvaluationOfUserExperienceInAppView mvpView) {
            mvpView.showSuccessfulUploadingOfEvaluationData();
        }
    }



    @Override
    public void showInitialState() {
        ShowInitialStateCommand command = new ShowInitialStateCommand();
        // Runs before the view check so the command is queued even when no view is attached,
        // letting it be replayed once a view attaches.
        viewCommands.beforeApply(command);

        // The early return skips afterApply. A one-execution command therefore stays queued and is
        // delivered the next time a view attaches.
        if (hasNotView()) return;

        for (EvaluationOfUserExperienceInAppView view: views) {
            view.showInitialState();
        }

        // Lets the strategy act after delivery, for example removing a one-execution command once
        // it has reached the attached views.
        viewCommands.afterApply(command);
    }

    @Override
    public void showCurrentRating(int ratingValue) {
        ShowCurrentRatingCommand command = new ShowCurrentRatingCommand(ratingValue);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EvaluationOfUserExperienceInAppView view: views) {
            view.showCurrentRating(ratingValue);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void startEvaluationDataUploading() {
        StartEvaluationDataUploadingCommand command = new StartEvaluationDataUploadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EvaluationOfUserExperienceInAppView view: views) {
            view.startEvaluationDataUploading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void endEvaluationDataUploading() {
        EndEvaluationDataUploadingCommand command = new EndEvaluationDataUploadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EvaluationOfUserExperienceInAppView view: views) {
            view.endEvaluationDataUploading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EvaluationOfUserExperienceInAppView view: views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessfulUploadingOfEvaluationData() {
        ShowSuccessfulUploadingOfEvaluationDataCommand command = new ShowSuccessfulUploadingOfEvaluationDataCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EvaluationOfUserExperienceInAppView view: views) {
            view.showSuccessfulUploadingOfEvaluationData();
        }

        viewCommands.afterApply(command);
    }

}
