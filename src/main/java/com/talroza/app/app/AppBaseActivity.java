/*
 * Base activity that forwards each lifecycle callback and activity result to the social login
 * manager singleton, sends cart data to PredictManager on create, and shows errors through
 * Messages and ContentErrorDisplayer bound to the wrapper view. initMessages must run after the
 * layout is set, and getMessages returns null until then. replaceFragment tags each fragment with
 * its class name and uses the same name for the back stack entry, which getLastFragment relies on
 * to find the top fragment; back and touch handling consult that fragment when it is an
 * AppFragment.
 */
package com.talroza.app.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valvotro.framework.social.core.BaseLoginProvider;
import com.valvotro.framework.social.google.GoogleProvider;
import com.talroza.app.Messages;
import com.talroza.app.R;
import com.talroza.app.analytics.predict.PredictManager;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app_v2.login_providers.FacebookLoginProvider;
import com.talroza.app_v2.ui.views.ButtonClickListener;
import com.talroza.app_v2.ui.views.message_display.ContentErrorDisplayer;
import com.talroza.core.BaseActivity;

import retrofit.RetrofitError;

public class AppBaseActivity extends BaseActivity implements Messages.MessagesHelper, View.OnClickListener {

    private Messages messages;
    @Deprecated
    private ContentErrorDisplayer contentErrorDisplayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on each onCreate, including recreation, before the login manager sees the activity.
        sendCart();
        // Every lifecycle forward below runs after the matching super call.
        BaseLoginProvider.Manager.getInstance().onCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseLoginProvider.Manager.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseLoginProvider.Manager.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseLoginProvider.Manager.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseLoginProvider.Manager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Empty hook, called from onClick with the event type of the tapped message.
     */
    public void onClickMessages(String eventType) {
    }

    /**
     * Call after the content view is set so the wrapper lookup succeeds; both displayers share
     * that view.
     */
    public void initMessages() {
        final View view = findViewById(R.id.wrapper);
        messages = new Messages(view);
        this.contentErrorDisplayer = new ContentErrorDisplayer(view);

    }


    /**
     * Does nothing until initMessages has created messages.
     */
    protected void showMessageErrorWithRepeat(String eventType) {
        if (messages != null) {
            messages.showErrorsWithRepeat(eventType);
        }
    }

    public void setOnClickListener(String type) {
        if (messages != null) {
            messages.setClickListener(this, type);
        }
    }

    @Override
    public Messages getMessages() {
        return messages;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the message view count; the event type is read before the message is
        // hidden.
        if (v.getId() == getMessages().getMessagesViewId()) {
            onClickMessages(getMessages().getMessagesEventType());
            getMessages().hideMessage();
        }
    }

    /**
     * The listener is set before the error shows, so a tap on it reports messageType through
     * onClickMessages.
     */
    public void setMessagesParams(final Throwable error, final String messageType) {
        getMessages().setClickListener(this, messageType);
        getMessages().showErrors(error);
    }

    /**
     * Provider label: Facebook provider gives fb, Google gives gl, any other provider gives vk.
     * The text is getString(messageRes), a space and that label, wrapped in a RetrofitError so
     * showErrors can take it; the progress dialog is dismissed afterwards.
     */
    public void showErrorSocial(final BaseLoginProvider providerBase, final int messageRes) {
        int providerType;
        if (providerBase instanceof FacebookLoginProvider) {
            providerType = R.string.fb;
        } else if (providerBase instanceof GoogleProvider) {
            providerType = R.string.gl;
        } else {
            providerType = R.string.vk;
        }
        getMessages().setClickListener(null);
        getMessages().showErrors(RetrofitError.unexpectedError(null, new Throwable(getString(messageRes) + " " + getString(providerType))));
        dismissProgressDialog();
    }

    protected void sendCart() {
        PredictManager.sendCart();
    }


    @Override
    protected void replaceFragment(Fragment fragment, boolean toBackStack, int container) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        // Class name serves as tag and back stack name, so one instance per class is tracked.
        String name = fragment.getClass().getName();
        Fragment existing = fragmentManager.findFragmentByTag(name);
        // Reuse the instance already added to this container, unless the new one carries arguments
        // or the transaction goes to the back stack
        Fragment target = existing != null && existing.isAdded() && existing.getId() == container
                && !toBackStack && fragment.getArguments() == null ? existing : fragment;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(container, target, name);
        if (toBackStack) {
            // Entry name equals the tag, letting getLastFragment map the entry back to its
            // fragment.
            fragmentTransaction.addToBackStack(name);
        }
        fragmentTransaction.commit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                || ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (!isIgnoreTouch(x, y)) {
                ViewHelper.checkTouchOutEditText(this, getCurrentFocus(), x, y);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True when the back stack is empty, the top fragment is not an AppFragment, or that
     * AppFragment agrees.
     */
    protected boolean isHomeOnBackPress() {
        final Fragment fragment = getLastFragment();
        return fragment == null || !(fragment instanceof AppFragment) || ((AppFragment) fragment).isHomeOnBackPress();
    }

    /**
     * Only an AppFragment on top of the back stack can opt out of the edit-text touch check.
     */
    protected boolean isIgnoreTouch(int x, int y) {
        final Fragment fragment = getLastFragment();
        return fragment != null && fragment instanceof AppFragment && ((AppFragment) fragment).isIgnoreTouch(x, y);
    }

    @Nullable
    protected Fragment getLastFragment() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // With 3 entries index 2 is the topmost; with none the index is -1 and null is returned.
        // Fragments replaced without the back stack are never found here.
        final int index = fragmentManager.getBackStackEntryCount() - 1;
        if (index < 0) return null;

        final FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(index);
        return fragmentManager.findFragmentByTag(entry.getName());
    }

    @Override
    public void onBackPressed() {
        // When the top fragment declines, the press is consumed and nothing happens; otherwise
        // super pops the back stack or closes the activity.
        if (isHomeOnBackPress()) {
            super.onBackPressed();
        }
    }

    @Deprecated
    protected void showNetworkError(final ButtonClickListener buttonClickListener) {
        if (contentErrorDisplayer != null) {
            contentErrorDisplayer.showNetworkError(buttonClickListener);
        }
    }

    @Deprecated
    protected void showContentLoadingError(final String message, final ButtonClickListener buttonClickListener) {
        if (contentErrorDisplayer != null) {
            contentErrorDisplayer.showContentLoadingError(message, buttonClickListener);
        }
    }

    @Deprecated
    protected void hideContentErrorView() {
        if (contentErrorDisplayer != null) {
            contentErrorDisplayer.hideContentErrorView();
        }
    }
}
