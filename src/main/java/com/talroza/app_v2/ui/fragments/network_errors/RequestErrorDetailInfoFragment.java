/*
 * Shows the stored details of one failed network request as a single block of text that the user
 * can share. instance stores only the record's id in the arguments, and providePresenter reads it
 * back and hands it to the presenter along with a production model. The presenter then answers
 * through showRequestErrorData or showRequestErrorDataNotFoundMessage.
 * getMessageFromRequestErrorData assembles the text, and the share menu item sends whatever
 * dataText currently shows.
 */
package com.talroza.app_v2.ui.fragments.network_errors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talroza.app.R;
import com.talroza.app.app.AppWithTitleFragment;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app_v2.entities.network.RequestErrorData;
import com.talroza.app_v2.helper.DateHelper;
import com.talroza.app_v2.mvp.model.network_errors.prod.NetworkRequestErrorsModelProd;
import com.talroza.app_v2.mvp.presenters.network_errors.RequestErrorDetailInfoPresenter;
import com.talroza.app_v2.mvp.views.network_errors.RequestErrorDetailInfoView;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class RequestErrorDetailInfoFragment extends AppWithTitleFragment implements RequestErrorDetailInfoView {
    @InjectPresenter
    RequestErrorDetailInfoPresenter presenter;

    private TextView dataText;

    /**
     * Only the numeric id travels in the arguments, not the record itself, so the presenter
     * receives just the id.
     */
    public static Fragment instance(RequestErrorData requestErrorData) {
        Bundle args = new Bundle();
        args.putLong("id", requestErrorData.getId());

        Fragment fragment = new RequestErrorDetailInfoFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @ProvidePresenter
    RequestErrorDetailInfoPresenter providePresenter() {
        RequestErrorDetailInfoPresenter presenter = new RequestErrorDetailInfoPresenter();
        // getLongFromArgs yields null when the arguments are absent or lack "id", so the presenter
        // can receive a null id.
        presenter.setRequestErrorId(getLongFromArgs("id"));
        presenter.setNetworkRequestErrorsModel(new NetworkRequestErrorsModelProd());
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_network_request_error_data_detail_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDestroyView() {
        // Calls hideMessage before the view is torn down, matching the showMessageError call used
        // for the not-found case.
        hideMessage();
        super.onDestroyView();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.error);
    }

    @Override
    protected int getRightPaddingRes() {
        return R.dimen.padding_8dp;
    }

    @Override
    public int getMenu() {
        return R.menu.menu_settings;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item is handled here but still falls through to super, whose result is
        // returned.
        if (item.getItemId() == R.id.share) {
            shareRequestErrorData();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showRequestErrorData(RequestErrorData requestErrorData) {
        // dataText is assigned in onViewCreated, so this relies on the presenter calling it only
        // once the view exists.
        dataText.setText(getMessageFromRequestErrorData(requestErrorData));
    }

    @Override
    public void showRequestErrorDataNotFoundMessage() {
        showMessageError(R.string.request_error_data_not_found);
    }

    @Override
    public boolean isHomeOnBackPress() {
        return false;
    }

    private void initViews(View view) {
        dataText = view.findViewById(R.id.data_text);
    }

    /**
     * Builds paragraphs separated by blank lines: the date, then the method and URL, then the
     * optional body and status, then the description. For example, method "GET", URL "/a", no body
     * and code 404 give the date, "GET /a", the status text and the description text, in that
     * order.
     */
    private String getMessageFromRequestErrorData(RequestErrorData requestErrorData) {
        String dateText = DateHelper.getFormattedDateStringFromTimeInMillis(requestErrorData.getTimestamp(), "dd.MM.yyyy HH:mm");
        String requestMethodText = requestErrorData.getRequestType();
        String requestUrlText = requestErrorData.getRequestUrl();
        String requestBodyText = requestErrorData.getRequestBody();
        String statusCodeText = getResponseCodeTextValue(requestErrorData.getResponseCode());
        String errorDescriptionText = getDescriptionTextValue(requestErrorData.getErrorDescription());

        StringBuilder builder = new StringBuilder();
        builder.append(dateText);
        builder.append("\n\n");

        if(requestMethodText != null) {
            builder.append(requestMethodText);
            builder.append(' ');
        }
        // The URL is appended even when null; StringBuilder then writes the text "null".
        builder.append(requestUrlText);

        if(requestBodyText != null) {
            builder.append("\n\n");
            builder.append(requestBodyText);
        }

        if(statusCodeText != null) {
            builder.append("\n\n");
            builder.append(statusCodeText);
        }

        // The description paragraph is always added, because getDescriptionTextValue returns a
        // formatted string even for a null description.
        builder.append("\n\n");
        builder.append(errorDescriptionText);

        return builder.toString();
    }

    @Nullable
    private String getResponseCodeTextValue(@Nullable Integer statusCode) {
        // A null code returns null, which makes getMessageFromRequestErrorData skip the status
        // paragraph entirely.
        return statusCode != null ? getString(R.string.status_code_with_param, statusCode) : null;
    }

    private String getDescriptionTextValue(@Nullable String errorDescription) {
        return getString(R.string.error_description_with_param, errorDescription);
    }

    @Nullable
    private Long getLongFromArgs(String key) {
        Bundle args = getArguments();
        // The containsKey check matters because Bundle.getLong returns 0 for a missing key.
        // Returning null keeps a missing id distinct from an id of 0.
        if(args != null && args.containsKey(key)) {
            return args.getLong(key);
        }
        return null;
    }

    private void shareRequestErrorData() {
        // getContext is null while the fragment is detached. The shared text is whatever dataText
        // currently shows, which is empty until data has arrived.
        if(getContext() != null) {
            ScreenHelper.openShareIntent(getContext(), dataText.getText().toString());
        }
    }


}
