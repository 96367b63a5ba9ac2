/*
 * Shows a short coloured banner at the top of a RelativeLayout: the banner slides down, waits,
 * then slides back up and is hidden. Each public show method sets the hide delay, may clear the
 * click listener, then calls checkedShowing. checkedShowing drops the request while a banner is
 * up; otherwise it makes the view visible but transparent, sets text and background, and posts a
 * task. That task measures the height and starts the slide animations. The shared showing flag is
 * set when the animation starts. It is cleared in onAnimationEnd (unless the delay is indefinite)
 * or by hideMessageFast.
 */
package com.talroza.app;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talroza.app.helpers.view.ViewHelper;

public class Messages implements Animation.AnimationListener {

    private static final int INDEFINITE_DURATION = -1;
    private static final int HIDE_ANIMATION_DEFAULT_START_DELAY = 7000;

    private View message, refresh;
    private TextView textMessage;
    private boolean showing;
    private static int ERRORS = R.color.errors;
    private static int WARNING = R.color.color_ok;
    private int dy;
    private int DURATION = 300;
    private int hideAnimationStartDelay = HIDE_ANIMATION_DEFAULT_START_DELAY;
    private String eventType;

    /**
     * The banner is inserted just before the current last child, so that child is still drawn
     * above it. With 3 children it goes to index 2; with none it goes to index 0.
     */
    public Messages(View view) {
        RelativeLayout layout = (RelativeLayout) view;
        message = ViewHelper.getInflater().inflate(R.layout.message_view, layout, false);
        message.setVisibility(View.GONE);
        int index = layout.getChildCount();
        if ( index > 0 ) {
            index--;
        } else {
            index = 0;
        }
        layout.addView(message, index);
        textMessage = (TextView) message.findViewById(R.id.text);
        refresh = message.findViewById(R.id.refresh);
        showing = false;
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        // While a banner is up, listener changes are ignored, so the visible banner keeps its
        // behaviour. The refresh view is shown only when a listener is given.
        if (!showing) {
            refresh.setVisibility(onClickListener != null ? View.VISIBLE : View.GONE);
            message.setOnClickListener(onClickListener);
        }
    }

    /**
     * The event type is stored only when not showing and is read back through
     * getMessagesEventType.
     */
    public void setClickListener(View.OnClickListener onClickListener, String eventType) {
        setClickListener(onClickListener);
        if (!showing) {
            setMessagesEventType(eventType);
        }
    }

    private Messages setTypeMessage(int resId) {
        message.setBackgroundResource(resId);
        return this;
    }

    private Messages setTextMessage(int resId) {
        textMessage.setText(resId);
        return this;
    }

    private Messages setTextMessage(String message) {
        textMessage.setText(message);
        return this;
    }

    public void showErrors(int message) {
        // Resets the delay to 7000 ms, which undoes an earlier indefinite setting. The null
        // listener clears the tap action, the refresh view and the event type.
        hideAnimationStartDelay = HIDE_ANIMATION_DEFAULT_START_DELAY;
        setClickListener(null, null);
        checkedShowing(message, ERRORS);
    }

    public void showErrors(String message) {
        hideAnimationStartDelay = HIDE_ANIMATION_DEFAULT_START_DELAY;
        setClickListener(null, null);
        checkedShowing(message, ERRORS);
    }

    /**
     * Leaves the current listener in place, so a retry action set before this call stays tappable.
     */
    public void showErrorsWithRepeat(String message) {
        hideAnimationStartDelay = HIDE_ANIMATION_DEFAULT_START_DELAY;
        checkedShowing(message, ERRORS);
    }

    public void showIndefiniteErrorWithRepeat(String message) {
        // While a banner is already showing, the delay is left as it is; checkedShowing then does
        // nothing anyway.
        if (!showing) {
            hideAnimationStartDelay = INDEFINITE_DURATION;
        }
        checkedShowing(message, ERRORS);
    }

    /**
     * Maps the throwable to a string resource through Utils.getErrorTextResId and keeps the
     * current listener.
     */
    public void showErrors(Throwable throwable) {
        hideAnimationStartDelay = HIDE_ANIMATION_DEFAULT_START_DELAY;
        checkedShowing(handleRegistrationErrors(throwable), ERRORS);
    }

    public void showWarning(int message) {
        hideAnimationStartDelay = HIDE_ANIMATION_DEFAULT_START_DELAY;
        setClickListener(null, null);
        checkedShowing(message, WARNING);
    }

    public void showWarning(String message) {
        hideAnimationStartDelay = HIDE_ANIMATION_DEFAULT_START_DELAY;
        setClickListener(null, null);
        checkedShowing(message, WARNING);
    }

    /**
     * Alpha 0 lets the view take part in layout and get a height without being seen;
     * onAnimationStart sets alpha back to 1.
     */
    private Messages opacity() {
        message.setAlpha(0);
        message.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * A request made while a banner is up is dropped and not queued.
     */
    private void checkedShowing(int message, int resId) {
        if (!showing) {
            opacity().setTextMessage(message).setTypeMessage(resId).showMessage();
        }
    }

    private void checkedShowing(String message, int resId) {
        if (!showing) {
            opacity().setTextMessage(message).setTypeMessage(resId).showMessage();
        }
    }

    private int handleRegistrationErrors(Throwable error) {
        return Utils.getErrorTextResId(error);
    }

    private void initStepMessage(final boolean moveFromTop, final int delay) {
        // Posting defers the work until after layout, so getHeight returns the measured height.
        // Both translations use this height as dy.
        message.post(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    dy = message.getHeight();
                    startAnimation(moveFromTop, delay);
                }
            }
        });
    }

    private void showMessage() {
        initStepMessage(true, hideAnimationStartDelay);
    }

    /**
     * Hides at once but leaves showing unchanged; hideMessageFast also resets it.
     */
    public void hideMessage() {
        setClickListener(null, null);
        message.setVisibility(View.GONE);
        message.clearAnimation();
    }

    public void hideMessageFast() {
        showing = false;
        hideMessage();
    }

    private void startAnimation(boolean show, int delay) {
        // The show slide lasts 300 ms. The hide slide is offset from the set's start, so with the
        // 7000 ms default it runs from 7000 to 7300 ms. With an indefinite delay the hide slide is
        // left out and the banner stays in place.
        AnimationSet animationSet = new AnimationSet(false);
        if (show) {
            animationSet.addAnimation(initShowMessageAnimation());
            showing = true;
        }
        if (delay != INDEFINITE_DURATION) {
            animationSet.addAnimation(initHideMessageAnimation(delay));
        }
        // Keeps the final transform after the set ends: off-screen after a hide, in place after an
        // indefinite show.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(this);

        message.clearAnimation();
        message.startAnimation(animationSet);
    }

    private TranslateAnimation initShowMessageAnimation() {
        // Moves from dy above its position down to it; with dy 120 px it starts 120 px higher.
        TranslateAnimation stepAnimationToButton = new TranslateAnimation(0, 0, -dy, 0);
        stepAnimationToButton.setDuration(DURATION);

        return stepAnimationToButton;
    }

    private TranslateAnimation initHideMessageAnimation(int startOffset) {
        TranslateAnimation stepAnimationFromTop = new TranslateAnimation(0, 0, 0, -dy);
        stepAnimationFromTop.setDuration(DURATION);
        stepAnimationFromTop.setStartOffset(startOffset);

        return stepAnimationFromTop;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        message.setAlpha(1);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // An indefinite banner stays visible, and showing stays true until hideMessageFast is
        // called.
        if (hideAnimationStartDelay == INDEFINITE_DURATION) {
            return;
        }
        showing = false;
        message.setVisibility(View.GONE);
        message.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private void setMessagesEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getMessagesEventType() {
        return eventType;
    }

    public int getMessagesViewId() {
        return message.getId();
    }

    /**
     * Implemented by components that hand out their Messages instance.
     */
    public interface MessagesHelper {
        Messages getMessages();
    }
}
