/*
 * Reports to analytics which catalog products are on screen once the list next finishes layout.
 * The two public entry points differ only in the event they send: a catalog open with its filter,
 * or a search display with its query. Both wait for one global layout pass, read the first and
 * last visible adapter positions from the grid manager, collect the bound view holders in that
 * range, and turn catalog item holders into short items for the event. Nothing is sent when no
 * position is visible.
 */
package com.talroza.app_v2.extensions.catalog;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.analytics.screens.StoreScreenAnalytics;
import com.talroza.app.analytics.screens.StoreSearchScreenAnalytics;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.catalog.CatalogFilter;
import com.talroza.app_v2.ui.view_holders.catalog.CatalogItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CatalogDisplayDetectionAnalytics {

    /**
     * Keeps the shared detection path the same while each entry point chooses which event to send.
     */
    private interface ProductDisplayDetectionListener{
        void onReceiveDisplayedProducts(List<ShortItem> items);
    }

    public void detectCatalogDisplay(final RecyclerView recyclerView, final GridLayoutManager layoutManager, final CatalogFilter catalogFilter){
        detectDisplayedProducts(recyclerView, layoutManager, new ProductDisplayDetectionListener() {
            @Override
            public void onReceiveDisplayedProducts(List<ShortItem> items) {
                StoreScreenAnalytics.sendOpenCatalogEvent(items, catalogFilter);
            }
        });
    }

    public void detectCatalogSearchDisplay(final RecyclerView recyclerView, final GridLayoutManager layoutManager, final String searchQuery){
        detectDisplayedProducts(recyclerView, layoutManager, new ProductDisplayDetectionListener() {
            @Override
            public void onReceiveDisplayedProducts(List<ShortItem> items) {
                StoreSearchScreenAnalytics.sendCatalogSearchDisplayEvent(searchQuery, items);
            }
        });
    }

    /**
     * Call just before the data is rendered; only the first layout after the call is reported.
     */
    private void detectDisplayedProducts(final RecyclerView recyclerView, final GridLayoutManager layoutManager, final ProductDisplayDetectionListener listener){
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so that later layouts, such as those while scrolling, do not send
                // the event again.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onDataRendered(recyclerView, layoutManager, listener);
            }
        });
    }

    private void onDataRendered(final RecyclerView recyclerView, final GridLayoutManager layoutManager, final ProductDisplayDetectionListener listener){
        int[] positions = getFirstAndLastVisibleItemPositions(layoutManager);

        // Null means one of the positions was NO_POSITION, as with an empty list, so no event is
        // sent.
        if(positions != null){
            listener.onReceiveDisplayedProducts(getShortItems(getViewHoldersBetweenPositions(recyclerView, positions[0], positions[1])));
        }
    }

    private int[] getFirstAndLastVisibleItemPositions(GridLayoutManager layoutManager){
        Integer first = findFirstVisibleItemPosition(layoutManager);
        Integer last = findLastVisibleItemPosition(layoutManager);

        if(first != null && last != null){
            int[] result = new int[2];
            // Ordering the pair with min and max keeps the range ascending whatever the manager
            // returns, so a first of 7 and a last of 2 still yields 2 to 7.
            result[0] = Math.min(first, last);
            result[1] = Math.max(first, last);

            return result;
        }

        return null;
    }

    private Integer findFirstVisibleItemPosition(GridLayoutManager layoutManager){
        int position = layoutManager.findFirstVisibleItemPosition();
        if(position == RecyclerView.NO_POSITION)
            return null;

        return position;
    }

    private Integer findLastVisibleItemPosition(GridLayoutManager layoutManager){
        int position = layoutManager.findLastVisibleItemPosition();
        if(position == RecyclerView.NO_POSITION)
            return null;

        return position;
    }

    private List<RecyclerView.ViewHolder> getViewHoldersBetweenPositions(RecyclerView recyclerView, int startAt, int endAt){
        List<RecyclerView.ViewHolder> viewHolders = new ArrayList<>();
        // Both ends are inclusive, so positions 0 to 5 check six holders; a position with no bound
        // holder is skipped.
        for(int i = startAt ; i <= endAt ; i++){
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if(viewHolder != null)
                viewHolders.add(viewHolder);
        }

        return viewHolders;
    }

    private List<ShortItem> getShortItems(List<RecyclerView.ViewHolder> viewHolders){
        List<ShortItem> shortItems = new ArrayList<>();

        for(RecyclerView.ViewHolder viewHolder : viewHolders){
            // Holders of other types are skipped, as are catalog holders that give no short item.
            if(viewHolder instanceof CatalogItemViewHolder){
                ShortItem shortItem = ((CatalogItemViewHolder)viewHolder).getShortItemForSendingEventToAnalytics();
                if(shortItem != null)
                    shortItems.add(shortItem);
            }
        }

        return shortItems;
    }
}
