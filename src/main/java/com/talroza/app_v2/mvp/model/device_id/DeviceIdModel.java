/*
 * Contract for making sure a device id is available, reporting either that it exists or an error
 * message, and for reading the stored id.
 */
package com.talroza.app_v2.mvp.model.device_id;

public interface DeviceIdModel {

    interface CheckDeviceIdExistenceCallback {

        void onDeviceIdExists();

        void onError(String message);

    }

    void checkDeviceIdExistence(CheckDeviceIdExistenceCallback existenceCallback);

    String getDeviceId();

}
