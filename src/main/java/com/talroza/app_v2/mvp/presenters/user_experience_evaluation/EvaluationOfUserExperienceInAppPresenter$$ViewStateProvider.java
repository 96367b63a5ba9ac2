/*
 * Tells Moxy which view state backs EvaluationOfUserExperienceInAppPresenter: each call returns a
 * new EvaluationOfUserExperienceInAppView$$State, through which the presenter's view commands
 * pass.
 */
package com.talroza.app_v2.mvp.presenters.user_experience_evaluation;

import com.talroza.app_v2.mvp.views.user_experience_evaluation.EvaluationOfUserExperienceInAppView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class EvaluationOfUserExperienceInAppPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EvaluationOfUserExperienceInAppView$$State();
    }
}
