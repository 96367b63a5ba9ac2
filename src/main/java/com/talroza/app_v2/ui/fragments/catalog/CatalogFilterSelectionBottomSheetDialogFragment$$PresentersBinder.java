/*
 * Tells Moxy how to fill the dialog's presenter field. getPresenterFields returns one
 * PresenterField, which creates the presenter through the fragment's providePresenter method and
 * assigns the result to the fragment's presenter field.
 */
package com.talroza.app_v2.ui.fragments.catalog;

import com.talroza.app_v2.mvp.presenters.catalog.FilterSelectionPresenter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class CatalogFilterSelectionBottomSheetDialogFragment$$PresentersBinder extends moxy.PresenterBinder<CatalogFilterSelectionBottomSheetDialogFragment> {

    @NotNull
    @Override
    public List<PresenterField<? super CatalogFilterSelectionBottomSheetDialogFragment>> getPresenterFields() {
        List<PresenterField<? super CatalogFilterSelectionBottomSheetDialogFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinder());
        return list;
    }

    public class PresenterBinder extends PresenterField<CatalogFilterSelectionBottomSheetDialogFragment> {
        public PresenterBinder() {
            // The arguments name the field, leave the second value null and give
            // FilterSelectionPresenter as the presenter class.
            super("presenter", null, FilterSelectionPresenter.class);
        }

        @Override
        public void bind(@NotNull CatalogFilterSelectionBottomSheetDialogFragment target, @NotNull MvpPresenter presenter) {
            // The cast relies on providePresenter returning a FilterSelectionPresenter; the field
            // is package-private so this class can set it.
            target.presenter = (FilterSelectionPresenter) presenter;
        }

        @Override @NotNull
        public MvpPresenter<?> providePresenter(@NotNull CatalogFilterSelectionBottomSheetDialogFragment target) {
            return target.providePresenter();
        }
    }

}
