// Working replacement for com.lsjwzh's RecyclerViewPager: a RecyclerView that snaps page by page (androidx PagerSnapHelper), tells its current page and reports page changes.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewPager extends RecyclerView {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangedListener> onPageChangedListeners = new ArrayList<>();
    private int currentPage;
    private int pendingPage = NO_POSITION;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        onPageChangedListeners.add(listener);
    }

    public void removeOnPageChangedListener(OnPageChangedListener listener) {
        onPageChangedListeners.remove(listener);
    }

    /** The page that is snapped to (while moving, the one nearest the middle). */
    public int getCurrentPosition() {
        if (pendingPage != NO_POSITION) {
            return pendingPage;
        }
        LayoutManager layoutManager = getLayoutManager();
        View page = layoutManager == null ? null : snapHelper.findSnapView(layoutManager);
        int position = page == null ? NO_POSITION : getChildAdapterPosition(page);
        return position == NO_POSITION ? currentPage : position;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        currentPage = 0;
        pendingPage = NO_POSITION;
    }

    /** Jumps to the page at once and reports it if it is another page. */
    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        pendingPage = position;
        pageReached(position);
    }

    /** Jumps to the page at once without reporting it, as the first page shown. */
    void startAt(int position) {
        super.scrollToPosition(position);
        pendingPage = position;
        currentPage = position;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        pendingPage = NO_POSITION;
    }

    /** A page change is reported once the scrolling has stopped. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            int position = getCurrentPosition();
            if (position != NO_POSITION) {
                pageReached(position);
            }
        }
    }

    private void pageReached(int position) {
        int old = currentPage;
        currentPage = position;
        if (old != position) {
            for (OnPageChangedListener listener : new ArrayList<>(onPageChangedListeners)) {
                listener.OnPageChanged(old, position);
            }
        }
    }

    public interface OnPageChangedListener {

        void OnPageChanged(int oldPosition, int newPosition);
    }
}
