/*
 * Base fragment that ties a screen to its host activity. On attach it picks up the host's message
 * helper and navigation callbacks if the host implements them. On view creation it sets the
 * toolbar shadow and visibility, the home-as-up flag, the home icon, keyboard tracking and a
 * content error displayer, all from overridable hook methods. Subclasses change behaviour mostly
 * by overriding those hooks (getMenu, isShowingToolbar, getColorMenuItem, getHomeButtonIconResId
 * and others) rather than the lifecycle methods. Error and warning messages go to the host's
 * message helper and are dropped when the host provides none. The blocking progress dialog is
 * created lazily, reused across show and hide calls, and released with the view.
 */
package com.talroza.app.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.my.tracker.MyTracker;
import com.talroza.app.Messages;
import com.talroza.app.R;
import com.talroza.app.analytics.predict.PredictManager;
import com.talroza.app.analytics.sentry.SentryLogger;
import com.talroza.app.helpers.KeyboardHelper;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.ui.views.ButtonClickListener;
import com.talroza.app_v2.ui.views.message_display.ContentErrorDisplayer;

import moxy.MvpAppCompatFragment;

public class AppFragment extends MvpAppCompatFragment implements BaseView, View.OnClickListener {
    /**
     * Taken from the host context in onAttach and cleared in onDetach; null when the host does not
     * implement the helper, which is why the message methods check it before use.
     */
    private Messages.MessagesHelper messages;
    /**
     * Same lifecycle as messages; while it is null, openScreen, navigationItemChecked and
     * setNavigationVisibility do nothing.
     */
    private NavigationListener navigationListener;

    /**
     * Built from the root view in onViewCreated and dropped in onDestroyView, so the error display
     * methods are no-ops while no view exists.
     */
    private ContentErrorDisplayer contentErrorDisplayer;

    /**
     * Created on first showProgressDialog and set to null in onDestroyView, so the next view gets
     * a new dialog built from the current activity.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts are independent; a host may provide either interface, both or neither.
        if (context instanceof Messages.MessagesHelper) {
            this.messages = (Messages.MessagesHelper) context;
        }

        if (context instanceof NavigationListener) {
            this.navigationListener = (NavigationListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The instance is retained across activity recreation, so these references are cleared to
        // stop it holding the old host after detaching.
        messages = null;
        navigationListener = null;
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a retained instance the fragment object outlives activity recreation, and onCreate,
        // including sendCart below, is not run again on a configuration change.
        setRetainInstance(true);
        // Without this flag onCreateOptionsMenu is not called and the menu from getMenu is never
        // inflated.
        setHasOptionsMenu(true);
        // Sent once per fragment creation; subclasses may override sendCart to change or skip it.
        sendCart();
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content error displayer is set up at the end of this method, so subclass code that
        // runs after super.onViewCreated can already use showNetworkError and related methods.
        setVisibilityToolbarShadow();
        setVisibilityToolbar();
        setDisplayHomeAsUpEnabled();

        // Keyboard shown hides the host navigation and keyboard hidden restores it, through
        // setKeyBoardVisibility.
        KeyboardHelper.init(view, new KeyboardHelper.KeyboardListener() {
            @Override
            public void show() {
                AppFragment.this.setKeyBoardVisibility(true);
            }

            @Override
            public void hide() {
                AppFragment.this.setKeyBoardVisibility(false);
            }
        });

        initHomeButtonIcon();
        initContentErrorDisplayer(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        SentryLogger.logFragmentResumingEvent(this);
        // The event name is the runtime subclass's simple name plus " opened", e.g. a subclass
        // named ProfileFragment sends "ProfileFragment opened".
        MyTracker.trackEvent(getClass().getSimpleName() + " opened");
    }

    /**
     * Dereferences messages without a check; the public callers below test it for null first.
     */
    public Messages getMessagesFragment() {
        return messages.getMessages();
    }

    /**
     * Registers this fragment as the message view's click listener together with an event type,
     * which onClick later reads back through getMessagesEventType.
     */
    public void setOnClickListener(String messagesEventType) {
        if (messages != null) {
            getMessagesFragment().setClickListener(this, messagesEventType);
        }
    }

    /**
     * Registers the given listener with a null event type instead of this fragment.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        if (messages != null) {
            getMessagesFragment().setClickListener(listener, null);
        }
    }

    public String getMessagesEventType() {
        return messages != null ? getMessagesFragment().getMessagesEventType() : null;
    }

    public void hideMessages() {
        if (messages != null) {
            getMessagesFragment().hideMessage();
        }
    }

    /**
     * Hook for subclasses, called from onClick with the event type given to
     * setOnClickListener(String); the default does nothing.
     */
    public void onClickMessages(String messagesEventType) {
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the message view are handled; the message is hidden after the subclass
        // hook has run.
        if (messages != null && view.getId() == getMessagesFragment().getMessagesViewId()) {
            onClickMessages(getMessagesEventType());
            hideMessages();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The default empty_menu from getMenu leaves the menu empty; icons are tinted after
        // inflation.
        inflater.inflate(getMenu(), menu);
        setColorsMenuIcon(menu);
    }

    @MenuRes
    public int getMenu() {
        return R.menu.empty_menu;
    }

    /**
     * Показать диалог загрузки
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.loading));
        }
        // Exceptions from showing, for example when the activity window is no longer valid, are
        // printed and ignored.
        try {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Убрать диалог загрузки
     */
    public void hideProgressDialog() {
        // Dismiss failures are likewise printed and ignored.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Метод для получения диалога загрузки
     *
     * @return диалог загрузки
     */
    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button is consumed here and sent to onHomeClick, which by default acts
        // like the back button.
        if (item.getItemId() == android.R.id.home) {
            onHomeClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * -1 means no padding resource; setToolbarCustomView then uses 0 for that side.
     */
    protected int getLeftPaddingRes() {
        return -1;
    }

    protected int getRightPaddingRes() {
        return -1;
    }

    protected boolean isOnBackPressedActive() {
        return true;
    }

    public boolean isHomeOnBackPress() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed before its reference is dropped so it does not stay on screen
        // after the view is gone.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        // The displayer wraps the old view; a new one is built in the next onViewCreated.
        contentErrorDisplayer = null;
    }

    @Override
    public void showError(String error) {
        this.showMessageError(error);
    }

    public void setKeyBoardVisibility(boolean visibility) {
        // Inverted on purpose: navigation is hidden while the keyboard is visible.
        setNavigationVisibility(!visibility);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {

    }

    @Override
    public void setVisibilityLoading(boolean visibility) {

    }

    @Override
    public void setWaitingVisibility(boolean visibility) {
        // The presenter's waiting state is shown as the blocking progress dialog.
        if (visibility) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    protected boolean isIgnoreTouch(int eventX, int eventY) {
        return false;
    }

    protected void hideMessageImmediately() {
        if (messages != null) {
            getMessagesFragment().hideMessageFast();
        }
    }

    protected void onHomeClick() {
        Activity activity = this.getActivity();
        if (activity == null) return;
        activity.onBackPressed();
    }

    /**
     * Inflates the layout as an action bar custom view that fills the bar, then pads its ends from
     * the padding hooks. Example: AppWithTitleFragment returns a dimen resource for the right
     * side, so end becomes that dimension in pixels cut to an int, and start stays 0 because
     * getLeftPaddingRes returns -1.
     */
    protected void setToolbarCustomView(@LayoutRes int layout) {
        ActionBar actionBar = getActionBar();
        if (actionBar == null) return;

        Activity activity = getActivity();
        if (activity == null) return;

        // Inflated with no parent, so the layout params are given explicitly below.
        View view = activity.getLayoutInflater()
                .inflate(layout, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, params);

        int rightPaddingRes = getRightPaddingRes();
        int end = 0;
        // A negative resource id means no padding, leaving 0.
        if (rightPaddingRes >= 0) {
            end = (int) ResourcesHelper.getDimen(rightPaddingRes);
        }

        int leftPaddingRes = getLeftPaddingRes();
        int start = 0;
        if (leftPaddingRes >= 0) {
            start = (int) ResourcesHelper.getDimen(leftPaddingRes);
        }
        setCustomViewPadding(start, 0, end, 0);
        // The custom view is only displayed once this flag is enabled.
        actionBar.setDisplayShowCustomEnabled(true);
    }

    /**
     * Does nothing until a custom view has been set on the action bar.
     */
    protected void setCustomViewPadding(int start, int top, int end, int bottom) {
        ActionBar actionBar = getActionBar();
        if (actionBar == null) return;

        View view = actionBar.getCustomView();
        if (view == null) return;
        view.setPadding(start, top, end, bottom);
    }

    protected boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    protected void openScreen(int menuItemId) {
        openScreen(menuItemId, null);
    }

    protected void openScreen(int menuItemId, Bundle bundle) {
        openScreen(menuItemId, bundle, true);
    }

    /**
     * The shorter overloads pass a null bundle and isClearTop true; the request is dropped when
     * the host has no navigation listener.
     */
    protected void openScreen(int menuItemId, Bundle bundle, boolean isClearTop) {
        if (navigationListener != null) {
            navigationListener.onDrawerItemMenuClick(menuItemId, bundle, isClearTop);
        }
    }

    protected void navigationItemChecked(int menuItemId) {
        if (navigationListener != null) {
            navigationListener.setNavigationItemChecked(menuItemId);
        }
    }

    protected void setNavigationVisibility(boolean visibility) {
        if (navigationListener != null) {
            navigationListener.setNavigationVisibility(visibility);
        }
    }

    /**
     * Runs from onCreate, so it fires before any view exists.
     */
    protected void sendCart() {
        PredictManager.sendCart();
    }

    protected ActionBar getActionBar() {
        AppCompatActivity appCompatActivity = getAppCompatActivity();
        return appCompatActivity != null ? appCompatActivity.getSupportActionBar() : null;
    }

    @Nullable
    protected AppCompatActivity getAppCompatActivity() {
        FragmentActivity activity = getActivity();
        // Null when detached or when the host is not an AppCompatActivity, which turns
        // getActionBar and the toolbar helpers into no-ops.
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }

    protected void showMessageError(int messageId) {
        if (messages != null) {
            getMessagesFragment()
                    .showErrors(messageId);
        }
    }

    protected void showMessageError(Throwable throwable) {
        if (messages != null) {
            getMessagesFragment()
                    .showErrors(throwable);
        }
    }

    protected void showMessageError(String message) {
        if (messages != null) {
            getMessagesFragment()
                    .showErrors(message);
        }
    }

    protected void showMessageErrorWithRepeat(String message) {
        if (messages != null) {
            getMessagesFragment()
                    .showErrorsWithRepeat(message);
        }
    }

    protected void showIndefiniteErrorWithRepeat(String message) {
        if (messages != null) {
            getMessagesFragment()
                    .showIndefiniteErrorWithRepeat(message);
        }
    }

    protected boolean isShowingToolbar() {
        return true;
    }

    protected boolean isShowingToolbarShadow() {
        return true;
    }

    /**
     * Color resource used by setColorsMenuIcon to tint menu icons.
     */
    protected int getColorMenuItem() {
        return R.color.blue;
    }

    protected void showMessageWarning(int messageId) {
        if(messages != null) {
            getMessagesFragment()
                    .showWarning(messageId);
        }
    }

    protected void showMessageWarning(String message) {
        if (messages != null) {
            getMessagesFragment()
                    .showWarning(message);
        }
    }

    /**
     * Same effect as setHomeButtonIcon(Drawable); both change the icon only when the host is an
     * AppActivity.
     */
    protected void setNavigationIcon(Drawable drawable) {
        if (getActivity() instanceof AppActivity) {
            ((AppActivity) getActivity()).setNavigationIcon(drawable);
        }
    }

    protected void setHomeButtonIcon(Drawable drawable) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof AppActivity) {
            ((AppActivity) fragmentActivity).setNavigationIcon(drawable);
        }
    }

    protected void setHomeButtonIcon(@DrawableRes int drawableRes) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof AppActivity) {
            ((AppActivity) fragmentActivity).setNavigationIcon(drawableRes);
        }
    }

    /**
     * A resource id takes precedence over a drawable; when both hooks return null, a null drawable
     * is passed to the host.
     */
    private void initHomeButtonIcon() {
        Integer drawableRes = getHomeButtonIconResId();
        if (drawableRes != null) {
            setHomeButtonIcon(drawableRes);
        } else {
            setHomeButtonIcon(getHomeButtonIconDrawable());
        }
    }

    @Nullable
    protected Integer getHomeButtonIconResId() {
        return null;
    }

    @Nullable
    protected Drawable getHomeButtonIconDrawable() {
        return null;
    }

    /**
     * The displayer is null before onViewCreated and after onDestroyView, so these calls do
     * nothing then.
     */
    protected void showNetworkError(ButtonClickListener buttonClickListener) {
        if (contentErrorDisplayer != null) {
            contentErrorDisplayer.showNetworkError(buttonClickListener);
        }
    }

    protected void showContentLoadingError(String message, ButtonClickListener buttonClickListener) {
        if (contentErrorDisplayer != null) {
            contentErrorDisplayer.showContentLoadingError(message, buttonClickListener);
        }
    }

    protected void hideContentErrorView() {
        if (contentErrorDisplayer != null) {
            contentErrorDisplayer.hideContentErrorView();
        }
    }

    protected void hideMessage() {
        if (this.messages == null) return;
        messages.getMessages().hideMessage();
    }

    protected void setActivityResult(int resultCode) {
        setActivityResult(resultCode, null);
    }

    protected void setActivityResult(int resultCode, Intent data) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode, data);
        }
    }


    protected void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Every item except the favorites item gets its icon replaced by a copy tinted with
     * getColorMenuItem.
     */
    private void setColorsMenuIcon(@NonNull final Menu menu) {
        int color = getColorMenuItem();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            if (menuItem.getItemId() != R.id.favorites) {
                Drawable icon = menuItem.getIcon();
                icon = ResourcesHelper.createColoredDrawable(icon, color);
                menuItem.setIcon(icon);
            }
        }
    }

    private void initContentErrorDisplayer(View view) {
        contentErrorDisplayer = new ContentErrorDisplayer(view);
    }

    /**
     * Shadow and toolbar visibility apply only when the host is an AppActivity.
     */
    private void setVisibilityToolbarShadow() {
        if (getActivity() instanceof AppActivity) {
            ((AppActivity) getActivity()).setVisibilityToolbarShadow(isShowingToolbarShadow());
        }
    }

    private void setVisibilityToolbar() {
        if (getActivity() instanceof AppActivity) {
            ((AppActivity) getActivity()).setVisibilityToolbar(isShowingToolbar());
        }
    }

    private void setDisplayHomeAsUpEnabled() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isDisplayHomeAsUpEnabled());
        }
    }

}
