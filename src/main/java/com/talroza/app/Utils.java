/*
 * Static helpers for screens. They encode a bitmap as Base64 PNG, convert dp to pixels and build
 * indicator dots. They also find a colour's position in a list, read window sizes and match a
 * phone number against a country-prefix array. Retrofit errors are mapped to string resources, and
 * most error kinds are logged to Sentry.
 */
package com.talroza.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talroza.app.analytics.sentry.SentryLogger;
import com.talroza.app.core.App;
import com.talroza.app.entities.reference.Color;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.List;

import retrofit.RetrofitError;

public class Utils {

    public static final String RUBBLE_SYMBOL = "руб.";

    /**
     * PNG is lossless, so the quality value 100 is ignored. Base64.DEFAULT inserts line breaks
     * into the output.
     */
    public static String encodeBitmapToBase64(Bitmap receivedBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        receivedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();

        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * The result is dp times density; for example, 10 dp at density 2.0 gives 20.0 px.
     */
    public static float convertDpToPx(int dp, Resources resources) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return dp * displayMetrics.density;
    }

    /**
     * Rebuilds one 10 dp wide dot per item and highlights the one at position. With count 0 or a
     * null layout it returns early and leaves old dots in place.
     */
    public static void createIndicators(final LinearLayout indicators, int count, int position) {
        if (count == 0 || indicators == null) {
            return;
        }
        indicators.removeAllViews();

        for (int i = 0; i < count; i++) {
            View view = new View(indicators.getContext());
            int width = (int) convertDpToPx(10, indicators.getContext().getResources());
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            lParams.setMargins(4, 0, 4, 0);
            view.setLayoutParams(lParams);

            if (position == i) {
                view.setBackgroundResource(R.drawable.color_shape_selected);
            } else {
                view.setBackgroundResource(R.drawable.color_shape);
            }

            indicators.addView(view);
        }

        // A single item hides the row, since one dot gives no choice.
        indicators.setVisibility(count == 1 ? View.GONE : View.VISIBLE);
    }

    public static int findPositionColor(Color color, List<Color> colors) {
        return findColorPositionByColorId(color.getId(), colors);
    }

    /**
     * Returns the first matching index. When nothing matches it returns 0, the same as a match at
     * index 0. Each list entry must have a non-null id.
     */
    public static int findColorPositionByColorId(String colorId, List<Color> colors) {
        int position = 0;
        for (int i = 0; i < colors.size(); i++) {
            if (colors.get(i).getId().equals(colorId)) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * Same scan by alias, also returning 0 when no entry matches.
     */
    public static int findColorPositionByColorAlias(String colorAlias, List<Color> colors) {
        int position = 0;
        for (int i = 0; i < colors.size(); i++) {
            if (colors.get(i).getAlias().equals(colorAlias)) {
                position = i;
                break;
            }
        }

        return position;
    }

    public static long getNow() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * The context must be an Activity, or the cast throws.
     */
    public static int getWindowWidth(Context context) {
        return ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    public static int getWindowWidth() {
        DisplayMetrics metrics = App.getContext().getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * Adds a leading "+", then returns the index of the first array entry that the number starts
     * with, or -1 if none does. For example, "79..." becomes "+79..." and matches an entry "+7".
     * Because the first prefix wins, longer codes must come before shorter codes they begin with.
     */
    public static int phoneWithoutCountryCode(String phone, int resId) {
        if (!phone.startsWith("+")) {
            phone = "+" + phone;
        }
        String[] countries = App.getContext().getResources().getStringArray(resId);
        for (int i = 0; i < countries.length; i++) {
            if (phone.startsWith(countries[i])) {
                return i;
            }
        }

        return -1;
    }

    public static int getEvent(MotionEvent event) {
        // Masks out the pointer index bits, so a second finger's down yields ACTION_POINTER_DOWN.
        return event.getAction() & MotionEvent.ACTION_MASK;
    }

    public static String sizeFormat(String size) {
        // Drops the "(" and the character before it: "M (46)" gives "M". Null, or text without
        // "(", is returned unchanged.
        return size != null && size.contains("(") ? size.substring(0, size.indexOf("(") - 1) : size;
    }

    public static int getErrorTextResId(Throwable error) {
        // Network and HTTP failures return their messages without logging. Conversion, unexpected
        // and non-Retrofit errors are sent to Sentry.
        if (error instanceof RetrofitError) {
            final RetrofitError.Kind kind = ((RetrofitError) error).getKind();
            switch (kind) {
                case NETWORK:
                    return R.string.network;
                case HTTP:
                    return R.string.http;
                case CONVERSION:
                    SentryLogger.logThrowable(error);
                    return R.string.conversion;
                case UNEXPECTED:
                    SentryLogger.logThrowable(error);
                    return R.string.unexpected;
            }
        }

        SentryLogger.logThrowable(error);
        return R.string.unexpected;
    }
}
