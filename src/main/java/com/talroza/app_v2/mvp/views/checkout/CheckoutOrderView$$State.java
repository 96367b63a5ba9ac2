/*
 * Records each call made on the checkout order view as a command object and forwards it to every
 * attached view, so that a view which attaches later, or is recreated, can be brought back to the
 * same state by replaying the stored commands. Each public method builds a command holding its
 * arguments and hands it to the command queue inherited from the Moxy view state, which applies
 * the command's strategy before anything is shown. Only when at least one view is attached does it
 * then call the same method on each view and let the queue run the post-execution step. The nested
 * command classes carry the arguments plus the strategy and tag that decide how long a command
 * stays in the queue.
 */
package com.talroza.app_v2.mvp.views.checkout;

import com.talroza.app.entities.checkout.CheckoutOrderFieldsData;
import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.PickupPoint;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;

/**
 * Implements the view interface itself, so a presenter can call it as if it were a view; each call
 * goes through the queue first and the real views second. Each command constructor repeats the
 * strategy and tag declared by the annotation on the matching interface method; changing one
 * without the other makes replay behave differently from what the interface declares.
 */
public class CheckoutOrderView$$State extends MvpViewState<CheckoutOrderView> implements CheckoutOrderView {
    /**
     * Puts the page into its loading state. Its single-state strategy clears every earlier queued
     * command before adding this one, so after showCheckoutData then startContentLoading, a newly
     * attached view replays only the loading call.
     */
    @Override
    public void startContentLoading() {
        StartContentLoadingCommand command = new StartContentLoadingCommand();
        // The command is queued before the view check, so the call is remembered even when no view
        // is attached, for example while the screen is being recreated, and is replayed on attach.
        viewCommands.beforeApply(command);

        // With no attached view the method returns early and afterApply is skipped, so a
        // one-execution command stays queued until a view attaches and actually runs it.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the same call directly; the queue is not replayed here, only
        // the new call is delivered.
        for (CheckoutOrderView viewState : views) {
            viewState.startContentLoading();
        }

        // Runs the strategy's post-execution step; for one-execution commands this removes the
        // command so it is not shown again after reattachment, while for this method's strategy
        // the queue stays as beforeApply left it.
        viewCommands.afterApply(command);
    }

    /**
     * startWaiting and endWaiting share the tag "waiting" with a strategy that drops any earlier
     * command of the same tag, so the queue holds at most one of the two: calling startWaiting
     * then endWaiting leaves only endWaiting, and a view attached afterwards is not left stuck
     * waiting.
     */
    @Override
    public void startWaiting() {
        StartWaitingCommand command = new StartWaitingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.startWaiting();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Closes the waiting state opened by startWaiting; through the shared tag it evicts that
     * queued command instead of sitting beside it.
     */
    @Override
    public void endWaiting() {
        EndWaitingCommand command = new EndWaitingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.endWaiting();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Fills the form with the order data. Like startContentLoading it clears the whole queue, so
     * once data is shown, earlier loading, waiting, lock and message commands are dropped and a
     * reattached view replays only this call with the same data object.
     */
    @Override
    public void showCheckoutData(CheckoutOrderFieldsData checkoutData) {
        ShowCheckoutDataCommand command = new ShowCheckoutDataCommand(checkoutData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showCheckoutData(checkoutData);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered once: the command is kept only until a view has run it, so reattaching after it
     * was shown does not show the error again.
     */
    @Override
    public void showCheckoutDataError(CheckoutOrderFieldsData checkoutData) {
        ShowCheckoutDataErrorCommand command = new ShowCheckoutDataErrorCommand(checkoutData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showCheckoutDataError(checkoutData);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with a strategy that drops earlier commands of the same class, so repeated calls
     * leave a single entry at the end of the queue.
     */
    @Override
    public void startDeliveryMethodLoading() {
        StartDeliveryMethodLoadingCommand command = new StartDeliveryMethodLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.startDeliveryMethodLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shown once per call; if no view is attached the message waits in the queue and is shown on
     * the next attach.
     */
    @Override
    public void showDeliveryMethodError(String error) {
        ShowDeliveryMethodErrorCommand command = new ShowDeliveryMethodErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showDeliveryMethodError(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot message with no arguments; two calls made while detached queue two entries and both
     * run on attach, since this strategy does not remove duplicates.
     */
    @Override
    public void showSoldOutItemsInCartMessage() {
        ShowSoldOutItemsInCartMessageCommand command = new ShowSoldOutItemsInCartMessageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showSoldOutItemsInCartMessage();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Kept in the queue as a single entry, so the button's start-of-ordering look is restored for
     * a reattached view until a single-state command clears the queue.
     */
    @Override
    public void setMakingOrderStartState() {
        SetMakingOrderStartStateCommand command = new SetMakingOrderStartStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.setMakingOrderStartState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMakingOrderError(String errorMessage) {
        ShowMakingOrderErrorCommand command = new ShowMakingOrderErrorCommand(errorMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showMakingOrderError(errorMessage);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stays in the queue, unlike the ordering error, so the success result is shown again to a
     * recreated view; both the form data and the completed order are passed through unchanged.
     */
    @Override
    public void showSuccessOfMakingOrder(CheckoutOrderFieldsData checkoutData, Order completedOrder) {
        ShowSuccessOfMakingOrderCommand command = new ShowSuccessOfMakingOrderCommand(checkoutData, completedOrder);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showSuccessOfMakingOrder(checkoutData, completedOrder);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The delivery id is captured as an int at call time; the pickup point is stored as a
     * reference, so any change made to that object before replay is what the view sees.
     */
    @Override
    public void showPickupPointChooser(int pickupDeliveryId, PickupPoint selectedPickupPoint) {
        ShowPickupPointChooserCommand command = new ShowPickupPointChooserCommand(pickupDeliveryId, selectedPickupPoint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showPickupPointChooser(pickupDeliveryId, selectedPickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlike the other loading starters it is delivered once and then dropped, so a reattached
     * view does not restart this indicator from the queue.
     */
    @Override
    public void startCartItemAvailabilityCheckingLoading() {
        StartCartItemAvailabilityCheckingLoadingCommand command = new StartCartItemAvailabilityCheckingLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.startCartItemAvailabilityCheckingLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Navigation to the cart runs once; it stays queued only while no view is attached and is
     * removed after running, so returning to this screen does not trigger it again.
     */
    @Override
    public void showCart() {
        ShowCartCommand command = new ShowCartCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showCart();
        }

        viewCommands.afterApply(command);
    }

    /**
     * lock and unlock are different command classes, so each drops only its own earlier copy and
     * both can sit in the queue, where order decides the result: lock, unlock, lock leaves unlock
     * then lock, which replays to a locked state.
     */
    @Override
    public void lockCheckoutCompletion() {
        LockCheckoutCompletionCommand command = new LockCheckoutCompletionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.lockCheckoutCompletion();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void unlockCheckoutCompletion() {
        UnlockCheckoutCompletionCommand command = new UnlockCheckoutCompletionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.unlockCheckoutCompletion();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Show and hide pair up like lock and unlock: show then hide leaves both queued in that order,
     * so a reattached view ends with the notice hidden.
     */
    @Override
    public void showUnavailableOrderAttention() {
        ShowUnavailableOrderAttentionCommand command = new ShowUnavailableOrderAttentionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showUnavailableOrderAttention();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideUnavailableOrderAttention() {
        HideUnavailableOrderAttentionCommand command = new HideUnavailableOrderAttentionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.hideUnavailableOrderAttention();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Error of the availability check, delivered once and then dropped from the queue.
     */
    @Override
    public void showCheckAvailableOrderingProductError(String error) {
        ShowCheckAvailableOrderingProductErrorCommand command = new ShowCheckAvailableOrderingProductErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showCheckAvailableOrderingProductError(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This and the following address, country, city, payment and delivery-list updates are
     * one-shot, so once a view has run them they are not part of the state replayed to a
     * reattached view.
     */
    @Override
    public void showChosenDelivery(CheckoutOrderFieldsData checkoutData) {
        ShowChosenDeliveryCommand command = new ShowChosenDeliveryCommand(checkoutData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showChosenDelivery(checkoutData);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddressInputForChosenDelivery() {
        ShowAddressInputForChosenDeliveryCommand command = new ShowAddressInputForChosenDeliveryCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showAddressInputForChosenDelivery();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showChangedCountry(CheckoutOrderFieldsData checkoutData) {
        ShowChangedCountryCommand command = new ShowChangedCountryCommand(checkoutData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showChangedCountry(checkoutData);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showChangedCity(CheckoutOrderFieldsData checkoutData) {
        ShowChangedCityCommand command = new ShowChangedCityCommand(checkoutData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showChangedCity(checkoutData);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showChangedPayment(CheckoutOrderFieldsData checkoutData) {
        ShowChangedPaymentCommand command = new ShowChangedPaymentCommand(checkoutData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showChangedPayment(checkoutData);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeliveries(CheckoutOrderFieldsData checkoutData) {
        ShowDeliveriesCommand command = new ShowDeliveriesCommand(checkoutData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showDeliveries(checkoutData);
        }

        viewCommands.afterApply(command);
    }

    /**
     * General error, delivered once like the other error methods and kept only while no view is
     * attached.
     */
    @Override
    public void showError(String error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CheckoutOrderView viewState : views) {
            viewState.showError(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Command objects are inner classes created only by the methods above; each passes a tag and
     * the strategy class that the queue consults to decide what to drop or keep.
     */
    public class StartContentLoadingCommand extends ViewCommand<CheckoutOrderView> {
        StartContentLoadingCommand() {
            super("startContentLoading", SingleStateStrategy.class);
        }

        /**
         * apply is used only when the queue replays commands to an attaching view; the live calls
         * in the methods above go to the views directly and bypass it.
         */
        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.startContentLoading();
        }
    }

    public class StartWaitingCommand extends ViewCommand<CheckoutOrderView> {
        StartWaitingCommand() {
            // The tag here is "waiting" rather than the method name, and EndWaitingCommand uses
            // the same string; this shared tag is what lets one command replace the other.
            super("waiting", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.startWaiting();
        }
    }

    public class EndWaitingCommand extends ViewCommand<CheckoutOrderView> {
        EndWaitingCommand() {
            super("waiting", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.endWaiting();
        }
    }

    /**
     * Holds the data reference given to showCheckoutData; replay passes that same object again
     * rather than a snapshot of it.
     */
    public class ShowCheckoutDataCommand extends ViewCommand<CheckoutOrderView> {
        public final CheckoutOrderFieldsData checkoutData;

        ShowCheckoutDataCommand(CheckoutOrderFieldsData checkoutData) {
            super("showCheckoutData", SingleStateStrategy.class);
            this.checkoutData = checkoutData;
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.showCheckoutData(checkoutData);
        }
    }

    public class ShowCheckoutDataErrorCommand extends ViewCommand<CheckoutOrderView> {
        public final CheckoutOrderFieldsData checkoutData;

        ShowCheckoutDataErrorCommand(CheckoutOrderFieldsData checkoutData) {
            // One-execution strategy: removed in afterApply once a view has shown it, or kept
            // until the next attach if none was attached.
            super("showCheckoutDataError", OneExecutionStateStrategy.class);
            this.checkoutData = checkoutData;
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.showCheckoutDataError(checkoutData);
        }
    }

    public class StartDeliveryMethodLoadingCommand extends ViewCommand<CheckoutOrderView> {
        StartDeliveryMethodLoadingCommand() {
            // Same-class replacement means only the newest delivery-loading call is ever queued.
            super("startDeliveryMethodLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.startDeliveryMethodLoading();
        }
    }

    public class ShowDeliveryMethodErrorCommand extends ViewCommand<CheckoutOrderView> {
        public final String error;

        ShowDeliveryMethodErrorCommand(String error) {
            super("showDeliveryMethodError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.showDeliveryMethodError(error);
        }
    }

    public class ShowSoldOutItemsInCartMessageCommand extends ViewCommand<CheckoutOrderView> {
        ShowSoldOutItemsInCartMessageCommand() {
            super("showSoldOutItemsInCartMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.showSoldOutItemsInCartMessage();
        }
    }

    public class SetMakingOrderStartStateCommand extends ViewCommand<CheckoutOrderView> {
        SetMakingOrderStartStateCommand() {
            super("setMakingOrderStartState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.setMakingOrderStartState();
        }
    }

    public class ShowMakingOrderErrorCommand extends ViewCommand<CheckoutOrderView> {
        public final String error;

        ShowMakingOrderErrorCommand(String error) {
            super("showMakingOrderError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.showMakingOrderError(error);
        }
    }

    public class ShowSuccessOfMakingOrderCommand extends ViewCommand<CheckoutOrderView> {
        public final CheckoutOrderFieldsData checkoutData;
        public final Order order;

        ShowSuccessOfMakingOrderCommand(CheckoutOrderFieldsData checkoutData, Order order) {
            // The field is named order while the view method's parameter is completedOrder; both
            // carry the same value.
            super("showSuccessOfMakingOrder", AddToEndSingleStrategy.class);
            this.checkoutData = checkoutData;
            this.order = order;
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.showSuccessOfMakingOrder(checkoutData, order);
        }
    }

    public class ShowPickupPointChooserCommand extends ViewCommand<CheckoutOrderView> {
        /**
         * Stored by value, so the id replayed is the one given at call time.
         */
        public final int pickupDeliveryId;
        public final PickupPoint selectedPickupPoint;

        ShowPickupPointChooserCommand(int pickupDeliveryId, PickupPoint selectedPickupPoint) {
            super("showPickupPointChooser", OneExecutionStateStrategy.class);
            this.pickupDeliveryId = pickupDeliveryId;
            this.selectedPickupPoint = selectedPickupPoint;
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.showPickupPointChooser(pickupDeliveryId, selectedPickupPoint);
        }
    }

    public class StartCartItemAvailabilityCheckingLoadingCommand extends ViewCommand<CheckoutOrderView> {
        StartCartItemAvailabilityCheckingLoadingCommand() {
            super("startCartItemAvailabilityCheckingLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.startCartItemAvailabilityCheckingLoading();
        }
    }

    public class ShowCartCommand extends ViewCommand<CheckoutOrderView> {
        ShowCartCommand() {
            super("showCart", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.showCart();
        }
    }

    public class LockCheckoutCompletionCommand extends ViewCommand<CheckoutOrderView> {
        LockCheckoutCompletionCommand() {
            // Same strategy as UnlockCheckoutCompletionCommand but a different class, so neither
            // removes the other from the queue.
            super("lockCheckoutCompletion", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.lockCheckoutCompletion();
        }
    }

    public class UnlockCheckoutCompletionCommand extends ViewCommand<CheckoutOrderView> {
        UnlockCheckoutCompletionCommand() {
            super("unlockCheckoutCompletion", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.unlockCheckoutCompletion();
        }
    }

    public class ShowUnavailableOrderAttentionCommand extends ViewCommand<CheckoutOrderView> {
        ShowUnavailableOrderAttentionCommand() {
            // Pairs with HideUnavailableOrderAttentionCommand the same way the lock and unlock
            // commands pair.
            super("showUnavailableOrderAttention", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.showUnavailableOrderAttention();
        }
    }

    public class HideUnavailableOrderAttentionCommand extends ViewCommand<CheckoutOrderView> {
        HideUnavailableOrderAttentionCommand() {
            super("hideUnavailableOrderAttention", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.hideUnavailableOrderAttention();
        }
    }

    public class ShowCheckAvailableOrderingProductErrorCommand extends ViewCommand<CheckoutOrderView> {
        public final String error;

        ShowCheckAvailableOrderingProductErrorCommand(String error) {
            super("showCheckAvailableOrderingProductError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.showCheckAvailableOrderingProductError(error);
        }
    }

    public class ShowChosenDeliveryCommand extends ViewCommand<CheckoutOrderView> {
        public final CheckoutOrderFieldsData checkoutData;

        ShowChosenDeliveryCommand(CheckoutOrderFieldsData checkoutData) {
            super("showChosenDelivery", OneExecutionStateStrategy.class);
            this.checkoutData = checkoutData;
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.showChosenDelivery(checkoutData);
        }
    }

    public class ShowAddressInputForChosenDeliveryCommand extends ViewCommand<CheckoutOrderView> {
        ShowAddressInputForChosenDeliveryCommand() {
            super("showAddressInputForChosenDelivery", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.showAddressInputForChosenDelivery();
        }
    }

    public class ShowChangedCountryCommand extends ViewCommand<CheckoutOrderView> {
        public final CheckoutOrderFieldsData checkoutData;

        ShowChangedCountryCommand(CheckoutOrderFieldsData checkoutData) {
            super("showChangedCountry", OneExecutionStateStrategy.class);
            this.checkoutData = checkoutData;
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.showChangedCountry(checkoutData);
        }
    }

    public class ShowChangedCityCommand extends ViewCommand<CheckoutOrderView> {
        public final CheckoutOrderFieldsData checkoutData;

        ShowChangedCityCommand(CheckoutOrderFieldsData checkoutData) {
            super("showChangedCity", OneExecutionStateStrategy.class);
            this.checkoutData = checkoutData;
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.showChangedCity(checkoutData);
        }
    }

    public class ShowChangedPaymentCommand extends ViewCommand<CheckoutOrderView> {
        public final CheckoutOrderFieldsData checkoutData;

        ShowChangedPaymentCommand(CheckoutOrderFieldsData checkoutData) {
            super("showChangedPayment", OneExecutionStateStrategy.class);
            this.checkoutData = checkoutData;
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.showChangedPayment(checkoutData);
        }
    }

    public class ShowDeliveriesCommand extends ViewCommand<CheckoutOrderView> {
        public final CheckoutOrderFieldsData checkoutData;

        ShowDeliveriesCommand(CheckoutOrderFieldsData checkoutData) {
            super("showDeliveries", OneExecutionStateStrategy.class);
            this.checkoutData = checkoutData;
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            mvpView.showDeliveries(checkoutData);
        }
    }

    /**
     * Carries the message text; a null message is stored and passed on unchanged, as no check is
     * made here.
     */
    public class ShowErrorCommand extends ViewCommand<CheckoutOrderView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CheckoutOrderView mvpView) {
            // Runs only from the queue, so the message reaches a view this way only if it was
            // still queued when that view attached.
            mvpView.showError(error);
        }
    }
}
