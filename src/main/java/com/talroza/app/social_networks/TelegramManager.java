/*
 * Opens a Telegram link inside the Telegram app when that app is installed, and otherwise hands a
 * localized error string to an optional listener. Every step uses the application context from
 * App, so the manager needs no context of its own, but a listener must be set before openChanel
 * for the error to be seen.
 */
package com.talroza.app.social_networks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.talroza.app.R;
import com.talroza.app.core.App;

public class TelegramManager {

    private static final String CHANEL_LINK = "http://telegram.me/example_support_bot";

    private static final String APP_NAME = "org.telegram.messenger";

    /**
     * Installation is detected by asking PackageManager for the package info;
     * NameNotFoundException means the package is absent.
     */
    private boolean isAppAvailable() {

        PackageManager pm = getContext()
                                    .getPackageManager();
        try {
            pm.getPackageInfo(APP_NAME,PackageManager.GET_ACTIVITIES);
            return true;
        } catch(PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void openChanel() {

        if (isAppAvailable()) {

            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(CHANEL_LINK));
            // Pinning the package means only the Telegram app can handle the link.
            intent.setPackage(
                    APP_NAME);
            // NEW_TASK is required because startActivity is called on the application context
            // rather than an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext()
                    .startActivity(intent);
        } else {

            // With no listener set, a missing app produces no feedback at all.
            if (listener != null) {

                listener.onErrorOpenTelegram(
                        getContext()
                                .getString(
                                        R.string.telegram_not_installed
                                )
                );
            }
        }
    }

    public void setListener(TelegramManagerListener listener) {

        this.listener = listener;
    }

    private TelegramManagerListener listener;

    public interface TelegramManagerListener {

        void onErrorOpenTelegram(String error);
    }

    private Context getContext() {

        return App
                .getContext();
    }
}
