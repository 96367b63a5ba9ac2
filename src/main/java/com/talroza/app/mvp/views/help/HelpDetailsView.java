/*
 * Declares the help details view calls over BaseView: the shown HelpItem is kept as latest state,
 * and a contacts request for a Subject is delivered once.
 */
package com.talroza.app.mvp.views.help;

import com.talroza.app.app.BaseView;
import com.talroza.app.entities.contacts.Subject;
import com.talroza.app.entities.help.HelpItem;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface HelpDetailsView extends BaseView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showHelpInfo(HelpItem help);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showContacts(Subject subject);
}
