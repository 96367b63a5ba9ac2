/*
 * Connects PickupPointsFragment to Moxy. The single PresenterField it returns asks the fragment to
 * build its PickupPointsPresenter and writes the bound instance into the fragment's presenter
 * field.
 */
package com.talroza.app.fragments;

import com.talroza.app.mvp.presenters.PickupPointsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class PickupPointsFragment$$PresentersBinder extends moxy.PresenterBinder<PickupPointsFragment> {

    @Override
    public List<PresenterField<? super PickupPointsFragment>> getPresenterFields() {
        List<PresenterField<? super PickupPointsFragment>> presenters = new ArrayList<PresenterField<? super PickupPointsFragment>>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }

    public class PresenterBinder extends PresenterField<PickupPointsFragment> {
        public PresenterBinder() {
            super("presenter", null, PickupPointsPresenter.class);
        }

        @Override
        public void bind(PickupPointsFragment target, MvpPresenter presenter) {
            // The cast assumes Moxy passes back the PickupPointsPresenter that providePresenter
            // created.
            target.presenter = (PickupPointsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PickupPointsFragment target) {
            // providePickupPointsPresenter is package-private, which works because this class
            // shares the fragment's package.
            return target.providePickupPointsPresenter();
        }
    }

}
