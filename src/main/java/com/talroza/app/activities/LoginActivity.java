/*
 * Login and registration screen with two tabs that share one email and password form and a set of
 * social login buttons. The selected tab sets the sign button's text and tag, and isRegist reads
 * that tag to decide the mode for both the request and the analytics events. AuthProvider runs the
 * logins and reports back through the AuthCallback methods. On success, favourites and cart are
 * merged before the activity finishes with RESULT_OK.
 */
package com.talroza.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talroza.app.R;
import com.talroza.app.analytics.screens.AuthScreenAnalytics;
import com.talroza.app.app.AppBaseActivity;
import com.talroza.app.auth.AuthProvider;
import com.talroza.app.fragments.dialogs.EnterEmailDialogFragment;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app.widgets.SimpleTextWatcher;
import com.talroza.app_v2.mvp.model.favorites.prod.FavoriteModelProd;
import com.talroza.app_v2.utils.SocialNetworkUtils;

public class LoginActivity extends AppBaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener, AuthProvider.AuthCallback, EnterEmailDialogFragment.EnterEmailListener {

    /**
     * Created in onCreate with this activity as callback. Its login listener is added there and
     * removed in onDestroy.
     */
    private AuthProvider authProvider;

    /**
     * Stays false until a tab is first unselected, so the initial tab selection in onCreate sends
     * no screen analytics. onResume sends those.
     */
    private boolean isReselected = false;

    private TextView emailEdit, passwordEdit;
    private Button signButton;
    private View emailHint, passwordHint;

    public static void open(Activity context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivityForResult(intent, RequestCode.LOGIN_ACTIVITY_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        authProvider = new AuthProvider(this);
        authProvider.addLoginListener();

        initToolbar(true);
        initMessages();

        emailEdit = (TextView) findViewById(R.id.email_edit);
        // The password field is cast to EditText but stored as TextView. Only getText and text
        // watchers are used on it.
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        signButton = (Button) findViewById(R.id.sign_button);

        emailHint = findViewById(R.id.email_hint);
        passwordHint = findViewById(R.id.password_hint);


        ImageButton fbBtn = (ImageButton) findViewById(R.id.facebook_btn);
        boolean isFbEnabled = SocialNetworkUtils.INSTANCE.isFacebookLoginAvailable();

        fbBtn.setVisibility(isFbEnabled ? View.VISIBLE : View.GONE);

        ImageButton vkBtn = (ImageButton) findViewById(R.id.vk_btn);
        ImageButton googleBtn = (ImageButton) findViewById(R.id.google_btn);
        SocialNetworkUtils.INSTANCE.isGoogleLoginAvailable();
        // The Google button is hidden in every case, whatever the availability check returns.
        googleBtn.setVisibility(View.GONE);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // The listener is set before the tabs are added, so adding the first tab as selected calls
        // onTabSelected. This sets the button tag that isRegist later casts to int.
        tabLayout.setOnTabSelectedListener(this);

        signButton.setOnClickListener(this);
        fbBtn.setOnClickListener(this);
        vkBtn.setOnClickListener(this);
        googleBtn.setOnClickListener(this);

        tabLayout.addTab(tabLayout.newTab().setText(R.string.sign_in_page_title), true);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.sign_up_page_title));

        initEditTextState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        authProvider.removeLoginListener();
        authProvider.onDestroy(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendShowScreenAnalytics();
    }

    private void sendShowScreenAnalytics(){
        if(isRegist()){
            AuthScreenAnalytics.showScreen();
        } else {
            AuthScreenAnalytics.showRegistrationScreen();
        }
    }

    private boolean isRegist(){
        // True when the sign button carries the sign-in tag, which means the first tab is
        // selected. The tag must already be set, or the unboxing cast fails.
        return (int) signButton.getTag() == R.string.sign_in_button;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                signButton.setText(R.string.sign_in_button);
                signButton.setTag(R.string.sign_in_button);
                break;
            case 1:
                signButton.setText(R.string.sign_up_button);
                signButton.setTag(R.string.sign_up_button);
                break;
        }

        // Analytics is sent only for selections that the user makes after the first one.
        if(isReselected){
            sendShowScreenAnalytics();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        isReselected = true;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.facebook_btn:
                authProvider.loginFB(this);
                break;
            case R.id.vk_btn:
                authProvider.loginVk(this);
                break;
            case R.id.google_btn:
                authProvider.loginGL(this);
                break;
            case R.id.sign_button:
                // Sends the typed email and password. The flag tells AuthProvider which of the two
                // tabs is active.
                authProvider.registerOrLogin(emailEdit.getText().toString(), passwordEdit.getText().toString(), isRegist());
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result from a child activity closes the progress dialog that may have been
        // shown for it.
        if (resultCode != RESULT_OK) {
            dismissProgressDialog();
        }
    }

    @Override
    public void onSocialAuth(String network) {
        if(isRegist()){
            AuthScreenAnalytics.onAuthSocial(network);
        } else {
            AuthScreenAnalytics.onRegistrationAuthSocial(network);
        }
    }

    @Override
    public void onEmailAuth() {
        if(isRegist()){
            AuthScreenAnalytics.onAuthEmail();
        } else {
            AuthScreenAnalytics.onRegistrationEmail();
        }
    }

    @Override
    public void onEmailAuthFailed() {
        if(isRegist()){
            AuthScreenAnalytics.onFailedAuthEmail();
        } else {
            AuthScreenAnalytics.onFailedRegistrationEmail();
        }
    }

    @Override
    public void onSuccess() {
        // The wait dialog stays up while favourites and cart are merged. Favourites merging is
        // started without waiting for its result.
        setWaitingVisibility(true);
        FavoriteModelProd.getInstance().mergeFavorites();
        CartModelProd.getInstance().mergeCarts(new CartModel.MergeCartsCallback(){

            @Override
            public void onSuccess() {
                setWaitingVisibility(false);
                authComplete();
            }

            @Override
            public void onError(String message) {
                setWaitingVisibility(false);
                // A failed cart merge still completes the login, so the user is not blocked by
                // merge errors.
                authComplete();
            }

        });
    }

    @Override
    public void setWaitingVisibility(boolean value) {
        if (value) {
            // Passing true shows the default message dialog, and false dismisses it.
            showProgressDialog(0, R.string.dialog_default_message, true);
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void onError(String message) {
        getMessages().showErrors(message);
    }

    @Override
    public void onError(Throwable t) {
        getMessages().showErrors(t);
    }

    @Override
    public void enterEmail() {
        EnterEmailDialogFragment.show(getSupportFragmentManager());
    }

    @Override
    public void onEnterEmail(String email) {
        authProvider.enterEmail(email);
    }

    @Override
    public void onCancel() {
        // Cancelling the email dialog ends the wait without finishing the activity.
        setWaitingVisibility(false);
    }

    /**
     * Each label is shown only while its field has text, and is INVISIBLE rather than GONE so the
     * layout does not shift.
     */
    private void initEditTextState(){
        emailEdit.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                emailHint.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
        passwordEdit.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordHint.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    /**
     * Returns RESULT_OK to the caller that used RequestCode.LOGIN_ACTIVITY_REQUEST_CODE and closes
     * the screen.
     */
    private void authComplete(){
        setResult(RESULT_OK);
        finish();
    }
}
