// Stand-in for Google Analytics' install-referrer receiver: keeps the referrer of an INSTALL_REFERRER intent so the next hit carries its campaign.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null && !referrer.isEmpty()) {
            GoogleAnalytics.getInstance(context).setCampaignReferrer(referrer);
        }
    }
}
