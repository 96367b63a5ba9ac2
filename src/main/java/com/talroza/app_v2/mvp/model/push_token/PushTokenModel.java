/*
 * Declares syncing the stored push token and adopting a newly issued one.
 */
package com.talroza.app_v2.mvp.model.push_token;

public interface PushTokenModel {

    void synchronizePushToken();
    void synchronizeNewPushToken(String newPushToken);

}
