package com.talroza.app.activities;

import com.talroza.app.mvp.presenters.main.LaunchPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

/**
 * Moxy binder for MainActivity. It declares the single presenter field, "presenter", and fills it.
 */
public class MainActivity$$PresentersBinder extends moxy.PresenterBinder<MainActivity> {

    @Override
    public List<PresenterField<? super MainActivity>> getPresenterFields() {
        List<PresenterField<? super MainActivity>> presenters = new ArrayList<PresenterField<? super MainActivity>>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }

    public class PresenterBinder extends PresenterField<MainActivity> {
        public PresenterBinder() {
            super("presenter", null, LaunchPresenter.class);
        }

        @Override
        public void bind(MainActivity target, MvpPresenter presenter) {
            // Assigns into the activity's field directly, so that field must stay accessible from
            // this class.
            target.presenter = (LaunchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainActivity target) {
            // Delegates to the @ProvidePresenter method so the production models are attached.
            return target.provideLaunchPresenter();
        }
    }

}
