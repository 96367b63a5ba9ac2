/*
 * Connects ReviewsFragment to Moxy through one presenter slot. The PresenterField is tagged
 * "presenter" with a null presenter id. It gets a ReviewsPresenter from the fragment's
 * providePresenter() and writes the bound instance into the fragment's package-visible presenter
 * field.
 */
package com.talroza.app_v2.ui.fragments.product_reviews;

import com.talroza.app_v2.mvp.presenters.product_reviews.ReviewsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class ReviewsFragment$$PresentersBinder extends moxy.PresenterBinder<ReviewsFragment> {

    public class PresenterBinder extends PresenterField<ReviewsFragment> {
        public PresenterBinder() {
            super("presenter", null, ReviewsPresenter.class);
        }

        @Override
        public void bind(ReviewsFragment target, MvpPresenter presenter) {
            target.presenter = (ReviewsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ReviewsFragment delegated) {
            return delegated.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super ReviewsFragment>> getPresenterFields() {
        ArrayList<PresenterField<? super ReviewsFragment>> list = new ArrayList<>(1);
        // A fresh list holding a new field object is built on each call, with one entry for the
        // fragment's single @InjectPresenter field.
        list.add(new ReviewsFragment$$PresentersBinder.PresenterBinder());
        return list;
    }
}
