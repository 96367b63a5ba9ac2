/*
 * Tells Moxy that AuthFragment has one presenter field, named "presenter" and of type
 * AuthPresenter. New instances come from the fragment's provideAuthPresenter(). Whatever presenter
 * Moxy resolves is written straight into that field.
 */
package com.talroza.app.fragments.auth;

import com.talroza.app.mvp.presenters.auth.AuthPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

/**
 * Presenters binder. Don't modify
 */
public class AuthFragment$$PresentersBinder extends moxy.PresenterBinder<AuthFragment> {

    @Override
    public List<PresenterField<? super AuthFragment>> getPresenterFields() {
        // The list holds exactly one entry because the fragment declares a single presenter field.
        List<PresenterField<? super AuthFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }

    public class PresenterBinder extends PresenterField<AuthFragment> {
        public PresenterBinder() {
            super("presenter", null, AuthPresenter.class);
        }

        @Override
        public void bind(AuthFragment target, MvpPresenter presenter) {
            // Writes the field directly without reflection, so the field must stay visible to this
            // package.
            target.presenter = (AuthPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthFragment target) {
            return target.provideAuthPresenter();
        }
    }
}
