/*
 * Drives the checkout screen around one mutable CheckoutOrderFieldsData that the view's setters
 * fill and every step reads. On first attach it checks whether cart items are available. It then
 * loads the saved profile and address, which leads to city validation, delivery loading and
 * production time loading before the deliveries are shown. Changing city or country clears
 * delivery, pickup point, payment and order options, so deliveries must be reloaded before a new
 * choice. Applying a gift certificate runs three asynchronous steps (clear promocode, reload cart,
 * calculate price) and restores the previous delivery if any step fails.
 */
package com.talroza.app_v2.mvp.presenters.checkout;

import com.talroza.app.entities.UserProfile;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.cart.GiftCertificate;
import com.talroza.app.entities.checkout.CheckoutData;
import com.talroza.app.entities.checkout.CheckoutOrderFieldsData;
import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.OrderOptions;
import com.talroza.app.entities.order.Payment;
import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app.entities.order.ProductionTime;
import com.talroza.app.entities.wrapper.checkout.CheckoutOrderFieldsDataWrapper;
import com.talroza.app.entities.wrapper.order.AddressWrapper;
import com.talroza.app.entities.wrapper.order.DeliveryWrapper;
import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.models.CheckOutOrderModel;
import com.talroza.app.mvp.models.DeliveryModel;
import com.talroza.app.mvp.models.checkout.CheckoutOrderFieldsModel;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.entities.wrapper.user.UserProfileWrapper;
import com.talroza.app_v2.mvp.model.cart_calculation.CartPriceCalculationModel;
import com.talroza.app_v2.mvp.model.checkout.ProductionTimeModel;
import com.talroza.app_v2.mvp.model.pickup_delivery.PickupDeliveryModel;
import com.talroza.app_v2.mvp.views.checkout.CheckoutOrderView;

import java.util.List;

import moxy.MvpPresenter;

public class CheckoutOrderPresenter extends MvpPresenter<CheckoutOrderView> {

    /**
     * Models are passed in once and never replaced; their callbacks write results into
     * checkoutOrderData and then push it to the view state.
     */
    private final CheckOutOrderModel checkoutOrderModel;
    private final DeliveryModel deliveryModel;
    private final CheckoutOrderFieldsModel checkoutOrderFieldsModel;
    private final CartModel cartModel;
    private final CartPriceCalculationModel cartPriceCalculationModel;
    private final PickupDeliveryModel pickupDeliveryModel;
    private final ProductionTimeModel productionTimeModel;

    /**
     * Form state shared by all steps: setters, delivery choices and server results write here, and
     * the same instance goes to the view, the validators and the save call. It starts empty, so
     * fields and cart stay unset until setCart or loadUserSavedData fills them.
     */
    private final CheckoutOrderFieldsData checkoutOrderData = new CheckoutOrderFieldsData();

    /**
     * Raw city text while the user types, kept apart from the saved city field so
     * onCityNameEditingFinish can compare the two. Delivery data is reset only when the city
     * really changed. Null until the view sets it.
     */
    private String cityNameInputValue;

    public CheckoutOrderPresenter(PickupDeliveryModel pickupDeliveryModel,
                                  CheckOutOrderModel checkoutOrderModel,
                                  DeliveryModel deliveryModel,
                                  CheckoutOrderFieldsModel checkoutOrderFieldsModel,
                                  CartModel cartModel,
                                  CartPriceCalculationModel cartPriceCalculationModel,
                                  ProductionTimeModel productionTimeModel) {
        this.pickupDeliveryModel = pickupDeliveryModel;
        this.checkoutOrderModel = checkoutOrderModel;
        this.deliveryModel = deliveryModel;
        this.checkoutOrderFieldsModel = checkoutOrderFieldsModel;
        this.cartModel = cartModel;
        this.cartPriceCalculationModel = cartPriceCalculationModel;
        this.productionTimeModel = productionTimeModel;
    }

    @Override
    protected void onFirstViewAttach() {
        // The availability check works on whatever cart checkoutOrderData holds at this moment,
        // before the asynchronous user data load starts.
        super.onFirstViewAttach();

        // Проверяем, все ли товары корзины доступны для заказа
        checkCartItemAvailability();

        // Загружаем сохранённые данные пользователя
        loadUserSavedData();
    }

    /**
     * These field setters only write into checkoutOrderData and do not notify the view; the values
     * are read later by validation, delivery lookup and checkoutOrder.
     */
    public void setPhoneNumber(String phoneNumber) {
        checkoutOrderData.getPhoneField().setValue(phoneNumber);
    }

    public void setEmail(String email) {
        checkoutOrderData.getEmailField().setValue(email);
    }

    public void setUserFirstName(String userFirstName) {
        checkoutOrderData.getUserFirstNameField().setValue(userFirstName);
    }

    public void setUserLastName(String userLastName) {
        checkoutOrderData.getUserLastNameField().setValue(userLastName);
    }

    public void setUserMiddleName(String userMiddleName) {
        checkoutOrderData.getUserMiddleNameField().setValue(userMiddleName);
    }

    public void setCountryName(String countryName) {
        checkoutOrderData.getCountryNameField().setValue(countryName);
    }

    public void setCityName(String cityName) {
        checkoutOrderData.getCityNameField().setValue(cityName);
    }

    public void setRegionName(String regionName) {
        checkoutOrderData.getRegionNameField().setValue(regionName);
    }

    public void setPostCode(String postCode) {
        checkoutOrderData.getPostCodeField().setValue(postCode);
    }

    public void setDestinationAddress(String destinationAddress) {
        checkoutOrderData.getDestinationAddressField().setValue(destinationAddress);
    }

    public void setCommentToOrder(String comment) {
        checkoutOrderData.getCommentToOrderField().setValue(comment);
    }

    /**
     * The cart stored here is used for the availability checks, delivery loading and certificate
     * price calculation. It is overwritten when the cart is reloaded before a certificate is
     * applied.
     */
    public void setCart(Cart cart) {
        checkoutOrderData.setCart(cart);
    }

    /**
     * Only stores the typed text; nothing is applied until onCityNameEditingFinish.
     */
    public void setCityNameInputValue(String cityNameInputValue) {
        this.cityNameInputValue = cityNameInputValue;
    }

    /**
     * Stores the certificate code without recalculating prices; onApplyGiftCertificate is the path
     * that asks for the discounted price.
     */
    public void setGiftCertificate(String certificateValue) {
        GiftCertificate certificate = new GiftCertificate(certificateValue);
        checkoutOrderData.setGiftCertificate(certificate);
    }

    /**
     * A pickup delivery branches off to the point chooser without touching the stored delivery;
     * that delivery is stored later by onPickupPointChoose. Choosing the current delivery again
     * does nothing. Any other delivery clears the pickup point and may auto-fill a payment. If a
     * certificate is applied, its price is also recalculated for the new delivery.
     */
    public void onDeliveryChoose(Delivery delivery) {
        DeliveryWrapper deliveryWrapper = new DeliveryWrapper(delivery);

        // Проверим, может быть это пункт самовывоза
        if (deliveryWrapper.isPickup()) {
            showPickupPointChooser(delivery);
            return;
        }
        // Проверяем, не тот ли это способ доставки, который уже был выбран
        Delivery previousDelivery = checkoutOrderData.getDelivery();
        // previousDelivery is captured before the overwrite because the certificate steps need it
        // to roll back on failure.
        if (deliveryWrapper.equals(previousDelivery)) {
            // Тот же способ доставки - ничего не меняем
            return;
        }

        // Обновляем информацию о доставке
        checkoutOrderData.setPickupPoint(null);
        checkoutOrderData.setDelivery(delivery);

        // Если необходимо - заполняем способ оплаты первым доступным
        addPaymentToCheckoutOrderDataIfNeed(checkoutOrderData);

        // В любом случае - показываем поле для ввода адреса для этой доставки
        getViewState().showAddressInputForChosenDelivery();

        // Проверим, применён ли подарочный сертификат
        CheckoutOrderFieldsDataWrapper dataWrapper = new CheckoutOrderFieldsDataWrapper(checkoutOrderData);
        // With a certificate applied, the price depends on delivery cost. The view is then
        // refreshed at the end of the certificate steps instead of by showChosenDelivery here.
        if (dataWrapper.isGiftCertificateApplied()) {
            // При выборе нового способа доставки сбрасываем промокод
            // И уже после очистки пересчитываем стоимость корзины с применением подарочного сертификата заново
            clearPromocodeBeforeApplyCertificate(dataWrapper.getGiftCertificate().getValue(), previousDelivery);
        } else {
            getViewState().showChosenDelivery(checkoutOrderData);
        }
    }

    /**
     * Looks the delivery up by id in the loaded order options. If the options are missing or no id
     * matches, null is stored for both delivery and pickup point, replacing the old choice.
     * Example: deliveryId 7 with options holding ids 3 and 7 stores delivery 7, then searches its
     * pickup points for pickupPointId.
     */
    public void onPickupPointChoose(int deliveryId, long pickupPointId) {
        Delivery delivery = getDeliveryById(deliveryId);

        PickupPoint pickupPoint = delivery == null ? null : findPickupPoint(delivery, pickupPointId);
        checkoutOrderData.setDelivery(delivery);
        checkoutOrderData.setPickupPoint(pickupPoint);

        // Если необходимо - заполняем способ оплаты первым доступным
        addPaymentToCheckoutOrderDataIfNeed(checkoutOrderData);

        // Обновляем отображение данных о доставке
        getViewState().showChosenDelivery(checkoutOrderData);
    }

    /**
     * Stores the payment and refreshes only the payment part of the view.
     */
    public void onPaymentChoose(Payment payment) {
        checkoutOrderData.setPayment(payment);

        // Обновляем отображение данных о способе оплаты
        getViewState().showChangedPayment(checkoutOrderData);
    }

    /**
     * The order of steps matters. Delivery-dependent data is cleared first, then region type, city
     * and region are taken from the address and the view is refreshed. Only then is the city
     * validated, so deliveries for the new city can load. The postcode and destination address are
     * kept.
     */
    public void onCityChange(Address address) {
        // Сбрасываем значение метода доставки и оплаты
        checkoutOrderData.setDelivery(null);
        checkoutOrderData.setPickupPoint(null);
        checkoutOrderData.setPayment(null);
        checkoutOrderData.setOrderOptions(null);

        setRegionType(address.getRegion_type());
        setCityName(address.getCity());
        setRegionName(address.getRegion());

        getViewState().showChangedCity(checkoutOrderData);

        checkCityNameBeforeDeliveryMethodLoading();
    }

    /**
     * Unlike a city change, a country change clears every address field below country. It then
     * checks the cart items against the new country instead of reloading deliveries.
     */
    public void onCountryChange(String countryName) {
        // Сбрасываем значение метода доставки и оплаты
        checkoutOrderData.setDelivery(null);
        checkoutOrderData.setPickupPoint(null);
        checkoutOrderData.setPayment(null);
        checkoutOrderData.setOrderOptions(null);

        // Сбрасываем значения, которые зависят от страны
        setRegionName(null);
        setRegionType(null);
        setCityName(null);
        setPostCode(null);
        setDestinationAddress(null);

        setCountryName(countryName);

        getViewState().showChangedCountry(checkoutOrderData);

        checkAvailableOrderingProductsForCurrentCountry();
    }

    /**
     * Example: with saved city "A", typing "B" applies B and resets the delivery data. Typing "A",
     * or never typing at all (null), leaves everything as it is.
     */
    public void onCityNameEditingFinish() {
        // Применяем введённое название города, если оно отличается от сохранённого
        String notSavedCityValue = cityNameInputValue;
        String savedValue = checkoutOrderData.getCityNameField().getValue();

        boolean valueChanged = notSavedCityValue != null && !notSavedCityValue.equals(savedValue);
        if (valueChanged) {
            setCityName(notSavedCityValue);

            // Сбрасываем значение метода доставки и оплаты
            checkoutOrderData.setDelivery(null);
            checkoutOrderData.setPickupPoint(null);
            checkoutOrderData.setPayment(null);
            checkoutOrderData.setOrderOptions(null);

            getViewState().showChangedCity(checkoutOrderData);

            checkCityNameBeforeDeliveryMethodLoading();
        }
    }

    /**
     * Retry after a delivery loading error goes through city validation again instead of loading
     * deliveries directly.
     */
    public void retryDeliveryMethodsLoading() {
        checkCityNameBeforeDeliveryMethodLoading();
    }

    /**
     * The validated data is first shown so that field errors appear. The order is sent only when
     * that data contains no errors. Only the onSuccess path is handled here.
     */
    public void onConfirmOrderButtonClick() {
        checkoutOrderFieldsModel.validateFields(checkoutOrderData, new CheckoutOrderFieldsModel.FieldsValidatingCallback() {
            @Override
            public void onSuccess(CheckoutOrderFieldsData fieldsData) {
                getViewState().showCheckoutDataError(fieldsData);

                // Все поля должны быть заполнены корректно
                CheckoutOrderFieldsDataWrapper dataWrapper = new CheckoutOrderFieldsDataWrapper(fieldsData);
                if (!dataWrapper.containsErrors()) {
                    makeOrder();
                }
            }
        });
    }

    /**
     * Persists the current form state as it is, without validation.
     */
    public void onCheckoutOrderDataSave() {
        checkoutOrderModel.saveCheckoutData(checkoutOrderData);
    }

    public void retryAvailableOrderingProductsChecking() {
        checkAvailableOrderingProductsForCurrentCountry();
    }

    /**
     * Null or empty text removes the certificate locally with no model call. Any other text resets
     * the promocode and recalculates prices, using the current delivery as the rollback value.
     */
    public void onApplyGiftCertificate(String certificateValue) {
        // Проверим, удаляем ли сертификат или нет
        if (certificateValue == null || certificateValue.isEmpty()) {
            clearCertificate();
        } else {
            // При применении подарочного сертификата сбрасываем текущий промокод
            clearPromocodeBeforeApplyCertificate(certificateValue, checkoutOrderData.getDelivery());
        }
    }

    /*
     * Перед применением сертификата сбрасываем промокод,
     * затем обновляем корзину и применяем сертификат
     */
    private void clearPromocodeBeforeApplyCertificate(String certificateValue, Delivery previousChosenDelivery) {
        // startWaiting is matched by endWaiting on each exit of this chain: every error callback
        // and the final success in applyCertificate.
        getViewState().startWaiting();
        // Passing null clears the promocode; the cart is reloaded only after the model reports
        // success.
        cartModel.setPromocode(null, new CartModel.SetPromocodeCallback() {
            @Override
            public void onSuccess() {
                updateCartBeforeApplyCertificate(certificateValue, previousChosenDelivery);
            }

            @Override
            public void onError(String message) {
                onApplyCertificateError(message, previousChosenDelivery);
                getViewState().endWaiting();
            }
        });
    }

    /*
     * После очистки промокода
     * Обновляем состояние корзины.
     */
    private void updateCartBeforeApplyCertificate(String certificateValue, Delivery previousChosenDelivery) {
        // The reloaded cart replaces the one in checkoutOrderData, so the certificate price is
        // calculated on the cart without the promocode.
        cartModel.getCart(new CartModel.GetCartCallback() {
            @Override
            public void onSuccess(Cart cart) {
                checkoutOrderData.setCart(cart);
                applyCertificate(certificateValue, previousChosenDelivery);
            }

            @Override
            public void onError(String message) {
                onApplyCertificateError(message, previousChosenDelivery);
                getViewState().endWaiting();
            }
        });
    }

    /*
     * После обновления корзины от сервера
     * Применяем подарочный сертификат к корзине
     */

    private void applyCertificate(String certificateValue, Delivery previousChosenDelivery) {
        // Either outcome ends the waiting state. On failure, the delivery passed into the chain is
        // restored rather than the one currently stored.
        CartPriceCalculationModel.CalculateCertificationPriceCallback callback = new CartPriceCalculationModel.CalculateCertificationPriceCallback() {
            @Override
            public void onSuccess(GiftCertificate certificate) {
                getViewState().endWaiting();

                // Обработаем успешный ответ и покажем новые данные о стоимости для поля сертификата
                checkoutOrderData.setGiftCertificate(certificate);
                // showChosenDelivery is needed as well because onDeliveryChoose skipped it when a
                // certificate was applied.
                getViewState().showCheckoutData(checkoutOrderData);

                // Не забываем обновить способ доставки
                getViewState().showChosenDelivery(checkoutOrderData);
            }

            @Override
            public void onError(String message) {
                // В ошибку добавляем старый способ доставки, чтобы не терять ранее введенные данные
                onApplyCertificateError(message, previousChosenDelivery);
                getViewState().endWaiting();
            }
        };

        // The current delivery may already be the new one stored by onDeliveryChoose. Example: a
        // chosen delivery costing 300 sends 300, and no chosen delivery sends 0.
        Delivery currentDelivery = checkoutOrderData.getDelivery();
        int deliveryCost = currentDelivery == null ? 0 : currentDelivery.getCost();

        // В расчёт стоимости корзины передаём стоимость текущей доставки
        cartPriceCalculationModel.calculateCertificatePriceForCart(certificateValue, deliveryCost, checkoutOrderData.getCart(), callback);
    }

    /**
     * An empty GiftCertificate replaces the current one instead of null, and no price is
     * recalculated.
     */
    private void clearCertificate() {
        checkoutOrderData.setGiftCertificate(new GiftCertificate());
        getViewState().showCheckoutData(checkoutOrderData);
    }

    /*
     * Если при применении подарочного сертификата возникли ошибки
     * Показываем сообщение об ошибке и предыдущий способ доставки
     */

    private void onApplyCertificateError(String errorMessage, Delivery previousChosenDelivery) {
        // Only the delivery is restored here. The pickup point and payment set in onDeliveryChoose
        // stay as they are.
        getViewState().showError(errorMessage);

        // Возвращаем старый способ доставки, чтобы не терять ранее введенные данные
        checkoutOrderData.setDelivery(previousChosenDelivery);
        getViewState().showChosenDelivery(checkoutOrderData);
    }

    /**
     * The loading indicator starts here and only the success path is handled. It fills the user
     * and address fields before asking for deliveries, since delivery lookup reads the city from
     * the form.
     */
    private void loadUserSavedData() {
        getViewState().startContentLoading();
        checkoutOrderModel.getOrderDate(new CheckOutOrderModel.GetOrderDateCallback() {
            @Override
            public void onSuccess(UserProfile userProfile, Address address) {
                setUserProfile(userProfile);

                setAddress(address);

                getViewState().showCheckoutData(checkoutOrderData);

                checkCityNameBeforeDeliveryMethodLoading();
            }
        });
    }

    /*
     * Способы доставки загружаются только после успешной проверки поля города
     */

    private void checkCityNameBeforeDeliveryMethodLoading() {
        // When allowNextStep is false, delivery loading is skipped with no message from here.
        // Deliveries then wait for a city edit or a retry.
        CheckoutOrderFieldsModel.CityFieldValidatingCallback callback = new CheckoutOrderFieldsModel.CityFieldValidatingCallback() {
            @Override
            public void onSuccess(Boolean allowNextStep) {
                if (allowNextStep) {
                    loadDeliveryMethods();
                }
            }
        };

        checkoutOrderFieldsModel.validateCityField(checkoutOrderData, callback);
    }

    /**
     * Linear search by id. A null delivery, a null or empty point list, null entries and no match
     * all give null. Example: id 12 in points with ids 5 and 12 returns the second point.
     */
    private PickupPoint findPickupPoint(Delivery delivery, long pickupPointId) {
        if (delivery == null) {
            return null;
        }
        List<PickupPoint> pickupPoints = delivery.getPickup_points();

        if (pickupPoints == null || pickupPoints.isEmpty()) {
            return null;
        }

        for (PickupPoint pickupPoint : pickupPoints) {
            if (pickupPoint != null && pickupPoint.getId() == pickupPointId) {
                return pickupPoint;
            }
        }

        return null;
    }

    /**
     * Searches only the options stored by loadDeliveryMethods. After a city or country change
     * those options are null, so every id gives null until deliveries are reloaded.
     */
    private Delivery getDeliveryById(int deliveryId) {
        OrderOptions orderOptions = checkoutOrderData.getOrderOptions();
        if (orderOptions == null) {
            return null;
        }

        List<Delivery> deliveries = orderOptions.getDeliveries();
        if (deliveries == null) {
            return null;
        }

        for (Delivery delivery : deliveries) {
            if (delivery != null && delivery.getId() == deliveryId) {
                return delivery;
            }
        }
        return null;
    }

    /*
     * Загружаем информацию о способах доставки для текущего набора товаров в корзине
     */

    private void loadDeliveryMethods() {
        // The address and cart items are taken from the form as it is at this call.
        CheckoutOrderFieldsDataWrapper dataWrapper = new CheckoutOrderFieldsDataWrapper(checkoutOrderData);

        Address address = dataWrapper.getAddress();
        List<CartItemRealm> cartItemRealmList = dataWrapper.getCartItems();

        getViewState().startDeliveryMethodLoading();

        // On success the options are stored before production time loads, because
        // loadProductionTime reads them from checkoutOrderData. Deliveries appear only after
        // production time arrives.
        checkoutOrderModel.getDeliveries(cartItemRealmList, address, new CheckOutOrderModel.GetDeliveriesCallback() {
            @Override
            public void onSuccess(OrderOptions orderOptions) {
                checkoutOrderData.setOrderOptions(orderOptions);
                loadProductionTime();
            }

            @Override
            public void needShowInformationAboutProducts() {
                // This outcome reports sold-out items instead of options; nothing is stored and no
                // deliveries are shown.
                getViewState().showSoldOutItemsInCartMessage();
            }

            @Override
            public void onError(String error) {
                getViewState().showDeliveryMethodError(error);
            }
        });
    }

    private void loadProductionTime() {
        OrderOptions orderOptions = checkoutOrderData.getOrderOptions();

        // Only success is handled here; showDeliveries runs after the production time is stored.
        productionTimeModel.getProductionTime(orderOptions, new ProductionTimeModel.GetProductionTimeCallback() {
            @Override
            public void onSuccess(ProductionTime productionTime) {
                checkoutOrderData.setProductionTime(productionTime);
                getViewState().showDeliveries(checkoutOrderData);
            }
        });
    }

    private void makeOrder() {
        // The wrapper turns the form into the CheckoutData request. The view enters its
        // making-order state before the call, and each of the three callbacks then sends its own
        // view command.
        CheckoutData checkoutData = new CheckoutOrderFieldsDataWrapper(checkoutOrderData).getCheckoutData();

        getViewState().setMakingOrderStartState();

        checkoutOrderModel.checkoutOrder(checkoutData, new CheckOutOrderModel.CheckoutOrderCallback() {
            @Override
            public void onSuccess(Order order) {
                getViewState().showSuccessOfMakingOrder(checkoutOrderData, order);
            }

            @Override
            public void needShowInformationAboutProducts() {
                getViewState().showSoldOutItemsInCartMessage();
            }

            @Override
            public void onError(String error) {
                getViewState().showMakingOrderError(error);
            }
        });
    }

    private void setUserProfile(UserProfile userProfile) {
        // The user id goes straight into checkoutOrderData, while first, last and middle names
        // come from UserProfileWrapper.
        checkoutOrderData.setUserId(userProfile.getId());
        setEmail(userProfile.getEmail());
        setPhoneNumber(userProfile.getPhone());

        // Адаптируем UserProfile к новым условиям
        UserProfileWrapper userProfileWrapper = new UserProfileWrapper(userProfile);

        // Информация о пользовательском имени
        setUserFirstName(userProfileWrapper.getFirstName());
        setUserLastName(userProfileWrapper.getLastName());
        setUserMiddleName(userProfileWrapper.getMiddleName());
    }

    private void setAddress(Address address) {
        // Адаптируем Address к новым условиям
        AddressWrapper addressWrapper = new AddressWrapper(address);
        // Every address field, including region type, is overwritten with the wrapper's values,
        // replacing anything typed before the load finished.
        setCountryName(addressWrapper.getCountryName());
        setCityName(addressWrapper.getCityName());
        setRegionName(addressWrapper.getRegionName());
        setDestinationAddress(addressWrapper.getDestinationAddress());
        setPostCode(addressWrapper.getPostCode());
        setRegionType(addressWrapper.getRegionType());
    }

    private void setRegionType(String regionType) {
        checkoutOrderData.setRegionType(regionType);
    }

    /**
     * Sends the current country and cart items to the model. An empty list of returned product ids
     * unlocks completion and hides the warning; any ids send the view to the cart instead.
     */
    private void checkAvailableOrderingProductsForCurrentCountry() {
        CheckoutOrderFieldsDataWrapper checkoutOrderFieldsDataWrapper = new CheckoutOrderFieldsDataWrapper(checkoutOrderData);

        String countryName = checkoutOrderFieldsDataWrapper.getCountryName();
        List<CartItemRealm> cartItemRealmList = checkoutOrderFieldsDataWrapper.getCartItems();

        getViewState().startCartItemAvailabilityCheckingLoading();

        deliveryModel.getAvailableStatusForOrderingProducts(countryName, cartItemRealmList, new DeliveryModel.GetAvailableStatusForOrderingProductsCallback() {
            @Override
            public void onSuccess(List<String> productIdList) {
                if (productIdList.isEmpty()) {
                    getViewState().unlockCheckoutCompletion();
                    getViewState().hideUnavailableOrderAttention();
                } else {
                    getViewState().showCart();
                }
            }

            @Override
            public void onError(String error) {
                getViewState().showCheckAvailableOrderingProductError(error);
            }
        });
    }

    private void checkCartItemAvailability() {
        // Synchronous local check that stops at the first item not available for order. Example:
        // three items with the second unavailable stops there, locks completion and shows the
        // warning. An empty item list unlocks completion.
        CheckoutOrderFieldsDataWrapper fieldsDataWrapper = new CheckoutOrderFieldsDataWrapper(checkoutOrderData);
        // Проверяем, все ли товары корзины доступны для заказа
        List<CartItemRealm> cartItems = fieldsDataWrapper.getCartItems();
        boolean doCheckout = true;
        for (CartItemRealm cartItem : cartItems) {
            if (!cartItem.isAvailableForOrder()) {
                doCheckout = false;
                break;
            }
        }
        if (doCheckout) {
            // каждый товар доступен для заказа
            getViewState().unlockCheckoutCompletion();
        } else {
            // Есть хотя бы 1 товар, который недоступен для заказа
            getViewState().lockCheckoutCompletion();
            getViewState().showUnavailableOrderAttention();
        }
    }

    /*
        При изменении текущего способа доставки
        Если нет ошибки способа доставки - заполняем способ оплаты автоматически
    */

    private void addPaymentToCheckoutOrderDataIfNeed(CheckoutOrderFieldsData checkoutOrderData) {
        // Picks the wrapper's first available payment. When the delivery has an error, the
        // previous payment is left untouched. The parameter shadows the field, but both call sites
        // pass the field itself.
        CheckoutOrderFieldsDataWrapper dataWrapper = new CheckoutOrderFieldsDataWrapper(checkoutOrderData);

        // Не заполняем способ оплаты, если способ доставки содержит ошибку
        boolean fillPayment = !dataWrapper.containsDeliveryMethodError();

        if (fillPayment) {
            Payment payment = dataWrapper.getFirstAvailablePayment();
            checkoutOrderData.setPayment(payment);
        }
    }

    private void showPickupPointChooser(Delivery delivery) {
        // The delivery is cached in pickupDeliveryModel, and the current pickup point is passed to
        // the view along with the delivery id. onPickupPointChoose takes such an id and looks it
        // up again in the loaded options.
        pickupDeliveryModel.cachePickupDelivery(delivery);

        PickupPoint selectedPickupPoint = checkoutOrderData.getPickupPoint();
        getViewState().showPickupPointChooser(delivery.getId(), selectedPickupPoint);
    }
}
