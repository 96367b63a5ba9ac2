/*
 * Fills the fragment's presenter field for the Moxy library. getPresenterFields returns a
 * one-element list holding a PresenterField for the field "presenter". That field gets its
 * instance from the fragment's providePresenter method and assigns whatever presenter the library
 * hands back directly into the fragment.
 */
package com.talroza.app_v2.ui.fragments.catalog;

import com.talroza.app_v2.mvp.presenters.catalog.CatalogSearchPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class CatalogSearchFragment$$PresentersBinder extends moxy.PresenterBinder<CatalogSearchFragment> {

    @Override
    public List<PresenterField<? super CatalogSearchFragment>> getPresenterFields() {

        List<PresenterField<? super CatalogSearchFragment>> presenters = new ArrayList<>(1);

        presenters.add(new PresenterBinder());

        return presenters;

    }

    public class PresenterBinder extends PresenterField<CatalogSearchFragment> {

        public PresenterBinder() {
            super("presenter", null, CatalogSearchPresenter.class);
        }

        @Override
        public void bind(CatalogSearchFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter on the fragment always builds a
            // CatalogSearchPresenter. Any other presenter type arriving here would throw
            // ClassCastException.
            target.presenter = (CatalogSearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CatalogSearchFragment target) {
            return target.providePresenter();
        }

    }

}
