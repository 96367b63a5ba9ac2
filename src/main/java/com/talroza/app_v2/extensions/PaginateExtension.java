/*
 * Lets an implementer hook a RecyclerView up to the Paginate library by supplying its loading
 * state, list and loading row. bindPaginate forwards the library's callbacks to the implementer's
 * own methods.
 */
package com.talroza.app_v2.extensions;

import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;

public interface PaginateExtension {

    /**
     * How many items from the end of the list the library waits for before it triggers loading the
     * next page.
     */
    int NEXT_PAGE_THRESHOLD = 2;

    void onLoadMore();

    boolean isLoading();

    boolean hasLoadedAllItems();

    LoadingListItemCreator getLoadingListItemCreator();

    RecyclerView getPaginateList();

    /**
     * Call only once getPaginateList returns the list to watch, since the list and the loading row
     * creator are read when the Paginate is built.
     */
    default Paginate bindPaginate(){
        return Paginate.with(getPaginateList(), new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                PaginateExtension.this.onLoadMore();
            }

            @Override
            public boolean isLoading() {
                return PaginateExtension.this.isLoading();
            }

            @Override
            public boolean hasLoadedAllItems() {
                return PaginateExtension.this.hasLoadedAllItems();
            }
        })
                .setLoadingTriggerThreshold(NEXT_PAGE_THRESHOLD)
                .setLoadingListItemCreator(getLoadingListItemCreator())
                .build();
    }
}
