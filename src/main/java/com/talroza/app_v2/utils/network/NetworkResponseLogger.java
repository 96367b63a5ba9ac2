/*
 * Sends each HTTP response to Sentry and stores unsuccessful ones through RequestErrorKeeper.
 * Image responses get a custom Sentry fingerprint made from the status code, the method and a
 * reduced URL. The reduced URL has its first host label and its last path segment removed, so
 * failures for many image files group together.
 */
package com.talroza.app_v2.utils.network;

import androidx.annotation.NonNull;

import com.talroza.app.analytics.sentry.SentryHelper;
import com.talroza.app_v2.network.RequestErrorKeeper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

public final class NetworkResponseLogger {
    private NetworkResponseLogger() {}

    /**
     * Логирует ответ и сохраняет ошибку, если запрос неуспешен.
     */
    public static void logResponse(@NonNull final Response response) {
        SentryHelper.logResponse(response, null);
        saveErrorIfNeed(response);
    }

    /**
     * Заменяет часть ссылки на изображение на '*', чтобы однотипные ошибки с разными
     * ссылками на изображения группировались в Sentry.
     */
    public static void logGetImageResponse(@NonNull final Response response) {
        SentryHelper.logResponse(response, getFingerprintForImageResponse(response));
        saveErrorIfNeed(response);
    }

    private static String getFingerprintForImageResponse(@NonNull final Response response) {
        final Request request = response.request();
        final String fullUrl = request.url().toString();
        final String changedUrl = getFormattedUrl(fullUrl);
        final String method = request.method();
        return response.code() + " " + method + ": " + changedUrl;
    }

    private static void saveErrorIfNeed(@NonNull final Response response) {
        // isSuccessful accepts codes 200 to 299; anything else, including 3xx, is saved.
        if (!response.isSuccessful()) {
            RequestErrorKeeper.saveError(response);
        }
    }

    /**
     * Заменяет ссылку на изображение вида
     * https://img.example.com/c/category_simple/design/1234.png
     * на
     * https://*.example.com/c/category_simple/design
     */
    private static String getFormattedUrl(final String url) {
        final Pattern patternForImagesLink = Pattern.compile("(https?://)[^.]+(.+)\\/[^/]+");
        final Matcher matcherForImagesLink = patternForImagesLink.matcher(url);
        // Without an http or https scheme followed by a slash-separated tail, the URL is returned
        // unchanged. Otherwise the text up to the first dot becomes "*", and the greedy second
        // group runs to the last slash, dropping the final segment.
        if (!matcherForImagesLink.find()) {
            return url;
        } else {
            return matcherForImagesLink.group(1) + "*" + matcherForImagesLink.group(2);
        }
    }
}
