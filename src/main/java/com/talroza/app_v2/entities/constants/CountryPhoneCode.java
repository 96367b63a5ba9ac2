/*
 * International dialing codes for five countries, stored as strings without a plus sign.
 */
package com.talroza.app_v2.entities.constants;

public interface CountryPhoneCode {
    String RUSSIA = "7";
    String UKRAINE = "380";
    String ARMENIA = "374";
    String BELARUS = "375";
    String KYRGYZSTAN = "996";
}
