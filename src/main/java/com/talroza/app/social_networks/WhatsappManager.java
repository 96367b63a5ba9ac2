/*
 * Opens a WhatsApp chat link inside the WhatsApp app if it is installed, and otherwise passes a
 * localized error string to an optional listener. Unlike TelegramManager it works through the
 * Context passed to its constructor, which it keeps for its whole lifetime.
 */
package com.talroza.app.social_networks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.talroza.app.R;

public class WhatsappManager {

    private static final String CONTACT_LINK = "https://api.whatsapp.com/send?phone=+70000000000";

    private static final String APP_NAME = "com.whatsapp";
    private static final String WHATSAPP_USER_PHONE = "+70000000000";
    /**
     * Used for the package check, for starting the activity and for reading the error string.
     */
    private Context context;

    public WhatsappManager(Context context) {
        this.context = context;
    }

    public void whatsAppButtonClick() {

        if (isWhatsappInstalled()) {

            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(CONTACT_LINK));
            // Restricting the intent to the WhatsApp package keeps other apps from handling the
            // link.
            intent.setPackage(APP_NAME);
            // NEW_TASK lets startActivity succeed even when the stored context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);

        } else {

            // Without a listener, a missing app is silently ignored.
            if (listener != null) {

                listener.onErrorOpenWhatsapp(
                        getContext()
                                .getString(
                                        R.string.whatsapp_not_installed
                                )
                );
            }
        }
    }

    /**
     * Returns true only when PackageManager knows the package; otherwise the stack trace is
     * printed and the method falls through to false.
     */
    private boolean isWhatsappInstalled() {

        PackageManager pm = getContext()
                        .getPackageManager();
        try {
            pm.getPackageInfo(APP_NAME,PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        return false;
    }

    private Context getContext() {

        return this
                .context;
    }

    public void setListener(WhatsappManagerListener listener) {

        this.listener = listener;
    }

    private WhatsappManagerListener listener;

    public interface WhatsappManagerListener {

        void onErrorOpenWhatsapp(String error);
    }
}
