/*
 * Passes the whole app's moves to the background and foreground on to a session model. init
 * registers an observer on the process lifecycle, and its ON_PAUSE and ON_RESUME handlers call
 * onAppPause and onAppResume.
 */
package com.talroza.app_v2.application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.talroza.app_v2.mvp.model.session.SessionModel;
import com.talroza.app_v2.mvp.model.session.prod.SessionModelProd;

public class ProcessLifecycle {

    public static void init() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(getLifeCycleEventObserver());
    }

    private static LifecycleObserver getLifeCycleEventObserver() {
        return new LifecycleObserver() {
            // Each init call registers another observer with its own session model.
            SessionModel sessionModel = new SessionModelProd();

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            private void onAppPause() {
                sessionModel.onAppPause();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            private void onAppResume() {
                sessionModel.onAppResume();
            }
        };
    }
}
