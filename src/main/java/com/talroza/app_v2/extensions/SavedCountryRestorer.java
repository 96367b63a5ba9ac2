/*
 * Recovers the country chosen at checkout. A saved name wins; otherwise a saved index is looked up
 * in the countries string array, and null comes back when neither is saved or the index falls past
 * the end of the array.
 */
package com.talroza.app_v2.extensions;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;

import java.util.Arrays;
import java.util.List;

public final class SavedCountryRestorer {

    public static String getSavedCountryName(){
        String countryName = SharedPreferencesHelper.getSaveCountryNameAtCheckout();

        if(countryName != null)
            return countryName;

        Integer countryId = SharedPreferencesHelper.getSavedCountryIdAtCheckout();

        if(countryId == null)
            return null;

        List<String> countries = Arrays.asList(ResourcesHelper.getStringArray(R.array.countries));

        // An index of 3 with a ten-entry array returns entry 3, while an index of 10 returns null.
        return countries != null && countryId < countries.size() ? countries.get(countryId) : null;
    }

    private SavedCountryRestorer(){}
}
