/*
 * Wires the fragment's presenter for the moxy library. getPresenterFields returns one field
 * descriptor. Its providePresenter delegates to the fragment's own factory method, and its bind
 * casts the created presenter into the fragment's presenter field.
 */
package com.talroza.app.fragments.store;

import com.talroza.app.mvp.presenters.StoreMainPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class StoreMainFragment$$PresentersBinder extends moxy.PresenterBinder<StoreMainFragment> {


    public class PresenterBinder extends PresenterField<StoreMainFragment> {
        public PresenterBinder() {
            // Hands the base field the tag "presenter", a null id and StoreMainPresenter as the
            // class.
            super("presenter", null, StoreMainPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(StoreMainFragment delegateAndroidxFragment) {
            return delegateAndroidxFragment.providePresenter();
        }

        @Override
        public void bind(StoreMainFragment target, MvpPresenter presenter) {
            target.presenter = (StoreMainPresenter) presenter;
        }
    }

    @Override
    public List<PresenterField<? super StoreMainFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterBinder());
        return arrayList;
    }
}
