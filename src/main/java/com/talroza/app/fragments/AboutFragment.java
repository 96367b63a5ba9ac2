/*
 * Builds an About settings screen from a preferences XML, sets the developer and version
 * summaries, and sends clicks on four preferences to one listener. A licenses click opens a dialog
 * that joins a string array, the two clear entries delete local search history or cached data
 * through RealmHelper and DatabaseApi, and five clicks on the version open the debug screen. The
 * click counter is a field of the fragment instance, so it starts again at 0 when the fragment is
 * recreated.
 */
package com.talroza.app.fragments;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.Log;
import android.widget.Toast;

import com.talroza.app.R;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app_v2.database.DatabaseApi;
import com.talroza.app_v2.ui.activities.debug.DebugActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AboutFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

    /**
     * Counts version clicks toward opening the debug screen; it stays between 0 and
     * CLICKS_FOR_UNLOCK_DEV_MODE and goes back to 0 once that screen opens.
     */
    private int quantityOfClicksOnAppVersion = 0;
    private static final int CLICKS_FOR_UNLOCK_DEV_MODE = 5;
    private static final String LOG_TAG = AboutFragment.class.getSimpleName();
    /**
     * These keys must match the preference keys in R.xml.preferences; findPreference returns null
     * for an unknown key, and initPreferences would then fail when it sets listeners.
     */
    private static final String CLEAR_DATA_FIELD_NAME = "clear_data", CLEAR_HISTORY_FIELD_NAME = "clear_history", LICENSES_PREF_FIELD_NAME = "license",  DEVELOPER_FIELD_NAME = "developer",VERSION_FIELD_NAME="version";
    private static final String DEFAULT_VERSION_NUMBER = "0.9";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences have to be inflated before initPreferences looks them up by key.
        addPreferencesFromResource(R.xml.preferences);

        initPreferences();
    }

    private void initPreferences() {
        Preference preferenceClearSearchHistory = findPreference(CLEAR_HISTORY_FIELD_NAME), preferenceClearLocalData = findPreference(CLEAR_DATA_FIELD_NAME);
        Preference licencesPreference = findPreference(LICENSES_PREF_FIELD_NAME), versionPreference = findPreference(VERSION_FIELD_NAME), developerPreference = findPreference(DEVELOPER_FIELD_NAME);

        // If the package lookup fails, the summary falls back to DEFAULT_VERSION_NUMBER and code
        // 0, showing "0.9 (0) " followed by the date.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(LOG_TAG, toString() + " exception " + e.toString());
        }

        String version = DEFAULT_VERSION_NUMBER;
        int versionCode = 0;

        if(packageInfo != null){
            version = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        }
        // A fixed epoch-millisecond value, formatted as day.month.year at the end of the version
        // summary; it stays the same whatever package is installed.
        final long timestamp = 1690268746608L;
        final Date dateTime = new Date(timestamp);

        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("dd.MM.yyyy");

        licencesPreference.setOnPreferenceClickListener(this);
        preferenceClearSearchHistory.setOnPreferenceClickListener(this);
        preferenceClearLocalData.setOnPreferenceClickListener(this);

        developerPreference.setSummary(getString(R.string.developer_name_text));
        versionPreference.setOnPreferenceClickListener(this);
        versionPreference.setSummary(version+" ("+versionCode+") "+formatter.format(dateTime));
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (preference.getKey()) {
            case LICENSES_PREF_FIELD_NAME: {
                showLicenseAlertDialog();
                break;
            }
            case CLEAR_HISTORY_FIELD_NAME: {
                RealmHelper.clearSearchHistory();
                break;
            }
            case CLEAR_DATA_FIELD_NAME: {
                clearData();
                break;
            }
            case VERSION_FIELD_NAME: {
                onAppVersionClick();
                break;
            }
        }

        // Returning false leaves the click unconsumed, so the framework's default handling for the
        // preference still runs.
        return false;
    }

    private void showLicenseAlertDialog() {
        // Starts as null so that the first item sets the text, and each item is followed by a
        // blank line; an empty array leaves the dialog message null.
        String licencesText = null;
        String[] licencesArray = getResources().getStringArray(R.array.licenses);

        for (String item : licencesArray) {
            if (licencesText == null){
                licencesText = item + "\n\n";
            }else {
                licencesText += item + "\n\n";
            }
        }

        AlertDialog.Builder aboutDialogBuilder = new AlertDialog.Builder(getActivity());
        aboutDialogBuilder.setTitle(getString(R.string.about_preferences_license_field_name)).setMessage(licencesText);

        AlertDialog aboutDialog = aboutDialogBuilder.create();
        aboutDialog.show();
    }

    private void clearData() {
        // Clears product, reference, last-modified and tag data plus stored request errors; search
        // history is cleared by its own preference.
        RealmHelper.clearProduct();
        RealmHelper.clearReferences();
        RealmHelper.clearLastModified();
        RealmHelper.clearTags();

        DatabaseApi.removeAllRequestErrorData();
    }

    private void onAppVersionClick(){
        // With the limit of 5, clicks one to four only raise the count; the fifth reaches 5, opens
        // the debug screen and resets the count to 0.
        if(quantityOfClicksOnAppVersion < CLICKS_FOR_UNLOCK_DEV_MODE) quantityOfClicksOnAppVersion ++;
        if(quantityOfClicksOnAppVersion >= CLICKS_FOR_UNLOCK_DEV_MODE){
            openDebugModeScreen();
            quantityOfClicksOnAppVersion = 0;
        }

    }

    private void openDebugModeScreen() {
        DebugActivity.open(this);
        // The toast needs an attached activity; when detached, the debug screen is still requested
        // but no toast is shown.
        if(getActivity() == null) return;
        Toast.makeText(getActivity(), R.string.debug_mode_screen_is_opening, Toast.LENGTH_SHORT).show();
    }

}
