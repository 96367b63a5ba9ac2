/*
 * Defines the contract for a login provider: login state, login and logout, session wake-up, and a
 * list of listeners it tells about login start, success and failure. Subclasses call the protected
 * notify methods, and listeners such as a fragment add and remove themselves. Empty lifecycle
 * hooks let a provider react to Activity events. The nested Manager singleton keeps a bit mask of
 * subscribed events for each provider and forwards each Activity lifecycle call only to the
 * providers whose mask includes that event.
 */
package com.valvotro.framework.social.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseLoginProvider {
    public static final String COMPLETED_BUNDLE_TOKEN = "Token";
    public static final String FAILED_BUNDLE_ERROR_MESSAGE = "ErrorMessage";
    public static final String FAILED_BUNDLE_ERROR_CODE = "ErrorCode";

    /**
     * Listeners are called in the order they were added. A listener must not add or remove
     * listeners from inside a callback, because the for-each iterator over this ArrayList would
     * then throw ConcurrentModificationException.
     */
    private ArrayList<LoginListener> mLoginListeners = new ArrayList<>();

    /**
     * Интерфейс для обратной связи с вызывающим классом
     */
    public static interface LoginListener {
        void onLoginStart(BaseLoginProvider provider);
        void onLoginCompleted(BaseLoginProvider provider, Bundle bundle);
        void onLoginFailed(BaseLoginProvider provider, Bundle bundle);
    }

    public abstract BaseLoginProvider init(Context ctx, Bundle options);
    /**
     * This passes null options, so every init(ctx, options) implementation has to accept a null
     * Bundle.
     */
    public BaseLoginProvider init(Context ctx) {
        return init(ctx, null);
    }

    /**
     * Duplicates are not filtered, so a listener added twice is notified twice per event.
     */
    public void addLoginListener(LoginListener listener) {
        mLoginListeners.add(listener);
    }

    /**
     * Only the first matching entry is removed, so a listener added twice needs two removals.
     */
    public void removeLoginListener(LoginListener listener) {
        mLoginListeners.remove(listener);
    }

    protected void notifyLoginStart() {
        // Each notify method passes this provider, so a listener registered with several providers
        // can tell which one fired.
        for (LoginListener listener : mLoginListeners) {
            listener.onLoginStart(BaseLoginProvider.this);
        }
    }

    protected void notifyLoginCompleted(Bundle data) {
        for (LoginListener listener : mLoginListeners) {
            listener.onLoginCompleted(BaseLoginProvider.this, data);
        }
    }

    protected void notifyLoginFailed(Bundle data) {
        for (LoginListener listener : mLoginListeners) {
            listener.onLoginFailed(BaseLoginProvider.this, data);
        }
    }

    public abstract boolean isLoggedIn();
    public abstract BaseLoginProvider login(Activity activity);
    public abstract void logout();
    public abstract boolean wakeUpSession();

    //region life cycle

    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * These hooks do nothing by default. A subclass overrides the ones it needs and subscribes to
     * them through Manager, which calls them only for subscribed events.
     */
    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    //endregion

    public static class Manager {
        /**
         * Each event uses its own bit (1, 16, 256, 4096, 65536), so one int can hold any
         * combination of subscriptions for a provider.
         */
        private static final int EVENT_ON_CREATE = 1;
        private static final int EVENT_ON_RESUME = 1 << 4;
        private static final int EVENT_ON_PAUSE = 1 << 8;
        private static final int EVENT_ON_DESTROY = 1 << 12;
        private static final int EVENT_ON_ACTIVITY_RESULT = 1 << 16;

        /**
         * The map is keyed by the provider's equals and hashCode, and HashMap gives no guaranteed
         * order in which providers receive an event.
         */
        private HashMap<BaseLoginProvider, Integer> mListeners = new HashMap<>();

        private static Manager mInstance;

        /**
         * The instance is created on the first call and then shared by every caller.
         */
        public static Manager getInstance() {
            if (mInstance == null) {
                mInstance = new Manager();
            }
            return mInstance;
        }

        private Manager() {

        }

        public void addOnCreateListener(BaseLoginProvider provider) {
            addListenerEvent(provider, EVENT_ON_CREATE);
        }

        public void addOnResumeListener(BaseLoginProvider provider) {
            addListenerEvent(provider, EVENT_ON_RESUME);
        }

        public void addOnPauseListener(BaseLoginProvider provider) {
            addListenerEvent(provider, EVENT_ON_PAUSE);
        }

        public void addOnDestroyListener(BaseLoginProvider provider) {
            addListenerEvent(provider, EVENT_ON_DESTROY);
        }

        public void addOnActivityResultListener(BaseLoginProvider provider) {
            addListenerEvent(provider, EVENT_ON_ACTIVITY_RESULT);
        }

        /**
         * This ORs the flag into the existing mask, with a missing entry counted as 0. For
         * example, onCreate then onPause gives 1 | 256 = 257, and adding the same event again
         * leaves the mask unchanged.
         */
        private void addListenerEvent(BaseLoginProvider provider, long eventFlag) {
            Integer events = mListeners.get(provider);
            events = (events == null ? 0 : events) | ((int) eventFlag);
            mListeners.put(provider, events);
        }

        public void removeOnCreateListener(BaseLoginProvider provider) {
            removeListenerEvent(provider, EVENT_ON_CREATE);
        }

        public void removeOnResumeListener(BaseLoginProvider provider) {
            removeListenerEvent(provider, EVENT_ON_RESUME);
        }

        public void removeOnPauseListener(BaseLoginProvider provider) {
            removeListenerEvent(provider, EVENT_ON_PAUSE);
        }

        public void removeOnDestroyListener(BaseLoginProvider provider) {
            removeListenerEvent(provider, EVENT_ON_DESTROY);
        }

        public void removeOnActivityResultListener(BaseLoginProvider provider) {
            removeListenerEvent(provider, EVENT_ON_ACTIVITY_RESULT);
        }

        /**
         * This clears the bit with AND NOT. For example, 257 & ~1 = 256. The entry stays in the
         * map even when the mask reaches 0, and removing for an unknown provider stores a 0 entry.
         */
        private void removeListenerEvent(BaseLoginProvider provider, int eventFlag) {
            Integer events = mListeners.get(provider);
            events = (events == null ? 0 : events) & (~eventFlag);
            mListeners.put(provider, events);
        }

        //region event methods

        public void onCreate(Activity activity, Bundle savedInstanceState) {
            // Every dispatch method follows this pattern: it scans all entries and calls the hook
            // only where the event's bit is set. Changing an existing provider's mask inside a
            // hook only replaces a value, but subscribing a new provider during the loop changes
            // the map's structure and makes the iteration throw.
            for (Map.Entry<BaseLoginProvider, Integer> entry : mListeners.entrySet()) {
                if ((entry.getValue() & EVENT_ON_CREATE) != 0) {
                    entry.getKey().onCreate(activity, savedInstanceState);
                }
            }
        }

        public void onResume(Activity activity) {
            for (Map.Entry<BaseLoginProvider, Integer> entry : mListeners.entrySet()) {
                if ((entry.getValue() & EVENT_ON_RESUME) != 0) {
                    entry.getKey().onResume(activity);
                }
            }
        }

        public void onPause(Activity activity) {
            for (Map.Entry<BaseLoginProvider, Integer> entry : mListeners.entrySet()) {
                if ((entry.getValue() & EVENT_ON_PAUSE) != 0) {
                    entry.getKey().onPause(activity);
                }
            }
        }

        public void onDestroy(Activity activity) {
            for (Map.Entry<BaseLoginProvider, Integer> entry : mListeners.entrySet()) {
                if ((entry.getValue() & EVENT_ON_DESTROY) != 0) {
                    entry.getKey().onDestroy(activity);
                }
            }
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            for (Map.Entry<BaseLoginProvider, Integer> entry : mListeners.entrySet()) {
                if ((entry.getValue() & EVENT_ON_ACTIVITY_RESULT) != 0) {
                    entry.getKey().onActivityResult(activity, requestCode, resultCode, data);
                }
            }
        }

        //endregion
    }
}
