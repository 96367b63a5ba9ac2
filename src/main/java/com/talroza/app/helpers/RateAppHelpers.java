/*
 * Decides when to show a rate-the-app banner and records the user's answers, keeping all state in
 * SharedPreferencesHelper. That state is first launch time, launch count, items viewed, last click
 * time and a wait interval. onStartApp should run on each launch to seed the first launch time,
 * react to a new version and count the launch, while addItemLook counts viewed items.
 * showRateAppCardView combines these values. Each answer stamps a click time and sets a new
 * interval, and closing the store while the banner is due adds a week to the interval.
 */
package com.talroza.app.helpers;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talroza.app.analytics.Analytics;
import com.talroza.app.core.App;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;

public class RateAppHelpers {

    public static final String ANALYTICS_EVENT_CATEGORY = "AppRater";

    private static final int LOOK_ITEMS_COUNT = 10;
    private static final int START_APP_COUNT = 3;
    private static final int START_APP_COUNT_IF_IGNORE = 5;

    /**
     * These products fit in int: three days is 259,200,000 ms and a week is 604,800,000 ms. A
     * month uses 30L because 2,592,000,000 would overflow int.
     */
    private static final long THREE_DAYS = 3 * 24 * 3600 * 1000;
    private static final long ONE_WEEKS = 7 * 24 * 3600 * 1000;
    private static final long TWO_WEEKS = 2 * ONE_WEEKS;
    private static final long ONE_MONTHS = 30L * 24 * 3600 * 1000;
    private static final long TWO_MONTH = 2 * ONE_MONTHS;
    private static final long THREE_MONTH = 3 * ONE_MONTHS;

    private static final String ANALYTICS_EVENT_IGNOR_NAME = "Баннер проигнорирован";
    private static final String ANALYTICS_EVENT_GPM_AGREE_NAME = "Нравится приложение, перешел в Google Play для оценки";
    private static final String ANALYTICS_EVENT_GPM_DISMISS_NAME = "Нравится приложение, оценку ставить отказался";
    public static final String ANALYTICS_EVENT_FEEDBACK_AGREE_NAME = "Не нравится приложение, отправил отзыв";
    private static final String ANALYTICS_EVENT_FEEDBACK_DISMISS_NAME = " Не нравится приложение, писать отзыв отказался";
    public static void onStartApp() {
        checkFirstTimeStart();
        checkAppVersion();
        addStartApp();
    }

    public static boolean showRateAppCardView() {
        long timeInterval = SharedPreferencesHelper.getRateAppClickInterval();
        long lastClickTime = SharedPreferencesHelper.getRateAppClickTime();

        // addItemLook caps the count at 10, so this check becomes true once ten items have been
        // viewed.
        boolean conditionLookItem = SharedPreferencesHelper.getRateAppLookNumber() >= LOOK_ITEMS_COUNT;
        boolean conditionThreeDays;
        boolean conditionStartApp;

        // With no answer yet, the wait runs from first launch plus three days plus any ignore
        // interval. After two ignores (14 days), the banner needs first launch + 17 days and 3 +
        // 2×5 = 13 launches.
        if (lastClickTime == 0) {
            long timeStartApp = System.currentTimeMillis();
            long firstAppLaunchTime = SharedPreferencesHelper.getFirstAppLaunchTime();

            conditionThreeDays = firstAppLaunchTime + THREE_DAYS + timeInterval <= timeStartApp;

            long additionalCondition = getAdditionalCondition(timeInterval);
            conditionStartApp = conditionLookItem && SharedPreferencesHelper.getNumberOfAppLaunches() >= additionalCondition;
        } else {
            conditionThreeDays = lastClickTime + timeInterval <= System.currentTimeMillis();
            // addStartApp stops counting once a click time is stored, so this check uses the count
            // reached before the first answer.
            conditionStartApp = conditionLookItem && SharedPreferencesHelper.getNumberOfAppLaunches() >= START_APP_COUNT;
        }

        return conditionThreeDays && conditionStartApp;
    }

    // Each ignored week adds more launches required before the banner shows again
    private static int getAdditionalCondition(long timeInterval) {
        // The division truncates, so a 10-day interval counts as one week: 3 + 1×5 = 8 launches.
        return (int) (START_APP_COUNT + (timeInterval / ONE_WEEKS) * START_APP_COUNT_IF_IGNORE);
    }

    public static void addItemLook() {
        int lookedItemNumber = SharedPreferencesHelper.getRateAppLookNumber();
        if (lookedItemNumber < LOOK_ITEMS_COUNT) {
            lookedItemNumber = lookedItemNumber + 1;
            SharedPreferencesHelper.saveRateAppLookNumber(lookedItemNumber);
        }
    }

    public static void onStoreClose(boolean closeStore) {
        // Closing the store while the banner is due counts as ignoring it. The added week raises
        // both the time threshold and the launch threshold, because no click time is set.
        if (closeStore) {
            if (showRateAppCardView()) {
                Analytics.event(ANALYTICS_EVENT_CATEGORY, ANALYTICS_EVENT_IGNOR_NAME);
                long timeInterval = SharedPreferencesHelper.getRateAppClickInterval();
                SharedPreferencesHelper.saveRateAppClickInterval(timeInterval + ONE_WEEKS);
            }
        }
    }

    public static void onGPMAgree() {
        Analytics.event(ANALYTICS_EVENT_CATEGORY, ANALYTICS_EVENT_GPM_AGREE_NAME);
        SharedPreferencesHelper.saveRateAppClickTime(System.currentTimeMillis());
        // Answer intervals: rated, one month; declined to rate, two weeks; sent feedback, three
        // months; declined feedback, two months.
        SharedPreferencesHelper.saveRateAppClickInterval(ONE_MONTHS);
    }

    public static void onGPMDismiss() {
        Analytics.event(ANALYTICS_EVENT_CATEGORY, ANALYTICS_EVENT_GPM_DISMISS_NAME);
        SharedPreferencesHelper.saveRateAppClickTime(System.currentTimeMillis());
        SharedPreferencesHelper.saveRateAppClickInterval(TWO_WEEKS);
    }

    public static void onFeedbackAgree() {
        // No analytics event is sent from this handler.
        SharedPreferencesHelper.saveRateAppClickTime(System.currentTimeMillis());
        SharedPreferencesHelper.saveRateAppClickInterval(THREE_MONTH);
    }

    public static void onFeedbackDismiss() {
        Analytics.event(ANALYTICS_EVENT_CATEGORY, ANALYTICS_EVENT_FEEDBACK_DISMISS_NAME);
        SharedPreferencesHelper.saveRateAppClickTime(System.currentTimeMillis());
        SharedPreferencesHelper.saveRateAppClickInterval(TWO_MONTH);
    }

    private static void checkAppVersion() {
        String appVersionNew = getAppVersion();
        if (appVersionNew != null && !appVersionNew.equals(SharedPreferencesHelper.getAppVersion())) {
            SharedPreferencesHelper.saveAppVersion(appVersionNew);

            // On any version change, a positive interval is reset to one month. An interval of 0
            // is left as 0.
            if (SharedPreferencesHelper.getRateAppClickInterval() > 0) {
                SharedPreferencesHelper.saveRateAppClickInterval(ONE_MONTHS);
            }
        }
    }

    private static void checkFirstTimeStart() {
        // Zero means unset, so the first launch time is written once and never moved.
        if (SharedPreferencesHelper.getFirstAppLaunchTime() == 0) {
            SharedPreferencesHelper.saveFirstAppLaunchTime(System.currentTimeMillis());
        }
    }

    /**
     * Launches are counted only before any answer, and are capped at the current threshold: 3 with
     * interval 0, 8 after one ignored week.
     */
    private static void addStartApp() {
        if (SharedPreferencesHelper.getRateAppClickTime() == 0) {
            long timeInterval = SharedPreferencesHelper.getRateAppClickInterval();
            int launchNumber = SharedPreferencesHelper.getNumberOfAppLaunches();
            if (timeInterval == 0) {
                if (launchNumber < START_APP_COUNT) {
                    launchNumber = launchNumber + 1;
                    SharedPreferencesHelper.saveNumberOfAppLaunches(launchNumber);
                }
            } else {
                long additionalCondition = getAdditionalCondition(timeInterval);
                if (launchNumber < additionalCondition) {
                    launchNumber = launchNumber + 1;
                    SharedPreferencesHelper.saveNumberOfAppLaunches(launchNumber);
                }
            }
        }
    }

    public static String getAppVersion() {
        String appVersion = null;
        try {
            PackageInfo packageInfo = App.getContext().getPackageManager()
                    .getPackageInfo(App.thisPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }
}
