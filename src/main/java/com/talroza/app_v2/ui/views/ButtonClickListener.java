/*
 * Callback contract for a single, parameterless button-click event.
 */
package com.talroza.app_v2.ui.views;

public interface ButtonClickListener {
    void onButtonClick();
}
