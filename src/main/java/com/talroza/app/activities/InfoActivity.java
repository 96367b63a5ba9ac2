/*
 * Shows either a product info page or a size table for an item category in the inherited web view.
 * The mode depends on whether the intent has a "type" extra. open sets type to "info", and
 * openForSize leaves it out. The type then selects the request path, the title and the bottom
 * padding. The fetched HTML is wrapped with a stylesheet link and loaded against the site base
 * URL.
 */
package com.talroza.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talroza.app.R;
import com.talroza.app.core.App;
import com.talroza.app.helpers.ResourcesHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import retrofit.client.Response;

import rx.Observable;

public class InfoActivity extends WebViewActivity {

    /**
     * Present only in info mode. Its absence means size table mode.
     */
    public static final String INTENT_EXTRA_TYPE = "type";
    public static final String INTENT_EXTRA_ITEM_CATEGORY_ALIAS_KEY = "itemCategoryAlias";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reserves bottom space in info mode, so the area shown by isDeliveryVisible does not
        // cover the page end.
        webView.setPadding(0,0,0,isDeliveryVisible() ? ResourcesHelper.getDimensionPixelSize(R.dimen.icon_size_48) : 0);
    }

    @Override
    protected void loadingEnd(Response result) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
            }
            // The stylesheet path is relative. It resolves against the base URL passed to
            // loadDataWithBaseURL.
            String head = "<html>" +
                    "<head><link rel=\"stylesheet\" type=\"text/css\" href=\"/media/css/info_modal.css\" /></head>" +
                    "<body>";
            String body = out.toString();
            String footer = "</body>";
            String html = head + body + footer;

            webView.loadDataWithBaseURL("http://www.talroza.ru/", html, "text/html", "UTF-8", null);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // A failure to close is deliberately ignored, unlike read errors, which are
                    // logged.
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected int getResTitle() {
        // A null type means size mode, so the size table title is used. Any other value uses the
        // info title.
        return getType() == null ? R.string.sizes_table_title : R.string.info_title;
    }

    @Override
    protected boolean isDeliveryVisible() {
        return getType() != null;
    }

    public static void open(String itemCategoryAlias) {
        Context context = App.getContext();
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra(INTENT_EXTRA_ITEM_CATEGORY_ALIAS_KEY, itemCategoryAlias);
        intent.putExtra(INTENT_EXTRA_TYPE, "info");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Omits the type extra, which is what puts the screen into size table mode.
     */
    public static void openForSize(String itemCategoryAlias) {
        Context context = App.getContext();
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra(INTENT_EXTRA_ITEM_CATEGORY_ALIAS_KEY, itemCategoryAlias);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected Observable<Response> getRequest() {
        String itemCategoryAlias = getIntent().getExtras().getString(INTENT_EXTRA_ITEM_CATEGORY_ALIAS_KEY);
        String type = getIntent().getExtras().getString(INTENT_EXTRA_TYPE);
        // For alias "abc", size mode requests "size_new/abc_size" and info mode requests
        // "product_info_new/abc".
        return requests.getHTML(type == null ? "size_new/" + itemCategoryAlias + "_size" : "product_info_new/" + itemCategoryAlias);
    }

    private String getType(){
        return getIntent().getExtras().getString(INTENT_EXTRA_TYPE);
    }
}
