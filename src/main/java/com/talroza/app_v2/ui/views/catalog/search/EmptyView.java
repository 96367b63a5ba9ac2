/*
 * Manages the search screen's empty state: a create-item button, a loading view and a horizontal
 * carousel of recommended items. Carousel item clicks reach this class through
 * ProductViewHolder.BaseItemViewHolderListener and are forwarded as recommended-item clicks. The
 * adapter and layout manager are set once in the constructor; clicks are reported only after
 * setListeners gets a non-null listener.
 */
package com.talroza.app_v2.ui.views.catalog.search;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.ui.list.adapters.catalog.search.RecommendsCarouselAdapter;
import com.talroza.app_v2.ui.view_holders.catalog.ProductViewHolder;

import java.util.List;

public class EmptyView implements ProductViewHolder.BaseItemViewHolderListener {

    private View rootView;

    private RecyclerView list;
    private View createItemButton;
    private View loadingView;

    private EmptyViewListener listener;
    private RecommendsCarouselAdapter adapter;

    public interface EmptyViewListener {
        void onCreateItemButtonClicked();
        void onRecommendedItemClicked(ShortItem shortItem);
    }

    public EmptyView(View rootView, LayoutInflater layoutInflater) {
        this.rootView = rootView;

        this.createItemButton = rootView.findViewById(R.id.create_item_button);
        this.list = (RecyclerView) rootView.findViewById(R.id.list);
        this.loadingView = rootView.findViewById(R.id.loading_view);

        // The adapter must exist before setListeners or setRecommendItems run, since both of them
        // use it.
        initAdapter(layoutInflater);
        initLayoutManager();
    }

    @Override
    public void onCatalogItemClick(ShortItem shortItem) {
        if (listener == null) {
            return;
        }

        listener.onRecommendedItemClicked(shortItem);
    }

    public void setVisibility(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setListeners(final EmptyViewListener listener) {
        this.listener = listener;

        // Storing null first makes onCatalogItemClick drop item clicks. Nothing is rewired in that
        // case.
        if (listener == null) {
            return;
        }

        createItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCreateItemButtonClicked();
            }
        });

        // The adapter reports item clicks to this class, which forwards them through
        // onCatalogItemClick.
        adapter.setListener(this);
    }

    public void setRecommendItems(List<ShortItem> recommendItems) {
        // Null or empty items keep the loading view showing. For example, an empty list shows the
        // loader over an empty carousel, while three items hide it.
        setLoadingViewVisibility(recommendItems == null || recommendItems.isEmpty());
        adapter.setItems(recommendItems);
    }

    private void initAdapter(LayoutInflater layoutInflater) {
        adapter = new RecommendsCarouselAdapter(layoutInflater);
        list.setAdapter(adapter);
    }

    private void initLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                rootView.getContext(),
                RecyclerView.HORIZONTAL,
                false
        );
        list.setLayoutManager(layoutManager);
    }

    private void setLoadingViewVisibility(boolean visible) {
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
