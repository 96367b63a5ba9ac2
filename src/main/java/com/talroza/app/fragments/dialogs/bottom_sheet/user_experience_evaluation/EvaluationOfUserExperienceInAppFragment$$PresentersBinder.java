/*
 * Gives the Moxy library the list of presenter fields for EvaluationOfUserExperienceInAppFragment.
 * The list holds one entry for the field named "presenter". That entry leaves creating the
 * presenter to the fragment's own providePresenter method, and its bind method stores the
 * resulting instance in the fragment's presenter field.
 */
package com.talroza.app.fragments.dialogs.bottom_sheet.user_experience_evaluation;

import androidx.annotation.NonNull;

import com.talroza.app_v2.mvp.presenters.user_experience_evaluation.EvaluationOfUserExperienceInAppPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class EvaluationOfUserExperienceInAppFragment$$PresentersBinder extends moxy.PresenterBinder<EvaluationOfUserExperienceInAppFragment> {

    @Override
    public List<PresenterField<? super EvaluationOfUserExperienceInAppFragment>> getPresenterFields() {
        // The list is sized for one entry because the fragment has a single injected presenter
        // field.
        List<PresenterField<? super EvaluationOfUserExperienceInAppFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }

    /**
     * Bind presenter EvaluationOfUserExperienceInAppPresenter to field presenter
     */
    public class PresenterBinder extends PresenterField<EvaluationOfUserExperienceInAppFragment> {

        public PresenterBinder() {
            super("presenter", null, EvaluationOfUserExperienceInAppPresenter.class);
        }

        @Override
        public void bind(@NonNull EvaluationOfUserExperienceInAppFragment target, @NonNull MvpPresenter presenter) {
            // This cast succeeds because providePresenter below returns the instance built by the
            // fragment, which is an EvaluationOfUserExperienceInAppPresenter.
            target.presenter = (EvaluationOfUserExperienceInAppPresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull EvaluationOfUserExperienceInAppFragment delegated) {
            // The presenter's dependencies and order data come from the fragment, so creation goes
            // through the fragment instead of a no-argument constructor.
            return delegated.providePresenter();
        }
    }
}
