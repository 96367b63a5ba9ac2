/*
 * Shows a bottom panel of purchased products awaiting review. The panel slides up from below its
 * parent, and tapping it or swiping up opens review creation, while swiping down dismisses it. The
 * constructor wires the list and listeners, then a one-time layout pass records the panel's
 * resting Y and the parent height and parks the panel off-screen. showReviewCreationInfo fills the
 * list and animates the panel in, relying on those recorded values. The shared isAnimating flag
 * makes the touch listener ignore gestures while any slide is running.
 */
package com.talroza.app_v2.ui.views.product_review;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.analytics.screens.MainScreenAnalytics;
import com.talroza.app.entities.CartItem;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.entities.reviews.create_review.ReviewCreationInfo;
import com.talroza.app_v2.extensions.SharePurchaseExperienceViewInfoProvider;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.list.adapters.product_review.share_purchase_experience.ProductsAdapter;
import com.talroza.app_v2.utils.animation.SimpleAnimatorListener;

import java.util.ArrayList;
import java.util.List;

public class SharePurchaseExperienceView {
    private static final int MAX_DISPLAYED_PRODUCT_QUANTITY = 5;
    /**
     * Vertical drag distance, 35dp converted to pixels, past which a drag counts as a swipe
     * instead of a nudge.
     */
    private static final int THRESHOLD = ResourcesHelper.getPxByDp(35.0F);
    private static final int SHOWING_VIEW_ANIMATION_DURATION = 500;
    private static final int HIDING_VIEW_ANIMATION_DURATION = 300;
    private static final int RETURN_VIEW_TO_START_POSITION_ANIMATION_DURATION = 200;

    private final View rootView;
    private final View touchableView;

    private final LayoutInflater inflater;
    private final SharePurchaseExperienceViewEventListener eventListener;

    private RecyclerView recyclerView;
    private ProductsAdapter adapter;

    private ReviewCreationInfo reviewCreationInfo;

    /**
     * Setting the panel's Y to this value puts its top edge at the parent's bottom, fully out of
     * sight.
     */
    private int rootViewParentHeight;
    /**
     * Set by every show, hide and snap-back animator on start and cleared on end.
     */
    private boolean isAnimating;
    /**
     * Panel's laid-out Y before it is first hidden; stays null until the first global layout runs.
     */
    private Float startPointY;

    public SharePurchaseExperienceView(LayoutInflater inflater, View rootView, SharePurchaseExperienceViewEventListener eventListener) {
        this.eventListener = eventListener;
        this.inflater = inflater;
        this.rootView = rootView.findViewById(R.id.share_purchase_experience_view);
        this.touchableView = rootView.findViewById(R.id.touchable_view);

        initRecyclerView();
        initListeners();
        initValuesToDisplayMovingOfView();
    }

    public void showReviewCreationInfo(ReviewCreationInfo reviewCreationInfo) {
        this.reviewCreationInfo = reviewCreationInfo;

        showProducts(reviewCreationInfo.getProductsForReview());
        showView();
    }

    private void showProducts(List<CartItem> productsForReview) {
        // Lists of up to five products are passed to the adapter unchanged.
        if (productsForReview.size() <= MAX_DISPLAYED_PRODUCT_QUANTITY) {
            adapter.setItems(productsForReview);

        } else {
            // Last slot shows how many products are not displayed
            List<CartItem> displayedProducts = productsForReview.subList(0, MAX_DISPLAYED_PRODUCT_QUANTITY - 1);
            // Example: 8 products shows the first 4 and a fifth item carrying 8 - 4 = 4; the
            // adapter therefore receives a mixed list of CartItem and ListItem.
            int restProductQuantity = productsForReview.size() - (MAX_DISPLAYED_PRODUCT_QUANTITY - 1);
            ListItem restProductsItem = new ListItem();
            restProductsItem.setValue(restProductQuantity);

            List<Object> finalItems = new ArrayList<>();
            finalItems.addAll(displayedProducts);
            finalItems.add(restProductsItem);
            adapter.setItems(finalItems);
        }
    }

    private void hideView() {
        // Used both at startup and after the hide animation, so the next show always starts from
        // the same off-screen position.
        rootView.setY(rootViewParentHeight);
        rootView.setVisibility(View.GONE);
    }

    private void showView() {
        // INVISIBLE rather than GONE so the panel is laid out and the RecyclerView gets the real
        // height the show animation needs.
        rootView.setVisibility(View.INVISIBLE);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed immediately so the slide-in runs once per showView call, not on every
                // later layout.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                rootView.setY(rootViewParentHeight);

                animateShowingView();
            }
        });
    }

    private void animateShowingView() {
        animateShowingView(SHOWING_VIEW_ANIMATION_DURATION);
    }

    private void animateReturningViewToStartPosition() {
        animateShowingView(RETURN_VIEW_TO_START_POSITION_ANIMATION_DURATION);
    }

    private void animateShowingView(long duration) {
        // Target is the resting Y pushed down by half the list height, leaving part of the panel
        // below the parent edge; e.g. resting Y 1000 and list height 200 give a target of 1100.
        float yBottomOffset = ((float) recyclerView.getHeight()) / 2;
        float viewBottomPositionY = startPointY + yBottomOffset;

        ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "Y", viewBottomPositionY);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;

                // Becomes visible only once movement starts, so it never flashes at its laid-out
                // spot.
                rootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;

                // Fires at the end of every call to this method, including snap-backs after a
                // short drag.
                MainScreenAnalytics.sendSharePurchaseExperienceViewShowEvent();
            }
        });
        animator.start();
    }

    private void animateHidingView() {
        float viewBottomPositionY = rootViewParentHeight;

        ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "Y", viewBottomPositionY);
        animator.setDuration(HIDING_VIEW_ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;

                // Cleared as soon as dismissal begins, whether it came from a tap or from a
                // downward swipe.
                SharePurchaseExperienceViewInfoProvider.setNeedToShowView(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;

                // Once it is off-screen, the panel is also made GONE.
                hideView();
            }
        });
        animator.start();
    }

    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.product_list);
        // Horizontal orientation makes the products scroll sideways in one row.
        LinearLayoutManager manager = new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new ProductsAdapter(inflater);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also reached from an upward swipe through performClick, so both paths slide the
                // panel out and hand the stored info to the listener.
                animateHidingView();
                eventListener.onSharePurchaseExperienceViewExpand(reviewCreationInfo);
            }
        });

        touchableView.setOnTouchListener(getOnTouchListenerOfView());
    }

    private void initValuesToDisplayMovingOfView() {

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Read before hideView moves the panel, so it holds the layout position and not
                // the parked one.
                startPointY = rootView.getY();
                rootViewParentHeight = ((View) (rootView.getParent())).getHeight();

                hideView();
            }
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener getOnTouchListenerOfView() {
        return new View.OnTouchListener() {
            private final View view = rootView;
            private float downPointRawY;
            // Offset from the finger's raw Y to the panel's Y at touch-down, keeping the panel at
            // the same distance from the finger while dragging.
            private float viewDownPointY;

            // Set once a swipe has been decided; later moves and the release are ignored until the
            // next touch-down.
            private boolean isEventHandled;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false here, including on touch-down, means the gesture is not claimed
                // while a slide runs.
                if (isAnimating) {
                    return false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        isEventHandled = false;
                        downPointRawY = event.getRawY();
                        viewDownPointY = view.getY() - downPointRawY;
                        return true;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        if (isEventHandled) {
                            return false;
                        }

                        // Positive when the finger moved up; e.g. touch-down at 900 and current
                        // 850 gives 50 pixels, a swipe up if that exceeds THRESHOLD.
                        float diff = (downPointRawY - event.getRawY());

                        if (Math.abs(diff) > THRESHOLD) {
                            if (diff > 0) {
                                rootView.performClick();

                            } else {
                                animateHidingView();
                            }
                            isEventHandled = true;

                        } else {
                            // Below the threshold the panel simply follows the finger.
                            view.setY(event.getRawY() + viewDownPointY);
                        }
                        return true;
                    }

                    case MotionEvent.ACTION_UP: {
                        if (isEventHandled) {
                            return false;
                        }

                        // A release before any swipe was decided snaps the panel back to its shown
                        // position with the shorter duration.
                        animateReturningViewToStartPosition();
                        return true;
                    }

                    default:
                        return false;
                }
            }
        };
    }

    /**
     * Receives the stored review info when the user expands the panel by tapping or swiping up.
     */
    public interface SharePurchaseExperienceViewEventListener {
        void onSharePurchaseExperienceViewExpand(ReviewCreationInfo reviewCreationInfo);
    }
}
