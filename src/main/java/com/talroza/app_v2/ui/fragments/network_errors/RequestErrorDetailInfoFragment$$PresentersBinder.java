/*
 * Connects the fragment's presenter field to the Moxy library. getPresenterFields returns a
 * one-element list holding the inner PresenterBinder, which is keyed by the tag "presenter" and
 * the class RequestErrorDetailInfoPresenter. When Moxy needs an instance it calls
 * providePresenter, and bind then stores that instance in the fragment.
 */
package com.talroza.app_v2.ui.fragments.network_errors;

import com.talroza.app_v2.mvp.presenters.network_errors.RequestErrorDetailInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class RequestErrorDetailInfoFragment$$PresentersBinder extends moxy.PresenterBinder<RequestErrorDetailInfoFragment> {

    @Override
    public List<PresenterField<? super RequestErrorDetailInfoFragment>> getPresenterFields() {
        List<PresenterField<? super RequestErrorDetailInfoFragment>> presenters = new ArrayList<>(1);
        
        {
            presenters.add(new RequestErrorDetailInfoFragment$$PresentersBinder.PresenterBinder());
        }
        
        return presenters;
    }

    public class PresenterBinder extends PresenterField<RequestErrorDetailInfoFragment> {
        public PresenterBinder() {
            // The null second argument passes no presenter id, so only the tag and the presenter
            // class identify this field.
            super("presenter", null, RequestErrorDetailInfoPresenter.class);
            
        }

        @Override
        public void bind(RequestErrorDetailInfoFragment target, MvpPresenter presenter) {
            // Writes the package-private field directly, which is why this class sits in the
            // fragment's package; the cast relies on the class given in the constructor.
            target.presenter = (RequestErrorDetailInfoPresenter) presenter;
        }
        
        @Override
        public MvpPresenter<?> providePresenter(RequestErrorDetailInfoFragment target) {
            // Defers to the fragment so the presenter is built with the request id taken from the
            // fragment's arguments.
            return target.providePresenter();
        }
    }
}
