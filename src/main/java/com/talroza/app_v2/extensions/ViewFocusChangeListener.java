/*
 * Callback that passes on a view's gain or loss of focus together with the view itself.
 */
package com.talroza.app_v2.extensions;

import android.view.View;

public interface ViewFocusChangeListener {
    void onViewFocusChange(View v, boolean hasFocus);
}
