/*
 * Tells the Moxy library how to fill the fragment's presenter field. Its single field descriptor
 * asks the fragment to build a presenter through providePresenter, and then assigns the presenter
 * it gets back to the fragment's presenter field.
 */
package com.talroza.app_v2.ui.fragments.product_reviews.rate_products;

import androidx.annotation.NonNull;

import com.talroza.app_v2.mvp.presenters.product_reviews.rate_products.RateProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class RateProductsFragment$$PresentersBinder extends moxy.PresenterBinder<RateProductsFragment> {

    @NonNull
    @Override
    public List<PresenterField<? super RateProductsFragment>> getPresenterFields() {
        List<PresenterField<? super RateProductsFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinder());
        return list;
    }

    public class PresenterBinder extends PresenterField<RateProductsFragment> {
        public PresenterBinder() {
            super("presenter", null, RateProductsPresenter.class);
        }

        @Override
        public void bind(@NonNull RateProductsFragment target, @NonNull MvpPresenter presenter) {
            // The cast holds because the presenter passed in comes from providePresenter below,
            // which returns a RateProductsPresenter.
            target.presenter = (RateProductsPresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull RateProductsFragment target) {
            return target.providePresenter();
        }
    }
}
