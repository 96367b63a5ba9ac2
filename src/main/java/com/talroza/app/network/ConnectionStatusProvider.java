/*
 * Tracks whether the internet is reachable, judged from OkHttp request outcomes, and tells
 * registered observers when that flag flips. Each report becomes true, false or no opinion. Any
 * change is applied on the main thread, where the observer list is also changed and walked, so
 * these steps run one at a time. The volatile flag can be read from any thread.
 */
package com.talroza.app.network;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public final class ConnectionStatusProvider {

    public interface InternetConnectionStatusObserver {

        void onInternetConnectionStatusChange (boolean isInternetAvailable);
    }


    /**
     * Only touched inside runnables posted to the main looper, so the plain ArrayList needs no
     * lock.
     */
    private static List<InternetConnectionStatusObserver> internetConnectionStatusObservers = new ArrayList<>();

    /**
     * Starts false, so the first successful request flips it and notifies observers.
     */
    private volatile static boolean isInternetAvailable;


    public static boolean isInternetAvailable () {

        return isInternetAvailable;
    }

    public static void updateInternetConnectionStatus (Request request, boolean success) {

        final Boolean status = getIntentConnectionStatus (request, success);

        if (status == null) return;

        runOnUIThread (new Runnable () {
            @Override
            public void run () {

                saveInternetConnectionStatus (status);
            }
        });
    }

    public static void subscribeToInternetConnectionStatusChanging (final InternetConnectionStatusObserver observer) {

        runOnUIThread (new Runnable () {
            @Override
            public void run () {

                internetConnectionStatusObservers.add (observer);
            }
        });
    }

    public static void unsubscribeFromInternetConnectionStatusChanging (final InternetConnectionStatusObserver observer) {

        runOnUIThread (new Runnable () {
            @Override
            public void run () {

                internetConnectionStatusObservers.remove (observer);
            }
        });
    }


    /**
     * Any success gives true, a failure on the REST host gives false, and a failure on any other
     * host gives null, which the caller drops; e.g. a failed call to another host leaves the flag
     * unchanged.
     */
    private static Boolean getIntentConnectionStatus (Request request, boolean success) {

        Boolean status;

        if (success) {
            status = true;
        } else if (isHostRestUrl (request)) {
            status = false;
        } else {
            status = null;
        }

        return status;
    }

    private static boolean isHostRestUrl (Request request) {

        boolean hostRestUrl;
        try {
            // Any failure while parsing the configured URL or reading a host counts as not the
            // REST host.
            hostRestUrl = okhttp3.HttpUrl.get (ServerUrls.REST).host ().equals (request.url ().host ());

        } catch (Throwable t) {
            hostRestUrl = false;
        }

        return hostRestUrl;
    }

    private static void runOnUIThread (Runnable runnable) {

        // Posting defers the work even when already on the main thread and keeps calls in their
        // posting order. An unsubscribe made from inside an observer callback therefore takes
        // effect after the notification loop, not during it.
        final Handler handler = new Handler (Looper.getMainLooper ());
        handler.post (runnable);
    }

    private static void saveInternetConnectionStatus (boolean isInternetAvailable) {

        if (isInternetAvailable == ConnectionStatusProvider.isInternetAvailable) {
            // состояние не изменилось.

            return;
        }

        ConnectionStatusProvider.isInternetAvailable = isInternetAvailable;

        for (InternetConnectionStatusObserver observer : internetConnectionStatusObservers) {
            observer.onInternetConnectionStatusChange (ConnectionStatusProvider.isInternetAvailable);
        }
    }


    private ConnectionStatusProvider () {}
}
