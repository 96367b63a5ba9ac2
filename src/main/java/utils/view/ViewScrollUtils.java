package utils.view;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolling helpers for lists.
 */
public class ViewScrollUtils {

    /**
     * Lets the list scroll only along its own axis when a drag goes mostly across it. A vertical
     * list whose drag starts more sideways than up or down stops scrolling, so a horizontal child
     * (a photo slider in a card) gets the gesture alone, and the other way round. Lists that
     * scroll both ways are left alone.
     */
    public static void enforceSingleScrollDirection(RecyclerView recyclerView) {
        SingleScrollDirectionEnforcer enforcer = new SingleScrollDirectionEnforcer();
        recyclerView.addOnItemTouchListener(enforcer);
        recyclerView.addOnScrollListener(enforcer);
    }

    private ViewScrollUtils() {
    }

    private static class SingleScrollDirectionEnforcer extends RecyclerView.OnScrollListener
            implements RecyclerView.OnItemTouchListener {

        private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
        private int pointerId = -1;
        private float startX;
        private float startY;
        private float dragX;
        private float dragY;

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    pointerId = event.getPointerId(0);
                    startX = event.getX();
                    startY = event.getY();
                    dragX = 0;
                    dragY = 0;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    int actionIndex = event.getActionIndex();
                    pointerId = event.getPointerId(actionIndex);
                    startX = event.getX(actionIndex);
                    startY = event.getY(actionIndex);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int index = event.findPointerIndex(pointerId);
                    // The direction is the one the drag had when the list started scrolling.
                    if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                        dragX = event.getX(index) - startX;
                        dragY = event.getY(index) - startY;
                    }
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            int oldState = scrollState;
            scrollState = newState;
            if (oldState != RecyclerView.SCROLL_STATE_IDLE || newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            boolean vertical = layoutManager.canScrollVertically();
            boolean horizontal = layoutManager.canScrollHorizontally();
            if (vertical == horizontal) {
                return;
            }
            boolean acrossTheAxis = vertical
                    ? Math.abs(dragX) > Math.abs(dragY)
                    : Math.abs(dragY) > Math.abs(dragX);
            if (acrossTheAxis) {
                recyclerView.stopScroll();
            }
        }
    }
}
