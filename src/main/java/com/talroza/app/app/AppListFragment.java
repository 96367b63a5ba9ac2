/*
 * Base for screens that show a list in a RecyclerView. The layout from getResLayout must contain
 * views with the ids loading, content and list. onViewCreated looks these up after the base setup,
 * then applies getLayoutManager and getAdapter. The presenter's loading and content visibility
 * calls switch those views between visible and gone.
 */
package com.talroza.app.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;

import java.util.List;

public abstract class AppListFragment<T> extends AppFragment implements AppView<List<T>> {
    private View loading;
    private View content;
    private RecyclerView list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getResLayout(), container, false);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups bind the views that setVisibilityContent and setVisibilityLoading toggle,
        // so those calls need onViewCreated to have run.
        loading = view.findViewById(R.id.loading);
        content = view.findViewById(R.id.content);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(getLayoutManager());
        // The default getAdapter returns null, leaving the list without an adapter until
        // setAdapter is called.
        list.setAdapter(getAdapter());
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    }

    @Override
    public void showError(String errorTitle) {
        showMessageError(errorTitle);
    }

    @Override
    public void setVisibilityContent(boolean visible) {
        content.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityLoading(boolean loading) {
        this.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    protected void setAdapter(RecyclerView.Adapter adapter) {
        // A no-op before the view has been created.
        if (list != null) {
            list.setAdapter(adapter);
        }
    }

    protected RecyclerView getList() {
        return list;
    }

    protected RecyclerView.Adapter getAdapter() {
        return null;
    }

    protected @LayoutRes int getResLayout() {
        return R.layout.fragment_list;
    }
}
