// Stand-in for AppMetrica Push's Firebase transport: keeps the context it is given; pushes reach the app through its own messaging service.
package com.yandex.appmetrica.push.firebase;

import android.content.Context;

public class FirebasePushServiceControllerProvider {

    private final Context context;

    public FirebasePushServiceControllerProvider(Context context) {
        this.context = context.getApplicationContext();
    }
}
