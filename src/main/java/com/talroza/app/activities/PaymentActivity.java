/*
 * Runs the web payment page for one order inside a WebView and turns the pages it reaches into app
 * navigation. Callers pass the order id, a prepayment flag, the order receiver as JSON and
 * optionally a feedback flag, and the page URL is built from the id. Each page start is checked: a
 * URL containing "success" opens the thanks screen as paid and returns RESULT_OK. A return to the
 * site's main or private office pages, or a back press, closes the screen and, for prepayments
 * only, opens the thanks screen as unpaid.
 */
package com.talroza.app.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.talroza.app.R;
import com.talroza.app.app.AppBaseActivity;
import com.talroza.app.entities.order.OrderReceiver;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.converters.JsonConverter;

public class PaymentActivity extends AppBaseActivity {

    public static final String LOG_TAG = "PaymentActivity";
    private static final String BASE_URL = ServerAPI.BASE_URL + "/payment";
    private ProgressBar mProgressBar;
    private String orderId;

    public static void open(Context context, String id, boolean isPrepayment, OrderReceiver orderReceiver) {
        Intent intent = createIntentForOpenScreen(context, id, isPrepayment, orderReceiver);
        context.startActivity(intent);
    }

    /**
     * Same as the shorter open but also records whether feedback was already given; without this
     * extra the thanks screen receives false.
     */
    public static void open(Context context, String id, boolean isPrepayment,
                            OrderReceiver orderReceiver, boolean feedbackAboutUserExperienceProvided) {
        Intent intent = createIntentForOpenScreen(context, id, isPrepayment, orderReceiver)
                .putExtra("WAS_FEEDBACK_PROVIDED", feedbackAboutUserExperienceProvided);
        context.startActivity(intent);
    }

    /**
     * These extra keys must match the ones read in onCreate and the getters below; the receiver
     * travels as a JSON string and is parsed back in getOrderReceiverFromIntent.
     */
    private static Intent createIntentForOpenScreen(Context context, String id, boolean isPrepayment, OrderReceiver orderReceiver) {
        return new Intent(context, PaymentActivity.class)
                .putExtra("id", id)
                .putExtra("isPrepayment", isPrepayment)
                .putExtra("ORDER_RECEIVER", JsonConverter.convertToJson(orderReceiver));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // View
        setContentView(R.layout.activity_payment);

        initToolbar(true);

        // Properties
        orderId = getIntent().getExtras().getString("id");

        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);

        WebView webView = (WebView) findViewById(R.id.paymentView);
        webView.setWebChromeClient(new WebChromeClient());

        // Cache, history and form data are cleared before loading so nothing from an earlier
        // payment session is reused.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // The payment page is given JavaScript and may open windows by script.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
                Log.d(LOG_TAG, "URL = " + url);
                checkURL(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        // Example: order id 42 loads BASE_URL + "/payment?id=42".
        webView.loadUrl(BASE_URL + "?id=" + orderId);
    }

    /**
     * super finishes the activity first; for prepayments the thanks screen is then opened as
     * unpaid.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        checkPrepayment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * "success" is matched anywhere in the URL and checked first, so a main-page URL containing it
     * counts as paid. With B as ServerAPI.BASE_URL, B + "/", B + "/?from=pay" and B +
     * "/privateoffice/orders" all close the screen, while B + "/payment?id=42" does not.
     */
    private void checkURL(String url) {
        if (url == null) return;

        if (url.contains("success")) {
            onPaymentSuccess();
            return;
        }

        String mainPageUrl = ServerAPI.BASE_URL + "/";
        if (url.equals(com.talroza.app.network.ServerUrls.SITE_MAIN_PAGE) || url.equals(mainPageUrl) ||
                url.startsWith(mainPageUrl + "?") || url.startsWith(mainPageUrl + "privateoffice")) {
            checkPrepayment();
            finish();
        }
    }

    /**
     * RESULT_OK is set before finish so the caller receives it; the thanks screen is started first
     * and shows after the payment page closes.
     */
    private void onPaymentSuccess() {
        openPaymentSuccess(true);
        setResult(RESULT_OK);
        finish();
    }

    private void openPaymentSuccess(boolean paymentIsSuccess) {
        ThanksPageScreenActivity.open(
                this,
                orderId,
                getOrderReceiverFromIntent(),
                paymentIsSuccess,
                getFeedbackAboutUserExperienceProvidedStatusFromIntent()
        );
    }

    /**
     * Orders that are not prepayments just close without success; prepayments still reach the
     * thanks screen, marked unsuccessful.
     */
    private void checkPrepayment() {
        boolean isPrepayment = getIntent().getBooleanExtra("isPrepayment", false);

        if (isPrepayment) {
            openPaymentSuccess(false);
        }
    }

    private OrderReceiver getOrderReceiverFromIntent() {
        return JsonConverter.getOrderReceiverFromJson(getIntent().getStringExtra("ORDER_RECEIVER"));
    }

    private boolean getFeedbackAboutUserExperienceProvidedStatusFromIntent() {
        return getIntent().getBooleanExtra("WAS_FEEDBACK_PROVIDED", false);
    }
}
