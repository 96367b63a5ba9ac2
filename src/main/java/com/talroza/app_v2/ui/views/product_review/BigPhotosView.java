/*
 * Drives a full-size photo pager over a RecyclerViewPager: a horizontal layout manager that can
 * block scrolling, and an adapter that applies a shared bottom padding to each holder as it binds.
 * Photo clicks and scale changes from the holders pass through this class to one optional
 * listener. Page changes are found by watching scroll states: the position when a drag starts is
 * compared with the position once scrolling goes idle, and only a difference is reported. The
 * listener, padding and scroll flag can be changed at any time after construction.
 */
package com.talroza.app_v2.ui.views.product_review;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.talroza.app_v2.ui.list.legacy.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.list.legacy.adapters.product_review.BigPhotosAdapter;
import com.talroza.app_v2.ui.view_holders.product_reviews.BigPhotoViewHolder;

import java.util.List;

public class BigPhotosView implements BigPhotoViewHolder.PhotoEventListener {

    private RecyclerViewPager recyclerViewPager;
    private BigPhotosAdapter adapter;
    private PhotosViewListener photosViewListener;
    /**
     * Read when each holder is bound, not when it is set.
     */
    private int photoBottomPadding;
    /**
     * Read by the layout manager on every canScrollHorizontally check, so toggling it works
     * without replacing the manager.
     */
    private boolean isScrollingEnabled = true;

    public BigPhotosView(LayoutInflater inflater, RecyclerViewPager recyclerViewPager) {
        initRecyclerViewPager(recyclerViewPager);
        initAdapter(inflater);
    }

    /**
     * Only holders bound after this call get the new padding; pages already on screen keep their
     * old value until they are bound again.
     */
    public void setPhotoBottomPadding(int photoBottomPadding) {
        this.photoBottomPadding = photoBottomPadding;
    }

    @Override
    public void onPhotoClick(String photoUrl) {
        if(photosViewListener != null) {
            photosViewListener.onPhotoClick(photoUrl);
        }
    }

    @Override
    public void onPhotoScaleChanged(float scale, float subScrollX) {
        if(photosViewListener != null) {
            photosViewListener.onPhotoScaleChanged(scale, subScrollX);
        }
    }

    public void setPhotosViewListener(PhotosViewListener listener) {
        this.photosViewListener = listener;
    }

    public void setPhotos(List<String> reviewPhotos) {
        adapter.setItems(reviewPhotos);
    }

    public void addPhotos(List<String> reviewPhotos) {
        adapter.addItems(reviewPhotos);
    }

    public void smoothScrollToPosition(int position) {
        recyclerViewPager.smoothScrollToPosition(position);
    }

    public void scrollToPosition(int position) {
        recyclerViewPager.scrollToPosition(position);
    }

    /**
     * Makes canScrollHorizontally return false, which blocks horizontal scrolling until
     * enableScroll is called.
     */
    public void disableScroll() {
        isScrollingEnabled = false;
    }

    public void enableScroll() {
        isScrollingEnabled = true;
    }

    private void initAdapter(LayoutInflater inflater) {
        // The padding is applied before the base bind runs, so the holder already has the current
        // padding while its content is bound.
        adapter = new BigPhotosAdapter(inflater) {
            @Override
            public void onBindViewHolder(BigPhotoViewHolder holder, int position) {
                holder.setPhotoBottomPadding(photoBottomPadding);
                super.onBindViewHolder(holder, position);
            }
        };
        // Holder events come back to this class and reach the outside listener only after its null
        // checks.
        adapter.setPhotoEventListener(this);
        setAdapter(adapter);
    }

    private void setAdapter(BaseAdapter adapter) {
        recyclerViewPager.setAdapter(adapter);
    }

    private void initRecyclerViewPager(RecyclerViewPager recyclerViewPager) {
        this.recyclerViewPager = recyclerViewPager;
        RecyclerView.LayoutManager layoutManager = getLayoutManager(this.recyclerViewPager.getContext());
        this.recyclerViewPager.setLayoutManager(layoutManager);
    }

    /**
     * Horizontal layout manager that can block scrolling
     * and reports page changes once a drag has settled.
     */
    private RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            // Pager position at the moment dragging started
            private int startPosition;

            @Override
            public boolean canScrollHorizontally() {
                return isScrollingEnabled;
            }

            @Override
            public void onScrollStateChanged(int state) {
                // Settling is skipped so that only the start of a drag and the final rest position
                // are compared. Example: a drag from page 2 gives DRAGGING with start 2, then
                // SETTLING (ignored), then IDLE at page 3, so onPageChanged(3) fires. A drag that
                // snaps back to 2 reports nothing.
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    return;
                }

                // The pager's current page, not the first visible item, is used, so a partly shown
                // neighbour page does not count as the current one.
                int lastVisiblePosition = recyclerViewPager.getCurrentPosition();

                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startPosition = lastVisiblePosition;
                } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    // Current position didn't change
                    if (startPosition == lastVisiblePosition) {
                        return;
                    }
                    onCurrentPhotoChange(lastVisiblePosition);
                }
            }
        };
    }

    /**
     * Called only when the idle position differs from the drag start.
     */
    private void onCurrentPhotoChange(int currentPosition) {
        if(photosViewListener != null) {
            photosViewListener.onPageChanged(currentPosition);
        }
    }

    public interface PhotosViewListener {
        void onPhotoClick(String photoUrl);
        void onPageChanged(int currentPhotoPosition);
        void onPhotoScaleChanged(float scaleY, float subScrollX);
    }
}
