/*
 * A favourite toggle. One ImageView shows the checked or unchecked drawable. When the animation
 * attribute is set, a second ImageView holding the checked drawable rises, fades and grows each
 * time the state turns on. Styled attributes are read before the child views are built, so the
 * one-argument constructor gets no icons, zero size and no overlay. Clicks toggle the state only
 * after setOnAction has supplied a listener, which then receives the stored id and index. The view
 * listens to its own animator so it can hide and reset the overlay when the animation ends.
 */
package com.talroza.app.widgets;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talroza.app.R;
import com.talroza.app.core.App;

public class FavoriteView extends RelativeLayout implements Animator.AnimatorListener {
    private int size;
    private Drawable favoriteIcon;
    private Drawable favoriteIconChecked;

    private boolean animation = false;

    private ImageView favorite;
    private ImageView favoriteAnimation;

    private boolean state = false;
    private String idItems;
    private Integer index;
    private OnAction onAction;

    public FavoriteView(Context context) {
        super(context);
        initViews(context);
    }

    public FavoriteView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initDataByAttrs(context, attributeSet);
        initViews(context);
    }

    public FavoriteView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initDataByAttrs(context, attributeSet);
        initViews(context);
    }

    /**
     * Attributes are read by raw index: 3 is the unchecked icon, 1 the checked icon, 0 the
     * animation flag and 2 the size in pixels. If a read throws, the later fields keep their
     * defaults and the array is still recycled.
     */
    private void initDataByAttrs(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FavoriteView);
        try {
            favoriteIcon = typedArray.getDrawable(3);
            favoriteIconChecked = typedArray.getDrawable(1);

            animation = typedArray.getBoolean(0, false);

            size = typedArray.getDimensionPixelSize(2, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        typedArray.recycle();
    }

    private void initViews(Context context) {
        favorite = new ImageView(context);
        favorite.setLayoutParams(createLayoutParams());
        addView(favorite);

        favorite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a click does nothing, not even a visual toggle. The icon
                // flips before the listener is called.
                if (onAction != null) {
                    setCheckedWithAnimation(!state);
                    onAction.onClick(idItems, index);
                }
            }
        });

        // Only initDataByAttrs sets animation, and it runs before this method, so the overlay
        // exists whenever startAnimation can be reached.
        if (animation) {
            favoriteAnimation = new ImageView(context);
            favoriteAnimation.setLayoutParams(createLayoutParams());
            favoriteAnimation.setVisibility(INVISIBLE);
            favoriteAnimation.setImageDrawable(favoriteIconChecked);
            addView(favoriteAnimation);
        }
    }

    /**
     * Changes only the state and icon, with no animation and no callback.
     */
    public FavoriteView setChecked(boolean state) {
        this.state = state;
        favorite.setImageDrawable(state ? favoriteIconChecked : favoriteIcon);
        return this;
    }

    public FavoriteView setCheckedWithAnimation(boolean state) {
        setChecked(state);
        // Only a change to checked animates. Unchecking just swaps the icon.
        if (state && animation) {
            startAnimation();
        }
        return this;
    }

    private LayoutParams createLayoutParams() {
        // Both children are size-by-size squares pinned to the bottom, so the overlay starts
        // exactly over the icon.
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return lp;
    }

    private void startAnimation() {
        ViewPropertyAnimator animator = favoriteAnimation.animate();
        favoriteAnimation.setVisibility(VISIBLE);
        // Over 500 ms the overlay fades to alpha 0, rises by the icon_size_36 dimension and scales
        // to 2x.
        animator
                .setListener(this)
                .setDuration(500)
                .alpha(0)
                .translationY(-App.getContext().getResources().getDimension(R.dimen.icon_size_36))
                .scaleX(2)
                .scaleY(2);
        animator.start();
    }

    /**
     * Resets the overlay instantly to alpha 1, no offset and half scale. The listener is removed
     * so this reset does not call onAnimationEnd again. The first animation therefore grows from
     * scale 1, and later ones grow from 0.5.
     */
    private void cancelAnimation() {
        ViewPropertyAnimator animator = favoriteAnimation.animate()
                .setListener(null)
                .setDuration(0)
                .alpha(1)
                .translationY(0)
                .scaleX(0.5f)
                .scaleY(0.5f);
        animator.start();
    }

    /**
     * Each overload sets the listener and one key and leaves the other key unchanged. A view given
     * both overloads reports both values.
     */
    public FavoriteView setOnAction(OnAction onAction, String idItems) {
        this.onAction = onAction;
        this.idItems = idItems;
        return this;
    }

    public FavoriteView setOnAction(OnAction onAction, Integer index) {
        this.onAction = onAction;
        this.index = index;
        return this;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hides the overlay, then snaps it back to its starting pose for the next check.
        favoriteAnimation.setVisibility(INVISIBLE);
        cancelAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * The key that was never set arrives as null.
     */
    public interface OnAction {
        void onClick(String idItems, Integer index);
    }
}
