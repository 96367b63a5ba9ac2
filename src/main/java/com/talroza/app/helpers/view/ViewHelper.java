package com.talroza.app.helpers.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.LayoutRes;

import com.talroza.app.core.App;

/**
 * View helpers shared by screens and view holders. Touch coordinates are the ones an activity
 * receives in dispatchTouchEvent, that is window coordinates, which is what getGlobalVisibleRect
 * reports.
 */
public class ViewHelper {

    /**
     * Inflates the layout with the parent's layout params but does not attach it, as RecyclerView
     * attaches item views itself.
     */
    public static View createView(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutRes) {
        return inflater.inflate(layoutRes, parent, false);
    }

    /**
     * An inflater of the application context, so views inflated with it get the application
     * theme.
     */
    public static LayoutInflater getInflater() {
        return LayoutInflater.from(App.getContext());
    }

    /**
     * True when the point lies inside the part of the view now visible on screen. A view that is
     * not visible at all is never touched.
     */
    public static boolean touchToView(View view, int x, int y) {
        Rect visibleRect = new Rect();
        return view.getGlobalVisibleRect(visibleRect) && visibleRect.contains(x, y);
    }

    /**
     * A touch outside the focused EditText hides the keyboard and takes the focus away from it.
     * Nothing happens when the focused view is not an EditText or the touch is inside it.
     */
    public static void checkTouchOutEditText(Activity activity, View focusedView, int x, int y) {
        if (!(focusedView instanceof EditText) || touchToView(focusedView, x, y)) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
        focusedView.clearFocus();
    }

    /**
     * Checks whether any part of view is visible inside scrollView. blockSeemed is called only when
     * the view has just become visible (isShowing, the state from the previous check, was false);
     * getShowing always receives the new state, which the caller passes back in as isShowing next
     * time.
     */
    public static void checkVisibilityBlock(View scrollView, View view, boolean isShowing,
                                            VisibilityViewCallback callback) {
        Rect scrollRect = new Rect();
        Rect viewRect = new Rect();
        boolean isVisible = view.isShown()
                && scrollView.getGlobalVisibleRect(scrollRect)
                && view.getGlobalVisibleRect(viewRect)
                && Rect.intersects(scrollRect, viewRect);

        if (isVisible && !isShowing) {
            callback.blockSeemed();
        }
        callback.getShowing(isVisible);
    }

    public interface VisibilityViewCallback {
        /**
         * The block came into view.
         */
        void blockSeemed();

        /**
         * The visibility found by this check.
         */
        void getShowing(boolean isShowing);
    }
}
