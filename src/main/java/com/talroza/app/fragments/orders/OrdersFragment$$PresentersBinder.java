/*
 * Connects OrdersFragment to Moxy. getPresenterFields returns one field binder, which asks the
 * fragment's provideOrdersPresenter for a new presenter and writes the presenter it is given into
 * the fragment's package-visible presenter field.
 */
package com.talroza.app.fragments.orders;

import com.talroza.app.mvp.presenters.orders.OrdersPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

@SuppressWarnings({ "unchecked", "CheckStyle" })
public class OrdersFragment$$PresentersBinder extends moxy.PresenterBinder<OrdersFragment> {

  public class PresenterBinder extends PresenterField<OrdersFragment> {
    public PresenterBinder() {
      super("presenter", null, OrdersPresenter.class);
    }

    @Override
    public void bind(OrdersFragment target, MvpPresenter presenter) {
      // The cast holds because this field's presenter is the OrdersPresenter that providePresenter
      // returns.
      target.presenter = (OrdersPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(OrdersFragment target) {
      return target.provideOrdersPresenter();
    }
  }

  @Override
  public List<PresenterField<? super OrdersFragment>> getPresenterFields() {
    List<PresenterField<? super OrdersFragment>> presenters = new ArrayList<PresenterField<? super OrdersFragment>>(1);

    presenters.add(new PresenterBinder());
    return presenters;
  }
}
