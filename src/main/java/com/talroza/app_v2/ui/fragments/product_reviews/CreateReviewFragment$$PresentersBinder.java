/*
 * Connects CreateReviewFragment's presenter field to Moxy. getPresenterFields returns one inner
 * PresenterBinder, keyed by the tag "presenter" and the class CreateReviewPresenter.
 * providePresenter calls the fragment's providerPresenter factory, and bind stores the resulting
 * instance in the fragment's package-private field.
 */
package com.talroza.app_v2.ui.fragments.product_reviews;

import com.talroza.app_v2.mvp.presenters.product_reviews.CreateReviewPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class CreateReviewFragment$$PresentersBinder extends moxy.PresenterBinder<CreateReviewFragment> {

    @Override
    public List<PresenterField<? super CreateReviewFragment>> getPresenterFields() {
        List<PresenterField<? super CreateReviewFragment>> presenters = new ArrayList<>(1);
        
        {
            presenters.add(new CreateReviewFragment$$PresentersBinder.PresenterBinder());
        }
        
        return presenters;
    }

    public class PresenterBinder extends PresenterField<CreateReviewFragment> {
        public PresenterBinder() {
            // The null presenter id means only the tag and the class distinguish this field.
            super("presenter", null, CreateReviewPresenter.class);
            
        }

        @Override
        public void bind(CreateReviewFragment target, MvpPresenter presenter) {
            target.presenter = (CreateReviewPresenter) presenter;
        }
        
        @Override
        public MvpPresenter<?> providePresenter(CreateReviewFragment target) {
            // The target method is spelled providerPresenter, and this call must match that
            // spelling.
            return target.providerPresenter();
        }
    }
}
