package com.talroza.app.analytics.screens.app_metrica;

import com.talroza.app.analytics.AppMetricaEvents;

/**
 * Bottom-menu analytics. Tab clicks are flat events under SCREEN_NAME. The app menu's show and tab
 * events are nested one level deeper, under SCREEN_NAME_MENU inside the same SCREEN_NAME.
 */
public class BottomMenuAppMetrica {

	private static final String SCREEN_NAME = "Нижнее меню";

	/**
	 * The literal \\\" yields a backslash followed by a quote, so the reported text is Таб
	 * \"Главная\" with the backslashes kept. Every quoted name in this class follows that form. A
	 * new one must match it exactly, or its events report under a different name.
	 */
	private static final String TAB_MAIN = "Таб \\\"Главная\\\"";
	private static final String TAB_CATALOG = "Таб \\\"Каталог\\\"(Список товаров)";
	private static final String TAB_CREATE = "Таб \\\"Создать\\\"";
	private static final String TAB_BASKET = "Таб \\\"Корзина\\\"";

	/**
	 * This is the middle level of every app-menu event, so changing it moves all of them at once.
	 */
	private static final String SCREEN_NAME_MENU = "\\\"Меню\\\"";

	private static final String MENU_SHOW = "Показ экрана";
	private static final String MENU_TAB_MENU = "Таб \\\"Меню\\\"";
	private static final String MENU_TAB_MY_PROFILE = "Таб \\\"Мой профиль\\\"";
	private static final String MENU_TAB_MY_PRODUCTS = "Таб \\\"Мои товары\\\"";
	private static final String MENU_TAB_MY_ORDERS = "Таб \\\"Мои заказы\\\"";
	private static final String MENU_TAB_DELIVERY = "Таб \\\"Доставка\\\"";
	private static final String MENU_TAB_PHOTO_REVIEWS = "Таб \\\"Фото-отзывы\\\"";
	private static final String MENU_TAB_FEEDBACK = "Таб \\\"Обратная связь\\\"";
	private static final String MENU_TAB_PHONE_NUMBERS = "Таб \\\"Номер телефона\\\"";
	private static final String MENU_TAB_ABOUT = "Таб \\\"О программе\\\"";

	/**
	 * При клике на таб bottom меню
	 */
	public static void onTabMainClick() {
		AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, TAB_MAIN);
	}

	/**
	 * При клике на таб bottom меню
	 */
	public static void onTabCatalogClick() {
		AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, TAB_CATALOG);
	}

	/**
	 * При клике на таб bottom меню
	 */
	public static void onTabCreateClick() {
		AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, TAB_CREATE);
	}

	/**
	 * При клике на таб bottom меню
	 */
	public static void onTabBasketClick() {
		AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, TAB_BASKET);
	}

	/**
	 * Показ экрана апп меню
	 */
	public static void showMenuScreen() {
		// The menu screen is sent as an event rather than through showScreenAppMetrica, so it
		// stays grouped under the bottom menu together with its tab clicks.
		AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
		                                     AppMetricaEvents.paramsForLevel3(SCREEN_NAME_MENU, MENU_SHOW));

	}

	/**
	 * При клике на таб "Меню" в апп меню
	 */

	public static void onMenuTabMenuClick() {
		AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
		                                     AppMetricaEvents.paramsForLevel3(SCREEN_NAME_MENU, MENU_TAB_MENU));

	}

	/**
	 * При клике на таб "Мой профиль" в апп меню
	 */

	public static void onMenuTabMyProfileClick() {
		AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
		                                     AppMetricaEvents.paramsForLevel3(SCREEN_NAME_MENU, MENU_TAB_MY_PROFILE));

	}

	/**
	 * При клике на таб "Мои товары" в апп меню
	 */

	public static void onMenuTabMyProductsClick() {
		AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
		                                     AppMetricaEvents.paramsForLevel3(SCREEN_NAME_MENU, MENU_TAB_MY_PRODUCTS));

	}

	/**
	 * При клике на таб "Мои заказы" в апп меню
	 */
	public static void onMenuTabMyOrdersClick() {
		AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
		                                     AppMetricaEvents.paramsForLevel3(SCREEN_NAME_MENU, MENU_TAB_MY_ORDERS));

	}

	/**
	 * При клике на таб "Доставка" в апп меню
	 */
	public static void onMenuTabDeliveryClick() {
		AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
		                                     AppMetricaEvents.paramsForLevel3(SCREEN_NAME_MENU, MENU_TAB_DELIVERY));

	}

	/**
	 * При клике на таб "Фото-отзывы" в апп меню
	 */
	public static void onMenuTabPhotoReviewsClick() {
		AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
		                                     AppMetricaEvents.paramsForLevel3(SCREEN_NAME_MENU, MENU_TAB_PHOTO_REVIEWS));

	}

	/**
	 * При клике на таб "Обратная связь" в апп меню
	 */
	public static void onMenuTabFeedbackClick() {
		AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
		                                     AppMetricaEvents.paramsForLevel3(SCREEN_NAME_MENU, MENU_TAB_FEEDBACK));

	}

	/**
	 * При клике на таб "Номер телефона" в апп меню
	 */
	public static void onMenuTabPhoneNumbersClick() {
		AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
		                                     AppMetricaEvents.paramsForLevel3(SCREEN_NAME_MENU, MENU_TAB_PHONE_NUMBERS));

	}

	/**
	 * При клике на таб "О программе" в апп меню
	 */
	public static void onMenuTabAboutClick() {
		AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
		                                     AppMetricaEvents.paramsForLevel3(SCREEN_NAME_MENU, MENU_TAB_ABOUT));

	}

}
