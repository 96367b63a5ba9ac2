/*
 * Abstract list bottom sheet that shows SelectItems through a SelectAdapter and sends each click
 * to the presenter that the subclass returns from getPresenter.
 */
package com.talroza.app.fragments.dialogs.bottom_sheet;

import android.os.Bundle;
import android.view.View;

import com.talroza.app.adapters.SelectAdapter;
import com.talroza.app.entities.select.SelectItem;
import com.talroza.app.mvp.presenters.catalog.SelectPresenter;
import com.talroza.app.mvp.views.select.SelectView;
import com.talroza.app.view_holder.select.SelectViewHolder;

public abstract class SelectBottomSheetDialogFragment extends AppListBottomSheetDialogFragment<SelectItem> implements SelectView, SelectViewHolder.SelectItemListener {

    protected SelectAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new SelectAdapter();
        adapter.setListener(this);
        // This runs after the base class has found the list, so setAdapter reaches it and replaces
        // the base's null adapter.
        setAdapter(adapter);
    }

    @Override
    public void onSelectItemClick(SelectItem item) {
        getPresenter().onItemSelected(item);
    }

    protected abstract SelectPresenter getPresenter();
}
