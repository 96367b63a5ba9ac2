/*
 * Connects the cart fragment's presenter field to the Moxy library. getPresenterFields returns a
 * single PresenterField. Its providePresenter asks the fragment to build the CartPresenter, and
 * its bind writes the instance the library hands back into the fragment's presenter field.
 */
package com.talroza.app.fragments.cart;

import com.talroza.app.mvp.presenters.cart.CartPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class CartFragment$$PresentersBinder extends moxy.PresenterBinder<com.talroza.app.fragments.cart.CartFragment> {
    @Override
    public List<PresenterField<? super com.talroza.app.fragments.cart.CartFragment>> getPresenterFields() {
        // The list is sized for exactly one entry because the fragment declares only one injected
        // presenter.
        List<PresenterField<? super com.talroza.app.fragments.cart.CartFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }

    public class PresenterBinder extends PresenterField<com.talroza.app.fragments.cart.CartFragment> {
        public PresenterBinder() {
            super("presenter", null, CartPresenter.class);
        }

        @Override
        public void bind(com.talroza.app.fragments.cart.CartFragment target, MvpPresenter presenter) {
            // The cast relies on the library passing an instance of the CartPresenter class named
            // above. The direct field write works only because the binder shares the fragment's
            // package and the field is not private.
            target.presenter = (CartPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(com.talroza.app.fragments.cart.CartFragment target) {
            return target.provideCartPresenter();
        }
    }
}
