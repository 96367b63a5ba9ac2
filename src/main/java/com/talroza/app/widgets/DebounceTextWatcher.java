/*
 * Debounces text changes for SimpleTextWatcher. Each edit cancels the pending callback and posts a
 * new one, so onTextChanged(String) fires only after the text has stayed unchanged for the given
 * delay.
 */
package com.talroza.app.widgets;

import android.os.Handler;
import android.os.Looper;

public class DebounceTextWatcher implements SimpleTextWatcher {

    private final int debounceDelayInMilliseconds;

    /**
     * The handler is bound to the main looper, so the delayed callback runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Runnable runnable = null;

    public DebounceTextWatcher(int debounceDelayInMilliseconds) {
        this.debounceDelayInMilliseconds = debounceDelayInMilliseconds;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Removing the queued runnable before every change keeps pushing the callback back. With a
        // 300 ms delay and keystrokes 100 ms apart, one call arrives 300 ms after the last key.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        runnable = new Runnable() {
            @Override
            public void run() {
                onTextChanged(s.toString());
            }
        };
        handler.postDelayed(runnable, debounceDelayInMilliseconds);
    }
}
