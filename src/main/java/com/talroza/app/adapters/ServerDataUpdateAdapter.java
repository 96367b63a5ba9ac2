/*
 * Base for lists that fill themselves from a paged server source. Subclasses supply Observables
 * for the first page and the next page, and this class subscribes, merges the results into mItems
 * and reports progress to a DataLoadingListener. The first getItemCount on an empty list starts
 * the first page, and binding the trailing loader row starts the next one. The subscription field
 * marks a load in flight, so these paths start at most one page at a time. It is cleared on
 * completion, on error and on detach.
 */
package com.talroza.app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talroza.app.network.Requests;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;
import com.talroza.core.recyclerview.RecyclerViewAdapterGestures;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public abstract class ServerDataUpdateAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * A page shorter than this is taken to be the last one.
     */
    protected static final long ITEMS_ON_PAGE = Requests.CATALOG_ITEMS_LIMIT;
    protected List<T> mItems;
    protected boolean mShowLoader;
    /**
     * Lets the automatic first load in getItemCount happen only once, even if the list stays
     * empty.
     */
    protected boolean mInitLoadComplete;
    protected Subscription subscription;
    protected RecyclerViewAdapterGestures mRecyclerViewAdapterGestures;
    private DataLoadingListener mListener;
    private String firstPage = "first_page";
    private String nextPage = "next_page";


    public ServerDataUpdateAdapter(DataLoadingListener listener, List<T> items) {
        init(listener, items);
    }

    private void init(DataLoadingListener listener, List<T> items) {
        mItems = items;
        mListener = listener;
        mInitLoadComplete = false;
        mRecyclerViewAdapterGestures = new RecyclerViewAdapterGestures(this);

    }

    protected abstract Observable<List<? extends T>> getFirstPageObservable();

    protected abstract Observable<List<? extends T>> getNextPageObservable();

    @Override
    public void onBindViewHolder(VH holder, int position) {
        mRecyclerViewAdapterGestures.onBindViewHolder(holder, position);
        loadNextPage(position);
    }

    protected void loadNextPage(int position) {
        // The loader row sits at index mItems.size(), so binding it means the list has been
        // scrolled to the end. The null check stops a second request while one is in flight.
        if (position == mItems.size() && subscription == null) {
            subscription = getNextPageSubscription();
        }
    }

    @Override
    public int getItemCount() {
        if (mItems.size() == 0 && !mInitLoadComplete) {
            // For example, an empty list on the first layout triggers refresh. Later calls see
            // mInitLoadComplete as true and just report the size.
            refresh();
        }

        mInitLoadComplete = true;
        // Adds one extra row for the loader while more pages may exist.
        return mItems.size() + (mShowLoader ? 1 : 0);
    }

    public List<T> getItems() {
        return mItems;
    }

    public void refresh() {
        // Cancels any pending load first, so a late page from an older request cannot mix into the
        // new list.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        subscription = getFirstPageSubscription();
        mInitLoadComplete = true;
    }

    private Subscription getFirstPageSubscription() {
        mShowLoader = true;
        if (mListener != null) {
            mListener.onDataLoadingStart(this);
        }

        Observable<List<? extends T>> firstPageObservable = getFirstPageObservable();
        // If the subclass returns null, no request is made and the subscription stays null,
        // although the loader flag has already been set.
        if (firstPageObservable != null) {
            return firstPageObservable.subscribe(
                    createActionT(true),
                    createActionThrowable(firstPage), createAction());
        } else {
            return null;
        }
    }

    protected Subscription getNextPageSubscription() {
        mShowLoader = true;
        if (mListener != null) {
            mListener.onDataLoadingStart(this);
        }
        return getNextPageObservable().subscribe(
                createActionT(false), createActionThrowable(nextPage), createAction());
    }

    protected void updateLoaderVisibility(List<? extends T> list) {
        // If the limit were 20, a page of 20 keeps the loader so the next page gets requested. A
        // page of 7, or a null page, hides it and paging stops.
        mShowLoader = list != null && list.size() == ITEMS_ON_PAGE;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    protected void addItems(List<? extends T> list) {
        if (list == null) {
            CrashlyticsLogger.logException(new NullPointerException("item list is null"));
            return;
        }

        // A list containing null elements is logged with its JSON, but it is still added as is.
        if (list.contains(null)) {
            CrashlyticsLogger.logException(new NullPointerException("item list contains null " + new Gson().toJson(list)));
        }
        mItems.addAll(list);
    }

    private Action1<List<? extends T>> createActionT(final boolean state) {
        return new Action1<List<? extends T>>() {
            @Override
            public void call(List<? extends T> list) {
                updateLoaderVisibility(list);

                // The first page replaces the current items; later pages are appended.
                if (state) {
                    mItems.clear();
                }

                addItems(list);
                notifyDataSetChanged();

                if (mListener != null) {
                    mListener.onDataLoadingComplete(ServerDataUpdateAdapter.this, list);
                }
            }
        };
    }

    private Action1<Throwable> createActionThrowable(final String type) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Clearing the subscription lets repeatLoading or a later bind start the request
                // again.
                subscription = null;
                mShowLoader = false;
                // Exceptions from the refresh or from the listener are caught here, so they do not
                // propagate out of the error handler.
                try {
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onDataLoadingError(throwable, type);
                    }
                } catch (Throwable throwable1) {
                    // ignored
                }
            }
        };
    }

    private Action0 createAction() {
        return new Action0() {
            @Override
            public void call() {
                // Runs when a page's Observable completes, releasing the in-flight marker so the
                // next page can start.
                subscription = null;
            }
        };
    }

    public RecyclerViewAdapterGestures getRecyclerViewAdapterGestures() {
        return mRecyclerViewAdapterGestures;
    }

    public interface DataLoadingListener {
        void onDataLoadingStart(ServerDataUpdateAdapter adapter);

        void onDataLoadingComplete(ServerDataUpdateAdapter adapter, List items);

        void onDataLoadingError(Throwable e, String where);
    }

    public void repeatLoading(String type) {
        if (subscription == null) {
            // The type string is the same tag passed to onDataLoadingError. A host can pass it
            // back unchanged to retry the page that failed; any other value retries the first
            // page.
            subscription = type.equals(nextPage) ? getNextPageSubscription() : getFirstPageSubscription();
            notifyDataSetChanged();
        }
    }
}
