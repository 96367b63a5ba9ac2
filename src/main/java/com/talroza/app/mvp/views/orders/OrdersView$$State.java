/*
 * Sits between a presenter and every attached OrdersView. Each method wraps its arguments in a
 * command and records it in the shared viewCommands queue according to that command's Moxy
 * strategy, then forwards the call to all attached views and finally calls afterApply. The queue
 * outlives view detach and reattach, so a view that attaches later is brought up to date by
 * replaying the commands still held, each through its apply method. All ten methods keep the same
 * order: beforeApply, forward, afterApply.
 */
package com.talroza.app.mvp.views.orders;

import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.ShortOrder;
import com.talroza.app_v2.entities.network.ErrorInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;

public class OrdersView$$State extends MvpViewState<OrdersView> implements OrdersView {

   @Override
   public void showOrderStatus(Order order) {
      // The command is built and queued before the view check, so the call is remembered even when
      // no view is attached yet.
      ShowOrderStatusCommand currentCommand = new ShowOrderStatusCommand(order);
      viewCommands.beforeApply(currentCommand);

      // Returning here skips afterApply, so a one-execution command such as this one stays queued
      // and is run once when a view next attaches, instead of being lost.
      if(hasNotView()) {
         return;
      }

      for(OrdersView view : views) {
         view.showOrderStatus(order);
      }

      // Under the one-execution strategy this removes the command again, so a view that attaches
      // later is not shown the same status a second time.
      viewCommands.afterApply(currentCommand);
   }

   @Override
   public void showOrders(List<ShortOrder> orders) {
      ShowOrdersCommand currentCommand = new ShowOrdersCommand(orders);
      // The single-state strategy clears the whole queue before adding this command, so after
      // showOrders a reattaching view replays only this list and none of the earlier flags, errors
      // or data.
      viewCommands.beforeApply(currentCommand);

      if(hasNotView()) {
         return;
      }

      for(OrdersView view : views) {
         view.showOrders(orders);
      }

      viewCommands.afterApply(currentCommand);
   }

   @Override
   public void showOrdersError(String error) {
      ShowOrdersErrorCommand currentCommand = new ShowOrdersErrorCommand(error);
      // One-execution, like showOrderStatus: queued only until some view has received it once.
      viewCommands.beforeApply(currentCommand);

      if(hasNotView()) {
         return;
      }

      for(OrdersView view : views) {
         view.showOrdersError(error);
      }

      viewCommands.afterApply(currentCommand);
   }

   @Override
   public void showContentLoadingError(ErrorInfo error) {
      ShowContentLoadingErrorCommand currentCommand = new ShowContentLoadingErrorCommand(error);
      // Add-to-end-single drops any earlier command of this kind before adding this one, so two
      // loading errors in a row leave only the second to be replayed.
      viewCommands.beforeApply(currentCommand);

      if(hasNotView()) {
         return;
      }

      for(OrdersView view : views) {
         view.showContentLoadingError(error);
      }

      viewCommands.afterApply(currentCommand);
   }

   @Override
   public void showMessageAboutOrdersFirstPageLoadingStart() {
      ShowMessageAboutOrdersFirstPageLoadingStartCommand currentCommand = new ShowMessageAboutOrdersFirstPageLoadingStartCommand();
      // Start and stop messages are both one-execution, so neither is replayed after a view has
      // shown it.
      viewCommands.beforeApply(currentCommand);

      if(hasNotView()) {
         return;
      }

      for(OrdersView view : views) {
         view.showMessageAboutOrdersFirstPageLoadingStart();
      }

      viewCommands.afterApply(currentCommand);
   }

   @Override
   public void showMessageAboutOrdersFirstPageLoadingStop() {
      ShowMessageAboutOrdersFirstPageLoadingStopCommand currentCommand = new ShowMessageAboutOrdersFirstPageLoadingStopCommand();
      viewCommands.beforeApply(currentCommand);

      if(hasNotView()) {
         return;
      }

      for(OrdersView view : views) {
         view.showMessageAboutOrdersFirstPageLoadingStop();
      }

      viewCommands.afterApply(currentCommand);
   }

   @Override
   public void showData(List<Object> data) {
      ShowDataCommand currentCommand = new ShowDataCommand(data);
      // Only the latest data list is kept for replay, because earlier commands of this kind are
      // dropped first.
      viewCommands.beforeApply(currentCommand);

      if(hasNotView()) {
         return;
      }

      for(OrdersView view : views) {
         view.showData(data);
      }

      viewCommands.afterApply(currentCommand);
   }

   @Override
   public void showError(String message) {
      ShowErrorCommand currentCommand = new ShowErrorCommand(message);
      // One-execution, so an error message reaches a view once and is not shown again on reattach.
      viewCommands.beforeApply(currentCommand);

      if(hasNotView()) {
         return;
      }

      for(OrdersView view : views) {
         view.showError(message);
      }

      viewCommands.afterApply(currentCommand);
   }

   @Override
   public void setVisibilityContent(boolean visibility) {
      SetVisibilityContentCommand currentCommand = new SetVisibilityContentCommand(visibility);
      // The latest visibility value replaces any earlier one; calling true then false leaves only
      // false to replay.
      viewCommands.beforeApply(currentCommand);

      if(hasNotView()) {
         return;
      }

      for(OrdersView view : views) {
         view.setVisibilityContent(visibility);
      }

      viewCommands.afterApply(currentCommand);
   }

   @Override
   public void setVisibilityLoading(boolean visibility) {
      SetVisibilityLoadingCommand currentCommand = new SetVisibilityLoadingCommand(visibility);
      // Same rule as content visibility: only the last loading flag survives in the queue.
      viewCommands.beforeApply(currentCommand);

      if(hasNotView()) {
         return;
      }

      for(OrdersView view : views) {
         view.setVisibilityLoading(visibility);
      }

      viewCommands.afterApply(currentCommand);
   }

   @Override
   public void setWaitingVisibility(boolean visibility) {
      SetWaitingVisibilityCommand currentCommand = new SetWaitingVisibilityCommand(visibility);
      // Same rule again: only the last waiting flag survives in the queue.
      viewCommands.beforeApply(currentCommand);

      if(hasNotView()) {
         return;
      }

      for(OrdersView view : views) {
         view.setWaitingVisibility(visibility);
      }

      viewCommands.afterApply(currentCommand);
   }

   /**
    * Holds the order for replay; apply repeats the same call the outer method makes, so a view
    * that attaches later receives what a live view received.
    */
   public class ShowOrderStatusCommand extends ViewCommand<OrdersView>{
      /**
       * Stored by reference, so a replay passes the same Order object that was given to the outer
       * call.
       */
      public final Order order;

      ShowOrderStatusCommand(Order order) {
         // The string is the command's tag, and the strategy class decides how the queue treats
         // the command; it matches the strategy declared on OrdersView.showOrderStatus.
         super("showOrderStatus", OneExecutionStateStrategy.class);
         this.order = order;
      }

      @Override
      public void apply(OrdersView view) {
         view.showOrderStatus(order);
      }
   }

   public class ShowOrdersCommand extends ViewCommand<OrdersView>{
      /**
       * The list is stored by reference, so changes made to it after the call are seen when the
       * command is replayed.
       */
      public final List<ShortOrder> orders;

      ShowOrdersCommand(List<ShortOrder> orders) {
         // Single-state: adding this command empties the queue first.
         super("showOrders", SingleStateStrategy.class);
         this.orders = orders;
      }

      @Override
      public void apply(OrdersView view) {
         view.showOrders(orders);
      }
   }

   public class ShowOrdersErrorCommand extends ViewCommand<OrdersView>{
      public final String error;

      ShowOrdersErrorCommand(String error) {
         super("showOrdersError", OneExecutionStateStrategy.class);
         this.error = error;
      }

      @Override
      public void apply(OrdersView view) {
         view.showOrdersError(error);
      }
   }

   public class ShowContentLoadingErrorCommand extends ViewCommand<OrdersView>{
      public final ErrorInfo errorInfo;

      ShowContentLoadingErrorCommand(ErrorInfo error) {
         // Add-to-end-single keeps at most one command of this kind in the queue.
         super("showContentLoadingError", AddToEndSingleStrategy.class);
         this.errorInfo = error;
      }

      @Override
      public void apply(OrdersView view) {
         view.showContentLoadingError(errorInfo);
      }
   }

   /**
    * Carries no data, so replaying it only repeats the call.
    */
   public class ShowMessageAboutOrdersFirstPageLoadingStartCommand extends ViewCommand<OrdersView>{

      ShowMessageAboutOrdersFirstPageLoadingStartCommand() {
         super("showMessageAboutOrdersFirstPageLoadingStart", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(OrdersView view) {
         view.showMessageAboutOrdersFirstPageLoadingStart();
      }
   }

   public class ShowMessageAboutOrdersFirstPageLoadingStopCommand extends ViewCommand<OrdersView>{

      ShowMessageAboutOrdersFirstPageLoadingStopCommand() {
         super("showMessageAboutOrdersFirstPageLoadingStop", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(OrdersView view) {
         view.showMessageAboutOrdersFirstPageLoadingStop();
      }
   }

   public class ShowDataCommand extends ViewCommand<OrdersView>{
      public final List<Object> data;

      ShowDataCommand(List<Object> data) {
         // Add-to-end-single keeps at most one showData command, the newest.
         super("showData", AddToEndSingleStrategy.class);
         this.data = data;
      }

      @Override
      public void apply(OrdersView view) {
         view.showData(data);
      }
   }

   public class ShowErrorCommand extends ViewCommand<OrdersView>{
      public final String message;

      ShowErrorCommand(String message) {
         super("showError", OneExecutionStateStrategy.class);
         this.message = message;
      }

      @Override
      public void apply(OrdersView view) {
         view.showError(message);
      }
   }

   public class SetVisibilityContentCommand extends ViewCommand<OrdersView>{
      public final boolean visibility;

      SetVisibilityContentCommand(boolean visibility) {
         // Each of the three visibility commands uses add-to-end-single, so the queue holds at
         // most one command per flag.
         super("setVisibilityContent", AddToEndSingleStrategy.class);
         this.visibility = visibility;
      }

      @Override
      public void apply(OrdersView view) {
         view.setVisibilityContent(visibility);
      }
   }

   public class SetVisibilityLoadingCommand extends ViewCommand<OrdersView>{
      public final boolean visibility;

      SetVisibilityLoadingCommand(boolean visibility) {
         super("setVisibilityLoading", AddToEndSingleStrategy.class);
         this.visibility = visibility;
      }

      @Override
      public void apply(OrdersView view) {
         view.setVisibilityLoading(visibility);
      }
   }

   public class SetWaitingVisibilityCommand extends ViewCommand<OrdersView>{
      public final boolean visibility;

      SetWaitingVisibilityCommand(boolean visibility) {
         super("setWaitingVisibility", AddToEndSingleStrategy.class);
         this.visibility = visibility;
      }

      @Override
      public void apply(OrdersView view) {
         view.setWaitingVisibility(visibility);
      }
   }
}
