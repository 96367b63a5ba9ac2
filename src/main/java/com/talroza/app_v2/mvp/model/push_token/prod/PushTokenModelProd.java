/*
 * Keeps the stored push token in step with three targets: the server cart, the server device
 * registration and the AppsFlyer uninstall tracker. PushTokenSynchronizer holds the token and one
 * flag per target. synchronizePushToken retries only the targets whose flag is unset, while
 * synchronizeNewPushToken saves a token, resets the flags and sends to all three. When no token is
 * stored, one is requested from Firebase Installations and then handled as a new token. Server
 * failures are swallowed and leave the flag as it was, so the next synchronizePushToken call tries
 * again.
 */
package com.talroza.app_v2.mvp.model.push_token.prod;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.installations.FirebaseInstallations;
import com.talroza.app.core.App;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.cart.server_cart.ShortInfoAboutCart;
import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.helper.PushTokenSynchronizer;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.device_id.DeviceIdModel;
import com.talroza.app_v2.mvp.model.device_id.prod.DeviceIdModelProd;
import com.talroza.app_v2.mvp.model.push_token.PushTokenModel;

import rx.functions.Action1;

public class PushTokenModelProd implements PushTokenModel {

    @Override
    public void synchronizePushToken() {
        // With no token there is nothing to send, so one is fetched asynchronously and the method
        // returns; the targets are then synced through synchronizeNewPushToken.
        if (isPushTokenNull()) {
            forceSynchronizePushToken();
            return;
        }
        if (!isPushTokenSynchronizedWithCart()) {
            synchronizePushTokenWithCart();
        }
        if (!isPushTokenSynchronizedWithDeviceId()) {
            checkDeviceIdExistenceBeforeSynchronizeWithDeviceId();
        }
        if (!isPushTokenSynchronizedWithAppsFlyer()) {
            synchronizePushTokenWithAppsFlyer();
        }
    }

    @Override
    public void synchronizeNewPushToken(String newPushToken) {
        // The token is saved first because every sync step reads it back through getPushToken.
        saveNewPushToken(newPushToken);
        synchronizePushTokenWithCart();
        checkDeviceIdExistenceBeforeSynchronizeWithDeviceId();
        synchronizePushTokenWithAppsFlyer();
    }

    private void saveNewPushToken(String newPushToken) {
        PushTokenSynchronizer.savePushToken(newPushToken);
        // Flags set for the previous token are reset, so any target whose sync fails now is
        // retried by a later synchronizePushToken.
        PushTokenSynchronizer.resetSynchronizationStates();
    }

    private boolean isPushTokenSynchronizedWithDeviceId() {
        return PushTokenSynchronizer.isPushTokenSynchronizedWithDeviceId();
    }

    private boolean isPushTokenSynchronizedWithAppsFlyer() {
        return PushTokenSynchronizer.isPushTokenSynchronizedWithAppsFlyer();
    }

    private boolean isPushTokenSynchronizedWithCart() {
        return PushTokenSynchronizer.isPushTokenSynchronizedWithCart();
    }

    private void checkDeviceIdExistenceBeforeSynchronizeWithDeviceId() {
        // The token is registered only once the device id is confirmed to exist; if that check
        // fails, the flag stays unset for the next attempt.
        DeviceIdModelProd.getInstance().checkDeviceIdExistence(new DeviceIdModel.CheckDeviceIdExistenceCallback() {
            @Override
            public void onDeviceIdExists() {
                synchronizePushTokenWithDeviceId();
            }
            @Override
            public void onError(String errorMessage) {}
        });
    }

    private void synchronizePushTokenWithDeviceId() {
        // The flag is set only after the server accepts the registration.
        ServerAPI.registerPushToken(getPushToken(), "google").subscribe(jsonElement -> {
            PushTokenSynchronizer.setSuccessfulStateOfPushTokenSynchronizedWithDeviceId();
        }, new RetrofitCallback() {
            @Override
            public void onError(String errorMessage) {}
        });
    }

    private void synchronizePushTokenWithAppsFlyer() {
        String pushToken = getPushToken();
        // This call gives no result here, so the flag is set straight after it.
        AppsFlyerLib.getInstance().updateServerUninstallToken(App.getContext(), pushToken);
        PushTokenSynchronizer.setPushTokenSynchronizedWithAppsFlyer();
    }

    private void synchronizePushTokenWithCart() {
        // The cart is fetched first because the token is attached by cart id.
        CartModelProd.getInstance().getCart(new CartModel.GetCartCallback() {
            @Override
            public void onSuccess(Cart cart) {
                onCartForPushSynchronizationReceive(cart);
            }
            @Override
            public void onError(String errorMessage) {}
        });
    }

    private void onCartForPushSynchronizationReceive(Cart cart) {
        // A cart without an id has nothing to attach to, so the flag stays unset.
        if (cart.getId() == null) return;
        String pushToken = getPushToken();
        attachPushTokenToCart(cart, pushToken, new SimpleCallback() {
            @Override
            public void onSuccess() {
                PushTokenSynchronizer.setSuccessfulStateOfPushTokenSynchronizationWithCart();
            }

            @Override
            public void onError(String errorMessage) {}
        });
    }

    private void attachPushTokenToCart(Cart cart, String pushToken, SimpleCallback callback) {
        ServerAPI.attachPushTokenToCart(cart.getId(), pushToken).subscribe(new Action1<ShortInfoAboutCart>() {
            @Override
            public void call(ShortInfoAboutCart shortInfoAboutCart) {
                callback.onSuccess();
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    private boolean isPushTokenNull() {
        return getPushToken() == null;
    }

    private void forceSynchronizePushToken() {
        FirebaseInstallations firebaseInstallations = FirebaseInstallations.getInstance();
        // getToken(false) does not force a refresh. Only success is handled: on failure nothing is
        // stored and the next synchronizePushToken requests a token again.
        firebaseInstallations.getToken(false).addOnSuccessListener(installationTokenResult -> {
            synchronizeNewPushToken(installationTokenResult.getToken());
        });
    }

    private String getPushToken() {
        return PushTokenSynchronizer.getPushToken();
    }

}
