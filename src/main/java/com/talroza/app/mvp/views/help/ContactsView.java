/*
 * Declares the contacts screen's view calls on top of AppView with List<T> data. Cause and subject
 * lists and the send-success signal are delivered once, while the email form and validation result
 * are kept as latest state.
 */
package com.talroza.app.mvp.views.help;

import com.talroza.app.app.AppView;
import com.talroza.app.entities.contacts.Cause;
import com.talroza.app.entities.contacts.FeedbackEmail;
import com.talroza.app.entities.contacts.Subject;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ContactsView<T> extends AppView<List<T>> {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCauses(List<Cause> causes);

    /**
     * ContactsView$$State gives each command the same strategy as these annotations.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showEmailForm(FeedbackEmail defaultFeedbackEmail);
    @StateStrategyType(AddToEndSingleStrategy.class)
    void feedbackEmailValidate(boolean success);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onSendEmailSuccess();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSubject(List<Subject> subjects);
}
