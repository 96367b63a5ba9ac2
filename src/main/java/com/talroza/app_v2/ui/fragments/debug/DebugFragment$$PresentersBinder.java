/*
 * Hooks the debug fragment's presenter into Moxy. It reports one presenter field. That field's
 * binder asks the fragment to build the presenter and then writes the result into the fragment's
 * debugPresenter field.
 */
package com.talroza.app_v2.ui.fragments.debug;

import com.talroza.app_v2.mvp.presenters.debug.DebugPresenter;

import java.util.List;

import moxy.MvpPresenter;

// Generated code from Moxy. Do not modify!
public class DebugFragment$$PresentersBinder extends moxy.PresenterBinder<DebugFragment> {
  /**
   * The list is sized for exactly one entry because the fragment has a single injected presenter.
   */
  @Override public List<moxy.presenter.PresenterField<? super DebugFragment>> getPresenterFields() {
    List<moxy.presenter.PresenterField<? super DebugFragment>> presenters = new java.util.ArrayList<>(1);
    presenters.add(new DebugPresenterBinder());
    return presenters;
  }

  public class DebugPresenterBinder extends moxy.presenter.PresenterField<DebugFragment> {
    public DebugPresenterBinder() {
      // The first argument is the fragment field name, matching the field that bind assigns.
      super("debugPresenter", null, DebugPresenter.class);
    }

    @Override public void bind(DebugFragment target, MvpPresenter presenter) {
      // This cast matches the presenter class given to the constructor, so it holds for presenters
      // this field creates.
      target.debugPresenter = (DebugPresenter)presenter;
    }

    @Override public MvpPresenter<?> providePresenter(DebugFragment target) {
      // Creation is delegated to the fragment so that its production model gets attached.
      return target.providePresenter();
    }
  }
}
