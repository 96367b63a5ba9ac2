/*
 * Converts HTML into displayable text. parseHtml reduces markup to a plain String.
 * parseWithClickableLinks keeps the styled text but swaps every URLSpan for a ClickableSpan that
 * passes the link's URL to a caller-supplied listener, so the caller decides what a tap does.
 */
package com.talroza.app_v2.utils;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

public final class HtmlUtils {

    public static String parseHtml(String html) {
        // Returns null, not an empty string, when the same-package TextUtils.isEmpty reports the
        // input empty.
        if (TextUtils.isEmpty(html)) return null;

        // FROM_HTML_MODE_COMPACT exists only from API 24; older devices use the single-argument
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

    public static SpannableStringBuilder parseWithClickableLinks(CharSequence htmlText, OnClickableSpanClickListener onClickableSpanClickListener) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(htmlText);
        // Collects every URLSpan over the whole text, since the range runs from 0 to its length.
        URLSpan[] urls = spannableStringBuilder.getSpans(0, htmlText.length(), URLSpan.class);
        for (URLSpan span : urls) {
            setOnClickableSpanClickListener(spannableStringBuilder, span, onClickableSpanClickListener);
        }

        return spannableStringBuilder;
    }

    private static void setOnClickableSpanClickListener(SpannableStringBuilder stringBuilder,
                                                        URLSpan urlSpan,
                                                        OnClickableSpanClickListener onClickableSpanClickListener) {
        // Position and flags are read before removeSpan, which would make the start and end
        // lookups return -1.
        int start = stringBuilder.getSpanStart(urlSpan);
        int end = stringBuilder.getSpanEnd(urlSpan);
        int flags = stringBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onClickableSpanClickListener.onLinkClick(urlSpan.getURL());
            }
        };
        stringBuilder.setSpan(clickable, start, end, flags);
        // Removing the URLSpan stops its default click behaviour of opening the URL, leaving only
        // the listener callback.
        stringBuilder.removeSpan(urlSpan);
    }

    public interface OnClickableSpanClickListener {
        void onLinkClick(String url);
    }
}
