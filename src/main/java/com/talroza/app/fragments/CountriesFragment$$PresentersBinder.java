/*
 * Tells the Moxy framework how to fill CountriesFragment's presenter: it lists one PresenterField
 * tagged "presenter" whose providePresenter creates a new CountriesPresenter and whose bind stores
 * the supplied presenter in the fragment's public field.
 */
package com.talroza.app.fragments;

import com.talroza.app.mvp.presenters.CountriesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class CountriesFragment$$PresentersBinder extends moxy.PresenterBinder<CountriesFragment> {

    public class PresenterBinder extends moxy.presenter.PresenterField<CountriesFragment> {
        public PresenterBinder() {
            super("presenter", null, CountriesPresenter.class);
        }

        @Override
        public void bind(CountriesFragment target, MvpPresenter presenter) {
            // The cast expects a presenter made by providePresenter, and the target field must
            // stay public for this direct assignment.
            target.presenter = ((CountriesPresenter) presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(CountriesFragment delegated) {
            return new CountriesPresenter();
        }
    }

    @Override
    public List<PresenterField<? super CountriesFragment>> getPresenterFields() {
        List<PresenterField<? super CountriesFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinder());
        return list;
    }

}
