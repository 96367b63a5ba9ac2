/*
 * A TextWatcher with defaults for every callback, so implementers override only
 * onTextChanged(String), which receives the whole current text as a String.
 */
package com.talroza.app.widgets;

import android.text.Editable;
import android.text.TextWatcher;

public interface SimpleTextWatcher extends TextWatcher {
    default void onTextChanged(String text) {}

    default void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(s.toString());
    }

    default void afterTextChanged(Editable editable) {}

    default void beforeTextChanged(CharSequence s, int start, int count, int after) {}
}
