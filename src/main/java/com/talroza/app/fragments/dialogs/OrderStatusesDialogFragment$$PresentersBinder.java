/*
 * Moxy binding for OrderStatusesDialogFragment. getPresenterFields returns a single descriptor
 * that creates the presenter through the fragment's providePresenter and writes it into the
 * fragment's presenter field.
 */
package com.talroza.app.fragments.dialogs;

import com.talroza.app.mvp.presenters.OrderListPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class OrderStatusesDialogFragment$$PresentersBinder extends moxy.PresenterBinder<OrderStatusesDialogFragment> {
    public class PresenterBinder extends PresenterField<OrderStatusesDialogFragment> {
        public PresenterBinder() {
            // Arguments are the field tag, a null presenter id and the presenter class.
            super("presenter", null, OrderListPresenter.class);
        }

        @Override
        public void bind(OrderStatusesDialogFragment target, MvpPresenter presenter) {
            // The fragment's field is package-private, so this class in the same package can
            // assign it directly.
            target.presenter = (OrderListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OrderStatusesDialogFragment target) {
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super OrderStatusesDialogFragment>> getPresenterFields() {
        List<PresenterField<? super OrderStatusesDialogFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }

}
