/*
 * Provides static shortcuts to resources through the application context from App, so callers need
 * no Context. It covers strings, colours, dimensions, plurals and drawables. Tinting helpers
 * mutate a drawable and apply an SRC_IN colour filter, and a null drawable passes through
 * unchanged.
 */
package com.talroza.app.helpers;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.talroza.app.core.App;

public class ResourcesHelper {

    public static int getColor(int colorId) {
        return ContextCompat.getColor(App.getContext(), colorId);
    }

    public static String getString(int resourceId) {
        // getString and getText are interchangeable; both read from the application Resources.
        return getText(resourceId);
    }

    public static String getString(int resourceId, Object ... formatArgs) {
        return getText(resourceId, formatArgs);
    }

    public static String getText(int resourceId) {
        return getResources().getString(resourceId);
    }

    public static String getText(int resourceId, Object ... formatArgs) {
        return getResources().getString(resourceId, formatArgs);
    }

    public static Resources getResources() {
        return App.getContext().getResources();
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(App.getContext(), drawableId);
    }

    @Nullable
    public static Drawable getVector(@DrawableRes int vectorDrawableId) {
        // Annotated nullable, so the result may be null; the tint helpers return a null input as
        // null.
        return VectorDrawableCompat.create(getResources(), vectorDrawableId, null);
    }

    public static Drawable createColoredDrawable(int drawableId, int colorId) {
        // colorId here is a colour resource id. createColoredDrawableWithoutRes instead takes an
        // already resolved colour value.
        return createColoredDrawable(getDrawable(drawableId), colorId);
    }

    public static Drawable createColoredVector(int drawableId, int colorId) {
        return createColoredDrawable(getVector(drawableId), colorId);
    }

    public static Drawable createColoredDrawable(Drawable drawable, int colorId) {
        return createColoredDrawableWithoutRes(drawable, getColor(colorId));
    }

    public static Drawable createColoredDrawableWithoutRes(Drawable drawable, int colorId) {
        if (drawable != null) {
            // mutate gives this drawable its own state, so the filter does not recolour other
            // drawables loaded from the same resource.
            drawable = drawable.mutate();
            // SRC_IN keeps the drawable's alpha shape and replaces every visible pixel with the
            // given colour.
            drawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }

    public static float getDimen(int dimenId) {
        return getResources().getDimension(dimenId);
    }

    public static int getInteger(int resourceId) {
        return getResources().getInteger(resourceId);
    }

    public static String[] getStringArray(int resourceId) {
        return getResources().getStringArray(resourceId);
    }

    public static int getDimensionPixelSize(int resourceId) {
        return getResources().getDimensionPixelSize(resourceId);
    }

    public static String getQuantityStringWithCount(int resourceId, int quantity) {
        // The quantity is passed twice: once to choose the plural form and once as the format
        // argument, so 5 selects the "many" form and fills its %d with 5.
        return getResources().getQuantityString(resourceId, quantity, quantity);
    }

    public static String getQuantityString(int resourceId, int quantity) {
        // No format arguments are passed, so the plural text is returned without formatting.
        return getResources().getQuantityString(resourceId, quantity);
    }

    public static int getPxByDp(float dp) {
        // The result is truncated toward zero: 10 dp at density 2.625 gives 26.25, which becomes
        // 26.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics()));
    }

    public static float convertPxToSp(float px){
        // Divides by scaledDensity, which includes the user's font scale; 42 px at 2.625 gives 16
        // sp.
        return px / getResources().getDisplayMetrics().scaledDensity;
    }

}
