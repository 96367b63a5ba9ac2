/*
 * Lazily created singleton that makes sure a device id is stored in shared preferences. It asks
 * the server only when no id is stored yet. Callers that arrive while a request is pending are
 * queued in a shared list, so one server call answers all of them. The list is emptied on both
 * success and error.
 */
package com.talroza.app_v2.mvp.model.device_id.prod;

import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.talroza.app_v2.mvp.model.device_id.DeviceIdModel;
import com.talroza.app_v2.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DeviceIdModelProd implements DeviceIdModel {

    private static DeviceIdModel instance;

    private DeviceIdModelProd() {
    }

    public static DeviceIdModel getInstance() {
        if (instance == null) {
            instance = new DeviceIdModelProd();
        }
        return instance;
    }

    /**
     * Pending callers; the list is non-empty exactly while a server request is running, which is
     * how a second request is avoided.
     */
    private List<CheckDeviceIdExistenceCallback> callbacks = new ArrayList<>();

    @Override
    public void checkDeviceIdExistence(CheckDeviceIdExistenceCallback existenceCallback) {
        // A stored non-empty id answers at once, with no network call.
        if (deviceIdExists()) {
            existenceCallback.onDeviceIdExists();
        } else {
            getDeviceId(existenceCallback);
        }
    }

    @Override
    public String getDeviceId() {
        return SharedPreferencesHelper.getDeviceId();
    }

    private boolean deviceIdExists() {
        return !TextUtils.isEmpty(SharedPreferencesHelper.getDeviceId());
    }

    private void saveDeviceId(String deviceId) {
        SharedPreferencesHelper.saveDeviceId(deviceId);
    }

    private void getDeviceId(CheckDeviceIdExistenceCallback callback) {
        // A non-empty queue means a request is already running, so this caller only waits for its
        // result.
        if (!callbacks.isEmpty()) {
            callbacks.add(callback);
        } else {
            // The caller is queued before subscribing, so a result that arrives during the
            // subscribe call still reaches it.
            callbacks.add(callback);
            ServerAPI.getDeviceId().subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    onDeviceIdReceiveFromServer(s);
                }
            }, new RetrofitCallback() {
                @Override
                public void onError(String s) {
                    onDeviceIdErrorReceiveFromServer(s);
                }
            });
        }
    }

    private void onDeviceIdReceiveFromServer(String deviceId) {
        // The queue is walked from the end, so removing by index never shifts entries not yet
        // visited; callers are told in reverse order of arrival. The id is saved before each
        // notification, so it is stored by the time any caller hears back.
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            saveDeviceId(deviceId);
            callbacks.get(i).onDeviceIdExists();
            callbacks.remove(i);
        }
    }

    private void onDeviceIdErrorReceiveFromServer(String errorMessage) {
        // Same reverse walk as on success, but nothing is saved, so the next check asks the server
        // again.
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            callbacks.get(i).onError(errorMessage);
            callbacks.remove(i);
        }
    }
}
