/*
 * Abstract base for screens that load a document over the network and show it in a WebView. A
 * subclass supplies the request as an Observable, the title resource and loadingEnd, which
 * receives the response. onCreate sets up the WebView and its progress bar, builds the Retrofit
 * client stored in requests, and starts loadHtml. loadHtml runs the request off the main thread
 * and sends the result to loadingEnd or loadingError on the main thread. After an error, a tap on
 * the message calls onClickMessages, which reloads. Only one subscription is kept: it is cancelled
 * before each new load and in onDestroy.
 */
package com.talroza.app.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.app.AppBaseActivity;
import com.talroza.app.network.RequestsOther;
import com.talroza.app.network.ServerAPI;

import retrofit.RestAdapter;
import retrofit.client.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class WebViewActivity extends AppBaseActivity {
    /**
     * Built in onCreate just before the first loadHtml, so it is ready when a subclass's
     * getRequest runs.
     */
    protected RequestsOther requests;
    protected ProgressBar progressBar;
    protected WebView webView;
    private Subscription subscription;

    protected abstract Observable<Response> getRequest();

    protected abstract int getResTitle();

    protected abstract void loadingEnd(Response response);

    /**
     * Subclasses return true to show the delivery link; the default keeps it hidden.
     */
    protected boolean isDeliveryVisible() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        initToolbar(true);
        initMessages();

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getResTitle());

        progressBar = (ProgressBar) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.web_view);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(false);

        // The progress bar is shown when a page starts loading and hidden when it finishes, so it
        // also covers pages opened from links.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        // A tap on the page calls onAction, which closes the screen unless a subclass overrides
        // it.
        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction();
            }
        });

        requests = new RestAdapter.Builder()
                .setClient(ServerAPI.createClient())
                .setEndpoint(com.talroza.app.network.ServerUrls.DOCS)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build()
                .create(RequestsOther.class);

        loadHtml();

        View delivery = findViewById(R.id.delivery);
        // The visibility is the inverse of the flag: false, the default, gives GONE, and true
        // gives VISIBLE.
        delivery.setVisibility(!isDeliveryVisible() ? View.GONE : View.VISIBLE);
        delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeliveryActivity.open();
            }
        });
    }

    /**
     * Makes this activity the message listener, so tapping the error reaches onClickMessages and
     * starts a retry through loadHtml.
     */
    public void loadingError(Throwable error) {
        getMessages().setClickListener(this);
        getMessages().showErrors(error);
    }

    public void onAction() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a pending request from calling loadingEnd or loadingError on a
        // destroyed activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClickMessages(String action) {
        super.onClickMessages(action);
        loadHtml();
    }

    public void loadHtml() {
        // Cancels any earlier load, so a retry cannot deliver two responses to loadingEnd.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Each load runs on a new background thread, and its results are observed on the main
        // thread so that loadingEnd and loadingError can change views.
        subscription = getRequest()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response>() {
                               @Override
                               public void call(Response response) {
                                   loadingEnd(response);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   loadingError(throwable);
                               }
                           });
    }
}
