/*
 * Turns raw touches on RecyclerView item views into tap, double-tap and long-press callbacks. Each
 * callback carries the adapter, the view and the item position. The adapter calls onBindViewHolder
 * on each bind, which attaches a fresh GestureDetector to the item view and stores the bound
 * position in a view tag. The detector reports gestures to ItemGestureDetectorListener, which
 * reads that tag and calls the matching notify method. That method calls every registered listener
 * of that kind in the order they were added.
 */
package com.talroza.core.recyclerview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.core.R;

import java.util.ArrayList;
import java.util.List;

public final class RecyclerViewAdapterGestures {
    private static final String LOG_TAG = "RecyclerViewAdapterGestures";
    private static final boolean DEBUG = false;

    public interface OnTapListener {
        public void onRecyclerViewItemTap(RecyclerView.Adapter<?> adapter, View view, int position);
    }

    public interface OnDoubleTapListener {
        public void onRecyclerViewItemDoubleTap(RecyclerView.Adapter<?> adapter, View view, int position);
    }

    public interface OnLongPressListener {
        public void onRecyclerViewItemLongPress(RecyclerView.Adapter<?> adapter, View view, int position);
    }

    private RecyclerView.Adapter<?> mAdapter;

    private List<OnTapListener> mOnTapListeners;
    private List<OnDoubleTapListener> mOnDoubleTapListeners;
    private List<OnLongPressListener> mOnLongPressListeners;

    public RecyclerViewAdapterGestures(RecyclerView.Adapter<?> adapter) {
        mAdapter = adapter;
        mOnTapListeners = new ArrayList<>();
        mOnDoubleTapListeners = new ArrayList<>();
        mOnLongPressListeners = new ArrayList<>();
    }

    /**
     * Must be called from the adapter's own onBindViewHolder on each bind. A recycled view gets a
     * new detector and touch listener that replace the earlier ones, and its tag is overwritten,
     * so gestures report the position of the latest bind rather than the one the view was created
     * for.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        GestureDetector mGestureDetector = new GestureDetector(context, new ItemGestureDetectorListener(this, holder.itemView));
        holder.itemView.setOnTouchListener(new ItemOnTouchListener(mGestureDetector));
        holder.itemView.setTag(R.id.recycler_view_gestures_position_tag, position);

        // These flags follow whether any listener of the matching kind is registered at bind time,
        // so listeners added later affect a view only after it is rebound. The touch listener
        // passes on the detector's result, which is false here for the down event, so the view's
        // own touch handling runs. A clickable or long-clickable view consumes that down event,
        // and the rest of the gesture keeps reaching the detector.
        holder.itemView.setLongClickable(!mOnLongPressListeners.isEmpty());
        holder.itemView.setClickable(!(mOnTapListeners.isEmpty() && mOnDoubleTapListeners.isEmpty()));
    }

    private static class ItemOnTouchListener implements View.OnTouchListener {
        private GestureDetector mGestureDetector;

        public ItemOnTouchListener(GestureDetector gestureDetector) {
            mGestureDetector = gestureDetector;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns whatever the detector returns, and each boolean callback below returns
            // false, so the view's own click and long-click handling still runs after this.
            return mGestureDetector.onTouchEvent(event);
        }
    }

    /**
     * Bound to one item view. Because it also implements the double-tap interface, the
     * GestureDetector uses it for double taps as well, and it confirms a single tap only once no
     * second tap follows within the double-tap timeout.
     */
    private static class ItemGestureDetectorListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
        private RecyclerViewAdapterGestures mRecyclerViewAdapterGestures;
        private View mView;

        public ItemGestureDetectorListener(RecyclerViewAdapterGestures recyclerViewAdapterGestures, View view) {
            mRecyclerViewAdapterGestures = recyclerViewAdapterGestures;
            mView = view;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // The tag is read when the gesture happens, not captured at construction, so it
            // reflects the most recent bind. A view with no tag produces no callback.
            Integer position = (Integer) mView.getTag(R.id.recycler_view_gestures_position_tag);
            if (position != null) {
                mRecyclerViewAdapterGestures.notifyLongPressItem(mView, position);
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only after the double-tap timeout passes without a second tap, so a double tap
            // yields onDoubleTap alone and never a tap as well.
            Integer position = (Integer) mView.getTag(R.id.recycler_view_gestures_position_tag);
            if (position != null) {
                mRecyclerViewAdapterGestures.notifyTapItem(mView, position);
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Reads the same position tag as the other callbacks, so all three gesture kinds
            // report one consistent position for a view.
            Integer position = (Integer) mView.getTag(R.id.recycler_view_gestures_position_tag);
            if (position != null) {
                mRecyclerViewAdapterGestures.notifyDoubleTapItem(mView, position);
            }
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    }

    // Setters
    public void addOnTapListener(OnTapListener tapListener) {
        // Duplicates are not checked: adding the same listener twice makes it run twice per tap.
        // Each remove call takes out one occurrence.
        mOnTapListeners.add(tapListener);
    }

    public void removeOnTapListener(OnTapListener tapListener) {
        mOnTapListeners.remove(tapListener);
    }

    public void addOnDoubleTapListener(OnDoubleTapListener doubleTapListener) {
        mOnDoubleTapListeners.add(doubleTapListener);
    }

    public void removeOnDoubleTapListener(OnDoubleTapListener doubleTapListener) {
        mOnDoubleTapListeners.remove(doubleTapListener);
    }

    public void addOnLongPressListener(OnLongPressListener longPressListener) {
        mOnLongPressListeners.add(longPressListener);
    }

    public void removeOnLongPressListener(OnLongPressListener longPressListener) {
        mOnLongPressListeners.remove(longPressListener);
    }

    // Notify methods
    private void notifyTapItem(View view, int position) {
        // Listeners run in the order they were added, each receiving the adapter passed to the
        // constructor.
        for (OnTapListener listener : mOnTapListeners) {
            listener.onRecyclerViewItemTap(mAdapter, view, position);
        }
    }

    private void notifyDoubleTapItem(View view, int position) {
        for (OnDoubleTapListener listener : mOnDoubleTapListeners) {
            listener.onRecyclerViewItemDoubleTap(mAdapter, view, position);
        }
    }

    private void notifyLongPressItem(View view, int position) {
        for (OnLongPressListener listener : mOnLongPressListeners) {
            listener.onRecyclerViewItemLongPress(mAdapter, view, position);
        }
    }
}
