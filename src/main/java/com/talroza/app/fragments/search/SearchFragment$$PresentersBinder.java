/*
 * Tells the Moxy library how to create and attach the search fragment's presenter.
 * getPresenterFields returns a single field descriptor. Its providePresenter asks the fragment to
 * build the presenter, and its bind writes the instance Moxy hands back into the fragment's public
 * presenter field.
 */
package com.talroza.app.fragments.search;

import com.talroza.app.mvp.presenters.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class SearchFragment$$PresentersBinder extends moxy.PresenterBinder<com.talroza.app.fragments.search.SearchFragment> {

    public class PresenterBinder extends PresenterField<com.talroza.app.fragments.search.SearchFragment> {
        public PresenterBinder() {
            super("presenter", null, SearchPresenter.class);
        }

        @Override
        public void bind(com.talroza.app.fragments.search.SearchFragment target, MvpPresenter presenter) {
            // The cast holds because the only instance Moxy has for this field comes from
            // provideSearchPresenter, which returns a SearchPresenter.
            target.presenter = (com.talroza.app.mvp.presenters.SearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(com.talroza.app.fragments.search.SearchFragment target) {
            return target.provideSearchPresenter();
        }
    }

    @Override
    public List<PresenterField<? super com.talroza.app.fragments.search.SearchFragment>> getPresenterFields() {
        List<PresenterField<? super com.talroza.app.fragments.search.SearchFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new com.talroza.app.fragments.search.SearchFragment$$PresentersBinder.PresenterBinder());
        return presenterFields;
    }
}
