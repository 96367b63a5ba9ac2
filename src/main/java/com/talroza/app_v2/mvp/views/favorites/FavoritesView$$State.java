/*
 * Acts for the favorites screen's view so a presenter can call it whether or not a view is
 * attached. Every method wraps its arguments in a command, passes it to the Moxy command queue's
 * beforeApply, calls each attached view, then passes it to afterApply. The strategy named in each
 * command's constructor decides what the queue keeps, and the queue replays what remains when a
 * view attaches. The strategies match the annotations on FavoritesView, so changing one there
 * means changing it here.
 */
package com.talroza.app_v2.mvp.views.favorites;

import com.talroza.app_v2.entities.favorite.FavoriteItemFullInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;

public class FavoritesView$$State extends MvpViewState<FavoritesView> implements FavoritesView {
  public FavoritesView$$State() {

  }

  @Override
  public void startContentLoading() {
    StartContentLoadingCommand startContentLoadingCommand = new StartContentLoadingCommand();
    // beforeApply runs before the view check, so the command enters the queue even with no view
    // attached. Under SingleStateStrategy it first clears every queued command, leaving only this
    // one.
    viewCommands.beforeApply(startContentLoadingCommand);
    // With no view attached the method returns here, leaving the command queued for replay and
    // skipping afterApply.
    if (hasNotView()) {
      return;
    }

    for (FavoritesView view : views) {
      view.startContentLoading();
    }

    // afterApply is reached only after every attached view has run the call. Of the strategies
    // used here, only OneExecutionStateStrategy changes the queue at this point, by removing the
    // command.
    viewCommands.afterApply(startContentLoadingCommand);
  }

  @Override
  public void endContentLoading() {
    EndContentLoadingCommand endContentLoadingCommand = new EndContentLoadingCommand();
    viewCommands.beforeApply(endContentLoadingCommand);
    if (hasNotView()) {
      return;
    }

    for (FavoritesView view : views) {
      view.endContentLoading();
    }

    viewCommands.afterApply(endContentLoadingCommand);
  }

  @Override
  public void showFavoriteItems(List<FavoriteItemFullInfo> favoriteItems) {
    // The command stores this same list reference, so a later replay hands the view whatever the
    // list holds at that time.
    ShowFavoriteItemsCommand showFavoriteItemsCommand = new ShowFavoriteItemsCommand(favoriteItems);
    // AddToEndSingleStrategy drops an earlier showFavoriteItems command from the queue and appends
    // this one, so a view attaching later sees only the latest list.
    viewCommands.beforeApply(showFavoriteItemsCommand);
    if (hasNotView()) {
      return;
    }

    for (FavoritesView view : views) {
      view.showFavoriteItems(favoriteItems);
    }

    viewCommands.afterApply(showFavoriteItemsCommand);
  }

  @Override
  public void showUnauthorizedUserEmptyFavoriteState() {
    // The unauthorized and authorized empty states are separate command types, so each replaces
    // only its own earlier copy. Calling both with no view leaves both queued, and they replay in
    // call order.
    ShowUnauthorizedUserEmptyFavoriteStateCommand showUnauthorizedUserEmptyFavoriteStateCommand = new ShowUnauthorizedUserEmptyFavoriteStateCommand();
    viewCommands.beforeApply(showUnauthorizedUserEmptyFavoriteStateCommand);
    if (hasNotView()) {
      return;
    }

    for (FavoritesView view : views) {
      view.showUnauthorizedUserEmptyFavoriteState();
    }

    viewCommands.afterApply(showUnauthorizedUserEmptyFavoriteStateCommand);
  }

  @Override
  public void showAuthorizedUserEmptyFavoriteState() {
    ShowAuthorizedUserEmptyFavoriteStateCommand showAuthorizedUserEmptyFavoriteStateCommand = new ShowAuthorizedUserEmptyFavoriteStateCommand();
    viewCommands.beforeApply(showAuthorizedUserEmptyFavoriteStateCommand);
    if (hasNotView()) {
      return;
    }

    for (FavoritesView view : views) {
      view.showAuthorizedUserEmptyFavoriteState();
    }

    viewCommands.afterApply(showAuthorizedUserEmptyFavoriteStateCommand);
  }

  @Override
  public void showFavoriteItemsLoadingError(String error) {
    ShowFavoriteItemsLoadingErrorCommand showFavoriteItemsLoadingErrorCommand = new ShowFavoriteItemsLoadingErrorCommand(error);
    // Under OneExecutionStateStrategy the error is appended, then removed in afterApply once the
    // attached views have shown it. With no view it stays queued, so a view attaching later still
    // shows it once.
    viewCommands.beforeApply(showFavoriteItemsLoadingErrorCommand);
    if (hasNotView()) {
      return;
    }

    for (FavoritesView view : views) {
      view.showFavoriteItemsLoadingError(error);
    }

    viewCommands.afterApply(showFavoriteItemsLoadingErrorCommand);
  }

  @Override
  public void showError(String error) {
    // showError behaves the same way: an error raised while no view is attached is kept for the
    // next view rather than lost.
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
    viewCommands.beforeApply(showErrorCommand);
    if (hasNotView()) {
      return;
    }

    for (FavoritesView view : views) {
      view.showError(error);
    }

    viewCommands.afterApply(showErrorCommand);
  }

  @Override
  public void setVisibilityContent(boolean visibility) {
    // Example: setVisibilityContent(true) then setVisibilityContent(false) with no view leaves
    // only the false command queued, because the second replaces the first.
    SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
    viewCommands.beforeApply(setVisibilityContentCommand);
    if (hasNotView()) {
      return;
    }

    for (FavoritesView view : views) {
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

    for (FavoritesView view : views) {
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

    for (FavoritesView view : views) {
      view.setWaitingVisibility(visibility);
    }

    viewCommands.afterApply(setWaitingVisibilityCommand);
  }

  /**
   * Its SingleStateStrategy means queuing a loading start discards any items, empty state, error
   * or visibility command queued before it, so replay begins from this call.
   */
  public class StartContentLoadingCommand extends moxy.viewstate.ViewCommand<FavoritesView> {
    StartContentLoadingCommand() {
      super("startContentLoading", SingleStateStrategy.class);
    }

    @Override
    public void apply(FavoritesView mvpView) {
      mvpView.startContentLoading();
    }
  }

  /**
   * Unlike the start command it is appended and replaces only an earlier end command, so items or
   * empty states queued after the start survive.
   */
  public class EndContentLoadingCommand extends moxy.viewstate.ViewCommand<FavoritesView> {
    EndContentLoadingCommand() {
      super("endContentLoading", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(FavoritesView mvpView) {
      mvpView.endContentLoading();
    }
  }

  public class ShowFavoriteItemsCommand extends moxy.viewstate.ViewCommand<FavoritesView> {
    /**
     * Set once in the constructor and passed unchanged to the view on each apply, including
     * replays.
     */
    public final List<FavoriteItemFullInfo> favoriteItems;

    ShowFavoriteItemsCommand(List<FavoriteItemFullInfo> favoriteItems) {
      super("showFavoriteItems", AddToEndSingleStrategy.class);
      this.favoriteItems = favoriteItems;
    }

    @Override
    public void apply(FavoritesView mvpView) {
      mvpView.showFavoriteItems(favoriteItems);
    }
  }

  public class ShowUnauthorizedUserEmptyFavoriteStateCommand extends moxy.viewstate.ViewCommand<FavoritesView> {
    ShowUnauthorizedUserEmptyFavoriteStateCommand() {
      super("showUnauthorizedUserEmptyFavoriteState", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(FavoritesView mvpView) {
      mvpView.showUnauthorizedUserEmptyFavoriteState();
    }
  }

  public class ShowAuthorizedUserEmptyFavoriteStateCommand extends moxy.viewstate.ViewCommand<FavoritesView> {
    ShowAuthorizedUserEmptyFavoriteStateCommand() {
      super("showAuthorizedUserEmptyFavoriteState", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(FavoritesView mvpView) {
      mvpView.showAuthorizedUserEmptyFavoriteState();
    }
  }

  /**
   * Along with ShowErrorCommand, it is the only command here that the queue drops after one
   * application, so the message is not shown again when a view attaches later.
   */
  public class ShowFavoriteItemsLoadingErrorCommand extends moxy.viewstate.ViewCommand<FavoritesView> {
    public final String error;

    ShowFavoriteItemsLoadingErrorCommand(String error) {
      super("showFavoriteItemsLoadingError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(FavoritesView mvpView) {
      mvpView.showFavoriteItemsLoadingError(error);
    }
  }

  public class ShowErrorCommand extends moxy.viewstate.ViewCommand<FavoritesView> {
    public final String error;

    ShowErrorCommand(String error) {
      super("showError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(FavoritesView mvpView) {
      mvpView.showError(error);
    }
  }

  /**
   * Each of the three visibility commands is its own class, so content, loading and waiting
   * visibility each keep their latest value in the queue independently.
   */
  public class SetVisibilityContentCommand extends moxy.viewstate.ViewCommand<FavoritesView> {
    public final boolean visibility;

    SetVisibilityContentCommand(boolean visibility) {
      super("setVisibilityContent", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(FavoritesView mvpView) {
      mvpView.setVisibilityContent(visibility);
    }
  }

  public class SetVisibilityLoadingCommand extends moxy.viewstate.ViewCommand<FavoritesView> {
    public final boolean visibility;

    SetVisibilityLoadingCommand(boolean visibility) {
      super("setVisibilityLoading", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(FavoritesView mvpView) {
      mvpView.setVisibilityLoading(visibility);
    }
  }

  public class SetWaitingVisibilityCommand extends moxy.viewstate.ViewCommand<FavoritesView> {
    public final boolean visibility;

    SetWaitingVisibilityCommand(boolean visibility) {
      super("setWaitingVisibility", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(FavoritesView mvpView) {
      mvpView.setWaitingVisibility(visibility);
    }
  }
}
