/*
 * Gives every Animator.AnimatorListener callback an empty default body, so implementers override
 * only the callbacks they need instead of all four.
 */
package com.talroza.app_v2.utils.animation;

import android.animation.Animator;

public interface SimpleAnimatorListener extends Animator.AnimatorListener {
    @Override
    default void onAnimationStart(final Animator animation) { }

    @Override
    default void onAnimationEnd(final Animator animation) { }

    @Override
    default void onAnimationCancel(final Animator animation) { }

    @Override
    default void onAnimationRepeat(final Animator animation) { }
}
