/*
 * Loads HTML for image size information through the shared request object and shows it in the
 * inherited web view. The response body is read line by line, wrapped in html/head/body tags and
 * loaded with a fixed base URL, so relative links resolve against that site.
 */
package com.talroza.app.activities;

import com.talroza.app.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import retrofit.client.Response;

import rx.Observable;

public class ImageSizeActivity extends WebViewActivity{

    @Override
    protected void loadingEnd(Response result) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
            StringBuilder out = new StringBuilder();
            String line;
            // readLine drops line terminators, so the appended lines are joined without newlines.
            while ((line = reader.readLine()) != null) {
                out.append(line);
            }
            String head = "<html><head><link rel=\"stylesheet\"/></head><body>";
            String body = out.toString();
            String footer = "</body>";
            String html = head + body + footer;

            // The base URL makes relative resource paths in the returned markup resolve against
            // the site.
            webView.loadDataWithBaseURL("http://www.talroza.ru/", html, "text/html", "UTF-8", null);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally whether parsing succeeded or not. A failing close is
            // only logged.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected int getResTitle() {
        return R.string.image_info;
    }

    @Override
    protected Observable<Response> getRequest() {
        return requests.getHTML();
    }
}
