/*
 * Shows the order confirmation screen reached after checkout: the order id, a paid or accepted
 * status, a pay button only for unpaid orders, and links to create a product or open the user's
 * orders. Callers go through open(), which stores the order id, the receiver as JSON and optional
 * paid and feedback flags as intent extras, and onCreate reads them back. The activity's own
 * intent holds the feedback flag: the evaluation sheet is shown only while it is false, and
 * closing the sheet rewrites it to true so that opening payment passes it on. Every way out sets
 * RESULT_OK before finishing.
 */
package com.talroza.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.talroza.app.R;
import com.talroza.app.analytics.screens.SuccessCheckoutAnalytics;
import com.talroza.app.app.AppBaseActivity;
import com.talroza.app.entities.order.OrderReceiver;
import com.talroza.app.fragments.dialogs.bottom_sheet.user_experience_evaluation.EvaluationOfUserExperienceInAppFragment;
import com.talroza.app_v2.converters.JsonConverter;

public class ThanksPageScreenActivity extends AppBaseActivity
        implements EvaluationOfUserExperienceInAppFragment.EvaluationOfUserExperienceInAppFragmentListener {

    /**
     * Read from the "id" extra in showOrderInfo and stays null until then; the payment screen and
     * the evaluation sheet both receive it.
     */
    private String orderId;
    private TextView orderIdText;
    private TextView orderStatusText;
    private View payButton;

    /**
     * This form stores no flags, so both read as false: the order shows as unpaid with the pay
     * button, and the evaluation sheet is shown.
     */
    public static void open(Context context, String orderId, OrderReceiver orderReceiver) {
        context.startActivity(createIntentForOpenScreen(context, orderId, orderReceiver));
    }

    public static void open(Context context, String orderId, OrderReceiver orderReceiver,
                            boolean isOrderPaid, boolean wasFeedbackAboutUserExperienceProvided) {
        Intent intent = createIntentForOpenScreen(context, orderId, orderReceiver);

        intent.putExtra("isOrderPaid", isOrderPaid);
        intent.putExtra("WAS_FEEDBACK_PROVIDED", wasFeedbackAboutUserExperienceProvided);

        context.startActivity(intent);
    }

    /**
     * The receiver is stored as a JSON string; getOrderReceiverFromIntent parses it back with the
     * same JsonConverter whenever it is needed.
     */
    private static Intent createIntentForOpenScreen(Context context, String orderId, OrderReceiver orderReceiver) {
        return new Intent(context, ThanksPageScreenActivity.class)
                .putExtra("id", orderId)
                .putExtra("ORDER_RECEIVER", JsonConverter.convertToJson(orderReceiver));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_thanks_page);
        initToolbar(true);
        // initViews must run first because the listeners and the status text use its fields;
        // showOrderInfo must run before the sheet check because it sets orderId, which the sheet
        // receives.
        initViews();
        initListeners();
        showOrderInfo();
        checkNeedToShowEvaluationOfUserExperienceInAppScreen();
    }



    @Override
    public void onBackPressed() {
        // The result has to be set before the activity finishes, otherwise it is not delivered
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through onBackPressed so the same RESULT_OK is set; any
        // other item returns false and is left to other handlers.
        if (item.getItemId() == android.R.id.home) {
            SuccessCheckoutAnalytics.onHomeClick();
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen event is logged each time the activity comes to the foreground, not only on
        // the first creation.
        SuccessCheckoutAnalytics.showScreen();
    }

    /**
     * Only marks the flag in this activity's intent; the sheet is not closed or shown again from
     * here.
     */
    @Override
    public void onEvaluationOfUserExperienceScreenHid() {
        saveFeedbackAboutUserExperienceStatusAsProvidedIntoIntent();
    }

    private void initViews() {
        payButton = findViewById(R.id.pay_button);
        orderIdText = (TextView) findViewById(R.id.order_number_text);
        orderStatusText = (TextView) findViewById(R.id.textview_above);
    }

    private void initListeners() {
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuccessCheckoutAnalytics.onPayButtonClick();
                openPayment();
            }
        });

        findViewById(R.id.layout_create_new_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuccessCheckoutAnalytics.onCreateButtonClick();
                openScreen(R.id.navigation_create_product);
            }
        });
        findViewById(R.id.layout_my_orders).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuccessCheckoutAnalytics.onMyOrdersButtonClick();
                openScreen(R.id.navigation_my_orders);
            }
        });
    }

    /**
     * fragmentCalling carries a navigation item id, for example R.id.navigation_my_orders, for
     * MainActivity; this screen then sets RESULT_OK and closes.
     */
    private void openScreen(int fragmentCalling) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fragmentCalling", fragmentCalling);

        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Passes on the order id, a freshly parsed receiver and the current feedback flag, so a sheet
     * that was closed here stays marked as shown.
     */
    private void openPayment() {
        PaymentActivity.open(this,
                orderId,
                false,
                getOrderReceiverFromIntent(),
                getFeedbackAboutUserExperienceProvidedStatusFromIntent());
        setResult(RESULT_OK);
        finish();
    }

    private void showOrderInfo() {
        orderId = getIntent().getStringExtra("id");
        orderIdText.setText(orderId);
        // A missing "isOrderPaid" extra counts as unpaid.
        setOrderStatus(getIntent().getBooleanExtra("isOrderPaid", false));
    }

    private void setOrderStatus(boolean isOrderPaid) {
        // With isOrderPaid true the paid text is shown and the pay button is GONE; with false the
        // accepted text is shown and the button is VISIBLE.
        int statusTextResId = isOrderPaid ? R.string.thanks_pages_order_is_accepted_and_paid : R.string.thanks_pages_order_is_accepted;
        orderStatusText.setText(statusTextResId);
        payButton.setVisibility(isOrderPaid ? View.GONE : View.VISIBLE);
    }

    private void checkNeedToShowEvaluationOfUserExperienceInAppScreen() {
        // Runs only from onCreate, so the flag is checked once per creation of the activity.
        if (getFeedbackAboutUserExperienceProvidedStatusFromIntent()) return;

        showEvaluationOfUserExperienceInAppScreen();
    }

    private void showEvaluationOfUserExperienceInAppScreen() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        OrderReceiver orderReceiver = getOrderReceiverFromIntent();

        EvaluationOfUserExperienceInAppFragment.show(fragmentManager, orderId, orderReceiver);
    }

    private OrderReceiver getOrderReceiverFromIntent() {
        // The JSON is parsed again on each call; no parsed receiver is kept.
        return JsonConverter.getOrderReceiverFromJson(getIntent().getStringExtra("ORDER_RECEIVER"));
    }

    private boolean getFeedbackAboutUserExperienceProvidedStatusFromIntent() {
        return getIntent().getBooleanExtra("WAS_FEEDBACK_PROVIDED", false);
    }

    private void saveFeedbackAboutUserExperienceStatusAsProvidedIntoIntent() {
        getIntent().putExtra("WAS_FEEDBACK_PROVIDED", true);
    }
}
