/*
 * Sends cart-screen analytics without keeping any state. showScreen reports the screen view. Every
 * other method reports one fixed action under the same SCREEN_NAME through
 * sendAppMetricaEventEmptyObject, with no arguments or item data.
 */
package com.talroza.app.analytics.screens.app_metrica;

import com.talroza.app.analytics.AppMetricaEvents;

public class CartScreenAppMetrica {

	private static final String SCREEN_NAME =
			"Экран: Корзина";
	private static final String ITEM_CLICK = "Клик по товару";
	private static final String ITEM_DELETE = "Удаление товара";
	private static final String APPLY_PROMOCODE = "Применение промокода";
	private static final String ORDER_CHECKOUT = "Оформление заказа";
	/**
	 * Kept distinct from APPLY_PROMOCODE so that filling in a code and applying it are counted as
	 * separate events.
	 */
	private static final String ENTER_PROMOCODE = "Заполнение промокода";
	private static final String DISPLAYED_STATUS_SOLD_OUT = "Отсутствие товара в корзине";

	public static void showScreen() {
		AppMetricaEvents.showScreenAppMetrica(SCREEN_NAME);
	}

	public static void onItemClick() {
		AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, ITEM_CLICK);
	}

	public static void onItemDelete() {
		AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, ITEM_DELETE);
	}

	public static void applyPromoCode() {
		AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, APPLY_PROMOCODE);
	}

	public static void orderCheckout() {
		AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, ORDER_CHECKOUT);
	}

	public static void enterPromocode() {
		AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, ENTER_PROMOCODE);
	}

	/**
	 * Sends no item details, so analytics records only that the sold-out state was displayed, not
	 * which product.
	 */
	public static void displayedStatusSoldOut() {
		AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, DISPLAYED_STATUS_SOLD_OUT);
	}

}
