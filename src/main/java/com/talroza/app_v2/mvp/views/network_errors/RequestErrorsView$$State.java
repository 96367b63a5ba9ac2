/*
 * Acts for the view listing failed requests, so a presenter can call it with or without an
 * attached view. Each call becomes a command that passes through the Moxy queue's beforeApply, is
 * forwarded to each attached view, then goes through afterApply. Commands left in the queue are
 * replayed to a view when it attaches. No command here clears the whole queue.
 */
package com.talroza.app_v2.mvp.views.network_errors;

import com.talroza.app_v2.entities.network.RequestErrorData;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RequestErrorsView$$State extends MvpViewState<RequestErrorsView> implements RequestErrorsView {
  public RequestErrorsView$$State() {

  }

  @Override
  public void showRequestErrors(List<RequestErrorData> requestErrors) {
    ShowRequestErrorsCommand showRequestErrorsCommand = new ShowRequestErrorsCommand(requestErrors);
    // AddToEndSingleStrategy removes any earlier showRequestErrors command and appends this one,
    // so a view attaching later receives only the newest list.
    viewCommands.beforeApply(showRequestErrorsCommand);
    // Without a view the list waits in the queue, and afterApply is not called.
    if (hasNotView()) {
      return;
    }

    for (RequestErrorsView view : views) {
      // Each attached view receives the same list reference.
      view.showRequestErrors(requestErrors);
    }

    viewCommands.afterApply(showRequestErrorsCommand);
  }

  @Override
  public void showError(String error) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
    // Under OneExecutionStateStrategy the error stays queued only until it has been applied once,
    // here or on replay; afterApply then drops it.
    viewCommands.beforeApply(showErrorCommand);
    if (hasNotView()) {
      return;
    }

    for (RequestErrorsView view : views) {
      view.showError(error);
    }

    viewCommands.afterApply(showErrorCommand);
  }

  @Override
  public void setVisibilityContent(boolean visibility) {
    SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
    viewCommands.beforeApply(setVisibilityContentCommand);
    if (hasNotView()) {
      return;
    }

    for (RequestErrorsView view : views) {
      view.setVisibilityContent(visibility);
    }

    viewCommands.afterApply(setVisibilityContentCommand);
  }

  @Override
  public void setVisibilityLoading(boolean visibility) {
    // Example with no view: setVisibilityLoading(true), setVisibilityContent(false), then
    // setVisibilityLoading(false) leaves content false and loading false queued, since only the
    // earlier loading command is replaced.
    SetVisibilityLoadingCommand setVisibilityLoadingCommand = new SetVisibilityLoadingCommand(visibility);
    viewCommands.beforeApply(setVisibilityLoadingCommand);
    if (hasNotView()) {
      return;
    }

    for (RequestErrorsView view : views) {
      view.setVisibilityLoading(visibility);
    }

    viewCommands.afterApply(setVisibilityLoadingCommand);
  }

  @Override
  public void setWaitingVisibility(boolean visibility) {
    SetWaitingVisibilityCommand setWaitingVisibilityCommand = new SetWaitingVisibilityCommand(visibility);
    viewCommands.beforeApply(setWaitingVisibilityCommand);
    if (hasNotView()) {
      return;
    }

    for (RequestErrorsView view : views) {
      view.setWaitingVisibility(visibility);
    }

    viewCommands.afterApply(setWaitingVisibilityCommand);
  }

  public class ShowRequestErrorsCommand extends moxy.viewstate.ViewCommand<RequestErrorsView> {
    /**
     * Named errors, it holds the list passed as requestErrors and gives it to the view unchanged
     * on each apply.
     */
    public final List<RequestErrorData> errors;

    ShowRequestErrorsCommand(List<RequestErrorData> errors) {
      super("showRequestErrors", AddToEndSingleStrategy.class);
      this.errors = errors;
    }

    @Override
    public void apply(RequestErrorsView mvpView) {
      mvpView.showRequestErrors(errors);
    }
  }

  /**
   * The only command in this state that the queue drops after it runs.
   */
  public class ShowErrorCommand extends moxy.viewstate.ViewCommand<RequestErrorsView> {
    public final String error;

    ShowErrorCommand(String error) {
      super("showError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(RequestErrorsView mvpView) {
      mvpView.showError(error);
    }
  }

  public class SetVisibilityContentCommand extends moxy.viewstate.ViewCommand<RequestErrorsView> {
    public final boolean visibility;

    SetVisibilityContentCommand(boolean visibility) {
      super("setVisibilityContent", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(RequestErrorsView mvpView) {
      mvpView.setVisibilityContent(visibility);
    }
  }

  public class SetVisibilityLoadingCommand extends moxy.viewstate.ViewCommand<RequestErrorsView> {
    public final boolean visibility;

    SetVisibilityLoadingCommand(boolean visibility) {
      super("setVisibilityLoading", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(RequestErrorsView mvpView) {
      mvpView.setVisibilityLoading(visibility);
    }
  }

  /**
   * Replaces only an earlier waiting visibility command, leaving content and loading visibility
   * queued as they were.
   */
  public class SetWaitingVisibilityCommand extends moxy.viewstate.ViewCommand<RequestErrorsView> {
    public final boolean visibility;

    SetWaitingVisibilityCommand(boolean visibility) {
      super("setWaitingVisibility", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(RequestErrorsView mvpView) {
      mvpView.setWaitingVisibility(visibility);
    }
  }
}
