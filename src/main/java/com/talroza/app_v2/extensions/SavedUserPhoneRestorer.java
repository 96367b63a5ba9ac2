/*
 * Rebuilds the checkout phone number by prefixing the country code picked by the saved position in
 * the codes array, then keeping only digits. Without a saved position inside the array, the stored
 * phone is returned unchanged.
 */
package com.talroza.app_v2.extensions;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.talroza.app_v2.utils.TextUtils;

public final class SavedUserPhoneRestorer {

    public static String getSavedUserPhone(){
        String userPhone = SharedPreferencesHelper.getSavedPhoneAtCheckout();

        Integer position = SharedPreferencesHelper.getCountryCodePosition();
        String[] countryCodes = ResourcesHelper.getStringArray(R.array.countries_codes);

        if(position != null && position < countryCodes.length){
            userPhone = countryCodes[position] + userPhone;
            // Drops any non-digit characters that the code or the stored phone contain.
            userPhone = TextUtils.getOnlyDigits(userPhone);
        }

        return userPhone;
    }

    private SavedUserPhoneRestorer(){}
}
