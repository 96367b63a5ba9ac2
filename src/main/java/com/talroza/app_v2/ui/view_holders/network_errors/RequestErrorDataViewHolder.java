/*
 * Shows one failed network request as a list row, with the time it happened, the requested URL and
 * the HTTP status code when one is present. The constructor looks up the three text views once.
 * `bind` fills them from a `RequestErrorData` and makes the whole row report clicks to the given
 * listener.
 */
package com.talroza.app_v2.ui.view_holders.network_errors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.entities.network.RequestErrorData;
import com.talroza.app_v2.helper.DateHelper;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class RequestErrorDataViewHolder extends BaseViewHolder {

    private TextView dateText;
    private TextView requestUrlText;
    private TextView responseCodeText;

    public RequestErrorDataViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_network_request_error);
        dateText = (TextView) getRootView().findViewById(R.id.date_text);
        requestUrlText = (TextView) getRootView().findViewById(R.id.request_url_text);
        responseCodeText = (TextView) getRootView().findViewById(R.id.response_code_text);
    }

    /**
     * Each call overwrites all three texts and the click handler, so a recycled row never keeps
     * values from the item it showed before.
     */
    public void bind(final RequestErrorData data, final RequestErrorDataEventListener listener) {
        setDate(data);
        setRequestUrl(data);
        setResponseCode(data);
        initListeners(data, listener);
    }

    private void initListeners(final RequestErrorData data, final RequestErrorDataEventListener listener) {
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is checked when the click happens, so binding with a null listener
                // leaves the row clickable but does nothing.
                if (listener != null) {
                    listener.onRequestErrorDataClick(data);
                }
            }
        });
    }

    private void setResponseCode(RequestErrorData data) {
        Integer responseCode = data.getResponseCode();
        // A null code hides the view with `GONE`, so the row collapses instead of keeping a blank
        // line, and the text is cleared as well.
        boolean isVisible = responseCode != null;
        String responseCodeStr = isVisible
                ? ResourcesHelper.getText(R.string.status_code_with_param, responseCode)
                : null;
        responseCodeText.setText(responseCodeStr);
        responseCodeText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setRequestUrl(RequestErrorData data) {
        requestUrlText.setText(data.getRequestUrl());
    }

    private void setDate(RequestErrorData data) {
        // The timestamp is in milliseconds and is shown as day.month.year followed by the 24-hour
        // time.
        String date = DateHelper.getFormattedDateStringFromTimeInMillis(data.getTimestamp(), "dd.MM.yyyy HH:mm");
        dateText.setText(date);
    }

    public interface RequestErrorDataEventListener {
        void onRequestErrorDataClick(RequestErrorData data);
    }

}
