/*
 * Base activity offering toolbar setup, up-button handling, fragment replacement in a container, a
 * single progress dialog and orientation locking. The progress dialog lives in one field: each
 * show dismisses the previous one, and onDestroy dismisses whatever remains. lockOrientation
 * stores the requested orientation that unlockOrientation later restores, so the two are meant to
 * be called in pairs.
 */
package com.talroza.core;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseActivity extends AppCompatActivity {
    private ProgressDialog mProgressDialog;
    private int mRequestedOrientation;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                //не передавать событие, если у приложения нет кнопки "home"
                //для обработки event 'back'
                final ActionBar actionBar = getSupportActionBar();
                // The home item is consumed in every case by returning true; the activity finishes
                // only when the action bar shows the up arrow.
                if (actionBar != null && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

    /**
     * Needs the content view set first, since it looks up R.id.toolbar; without that view, the
     * theme's own action bar, if any, gets the up setting.
     */
    protected void initToolbar(boolean displayHomeAsUpEnabled) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
        }
    }

    /**
     * messageContainer is a string resource id; when no activity can handle the intent, that text
     * is shown in a long toast and the exception goes no further.
     */
    protected void safeStartActivity(Intent intent, int messageContainer) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException er) {
            Toast.makeText(this, messageContainer, Toast.LENGTH_LONG).show();
        }
    }

    protected void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, false, R.id.container);
    }

    protected void replaceFragment(Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, addToBackStack, R.id.container);
    }

    protected void replaceFragment(Fragment fragment, boolean addToBackStack, @IdRes int containerId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(containerId, fragment);

        if (addToBackStack) {
            transaction.addToBackStack(null);
        }

        // commit is applied asynchronously and throws if the activity state has already been
        // saved; with addToBackStack true, Back undoes the replace.
        transaction.commit();
    }

    public void showProgressDialog(@StringRes int titleResId, @StringRes int messageResId, boolean cancelable) {
        // A resource id of 0 means no text, so passing 0 for the title shows a dialog with only a
        // message.
        String title = titleResId != 0 ? getResources().getString(titleResId) : null;
        String message = messageResId != 0 ? getResources().getString(messageResId) : null;
        showProgressDialog(title, message, cancelable);
    }

    public void showProgressDialog(String title, String message, boolean cancelable) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Shows an indeterminate spinner; cancelable decides whether Back can dismiss it.
        mProgressDialog = ProgressDialog.show(this, title, message, true, cancelable);
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void lockOrientation() {
        // A second lock before unlock overwrites this with the locked value, so unlock would no
        // longer restore the original orientation.
        mRequestedOrientation = getRequestedOrientation();
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void unlockOrientation() {
        setRequestedOrientation(mRequestedOrientation);
    }
}
