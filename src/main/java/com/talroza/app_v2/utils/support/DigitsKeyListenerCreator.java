/*
 * Builds a DigitsKeyListener that accepts exactly the given characters and reports the given input
 * type, choosing the constructor by the running API level.
 */
package com.talroza.app_v2.utils.support;

import android.os.Build;
import android.text.method.DigitsKeyListener;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class DigitsKeyListenerCreator {

    private DigitsKeyListenerCreator() {
    }

    public static DigitsKeyListener createDigitsKeyListener(int inputType, char[] acceptedChars) {
        // API 26 and later use the Locale constructor, and older versions the deprecated
        // no-argument one; both branches override the same two methods, so behavior matches across
        // versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? createDigitsKeyListenerForApi26AndAbove(inputType, acceptedChars)
                : createDigitsKeyListenerForApiBelow26(inputType, acceptedChars);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private static DigitsKeyListener createDigitsKeyListenerForApi26AndAbove(int inputType, char[] acceptedChars) {
        return new DigitsKeyListener(null) {
            @Override
            public int getInputType() {
                return inputType;
            }

            @NonNull
            @Override
            protected char[] getAcceptedChars() {
                // The caller's array is returned as is, not copied, so changing it later changes
                // what the listener accepts.
                return acceptedChars;
            }
        };
    }

    @SuppressWarnings("deprecation")
    @RequiresApi(Build.VERSION_CODES.BASE)
    @Deprecated
    private static DigitsKeyListener createDigitsKeyListenerForApiBelow26(int inputType, char[] acceptedChars) {
        return new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return inputType;
            }

            @NonNull
            @Override
            protected char[] getAcceptedChars() {
                return acceptedChars;
            }
        };
    }
}
