package com.talroza.app.mvp.models.prod;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.talroza.app.R;
import com.talroza.app.entities.ABTest;
import com.talroza.app.mvp.models.ABTestModel;
import com.talroza.app.network.ConnectionStatusProvider;

/**
 * A/B test repository which use the Firebase Remote Config
 * and store A/B settings in variable {@link #abTest}
 */

public class ABTestModelProd implements ABTestModel, ConnectionStatusProvider.InternetConnectionStatusObserver {
    /**
     * Created on the first getInstance call, and the constructor subscribes to connectivity
     * changes.
     */
    private static ABTestModel instance;

    private ABTest  abTest;
    /**
     * Set only when activation of fetched values succeeds. Until then, every switch to online
     * triggers another fetch.
     */
    private boolean isABTestReceivedSuccessful;

    public static ABTestModel getInstance() {
        if (instance == null) {
            instance = new ABTestModelProd();
        }
        return instance;
    }

    private ABTestModelProd() {
        //If device can't fetch remote config, observe network connectivity changes and try again
        ConnectionStatusProvider.subscribeToInternetConnectionStatusChanging(this);
    }

    @Override
    public void updateAB(GetABCallback callback) {
        if (callback == null) { return; }

        // Once abTest is filled, no fetch is made. It may hold defaults filled after a failed
        // fetch.
        if (abTest != null) {
            callback.abReceived(abTest);
        } else {
            fetchRemoteConfig(new RemoteConfigFetchingCallback() {
                @Override
                public void onComplete() {
                    callback.abReceived(getAB());
                }
            });
        }
    }

    @Override
    public ABTest getAB() {
        // Never waits for a fetch. It reads whatever the remote config holds now, which may be the
        // defaults from remote_config.xml.
        if (abTest == null) {
            //Fill abTest from the current remote config values
           updateAB();
        }

        return abTest;
    }

    @Override
    public String getVersionName() {
        return getAB().isCatalogItemsRequestV2Enabled() ?
            VersionName.ENABLED_CATALOG_ITEMS_REQUEST_V2 : VersionName.DISABLED_CATALOG_ITEMS_REQUEST_V2;
    }

    @Override
    public void onInternetConnectionStatusChange(boolean isInternetAvailable) {
        // Skips the fetch when values are already activated or the device is offline.
        if (isABTestReceivedSuccessful || !isInternetAvailable) { return; }

        //Remote config may not have been received if the device had no internet connection,
        //so try fetching it again when the device connects to the internet
        fetchRemoteConfig(null);
    }

    private @interface ParameterName {
        String NEW_CATALOG_ENABLED            = "NewCatalogEnabled";
        String CATALOG_ITEMS_REQUEST_V2_ENABLED = "CatalogItemsRequestV2Enabled";
    }

    private  @interface VersionName {
        String ENABLED_CATALOG_ITEMS_REQUEST_V2  = "with_catalog_request_v2";
        String DISABLED_CATALOG_ITEMS_REQUEST_V2 = "without_catalog_request_v2";
    }

    private interface RemoteConfigFetchingCallback {
        void onComplete();
    }

    private FirebaseRemoteConfig getRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        //Set default firebase remote config parameter values from remote_config.xml
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
        remoteConfig.setDefaultsAsync(R.xml.remote_config);

        return remoteConfig;
    }

    /**
     * Fetch firebase remote config parameters.
     * Since {@link FirebaseRemoteConfig#fetch(long)} method
     * retrieve configuration values from firebase asynchronously, a {@link #onRemoteConfigFetched(Task, RemoteConfigFetchingCallback)}
     * will be gets control when retrieving finished
     *
     * @param callback a callback of remote config fetching
     */
    private void fetchRemoteConfig(final RemoteConfigFetchingCallback callback) {
        // A zero interval means each call goes to the server instead of reusing an earlier fetch.
        getRemoteConfig().fetch(0).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> firebaseTask) {
                onRemoteConfigFetched(firebaseTask, callback);
            }
        });
    }

    private void onRemoteConfigFetched(Task<Void> fetchFirebaseTask, final RemoteConfigFetchingCallback callback) {
        //Check if this method worked out correctly
        //If exception occurred, using parameters values which installed with the app build
        if (!fetchFirebaseTask.isSuccessful()) {
            // abTest is rebuilt from the values already present, and the callback still runs so
            // the caller is never left waiting.
            updateAB();
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        //Remote configuration retrieving successfully, activate fetched configuration data
        getRemoteConfig().activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> firebaseTask) {
                // A failed activation leaves the flag false, so the next connectivity change
                // fetches again. abTest is refreshed either way.
                if (firebaseTask.isSuccessful()) {
                    isABTestReceivedSuccessful = true;
                }
                //In this point we should have values by the time they fetch
                updateAB();

                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Parse fetched by {@link FirebaseRemoteConfig#fetch(long)} parameters
     * and use them to fill out {@link #abTest}
     */
    private void updateAB() {
        FirebaseRemoteConfig remoteConfig = getRemoteConfig();
        // Replaces the object rather than changing it, so a caller holding an earlier ABTest keeps
        // the old values.
        abTest = new ABTest();
        abTest.setNewCatalogEnabled(remoteConfig.getBoolean(ParameterName.NEW_CATALOG_ENABLED));
        abTest.setCatalogItemsRequestV2Enabled(remoteConfig.getBoolean(ParameterName.CATALOG_ITEMS_REQUEST_V2_ENABLED));
    }
}
