/*
 * Tells the Moxy framework how to fill the fragment's single presenter field. getPresenterFields
 * returns one field descriptor; its providePresenter asks the fragment to build the presenter, and
 * its bind stores the instance the framework holds into the fragment's presenter field.
 */
package com.talroza.app.fragments;

import com.talroza.app.mvp.presenters.PickupPointsMapPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class PickupPointsMapFragment$$PresentersBinder extends moxy.PresenterBinder<PickupPointsMapFragment> {
  @Override
  public List<moxy.presenter.PresenterField<? super PickupPointsMapFragment>> getPresenterFields() {
    List<moxy.presenter.PresenterField<? super PickupPointsMapFragment>> list = new ArrayList<>(1);

    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<PickupPointsMapFragment> {
    public PresenterBinder() {
      super("presenter", null, PickupPointsMapPresenter.class);
    }

    @Override
    public void bind(PickupPointsMapFragment target, MvpPresenter presenter) {
      // The cast holds because the instance comes from providePresenter below, which returns a
      // PickupPointsMapPresenter.
      target.presenter = (PickupPointsMapPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PickupPointsMapFragment target) {
      return target.providePickupPointsMapPresenter();
    }
  }
}
