// Working replacement for com.lsjwzh's LoopRecyclerViewPager: a RecyclerViewPager whose pages repeat without end; positions given to it and its actual position are the adapter's own.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class LoopRecyclerViewPager extends RecyclerViewPager {

    public LoopRecyclerViewPager(Context context) {
        super(context);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the adapter's pages over and over, starting at its first page in the middle of the loop. */
    @Override
    public void setAdapter(Adapter adapter) {
        LoopAdapter loop = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(loop);
        if (loop != null && loop.actualCount() > 0) {
            int middle = Integer.MAX_VALUE / 2;
            startAt(middle - middle % loop.actualCount());
        }
    }

    /** The current page's position in the given adapter. */
    public int getActualCurrentPosition() {
        return actualPosition(getCurrentPosition());
    }

    /** Goes to the page at the given position of the given adapter (one past the last is the first again), the short way. */
    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(loopPosition(position));
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(loopPosition(position));
    }

    private int loopPosition(int actual) {
        int current = getCurrentPosition();
        return current == NO_POSITION ? actual : current - actualPosition(current) + actual;
    }

    private int actualPosition(int position) {
        int count = getAdapter() instanceof LoopAdapter ? ((LoopAdapter) getAdapter()).actualCount() : 0;
        return count > 0 && position >= 0 ? position % count : position;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final class LoopAdapter extends RecyclerView.Adapter<ViewHolder> {

        private final Adapter adapter;

        LoopAdapter(Adapter adapter) {
            this.adapter = adapter;
            setHasStableIds(adapter.hasStableIds());
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        int actualCount() {
            return adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return actualCount() > 0 ? Integer.MAX_VALUE : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position % actualCount());
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position % actualCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            adapter.onBindViewHolder(holder, position % actualCount());
        }
    }
}
