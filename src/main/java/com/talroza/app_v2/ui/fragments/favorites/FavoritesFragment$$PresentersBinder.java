/*
 * Hooks the favourites screen's presenter into Moxy. The only field binder builds the presenter
 * through the fragment's providePresenter and stores it in the fragment's presenter field. As a
 * result, the fragment never constructs the presenter itself.
 */
package com.talroza.app_v2.ui.fragments.favorites;

import com.talroza.app_v2.mvp.presenters.favorites.FavoritesPresenter;

import java.util.List;

import moxy.MvpPresenter;

// Generated code from Moxy. Do not modify!
public class FavoritesFragment$$PresentersBinder extends moxy.PresenterBinder<FavoritesFragment> {
  @Override public List<moxy.presenter.PresenterField<? super FavoritesFragment>> getPresenterFields() {
    List<moxy.presenter.PresenterField<? super FavoritesFragment>> presenters = new java.util.ArrayList<>(1);
    // There is a single entry because the fragment declares one injected presenter.
    presenters.add(new PresenterBinder());
    return presenters;
  }

  public class PresenterBinder extends moxy.presenter.PresenterField<FavoritesFragment> {
    public PresenterBinder() {
      // "presenter" is the fragment field name that bind assigns below.
      super("presenter", null, FavoritesPresenter.class);
    }

    @Override public void bind(FavoritesFragment target, MvpPresenter presenter) {
      target.presenter = (FavoritesPresenter)presenter;
    }

    @Override public MvpPresenter<?> providePresenter(FavoritesFragment target) {
      // The fragment's factory attaches the favourites and user models before Moxy keeps the
      // instance.
      return target.providePresenter();
    }
  }
}
