/*
 * Backs a ViewPager with a list: subclasses turn a position into a new fragment, and page clicks
 * are broadcast to registered listeners.
 */
package com.talroza.core.adapters;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ListPagerAdapter<T> extends FragmentStatePagerAdapter {
    private final static String LOG_TAG = "ListPagerAdapter";

    private List<T> mItems;
    /**
     * A set, so adding the same listener twice notifies it once, and the notification order is
     * unspecified.
     */
    private Set<OnPageClickedListener> mOnPageClickedListener;

    public ListPagerAdapter(FragmentManager fm, List<T> items) {
        super(fm);
        this.mItems = items;
        this.mOnPageClickedListener = new HashSet<>();
    }

    @Override
    public Fragment getItem(int i) {
        return newItemInstance(i);
    }

    @SuppressWarnings("WeakerAccess")
    public T getItemData(int i) {
        return mItems.get(i);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, but getItemData would throw on it.
        return mItems != null ? mItems.size() : 0;
    }

    public void addOnPageClickedListener(OnPageClickedListener onPageClickedListener) {
        mOnPageClickedListener.add(onPageClickedListener);
    }

    public void removeOnPageClickedListener(OnPageClickedListener onPageClickedListener) {
        mOnPageClickedListener.remove(onPageClickedListener);
    }

    protected void notifyPageClicked(int position) {
        for (OnPageClickedListener onPageClickedListener : mOnPageClickedListener) {
            onPageClickedListener.onPageClicked(this, position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged destroys and recreates all current
        // pages and list edits show at once.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Page state is not saved
        return null;
    }

    /**
     * Must build a fresh fragment on each call, because getItem delegates here without caching.
     */
    protected abstract Fragment newItemInstance(int i);

    public interface OnPageClickedListener {
        void onPageClicked(ListPagerAdapter<?> adapter, int pos);
    }
}
