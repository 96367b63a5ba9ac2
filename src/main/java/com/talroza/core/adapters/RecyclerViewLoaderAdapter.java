/*
 * RecyclerView adapter that fills its list page by page from RxJava observables supplied by
 * subclasses. The first page loads lazily when the RecyclerView first asks for the item count on
 * an empty list, and each next page loads when the last item is bound. At most one load runs at a
 * time, tracked by mDataLoadSubscription, and registered listeners hear start, complete and fail
 * for each load.
 */
package com.talroza.core.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public abstract class RecyclerViewLoaderAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final String LOG_TAG = "RecyclerViewLoaderAdapter";
    private static final boolean DEBUG = false;

    /**
     * True once the first page has been requested or the list was given non-empty; it is never
     * reset, so the automatic first load happens at most once.
     */
    private boolean mInitialDataLoaded;

    private List<T> mList;
    private Subscription mDataLoadSubscription;

    private Set<OnDataLoadingListener> mOnDataLoadingListeners;

    public RecyclerViewLoaderAdapter() {
        init(new ArrayList<T>());
    }

    public RecyclerViewLoaderAdapter(List<T> items) {
        init(items);
    }

    /**
     * The given list is kept and mutated, not copied; a non-empty one counts as loaded, so no
     * first-page request is made, and a null list throws here.
     */
    private void init(List<T> items) {
        mList = items;
        mInitialDataLoaded = !items.isEmpty();
        mOnDataLoadingListeners = new HashSet<>();
    }

    @Override
    public int getItemCount() {
        if (!mInitialDataLoaded) {
            // Set before loading, so a null first-page observable is not retried on later count
            // calls.
            mInitialDataLoaded = true;
            loadFirstPage();
        }
        return mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Subclasses overriding this must call super to keep paging; binding position 19 of 20
        // items requests the next page.
        if (position == mList.size() - 1) {
            loadNextPage();
        }
    }

    public boolean isLoading() {
        return mDataLoadSubscription != null;
    }

    /**
     * Returns false when a load is running or no observable is available; a null observable also
     * triggers no listener call.
     */
    protected boolean loadFirstPage() {
        if (mDataLoadSubscription != null) {
            return false;
        }

        Observable<List<T>> firstPageObservable = getFirstPageObservable();
        if (firstPageObservable == null) {
            return false;
        }

        notifyStart();
        Subscription firstPageSubscription = firstPageObservable
                .subscribe(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> dataList) {
                        // Each emission replaces the whole list, so a multi-emission observable
                        // leaves only its last list. These callbacks change mList and notify the
                        // RecyclerView, so the observable must deliver on the main thread.
                        mList.clear();
                        mList.addAll(dataList);
                        notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mDataLoadSubscription = null;
                        notifyFail(throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        mDataLoadSubscription = null;
                        notifyComplete();
                    }
                });
        // An observable that finishes during subscribe has already cleared the field in its
        // callback and returns an unsubscribed subscription; storing it would block every later
        // load.
        if (!firstPageSubscription.isUnsubscribed()) {
            mDataLoadSubscription = firstPageSubscription;
        }

        return true;
    }

    protected boolean loadNextPage() {
        if (mDataLoadSubscription != null) {
            return false;
        }

        Observable<List<T>> nextPageObservable = getNextPageObservable();
        // A null observable ends paging for now: nothing starts and false is returned.
        if (nextPageObservable == null) {
            return false;
        }

        notifyStart();
        Subscription nextPageSubscription = nextPageObservable
                .subscribe(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> dataList) {
                        int sizeBeforeUpdate = mList.size();
                        mList.addAll(dataList);
                        // Only the appended rows are announced: with 20 items and a page of 10,
                        // positions 20 to 29 are inserted.
                        notifyItemRangeInserted(sizeBeforeUpdate, dataList.size());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mDataLoadSubscription = null;
                        notifyFail(throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        mDataLoadSubscription = null;
                        notifyComplete();
                    }
                });
        if (!nextPageSubscription.isUnsubscribed()) {
            mDataLoadSubscription = nextPageSubscription;
        }

        return true;
    }

    /**
     * Called on each load attempt; return null when there is nothing to load.
     */
    protected abstract Observable<List<T>> getFirstPageObservable();

    protected abstract Observable<List<T>> getNextPageObservable();

    public void addOnDataLoadingListener(OnDataLoadingListener onDataLoadingListener) {
        mOnDataLoadingListeners.add(onDataLoadingListener);
    }

    public void removeOnDataLoadingListener(OnDataLoadingListener onDataLoadingListener) {
        mOnDataLoadingListeners.remove(onDataLoadingListener);
    }

    protected void notifyStart() {
        for (OnDataLoadingListener onDataLoadingListener : mOnDataLoadingListeners) {
            onDataLoadingListener.onDataLoadingStart(this);
        }
    }

    protected void notifyComplete() {
        for (OnDataLoadingListener onDataLoadingListener : mOnDataLoadingListeners) {
            onDataLoadingListener.onDataLoadingComplete(this);
        }
    }

    protected void notifyFail(Throwable throwable) {
        for (OnDataLoadingListener onDataLoadingListener : mOnDataLoadingListeners) {
            onDataLoadingListener.onDataLoadingFail(this, throwable);
        }
    }

    public interface OnDataLoadingListener {
        void onDataLoadingStart(RecyclerViewLoaderAdapter<?, ?> adapter);

        void onDataLoadingComplete(RecyclerViewLoaderAdapter<?, ?> adapter);

        void onDataLoadingFail(RecyclerViewLoaderAdapter<?, ?> adapter, Throwable throwable);
    }
}
