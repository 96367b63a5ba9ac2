/*
 * Records each call the presenter makes on the pickup-point map screen as a command object and
 * forwards it to every attached view, so that a view attaching later can receive the screen state
 * again. Each method follows the same steps. It builds its command, passes it to
 * viewCommands.beforeApply so the command's strategy can update the replay queue, and returns
 * early if no view is attached. Otherwise it calls the same method on each view in views and then
 * calls afterApply. AddToEndSingleStrategy commands stay queued as the latest state of their kind,
 * while OneExecutionStateStrategy commands leave the queue once delivered.
 */
package com.talroza.app.mvp.views;

import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app.objects.google_places.Result;

import java.util.ArrayList;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views collection and the viewCommands queue are inherited from MvpViewState, and the class
 * implements the view interface itself, so the presenter calls it exactly as it would call a view.
 */
public class PickupPointsMapView$$State extends MvpViewState<PickupPointsMapView> implements PickupPointsMapView {

  @Override
  public void showPickPoint(PickupPoint item, boolean isChoiceAvailable) {
    // The command captures the arguments so the same call can be replayed later through apply.
    ShowPickPointCommand command = new ShowPickPointCommand(item, isChoiceAvailable);
    // beforeApply runs before the attached-view check, so a call made while no view is attached is
    // still queued; under AddToEndSingleStrategy an earlier queued ShowPickPointCommand is
    // replaced, so only the latest point and flag are kept.
    viewCommands.beforeApply(command);

    // With no view attached the method ends here, and the queued command waits to be applied when
    // a view attaches.
    if (hasNotView()) return;

    // Attached views get the call directly rather than through command.apply, with the original
    // arguments.
    for (PickupPointsMapView view : views)        view.showPickPoint(item, isChoiceAvailable);

    // afterApply comes last: under this strategy the command stays queued, so a later view still
    // gets the selected point, while the OneExecutionStateStrategy commands further down are
    // removed here after their single delivery.
    viewCommands.afterApply(command);
  }

  /**
   * Holds the point and the choice flag; apply replays them onto a view that attaches after the
   * original call.
   */
  public class ShowPickPointCommand extends ViewCommand<PickupPointsMapView>{
    public final PickupPoint item;
    public final boolean isChoiceAvailable;

    /**
     * The tag string and strategy class go to ViewCommand, and the strategy decides how this
     * command is kept in viewCommands.
     */
    ShowPickPointCommand(PickupPoint item, boolean isChoiceAvailable) { super("showPickPoint", AddToEndSingleStrategy.class); this.item = item; this.isChoiceAvailable = isChoiceAvailable; }

    @Override
    public void apply(PickupPointsMapView view) { view.showPickPoint(item, isChoiceAvailable); }
  }

  @Override
  public void setVisibilityPickPointInfo(boolean visibility) {
    SetVisibilityPickPointInfoCommand command = new SetVisibilityPickPointInfoCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsMapView view : views)        view.setVisibilityPickPointInfo(visibility);

    viewCommands.afterApply(command);
  }

  public class SetVisibilityPickPointInfoCommand extends ViewCommand<PickupPointsMapView>{
    public final boolean visibility;

    /**
     * Only the last visibility value survives for replay; for example, calling true and then false
     * leaves only the false command queued.
     */
    SetVisibilityPickPointInfoCommand(boolean visibility) { super("setVisibilityPickPointInfo", AddToEndSingleStrategy.class); this.visibility = visibility; }

    @Override
    public void apply(PickupPointsMapView view) { view.setVisibilityPickPointInfo(visibility); }
  }

  @Override
  public void moveCameraToCenter(float latitude, float longitude) {
    MoveCameraToCenterCommand command = new MoveCameraToCenterCommand(latitude, longitude);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsMapView view : views)        view.moveCameraToCenter(latitude, longitude);

    viewCommands.afterApply(command);
  }

  public class MoveCameraToCenterCommand extends ViewCommand<PickupPointsMapView>{
    /**
     * Stored as lat and lon but handed back by apply in the same latitude, longitude order.
     */
    public final float lat;
    public final float lon;

    /**
     * Uses AddToEndSingleStrategy, so the last centre is reapplied to every newly attached view,
     * unlike the position moves below.
     */
    MoveCameraToCenterCommand(float latitude, float longitude) { super("moveCameraToCenter", AddToEndSingleStrategy.class); this.lat = latitude; this.lon = longitude; }

    @Override
    public void apply(PickupPointsMapView view) { view.moveCameraToCenter(lat, lon); }
  }

  @Override
  public void moveCameraToPosition(float latitude, float longitude) {
    MoveCameraToPositionCommand command = new MoveCameraToPositionCommand(latitude, longitude);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsMapView view : views)        view.moveCameraToPosition(latitude, longitude);

    viewCommands.afterApply(command);
  }

  public class MoveCameraToPositionCommand extends ViewCommand<PickupPointsMapView>{
    public final float lat;
    public final float lon;

    /**
     * One-shot: once an attached view has run it, afterApply drops it, so a view attaching later
     * does not move the camera again; if it is issued with no view attached, it stays queued until
     * a view receives it.
     */
    MoveCameraToPositionCommand(float latitude, float longitude) { super("moveCameraToPosition", OneExecutionStateStrategy.class); this.lat = latitude; this.lon = longitude; }

    @Override
    public void apply(PickupPointsMapView view) { view.moveCameraToPosition(lat, lon); }
  }

  @Override
  public void showFilter(ArrayList<com.talroza.app.entities.order.PickupPointType> items) {
    ShowFilterCommand command = new ShowFilterCommand(items);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsMapView view : views)        view.showFilter(items);

    viewCommands.afterApply(command);
  }

  public class ShowFilterCommand extends ViewCommand<PickupPointsMapView>{
    /**
     * The list reference is stored as passed, so changes made to that list before a queued command
     * is replayed show up on replay.
     */
    public final ArrayList<com.talroza.app.entities.order.PickupPointType> items;

    /**
     * One-shot, so the filter is shown once rather than each time a view attaches.
     */
    ShowFilterCommand(ArrayList<com.talroza.app.entities.order.PickupPointType> items) { super("showFilter", OneExecutionStateStrategy.class); this.items = items; }

    @Override
    public void apply(PickupPointsMapView view) { view.showFilter(items); }
  }

  @Override
  public void showPlaces(ArrayList<Result> places) {
    ShowPlacesCommand command = new ShowPlacesCommand(places);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsMapView view : views)        view.showPlaces(places);

    viewCommands.afterApply(command);
  }

  public class ShowPlacesCommand extends ViewCommand<PickupPointsMapView>{
    /**
     * Same reference rule as the filter list: the places list is held as passed, not copied.
     */
    public final ArrayList<Result> items;

    ShowPlacesCommand(ArrayList<Result> items) { super("showPlaces", OneExecutionStateStrategy.class); this.items = items; }

    @Override
    public void apply(PickupPointsMapView view) { view.showPlaces(items); }
  }

  @Override
  public void showError(Throwable throwable) {
    ShowErrorCommand command = new ShowErrorCommand(throwable);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsMapView view : views)        view.showError(throwable);

    viewCommands.afterApply(command);
  }

  public class ShowErrorCommand extends ViewCommand<PickupPointsMapView>{
    /**
     * Holds the Throwable overload; the String overload further down has its own class,
     * ShowError1Command, because the argument types differ, though both use the tag showError.
     */
    public final Throwable error;

    /**
     * One-shot, so an error is reported once and not shown again on reattach.
     */
    ShowErrorCommand(Throwable throwable) { super("showError", OneExecutionStateStrategy.class); this.error = throwable; }

    @Override
    public void apply(PickupPointsMapView view) { view.showError(error); }
  }

  @Override
  public void closeByError() {
    CloseByErrorCommand command = new CloseByErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsMapView view : views)        view.closeByError();

    viewCommands.afterApply(command);
  }

  public class CloseByErrorCommand extends ViewCommand<PickupPointsMapView>{
    /**
     * Carries no arguments; the screen is closed once, and afterApply removes the command so
     * reattaching does not close it again.
     */
    CloseByErrorCommand() { super("closeByError", OneExecutionStateStrategy.class); }

    @Override
    public void apply(PickupPointsMapView view) { view.closeByError(); }
  }

  @Override
  public void moveCameraToPositionWithZoom(float latitude, float longitude) {
    MoveCameraToPositionWithZoomCommand command = new MoveCameraToPositionWithZoomCommand(latitude, longitude);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsMapView view : views)        view.moveCameraToPositionWithZoom(latitude, longitude);

    viewCommands.afterApply(command);
  }

  public class MoveCameraToPositionWithZoomCommand extends ViewCommand<PickupPointsMapView>{
    public final float lat;
    public final float lon;

    /**
     * One-shot like moveCameraToPosition; the zoomed move is not repeated for views that attach
     * later.
     */
    MoveCameraToPositionWithZoomCommand(float latitude, float longitude) { super("moveCameraToPositionWithZoom", OneExecutionStateStrategy.class); this.lat = latitude; this.lon = longitude; }

    @Override
    public void apply(PickupPointsMapView view) { view.moveCameraToPositionWithZoom(lat, lon); }
  }

  @Override
  public void showSuccessfulConfirmationOfPickupPointChoosing(int deliveryId, long chosenPointId) {
    ShowSuccessfulConfirmationOfPickupPointChoosingCommand command = new ShowSuccessfulConfirmationOfPickupPointChoosingCommand(deliveryId, chosenPointId);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsMapView view : views)        view.showSuccessfulConfirmationOfPickupPointChoosing(deliveryId, chosenPointId);

    viewCommands.afterApply(command);
  }

  public class ShowSuccessfulConfirmationOfPickupPointChoosingCommand extends ViewCommand<PickupPointsMapView>{
    public final int pickupDeliveryId;
    public final long pickupPointId;

    /**
     * deliveryId and chosenPointId are stored as pickupDeliveryId and pickupPointId and passed
     * back to the view in that order.
     */
    ShowSuccessfulConfirmationOfPickupPointChoosingCommand(int deliveryId, long chosenPointId) { super("showSuccessfulConfirmationOfPickupPointChoosing", OneExecutionStateStrategy.class); this.pickupDeliveryId = deliveryId; this.pickupPointId = chosenPointId; }

    @Override
    public void apply(PickupPointsMapView view) { view.showSuccessfulConfirmationOfPickupPointChoosing(pickupDeliveryId, pickupPointId); }
  }

  @Override
  public void showPickupPointList(int deliveryId) {
    ShowPickupPointListCommand command = new ShowPickupPointListCommand(deliveryId);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsMapView view : views)        view.showPickupPointList(deliveryId);

    viewCommands.afterApply(command);
  }

  public class ShowPickupPointListCommand extends ViewCommand<PickupPointsMapView>{
    public final int pickupDeliveryId;

    /**
     * One-shot, so the list is opened once per call.
     */
    ShowPickupPointListCommand(int deliveryId) { super("showPickupPointList", OneExecutionStateStrategy.class); this.pickupDeliveryId = deliveryId; }

    @Override
    public void apply(PickupPointsMapView view) { view.showPickupPointList(pickupDeliveryId); }
  }

  /**
   * showData, showError(String) and the three visibility setters below implement methods the view
   * interface inherits from AppView, with data typed as List<PickupPoint>.
   */
  @Override
  public void showData(List<PickupPoint> data) {
    ShowDataCommand command = new ShowDataCommand(data);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsMapView view : views)        view.showData(data);

    viewCommands.afterApply(command);
  }

  public class ShowDataCommand extends ViewCommand<PickupPointsMapView>{
    public final List<PickupPoint> data;

    /**
     * Kept as state: only the newest data list remains queued, and it is replayed to each view
     * that attaches.
     */
    ShowDataCommand(List<PickupPoint> data) { super("showData", AddToEndSingleStrategy.class); this.data = data; }

    @Override
    public void apply(PickupPointsMapView view) { view.showData(data); }
  }

  @Override
  public void showError(String error) {
    ShowError1Command command = new ShowError1Command(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsMapView view : views)        view.showError(error);

    viewCommands.afterApply(command);
  }

  /**
   * Separate class for the String overload of showError; apply hands the stored message back
   * unchanged.
   */
  public class ShowError1Command extends ViewCommand<PickupPointsMapView>{
    public final String error;

    /**
     * One-shot, like the Throwable overload.
     */
    ShowError1Command(String error) { super("showError", OneExecutionStateStrategy.class); this.error = error; }

    @Override
    public void apply(PickupPointsMapView view) { view.showError(error); }
  }

  @Override
  public void setVisibilityContent(boolean visibility) {
    SetVisibilityContentCommand command = new SetVisibilityContentCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsMapView view : views)        view.setVisibilityContent(visibility);

    viewCommands.afterApply(command);
  }

  public class SetVisibilityContentCommand extends ViewCommand<PickupPointsMapView>{
    public final boolean visibility;

    /**
     * Content, loading and waiting visibility each have their own command class, so each keeps its
     * own latest value independently.
     */
    SetVisibilityContentCommand(boolean visibility) { super("setVisibilityContent", AddToEndSingleStrategy.class); this.visibility = visibility; }

    @Override
    public void apply(PickupPointsMapView view) { view.setVisibilityContent(visibility); }
  }

  @Override
  public void setVisibilityLoading(boolean visibility) {
    SetVisibilityLoadingCommand command = new SetVisibilityLoadingCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsMapView view : views)        view.setVisibilityLoading(visibility);

    viewCommands.afterApply(command);
  }

  public class SetVisibilityLoadingCommand extends ViewCommand<PickupPointsMapView>{
    public final boolean visibility;

    /**
     * For example, setVisibilityLoading(true) followed by setVisibilityContent(true) leaves both
     * commands queued, because they are of different kinds.
     */
    SetVisibilityLoadingCommand(boolean visibility) { super("setVisibilityLoading", AddToEndSingleStrategy.class); this.visibility = visibility; }

    @Override
    public void apply(PickupPointsMapView view) { view.setVisibilityLoading(visibility); }
  }

  @Override
  public void setWaitingVisibility(boolean visibility) {
    SetWaitingVisibilityCommand command = new SetWaitingVisibilityCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PickupPointsMapView view : views)        view.setWaitingVisibility(visibility);

    viewCommands.afterApply(command);
  }

  public class SetWaitingVisibilityCommand extends ViewCommand<PickupPointsMapView>{
    public final boolean visibility;

    /**
     * The last waiting flag stays queued, so a newly attached view shows or hides the waiting
     * state as last requested.
     */
    SetWaitingVisibilityCommand(boolean visibility) { super("setWaitingVisibility", AddToEndSingleStrategy.class); this.visibility = visibility; }

    @Override
    public void apply(PickupPointsMapView view) { view.setWaitingVisibility(visibility); }
  }
}
