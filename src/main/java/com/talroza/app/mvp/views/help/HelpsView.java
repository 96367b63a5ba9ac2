/*
 * Declares the help list view calls over AppView with List<Object> data. showHelps replaces all
 * stored state, showHelpInfo with its HelpItem and Subject is delivered once, and the latest
 * content-loading ErrorInfo is kept for replay.
 */
package com.talroza.app.mvp.views.help;

import com.talroza.app.app.AppView;
import com.talroza.app.entities.contacts.Subject;
import com.talroza.app.entities.help.HelpItem;
import com.talroza.app_v2.entities.network.ErrorInfo;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface HelpsView extends AppView<List<Object>> {
    @StateStrategyType(SingleStateStrategy.class)
    void showHelps(List<Object> helps);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showHelpInfo(HelpItem help, Subject subject);
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContentLoadingError(ErrorInfo errorInfo);
}
