/*
 * Connects CheckoutFragment to its presenter: getPresenterFields returns one field descriptor,
 * tagged "presenter" with CheckoutOrderPresenter as its class. The descriptor's providePresenter
 * asks the fragment to build the instance, and its bind writes that instance into the fragment's
 * presenter field.
 */
package com.talroza.app_v2.ui.fragments.checkout;

import com.talroza.app_v2.mvp.presenters.checkout.CheckoutOrderPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class CheckoutFragment$$PresentersBinder extends moxy.PresenterBinder<CheckoutFragment> {

    @Override
    public List<PresenterField<? super CheckoutFragment>> getPresenterFields() {
        List<PresenterField<? super CheckoutFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinder());
        return list;
    }

    public class PresenterBinder extends PresenterField<CheckoutFragment> {

        public PresenterBinder() {
            super("presenter", null, CheckoutOrderPresenter.class);
        }

        @Override
        public void bind(CheckoutFragment target, MvpPresenter presenter) {
            target.presenter = (CheckoutOrderPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CheckoutFragment target) {
            // Creation is left to the fragment, which builds the presenter from its arguments.
            return target.providePresenter();
        }

    }
}
