/*
 * Acts for the view that shows details of one failed request, queuing each call through Moxy so a
 * view attaching later receives it. Each method builds a command, lets the queue's strategy act in
 * beforeApply, forwards the call to every attached view and then calls afterApply. The detail data
 * command clears the queue. The not-found message and visibility commands replace only their own
 * earlier copy. showError is dropped after it runs once.
 */
package com.talroza.app_v2.mvp.views.network_errors;

import com.talroza.app_v2.entities.network.RequestErrorData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;

public class RequestErrorDetailInfoView$$State extends MvpViewState<RequestErrorDetailInfoView> implements RequestErrorDetailInfoView {
  public RequestErrorDetailInfoView$$State() {

  }

  @Override
  public void showRequestErrorData(RequestErrorData requestErrorData) {
    ShowRequestErrorDataCommand showRequestErrorDataCommand = new ShowRequestErrorDataCommand(requestErrorData);
    // Under SingleStateStrategy, beforeApply empties the queue before adding this command, so an
    // earlier not-found message or visibility command is not replayed after new data arrives.
    viewCommands.beforeApply(showRequestErrorDataCommand);
    // With no view attached the command stays queued and afterApply is skipped.
    if (hasNotView()) {
      return;
    }

    for (RequestErrorDetailInfoView view : views) {
      view.showRequestErrorData(requestErrorData);
    }

    viewCommands.afterApply(showRequestErrorDataCommand);
  }

  @Override
  public void showRequestErrorDataNotFoundMessage() {
    ShowRequestErrorDataNotFoundMessageCommand showRequestErrorDataNotFoundMessageCommand = new ShowRequestErrorDataNotFoundMessageCommand();
    // Example with no view: showRequestErrorData(d) then showRequestErrorDataNotFoundMessage()
    // leaves both queued, replayed in that order. A later showRequestErrorData(d2) clears both and
    // leaves only itself.
    viewCommands.beforeApply(showRequestErrorDataNotFoundMessageCommand);
    if (hasNotView()) {
      return;
    }

    for (RequestErrorDetailInfoView view : views) {
      view.showRequestErrorDataNotFoundMessage();
    }

    viewCommands.afterApply(showRequestErrorDataNotFoundMessageCommand);
  }

  @Override
  public void showError(String error) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
    // OneExecutionStateStrategy removes this command in afterApply, so an error shown to an
    // attached view, or replayed once to a later one, is not shown again.
    viewCommands.beforeApply(showErrorCommand);
    if (hasNotView()) {
      return;
    }

    for (RequestErrorDetailInfoView view : views) {
      view.showError(error);
    }

    viewCommands.afterApply(showErrorCommand);
  }

  @Override
  public void setVisibilityContent(boolean visibility) {
    // Content visibility keeps only its latest value: true then false with no view leaves only
    // false to replay.
    SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
    viewCommands.beforeApply(setVisibilityContentCommand);
    if (hasNotView()) {
      return;
    }

    for (RequestErrorDetailInfoView view : views) {
      view.setVisibilityContent(visibility);
    }

    viewCommands.afterApply(setVisibilityContentCommand);
  }

  @Override
  public void setVisibilityLoading(boolean visibility) {
    SetVisibilityLoadingCommand setVisibilityLoadingCommand = new SetVisibilityLoadingCommand(visibility);
    viewCommands.beforeApply(setVisibilityLoadingCommand);
    if (hasNotView()) {
      return;
    }

    for (RequestErrorDetailInfoView view : views) {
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

    for (RequestErrorDetailInfoView view : views) {
      view.setWaitingVisibility(visibility);
    }

    viewCommands.afterApply(setWaitingVisibilityCommand);
  }

  public class ShowRequestErrorDataCommand extends moxy.viewstate.ViewCommand<RequestErrorDetailInfoView> {
    /**
     * The same reference the presenter passed in; apply hands it to the view unchanged on each
     * replay.
     */
    public final RequestErrorData requestErrorData;

    ShowRequestErrorDataCommand(RequestErrorData requestErrorData) {
      super("showRequestErrorData", SingleStateStrategy.class);
      this.requestErrorData = requestErrorData;
    }

    @Override
    public void apply(RequestErrorDetailInfoView mvpView) {
      mvpView.showRequestErrorData(requestErrorData);
    }
  }

  /**
   * Takes no data, so replaying it only repeats the message; a second call replaces the first in
   * the queue.
   */
  public class ShowRequestErrorDataNotFoundMessageCommand extends moxy.viewstate.ViewCommand<RequestErrorDetailInfoView> {
    ShowRequestErrorDataNotFoundMessageCommand() {
      super("showRequestErrorDataNotFoundMessage", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(RequestErrorDetailInfoView mvpView) {
      mvpView.showRequestErrorDataNotFoundMessage();
    }
  }

  /**
   * Dropped from the queue after its first application, whether live or replayed.
   */
  public class ShowErrorCommand extends moxy.viewstate.ViewCommand<RequestErrorDetailInfoView> {
    public final String error;

    ShowErrorCommand(String error) {
      super("showError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(RequestErrorDetailInfoView mvpView) {
      mvpView.showError(error);
    }
  }

  public class SetVisibilityContentCommand extends moxy.viewstate.ViewCommand<RequestErrorDetailInfoView> {
    public final boolean visibility;

    SetVisibilityContentCommand(boolean visibility) {
      super("setVisibilityContent", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(RequestErrorDetailInfoView mvpView) {
      mvpView.setVisibilityContent(visibility);
    }
  }

  public class SetVisibilityLoadingCommand extends moxy.viewstate.ViewCommand<RequestErrorDetailInfoView> {
    public final boolean visibility;

    SetVisibilityLoadingCommand(boolean visibility) {
      super("setVisibilityLoading", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(RequestErrorDetailInfoView mvpView) {
      mvpView.setVisibilityLoading(visibility);
    }
  }

  /**
   * Waiting visibility is a separate command type from content and loading visibility, so each
   * keeps its own latest value queued.
   */
  public class SetWaitingVisibilityCommand extends moxy.viewstate.ViewCommand<RequestErrorDetailInfoView> {
    public final boolean visibility;

    SetWaitingVisibilityCommand(boolean visibility) {
      super("setWaitingVisibility", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(RequestErrorDetailInfoView mvpView) {
      mvpView.setWaitingVisibility(visibility);
    }
  }
}
