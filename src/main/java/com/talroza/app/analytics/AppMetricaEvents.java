/*
 * Wraps the AppMetrica SDK: init activates it and starts fetching the device id, and the static
 * helpers report events, revenue and deeplink opens. Event parameters are JSON strings assembled
 * by concatenation, nested one or two levels, while the createJsonObject helpers build
 * comma-separated item descriptions to place inside those values. The device id is held in a
 * static field filled asynchronously after init.
 */
package com.talroza.app.analytics;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talroza.app.core.App;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.yandex.metrica.AppMetricaDeviceIDListener;
import com.yandex.metrica.Revenue;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.Currency;

public class AppMetricaEvents {

    private static final String EVENT_SHOW_SCREEN = "Показ экрана";

    private static final String emptyJson = "{}";
    private static String appMetricaDeviceId;
    private static final String YANDEX_METRICA_API_KEY = "YOUR_APPMETRICA_API_KEY";

    public static void init(Application application){
        // 1800 seconds, so a session ends after 30 minutes of inactivity.
        YandexMetricaConfig.Builder yandexMetricaConfigBuilder = YandexMetricaConfig.newConfigBuilder(YANDEX_METRICA_API_KEY)
                .withSessionTimeout(1800);

        YandexMetrica.activate(App.getContext(), yandexMetricaConfigBuilder.build());
        // Asynchronous; getAppMetricaDeviceId returns null until the callback arrives.
        loadAppMetricaDeviceId();
        YandexMetrica.enableActivityAutoTracking(application);
    }

    public static void reportRevenue(float price, String productId){

        // Amounts are always reported in roubles; price is passed through unchanged.
        Revenue report = Revenue.newBuilder(price, Currency.getInstance("RUB"))
                .withProductID(productId)
                .build();
        YandexMetrica.reportRevenue(report);
    }

    public static void showScreenAppMetrica(String screenName){
        // The screen name becomes the event name and the fixed show-screen label becomes the
        // parameter key with an empty object value.
        sendAppMetricaEventEmptyObject(screenName, EVENT_SHOW_SCREEN);
    }

    public static void sendAppMetricaEventEmptyObject(String event, String parameterName){
        sendAppMetricaEvent(event, paramsForLevel3Object(parameterName, emptyJson));
    }

    public static void sendAppMetricaEvent(String event, String json){
        YandexMetrica.reportEvent(event, json);
    }

    public static void sendAppMetricaEvent(String event){
        YandexMetrica.reportEvent(event);
    }

    /**
     * @param parameterName - Example: "Категория"
     * @return {"Категория": "футболка" }
     */
    public static String paramsForLevel3(String parameterName, String april){
        // Values are inserted unescaped, so parameterName and the value must not contain bare
        // double quotes or backslashes.
        return "{\"" + parameterName + "\":\"" + april + "\"}";
    }

    /**
     * @param parameterName - Example: "Категория"
     * @return {"Категория": {} }
     */
    private static String paramsForLevel3Object(String parameterName, String april){
        // The value is inserted raw and must itself be valid JSON, such as "{}".
        return "{\"" + parameterName + "\":" + april + "}";
    }

    /**
     * @param parameterName - Example: "Авторизация"
     * @return {"Авторизация": {"Метод": "ВК" } }
     */
    public static String paramsForLevel4(String parameterName, String paramsForLevel3, String april){
        return "{\"" + parameterName + "\":" + paramsForLevel3(paramsForLevel3, april) + "}";
    }

    public static String createJsonObject(ShortItem shortItem){
        // Produces plain text, not JSON: for id "42", category "Shirts" and title "Sky" it returns
        // 42, Shirts \"Sky\".
        return shortItem.getId() + ", " + getCategoryAndName(shortItem);
    }

    public static String createJsonObject(ShortItem shortItem, int position) {
        return shortItem.getId() + ", " + getCategoryAndName(shortItem) + ", " + position;
    }

    public static String createJsonObject(CartItemRealm cartItemRealm){
        return AnalyticParams.getId(cartItemRealm) + ", " + getCategoryAndName(cartItemRealm);
    }

    public static void appOpenByDepplink(Activity activity, String deeplink){
        if(deeplink != null && deeplink.startsWith("talroza-app")){
            YandexMetrica.reportAppOpen(activity);
        }
    }

    public static String getAppMetricaDeviceId() {
        return appMetricaDeviceId;
    }

    private static String getCategoryAndName(ShortItem shortItem){
        // The quotes around the title are written with a preceding backslash so the text stays
        // valid inside a JSON string built by paramsForLevel3.
        return shortItem.getCategory().getTitle() + " \\\"" + shortItem.getTitle() + "\\\"";
    }

    private static String getCategoryAndName(CartItemRealm cartItemRealm){
        // With no category only the title is returned, without quotes.
        if(cartItemRealm.getCategory()== null){
            return cartItemRealm.getTitle();
        }
        return cartItemRealm.getCategory() + " \\\"" + cartItemRealm.getTitle() + "\\\"";
    }

    private static void loadAppMetricaDeviceId(){
        YandexMetrica.requestAppMetricaDeviceID(new AppMetricaDeviceIDListener() {
            @Override
            public void onLoaded(@Nullable String s) {
                appMetricaDeviceId = s;
            }

            @Override
            public void onError(@NonNull Reason reason) {
                // Each failure issues a new request, so retries continue until one succeeds.
                loadAppMetricaDeviceId();
            }
        });
    }
}
