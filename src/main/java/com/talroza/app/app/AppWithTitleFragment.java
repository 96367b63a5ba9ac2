/*
 * Fragment base that, after the common toolbar setup, installs a title layout as the action bar
 * custom view. It writes getTitle into the view with id title and keeps that view so setTitle can
 * change the text later. The right padding comes from a fixed 56 dimen resource.
 */
package com.talroza.app.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.talroza.app.R;

public abstract class AppWithTitleFragment extends AppFragment {
    private TextView titleText;

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarCustomView(getLayoutTitle());
    }

    @Override
    protected void setToolbarCustomView(int layout) {
        // super inflates, pads and enables the custom view; the title lookup below reads that new
        // view.
        super.setToolbarCustomView(layout);
        ActionBar actionBar = getActionBar();
        if (actionBar == null) return;

        titleText = actionBar
                .getCustomView()
                .findViewById(R.id.title);

        // A layout without a title view leaves titleText null, which makes setTitle a no-op.
        if (titleText == null) return;
        titleText.setText(getTitle());
    }

    protected abstract String getTitle();

    protected void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    protected @LayoutRes int getLayoutTitle() {
        return R.layout.view_title;
    }

    @Override
    protected int getRightPaddingRes() {
        return R.dimen.icon_size_56;
    }

}
