/*
 * Process-wide cache of typefaces loaded from asset paths, so each font file is read once.
 */
package com.talroza.core;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class TypefaceManager {

    private static Map<String, Typeface> sTypefaceMap = new HashMap<>();

    public static Typeface get(Context context, String assetPath) {
        // A null path returns null without touching the cache or the context.
        if (assetPath == null) {
            return null;
        }

        Typeface typeface = sTypefaceMap.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            sTypefaceMap.put(assetPath, typeface);
        }
        return typeface;
    }

    /**
     * Reads only the cache, so it returns null for a path until the Context overload has loaded
     * it.
     */
    public static Typeface get(String assetPath) {
        if (assetPath == null) {
            return null;
        }

        return sTypefaceMap.get(assetPath);
    }
}
