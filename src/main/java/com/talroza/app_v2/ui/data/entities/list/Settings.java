/*
 * Carries per-row display and input options: a top divider flag, a selected flag, a country code,
 * and the keyboard input type and IME options for text rows.
 */
package com.talroza.app_v2.ui.data.entities.list;

import android.text.InputType;

public class Settings {

    private boolean isTopDividerShown;
    private boolean isSelected;
    /**
     * Null until set.
     */
    private String countryCode;
    /**
     * Defaults to multi-line text; setInputType replaces the whole flag set, so a caller that
     * still wants multi-line must include that flag again.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
    /**
     * Zero requests no IME options.
     */
    private int imeOptions = 0;

    public boolean isTopDividerShown() {
        return isTopDividerShown;
    }

    public void setTopDividerShown(boolean topDividerShown) {
        isTopDividerShown = topDividerShown;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getImeOptions() {
        return imeOptions;
    }

    public void setImeOptions(int imeOptions) {
        this.imeOptions = imeOptions;
    }
}
