package com.talroza.app.adapters;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pager with no pages. getItem returns null, nothing is saved, and restored state is ignored.
 */
public class ExceptionFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public ExceptionFragmentStatePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        // With zero pages, getItem is never asked for a fragment.
        return 0;
    }

    /**
     * Called to ask the adapter for the state of the adapter. This state
     * can be unpacked by a call to {@link #restoreState}.
     *
     * @return Returns a Parcelable representing the state of the adapter.
     * <code>null</code> must be returned if there is no state to save.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Restore the state of the adapter.
     *
     * @param state  State previously returned by {@link #saveState}.
     * @param loader A ClassLoader that should be used to instantiate any restored objects.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Called when the host view is attempting to determine if an item's position
     * has changed. Always reports the item as no longer present, so every page
     * is recreated on data change.
     *
     * @param object Object representing an item.
     * @return {@link #POSITION_NONE}
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

}
