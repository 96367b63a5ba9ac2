/*
 * Lets Moxy fill MenuFragment's presenter field. It exposes a single PresenterField that builds
 * the presenter through the fragment's own provider method and then assigns the result to the
 * public field.
 */
package com.talroza.app.fragments;

import com.talroza.app.mvp.presenters.MenuPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class MenuFragment$$PresentersBinder extends moxy.PresenterBinder<MenuFragment> {

    @Override
    public List<PresenterField<? super MenuFragment>> getPresenterFields() {
        // Capacity 1 matches the one presenter field the fragment declares.
        List<PresenterField<? super MenuFragment>> presenters = new ArrayList<PresenterField<? super MenuFragment>>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }

    public class PresenterBinder extends PresenterField<MenuFragment> {
        public PresenterBinder() {
            super("presenter", null, MenuPresenter.class);
        }

        @Override
        public void bind(MenuFragment target, MvpPresenter presenter) {
            // The cast relies on providePresenter having returned a MenuPresenter.
            target.presenter = (MenuPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MenuFragment target) {
            return target.providerMenuPresenter();
        }
    }

}
