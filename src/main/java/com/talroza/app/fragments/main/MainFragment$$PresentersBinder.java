/*
 * Connects MainFragment to the Moxy presenter library: it declares one presenter field, asks the
 * fragment's providerMainPresenter for a new instance when the library needs one, and writes the
 * instance the library supplies into the fragment's package-private presenter field.
 */
package com.talroza.app.fragments.main;

import com.talroza.app.mvp.presenters.main.MainPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class MainFragment$$PresentersBinder extends moxy.PresenterBinder<MainFragment> {
    public class PresenterBinder extends PresenterField<MainFragment> {
        public PresenterBinder() {
            // The tag matches the fragment's field name, and MainPresenter.class is the type the
            // library creates or reuses for it.
            super("presenter", null, MainPresenter.class);
        }

        @Override
        public void bind(MainFragment target, MvpPresenter presenter) {
            target.presenter = (MainPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainFragment target) {
            return target.providerMainPresenter();
        }
    }

    @Override
    public List<PresenterField<? super MainFragment>> getPresenterFields() {
        ArrayList<PresenterField<? super MainFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }
}
