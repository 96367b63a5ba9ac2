/*
 * Mirrors every CreateDesignView call, including the data, error and visibility methods that come
 * from AppView, as a Moxy ViewCommand and forwards it to the attached views. Each method first
 * hands its command to viewCommands.beforeApply. It then returns if hasNotView reports no view;
 * otherwise it calls the same method on each view and ends with afterApply. Commands built with
 * AddToEndSingleStrategy stay queued, keeping only the latest call of each command, so side,
 * canvas, print field, pattern and visibility state are replayed when a view attaches. Commands
 * built with OneExecutionStateStrategy, which clear images, add images and show errors, run once
 * and are then dropped.
 */
package com.talroza.app_v2.constructor.mvp.view;

import com.talroza.app.constructor.cart.Pattern;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app_v2.constructor.entities.ConstructorLayer;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState provides views, viewCommands and hasNotView; each method here follows the same
 * record, check and forward sequence.
 */
public class CreateDesignView$$State extends MvpViewState<CreateDesignView> implements CreateDesignView {

  @Override
  public void switchSide(int side, int countSide) {
    SwitchSideCommand command = new SwitchSideCommand(side, countSide);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CreateDesignView view : views) {
      view.switchSide(side, countSide);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void createLayouts(ConstructorLayer layer, int countSide, int canvasSize) {
    CreateLayoutsCommand command = new CreateLayoutsCommand(layer, countSide, canvasSize);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CreateDesignView view : views) {
      view.createLayouts(layer, countSide, canvasSize);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void iniCanvasSize() {
    IniCanvasSizeCommand command = new IniCanvasSizeCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CreateDesignView view : views) {
      view.iniCanvasSize();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setVisibilityColorsOrder(boolean visibility) {
    SetVisibilityColorsOrderCommand command = new SetVisibilityColorsOrderCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CreateDesignView view : views) {
      view.setVisibilityColorsOrder(visibility);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setProductColorControlParams(int isFullPrint, int hasBaseColor) {
    SetProductColorControlParamsCommand command = new SetProductColorControlParamsCommand(isFullPrint, hasBaseColor);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CreateDesignView view : views) {
      view.setProductColorControlParams(isFullPrint, hasBaseColor);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void createPrintField(int canvasSize, float x, float y, float width,
      float height) {
    CreatePrintFieldCommand command = new CreatePrintFieldCommand(canvasSize, x, y, width, height);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CreateDesignView view : views) {
      view.createPrintField(canvasSize, x, y, width, height);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setVisibilityLoadingPattern(boolean visibility) {
    SetVisibilityLoadingPatternCommand command = new SetVisibilityLoadingPatternCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CreateDesignView view : views) {
      view.setVisibilityLoadingPattern(visibility);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showPattern(String path, boolean state, int x, int y,
      int width, int height) {
    ShowPatternCommand command = new ShowPatternCommand(path, state, x, y, width, height);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CreateDesignView view : views) {
      view.showPattern(path, state, x, y, width, height);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setPattern(Pattern item) {
    SetPatternCommand command = new SetPatternCommand(item);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CreateDesignView view : views) {
      view.setPattern(item);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void clearImagesForQuickAdding() {
    ClearImagesForQuickAddingCommand command = new ClearImagesForQuickAddingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CreateDesignView view : views) {
      view.clearImagesForQuickAdding();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void addImageElement(String path) {
    AddImageElementCommand command = new AddImageElementCommand(path);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CreateDesignView view : views) {
      view.addImageElement(path);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showData(DesignerItem data) {
    ShowDataCommand command = new ShowDataCommand(data);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CreateDesignView view : views) {
      view.showData(data);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showError(String error) {
    ShowErrorCommand command = new ShowErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CreateDesignView view : views) {
      view.showError(error);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setVisibilityContent(boolean visibility) {
    SetVisibilityContentCommand command = new SetVisibilityContentCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CreateDesignView view : views) {
      view.setVisibilityContent(visibility);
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

    for (CreateDesignView view : views) {
      view.setVisibilityLoading(visibility);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setWaitingVisibility(boolean visibility) {
    SetWaitingVisibilityCommand command = new SetWaitingVisibilityCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (CreateDesignView view : views) {
      view.setWaitingVisibility(visibility);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Command classes keep the call's arguments in public final fields and pass them back unchanged
   * through apply when the queue replays them.
   */
  public class SwitchSideCommand extends ViewCommand<CreateDesignView> {
    public final int side;

    public final int countSide;

    SwitchSideCommand(int side, int countSide) {
      // The tag and strategy match the StateStrategyType annotation on
      // CreateDesignView.switchSide.
      super("switchSide", AddToEndSingleStrategy.class);
      this.side = side;

      this.countSide = countSide;
    }

    @Override
    public void apply(CreateDesignView mvpView) {
      mvpView.switchSide(side, countSide);
    }
  }

  public class CreateLayoutsCommand extends ViewCommand<CreateDesignView> {
    public final ConstructorLayer layer;

    public final int countSide;

    public final int canvasSize;

    CreateLayoutsCommand(ConstructorLayer layer, int countSide, int canvasSize) {
      // The layer reference, side count and canvas size are replayed together, so a view never
      // receives a mix from different calls.
      super("createLayouts", AddToEndSingleStrategy.class);
      this.layer = layer;

      this.countSide = countSide;

      this.canvasSize = canvasSize;
    }

    @Override
    public void apply(CreateDesignView mvpView) {
      mvpView.createLayouts(layer, countSide, canvasSize);
    }
  }

  public class IniCanvasSizeCommand extends ViewCommand<CreateDesignView> {
    IniCanvasSizeCommand() {
      // No arguments are captured; a replay only asks the attaching view to run iniCanvasSize
      // again.
      super("iniCanvasSize", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(CreateDesignView mvpView) {
      mvpView.iniCanvasSize();
    }
  }

  public class SetVisibilityColorsOrderCommand extends ViewCommand<CreateDesignView> {
    public final boolean visibility;

    SetVisibilityColorsOrderCommand(boolean visibility) {
      super("setVisibilityColorsOrder", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(CreateDesignView mvpView) {
      mvpView.setVisibilityColorsOrder(visibility);
    }
  }

  public class SetProductColorControlParamsCommand extends ViewCommand<CreateDesignView> {
    public final int isFullPrint;

    public final int hasBaseColor;

    SetProductColorControlParamsCommand(int isFullPrint, int hasBaseColor) {
      super("setProductColorControlParams", AddToEndSingleStrategy.class);
      this.isFullPrint = isFullPrint;

      this.hasBaseColor = hasBaseColor;
    }

    @Override
    public void apply(CreateDesignView mvpView) {
      mvpView.setProductColorControlParams(isFullPrint, hasBaseColor);
    }
  }

  public class CreatePrintFieldCommand extends ViewCommand<CreateDesignView> {
    public final int canvasSize;

    public final float x;

    public final float y;

    public final float width;

    public final float height;

    CreatePrintFieldCommand(int canvasSize, float x, float y, float width,
        float height) {
      // Bounds are stored as given, with no check that width and height are positive or fit within
      // canvasSize.
      super("createPrintField", AddToEndSingleStrategy.class);
      this.canvasSize = canvasSize;

      this.x = x;

      this.y = y;

      this.width = width;

      this.height = height;
    }

    @Override
    public void apply(CreateDesignView mvpView) {
      mvpView.createPrintField(canvasSize, x, y, width, height);
    }
  }

  public class SetVisibilityLoadingPatternCommand extends ViewCommand<CreateDesignView> {
    public final boolean visibility;

    SetVisibilityLoadingPatternCommand(boolean visibility) {
      super("setVisibilityLoadingPattern", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(CreateDesignView mvpView) {
      mvpView.setVisibilityLoadingPattern(visibility);
    }
  }

  public class ShowPatternCommand extends ViewCommand<CreateDesignView> {
    public final String path;

    public final boolean state;

    public final int x;

    public final int y;

    public final int width;

    public final int height;

    ShowPatternCommand(String path, boolean state, int x, int y,
        int width, int height) {
      // The command is replaced as a whole, so a later call with a different path also replaces
      // the earlier bounds.
      super("showPattern", AddToEndSingleStrategy.class);
      this.path = path;

      this.state = state;

      this.x = x;

      this.y = y;

      this.width = width;

      this.height = height;
    }

    @Override
    public void apply(CreateDesignView mvpView) {
      mvpView.showPattern(path, state, x, y, width, height);
    }
  }

  public class SetPatternCommand extends ViewCommand<CreateDesignView> {
    public final Pattern item;

    SetPatternCommand(Pattern item) {
      super("setPattern", AddToEndSingleStrategy.class);
      this.item = item;
    }

    @Override
    public void apply(CreateDesignView mvpView) {
      mvpView.setPattern(item);
    }
  }

  public class ClearImagesForQuickAddingCommand extends ViewCommand<CreateDesignView> {
    ClearImagesForQuickAddingCommand() {
      // OneExecutionStateStrategy, as annotated on the interface, is what stops this command from
      // being replayed.
      super("clearImagesForQuickAdding", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CreateDesignView mvpView) {
      mvpView.clearImagesForQuickAdding();
    }
  }

  public class AddImageElementCommand extends ViewCommand<CreateDesignView> {
    public final String path;

    AddImageElementCommand(String path) {
      // Each instance is removed after its own delivery, so queued paths do not replace one
      // another as AddToEndSingleStrategy commands do.
      super("addImageElement", OneExecutionStateStrategy.class);
      this.path = path;
    }

    @Override
    public void apply(CreateDesignView mvpView) {
      mvpView.addImageElement(path);
    }
  }

  public class ShowDataCommand extends ViewCommand<CreateDesignView> {
    public final DesignerItem data;

    ShowDataCommand(DesignerItem data) {
      super("showData", AddToEndSingleStrategy.class);
      this.data = data;
    }

    @Override
    public void apply(CreateDesignView mvpView) {
      mvpView.showData(data);
    }
  }

  public class ShowErrorCommand extends ViewCommand<CreateDesignView> {
    public final String error;

    ShowErrorCommand(String error) {
      // This AppView method gets OneExecutionStateStrategy, like showError in
      // ConstructorView$$State.
      super("showError", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(CreateDesignView mvpView) {
      mvpView.showError(error);
    }
  }

  public class SetVisibilityContentCommand extends ViewCommand<CreateDesignView> {
    public final boolean visibility;

    SetVisibilityContentCommand(boolean visibility) {
      super("setVisibilityContent", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(CreateDesignView mvpView) {
      mvpView.setVisibilityContent(visibility);
    }
  }

  public class SetVisibilityLoadingCommand extends ViewCommand<CreateDesignView> {
    public final boolean visibility;

    SetVisibilityLoadingCommand(boolean visibility) {
      // Kept with AddToEndSingleStrategy, so the latest loading flag is restored to a recreated
      // view.
      super("setVisibilityLoading", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(CreateDesignView mvpView) {
      mvpView.setVisibilityLoading(visibility);
    }
  }

  public class SetWaitingVisibilityCommand extends ViewCommand<CreateDesignView> {
    public final boolean visibility;

    SetWaitingVisibilityCommand(boolean visibility) {
      // Like the other visibility commands, it keeps the latest flag for replay.
      super("setWaitingVisibility", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(CreateDesignView mvpView) {
      mvpView.setWaitingVisibility(visibility);
    }
  }
}
