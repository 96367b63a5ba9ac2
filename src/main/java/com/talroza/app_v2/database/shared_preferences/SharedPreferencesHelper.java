/*
 * Public entry point of the package: each static method forwards to one of the package-private
 * helpers, and each helper uses its own preferences file. Callers outside the package reach stored
 * values only through here. No logic is added on the way, so defaults and clearing rules come from
 * the target helper; for example, getAccessToken yields null when unset while getUserEmail yields
 * an empty string. initMigration runs SharedPreferencesMigration, which itself reads and rewrites
 * the saved checkout city through this class, so reads of that value made before it runs see the
 * unmigrated data.
 */
package com.talroza.app_v2.database.shared_preferences;

public final class SharedPreferencesHelper {

    private SharedPreferencesHelper() {
    }

    /**
     * Compares the stored preferences version with the latest one and migrates checkout data when
     * needed. It costs a single int read when the data is already current.
     */
    public static void initMigration() {
        SharedPreferencesMigration.initMigration();
    }

    /**
     * Cart ids, the promo code and the first-open-for-link marker go to GeneralPreferencesHelper
     * unchanged.
     */
    public static void saveCartId(String cartId) {
        GeneralPreferencesHelper.saveCartId(cartId);
    }

    public static String getCartId() {
        return GeneralPreferencesHelper.getCartId();
    }

    public static void saveCartIdThatMustBeMerge(String cartId) {
        GeneralPreferencesHelper.saveCartIdThatMustBeMerge(cartId);
    }

    public static String getCartIdThatMustBeMerge() {
        return GeneralPreferencesHelper.getCartIdThatMustBeMerge();
    }

    public static void saveCartIdThatMustBeRemove(String cartId) {
        GeneralPreferencesHelper.saveCartIdThatMustBeRemove(cartId);
    }

    public static String getCartIdThatMustBeRemove() {
        return GeneralPreferencesHelper.getCartIdThatMustBeRemove();
    }

    public static void savePromoCode(String promoCode) {
        GeneralPreferencesHelper.savePromoCode(promoCode);
    }

    public static String getPromoCode() {
        return GeneralPreferencesHelper.getPromoCode();
    }

    public static void saveFirstOpenForLink() {
        GeneralPreferencesHelper.saveFirstOpenForLink();
    }

    public static boolean getFirstOpenForLink() {
        return GeneralPreferencesHelper.getFirstOpenForLink();
    }

    /**
     * App version, first launch time, launch count and rate-app values are passed through to
     * GeneralPreferencesHelper without conversion. Counting a launch therefore takes a
     * getNumberOfAppLaunches call followed by saveNumberOfAppLaunches with the value plus one,
     * because nothing here increments it.
     */
    public static String getAppVersion() {
        return GeneralPreferencesHelper.getAppVersion();
    }

    public static void saveAppVersion(String appVersion) {
        GeneralPreferencesHelper.saveAppVersion(appVersion);
    }

    public static long getFirstAppLaunchTime() {
        return GeneralPreferencesHelper.getFirstAppLaunchTime();
    }

    public static void saveFirstAppLaunchTime(long firstAppLaunchTime) {
        GeneralPreferencesHelper.saveFirstAppLaunchTime(firstAppLaunchTime);
    }

    public static int getNumberOfAppLaunches() {
        return GeneralPreferencesHelper.getNumberOfAppLaunches();
    }

    public static void saveNumberOfAppLaunches(int numOfAppLaunches) {
        GeneralPreferencesHelper.saveNumberOfAppLaunches(numOfAppLaunches);
    }

    public static String getDeviceId() {
        return GeneralPreferencesHelper.getDeviceId();
    }

    public static void saveDeviceId(String deviceId) {
        GeneralPreferencesHelper.saveDeviceId(deviceId);
    }

    public static int getRateAppLookNumber() {
        return GeneralPreferencesHelper.getRateAppLookNumber();
    }

    public static void saveRateAppLookNumber(int rateAppLookNumber) {
        GeneralPreferencesHelper.saveRateAppLookNumber(rateAppLookNumber);
    }

    public static long getRateAppClickTime() {
        return GeneralPreferencesHelper.getRateAppClickTime();
    }

    public static void saveRateAppClickTime(long rateAppClickTime) {
        GeneralPreferencesHelper.saveRateAppClickTime(rateAppClickTime);
    }

    public static long getRateAppClickInterval() {
        return GeneralPreferencesHelper.getRateAppClickInterval();
    }

    public static void saveRateAppClickInterval(long rateAppClickInterval) {
        GeneralPreferencesHelper.saveRateAppClickInterval(rateAppClickInterval);
    }

    /**
     * Session values come from the "Session" file: getSessionEndTime returns 0 until
     * setSessionEndTime stores a time.
     */
    public static long getSessionEndTime() {
        return SessionPreferencesHelper.getFieldSessionEndTime();
    }

    public static void setSessionEndTime(long sessionEndTime) {
        SessionPreferencesHelper.setFieldSessionEndTime(sessionEndTime);
    }

    /**
     * Clears the whole session file, so isAppMetricaStoreScreenShowEventSent also goes back to
     * false, not only the end time.
     */
    public static void resetSessionData() {
        SessionPreferencesHelper.resetSessionData();
    }

    public static boolean isAppMetricaStoreScreenShowEventSent() {
        return SessionPreferencesHelper.getFieldAppMetricaStoreScreenShowEventSent();
    }

    /**
     * One-way setter with no way to store false; the flag is reset only through resetSessionData.
     */
    public static void setAppMetricaStoreScreenShowEventSent() {
        SessionPreferencesHelper.setAppMetricaStoreScreenShowEventSent();
    }

    /**
     * Token values live in the "AccessToken" file under the keys "RefreshToken" and "Token"; both
     * getters return null when nothing has been saved.
     */
    public static void saveRefreshToken(String refreshToken) {
        TokenPreferencesHelper.saveRefreshToken(refreshToken);
    }

    public static String getRefreshToken() {
        return TokenPreferencesHelper.getRefreshToken();
    }

    public static void saveAccessToken(String accessToken) {
        TokenPreferencesHelper.saveAccessToken(accessToken);
    }

    public static String getAccessToken() {
        return TokenPreferencesHelper.getAccessToken();
    }

    /**
     * Clears the token file, removing the access and refresh tokens together.
     */
    public static void removeTokens() {
        TokenPreferencesHelper.removeTokens();
    }

    /**
     * Checkout data is handled entirely by OrderDataPreferencesHelper. saveCityAtCheckout and
     * getSavedCityAtCheckout are also used by SharedPreferencesMigration, which parses the saved
     * value as a JSON Address and writes it back.
     */
    public static void saveUserDataAtCheckout(String fullName, String email, String phone) {
        OrderDataPreferencesHelper.saveUserDataAtCheckout(fullName, email, phone);
    }

    public static void saveAttemptToDetermineAddress() {
        OrderDataPreferencesHelper.saveAttemptToDetermineAddress();
    }

    public static void saveCityAtCheckout(String cityString) {
        OrderDataPreferencesHelper.saveCityAtCheckout(cityString);
    }

    public static void saveCountryAtCheckout(String country) {
        OrderDataPreferencesHelper.saveCountryAtCheckout(country);
    }

    public static String getSavedPhoneAtCheckout() {
        return OrderDataPreferencesHelper.getSavedPhoneAtCheckout();
    }

    public static String getSavedEmailAtCheckout() {
        return OrderDataPreferencesHelper.getSavedEmailAtCheckout();
    }

    public static void saveEmailAtCheckout(String email) {
        OrderDataPreferencesHelper.saveEmailAtCheckout(email);
    }

    public static String getSavedFullNameAtCheckout() {
        return OrderDataPreferencesHelper.getSavedFullNameAtCheckout();
    }

    public static Integer getSavedCountryIdAtCheckout() {
        return OrderDataPreferencesHelper.getSavedCountryIdAtCheckout();
    }

    public static String getSaveCountryNameAtCheckout() {
        return OrderDataPreferencesHelper.getSaveCountryNameAtCheckout();
    }

    public static Integer getCountryCodePosition() {
        return OrderDataPreferencesHelper.getCountryCodePosition();
    }

    public static String getSavedCityAtCheckout() {
        return OrderDataPreferencesHelper.getSavedCityAtCheckout();
    }

    public static boolean getAttemptToDetermineAddress() {
        return OrderDataPreferencesHelper.getAttemptToDetermineAddress();
    }

    public static boolean isUserDataSaved() {
        return OrderDataPreferencesHelper.isUserDataSaved();
    }

    /**
     * User profile getters return an empty string, not null, when nothing is stored. Callers can
     * test with isEmpty, but cannot tell an unset value from a saved empty one.
     */
    public static String getUserEmail() {
        return UserDataPreferencesHelper.getUserEmail();
    }

    public static void saveUserEmail(String userEmail) {
        UserDataPreferencesHelper.saveUserEmail(userEmail);
    }

    public static String getUserAvatarUrl() {
        return UserDataPreferencesHelper.getUserAvatarUrl();
    }

    public static void saveUserAvatarUrl(String userAvatarUrl) {
        UserDataPreferencesHelper.saveUserAvatarUrl(userAvatarUrl);
    }

    public static String getUserDisplayingName() {
        return UserDataPreferencesHelper.getUserDisplayingName();
    }

    public static void saveUserDisplayingName(String userDisplayingName) {
        UserDataPreferencesHelper.saveUserDisplayingName(userDisplayingName);
    }

    /**
     * Clears the "UserData" file, resetting email, avatar URL and display name to empty strings.
     */
    public static void removeUserInfo() {
        UserDataPreferencesHelper.removeUserInfo();
    }

    /**
     * Push token values come from the "PushToken" file: the token getter returns null and each
     * sync flag returns false until written.
     */
    public static boolean isPushTokenSynchronizedWithAppsFlyer() {
        return PushTokenPreferencesHelper.isPushTokenSynchronizedWithAppsFlyer();
    }

    /**
     * Always stores true, so this flag can only be cleared with removePushTokenData.
     */
    public static void setPushTokenSynchronizedWithAppsFlyer() {
        PushTokenPreferencesHelper.setPushTokenSynchronizedWithAppsFlyer();
    }

    public static void saveFirebasePushToken(String pushToken) {
        PushTokenPreferencesHelper.saveFirebasePushToken(pushToken);
    }

    public static String getFirebasePushToken() {
        return PushTokenPreferencesHelper.getFirebasePushToken();
    }

    /**
     * Stores whichever value is passed, so unlike the AppsFlyer flag this one can be set back to
     * false directly.
     */
    public static void saveSynchronizationStateOfPushTokenWithCart(boolean isTokenSynchronizedWithCart) {
        PushTokenPreferencesHelper.saveSynchronizationStateOfPushTokenWithCart(isTokenSynchronizedWithCart);
    }

    public static void setStateOfPushTokenSynchronizedWithDeviceId(boolean stateOfPushTokenSynchronizedWithDeviceId) {
        PushTokenPreferencesHelper.setStateOfPushTokenSynchronizedWithDeviceId(stateOfPushTokenSynchronizedWithDeviceId);
    }

    public static boolean isPushTokenSynchronizedWithCart() {
        return PushTokenPreferencesHelper.isPushTokenSynchronizedWithCart();
    }

    public static boolean isPushTokenSynchronizedWithDeviceId() {
        return PushTokenPreferencesHelper.isPushTokenSynchronizedWithDeviceId();
    }

    /**
     * Clears the whole push token file, so the token, every sync flag and the deprecated
     * first-time flag all return to their defaults in one call.
     */
    public static void removePushTokenData() {
        PushTokenPreferencesHelper.removePushTokenData();
    }

    /**
     * Favorite ids for authorized and unauthorized users are saved, read and removed through
     * separate FavoritePreferencesHelper calls.
     */
    public static void saveAuthorizedUserFavoriteId(String favoriteId) {
        FavoritePreferencesHelper.saveAuthorizedUserFavoriteId(favoriteId);
    }

    public static String getAuthorizedUserFavoriteId() {
        return FavoritePreferencesHelper.getAuthorizedUserFavoriteId();
    }

    public static void removeAuthorizedUserFavoriteId() {
        FavoritePreferencesHelper.removeAuthorizedUserFavoriteId();
    }

    public static void saveUnauthorizedUserFavoriteId(String favoriteId) {
        FavoritePreferencesHelper.saveUnauthorizedUserFavoriteId(favoriteId);
    }

    public static String getUnauthorizedUserFavoriteId() {
        return FavoritePreferencesHelper.getUnauthorizedUserFavoriteId();
    }

    public static void removeUnauthorizedUserFavoriteId() {
        FavoritePreferencesHelper.removeUnauthorizedUserFavoriteId();
    }

    /**
     * Reads true when unset or after removePushTokenData, the reverse of the default used by the
     * other push flags.
     */
    @Deprecated
    public static boolean isPushKitTokenReceivedFirstTimeForSynchronization() {
        return PushTokenPreferencesHelper.isPushKitTokenReceivedFirstTimeForSynchronization();
    }

    /**
     * Writes the given value under the deprecated key, which removePushTokenData also clears.
     */
    @Deprecated
    public static void setPushKitTokenReceivedFirstTimeForSynchronization(boolean isPushKitTokenReceivedFirstTimeFroSynchronization) {
        PushTokenPreferencesHelper.setPushKitTokenReceivedFirstTimeForSynchronization(isPushKitTokenReceivedFirstTimeFroSynchronization);
    }

}
