/*
 * Connects CatalogFragment to the Moxy presenter machinery. getPresenterFields returns a
 * one-element list holding the field binder. That binder gets a new presenter from the fragment's
 * providePresenter and writes the presenter into the fragment's presenter field.
 */
package com.talroza.app_v2.ui.fragments.catalog;

import com.talroza.app_v2.mvp.presenters.catalog.CatalogPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class CatalogFragment$$PresentersBinder extends moxy.PresenterBinder<CatalogFragment> {

    @Override
    public List<PresenterField<? super CatalogFragment>> getPresenterFields() {
        List<PresenterField<? super CatalogFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinder());
        return list;
    }

    public class PresenterBinder extends PresenterField<CatalogFragment> {
        public PresenterBinder() {
            super("presenter", null, CatalogPresenter.class);
        }

        @Override
        public void bind(CatalogFragment target, MvpPresenter presenter) {
            // The cast assumes that providePresenter returned a CatalogPresenter. The assignment
            // compiles only while the fragment's presenter field is not private.
            target.presenter = (CatalogPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CatalogFragment target) {
            return target.providePresenter();
        }
    }
}
