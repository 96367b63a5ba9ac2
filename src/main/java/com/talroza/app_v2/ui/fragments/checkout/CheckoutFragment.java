/*
 * Shows the checkout form as a list of typed rows and passes every edit, selection and button
 * press to CheckoutOrderPresenter. The presenter answers through the CheckoutOrderView callbacks,
 * which rebuild all of the list or only part of it. Row events arrive through the view-holder
 * listener interfaces and are routed by each ListItem's string id. The same ids are used to look
 * rows up in the adapter for focusing and scrolling. Country, city and pickup-point choices are
 * made in separate activities and come back through onActivityResult, while one ProgressDialog
 * field, an AttentionView banner and paired performance traces follow the loading, validation and
 * ordering states.
 */
package com.talroza.app_v2.ui.fragments.checkout;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.talroza.app.R;
import com.talroza.app.activities.CitySearchActivity;
import com.talroza.app.activities.PaymentActivity;
import com.talroza.app.activities.PickupPointsMapActivity;
import com.talroza.app.activities.ThanksPageScreenActivity;
import com.talroza.app.analytics.screens.CheckoutOrderAnalytics;
import com.talroza.app.core.App;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.checkout.CheckoutOrderFieldsData;
import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.OrderReceiver;
import com.talroza.app.entities.order.Payment;
import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app.entities.wrapper.checkout.CheckoutOrderFieldsDataWrapper;
import com.talroza.app.entities.wrapper.order.PaymentWrapper;
import com.talroza.app.helpers.KeyboardHelper;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.mvp.models.prod.CheckOutOrderModelProd;
import com.talroza.app.mvp.models.prod.DeliveryModelProd;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app.mvp.models.prod.checkout.CheckoutOrderFieldsModelProd;
import com.talroza.app.ui.views.AttentionView;
import com.talroza.app_v2.analytics.performance.AttributeName;
import com.talroza.app_v2.analytics.performance.CheckoutScreenTraceName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;
import com.talroza.app_v2.converters.JsonConverter;
import com.talroza.app_v2.entities.delivery.DeliveryCountry;
import com.talroza.app_v2.extensions.checkout.CheckoutDisplayDetectionAnalytics;
import com.talroza.app_v2.mvp.model.cart_calculation.CartPriceCalculationModelProd;
import com.talroza.app_v2.mvp.model.checkout.prod.ProductionTimeModelProd;
import com.talroza.app_v2.mvp.model.pickup_delivery.prod.PickupDeliveryModelProd;
import com.talroza.app_v2.mvp.presenters.checkout.CheckoutOrderPresenter;
import com.talroza.app_v2.mvp.views.checkout.CheckoutOrderView;
import com.talroza.app_v2.ui.activities.CountryChooserActivity;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.fragments.base.BaseListWithTitleFragment;
import com.talroza.app_v2.ui.list.adapters.checkout.CheckoutAdapter;
import com.talroza.app_v2.ui.list.generator.checkout.CheckoutFormGenerator;
import com.talroza.app_v2.ui.list.layout_managers.checkout.CheckoutLayoutManager;
import com.talroza.app_v2.ui.view_holders.checkout.CertificateInputViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.DeliveryViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.PaymentMethodViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.PhoneInputViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.SelectionFieldViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.TextInputViewHolder;
import com.talroza.app_v2.utils.checkout.WhiteListCountryChecker;

import java.util.List;
import java.util.Objects;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

/**
 * Implements six row listener interfaces so the adapter can hand every row event straight back to
 * this fragment; initAdapter registers it for each one.
 */
public class CheckoutFragment extends BaseListWithTitleFragment implements CheckoutOrderView, TextInputViewHolder.TextInputEventListener,
        PhoneInputViewHolder.PhoneInputEventListener, SelectionFieldViewHolder.SelectionFieldEventListener,
        DeliveryViewHolder.DeliveryEventListener, PaymentMethodViewHolder.PaymentMethodEventListener, CertificateInputViewHolder.CertificateViewHolderListener {

    /**
     * The args are read back when the presenter is built: the cart as JSON under "cart" and the
     * gift certificate value under "CERTIFICATE_VALUE".
     */
    public static Fragment instance(Bundle args) {
        Fragment fragment = new CheckoutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled through the presenter binder with the instance from providePresenter; all user input
     * is forwarded to it.
     */
    @InjectPresenter
    CheckoutOrderPresenter presenter;

    /**
     * Builds the presenter with production models and seeds it with the cart parsed from the
     * arguments and the gift certificate value. It also starts checkout analytics with that cart.
     * Both values are null when the fragment has no arguments.
     */
    @ProvidePresenter
    CheckoutOrderPresenter providePresenter() {
        CheckoutOrderPresenter presenter = new CheckoutOrderPresenter(
                new PickupDeliveryModelProd(),
                new CheckOutOrderModelProd(),
                new DeliveryModelProd(),
                new CheckoutOrderFieldsModelProd(),
                CartModelProd.getInstance(),
                new CartPriceCalculationModelProd(),
                new ProductionTimeModelProd()
        );
        Cart cart = getCartFromArguments();
        presenter.setCart(cart);
        CheckoutOrderAnalytics.startCheckout(cart);
        presenter.setGiftCertificate(
                getCertificateValueFromArguments()
        );
        return presenter;
    }

    /**
     * Holds the form rows; partial updates swap only the delivery, payment or city parts.
     */
    private CheckoutAdapter adapter;

    /**
     * Input that currently has focus, or null; set by onViewFocusChange and read by isIgnoreTouch.
     */
    private View currentFocusedView;

    /**
     * Resolves focus and item coordinates by adapter position for the scrolling helpers.
     */
    private CheckoutLayoutManager layoutManager;

    /**
     * Outer scroll container that the scroll helpers move; the list's own nested scrolling is
     * turned off in setupRecyclerView.
     */
    private NestedScrollView scrollView;

    private AttentionView attentionView;

    private View checkoutOrderButton;

    /**
     * Dialog from the latest showDialog call; null until the first one.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getResLayout() {
        return R.layout.fragment_checkout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here: initViews must run first, because the listeners and the display
        // analytics use the order button and the scroll view that it finds.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initListeners(view);
        initLayoutManager();
        initAdapter();
        initCheckoutDisplayDetectionAnalytics(view);
        initKeyboardListener();
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen analytics fire on every resume, including a return from a chooser activity.
        CheckoutOrderAnalytics.showScreen();
    }

    @Override
    public void onPause() {
        // User data goes to the presenter to be saved each time the screen leaves the foreground,
        // which includes opening a chooser activity.
        saveUserInformation();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled chooser changes nothing. An OK result is routed by request code to a handler
        // that parses the returned extras, and unknown codes are ignored.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case RequestCode.COUNTRY_CHOOSE: {
                onCountryChooserResultReceive(intent);
                break;
            }
            case RequestCode.CITY_CHOOSE: {
                onCityChooserResultReceive(intent);
                break;
            }
            case RequestCode.PICKUP_POINT_CHOOSING: {
                onPickupPointChooserResultReceive(intent);
                break;
            }
        }
    }


    /**
     * A touch inside the focused input is reported as one to ignore; any other touch is left to
     * the base class rule.
     */
    @Override
    protected boolean isIgnoreTouch(int x, int y) {
        if (currentFocusedView != null && ViewHelper.touchToView(currentFocusedView, x, y))
            return true;
        return super.isIgnoreTouch(x, y);
    }

    @NonNull
    @Override
    protected String getTitle() {
        return getString(R.string.title_checkout);
    }

    /**
     * Both loading states use the same dialog: content loading can be cancelled by the user, plain
     * waiting cannot.
     */
    @Override
    public void startContentLoading() {
        showDialog(R.string.order_details_recipient_data, true);
    }

    @Override
    public void startWaiting() {
        showDialog(R.string.loading, false);
    }

    @Override
    public void endWaiting() {
        hideDialog();
    }

    /**
     * Replaces every row with a freshly generated form; also used when the country changes.
     */
    @Override
    public void showCheckoutData(CheckoutOrderFieldsData modelData) {
        hideDialog();
        List<Object> items = new CheckoutFormGenerator().generateList(modelData);
        adapter.setItems(items);
    }

    /**
     * Unlike showCheckoutData, this leaves any open dialog alone. It marks the invalid fields,
     * shows a banner for a delivery or payment error and scrolls to the first invalid field.
     */
    @Override
    public void showCheckoutDataError(CheckoutOrderFieldsData modelData) {
        List<Object> items = new CheckoutFormGenerator().generateListWithErrors(modelData);
        adapter.setItems(items);
        showErrorAttention(modelData);
        scrollToFirstError(modelData);
    }

    @Override
    public void startDeliveryMethodLoading() {
        // Starts the delivery-block trace, which showDeliveries ends with success and
        // showDeliveryMethodError ends with an error.
        startTracingDeliveryBlockDisplay();
        showDialog(R.string.loading_delivery, true);
    }

    @Override
    public void showDeliveryMethodError(String customMessage) {
        stopTracingDeliveryBlockDisplayWithError();
        hideDialog();
        // This tag is matched in onClickMessages, where a tap on the message retries loading the
        // delivery methods.
        setOnClickListener("DELIVERY_METHOD_LOADING_ERROR");
        showMessageErrorWithRepeat(customMessage);
    }

    @Override
    public void showSoldOutItemsInCartMessage() {
        hideDialog();
        // Closes checkout with RESULT_OK and no data. A successful order differs because its
        // result carries the checkoutOrder extra.
        openCart();
    }

    @Override
    public void setMakingOrderStartState() {
        // Starts the order-completion trace, which is closed in showSuccessOfMakingOrder or
        // showMakingOrderError.
        startTracingCheckoutOrderCompletion();
        showDialog(R.string.add_order, false);
    }

    @Override
    public void showMakingOrderError(String customErrorMessage) {
        hideDialog();
        showError(customErrorMessage);
        stopTracingCheckoutOrderCompletionWithError();
    }

    @Override
    public void showSuccessOfMakingOrder(CheckoutOrderFieldsData modelData, Order order) {
        // The steps run in this order: close the dialog and the trace, send analytics, open the
        // next screen, then finish with the success result.
        hideDialog();
        stopTracingCheckoutOrderCompletionWithSuccess();
        sendAnalytics(order.getId(), modelData);

        final String orderId = String.valueOf(order.getId());
        final Payment payment = modelData.getPayment();
        // Prepaid methods lead to the payment screen and all others to the thanks page; both
        // receive the order id as a string and the order receiver.
        boolean payedOnline = new PaymentWrapper(payment).isPrepay();
        OrderReceiver orderReceiver = order.getReceiver();
        if (payedOnline) {
            PaymentActivity.open(getContext(), orderId, true, orderReceiver);
        } else {
            ThanksPageScreenActivity.open(getContext(), orderId, orderReceiver);
        }
        finishWithSuccessfulOrderingResult();
    }

    @Override
    public void showPickupPointChooser(int deliveryId, PickupPoint chosenPickupPoint) {
        // Passes the chosen point's id, or null when none is chosen, through the location
        // permission check.
        checkLocationPermissionBeforeOpenPickupPointChooser(deliveryId, chosenPickupPoint == null ? null : Long.valueOf(chosenPickupPoint.getId()));
    }

    @Override
    public void startCartItemAvailabilityCheckingLoading() {
        showDialog(R.string.cart_item_availability_checking, false);
        // Any earlier unavailable-order banner is hidden while the new check runs.
        hideUnavailableOrderAttention();
    }

    @Override
    public void showCart() {
        hideDialog();
        // Finishes without setting a result, unlike openCart.
        finish();
    }

    @Override
    public void lockCheckoutCompletion() {
        // Blocks submission; unlockCheckoutCompletion also closes the dialog before enabling the
        // button again.
        checkoutOrderButton.setEnabled(false);
    }

    @Override
    public void unlockCheckoutCompletion() {
        hideDialog();
        checkoutOrderButton.setEnabled(true);
    }

    @Override
    public void showUnavailableOrderAttention() {
        showWarningAttention(R.string.unavailable_for_order);
    }

    @Override
    public void hideUnavailableOrderAttention() {
        hideAttention();
    }

    @Override
    public void showCheckAvailableOrderingProductError(String customMessages) {
        hideDialog();
        // Tagged so a tap on the message reaches onClickMessages, which shows the content again
        // and retries the check. The same text is also shown as an indefinite error, and the form
        // stays hidden until then.
        setOnClickListener("available_ordering_product");
        showMessageErrorWithRepeat(customMessages);
        showIndefiniteErrorWithRepeat(customMessages);
        setVisibilityContent(false);
    }

    @Override
    public void showChosenDelivery(CheckoutOrderFieldsData modelData) {
        // Regenerates the delivery and payment blocks together and swaps them in through the
        // delivery block update. Analytics gets the delivery title only when a delivery is set.
        List<?> deliveryBlock = new CheckoutFormGenerator().createFieldsOfDeliverMethodAndPaymentMethodBlocks(modelData);
        adapter.changeDeliveryMethodBlock(deliveryBlock);
        Delivery delivery = modelData.getDelivery();
        if (delivery == null) return;
        CheckoutOrderAnalytics.selectedDelivery(delivery.getTitle());
    }

    @Override
    public void showAddressInputForChosenDelivery() {
        // Prefers the chosen delivery's own address row and falls back to the general address row;
        // focuses nothing when neither is present.
        Integer deliveryAddressInputPosition = adapter.getListItemPosition("SELECTED_DELIVERY_ADDRESS_INPUT");
        if (deliveryAddressInputPosition == null) {
            deliveryAddressInputPosition = adapter.getListItemPosition("ADDRESS_INPUT");
        }
        if (deliveryAddressInputPosition != null) {
            setFocusToItem(deliveryAddressInputPosition);
        }
    }

    @Override
    public void showChangedCountry(CheckoutOrderFieldsData modelData) {
        // Handled as a full reload of the form rather than a partial swap.
        showCheckoutData(modelData);
    }

    @Override
    public void showChangedCity(CheckoutOrderFieldsData modelData) {
        // Only the city row is regenerated and swapped in.
        ListItem city = new CheckoutFormGenerator().createListItemForCity(modelData);
        adapter.changeListItemForCity(city);
    }

    @Override
    public void showChangedPayment(CheckoutOrderFieldsData modelData) {
        List<ListItem> paymentMethodBlock = new CheckoutFormGenerator().createPaymentMethodBlockFields(modelData);
        adapter.changePaymentMethodBlock(paymentMethodBlock);
    }

    @Override
    public void showDeliveries(CheckoutOrderFieldsData modelData) {
        hideDialog();
        List<?> deliveryMethodBlock = new CheckoutFormGenerator().createDeliveryMethodBlockFields(modelData);
        adapter.changeDeliveryMethodBlock(deliveryMethodBlock);

        CheckoutOrderFieldsDataWrapper wrapper = new CheckoutOrderFieldsDataWrapper(modelData);
        // Ends the delivery-block trace with success and tags it with the current city name.
        stopTracingDeliveryBlockDisplayWithSuccess(
                wrapper.getCityName()
        );
    }

    @Override
    public void onTextInputChange(ListItem item) {
        // The value is cast to String and routed to the presenter setter that matches the row id.
        // Rows with any other id are ignored, and both address rows feed the same destination
        // address.
        String value = (String) item.getValue();
        switch (item.getId()) {
            case "FIRST_NAME_INPUT": {
                presenter.setUserFirstName(value);
                break;
            }
            case "MIDDLE_NAME_INPUT": {
                presenter.setUserMiddleName(value);
                break;
            }
            case "LAST_NAME_INPUT": {
                presenter.setUserLastName(value);
                break;
            }
            case "PHONE_INPUT": {
                presenter.setPhoneNumber(value);
                break;
            }
            case "REGION_INPUT": {
                presenter.setRegionName(value);
                break;
            }
            case "CITY_INPUT": {
                presenter.setCityNameInputValue(value);
                break;
            }
            case "POST_CODE_INPUT": {
                presenter.setPostCode(value);
                break;
            }
            case "ADDRESS_INPUT":
            case "SELECTED_DELIVERY_ADDRESS_INPUT": {
                presenter.setDestinationAddress(value);
                break;
            }
            case "EMAIL_INPUT": {
                presenter.setEmail(value);
                break;
            }
            case "COMMENT_TO_ORDER_INPUT": {
                presenter.setCommentToOrder(value);
                break;
            }
        }
    }

    @Override
    public void onApplyCertificate(String certificateValue) {
        presenter.onApplyGiftCertificate(certificateValue);
    }

    @Override
    public void onViewFocusChange(View view, boolean isFocus) {
        // Keeps currentFocusedView in step with the rows so isIgnoreTouch knows which input is
        // being edited.
        if (isFocus) {
            currentFocusedView = view;
        } else {
            currentFocusedView = null;
        }
    }

    @Override
    public void onTextInputEditingFinish(ListItem item) {
        // Finishing the city input lets the presenter act on the completed name. The keyboard
        // listener does the same when the keyboard is closed instead.
        if (Objects.equals(item.getId(), "CITY_INPUT")) {
            presenter.onCityNameEditingFinish();
        }
        hideKeyboard();
        clearFocus();
    }

    @Override
    public void onFieldSelect(ListItem item) {
        // Selection rows open a chooser activity whose answer returns through onActivityResult.
        // Focus is cleared for every selection, even one with an unknown id.
        switch (item.getId()) {
            case "COUNTRY_SELECTION": {
                openCountryChooser();
                break;
            }
            case "CITY_SELECTION": {
                openCityChooser();
                break;
            }
        }
        clearFocus();
    }

    @Override
    public void onDeliveryMethodChoose(Delivery delivery) {
        presenter.onDeliveryChoose(delivery);
    }

    @Override
    public void onPaymentChoose(Payment payment) {
        // The payment title goes to analytics before the presenter handles the choice.
        CheckoutOrderAnalytics.selectedPayment(payment.getTitle());
        presenter.onPaymentChoose(payment);
    }

    @Override
    public void onClickMessages(String messageTag) {
        // The message is dismissed before the retry. Its tag comes from showDeliveryMethodError or
        // showCheckAvailableOrderingProductError.
        hideMessageImmediately();
        switch (messageTag) {
            case "DELIVERY_METHOD_LOADING_ERROR": {
                presenter.retryDeliveryMethodsLoading();
                break;
            }
            case "available_ordering_product": {
                // Restores the content that was hidden when the availability check failed.
                setVisibilityContent(true);
                presenter.retryAvailableOrderingProductsChecking();
                break;
            }
        }
    }

    private void initViews(View view) {
        initAttentionView(view);
        checkoutOrderButton = view.findViewById(R.id.checkout_order_button);
        scrollView = view.findViewById(R.id.content_scroll_view);
    }

    private void initAttentionView(View view) {
        // The banner starts hidden until a warning or error is shown.
        attentionView = new AttentionView(view.findViewById(R.id.attention));
        hideAttention();
    }

    private void initListeners(View view) {
        checkoutOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckoutOrderButtonClick();
            }
        });
    }

    private void initLayoutManager() {
        layoutManager = new CheckoutLayoutManager(getContext());
        setListLayoutManager(layoutManager);
    }

    private void initAdapter() {
        // Registers this fragment for every row event type before the adapter is attached to the
        // list.
        adapter = new CheckoutAdapter(getLayoutInflater());
        adapter.setTextInputEventListener(this);
        adapter.setPhoneInputEventListener(this);
        adapter.setSelectionFieldEventListener(this);
        adapter.setDeliveryEventListener(this);
        adapter.setPaymentMethodEventListener(this);
        adapter.setCertificateListener(this);
        setAdapter(adapter);
    }

    private void initCheckoutDisplayDetectionAnalytics(View contentView) {
        View scrollView = contentView.findViewById(R.id.content_scroll_view);
        // Watches the scroll view together with the order button, so initViews must already have
        // found the button.
        CheckoutDisplayDetectionAnalytics detectionAnalytics = new CheckoutDisplayDetectionAnalytics(
                scrollView,
                checkoutOrderButton
        );
        detectionAnalytics.startDetectionOfTrackedView();
    }

    private Cart getCartFromArguments() {
        // Returns null when the fragment has no arguments; otherwise parses the cart JSON stored
        // under "cart".
        Bundle arguments = getArguments();
        if (arguments == null) return null;
        return JsonConverter.getCartFromJson(
                arguments.getString("cart")
        );
    }

    private String getCertificateValueFromArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) return null;
        return arguments.getString("CERTIFICATE_VALUE");
    }

    private void hideDialog() {
        // Does nothing when no dialog has been shown or the current one is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showDialog(@StringRes int messageResId, boolean cancelable) {
        // Each call creates a new indeterminate dialog and stores it so that hideDialog can close
        // it.
        progressDialog = ProgressDialog.show(getContext(), null, getString(messageResId), true);
        progressDialog.setCancelable(cancelable);
    }

    private void openCountryChooser() {
        CountryChooserActivity.open(this);
    }

    private void openCityChooser() {
        CitySearchActivity.open(this);
    }

    private void onCityChooserResultReceive(Intent intent) {
        // The intent or its address JSON may be absent; in that case nothing changes and no
        // analytics is sent.
        if (intent == null) return;
        Address address = getAddressFromBundle(intent.getExtras());
        if (address == null) return;
        CheckoutOrderAnalytics.changeCity();
        presenter.onCityChange(address);
    }

    private void onCountryChooserResultReceive(Intent intent) {
        if (intent == null) return;
        String countryName = getCountryNameFromBundle(intent.getExtras());
        if (countryName == null) return;
        CheckoutOrderAnalytics.changeCountry();
        presenter.onCountryChange(countryName);
    }

    private void onPickupPointChooserResultReceive(Intent intent) {
        // Missing extras read as -1, and either value being -1 keeps the choice from reaching the
        // presenter.
        int pickupDeliveryId = intent.getIntExtra("DELIVERY_ID", -1);
        long chosenPickupPointId = intent.getLongExtra("CHOSEN_PICKUP_POINT_ID", -1);
        if (pickupDeliveryId == -1 || chosenPickupPointId == -1) return;
        presenter.onPickupPointChoose(pickupDeliveryId, chosenPickupPointId);
    }

    private String getCountryNameFromBundle(Bundle bundle) {
        // The country arrives as JSON under "COUNTRY"; only its name is passed on.
        DeliveryCountry country = JsonConverter.getDeliveryCountryFromJson(
                getStringFromBundle(bundle, "COUNTRY")
        );
        if (country == null) return null;
        return country.getName();
    }

    private Address getAddressFromBundle(Bundle bundle) {
        return JsonConverter.getAddressFromJson(
                getStringFromBundle(bundle, "ADDRESS")
        );
    }

    private String getStringFromBundle(Bundle bundle, String key) {
        // Returns null for a null bundle or a missing key instead of reading the value.
        if (bundle == null || !bundle.containsKey(key)) return null;
        else return bundle.getString(key);
    }

    private void openCart() {
        setActivityResult(Activity.RESULT_OK);
        finish();
    }

    private void openPickupPointChooser(int pickupDeliveryId, Long chosenPickupPointId) {
        PickupPointsMapActivity.open(this, true, pickupDeliveryId, chosenPickupPointId);
    }

    /**
     * Opens the pickup map only after fine location permission is granted. On denial nothing opens
     * and the request is not repeated.
     */
    private void checkLocationPermissionBeforeOpenPickupPointChooser(int pickupDeliveryId, Long chosenPickupPointId) {
        TedPermission.with(App.getContext())
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        openPickupPointChooser(pickupDeliveryId, chosenPickupPointId);
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                    }
                })
                .setDeniedMessage(ResourcesHelper.getText(R.string.permission_message))
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .check();
    }

    private void sendAnalytics(int orderId, CheckoutOrderFieldsData modelData) {
        // Nothing is sent when no payment is set. Otherwise it reports the cart items, the order
        // id, the cart total and the delivery cost.
        final Payment payment = modelData.getPayment();
        if (payment == null) return;

        CheckoutOrderFieldsDataWrapper wrapper = new CheckoutOrderFieldsDataWrapper(modelData);
        Delivery delivery = modelData.getDelivery();
        CheckoutOrderAnalytics.orderIsProcessed(wrapper.getCartItems(), orderId, wrapper.getCartTotalPrice(), delivery.getCost());
    }

    private void finishWithSuccessfulOrderingResult() {
        Intent data = new Intent();
        // The checkoutOrder extra marks a placed order for the caller, unlike the plain RESULT_OK
        // from openCart.
        data.putExtra("checkoutOrder", true);
        setActivityResult(Activity.RESULT_OK, data);
        finish();
    }

    private void hideAttention() {
        attentionView.setVisibility(false);
    }

    /**
     * Warnings use the info icon and appear at once; errors in showErrorAttention use the warning
     * icon and animate in.
     */
    private void showWarningAttention(@StringRes int message) {
        attentionView.setIcon(R.drawable.ic_info);
        attentionView.showWarning(getString(message));
        attentionView.setVisibility(true);
    }

    private void showErrorAttention(@StringRes int message) {
        attentionView.setIcon(R.drawable.ic_warning);
        attentionView.showError(getString(message), true);
        attentionView.setVisibilityWithAnimation(true);
    }

    private void hideKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        KeyboardHelper.hideSoftKeyboard(activity);
    }

    private void saveUserInformation() {
        presenter.onCheckoutOrderDataSave();
    }

    private void onCheckoutOrderButtonClick() {
        clearFocus();
        CheckoutOrderAnalytics.onCheckoutOrderClick();
        presenter.onConfirmOrderButtonClick();
    }

    private void showErrorAttention(CheckoutOrderFieldsData modelData) {
        CheckoutOrderFieldsDataWrapper wrapper = new CheckoutOrderFieldsDataWrapper(modelData);
        // A delivery method error takes the banner before a payment error. Only one banner is
        // shown, and other field errors show none.
        if (wrapper.containsDeliveryMethodError()) {
            showErrorAttention(R.string.order_validation_delivery);
        } else if (wrapper.containsPaymentMethodError()) {
            showErrorAttention(R.string.order_validation_payment);
        }
    }

    /**
     * When the keyboard hides while the city input has focus, the presenter treats the city name
     * as finished, just as in onTextInputEditingFinish. Skipped when the fragment has no activity.
     */
    private void initKeyboardListener() {
        Activity activity = getActivity();
        if (activity == null) return;
        KeyboardHelper.init(activity.getWindow().getDecorView(), new KeyboardHelper.KeyboardListener() {
            @Override
            public void show() {

            }

            @Override
            public void hide() {
                if (isCityInputFocused()) {
                    presenter.onCityNameEditingFinish();
                }
            }
        });
    }

    private void setupRecyclerView() {
        // Item animations are turned off, and nested scrolling is disabled so the enclosing scroll
        // view alone handles scrolling.
        getList().setItemAnimator(null);
        getList().setNestedScrollingEnabled(false);
    }

    private boolean isCityInputFocused() {
        Integer childPosition = adapter.getCityInputPosition();
        // False when the adapter has no city input row.
        if (childPosition == null) return false;
        return layoutManager.isItemFocused(childPosition);
    }

    /**
     * Scrolls to the first invalid field in a fixed order: phone, email, first, last and middle
     * name, region, city, post code, address for countries off the whitelist, delivery method,
     * delivery address for whitelisted countries, then payment method. A field whose row is not
     * found is skipped and the next one is tried. For example, with email and delivery method
     * errors only email is reached.
     */
    private void scrollToFirstError(CheckoutOrderFieldsData modelData) {
        CheckoutOrderFieldsDataWrapper wrapper = new CheckoutOrderFieldsDataWrapper(modelData);

        final String countryName = wrapper.getCountryName();
        final boolean currentCountryIsInWhiteList = WhiteListCountryChecker.isCountryInWhiteList(countryName);

        if (!wrapper.containsErrors()) return;

        // Drops focus from the field being edited before the target row takes it.
        clearFocus();

        if (wrapper.containsPhoneNumberError()) {
            Integer itemPosition = adapter.getListItemPosition("PHONE_INPUT");
            if (itemPosition != null) {
                scrollToInputItem(itemPosition);
                return;
            }
        }

        if (wrapper.containsEmailError()) {
            Integer itemPosition = adapter.getListItemPosition("EMAIL_INPUT");
            if (itemPosition != null) {
                scrollToInputItem(itemPosition);
                return;
            }
        }

        if (wrapper.containsUserFirstNameError()) {
            Integer itemPosition = adapter.getListItemPosition("FIRST_NAME_INPUT");
            if (itemPosition != null) {
                scrollToInputItem(itemPosition);
                return;
            }
        }

        if (wrapper.containsUserLastNameError()) {
            Integer itemPosition = adapter.getListItemPosition("LAST_NAME_INPUT");
            if (itemPosition != null) {
                scrollToInputItem(itemPosition);
                return;
            }
        }

        if (wrapper.containsUserMiddleNameError()) {
            Integer itemPosition = adapter.getListItemPosition("MIDDLE_NAME_INPUT");
            if (itemPosition != null) {
                scrollToInputItem(itemPosition);
                return;
            }
        }

        if (wrapper.containsRegionNameError()) {
            Integer itemPosition = adapter.getListItemPosition("REGION_INPUT");
            if (itemPosition != null) {
                scrollToInputItem(itemPosition);
                return;
            }
        }

        // The city may be a text input or a selection row, and whichever is present is used.
        if (wrapper.containsCityNameError()) {
            Integer itemPosition = adapter.getListItemPosition("CITY_INPUT");
            if (itemPosition == null) {
                itemPosition = adapter.getListItemPosition("CITY_SELECTION");
            }
            if (itemPosition != null) {
                scrollToInputItem(itemPosition);
                return;
            }
        }

        if (wrapper.containsPostCodeError()) {
            Integer itemPosition = adapter.getListItemPosition("POST_CODE_INPUT");
            if (itemPosition != null) {
                scrollToInputItem(itemPosition);
                return;
            }
        }

        // Whitelisted countries use the delivery's own address row instead, which is checked after
        // the delivery method.
        if (!currentCountryIsInWhiteList && wrapper.containsDestinationAddressError()) {
            Integer itemPosition = adapter.getListItemPosition("ADDRESS_INPUT");
            if (itemPosition != null) {
                scrollToInputItem(itemPosition);
                return;
            }
        }

        // Title rows are not inputs, so they are scrolled to without being focused.
        if (wrapper.containsDeliveryMethodError()) {
            Integer itemPosition = adapter.getListItemPosition("DELIVERY_METHOD_TITLE");
            if (itemPosition != null) {
                scrollToItem(itemPosition);
                return;
            }
        }

        if (currentCountryIsInWhiteList && wrapper.containsDestinationAddressError()) {
            Integer itemPosition = adapter.getListItemPosition("SELECTED_DELIVERY_ADDRESS_INPUT");
            if (itemPosition != null) {
                scrollToInputItem(itemPosition);
                return;
            }
        }

        if (wrapper.containsPaymentMethodError()) {
            Integer itemPosition = adapter.getListItemPosition("PAYMENT_METHOD_TITLE");
            if (itemPosition != null) {
                scrollToItem(itemPosition);
            }
        }
    }

    /**
     * Both posted tasks run in posting order on the current thread's queue after this call
     * returns. The first focuses the row, and the second scrolls back up by one minimum row
     * height.
     */
    private void scrollToInputItem(int itemPosition) {
        setFocusToItem(itemPosition);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                float minHeight = ResourcesHelper.getDimen(R.dimen.table_item_min_height);
                scrollView.smoothScrollBy(0, (int) -minHeight);
            }
        });
    }

    private void setFocusToItem(final int itemPosition) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                layoutManager.setFocusToItem(itemPosition);
            }
        });
    }

    /**
     * The scroll target is one minimum row height above the item's y. For example, itemY 900 and a
     * minimum height of 48 give a scroll position of 852. The position is read when the posted
     * task runs, not at call time.
     */
    private void scrollToItem(final int itemPosition) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                float itemY = layoutManager.getItemY(itemPosition);
                float minHeight = ResourcesHelper.getDimen(R.dimen.table_item_min_height);
                float delta = itemY - minHeight;
                scrollView.smoothScrollTo(0, (int) delta);
            }
        });
    }

    private void clearFocus() {
        getList().clearFocus();
    }

    private void startTracingDeliveryBlockDisplay() {
        PerformanceTracker.getInstance().startTrace(
                CheckoutScreenTraceName.DELIVERY_BLOCK_DISPLAY
        );
    }

    private void stopTracingDeliveryBlockDisplayWithSuccess(String cityName) {
        PerformanceTracker performanceTracker = PerformanceTracker.getInstance();
        // The city is attached before the trace stops so that it is recorded with the trace.
        performanceTracker.setTraceAttribute(
                CheckoutScreenTraceName.DELIVERY_BLOCK_DISPLAY,
                AttributeName.CITY,
                cityName
        );
        performanceTracker.stopTraceWithSuccess(
                CheckoutScreenTraceName.DELIVERY_BLOCK_DISPLAY
        );
    }

    private void stopTracingDeliveryBlockDisplayWithError() {
        PerformanceTracker.getInstance().stopTraceWithError(
                CheckoutScreenTraceName.DELIVERY_BLOCK_DISPLAY
        );
    }

    private void startTracingCheckoutOrderCompletion() {
        PerformanceTracker.getInstance().startTrace(
                CheckoutScreenTraceName.CHECKOUT_ORDER_COMPLETION
        );
    }

    private void stopTracingCheckoutOrderCompletionWithSuccess() {
        PerformanceTracker.getInstance().stopTraceWithSuccess(
                CheckoutScreenTraceName.CHECKOUT_ORDER_COMPLETION
        );
    }

    private void stopTracingCheckoutOrderCompletionWithError() {
        PerformanceTracker.getInstance().stopTraceWithError(
                CheckoutScreenTraceName.CHECKOUT_ORDER_COMPLETION
        );
    }
}
