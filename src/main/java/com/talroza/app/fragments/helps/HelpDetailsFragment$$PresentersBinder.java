/*
 * Lets Moxy fill HelpDetailsFragment's presenter field through one PresenterField, which obtains
 * the instance from provideHelpDetailsPresenter and stores it by cast.
 */
package com.talroza.app.fragments.helps;

import com.talroza.app.mvp.presenters.help.HelpDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

@SuppressWarnings("ALL")
public class HelpDetailsFragment$$PresentersBinder extends moxy.PresenterBinder<HelpDetailsFragment> {
  @Override
  public List<PresenterField<? super HelpDetailsFragment>> getPresenterFields() {
    List<PresenterField<? super HelpDetailsFragment>> list = new ArrayList<>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<HelpDetailsFragment> {
    public PresenterBinder() {
      super("presenter", null, HelpDetailsPresenter.class);
    }

    @Override
    public void bind(HelpDetailsFragment target, MvpPresenter presenter) {
      // The field is package-private in the fragment, so this binder, in the same package, can
      // assign it directly; the cast holds because the field is declared as HelpDetailsPresenter.
      target.presenter = (HelpDetailsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(HelpDetailsFragment target) {
      return target.provideHelpDetailsPresenter();
    }
  }
}
