/*
 * Connects ReviewPhotosFragment to Moxy through a single presenter slot. The PresenterField is
 * tagged "presenter" with a null presenter id. It asks the fragment's providePresenter() for a
 * ReviewPhotosPresenter and stores the bound instance in the fragment's package-visible presenter
 * field.
 */
package com.talroza.app_v2.ui.fragments.product_reviews;

import com.talroza.app_v2.mvp.presenters.product_reviews.ReviewPhotosPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class ReviewPhotosFragment$$PresentersBinder extends moxy.PresenterBinder<ReviewPhotosFragment> {

    public class PresenterBinder extends PresenterField<ReviewPhotosFragment> {
        public PresenterBinder() {
            super("presenter", null, ReviewPhotosPresenter.class);
        }

        @Override
        public void bind(ReviewPhotosFragment target, MvpPresenter presenter) {
            // The cast holds because this field declares ReviewPhotosPresenter.class as its
            // presenter type.
            target.presenter = (ReviewPhotosPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ReviewPhotosFragment delegated) {
            return delegated.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super ReviewPhotosFragment>> getPresenterFields() {
        ArrayList<PresenterField<? super ReviewPhotosFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinder());
        return list;
    }
}
