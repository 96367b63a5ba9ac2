/*
 * Shows the details of one recorded request error. The id and the model are set before the first
 * view attaches. On attach, a null id shows a not-found message without touching the model.
 * Otherwise the view switches to loading, the model is asked for that error's data, and on success
 * loading gives way to content showing the data. On failure the message goes to showError.
 */
package com.talroza.app_v2.mvp.presenters.network_errors;

import com.talroza.app_v2.entities.network.RequestErrorData;
import com.talroza.app_v2.mvp.model.network_errors.NetworkRequestErrorsModel;
import com.talroza.app_v2.mvp.views.network_errors.RequestErrorDetailInfoView;

import moxy.MvpPresenter;

public class RequestErrorDetailInfoPresenter extends MvpPresenter<RequestErrorDetailInfoView> {

    private NetworkRequestErrorsModel networkRequestErrorsModel;

    /**
     * Boxed so that null can mean no id was supplied, which onFirstViewAttach checks before any
     * request.
     */
    private Long requestErrorId;

    public void setNetworkRequestErrorsModel(NetworkRequestErrorsModel networkRequestErrorsModel) {
        this.networkRequestErrorsModel = networkRequestErrorsModel;
    }

    public void setRequestErrorId(Long requestErrorId) {
        this.requestErrorId = requestErrorId;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        if (requestErrorId == null) {
            getViewState().showRequestErrorDataNotFoundMessage();
            // Returns early so the model is never asked for data with a null id.
            return;
        }

        loadRequestErrorData();
    }


    private void loadRequestErrorData() {
        NetworkRequestErrorsModel.GetRequestErrorDataCallback callback =
                new NetworkRequestErrorsModel.GetRequestErrorDataCallback() {
                    @Override
                    public void onSuccess(RequestErrorData requestErrorData) {
                        getViewState().setVisibilityContent(true);
                        getViewState().setVisibilityLoading(false);

                        getViewState().showRequestErrorData(requestErrorData);
                    }

                    @Override
                    public void onError(String message) {
                        getViewState().showError(message);
                    }
                };

        // The loading state is set before the request starts. If the model answers within the
        // call, the callback's content state then comes last and is not overwritten.
        getViewState().setVisibilityContent(false);
        getViewState().setVisibilityLoading(true);

        networkRequestErrorsModel.getRequestErrorData(requestErrorId, callback);
    }
}
