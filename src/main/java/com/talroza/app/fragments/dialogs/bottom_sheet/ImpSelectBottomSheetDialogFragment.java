/*
 * Bottom sheet for choosing one SelectItem, built on SelectBottomSheetDialogFragment with a Moxy
 * presenter. instance packs the items and an optional title into the arguments Bundle. When Moxy
 * asks for the presenter, provideImpCatalogPresenter reads the items back and hands them to a new
 * ImpSelectPresenter. The presenter then calls showData, which puts the title above the items, and
 * catalogItemSelected, which passes the choice to a parent fragment implementing ImpSelectResult
 * and closes the sheet.
 */
package com.talroza.app.fragments.dialogs.bottom_sheet;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.talroza.app.entities.select.SelectItem;
import com.talroza.app.mvp.presenters.catalog.ImpSelectPresenter;
import com.talroza.app.mvp.presenters.catalog.SelectPresenter;
import com.talroza.app.mvp.views.select.ImpSelectView;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class ImpSelectBottomSheetDialogFragment extends SelectBottomSheetDialogFragment implements ImpSelectView {

    /**
     * Callback that a parent fragment implements to receive the chosen item.
     */
    public interface ImpSelectResult {
        void selectItemSelected(SelectItem item);
    }

    @InjectPresenter
    public ImpSelectPresenter presenter;
    private ImpSelectResult impSelectResult;

    public static ImpSelectBottomSheetDialogFragment instance(List<SelectItem> items, String title) {
        ImpSelectBottomSheetDialogFragment fragment = new ImpSelectBottomSheetDialogFragment();
        fragment.setArguments(createArguments(items, title));
        return fragment;
    }

    /**
     * Protected so that subclasses can build the same argument keys; a null title is stored as is
     * and skipped later in showData.
     */
    protected static Bundle createArguments(List<SelectItem> items, String title) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selectItem", catalogItemToParcelable(items));
        bundle.putString("selectItemsTitle", title);
        return bundle;
    }

    @ProvidePresenter
    public ImpSelectPresenter provideImpCatalogPresenter() {
        ImpSelectPresenter impSelectPresenter = new ImpSelectPresenter();
        // The items come from the arguments Bundle, so the arguments must be set before Moxy
        // requests the presenter.
        impSelectPresenter.setItems(parcelableToCatalogItem());
        return impSelectPresenter;
    }

    private List<SelectItem> parcelableToCatalogItem() {
        ArrayList<Parcelable> parcelables = getArguments().getParcelableArrayList("selectItem");
        ArrayList<SelectItem> items = new ArrayList<>();
        // A missing list gives an empty item list, not null.
        if (parcelables != null) {
            for (Parcelable parcelable : parcelables) {
                items.add((SelectItem) parcelable);
            }
        }
        return items;
    }

    private static ArrayList<Parcelable> catalogItemToParcelable(List<SelectItem> items) {
        ArrayList<Parcelable> parcelable = new ArrayList<>();
        if (items != null) {
            for (SelectItem item : items) {
                // Each SelectItem must also be a Parcelable, or this cast throws
                // ClassCastException.
                parcelable.add((Parcelable) item);
            }
        }
        return parcelable;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the parent fragment is checked; if it doesn't implement ImpSelectResult, the field
        // stays null and selections are ignored.
        if (getParentFragment() instanceof ImpSelectResult) {
            this.impSelectResult = (ImpSelectResult) getParentFragment();
        }
    }

    @Override
    protected SelectPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showData(List<SelectItem> catalogItems) {
        List<Object> selectItems = new ArrayList<>();
        String selectItemsTitle = getArguments().getString("selectItemsTitle");
        // With a title, the adapter gets a String first: a title plus two items gives three
        // entries, the String and then two SelectItems.
        if (selectItemsTitle != null) {
            selectItems.add(selectItemsTitle);
        }
        selectItems.addAll(catalogItems);
        adapter.setItems(selectItems);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        impSelectResult = null;
    }

    @Override
    public void catalogItemSelected(SelectItem item) {
        // Without a listener, the sheet stays open.
        if (impSelectResult != null) {
            impSelectResult.selectItemSelected(item);
            dismiss();
        }
    }
}
