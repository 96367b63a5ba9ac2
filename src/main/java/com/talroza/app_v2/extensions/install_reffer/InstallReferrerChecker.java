/*
 * Reads the Play install referrer once per install and replays it to the analytics campaign
 * receiver as a synthetic INSTALL_REFERRER intent. checkInstallReferrer stops early when Google
 * services are unavailable, the activity is gone, the preference flag says the check already ran,
 * or the app has been updated since it was first installed (in that last case it sets the flag).
 * Otherwise it builds an InstallReferrerClient and connects on a shared single-thread executor. On
 * an OK response the referrer string is posted to the main thread and fed to each receiver's
 * onReceive, and the flag is stored. The flag lives in the activity's own private preferences.
 */
package com.talroza.app_v2.extensions.install_reffer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.talroza.app.core.App;
import com.talroza.app.services.ServicesUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class InstallReferrerChecker {

    private static final String CHECK_STATUS_FIELD_NAME = "checkInstallReferrerStatus";

    /**
     * Held weakly so a pending connection does not keep the activity alive; the entry check and
     * the setup callback both stop when it has been cleared.
     */
    private final WeakReference<Activity> wrActivity;

    /**
     * Static and created lazily on the first check that reaches this point, so every instance
     * queues its connection on the same single thread.
     */
    private static Executor backgroundExecutor;

    public InstallReferrerChecker(Activity activity) {
        wrActivity = new WeakReference<>(activity);
    }

    public void checkInstallReferrer() {
        if (!ServicesUtils.areGoogleServicesAvailable()) {
            return;
        }
        Activity activity = wrActivity.get();
        if (activity == null) {
            return;
        }
        if (getInstallReferrerCheckStatus(activity)) {
            return;
        }
        // An updated install is marked checked without querying, so the referrer is only ever read
        // for an app that has not been updated since it was first installed.
        if (isInstallFromUpdate()) {
            setInstallReferrerCheckStatusToChecked(activity);
            return;
        }

        if (backgroundExecutor == null) {
            backgroundExecutor = Executors.newSingleThreadExecutor();
        }

        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(activity).build();

        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                getInstallReferrerFromClient(referrerClient);
            }
        });
    }

    /**
     * On a fresh install firstInstallTime equals lastUpdateTime, so this returns false; after an
     * update lastUpdateTime is later, so it returns true; a missing package also returns false,
     * letting the query proceed.
     */
    private boolean isInstallFromUpdate() {
        try {
            Context context = App.getContext();

            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getPackageInfo(packageName, 0).firstInstallTime
                    != packageManager.getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void trackInstallReferrer(final String referrerUrl) {
        // Posting to the main looper runs the receivers on the UI thread, whichever thread the
        // referrer callback arrives on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
                intent.putExtra("referrer", referrerUrl);
                Context context = App.getContext();

                // onReceive is called directly rather than through a system broadcast, so only the
                // receivers listed in getInstallReferrerBroadcastReceivers get the intent.
                for (BroadcastReceiver broadcastReceiver : getInstallReferrerBroadcastReceivers()) {
                    broadcastReceiver.onReceive(context, intent);
                }
            }
        });
    }

    private void getInstallReferrerFromClient(final InstallReferrerClient referrerClient) {
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                Activity activity = wrActivity.get();
                if (activity == null) {
                    return;
                }
                // Only the OK path sets the checked flag; a RemoteException or any other response
                // code just closes the connection, so the next checkInstallReferrer call tries
                // again.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        ReferrerDetails response;
                        try {
                            response = referrerClient.getInstallReferrer();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            referrerClient.endConnection();
                            return;
                        }
                        String referrerUrl = response.getInstallReferrer();
                        trackInstallReferrer(referrerUrl);
                        // The flag is written after the tracking task is posted, so a clean result
                        // is never queried twice.
                        setInstallReferrerCheckStatusToChecked(activity);
                        referrerClient.endConnection();
                        break;
                    default:
                        referrerClient.endConnection();
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });
    }

    private BroadcastReceiver[] getInstallReferrerBroadcastReceivers() {

        return new BroadcastReceiver[]{
                new CampaignTrackingReceiver()
        };
    }

    private void setInstallReferrerCheckStatusToChecked(Activity activity) {
        SharedPreferences sharedPreferences = activity.getPreferences(Activity.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, so the flag is stored before the
        // connection is ended.
        sharedPreferences.edit().putBoolean(CHECK_STATUS_FIELD_NAME, true).commit();
    }

    private boolean getInstallReferrerCheckStatus(Activity activity) {
        SharedPreferences sharedPreferences = activity.getPreferences(Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean(CHECK_STATUS_FIELD_NAME, false);
    }
}
