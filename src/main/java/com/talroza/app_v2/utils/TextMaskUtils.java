/*
 * Applies an input mask pattern to text with the inputmask library. Both methods run the same
 * caret-at-end apply call and differ only in which part of Mask.Result they return: the captured
 * raw characters or the formatted text.
 */
package com.talroza.app_v2.utils;

import com.redmadrobot.inputmask.helper.Mask;
import com.redmadrobot.inputmask.model.CaretString;

public final class TextMaskUtils {

    private TextMaskUtils() {
    }

    public static String getUnmaskedText(String mask, CharSequence newInput) {
        if (newInput == null) return "";
        // A null mask leaves the input unchanged, while null input gives an empty string.
        if (mask == null) return newInput.toString();

        String rawInputText = newInput.toString();
        // The caret sits at the end of the text, as if the user had just typed the last character.
        CaretString caretString = new CaretString(rawInputText, newInput.length());
        Mask.Result result = new Mask(mask).apply(caretString, true);

        return result.getExtractedValue();
    }

    public static String getMaskedText(String mask, CharSequence newInput) {
        if (newInput == null) return "";
        if (mask == null) return newInput.toString();

        String rawInputText = newInput.toString();
        CaretString caretString = new CaretString(rawInputText, newInput.length());
        Mask.Result result = new Mask(mask).apply(caretString, true);

        return result.getFormattedText().getString();
    }
}
