/*
 * Moxy binder that tells the Moxy library how to fill ImpSelectBottomSheetDialogFragment's
 * presenter field. It declares a single field named presenter of class ImpSelectPresenter, gets
 * the instance from the fragment's provideImpCatalogPresenter method and assigns it back to the
 * public field.
 */
package com.talroza.app.fragments.dialogs.bottom_sheet;

import com.talroza.app.mvp.presenters.catalog.ImpSelectPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class ImpSelectBottomSheetDialogFragment$$PresentersBinder extends moxy.PresenterBinder<ImpSelectBottomSheetDialogFragment> {

    public class PresenterBinder extends PresenterField<ImpSelectBottomSheetDialogFragment> {
        public PresenterBinder() {
            super("presenter", null, ImpSelectPresenter.class);
        }

        @Override
        public void bind(ImpSelectBottomSheetDialogFragment target, MvpPresenter presenter) {
            // The cast relies on providePresenter having returned an ImpSelectPresenter.
            target.presenter = (ImpSelectPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ImpSelectBottomSheetDialogFragment target) {
            return target.provideImpCatalogPresenter();
        }
    }

    @Override
    public List<PresenterField<? super ImpSelectBottomSheetDialogFragment>> getPresenterFields() {
        List<PresenterField<? super ImpSelectBottomSheetDialogFragment>> presenters = new ArrayList<PresenterField<? super ImpSelectBottomSheetDialogFragment>>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }
}
