/*
 * Sits between a presenter and every attached ImpSelectView. Each method wraps its arguments in a
 * command and records it in the shared viewCommands queue according to that command's strategy,
 * then forwards the call to all attached views and finally calls afterApply. Views that attach
 * later are brought up to date from the commands still queued, replayed through each command's
 * apply. Item selection and errors run once, while the data list and each visibility flag keep
 * only their latest value.
 */
package com.talroza.app.mvp.views.select;

import com.talroza.app.entities.select.SelectItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ImpSelectView$$State extends MvpViewState<ImpSelectView> implements ImpSelectView {

   @Override
   public void catalogItemSelected(SelectItem item) {
      CatalogItemSelectedCommand currentCommand = new CatalogItemSelectedCommand(item);
      // Queued before the view check, so a selection made while no view is attached is still
      // delivered later.
      viewCommands.beforeApply(currentCommand);

      // Without a view, afterApply is skipped, and the one-execution command waits in the queue
      // until a view attaches and runs it once.
      if(hasNotView()) {
         return;
      }

      for(ImpSelectView view : views) {
         view.catalogItemSelected(item);
      }

      // This removes the one-execution command, so the same selection is not replayed to a view
      // that attaches afterwards.
      viewCommands.afterApply(currentCommand);
   }

   @Override
   public void showData(List<SelectItem> data) {
      ShowDataCommand currentCommand = new ShowDataCommand(data);
      // Earlier showData commands are dropped first, so only the newest item list is replayed.
      viewCommands.beforeApply(currentCommand);

      if(hasNotView()) {
         return;
      }

      for(ImpSelectView view : views) {
         view.showData(data);
      }

      viewCommands.afterApply(currentCommand);
   }

   @Override
   public void showError(String message) {
      ShowErrorCommand currentCommand = new ShowErrorCommand(message);
      // One-execution, so a view gets each error once.
      viewCommands.beforeApply(currentCommand);

      if(hasNotView()) {
         return;
      }

      for(ImpSelectView view : views) {
         view.showError(message);
      }

      viewCommands.afterApply(currentCommand);
   }

   @Override
   public void setVisibilityContent(boolean visibility) {
      SetVisibilityContentCommand currentCommand = new SetVisibilityContentCommand(visibility);
      // Only the last content-visibility value stays queued; true then false replays false alone.
      viewCommands.beforeApply(currentCommand);

      if(hasNotView()) {
         return;
      }

      for(ImpSelectView view : views) {
         view.setVisibilityContent(visibility);
      }

      viewCommands.afterApply(currentCommand);
   }

   @Override
   public void setVisibilityLoading(boolean visibility) {
      SetVisibilityLoadingCommand currentCommand = new SetVisibilityLoadingCommand(visibility);
      viewCommands.beforeApply(currentCommand);

      if(hasNotView()) {
         return;
      }

      for(ImpSelectView view : views) {
         view.setVisibilityLoading(visibility);
      }

      viewCommands.afterApply(currentCommand);
   }

   @Override
   public void setWaitingVisibility(boolean visibility) {
      SetWaitingVisibilityCommand currentCommand = new SetWaitingVisibilityCommand(visibility);
      viewCommands.beforeApply(currentCommand);

      if(hasNotView()) {
         return;
      }

      for(ImpSelectView view : views) {
         view.setWaitingVisibility(visibility);
      }

      viewCommands.afterApply(currentCommand);
   }

   public class CatalogItemSelectedCommand extends ViewCommand<ImpSelectView>{
      /**
       * Stored by reference, so a replay passes the same SelectItem that was given to the outer
       * call.
       */
      public final SelectItem item;

      CatalogItemSelectedCommand(SelectItem item) {
         // The strategy here matches the one declared on ImpSelectView.catalogItemSelected.
         super("catalogItemSelected", OneExecutionStateStrategy.class);
         this.item = item;
      }

      @Override
      public void apply(ImpSelectView view) {
         view.catalogItemSelected(item);
      }
   }

   public class ShowDataCommand extends ViewCommand<ImpSelectView>{
      /**
       * The list is stored by reference, so later changes to it appear on replay.
       */
      public final List<SelectItem> data;

      ShowDataCommand(List<SelectItem> data) {
         super("showData", AddToEndSingleStrategy.class);
         this.data = data;
      }

      @Override
      public void apply(ImpSelectView view) {
         view.showData(data);
      }
   }

   public class ShowErrorCommand extends ViewCommand<ImpSelectView>{
      public final String message;

      ShowErrorCommand(String message) {
         super("showError", OneExecutionStateStrategy.class);
         this.message = message;
      }

      @Override
      public void apply(ImpSelectView view) {
         view.showError(message);
      }
   }

   public class SetVisibilityContentCommand extends ViewCommand<ImpSelectView>{
      public final boolean visibility;

      SetVisibilityContentCommand(boolean visibility) {
         super("setVisibilityContent", AddToEndSingleStrategy.class);
         this.visibility = visibility;
      }

      @Override
      public void apply(ImpSelectView view) {
         view.setVisibilityContent(visibility);
      }
   }

   public class SetVisibilityLoadingCommand extends ViewCommand<ImpSelectView>{
      public final boolean visibility;

      SetVisibilityLoadingCommand(boolean visibility) {
         super("setVisibilityLoading", AddToEndSingleStrategy.class);
         this.visibility = visibility;
      }

      @Override
      public void apply(ImpSelectView view) {
         view.setVisibilityLoading(visibility);
      }
   }

   public class SetWaitingVisibilityCommand extends ViewCommand<ImpSelectView>{
      public final boolean visibility;

      SetWaitingVisibilityCommand(boolean visibility) {
         super("setWaitingVisibility", AddToEndSingleStrategy.class);
         this.visibility = visibility;
      }

      @Override
      public void apply(ImpSelectView view) {
         view.setWaitingVisibility(visibility);
      }
   }
}
