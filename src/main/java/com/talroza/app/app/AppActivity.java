/*
 * Base activity that inflates a layout, binds a message banner and a toolbar, and sends back
 * presses, activity results and touches through the fragment in the container. onCreate sets the
 * layout from getLayoutResource, then runs initViews, then initToolbar; initToolbar reads the
 * toolbar that initViews looked up, so overrides must keep that order. Back handling first asks
 * the current AppFragment whether the press counts at all, then whether it should finish the
 * activity. addFragment returns a fragment already present under the tag instead of adding
 * another.
 */
package com.talroza.app.app;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.talroza.app.Messages;
import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;

import moxy.MvpAppCompatActivity;

public class AppActivity extends MvpAppCompatActivity implements Messages.MessagesHelper, View.OnClickListener {

    /**
     * Default tag for addFragment(Fragment), also used as the back stack entry name.
     */
    private static final String APP_FRAGMENT_TAG = "app_fragment_tag";

    private Toolbar toolbar;
    private Messages message;
    private View toolbarShadow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResource());
        // Must run before initToolbar, which returns early while the toolbar field is still null.
        initViews();
        initToolbar();
    }

    /**
     * Subclasses may return another layout; the wrapper, toolbar and toolbar_shadow views are
     * optional, and their fields stay null when the layout lacks them.
     */
    public int getLayoutResource() {
        return R.layout.activity_app;
    }

    protected void initViews() {
        final View view = findViewById(R.id.wrapper);
        if (view != null) {
            // Without a wrapper view, message stays null, so getMessages returns null for such
            // layouts.
            this.message = new Messages(view);
        }

        this.toolbar = findViewById(R.id.toolbar);
        this.toolbarShadow = findViewById(R.id.toolbar_shadow);
    }

    public void initToolbar() {
        if (toolbar == null) return;

        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow; its icon can be swapped later through setNavigationIcon.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * Both overloads do nothing while getSupportActionBar returns null, for instance before
     * initToolbar has installed the toolbar.
     */
    public void setNavigationIcon(@DrawableRes final int drawable) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable);
        }
    }

    public void setNavigationIcon(@NonNull Drawable drawable) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable);
        }
    }

    public void setVisibilityToolbarShadow(final boolean visible) {
        if (toolbarShadow != null) {
            // GONE rather than INVISIBLE, so the hidden view takes no layout space.
            this.toolbarShadow.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setVisibilityToolbar(final boolean visible) {
        if (toolbar != null) {
            this.toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public Messages getMessages() {
        return message;
    }

    /**
     * Empty hook for subclasses, called from onClick with the event type of the tapped message.
     */
    public void onClickMessages(String eventType) {

    }

    @Override
    public void onClick(View v) {
        // Only clicks on the message view count; the event type is read before hideMessage runs.
        if (v.getId() == getMessages().getMessagesViewId()) {
            onClickMessages(getMessages().getMessagesEventType());
            getMessages().hideMessage();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        // Only down and move events are checked, and every event still goes to super afterwards,
        // so normal dispatch is unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                || ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (!isIgnoreTouch(x, y)) {
                ViewHelper.checkTouchOutEditText(this, getCurrentFocus(), x, y);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // getFragment may be overridden, as AppActivityWithFragment does with its stored
        // reference.
        final Fragment fragment = getFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    public AppFragment getFragment() {
        // Looks up by container id, so this is whatever fragment currently fills the container;
        // null if it is empty or not an AppFragment.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
        if (fragment instanceof AppFragment) return (AppFragment) fragment;

        return null;
    }

    /**
     * Hook: return true to skip the edit-text touch check for a touch at x, y.
     */
    protected boolean isIgnoreTouch(int x, int y) {
        return false;
    }

    /**
     * With no AppFragment in the container, back finishes the activity.
     */
    protected boolean isHomeOnBackPress() {
        final AppFragment fragment = getFragment();
        return fragment == null || fragment.isHomeOnBackPress();
    }

    @Override
    public void onBackPressed() {
        // When the fragment reports inactive, the press is swallowed: no finish and no back-stack
        // pop.
        if (!isOnBackPressedActive()) return;

        if (isHomeOnBackPress()) {
            finish();
        } else {
            // Pops the entry added by addFragment; with a single added fragment this leaves the
            // container empty rather than finishing.
            super.onBackPressed();
        }
    }

    protected boolean isOnBackPressedActive() {
        final AppFragment fragment = getFragment();
        return fragment == null || fragment.isOnBackPressedActive();
    }

    protected Fragment addFragment(final Fragment fragmentCreator) {
        return addFragment(fragmentCreator, APP_FRAGMENT_TAG);
    }

    /**
     * If a fragment with the tag exists it is returned and fragmentCreator is ignored; otherwise
     * the creator replaces the container content and is pushed under the same tag. commit only
     * schedules the transaction, so getFragment may not see it right away; null creator with no
     * existing fragment returns null.
     */
    protected Fragment addFragment(final Fragment fragmentCreator, final String fragmentTag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment == null && fragmentCreator != null) {
            fragment = fragmentCreator;
            getSupportFragmentManager().beginTransaction()
                    .replace(getContainerId(), fragmentCreator, fragmentTag)
                    .addToBackStack(fragmentTag).commit();
        }
        return fragment;
    }

    /**
     * Override to use another container; getFragment and addFragment both read it.
     */
    protected int getContainerId() {
        return R.id.container;
    }
}
