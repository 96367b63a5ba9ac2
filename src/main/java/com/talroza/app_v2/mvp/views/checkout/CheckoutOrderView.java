package com.talroza.app_v2.mvp.views.checkout;

import com.talroza.app.entities.checkout.CheckoutOrderFieldsData;
import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.PickupPoint;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Представление для оформления заказа.
 */

public interface CheckoutOrderView extends MvpView {
    /**
     * Начать загрузку страницы, на которой происходит оформление заказа.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void startContentLoading();

    /**
     * Начать ожидание результата какого-либо действия, замедленность которого не зависит от пользователя.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "waiting")
    void startWaiting();

    /**
     * Закончить ожидание результата какого-либо действия, замедленность которого не зависит от пользователя.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "waiting")
    void endWaiting();

    /**
     * Выполняется заполнение представлений информацией, на основании которой формируется заказ.
     *
     * @param checkoutData данные для оформления заказа
     */
    @StateStrategyType(SingleStateStrategy.class)
    void showCheckoutData(CheckoutOrderFieldsData checkoutData);

    /**
     * Runs once. If no view is attached it waits in the queue, is delivered on the next attach and
     * is then dropped, so a recreated screen does not show this error again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCheckoutDataError(CheckoutOrderFieldsData checkoutData);

    /**
     * Начать загрузку с сервера способов доставки.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void startDeliveryMethodLoading();

    /**
     * The error text is shown once and is not replayed after it has reached a view.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDeliveryMethodError(String error);

    /**
     * Если в корзине находятся товары, которые кончились, нужно об этом сообщить.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSoldOutItemsInCartMessage();

    /**
     * Установить визуальное состояние, свойственное
     * началу формирования заказа, для кнопки "Заказать".
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setMakingOrderStartState();

    /**
     * Показать сообщение о том, что возникла ошибка при оформлении заказа.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMakingOrderError(String errorMessage);

    /**
     * Показать сообщение о том, что заказ успешно оформлен.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSuccessOfMakingOrder(CheckoutOrderFieldsData checkoutData, Order completedOrder);

    /**
     * Показать список пунктов самовывоза.
     *
     * @param pickupDeliveryId   id способа доставки
     * @param selectedPickupPoint выбранный пункт самовывоза
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPickupPointChooser(int pickupDeliveryId, PickupPoint selectedPickupPoint);

    /**
     * Начать процесс загрузки, сообщающий о том, что происходит проверка возможности заказа товаров из корзины на конкретный адрес.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void startCartItemAvailabilityCheckingLoading();

    /**
     * Перейти на страницу корзины.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCart();

    /**
     * Запретить пользователю вновь вызывать оформление заказа.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void lockCheckoutCompletion();

    /**
     * Открыть пользователю возможность вновь вызывать оформление заказа.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void unlockCheckoutCompletion();

    /**
     * Показать пользователю сообщение о том,
     * что в заказе имеются товары, которые вообще не доставляются, либо не доставляются в адрес,
     * указанный при оформлении заказа.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showUnavailableOrderAttention();

    /**
     * Скрыть сообщение для пользователя о том, что в заказе имеются товары, которые
     * вообще не доставляются, либо не доставляются в адрес, указанный при оформлении заказа.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideUnavailableOrderAttention();

    /**
     * Ошибка во время проверки возможности оформления заказа.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCheckAvailableOrderingProductError(String error);

    /**
     * These one-shot updates are not replayed. A recreated view gets the last showCheckoutData and
     * whatever queued commands came after it, so changes sent only through these calls are lost to
     * it.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showChosenDelivery(CheckoutOrderFieldsData checkoutData);

    /**
     * Runs once, like the other chosen-delivery updates.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showAddressInputForChosenDelivery();

    /**
     * Runs once and carries the whole fields data, not just the country.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showChangedCountry(CheckoutOrderFieldsData checkoutData);

    /**
     * Runs once and carries the whole fields data, not just the city.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showChangedCity(CheckoutOrderFieldsData checkoutData);

    /**
     * Runs once and carries the whole fields data, not just the payment.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showChangedPayment(CheckoutOrderFieldsData checkoutData);

    /**
     * Runs once and is not replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDeliveries(CheckoutOrderFieldsData checkoutData);

    /**
     * A general error is shown once and is not replayed after delivery.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String error);
}
