package extensions.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Shows and hides the soft keyboard and reports when it opens or closes. The keyboard counts as
 * shown while it covers more than KEYBOARD_MIN_HEIGHT_RATIO of the window, judged from the part
 * of the window left visible. A null activity (a detached fragment's getActivity()) is ignored.
 */
public class KeyboardEventManager {

    private static final float KEYBOARD_MIN_HEIGHT_RATIO = 0.15f;

    /**
     * The listener is called on every change of the keyboard's visibility until the lifecycle
     * owner is destroyed; then it is removed.
     */
    public void setKeyboardVisibilityListener(Activity activity, LifecycleOwner lifecycleOwner,
                                              final KeyboardVisibilityListener listener) {
        if (activity == null) {
            return;
        }
        final View rootView = getRootView(activity);
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean wasShown = isKeyboardShown(rootView);

            @Override
            public void onGlobalLayout() {
                boolean isShown = isKeyboardShown(rootView);
                if (isShown == wasShown) {
                    return;
                }
                wasShown = isShown;
                if (isShown) {
                    listener.onKeyboardShow();
                } else {
                    listener.onKeyboardHide();
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        final Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                lifecycle.removeObserver(this);
            }
        });
    }

    /**
     * Opens the keyboard for the view that has focus. The request is posted, so it also works
     * for a view that is focused before it is laid out.
     */
    public void showKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        final View focusedView = activity.getCurrentFocus();
        final InputMethodManager inputMethodManager = getInputMethodManager(activity);
        if (focusedView == null || inputMethodManager == null) {
            return;
        }
        focusedView.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager inputMethodManager = getInputMethodManager(activity);
        if (inputMethodManager == null) {
            return;
        }
        View focusedView = activity.getCurrentFocus();
        View tokenView = focusedView != null ? focusedView : getRootView(activity);
        inputMethodManager.hideSoftInputFromWindow(tokenView.getWindowToken(), 0);
    }

    public boolean isKeyboardShown(Activity activity) {
        return activity != null && isKeyboardShown(getRootView(activity));
    }

    private boolean isKeyboardShown(View rootView) {
        int windowHeight = rootView.getRootView().getHeight();
        if (windowHeight == 0) {
            return false;
        }
        Rect visibleFrame = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int coveredHeight = windowHeight - visibleFrame.bottom;
        return coveredHeight > windowHeight * KEYBOARD_MIN_HEIGHT_RATIO;
    }

    private View getRootView(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private InputMethodManager getInputMethodManager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
