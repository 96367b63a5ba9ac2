/*
 * Records each call made on ConstructorView as a Moxy ViewCommand and forwards it to every
 * attached view, so that a view attaching later is brought to the same state. Each interface
 * method builds its command and passes it to viewCommands.beforeApply, which lets the command's
 * strategy queue it. The method then returns early if no view is attached; otherwise it calls the
 * same method on each view in views and finishes with afterApply. Which commands stay queued for
 * replay depends on the strategy class each command passes to its ViewCommand superclass.
 */
package com.talroza.app_v2.constructor.mvp.view;

import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.entities.designer.DesignerGroup;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.entities.reference.Color;
import com.talroza.app_v2.constructor.entities.ConstructorLayer;

import java.util.HashMap;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState supplies the views collection, the viewCommands queue and hasNotView; this class
 * adds one command type and one forwarding method per view operation.
 */
public class ConstructorView$$State extends MvpViewState<ConstructorView> implements ConstructorView {

  @Override
  public void showData(HashMap<String, ConstructorLayer> data) {
    ShowDataCommand command = new ShowDataCommand(data);
    // beforeApply runs before the attach check so the call is recorded even with no view; under
    // AddToEndSingleStrategy an earlier queued showData is dropped and this one appended, so only
    // the latest map is replayed.
    viewCommands.beforeApply(command);

    // With no attached view the command stays queued and is applied when a view attaches;
    // afterApply is skipped because nothing was delivered yet.
    if (hasNotView()) {
      return;
    }

    // Several views may be attached at once; each receives the same arguments in iteration order.
    for (ConstructorView view : views) {
      view.showData(data);
    }

    // afterApply lets the strategy finish with the delivered command; an AddToEndSingleStrategy
    // command stays queued for later replay.
    viewCommands.afterApply(command);
  }

  @Override
  public void showError(String error) {
    ShowErrorCommand command = new ShowErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ConstructorView view : views) {
      view.showError(error);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setVisibilityLoading(boolean visibility) {
    SetVisibilityLoadingCommand command = new SetVisibilityLoadingCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ConstructorView view : views) {
      view.setVisibilityLoading(visibility);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setConstructorProduct(ConstructorProduct constructorProduct) {
    SetConstructorProductCommand command = new SetConstructorProductCommand(constructorProduct);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ConstructorView view : views) {
      view.setConstructorProduct(constructorProduct);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void closeConstructorWithError(String error) {
    CloseConstructorWithError1Command command = new CloseConstructorWithError1Command(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ConstructorView view : views) {
      view.closeConstructorWithError(error);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void closeConstructorWithError() {
    CloseConstructorWithErrorCommand command = new CloseConstructorWithErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ConstructorView view : views) {
      view.closeConstructorWithError();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void restoreIds() {
    RestoreIdsCommand command = new RestoreIdsCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ConstructorView view : views) {
      view.restoreIds();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void updateCreatingScreen(DesignerItem designerItem, Color color) {
    UpdateCreatingScreenCommand command = new UpdateCreatingScreenCommand(designerItem, color);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ConstructorView view : views) {
      view.updateCreatingScreen(designerItem, color);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void updateProductScreen(DesignerGroup group, int selectedColor, int selectedSize,
                                  String designToken) {
    UpdateProductScreenCommand command = new UpdateProductScreenCommand(group, selectedColor, selectedSize, designToken);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ConstructorView view : views) {
      view.updateProductScreen(group, selectedColor, selectedSize, designToken);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Each command class keeps the call's arguments in public final fields; apply replays the call
   * on a given view, which is how the queue restores a newly attached view.
   */
  public class ShowDataCommand extends ViewCommand<ConstructorView> {
    public final HashMap<String, ConstructorLayer> data;

    ShowDataCommand(HashMap<String, ConstructorLayer> data) {
      // The first argument is the command's tag and the second the strategy that governs queuing;
      // it matches the StateStrategyType annotation on ConstructorView.showData.
      super("showData", AddToEndSingleStrategy.class);
      this.data = data;
    }

    @Override
    public void apply(ConstructorView mvpView) {
      mvpView.showData(data);
    }
  }

  public class ShowErrorCommand extends ViewCommand<ConstructorView> {
    public final String error;

    ShowErrorCommand(String error) {
      // This is the only command here built with OneExecutionStateStrategy, matching the
      // annotation on showError.
      super("showError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(ConstructorView mvpView) {
      mvpView.showError(error);
    }
  }

  public class SetVisibilityLoadingCommand extends ViewCommand<ConstructorView> {
    public final boolean visibility;

    SetVisibilityLoadingCommand(boolean visibility) {
      super("setVisibilityLoading", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(ConstructorView mvpView) {
      mvpView.setVisibilityLoading(visibility);
    }
  }

  public class SetConstructorProductCommand extends ViewCommand<ConstructorView> {
    public final ConstructorProduct constructorProduct;

    SetConstructorProductCommand(ConstructorProduct constructorProduct) {
      super("setConstructorProduct", AddToEndSingleStrategy.class);
      this.constructorProduct = constructorProduct;
    }

    @Override
    public void apply(ConstructorView mvpView) {
      mvpView.setConstructorProduct(constructorProduct);
    }
  }

  public class CloseConstructorWithError1Command extends ViewCommand<ConstructorView> {
    public final String error;

    CloseConstructorWithError1Command(String error) {
      // Built with AddToEndSingleStrategy like the no-argument close command, so both close
      // requests are kept for replay.
      super("closeConstructorWithError", AddToEndSingleStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(ConstructorView mvpView) {
      mvpView.closeConstructorWithError(error);
    }
  }

  public class CloseConstructorWithErrorCommand extends ViewCommand<ConstructorView> {
    CloseConstructorWithErrorCommand() {
      super("closeConstructorWithError", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ConstructorView mvpView) {
      mvpView.closeConstructorWithError();
    }
  }

  public class RestoreIdsCommand extends ViewCommand<ConstructorView> {
    RestoreIdsCommand() {
      super("restoreIds", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ConstructorView mvpView) {
      mvpView.restoreIds();
    }
  }

  public class UpdateCreatingScreenCommand extends ViewCommand<ConstructorView> {
    public final DesignerItem designerItem;

    public final Color color;

    UpdateCreatingScreenCommand(DesignerItem designerItem, Color color) {
      super("updateCreatingScreen", AddToEndSingleStrategy.class);
      this.designerItem = designerItem;

      this.color = color;
    }

    @Override
    public void apply(ConstructorView mvpView) {
      mvpView.updateCreatingScreen(designerItem, color);
    }
  }

  public class UpdateProductScreenCommand extends ViewCommand<ConstructorView> {
    public final DesignerGroup group;

    public final int selectedColor;

    public final int selectedSize;

    public final String designToken;

    /**
     * selectedColor and selectedSize are stored as given; nothing here checks their range before
     * they reach the view.
     */
    UpdateProductScreenCommand(DesignerGroup group, int selectedColor, int selectedSize, String designToken) {
      super("updateProductScreen", AddToEndSingleStrategy.class);
      this.group = group;

      this.selectedColor = selectedColor;

      this.selectedSize = selectedSize;

      this.designToken = designToken;
    }

    @Override
    public void apply(ConstructorView mvpView) {
      mvpView.updateProductScreen(group, selectedColor, selectedSize, designToken);
    }
  }
}
