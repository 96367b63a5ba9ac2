/*
 * Base fragment giving null-safe access to the host's support action bar and owning at most one
 * progress dialog. Each action bar setter does nothing when the fragment is detached, when the
 * host is not an AppCompatActivity, or when the host has no action bar. The dialog is replaced on
 * each show and dismissed in onDetach, so it does not outlive the attachment to its host.
 */
package com.talroza.core;

import android.app.ProgressDialog;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class BaseFragment extends Fragment {

    private ProgressDialog mProgressDialog;

    @Override
    public void onDetach() {
        super.onDetach();
        dismissProgressDialog();
    }

    protected AppCompatActivity getAppCompatActivity() {
        FragmentActivity activity = getActivity();
        // Returns null before attachment, when getActivity is null, and for hosts that are not an
        // AppCompatActivity.
        return activity instanceof AppCompatActivity
                ? (AppCompatActivity) activity
                : null;
    }

    protected ActionBar getActionBar() {
        AppCompatActivity appCompatActivity = getAppCompatActivity();
        return appCompatActivity != null ? appCompatActivity.getSupportActionBar() : null;
    }

    protected void setActionBarTitle(CharSequence title) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    protected void setActionBarTitle(@StringRes int title) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    protected void setActionBarSubtitle(CharSequence subtitle) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        }
    }

    protected void setActionBarSubtitle(@StringRes int subtitle) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        }
    }

    public void showProgressDialog(@StringRes int titleResId, @StringRes int messageResId, boolean cancelable) {
        // Needs the fragment attached, since getResources and getContext come from the host; an id
        // of 0 becomes a null title or message.
        String title = titleResId != 0 ? getResources().getString(titleResId) : null;
        String message = messageResId != 0 ? getResources().getString(messageResId) : null;
        showProgressDialog(title, message, cancelable);
    }

    public void showProgressDialog(String title, String message, boolean cancelable) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = ProgressDialog.show(getContext(), title, message, cancelable);
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Clearing the field lets a later show skip dismissing a stale dialog.
            mProgressDialog = null;
        }
    }
}
