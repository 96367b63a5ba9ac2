/*
 * Lets Moxy fill HelpsFragment's presenter field through one PresenterField that builds the
 * instance with the fragment's providePresenter and assigns it by cast.
 */
package com.talroza.app.fragments.helps;

import com.talroza.app.mvp.presenters.help.HelpsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

@SuppressWarnings("ALL")
public class HelpsFragment$$PresentersBinder extends moxy.PresenterBinder<HelpsFragment> {
  @Override
  public List<PresenterField<? super HelpsFragment>> getPresenterFields() {
    List<PresenterField<? super HelpsFragment>> list = new ArrayList<>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<HelpsFragment> {
    public PresenterBinder() {
      super("presenter", null, HelpsPresenter.class);
    }

    @Override
    public void bind(HelpsFragment target, MvpPresenter presenter) {
      target.presenter = (HelpsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(HelpsFragment target) {
      // Calls the fragment's providePresenter, whose name must stay in step with this call; it
      // supplies a presenter already given a HelpsModelProd.
      return target.providePresenter();
    }
  }
}
