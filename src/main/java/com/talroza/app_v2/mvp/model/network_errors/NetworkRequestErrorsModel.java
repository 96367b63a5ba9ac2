/*
 * Declares storage for records of failed network requests: saving one, fetching one by its request
 * timestamp, and fetching all saved records, with each lookup answered through a callback that
 * carries either a result or an error.
 */
package com.talroza.app_v2.mvp.model.network_errors;

import com.talroza.app_v2.entities.network.RequestErrorData;
import com.talroza.app_v2.mvp.model.base.BaseCallback;

import java.util.List;

public interface NetworkRequestErrorsModel {

    void saveRequestErrorData(RequestErrorData requestErrorData);

    void getRequestErrorData(long requestTimestamp, GetRequestErrorDataCallback callback);

    void getListOfRequestErrorData(GetListOfRequestErrorDataCallback callback);

    interface GetRequestErrorDataCallback extends BaseCallback<RequestErrorData>{}

    interface GetListOfRequestErrorDataCallback extends BaseCallback<List<RequestErrorData>>{}
}
