/*
 * Declares the screen actions a presenter can request for rating the app experience, such as the
 * initial state, the current rating, upload progress, errors and success. Each method carries a
 * Moxy strategy annotation that controls how its call is kept for replay to reattached views.
 */
package com.talroza.app_v2.mvp.views.user_experience_evaluation;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import moxy.viewstate.strategy.alias.AddToEndSingle;
import moxy.viewstate.strategy.alias.OneExecution;
import moxy.viewstate.strategy.alias.SingleState;

public interface EvaluationOfUserExperienceInAppView extends MvpView {

    @SingleState
    void showInitialState();

    @AddToEndSingle
    void showCurrentRating(int ratingValue);

    /**
     * Both upload methods use the same tag, so a later call to either one replaces the other in
     * the replay queue.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "evaluation_uploading")
    void startEvaluationDataUploading();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "evaluation_uploading")
    void endEvaluationDataUploading();

    /**
     * Runs once and is not replayed, so an error shows only to the views present when it is
     * raised.
     */
    @OneExecution
    void showError(final String error);

    @OneExecution
    void showSuccessfulUploadingOfEvaluationData();

}
