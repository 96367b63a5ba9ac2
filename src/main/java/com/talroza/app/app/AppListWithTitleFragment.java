/*
 * Same list setup as AppListFragment, but built on AppWithTitleFragment, so the toolbar title view
 * is installed before the list views are bound. The layout manager is a fixed vertical linear one
 * that setListLayoutManager can replace. The deprecated getAdapter is applied only when it is
 * non-null. showData is an empty deprecated implementation, so subclasses fill the list through
 * setAdapter.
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

public abstract class AppListWithTitleFragment<T> extends AppWithTitleFragment implements AppView<List<T>> {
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
        // super installs the title custom view before the list views are looked up.
        super.onViewCreated(view, savedInstanceState);
        loading = view.findViewById(R.id.loading);
        content = view.findViewById(R.id.content);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = getAdapter();
        // A null adapter is skipped, so the list stays empty until setAdapter supplies one.
        if (adapter != null) {
            list.setAdapter(adapter);
        }
    }

    @Override
    public void setVisibilityContent(boolean visible) {
        content.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibilityLoading(boolean loading) {
        this.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    protected void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        if (list != null) {
            list.setAdapter(adapter);
        }
    }

    protected RecyclerView getList() {
        return list;
    }

    protected void setListLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Requires onViewCreated to have run, since list is assigned there.
        list.setLayoutManager(layoutManager);
    }

    @Nullable
    @Deprecated
    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getAdapter() {
        return null;
    }

    protected @LayoutRes int getResLayout() {
        return R.layout.fragment_list;
    }

    @Deprecated
    @Override
    public void showData(List<T> data) {

    }
}
