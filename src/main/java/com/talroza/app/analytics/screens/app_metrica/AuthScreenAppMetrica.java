/*
 * Reports authorization and registration analytics through stateless static wrappers around
 * AppMetricaEvents, so the methods can be called in any order. Each method pairs one of three
 * screen-name constants with an event. Screen-show methods pass only the screen name to
 * showScreenAppMetrica. Email outcomes go to sendAppMetricaEventEmptyObject with a fixed event
 * name. Social sign-ins wrap the shared AUTH_SOCIAL label and the caller's network name in
 * paramsForLevel3, then pass the result to sendAppMetricaEvent.
 */
package com.talroza.app.analytics.screens.app_metrica;

import com.talroza.app.analytics.AppMetricaEvents;

public class AuthScreenAppMetrica {

	private static final String SCREEN_NAME =
			"Экран: Авторизация";
	/**
	 * Separate screen key for the newer screen; onClickEmail and onNewAuthSocial report under it,
	 * while the email success and failure methods still use SCREEN_NAME or
	 * REGISTRATION_SCREEN_NAME.
	 */
	private static final String NEW_SCREEN_NAME =
			"Экран: Авторизация 4.4.0";

	private static final String REGISTRATION_SCREEN_NAME =
			"Экран: Регистрация";
	private static final String CLICK_EMAIL = "Вход по e-mail";
	private static final String AUTH_EMAIL = "Успешный вход через e-mail";
	private static final String FAILED_AUTH_EMAIL = "Неуспешный вход через e-mail";
	private static final String REGISTRATION_EMAIL = "Успешный регистрация через e-mail";
	private static final String FAILED_REGISTRATION_EMAIL = "Неуспешный регистрация через e-mail";

	/**
	 * Single label shared by the three social methods; only the socialNetwork argument and the
	 * screen key change between them.
	 */
	private static final String AUTH_SOCIAL =
			"Вход через соцсеть (после авторизации именно в соцсети перед отправкой авторизации сервер)";

	// Только новый экран авторизации и регистрации
	public static void showNewScreen() {
		AppMetricaEvents.showScreenAppMetrica(NEW_SCREEN_NAME);
	}

	public static void showScreen() {
		AppMetricaEvents.showScreenAppMetrica(SCREEN_NAME);
	}

	public static void showRegistrationScreen() {
		AppMetricaEvents.showScreenAppMetrica(REGISTRATION_SCREEN_NAME);
	}

	public static void onClickEmail() {
		AppMetricaEvents.sendAppMetricaEventEmptyObject(NEW_SCREEN_NAME, CLICK_EMAIL);
	}

	/**
	 * socialNetwork is forwarded unchanged as the second paramsForLevel3 argument, so its exact
	 * text is what analytics groups by.
	 */
	public static void onNewAuthSocial(String socialNetwork) {
		AppMetricaEvents.sendAppMetricaEvent(NEW_SCREEN_NAME,
		                                     AppMetricaEvents.paramsForLevel3(AUTH_SOCIAL, socialNetwork));
	}

	/**
	 * Same payload as onNewAuthSocial; only the screen key differs, which is what separates
	 * registration sign-ins from login ones.
	 */
	public static void onRegistrationAuthSocial(String socialNetwork) {

		AppMetricaEvents.sendAppMetricaEvent(REGISTRATION_SCREEN_NAME,
		                                     AppMetricaEvents.paramsForLevel3(AUTH_SOCIAL, socialNetwork));
	}

	public static void onAuthSocial(String socialNetwork) {
		AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME,
		                                     AppMetricaEvents.paramsForLevel3(AUTH_SOCIAL, socialNetwork));
	}

	public static void onRegistrationEmail() {
		AppMetricaEvents.sendAppMetricaEventEmptyObject(REGISTRATION_SCREEN_NAME,
		                                                REGISTRATION_EMAIL);
	}

	public static void onFailedRegistrationEmail() {
		AppMetricaEvents.sendAppMetricaEventEmptyObject(REGISTRATION_SCREEN_NAME,
		                                                FAILED_REGISTRATION_EMAIL);
	}

	public static void onAuthEmail() {
		AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME,
		                                                AUTH_EMAIL);
	}

	public static void onFailedAuthEmail() {
		AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME,
		                                                FAILED_AUTH_EMAIL);
	}
}
