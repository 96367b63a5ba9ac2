/*
 * Declares the request error detail view's own calls: showing one failed request's data, which
 * clears queued state, or showing a not-found message, which is appended.
 */
package com.talroza.app_v2.mvp.views.network_errors;

import com.talroza.app.app.BaseView;
import com.talroza.app_v2.entities.network.RequestErrorData;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface RequestErrorDetailInfoView extends BaseView{

    @StateStrategyType(SingleStateStrategy.class)
    void showRequestErrorData(RequestErrorData requestErrorData);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showRequestErrorDataNotFoundMessage();

}
