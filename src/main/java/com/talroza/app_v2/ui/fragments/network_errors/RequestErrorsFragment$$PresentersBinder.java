/*
 * Connects RequestErrorsFragment's presenter field to Moxy. The list from getPresenterFields holds
 * one inner PresenterBinder, keyed by the tag "presenter" and the class RequestErrorsPresenter.
 * providePresenter defers to the fragment's own factory, and bind writes the resulting instance
 * into the fragment's package-private field.
 */
package com.talroza.app_v2.ui.fragments.network_errors;

import com.talroza.app_v2.mvp.presenters.network_errors.RequestErrorsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class RequestErrorsFragment$$PresentersBinder extends moxy.PresenterBinder<RequestErrorsFragment> {

    @Override
    public List<PresenterField<? super RequestErrorsFragment>> getPresenterFields() {
        List<PresenterField<? super RequestErrorsFragment>> presenters = new ArrayList<>(1);
        
        {
            presenters.add(new RequestErrorsFragment$$PresentersBinder.PresenterBinder());
        }
        
        return presenters;
    }

    public class PresenterBinder extends PresenterField<RequestErrorsFragment> {
        public PresenterBinder() {
            // A null presenter id leaves the tag and the class as the only keys for this field.
            super("presenter", null, RequestErrorsPresenter.class);
            
        }

        @Override
        public void bind(RequestErrorsFragment target, MvpPresenter presenter) {
            // The cast matches the presenter class passed to the constructor.
            target.presenter = (RequestErrorsPresenter) presenter;
        }
        
        @Override
        public MvpPresenter<?> providePresenter(RequestErrorsFragment target) {
            return target.providePresenter();
        }
    }
}
