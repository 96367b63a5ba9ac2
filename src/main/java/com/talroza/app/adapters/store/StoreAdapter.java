/*
 * Pages store products from the server into a list that can also hold a loader row and one
 * rate-app card. The base adapter pages through getFirstPageObservable and getNextPageObservable,
 * which call ServerAPI.getItems with the filters set by the putRequestParams methods. Every
 * incoming page and every favorites update sets the favorite flag on ShortItem entries from one
 * set of ids. A single favorite change redraws only its row through a payload.
 */
package com.talroza.app.adapters.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.adapters.ServerDataUpdateAdapter;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.helpers.RateAppHelpers;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.view_holder.RateAppViewHolder;
import com.talroza.app.view_holder.loading.LoadingViewHolder;
import com.talroza.app.view_holder.store.StoreItemViewHolder;
import com.talroza.app.view_holder.store.main.StoreItemInCatalogViewHolder;
import com.talroza.app_v2.entities.cart.RateApp;
import com.talroza.app_v2.entities.favorite.FavoriteItem;
import com.talroza.app_v2.ui.data.constants.SortMethod;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import rx.Observable;

/**
 * Store items adapter
 */
public class StoreAdapter extends ServerDataUpdateAdapter<Object, RecyclerView.ViewHolder> {


    private final static int ITEM_TYPE_LOADER = 0;

    private final static int ITEM_TYPE_PRODUCT = 1;
    private final static int ITEM_TYPE_RATE_APP = 2;


    /**
     * A null value falls back to the popular sort in getSortType.
     */
    private String sortType = null;
    private String tagId = null;
    private String categoryId = null;

    private String gender = null;

    /**
     * Index of the rate-app card in mItems, or -1 when no card is in the list.
     */
    private int rateAppMessagePosition = -1;

    private RateAppViewHolder.RateAppListener listener;
    private StoreItemViewHolder.StoreItemListener storeItemListener;

    // Set with favorite items short ids
    private Set<String> favoriteItemIds = new TreeSet<>();

    /**
     * The fragment is cast to DataLoadingListener, RateAppListener and StoreItemListener, so it
     * must implement all three or construction throws ClassCastException.
     */
    public StoreAdapter(Fragment fragment) {
        super((DataLoadingListener) fragment, new ArrayList<>());
        sortType = SortMethod.POPULAR.getName();

        listener = (RateAppViewHolder.RateAppListener) fragment;
        storeItemListener = (StoreItemViewHolder.StoreItemListener) fragment;

    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM_TYPE_LOADER:
                return new LoadingViewHolder(layoutInflater, parent);
            case ITEM_TYPE_PRODUCT:
                return new StoreItemInCatalogViewHolder(layoutInflater, parent);
            case ITEM_TYPE_RATE_APP:
                View itemRateAppView = layoutInflater.inflate(R.layout.item_rate_app, parent, false);
                return new RateAppViewHolder(itemRateAppView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        switch (viewType) {
            case ITEM_TYPE_PRODUCT:
                ((StoreItemViewHolder) holder).bind((ShortItem) mItems.get(position),storeItemListener);
                break;
            case ITEM_TYPE_RATE_APP:
                // If the helper no longer allows the card, it is removed instead of bound. The
                // removal is posted because RecyclerView does not allow adapter changes during a
                // bind.
                if (RateAppHelpers.showRateAppCardView()) {
                    ((RateAppViewHolder)holder).onBind(listener);
                } else {
                    holder.itemView.post(this::dismissRateAppMessage);
                }
                break;
        }
        // Every full bind, whatever the row type, reports its position to the base adapter's
        // loadNextPage.
        loadNextPage(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise the first payload is the ShortItem
        // sent by updateProductFavoriteStatus, and only its favorite state is redrawn, without
        // calling loadNextPage.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ((StoreItemViewHolder) holder).updateFavoriteStatus((ShortItem) payloads.get(0));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This is checked first because getItem would throw on the index just past the last entry.
        if (mShowLoader && position == mItems.size()) {
            return ITEM_TYPE_LOADER;
        }

        Object item = getItem(position);

        if (item instanceof RateApp) {
            return ITEM_TYPE_RATE_APP;
        }

        return ITEM_TYPE_PRODUCT;
    }

    @Override
    protected void addItems(List<?> items) {
        // Flags are set before the entries reach the list, so their first bind already shows them.
        placeFavoriteStatusForShortItems(items);
        // A first page arrives after the list was cleared, which also drops the rate card.
        if (mItems.isEmpty()) {
            rateAppMessagePosition = -1;
        }
        super.addItems(items);
    }

    public void addRateAppMessage() {
        // The card is added only when the helper allows it, no card is present yet, and at least
        // two pages are loaded.
        if (RateAppHelpers.showRateAppCardView() &&
                rateAppMessagePosition < 0 &&
                mItems.size() >= ITEMS_ON_PAGE * 2) {

            // Places the card half a page before the end, moved up to an even index. With a page
            // size of 20 and 41 entries, 41 - 10 = 31, which becomes 32.
            rateAppMessagePosition = mItems.size() - (int) (ITEMS_ON_PAGE * 0.5);

            if (rateAppMessagePosition % 2 == 1) {
                rateAppMessagePosition++;
            }

            mItems.add(rateAppMessagePosition, new RateApp());
            notifyItemInserted(rateAppMessagePosition);
        }
    }

    public void dismissRateAppMessage() {
        // The bounds check stops a stale index from removing past the end. The default rate
        // message is reset in every case.
        if (rateAppMessagePosition > -1
                && mItems != null
                && mItems.size() > rateAppMessagePosition) {
            mItems.remove(rateAppMessagePosition);
            notifyItemRemoved(rateAppMessagePosition);
            rateAppMessagePosition = -1;
        }
        RateAppViewHolder.setDefaultRateMessage();
    }

    @Override protected Observable<List<?>> getFirstPageObservable() {
        return getPageObservable(null);
    }

    @Override protected Observable<List<?>> getNextPageObservable() {
        // The offset is the count of products loaded: the rate card is not one.
        long products = 0;
        // For example, 40 products plus the rate card make 41 entries and an offset of 40.
        for (Object item : mItems) if (!(item instanceof RateApp)) products++;
        return getPageObservable(products);
    }

    private Observable<List<?>> getPageObservable(Long offset) {

        // The identity map only re-types the emitted lists as List<?>.
        return ServerAPI.getItems(offset, ITEMS_ON_PAGE,
                        categoryId, tagId, null, gender, getSortType())
                .map(items -> items);
    }

    public void putRequestParamsSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * The values are read when a page is requested, so they apply from the next request.
     */
    public void putRequestParams(String categoryId, String tagId, String gender, String sortType) {
        this.categoryId = categoryId;
        this.tagId = tagId;
        this.gender = gender;
        this.sortType = sortType;
    }

    public Object getItem(int position) {
        return mItems != null ? mItems.get(position) : null;
    }

    private String getSortType() {
        return sortType == null ? SortMethod.POPULAR.getName() : sortType;
    }

    public void clear() {
        mItems.clear();
        rateAppMessagePosition = -1;
        notifyDataSetChanged();
    }

    public boolean isShowNowRateApp() {
        return rateAppMessagePosition > -1;
    }

    /**
     * Method gets list with user's favorite items. Place this data for items.
     */
    public void setFavoriteItems(List<FavoriteItem> favoriteItems) {
        // Ids are rebuilt from scratch as design id and product type joined by an underscore, the
        // form compared with ShortItem.getId(). Null entries are logged and skipped, then every
        // loaded product is flagged again and redrawn.
        favoriteItemIds.clear();

        for (FavoriteItem item : favoriteItems) {
            if (item == null) {
                CrashlyticsLogger.logException(new NullPointerException("ShortItem is null"));
                continue;
            }
            String itemId = String.format("%s_%s", item.getDesignId(), item.getProductType());
            favoriteItemIds.add(itemId);
        }
        placeFavoriteStatusForShortItems(mItems);
        notifyDataSetChanged();
    }

    /**
     * Method set item as favorite.
     */
    public void setProductAsFavorite(ShortItem item) {
        String itemId = item.getId();
        favoriteItemIds.add(itemId);
        updateProductFavoriteStatus(itemId, true);
    }

    /**
     * Method set item as non favorite.
     */
    public void setProductAsNonFavorite(ShortItem item) {
        String itemId = item.getId();
        favoriteItemIds.remove(itemId);
        updateProductFavoriteStatus(itemId, false);
    }

    /**
     * Find short item by id and change favorite data.
     */
    private void updateProductFavoriteStatus(String itemId, boolean isFavorite) {
        // Nothing happens if the id is null or no loaded ShortItem has it.
        Integer itemPosition = findShortItemById(itemId);

        if (itemPosition == null) return;

        Object item = getItems().get(itemPosition);
        if (!(item instanceof ShortItem)) return;

        ShortItem shortItem = (ShortItem) item;
        shortItem.setFavorite(isFavorite);
        notifyItemChanged(itemPosition, item);
    }

    private void placeFavoriteStatusForShortItems(List<?> items) {
        for (Object object : items) {
            if (!(object instanceof ShortItem)) continue;

            ShortItem item = (ShortItem) object;
            // Every product gets true or false, so stale flags are overwritten; entries that are
            // not products, such as the rate card, are skipped.
            item.setFavorite(favoriteItemIds.contains(item.getId()));
        }
    }

    /**
     * Returns the position of the first ShortItem with this id, or null when none matches or the
     * id is null.
     */
    private Integer findShortItemById(String itemId) {
        if (itemId == null) {
            CrashlyticsLogger.logException(new NullPointerException("ShortItem id is null"));
            return null;
        }
        for (int i = 0, size = mItems.size(); i < size; i++) {
            Object item = getItem(i);
            if (!(item instanceof ShortItem)) continue;

            ShortItem shortItem = (ShortItem) item;
            if (itemId.equals(shortItem.getId())) return i;
        }
        return null;
    }
}
