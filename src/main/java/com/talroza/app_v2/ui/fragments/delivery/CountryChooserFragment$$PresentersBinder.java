/*
 * Hooks the country chooser's presenter into Moxy. Its single field binder obtains the presenter
 * from provideDeliveryCountryChooserPresenter and assigns it to the fragment's presenter field.
 * Moxy then holds the instance and hands it back on each bind.
 */
package com.talroza.app_v2.ui.fragments.delivery;

import com.talroza.app_v2.mvp.presenters.delivery.CountryChooserPresenter;

import java.util.List;

import moxy.MvpPresenter;

// Generated code from Moxy. Do not modify!
public class CountryChooserFragment$$PresentersBinder extends moxy.PresenterBinder<CountryChooserFragment> {
  @Override public List<moxy.presenter.PresenterField<? super CountryChooserFragment>> getPresenterFields() {
    List<moxy.presenter.PresenterField<? super CountryChooserFragment>> presenters = new java.util.ArrayList<>(1);
    // There is one entry, for the one injected presenter in the fragment.
    presenters.add(new PresenterBinder());
    return presenters;
  }

  public class PresenterBinder extends moxy.presenter.PresenterField<CountryChooserFragment> {
    public PresenterBinder() {
      // The name "presenter" must match the fragment field written in bind.
      super("presenter", null, CountryChooserPresenter.class);
    }

    @Override public void bind(CountryChooserFragment target, MvpPresenter presenter) {
      target.presenter = (CountryChooserPresenter)presenter;
    }

    @Override public MvpPresenter<?> providePresenter(CountryChooserFragment target) {
      // This calls the fragment's factory method, which attaches the production countries model.
      return target.provideDeliveryCountryChooserPresenter();
    }
  }
}
