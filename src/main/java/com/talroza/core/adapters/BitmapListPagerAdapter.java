/*
 * Pages through a list of bitmaps, each shown by an ImagePageFragment that inflates the adapter's
 * page layout, puts its bitmap into the configured ImageView and reports clicks back through the
 * adapter's listeners. The layout and image view ids default to the library's resources and are
 * read when each page creates its view, so set them before pages are shown.
 */
package com.talroza.core.adapters;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talroza.core.R;

import java.util.List;

public class BitmapListPagerAdapter extends ListPagerAdapter<Bitmap> {
    private final static String LOG_TAG = "BitmapListPagerAdapter";

    private int mPageFragmentLayoutId = R.layout.fragment_bitmap_list_pager_page;
    private int mImageViewId = R.id.bitmap_list_pager_page_image_view;

    public BitmapListPagerAdapter(FragmentManager fm, List<Bitmap> items) {
        super(fm, items);
    }

    @Override
    protected Fragment newItemInstance(int i) {
        // Each page receives its bitmap, its position and this adapter, which it needs for the
        // layout ids and for click reporting.
        return ImagePageFragment.newInstance(getItemData(i), i, this);
    }

    @LayoutRes
    public int getPageFragmentLayoutId() {
        return mPageFragmentLayoutId;
    }

    public BitmapListPagerAdapter setPageFragmentLayoutId(@LayoutRes int pageFragmentLayoutId) {
        this.mPageFragmentLayoutId = pageFragmentLayoutId;
        return this;
    }

    @IdRes
    public int getImageViewId() {
        return mImageViewId;
    }

    public BitmapListPagerAdapter setImageViewId(@IdRes int imageViewId) {
        this.mImageViewId = imageViewId;
        return this;
    }

    public static class ImagePageFragment extends Fragment implements View.OnClickListener {
        private Bitmap mImageBitmap;
        private int mPosition;
        private BitmapListPagerAdapter mAdapter;

        /**
         * The bitmap, its page position and the adapter are kept only in fields, not in arguments.
         * They exist only on instances created through this method.
         */
        private static ImagePageFragment newInstance(Bitmap itemData, int position, BitmapListPagerAdapter adapter) {
            ImagePageFragment res = new ImagePageFragment();
            res.mImageBitmap = itemData;
            res.mPosition = position;
            res.mAdapter = adapter;
            return res;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A page recreated by the system lacks its adapter and shows no view; with a null view
            // the fragment's onViewCreated is not called, so the adapter is not dereferenced
            // there.
            if (mAdapter == null) {
                return null;
            }
            return inflater.inflate(mAdapter.getPageFragmentLayoutId(), container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // The inflated layout must hold an ImageView with the configured id.
            ImageView imageView = (ImageView) view.findViewById(mAdapter.getImageViewId());
            imageView.setImageBitmap(mImageBitmap);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the position fixed at creation; for example, the third page reports 2.
            mAdapter.notifyPageClicked(mPosition);
        }
    }
}
