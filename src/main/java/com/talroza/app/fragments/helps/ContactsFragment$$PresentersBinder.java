/*
 * Lets Moxy fill ContactsFragment's presenter field: the list holds one PresenterField, which
 * creates the presenter through the fragment's provideContactsPresenter and assigns it by cast.
 */
package com.talroza.app.fragments.helps;

import com.talroza.app.mvp.presenters.help.ContactsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

@SuppressWarnings("ALL")
public class ContactsFragment$$PresentersBinder extends moxy.PresenterBinder<ContactsFragment> {
  @Override
  public List<PresenterField<? super ContactsFragment>> getPresenterFields() {
    List<PresenterField<? super ContactsFragment>> list = new ArrayList<>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<ContactsFragment> {
    public PresenterBinder() {
      // Registers the field under the tag presenter with a null presenter id and the
      // ContactsPresenter class; the cast in bind relies on that class matching the field's type.
      super("presenter", null, ContactsPresenter.class);
    }

    @Override
    public void bind(ContactsFragment target, MvpPresenter presenter) {
      target.presenter = (ContactsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(ContactsFragment target) {
      return target.provideContactsPresenter();
    }
  }
}
