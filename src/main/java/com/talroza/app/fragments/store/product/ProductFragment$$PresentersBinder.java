/*
 * Tells the Moxy library how to create and inject the single presenter of ProductFragment.
 * getPresenterFields returns one field descriptor. Its providePresenter asks the fragment to build
 * the presenter, and its bind writes that presenter into the fragment's field.
 */
package com.talroza.app.fragments.store.product;

import com.talroza.app.mvp.presenters.store.ProductPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class ProductFragment$$PresentersBinder extends moxy.PresenterBinder<ProductFragment> {

    /**
     * Binds the injected presenter field of {@link ProductFragment}.
     */
    public class PresenterBinder extends PresenterField<ProductFragment> {
        public PresenterBinder() {
            super("presenter", null, ProductPresenter.class);
        }

        @Override
        public void bind(ProductFragment target, MvpPresenter presenter) {
            // Assigns straight into the package-visible field, so ProductFragment.presenter must
            // not become private or the binder stops compiling.
            target.presenter = (ProductPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProductFragment target) {
            return target.provideProductPresenter();
        }
    }

    @Override
    public List<PresenterField<? super ProductFragment>> getPresenterFields() {
        // The list is sized for exactly one entry because the fragment has one injected presenter.
        List<PresenterField<? super ProductFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinder());
        return fields;
    }
}
