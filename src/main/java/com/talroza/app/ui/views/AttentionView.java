/*
 * Drives a banner layout made of a parent with content, message and icon children, restyling it as
 * info, warning or error and sliding it in and out. Each show method sets the text, tints the icon
 * and colors, and clears any click listener; the overloads taking a flag then install a listener
 * that slides the banner away on tap. The animated show slides the banner down from above its own
 * top edge and schedules the slide back up at the same moment.
 */
package com.talroza.app.ui.views;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;

public class AttentionView {

    private static final int DELAY = 3000;
    private static final int DURATION = 500;

    private ImageView icon;
    private View parent;
    private View content;
    private TextView message;

    /**
     * Read only when a show method tints the icon, so setIcon takes effect on the next show call,
     * not immediately.
     */
    private int iconRes = R.drawable.ic_info;

    public AttentionView(View parent) {
        this.parent = parent;

        content = parent.findViewById(R.id.content);
        message = (TextView) parent.findViewById(R.id.message);
        icon = (ImageView) parent.findViewById(R.id.icon);
    }

    public void showInfo(String message) {
        this.message.setText(message);
        setIconColor(R.color.blue);
        setContentColor(R.color.azure_15);
        setMessageColor(R.color.blue);
        // Clearing the listener keeps a tap-to-hide handler from a previous showInfo or showError
        // overload from surviving into this style.
        setListener(null);
    }

    public void showInfo(String message, boolean isFeedbackNeeded) {
        showInfo(message);
        setListener(getClickListener());
    }

    public void showWarning(String message) {
        this.message.setText(message);
        setIconColor(R.color.red_ff9500);
        setMessageColor(R.color.red_ff9500);
        setContentColor(R.color.red_ff9500_15);
        setListener(null);
    }

    public void showError(String message) {
        this.message.setText(message);
        setIconColor(R.color.red);
        setMessageColor(R.color.red);
        setContentColor(R.color.red_ff4e3d_15);
        setListener(null);
    }

    public void showError(String message, boolean isFeedbackNeeded) {
        showError(message);
        setListener(getClickListener());
    }

    public void setVisibility(boolean isVisible) {
        parent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setVisibilityWithAnimation(boolean isVisible) {
        if(!isVisible) {
            parent.setVisibility(View.GONE);
            return;
        }

        // INVISIBLE, unlike GONE, still gets laid out, so the height read inside the posted
        // runnable is the measured one instead of 0.
        parent.setVisibility(View.INVISIBLE);

        parent.post(new Runnable() {
            @Override
            public void run() {
                parent.setVisibility(View.VISIBLE);
                // Start fully above the resting place, e.g. height 120 gives translationY -120
                // before animating to 0.
                parent.setTranslationY(-parent.getHeight());
                startAnimation(0, -parent.getHeight());
            }
        });
    }

    public void setIcon(int icon) {
        iconRes = icon;
    }

    private void startAnimation(float from, float to) {

        // With a single value the animator runs from the current translationY to this value.
        ObjectAnimator getUpAnim = ObjectAnimator.ofFloat(parent, "translationY", from);
        getUpAnim.setDuration(DURATION);
        getUpAnim.start();

        // Both animators are started together; the hide waits DELAY, so the banner arrives after
        // 500 ms and starts leaving 3000 ms after the call.
        hideAnimation(DELAY, to);
    }

    private void hideAnimation(int delay, float to) {

        ObjectAnimator getDownAnim = ObjectAnimator.ofFloat(parent, "translationY", to);
        getDownAnim.setDuration(DURATION);
        // The tap handler passes 0 here, so a tap hides the banner at once.
        getDownAnim.setStartDelay(delay);
        getDownAnim.start();
    }

    private void setIconColor(int color) {
        icon.setImageDrawable(ResourcesHelper.createColoredVector(iconRes, color));
    }

    private void setContentColor(int color) {
        // The color id is applied as a background resource, not as a color value.
        this.content.setBackgroundResource(color);
    }

    private void setMessageColor(int color) {
        this.message.setTextColor(ResourcesHelper.getColor(color));
    }

    private void setListener(View.OnClickListener listener) {
        parent.setOnClickListener(listener);
    }

    private View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Height is read at click time, so the banner leaves by its current height.
                hideAnimation(0, -parent.getHeight());
            }
        };
    }
}
