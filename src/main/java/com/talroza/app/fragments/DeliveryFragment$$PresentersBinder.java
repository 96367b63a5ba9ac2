/*
 * Tells the Moxy presenter machinery how to create and attach the DeliveryFragment's presenter.
 * getPresenterFields returns a one-element list holding the inner PresenterBinder, whose
 * providePresenter delegates to the fragment's provideDeliveryPresenter and whose bind writes the
 * resulting instance into the fragment's public presenter field under the tag "presenter".
 */
package com.talroza.app.fragments;

import com.talroza.app.mvp.presenters.DeliveryPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class DeliveryFragment$$PresentersBinder extends moxy.PresenterBinder<DeliveryFragment> {
    @Override
    public List<PresenterField<? super DeliveryFragment>> getPresenterFields() {
        List<PresenterField<? super DeliveryFragment>> presenters = new ArrayList<>(1);

        presenters.add(new PresenterBinder());

        return presenters;
    }

    public class PresenterBinder extends PresenterField<DeliveryFragment> {
        public PresenterBinder() {
            super("presenter", null, DeliveryPresenter.class);
        }

        @Override
        public void bind(DeliveryFragment target, MvpPresenter presenter) {
            // The cast matches the class given to the super constructor, and the direct assignment
            // is why the fragment's field is public.
            target.presenter = (DeliveryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DeliveryFragment target) {
            return target.provideDeliveryPresenter();
        }
    }
}
