/*
 * Declares the one call specific to the failed requests list, whose strategy keeps only the newest
 * list queued for replay.
 */
package com.talroza.app_v2.mvp.views.network_errors;

import com.talroza.app.app.BaseView;
import com.talroza.app_v2.entities.network.RequestErrorData;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface RequestErrorsView extends BaseView{

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showRequestErrors(List<RequestErrorData> requestErrors);

}
