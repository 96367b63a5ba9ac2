/*
 * Queues and forwards calls on the pickup-point list screen. Each method builds a command, runs
 * viewCommands.beforeApply, stops if no view is attached, calls the method on every attached view,
 * then calls afterApply. Data and the three visibility setters are kept as the latest state for
 * views that attach later. closeByError, the confirmation and error messages are delivered once
 * and then dropped from the queue.
 */
package com.talroza.app.mvp.views;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements PickupPointsView, whose data type is List<Object>, so showData accepts a list with
 * any element type.
 */
public class PickupPointsView$$State extends MvpViewState<PickupPointsView> implements PickupPointsView {

  @Override
  public void closeByError() {
    CloseByErrorCommand command = new CloseByErrorCommand();
    // Queued before the view check, so a close request made with no view attached is applied when
    // one attaches.
    viewCommands.beforeApply(command);

    // Without an attached view the command simply stays in viewCommands.
    if (hasNotView()) return;

    for (PickupPointsView view : views)        view.closeByError();

    // afterApply removes this one-shot command after delivery, so the screen is not closed a
    // second time on reattach.
    viewCommands.afterApply(command);
  }

  public class CloseByErrorCommand extends ViewCommand<PickupPointsView>{
    /**
     * No arguments; only the tag and strategy are set.
     */
    CloseByErrorCommand() { super("closeByError", OneExecutionStateStrategy.class); }

    @Override
    public void apply(PickupPointsView view) { view.closeByError(); }
  }

  @Override
  public void showSuccessfulConfirmationOfPickupPointChoosing(int deliveryId, long chosenPointId) {
    ShowSuccessfulConfirmationOfPickupPointChoosingCommand command = new ShowSuccessfulConfirmationOfPickupPointChoosingCommand(deliveryId, chosenPointId);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsView view : views)        view.showSuccessfulConfirmationOfPickupPointChoosing(deliveryId, chosenPointId);

    viewCommands.afterApply(command);
  }

  public class ShowSuccessfulConfirmationOfPickupPointChoosingCommand extends ViewCommand<PickupPointsView>{
    public final int pickupDeliveryId;
    public final long pickupPointId;

    /**
     * deliveryId and chosenPointId are stored as pickupDeliveryId and pickupPointId and passed
     * back to the view in that order.
     */
    ShowSuccessfulConfirmationOfPickupPointChoosingCommand(int deliveryId, long chosenPointId) { super("showSuccessfulConfirmationOfPickupPointChoosing", OneExecutionStateStrategy.class); this.pickupDeliveryId = deliveryId; this.pickupPointId = chosenPointId; }

    @Override
    public void apply(PickupPointsView view) { view.showSuccessfulConfirmationOfPickupPointChoosing(pickupDeliveryId, pickupPointId); }
  }

  @Override
  public void showData(List<Object> data) {
    ShowDataCommand command = new ShowDataCommand(data);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsView view : views)        view.showData(data);

    viewCommands.afterApply(command);
  }

  public class ShowDataCommand extends ViewCommand<PickupPointsView>{
    public final List<Object> data;

    /**
     * Only the newest data list remains queued, since a new showData replaces the earlier command,
     * and the list reference is stored as passed, not copied.
     */
    ShowDataCommand(List<Object> data) { super("showData", AddToEndSingleStrategy.class); this.data = data; }

    @Override
    public void apply(PickupPointsView view) { view.showData(data); }
  }

  @Override
  public void showError(String error) {
    ShowErrorCommand command = new ShowErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsView view : views)        view.showError(error);

    viewCommands.afterApply(command);
  }

  public class ShowErrorCommand extends ViewCommand<PickupPointsView>{
    public final String error;

    /**
     * showError(String) comes from AppView and is one-shot, so a message is not shown again on
     * reattach.
     */
    ShowErrorCommand(String error) { super("showError", OneExecutionStateStrategy.class); this.error = error; }

    @Override
    public void apply(PickupPointsView view) { view.showError(error); }
  }

  @Override
  public void setVisibilityContent(boolean visibility) {
    SetVisibilityContentCommand command = new SetVisibilityContentCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsView view : views)        view.setVisibilityContent(visibility);

    viewCommands.afterApply(command);
  }

  public class SetVisibilityContentCommand extends ViewCommand<PickupPointsView>{
    public final boolean visibility;

    /**
     * Content, loading and waiting each have their own command class, so each indicator keeps its
     * own latest value for replay.
     */
    SetVisibilityContentCommand(boolean visibility) { super("setVisibilityContent", AddToEndSingleStrategy.class); this.visibility = visibility; }

    @Override
    public void apply(PickupPointsView view) { view.setVisibilityContent(visibility); }
  }

  @Override
  public void setVisibilityLoading(boolean visibility) {
    SetVisibilityLoadingCommand command = new SetVisibilityLoadingCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsView view : views)        view.setVisibilityLoading(visibility);

    viewCommands.afterApply(command);
  }

  public class SetVisibilityLoadingCommand extends ViewCommand<PickupPointsView>{
    public final boolean visibility;

    SetVisibilityLoadingCommand(boolean visibility) { super("setVisibilityLoading", AddToEndSingleStrategy.class); this.visibility = visibility; }

    @Override
    public void apply(PickupPointsView view) { view.setVisibilityLoading(visibility); }
  }

  @Override
  public void setWaitingVisibility(boolean visibility) {
    SetWaitingVisibilityCommand command = new SetWaitingVisibilityCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsView view : views)        view.setWaitingVisibility(visibility);

    viewCommands.afterApply(command);
  }

  public class SetWaitingVisibilityCommand extends ViewCommand<PickupPointsView>{
    public final boolean visibility;

    SetWaitingVisibilityCommand(boolean visibility) { super("setWaitingVisibility", AddToEndSingleStrategy.class); this.visibility = visibility; }

    @Override
    public void apply(PickupPointsView view) { view.setWaitingVisibility(visibility); }
  }
}
