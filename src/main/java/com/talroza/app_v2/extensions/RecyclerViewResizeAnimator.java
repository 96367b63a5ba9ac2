/*
 * Smoothly animates a RecyclerView's height from a given old height to the height it measures
 * after its next layout. animateHeightResizing waits for the next pre-draw pass, then
 * startAnimation drives the layout height through a ValueAnimator and hands it back to wrap
 * content when the animation ends or is cancelled. cancelAnimation undoes either stage, so the
 * stored list, listener and animator are state shared across calls.
 */
package com.talroza.app_v2.extensions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewResizeAnimator {

    private final long duration;
    private RecyclerView recyclerView;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    private ValueAnimator valueAnimator;

    public RecyclerViewResizeAnimator(long duration){
        this.duration = duration;
    }

    /**
     * Call right after changing the list's content, passing the height it had before, so that the
     * new measured height is known by the next draw.
     */
    public void animateHeightResizing(RecyclerView recyclerView, int startHeightOfRecyclerView) {
        this.recyclerView = recyclerView;

        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                startAnimation(recyclerView, startHeightOfRecyclerView);
                // Returning false skips this frame, so the list is not drawn at its new height
                // before the animation sets it back to the start height.
                return false;
            }
        };

        recyclerView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Removes a pending pre-draw listener and stops a running animation; cancelling fires the
     * cancel callback, which resets the height to wrap content.
     */
    public void cancelAnimation(){
        if(recyclerView != null)
            recyclerView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);

        if(valueAnimator != null && valueAnimator.isRunning())
            valueAnimator.cancel();
    }

    private void startAnimation(RecyclerView recyclerView, int startHeight) {
        // The end value is the height measured at pre-draw time, so a list going from 200 to 600
        // pixels is stepped through the values between them over the set duration.
        valueAnimator = ValueAnimator.ofInt(startHeight, recyclerView.getMeasuredHeight());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int val = (Integer) animator.getAnimatedValue();
                setViewHeight(recyclerView, val);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restoring wrap content lets the list follow later content changes instead of
                // staying at a fixed pixel height.
                setViewHeightToWrapContent(recyclerView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setViewHeightToWrapContent(recyclerView);
            }
        });
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    private void setViewHeightToWrapContent(View view){
        setViewHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
