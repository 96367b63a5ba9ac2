/*
 * Loads the list of recorded request errors once, when the first view attaches, and shows a
 * loading state during the request. On success the list goes to the view and loading gives way to
 * content. On error only the message is shown, through showError.
 */
package com.talroza.app_v2.mvp.presenters.network_errors;

import com.talroza.app_v2.entities.network.RequestErrorData;
import com.talroza.app_v2.mvp.model.network_errors.NetworkRequestErrorsModel;
import com.talroza.app_v2.mvp.views.network_errors.RequestErrorsView;

import java.util.List;

import moxy.MvpPresenter;

public class RequestErrorsPresenter extends MvpPresenter<RequestErrorsView> {

    /**
     * Must be set before the first view attaches, since onFirstViewAttach calls loadRequestErrors
     * straight away.
     */
    private NetworkRequestErrorsModel networkRequestErrorsModel;

    public void setNetworkRequestErrorsModel(NetworkRequestErrorsModel networkRequestErrorsModel) {
        this.networkRequestErrorsModel = networkRequestErrorsModel;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        loadRequestErrors();
    }

    private void loadRequestErrors() {
        getViewState().setVisibilityLoading(true);
        getViewState().setVisibilityContent(false);

        networkRequestErrorsModel.getListOfRequestErrorData(
                new NetworkRequestErrorsModel.GetListOfRequestErrorDataCallback() {
                    @Override
                    public void onSuccess(List<RequestErrorData> requestErrorDataList) {
                        // The list is passed before the content is made visible, so the content
                        // appears already filled.
                        getViewState().showRequestErrors(requestErrorDataList);

                        getViewState().setVisibilityLoading(false);
                        getViewState().setVisibilityContent(true);
                    }

                    @Override
                    public void onError(String message) {
                        getViewState().showError(message);
                    }
                });
    }
}
