/*
 * Bottom sheet that lists pickup point types as toggles for a filter. instance stores the types in
 * the arguments; onViewCreated reads them into items, and showData gives the adapter a title
 * string followed by those types. Each tap flips the selected flag of the matching types and
 * redraws the list. When the sheet is dismissed, the whole list with its current flags goes to the
 * parent fragment's OnFilterResult.
 */
package com.talroza.app.fragments.dialogs.bottom_sheet;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talroza.app.R;
import com.talroza.app.adapters.delivery.FilterAdapter;
import com.talroza.app.entities.order.PickupPointType;
import com.talroza.app.view_holder.delivery.PickPointTypeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PickPointsFilterBottomSheet extends BottomSheetDialogFragment implements PickPointTypeViewHolder.OnActions {
    public static final String TYPES = "types";

    public interface OnFilterResult {
        void filterResult(final ArrayList<PickupPointType> types);
    }

    private FilterAdapter adapter;
    private OnFilterResult onFilterResult;
    private ArrayList<PickupPointType> items;

    public static PickPointsFilterBottomSheet instance(ArrayList<PickupPointType> types) {
        PickPointsFilterBottomSheet pickPointsFilterBottomSheet = new PickPointsFilterBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(TYPES, types);
        pickPointsFilterBottomSheet.setArguments(bundle);
        return pickPointsFilterBottomSheet;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement OnFilterResult; the cast runs on every attach.
        this.onFilterResult = (OnFilterResult) getParentFragment();
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new FilterAdapter(this);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        // onSelectedType edits the selected flags of the objects held in items, and onDismiss
        // reports this same list.
        items = getArguments().getParcelableArrayList(TYPES);
        showData();
    }

    public void showData() {
        // A new list is built on each call.
        adapter.setItems(generationFields());
    }

    private List<Object> generationFields() {
        List<Object> list = new ArrayList<>();
        // The title string comes first, so the adapter gets one extra leading entry: three types
        // give four entries.
        list.add(getString(R.string.action_filter_title));
        list.addAll(items);
        return list;
    }

    @Override
    public void onSelectedType(PickupPointType type) {
        for (PickupPointType pickType : items) {
            // Matching is by name, not identity, so every type with that name toggles together;
            // two entries with the same name both flip.
            if (pickType.getName().equals(type.getName())) {
                pickType.setSelected(!pickType.isSelected());
            }
        }
        showData();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The result is delivered on any dismissal, so the parent also gets the list when the user
        // swipes the sheet away.
        if (this.onFilterResult != null) {
            this.onFilterResult.filterResult(items);
        }

    }
}
