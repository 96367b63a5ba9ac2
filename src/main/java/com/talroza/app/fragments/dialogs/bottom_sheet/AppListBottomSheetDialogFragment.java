/*
 * Base bottom sheet that inflates a layout, finds its loading view, content view and RecyclerView,
 * and wires the list with a layout manager and adapter taken from overridable hooks. Subclasses
 * change getResLayout, getLayoutManager and getAdapter, or swap in an adapter later through
 * setAdapter once the view exists. The two visibility methods switch the loading and content views
 * between VISIBLE and GONE.
 */
package com.talroza.app.fragments.dialogs.bottom_sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.app.AppView;

import java.util.List;

public class AppListBottomSheetDialogFragment<T> extends MvpBottomSheetDialogFragment implements AppView<List<T>> {
    private RecyclerView list;
    private View loading;
    private View content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain views with the ids loading, content and list, because
        // onViewCreated looks up all three.
        return inflater.inflate(getResLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loading = view.findViewById(R.id.loading);
        content = view.findViewById(R.id.content);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(getLayoutManager());
        // getAdapter returns null here, so the list has no adapter until a subclass overrides it
        // or calls setAdapter.
        list.setAdapter(getAdapter());
    }


    @Override
    public void showData(List<T> cities) {

    }


    @Override
    public void showError(String message) {

    }

    @Override
    public void setWaitingVisibility(boolean visibility) {

    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        content.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        loading.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }


    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    protected RecyclerView.Adapter getAdapter() {
        return null;
    }

    protected void setAdapter(RecyclerView.Adapter adapter) {
        // The null check makes a call made before onViewCreated do nothing instead of failing.
        if (list != null) list.setAdapter(adapter);
    }

    protected int getResLayout() {
        return R.layout.bottom_sheet_fragment;
    }

    protected RecyclerView getList() {
        return list;
    }
}
