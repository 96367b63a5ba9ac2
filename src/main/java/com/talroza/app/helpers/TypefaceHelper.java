/*
 * Loads the Open Sans weights from the app's assets and caches each Typeface in a static field on
 * first request, so later calls reuse one instance per weight.
 */
package com.talroza.app.helpers;

import android.graphics.Typeface;

import com.talroza.app.core.App;

public class TypefaceHelper {

    private static Typeface openSansRegular;
    private static Typeface openSansSemiBold;
    private static Typeface openSansBold;

    public static Typeface getOpenSansRegular() {
        if (openSansRegular == null) {
            openSansRegular = createTypeface("fonts/OpenSans-Regular.ttf");
        }
        return openSansRegular;
    }

    public static Typeface getOpenSansSemiBold() {
        if (openSansSemiBold == null) {
            openSansSemiBold = createTypeface("fonts/OpenSans-SemiBold.ttf");
        }
        return openSansSemiBold;
    }

    public static Typeface getOpenSansBold() {
        if (openSansBold == null) {
            openSansBold = createTypeface("fonts/OpenSans-Bold.ttf");
        }
        return openSansBold;
    }

    /**
     * Reads the font from assets through the app context on every call; only the three getters
     * cache their result.
     */
    public static Typeface createTypeface(String path) {
        return Typeface.createFromAsset(App.getContext().getAssets(), path);
    }
}
