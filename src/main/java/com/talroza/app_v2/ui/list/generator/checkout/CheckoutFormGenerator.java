/*
 * Builds the checkout screen as one ordered list of view items from a CheckoutOrderFieldsData:
 * headers, text inputs, selection rows and some raw data objects such as the promo code and
 * production time. The list runs through the user-data block, the address block, then the delivery
 * and payment blocks, and ends with the comment, promo code, gift certificate and terms of use.
 * Later blocks are left out until earlier choices are made: a country, then a city, then a
 * delivery method with no error. The two generateList entry points set the needToShowError flag,
 * which every item built afterwards reads to decide whether to attach errors. The block-level
 * public methods never reset that flag, so they inherit whichever mode the last generateList or
 * generateListWithErrors call left.
 */
package com.talroza.app_v2.ui.list.generator.checkout;

import android.text.InputType;

import androidx.core.util.Pair;

import com.talroza.app.R;
import com.talroza.app.entities.cart.GiftCertificate;
import com.talroza.app.entities.checkout.CheckoutOrderField;
import com.talroza.app.entities.checkout.CheckoutOrderFieldsData;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.Payment;
import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app.entities.order.ProductionTime;
import com.talroza.app.entities.wrapper.checkout.CheckoutOrderFieldsDataWrapper;
import com.talroza.app.entities.wrapper.order.DeliveryWrapper;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.data.entities.list.ListItemTypes;
import com.talroza.app_v2.ui.data.entities.list.Settings;
import com.talroza.app_v2.utils.TextUtils;
import com.talroza.app_v2.utils.checkout.WhiteListCountryChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CheckoutFormGenerator {
    /**
     * Shared mode flag read by createListItem and by the delivery and payment titles. When it is
     * false, error texts in the data are ignored, so the form is shown without errors. It keeps
     * its value between calls.
     */
    private boolean needToShowError;

    /**
     * Builds the whole form with field errors and delivery or payment title errors suppressed.
     */
    public List<Object> generateList(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        this.needToShowError = false;
        return createList(checkoutOrderFieldsData);
    }

    /**
     * Gives the same list as generateList. Here every field whose CheckoutOrderField carries a
     * non-null error gets an Error, and so do the delivery and payment titles when the wrapper
     * reports those errors.
     */
    public List<Object> generateListWithErrors(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        this.needToShowError = true;
        return createList(checkoutOrderFieldsData);
    }

    /**
     * The title and the country selector always come first, and when no country name is set the
     * block ends there. A white-listed country gets only a city selector, because its street
     * address is added later in the delivery method block, under the selected delivery. Any other
     * country gets free-text region, city, post code and address inputs. So the block holds 2, 3
     * or 6 items.
     */
    public List<ListItem> createDeliveryAddressBlockFields(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(createDeliveryAddressBlockTitle());
        arrayList.add(createCountySelectionField(checkoutOrderFieldsData));
        if (!isCountryChosen(checkoutOrderFieldsData)) {
            return arrayList;
        }
        if (isWhiteListCountry(checkoutOrderFieldsData)) {
            arrayList.add(createCitySelectionField(checkoutOrderFieldsData));
            return arrayList;
        }
        arrayList.add(createRegionInputField(checkoutOrderFieldsData));
        arrayList.add(createCityInputField(checkoutOrderFieldsData));
        arrayList.add(createPostCodeInputField(checkoutOrderFieldsData));
        arrayList.add(createAddressInputField(checkoutOrderFieldsData));
        return arrayList;
    }

    /**
     * Rebuilds just the city row, using the same white-list choice as the address block, so a
     * caller can swap the row without regenerating the whole form.
     */
    public ListItem createListItemForCity(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        return isWhiteListCountry(checkoutOrderFieldsData) ? createCitySelectionField(checkoutOrderFieldsData) : createCityInputField(checkoutOrderFieldsData);
    }

    /**
     * When there are no allowed payments it returns an empty list, with no title. Otherwise the
     * title comes first, then one SELECT row per allowed payment in wrapper order. Each row pairs
     * its payment with that payment's own total.
     */
    public List<ListItem> createPaymentMethodBlockFields(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        ArrayList arrayList = new ArrayList();
        CheckoutOrderFieldsDataWrapper checkoutOrderFieldsDataWrapper = new CheckoutOrderFieldsDataWrapper(checkoutOrderFieldsData);
        List<Payment> allowedPayments = checkoutOrderFieldsDataWrapper.getAllowedPayments();
        if (allowedPayments.isEmpty()) {
            return arrayList;
        }
        arrayList.add(createPaymentMethodBlockTitle(checkoutOrderFieldsData));
        int cartTotalPrice = checkoutOrderFieldsDataWrapper.getCartTotalPrice();
        int deliveryPrice = checkoutOrderFieldsDataWrapper.getDeliveryPrice();
        int giftCertificateDiscount = checkoutOrderFieldsDataWrapper.getGiftCertificateDiscount();
        Payment payment = checkoutOrderFieldsData.getPayment();
        // With no chosen payment the id stays null, and Objects.equals(null, id) is false for
        // every id, so no row is marked selected.
        Integer selectedPaymentId = payment != null ? Integer.valueOf(payment.getId()) : null;
        for (Payment allowedPayment : allowedPayments) {
            arrayList.add(createPaymentMethodField(allowedPayment, cartTotalPrice, deliveryPrice, Objects.equals(selectedPaymentId, Integer.valueOf(allowedPayment.getId())), giftCertificateDiscount));
        }
        return arrayList;
    }

    /**
     * Appends to the list returned by createMainFormBlocks, so that list must be mutable. These
     * tail items are added even when the main blocks stopped early for lack of a city or a valid
     * delivery method.
     */
    private List<Object> createList(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        List<Object> createMainFormBlocks = createMainFormBlocks(checkoutOrderFieldsData);
        createMainFormBlocks.add(createAdditionalInfoBlockTitle());
        createMainFormBlocks.add(createCommentToOrderField(checkoutOrderFieldsData));
        CheckoutOrderFieldsDataWrapper checkoutOrderFieldsDataWrapper = new CheckoutOrderFieldsDataWrapper(checkoutOrderFieldsData);
        // The promo code object is added as-is, not wrapped in a ListItem, and only when it is not
        // a gift-certificate code.
        if (checkoutOrderFieldsDataWrapper.hasPromoCode() && !checkoutOrderFieldsDataWrapper.isPromocodeGiftCertificate()) {
            createMainFormBlocks.add(checkoutOrderFieldsDataWrapper.getPromoCode());
        }
        createMainFormBlocks.addAll(createGiftCertificateBlock(checkoutOrderFieldsData));
        createMainFormBlocks.add(createTermsOfUseField());
        return createMainFormBlocks;
    }

    /**
     * The add order sets the on-screen order of the user fields: phone, email, last name, first
     * name, middle name. Without a city name the list ends after the address block, with no
     * delivery or payment rows.
     */
    private List<Object> createMainFormBlocks(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(createUserBlockTitle());
        arrayList.add(createUserPhoneField(checkoutOrderFieldsData));
        arrayList.add(createUserEmailField(checkoutOrderFieldsData));
        arrayList.add(createUserLastNameField(checkoutOrderFieldsData));
        arrayList.add(createUserFirstNameField(checkoutOrderFieldsData));
        arrayList.add(createUserMiddleNameField(checkoutOrderFieldsData));
        arrayList.addAll(createDeliveryAddressBlockFields(checkoutOrderFieldsData));
        if (!isCityChosen(checkoutOrderFieldsData)) {
            return arrayList;
        }
        arrayList.addAll(createFieldsOfDeliverMethodAndPaymentMethodBlocks(checkoutOrderFieldsData));
        return arrayList;
    }

    /**
     * The payment block is built only when the wrapper reports no delivery method error. An empty
     * delivery list does not by itself stop the payment rows.
     */
    public List<?> createFieldsOfDeliverMethodAndPaymentMethodBlocks(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        ArrayList arrayList = new ArrayList(createDeliveryMethodBlockFields(checkoutOrderFieldsData));
        if (!isDeliveryMethodValid(checkoutOrderFieldsData)) {
            return arrayList;
        }
        arrayList.addAll(createPaymentMethodBlockFields(checkoutOrderFieldsData));
        return arrayList;
    }

    /**
     * Returns an empty list when there are no deliveries, which also drops the title and the
     * production time. A pickup delivery becomes a pair of that delivery and the current pickup
     * point, with no selected flag. Every other delivery gets a selected flag by id match, and the
     * same null rule applies as for payments.
     */
    public List<?> createDeliveryMethodBlockFields(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        ArrayList arrayList = new ArrayList();
        List<Delivery> deliveries = new CheckoutOrderFieldsDataWrapper(checkoutOrderFieldsData).getDeliveries();
        if (deliveries.isEmpty()) {
            return arrayList;
        }
        arrayList.add(createDeliveryMethodBlockTitle(checkoutOrderFieldsData));
        Delivery delivery = checkoutOrderFieldsData.getDelivery();
        Integer selectedDeliveryId = delivery != null ? Integer.valueOf(delivery.getId()) : null;
        boolean isWhiteListCountry = isWhiteListCountry(checkoutOrderFieldsData);
        for (Delivery availableDelivery : deliveries) {
            if (new DeliveryWrapper(availableDelivery).isPickup()) {
                arrayList.add(createPickupPointDeliveryField(availableDelivery, checkoutOrderFieldsData.getPickupPoint()));
            } else {
                boolean equals = Objects.equals(selectedDeliveryId, Integer.valueOf(availableDelivery.getId()));
                arrayList.add(createDeliveryField(availableDelivery, equals));
                // For white-listed countries the address is entered right under the selected delivery
                if (isWhiteListCountry && equals) {
                    arrayList.add(createSelectedDeliveryAddressInputField(checkoutOrderFieldsData));
                }
            }
        }
        // Production time is appended as a raw object after all delivery rows, and only when it is
        // set.
        ProductionTime productionTime = checkoutOrderFieldsData.getProductionTime();
        if (productionTime != null) {
            arrayList.add(productionTime);
        }
        return arrayList;
    }

    /**
     * The certificate must not be null, since its error is read. Unlike the delivery and payment
     * titles, this error mark does not check needToShowError, so a certificate error shows in both
     * modes.
     */
    private ListItem createCertificateBlockTitle(GiftCertificate giftCertificate) {
        ListItem createBlockTitle = createBlockTitle("CERTIFICATE_TITLE", R.string.checkout_order_gift_certificate);
        Settings settings = new Settings();
        settings.setTopDividerShown(false);
        createBlockTitle.setSettings(settings);
        if (!TextUtils.isEmpty(giftCertificate.getError())) {
            createBlockTitle.setError(new com.talroza.app_v2.ui.data.entities.list.Error());
        }
        return createBlockTitle;
    }

    private ListItem createUserBlockTitle() {
        ListItem createBlockTitle = createBlockTitle("USER_DATA_TITLE", R.string.checkout_order_your_data_title);
        Settings settings = new Settings();
        settings.setTopDividerShown(false);
        createBlockTitle.setSettings(settings);
        return createBlockTitle;
    }

    /**
     * Only the address and delivery method titles show a top divider. The user, payment,
     * additional info and certificate titles hide it.
     */
    private ListItem createDeliveryAddressBlockTitle() {
        ListItem createBlockTitle = createBlockTitle("DELIVERY_ADDRESS_TITLE", R.string.checkout_order_address);
        Settings settings = new Settings();
        settings.setTopDividerShown(true);
        createBlockTitle.setSettings(settings);
        return createBlockTitle;
    }

    private ListItem createDeliveryMethodBlockTitle(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        ListItem createBlockTitle = createBlockTitle("DELIVERY_METHOD_TITLE", R.string.checkout_order_shipping_type_title);
        Settings settings = new Settings();
        settings.setTopDividerShown(true);
        createBlockTitle.setSettings(settings);
        boolean containsDeliveryMethodError = new CheckoutOrderFieldsDataWrapper(checkoutOrderFieldsData).containsDeliveryMethodError();
        // The title is marked only when the form is in error mode and the wrapper reports a
        // delivery method error. The individual delivery rows never carry errors.
        if (this.needToShowError && containsDeliveryMethodError) {
            createBlockTitle.setError(new com.talroza.app_v2.ui.data.entities.list.Error());
        }
        return createBlockTitle;
    }

    private ListItem createPaymentMethodBlockTitle(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        ListItem createBlockTitle = createBlockTitle("PAYMENT_METHOD_TITLE", R.string.checkout_order_payment_type_title);
        Settings settings = new Settings();
        settings.setTopDividerShown(false);
        createBlockTitle.setSettings(settings);
        boolean containsPaymentMethodError = new CheckoutOrderFieldsDataWrapper(checkoutOrderFieldsData).containsPaymentMethodError();
        // Follows the same rule as the delivery title: the error mode and the wrapper's payment
        // method error are both needed.
        if (this.needToShowError && containsPaymentMethodError) {
            createBlockTitle.setError(new com.talroza.app_v2.ui.data.entities.list.Error());
        }
        return createBlockTitle;
    }

    private ListItem createAdditionalInfoBlockTitle() {
        ListItem createBlockTitle = createBlockTitle("ADDITIONAL_INFO_TITLE", R.string.title_additional_info);
        Settings settings = new Settings();
        settings.setTopDividerShown(false);
        createBlockTitle.setSettings(settings);
        return createBlockTitle;
    }

    private ListItem createUserPhoneField(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        CheckoutOrderField phoneField = checkoutOrderFieldsData.getPhoneField();
        ListItem createInputField = createInputField("PHONE_INPUT", ListItemTypes.INPUT_TEXT, R.string.hint_phone, phoneField);
        // Russian numbers get a mask hint and the +7 country code
        boolean equalsIgnoreCase = "Россия".equalsIgnoreCase(new CheckoutOrderFieldsDataWrapper(checkoutOrderFieldsData).getCountryName());
        // A null hint for other countries means the item carries no hint at all.
        createInputField.setHint(equalsIgnoreCase ? getString(R.string.hint_phone_mask) : null);
        // A new Settings replaces the one from createInputField, so the TYPE_CLASS_TEXT set there
        // is not kept on the phone item. Only the country code, or null, remains.
        Settings settings = new Settings();
        settings.setCountryCode(equalsIgnoreCase ? "7" : null);
        createInputField.setSettings(settings);
        return createInputField;
    }

    private ListItem createUserEmailField(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        CheckoutOrderField emailField = checkoutOrderFieldsData.getEmailField();
        ListItem createInputField = createInputField("EMAIL_INPUT", ListItemTypes.INPUT_TEXT, R.string.checkout_order_email_field, emailField);
        // Replacing the Settings drops TYPE_CLASS_TEXT, so the e-mail variation is the only input
        // type this item carries.
        Settings settings = new Settings();
        settings.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        createInputField.setSettings(settings);
        return createInputField;
    }

    private ListItem createUserFirstNameField(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        CheckoutOrderField userFirstNameField = checkoutOrderFieldsData.getUserFirstNameField();
        ListItem createInputField = createInputField("FIRST_NAME_INPUT", ListItemTypes.INPUT_TEXT, R.string.first_name_field, userFirstNameField);
        // Changes the existing Settings in place, so the plain-text default becomes cap-words and
        // any other setting is kept. The same applies to the last and middle name fields.
        createInputField.getSettings().setInputType(getCapWordTextInputType());
        return createInputField;
    }

    private ListItem createUserLastNameField(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        CheckoutOrderField userLastNameField = checkoutOrderFieldsData.getUserLastNameField();
        ListItem createInputField = createInputField("LAST_NAME_INPUT", ListItemTypes.INPUT_TEXT, R.string.last_name_field, userLastNameField);
        createInputField.getSettings().setInputType(getCapWordTextInputType());
        return createInputField;
    }

    private ListItem createUserMiddleNameField(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        CheckoutOrderField userMiddleNameField = checkoutOrderFieldsData.getUserMiddleNameField();
        ListItem createInputField = createInputField("MIDDLE_NAME_INPUT", ListItemTypes.INPUT_TEXT, R.string.middle_name_field, userMiddleNameField);
        createInputField.getSettings().setInputType(getCapWordTextInputType());
        return createInputField;
    }

    private ListItem createRegionInputField(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        CheckoutOrderField regionNameField = checkoutOrderFieldsData.getRegionNameField();
        return createInputField("REGION_INPUT", ListItemTypes.INPUT_TEXT, R.string.hint_region_field, regionNameField);
    }

    private ListItem createCityInputField(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        CheckoutOrderField cityNameField = checkoutOrderFieldsData.getCityNameField();
        ListItem createInputField = createInputField("CITY_INPUT", ListItemTypes.INPUT_TEXT, R.string.checkout_order_city_field, cityNameField);
        Settings settings = createInputField.getSettings();
        // Like the name fields, the city input switches to cap-words on the same Settings object,
        // and it also gets a fixed IME option.
        settings.setInputType(getCapWordTextInputType());
        settings.setImeOptions(6);
        return createInputField;
    }

    private ListItem createPostCodeInputField(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        CheckoutOrderField postCodeField = checkoutOrderFieldsData.getPostCodeField();
        return createInputField("POST_CODE_INPUT", ListItemTypes.INPUT_TEXT, R.string.hint_post_code_field, postCodeField);
    }

    private ListItem createAddressInputField(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        CheckoutOrderField destinationAddressField = checkoutOrderFieldsData.getDestinationAddressField();
        return createInputField("ADDRESS_INPUT", ListItemTypes.INPUT_TEXT, R.string.hint_address_field, destinationAddressField);
    }

    private ListItem createCountySelectionField(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        return createSelectionField("COUNTRY_SELECTION", Integer.valueOf(R.string.checkout_order_country_field), checkoutOrderFieldsData.getCountryNameField());
    }

    /**
     * Reads the same city name field as the free-text city input, so both forms of the city row
     * show the same stored value.
     */
    private ListItem createCitySelectionField(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        return createSelectionField("CITY_SELECTION", Integer.valueOf(R.string.checkout_order_city_field), checkoutOrderFieldsData.getCityNameField());
    }

    private ListItem createPickupPointDeliveryField(Delivery delivery, PickupPoint pickupPoint) {
        // The pickup point comes straight from the data and may be whatever the data currently
        // holds; the row does not check it against the delivery.
        Pair pair = Pair.create(delivery, pickupPoint);
        ListItem listItem = new ListItem();
        listItem.setId("PICKUP_POINT_DELIVERY");
        listItem.setType(ListItemTypes.SELECT);
        listItem.setValue(pair);
        return listItem;
    }

    private ListItem createDeliveryField(Delivery delivery, boolean selected) {
        ListItem listItem = new ListItem();
        listItem.setId("DELIVERY");
        listItem.setType(ListItemTypes.SELECT);
        listItem.setValue(delivery);
        Settings settings = new Settings();
        settings.setSelected(selected);
        listItem.setSettings(settings);
        return listItem;
    }

    /**
     * Reuses the destination address input and changes only its id. It therefore shows the same
     * address value, but the list can tell it apart from the ADDRESS_INPUT row used for other
     * countries.
     */
    private ListItem createSelectedDeliveryAddressInputField(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        ListItem createAddressInputField = createAddressInputField(checkoutOrderFieldsData);
        createAddressInputField.setId("SELECTED_DELIVERY_ADDRESS_INPUT");
        return createAddressInputField;
    }

    private ListItem createPaymentMethodField(Payment payment, int cartTotalPrice, int deliveryPrice, boolean selected, int giftCertificateDiscount) {
        ListItem listItem = new ListItem();
        listItem.setId("PAYMENT_METHOD");
        listItem.setType(ListItemTypes.SELECT);
        // The value is a pair: the payment and an Integer total computed by getTotalPriceByPayment
        // from the shared cart, delivery and certificate amounts.
        listItem.setValue(Pair.create(payment, Integer.valueOf(getTotalPriceByPayment(payment, cartTotalPrice, deliveryPrice, giftCertificateDiscount))));
        Settings settings = new Settings();
        settings.setSelected(selected);
        listItem.setSettings(settings);
        return listItem;
    }

    private ListItem createCommentToOrderField(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        return createInputField("COMMENT_TO_ORDER_INPUT", ListItemTypes.INPUT_TEXT, R.string.hint_comment, checkoutOrderFieldsData.getCommentToOrderField());
    }

    /**
     * Always adds exactly two items, the certificate title and the certificate row, whether or not
     * the wrapper's certificate carries an error.
     */
    private List<Object> createGiftCertificateBlock(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        ArrayList arrayList = new ArrayList();
        GiftCertificate giftCertificate = new CheckoutOrderFieldsDataWrapper(checkoutOrderFieldsData).getGiftCertificate();
        arrayList.add(createCertificateBlockTitle(giftCertificate));
        arrayList.add(createGiftCertificateListItem(giftCertificate));
        return arrayList;
    }

    /**
     * No type or name is set, so this row is identified only by its id and its GiftCertificate
     * value.
     */
    private ListItem createGiftCertificateListItem(GiftCertificate giftCertificate) {
        ListItem listItem = new ListItem();
        listItem.setId("CERTIFICATE");
        listItem.setValue(giftCertificate);
        return listItem;
    }

    /**
     * Carries only its id, with no type, name, value or settings.
     */
    private ListItem createTermsOfUseField() {
        ListItem listItem = new ListItem();
        listItem.setId("TERMS_OF_USE");
        return listItem;
    }

    private ListItem createSelectionField(String id, Integer nameResId, CheckoutOrderField checkoutOrderField) {
        // A selection field differs from an input only in type SELECT; it still gets TYPE_CLASS_TEXT.
        return createInputField(id, ListItemTypes.SELECT, nameResId, checkoutOrderField);
    }

    /**
     * The field must not be null, since its value and error are read here. TYPE_CLASS_TEXT is a
     * default that callers may override through getSettings().
     */
    private ListItem createInputField(String id, int type, Integer nameResId, CheckoutOrderField checkoutOrderField) {
        // The field's error reaches the item only through the mode check in createListItem. For
        // example, an error text with needToShowError false is dropped.
        ListItem createListItem = createListItem(id, type, nameResId, checkoutOrderField.getValue(), checkoutOrderField.getError());
        createListItem.getSettings().setInputType(InputType.TYPE_CLASS_TEXT);
        return createListItem;
    }

    /**
     * Headers get a resolved name and no value or error. Only an error set afterwards by the
     * caller can mark them.
     */
    private ListItem createBlockTitle(String id, int nameResId) {
        return createListItem(id, ListItemTypes.HEADER, Integer.valueOf(nameResId), null, null);
    }

    /**
     * The name is resolved now through ResourcesHelper, so the item holds text rather than a
     * resource id, and a null nameResId leaves the name unset.
     */
    private ListItem createListItem(String id, int type, Integer nameResId, Object value, String error) {
        ListItem listItem = new ListItem();
        listItem.setId(id);
        listItem.setType(type);
        if (nameResId != null) {
            listItem.setName(getString(nameResId.intValue()));
        }
        listItem.setValue(value);
        // An error is attached only in error mode and only when its text is non-null. An empty
        // string still counts as an error here.
        if (this.needToShowError && error != null) {
            listItem.setError(new com.talroza.app_v2.ui.data.entities.list.Error(error));
        }
        return listItem;
    }

    private String getString(int resId) {
        return ResourcesHelper.getString(resId);
    }

    private boolean isCountryChosen(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        // Counts as chosen when the wrapper's country name is non-empty according to the project's
        // TextUtils. isCityChosen applies the same test to the city name.
        return !TextUtils.isEmpty(new CheckoutOrderFieldsDataWrapper(checkoutOrderFieldsData).getCountryName());
    }

    private boolean isCityChosen(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        return !TextUtils.isEmpty(new CheckoutOrderFieldsDataWrapper(checkoutOrderFieldsData).getCityName());
    }

    private boolean isDeliveryMethodValid(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        // Used both to gate the payment block and, inversely, as the condition for marking the
        // delivery title.
        return !new CheckoutOrderFieldsDataWrapper(checkoutOrderFieldsData).containsDeliveryMethodError();
    }

    private boolean isWhiteListCountry(CheckoutOrderFieldsData checkoutOrderFieldsData) {
        // The white-list result decides three things: the shape of the address block, which city
        // row is used, and whether the address input sits under the selected delivery.
        return WhiteListCountryChecker.isCountryInWhiteList(new CheckoutOrderFieldsDataWrapper(checkoutOrderFieldsData).getCountryName());
    }

    // Payment discount (in percent) applies to the cart total only
    private int getTotalPriceByPayment(Payment payment, int cartTotalPrice, int deliveryPrice, int giftCertificateDiscount) {
        // The cart total is scaled in float math and then cast, which truncates toward zero before
        // delivery is added and the certificate subtracted. For example, discount 10, cart 1000,
        // delivery 300 and certificate 200 give 0.9 × 1000 = 900, then 900 + 300 − 200 = 1000.
        // With discount 15 and cart 999, 0.85 × 999 = 849.15, which becomes 849.
        return (int) (((100 - payment.getDiscount()) / 100.0f) * cartTotalPrice) + deliveryPrice - giftCertificateDiscount;
    }

    // Text input with capitalized words
    private int getCapWordTextInputType() {
        // Combines the text class with the cap-words flag by bitwise OR, so the keyboard stays in
        // text mode and capitalizes each word.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
    }
}
