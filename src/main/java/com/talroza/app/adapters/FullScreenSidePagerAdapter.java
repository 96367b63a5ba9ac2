/*
 * Pages through a list of image paths, creating a new FullScreenFragment for each page from the
 * path at that index. The list reference is kept rather than copied, so later changes to it show
 * in the count. A null list gives zero pages, so getItem is never reached.
 */
package com.talroza.app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talroza.app.fragments.FullScreenFragment;

import java.util.List;

public class FullScreenSidePagerAdapter extends ExceptionFragmentStatePagerAdapter {
    private List<String> mImagesPaths;

    public FullScreenSidePagerAdapter(FragmentManager fm, List<String> imagesPaths) {
        super(fm);
        mImagesPaths = imagesPaths;
    }

    @Override
    public Fragment getItem(int position) {
        return FullScreenFragment.newInstance(mImagesPaths.get(position));
    }

    @Override
    public int getCount() {
        return mImagesPaths != null ? mImagesPaths.size() : 0;
    }
}
