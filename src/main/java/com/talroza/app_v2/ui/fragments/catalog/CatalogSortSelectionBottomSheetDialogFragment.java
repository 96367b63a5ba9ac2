/*
 * Shows a bottom sheet listing sort methods with the current one passed in. show() stores the
 * current SortMethod's name in the arguments. onViewCreated builds the generator and adapter and
 * fills the list from that method. A tap maps the row id back to a SortMethod, tells the parent
 * fragment, closes the sheet and logs one of two analytics events. The parent must implement
 * CatalogSortSelectionListener.
 */
package com.talroza.app_v2.ui.fragments.catalog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.analytics.screens.StoreScreenAnalytics;
import com.talroza.app.fragments.dialogs.bottom_sheet.AppListBottomSheetDialogFragment;
import com.talroza.app_v2.ui.data.constants.SortMethod;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.list.adapters.catalog.SortMethodsAdapter;
import com.talroza.app_v2.ui.list.generator.catalog.SortMethodsListItemsGenerator;
import com.talroza.app_v2.ui.view_holders.catalog.FilterSelectViewHolder;

import java.util.List;

import com.talroza.app.helpers.ResourcesHelper;

public class CatalogSortSelectionBottomSheetDialogFragment extends AppListBottomSheetDialogFragment<ListItem>
        implements FilterSelectViewHolder.FilterSelectViewHolderListener
{

    private SortMethodsListItemsGenerator generator;
    private SortMethodsAdapter adapter;
    private CatalogSortSelectionListener listener;

    @Override
    protected int getResLayout() {
        return R.layout.fragment_sort_method_select;
    }

    /**
     * sortMethod must not be null because its name is stored; the dialog is tagged with this
     * class's name.
     */
    public static void show(FragmentManager fragmentManager, SortMethod sortMethod) {

        DialogFragment dialogFragment = new CatalogSortSelectionBottomSheetDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putString(Keys.SORT_METHOD, sortMethod.name());

        dialogFragment.setArguments(arguments);
        dialogFragment.show(fragmentManager, dialogFragment.getClass().getName());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unchecked: a parent that does not implement the listener throws
        // ClassCastException, and no parent leaves the listener null.
        listener = (CatalogSortSelectionListener) getParentFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The generator and adapter must exist before the adapter is attached and the items are
        // built.
        initGenerator();
        initAdapter();
        setAdapter(getAdapter());
        setListDecoration();
        showSortMethods();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void showData(List<ListItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void onFilterSelect(ListItem listItem) {
        // The row id must be the exact name of a SortMethod constant, or valueOf throws
        // IllegalArgumentException.
        SortMethod sortMethod = SortMethod.valueOf(listItem.getId());
        listener.onSortSelected(sortMethod);
        dismiss();
        // NEW logs the new-items event; any other method logs the popular event.
        if (sortMethod == SortMethod.NEW) {
            StoreScreenAnalytics.onNewClick();
        }
        else {
            StoreScreenAnalytics.onPopularClick();
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    private SortMethod getSortMethodFromArguments() {

        Bundle arguments = getArguments();

        if (arguments == null) {
            // Null here reaches the generator as "no current method".
            return null;
        }

        String sortMethod = arguments.getString(Keys.SORT_METHOD);

        // A missing SORT_METHOD entry gives null, and valueOf then throws NullPointerException.
        return SortMethod.valueOf(sortMethod);

    }

    private void showSortMethods() {
        SortMethod currentSortMethod = getSortMethodFromArguments();
        List<ListItem> items = generator.createSortMethodListItems(currentSortMethod);
        showData(items);
    }

    private void initAdapter() {
        adapter = new SortMethodsAdapter(getLayoutInflater());
        adapter.setFilterSelectListener(this);
    }

    private void initGenerator() {
        generator = new SortMethodsListItemsGenerator();
    }

    /**
     * Draws a divider drawable between rows in the vertical list.
     */
    private void setListDecoration() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                getContext(),
                DividerItemDecoration.VERTICAL
        );
        itemDecoration.setDrawable(ResourcesHelper.getDrawable(R.drawable.divider_decoration));
        getList().addItemDecoration(itemDecoration);
    }

    private final class Keys {
        public static final String SORT_METHOD = "SORT_METHOD";
    }

    /**
     * Implemented by the parent fragment, which receives the chosen method before the sheet is
     * dismissed.
     */
    public interface CatalogSortSelectionListener {
        void onSortSelected(SortMethod sortMethod);
    }

}
