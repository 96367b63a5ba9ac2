/*
 * Detects the soft keyboard by tracking the visible height of a decor view, and hides or toggles
 * it through InputMethodManager. init registers a global layout listener that compares each
 * layout's visible frame height with the previous one. It reports a drop or rise of more than a
 * fixed pixel threshold as show or hide.
 */
package com.talroza.app.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.talroza.app.core.App;

public class KeyboardHelper {

    /**
     * The threshold is in raw pixels, not dp, so it covers a smaller physical distance on denser
     * screens.
     */
    private  static final int MIN_KEYBOARD_HEIGHT_PX = 150;

    public static void init(final View decorView, final KeyboardListener listener) {
        // A null view registers nothing, and no callbacks will ever fire.
        if (decorView != null) {

            decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                // The Rect is reused across layouts to avoid allocating on every pass.
                private final Rect windowVisibleDisplayFrame = new Rect();
                private int lastVisibleDecorViewHeight;

                // The keyboard is assumed shown/hidden when the visible height changes by more than the threshold
                @Override
                public void onGlobalLayout() {
                    decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                    final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                    // Zero means no baseline yet, so the first layout only records a height.
                    if (lastVisibleDecorViewHeight != 0) {
                        // For example, 1800 → 1000 fires show, 1000 → 1800 fires hide, and 1800 →
                        // 1700 fires nothing.
                        if (lastVisibleDecorViewHeight > visibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX) {
                            if (listener != null) {
                                listener.show();
                            }
                        } else if (lastVisibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX < visibleDecorViewHeight) {
                            if (listener != null) {
                                listener.hide();
                            }
                        }
                    }

                    // The baseline is updated on every layout, so each comparison is against the
                    // previous pass only; a shrink spread over steps of 150 px or less never
                    // fires.
                    lastVisibleDecorViewHeight = visibleDecorViewHeight;
                }

                });
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        // With no focused view there is no window token, and nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    App.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                App.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // toggleSoftInput toggles rather than shows, so calling it while the keyboard is open can
        // close it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public interface KeyboardListener {
        void show();
        void hide();
    }

}
