/*
 * Records and forwards every CartView call. Each method builds a command holding its arguments,
 * passes it to the inherited viewCommands queue through beforeApply, calls the same method on each
 * view in views and finishes with afterApply. The command's strategy decides what the queue keeps
 * for a later view: promocode, wholesale flag, checkout enabling, attention, total price and the
 * three visibility setters keep only their newest value. Checkout, error messages, item count and
 * the unavailable-product notice are delivered once. showCart and showEmptyCart both carry the tag
 * "cart" and the app's AddToEndSingleTagStrategy. With no view attached, a call stops after
 * beforeApply.
 */
package com.talroza.app.mvp.views.cart;

import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.cart.Promocode;
import com.talroza.app.objects.TotalPrice;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.extensions.moxy.AddToEndSingleTagStrategy;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as a CartView itself; views and viewCommands come from MvpViewState and are shared by every
 * method below.
 */
public class CartView$$State extends MvpViewState<CartView> implements CartView {

    @Override
    public void showPromocode(Promocode promocode) {
        ShowPromocodeCommand showPromocodeCommand = new ShowPromocodeCommand(promocode);
        // Queueing happens before the no-view check, so a promocode set while no view is attached
        // is still recorded for the next attach.
        this.viewCommands.beforeApply(showPromocodeCommand);

        // This early return skips afterApply; every method here shares the pattern, so
        // one-execution commands stay queued until a view takes them.
        if (hasNotView()) {
            return;
        }

        for (CartView view : views)
            view.showPromocode(promocode);

        // afterApply leaves an AddToEndSingle command in the queue, so the current promocode is
        // reapplied whenever a view attaches.
        this.viewCommands.afterApply(showPromocodeCommand);
    }

    @Override
    public void showWholesaleApplied(boolean isApplied) {
        ShowWholesaleAppliedCommand wholesaleAppliedCommand = new ShowWholesaleAppliedCommand(isApplied);
        // The strategy removes an earlier queued ShowWholesaleAppliedCommand before adding this
        // one; e.g. true then false leaves only false for replay.
        this.viewCommands.beforeApply(wholesaleAppliedCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView view : views)
            view.showWholesaleApplied(isApplied);

        this.viewCommands.afterApply(wholesaleAppliedCommand);
    }

    @Override
    public void showCheckoutOrder(Cart cart, String certificateValue) {
        // Checkout is one-execution: if no view is attached the cart and certificate value wait in
        // the queue and fire once on the next attach, not on every later one.
        ShowCheckoutOrderCommand checkoutOrderCommand = new ShowCheckoutOrderCommand(cart, certificateValue);
        this.viewCommands.beforeApply(checkoutOrderCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView view : views)
            view.showCheckoutOrder(cart, certificateValue);

        // Removes the delivered checkout command from the queue; without this call the checkout
        // would be replayed on each reattach.
        this.viewCommands.afterApply(checkoutOrderCommand);
    }

    @Override
    public void setEnableCheckoutOrder(boolean enable) {
        // The enable flag is single-value state, so the last enabled or disabled setting is what a
        // reattached view gets.
        SetEnableCheckoutOrderCommand checkoutOrderCommand = new SetEnableCheckoutOrderCommand(enable);
        this.viewCommands.beforeApply(checkoutOrderCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView view : views)
            view.setEnableCheckoutOrder(enable);

        this.viewCommands.afterApply(checkoutOrderCommand);
    }

    @Override
    public void setAttentionVisibility(boolean visibility) {
        // Attention visibility is single-value state and persists, separate from the one-shot
        // showUnavailableOrderingProductAttention.
        SetAttentionVisibilityCommand attentionVisibilityCommand = new SetAttentionVisibilityCommand(visibility);
        this.viewCommands.beforeApply(attentionVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView view : views)
            view.setAttentionVisibility(visibility);

        this.viewCommands.afterApply(attentionVisibilityCommand);
    }

    @Override
    public void showCart(List<CartItemRealm> items) {
        // Tagged "cart" like ShowEmptyCartCommand, so both reach AddToEndSingleTagStrategy with
        // the same tag instead of their own method names as the other commands use.
        ShowCartCommand showCartCommand = new ShowCartCommand(items);
        this.viewCommands.beforeApply(showCartCommand);

        if (hasNotView()) {
            return;
        }

        // Views receive the same list reference that the command keeps, so a replay shows the
        // list's contents at replay time rather than a snapshot.
        for (CartView view : views)
            view.showCart(items);

        this.viewCommands.afterApply(showCartCommand);
    }

    @Override
    public void showEmptyCart() {
        // Shares the "cart" tag with showCart; these are the only two calls passed to the tag
        // strategy with that tag.
        ShowEmptyCartCommand showEmptyCartCommand = new ShowEmptyCartCommand();
        this.viewCommands.beforeApply(showEmptyCartCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView view : views)
            view.showEmptyCart();

        this.viewCommands.afterApply(showEmptyCartCommand);
    }

    @Override
    public void showTotalPrice(TotalPrice totalPrice) {
        // Total price is single-value state: only the newest ShowTotalPriceCommand stays queued,
        // and it is reapplied on attach.
        ShowTotalPriceCommand showTotalPriceCommand = new ShowTotalPriceCommand(totalPrice);
        this.viewCommands.beforeApply(showTotalPriceCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView view : views)
            view.showTotalPrice(totalPrice);

        this.viewCommands.afterApply(showTotalPriceCommand);
    }

    @Override
    public void showGetCartError(String error) {
        // Error text is one-execution, so a message raised while no view is attached is shown once
        // on the next attach and then removed.
        ShowGetCartErrorCommand getCartErrorCommand = new ShowGetCartErrorCommand(error);
        this.viewCommands.beforeApply(getCartErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView view : views)
            view.showGetCartError(error);

        this.viewCommands.afterApply(getCartErrorCommand);
    }

    @Override
    public void showCheckAvailableOrderingProductError(String error) {
        // Same one-execution handling as showGetCartError but a separate command class, so both
        // messages can be pending in the queue at once.
        ShowCheckAvailableOrderingProductErrorCommand checkAvailableOrderingProductErrorCommand = new ShowCheckAvailableOrderingProductErrorCommand(error);
        this.viewCommands.beforeApply(checkAvailableOrderingProductErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView view : views)
            view.showCheckAvailableOrderingProductError(error);

        this.viewCommands.afterApply(checkAvailableOrderingProductErrorCommand);
    }

    @Override
    public void showCountItemsInCart(int count) {
        // Unlike showTotalPrice, the item count is one-execution, so after delivery the queue no
        // longer holds it and a later attach does not get it back from here.
        ShowCountItemsInCartCommand showCountItemsInCartCommand = new ShowCountItemsInCartCommand(count);
        this.viewCommands.beforeApply(showCountItemsInCartCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView view : views)
            view.showCountItemsInCart(count);

        this.viewCommands.afterApply(showCountItemsInCartCommand);
    }

    @Override
    public void showUnavailableOrderingProductAttention() {
        // Takes no arguments; the notice is queued once and removed after delivery, while the
        // separate setAttentionVisibility flag stays queued.
        ShowUnavailableOrderingProductAttentionCommand unavailableOrderingProductAttentionCommand = new ShowUnavailableOrderingProductAttentionCommand();
        this.viewCommands.beforeApply(unavailableOrderingProductAttentionCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView view : views)
            view.showUnavailableOrderingProductAttention();

        this.viewCommands.afterApply(unavailableOrderingProductAttentionCommand);
    }

    @Override
    public void showError(String error) {
        // showError is not declared in CartView itself, so it reaches this class through BaseView;
        // it is queued for one delivery.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        this.viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView view : views)
            view.showError(error);

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        // Same single-value pattern as the other setters: for example true, true, false queues
        // just the final false.
        SetVisibilityContentCommand visibilityContentCommand = new SetVisibilityContentCommand(visibility);
        this.viewCommands.beforeApply(visibilityContentCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView view : views)
            view.setVisibilityContent(visibility);

        this.viewCommands.afterApply(visibilityContentCommand);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        SetVisibilityLoadingCommand visibilityLoadingCommand = new SetVisibilityLoadingCommand(visibility);
        this.viewCommands.beforeApply(visibilityLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView view : views)
            view.setVisibilityLoading(visibility);

        this.viewCommands.afterApply(visibilityLoadingCommand);
    }

    @Override
    public void setWaitingVisibility(boolean visibility) {
        // Waiting, loading and content visibility are separate command classes, so each keeps its
        // own newest value in the queue.
        SetWaitingVisibilityCommand disablePreloaderCommand = new SetWaitingVisibilityCommand(visibility);
        this.viewCommands.beforeApply(disablePreloaderCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView view : views)
            view.setWaitingVisibility(visibility);

        this.viewCommands.afterApply(disablePreloaderCommand);
    }

    /**
     * Replays showPromocode with the stored Promocode; the string passed to super names the
     * command.
     */
    public class ShowPromocodeCommand extends ViewCommand<CartView> {
        public final Promocode promocode;

        ShowPromocodeCommand(Promocode promocode) {
            super("showPromocode", AddToEndSingleStrategy.class);
            this.promocode = promocode;
        }

        @Override
        public void apply(CartView view) {
            view.showPromocode(promocode);
        }
    }

    public class ShowWholesaleAppliedCommand extends ViewCommand<CartView> {
        public final boolean isApplied;

        ShowWholesaleAppliedCommand(boolean isApplied) {
            super("showWholesaleApplied", AddToEndSingleStrategy.class);
            this.isApplied = isApplied;
        }

        @Override
        public void apply(CartView view) {
            view.showWholesaleApplied(isApplied);
        }
    }

    /**
     * Carries both checkout arguments so a view that attaches later receives the exact pair given
     * to showCheckoutOrder.
     */
    public class ShowCheckoutOrderCommand extends ViewCommand<CartView> {
        public final Cart cart;
        public final String certificateValue;

        ShowCheckoutOrderCommand(Cart cart, String certificateValue) {
            super("showCheckoutOrder", OneExecutionStateStrategy.class);
            this.cart = cart;
            this.certificateValue = certificateValue;
        }

        @Override
        public void apply(CartView view) {
            view.showCheckoutOrder(cart, certificateValue);
        }
    }

    public class SetEnableCheckoutOrderCommand extends ViewCommand<CartView> {
        public final boolean enable;

        SetEnableCheckoutOrderCommand(boolean enable) {
            super("setEnableCheckoutOrder", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(CartView view) {
            view.setEnableCheckoutOrder(enable);
        }
    }

    public class SetAttentionVisibilityCommand extends ViewCommand<CartView> {
        public final boolean visibility;

        SetAttentionVisibilityCommand(boolean visibility) {
            super("setAttentionVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CartView view) {
            view.setAttentionVisibility(visibility);
        }
    }

    /**
     * Passes "cart" to super rather than the method name, matching the tag declared on
     * CartView.showCart.
     */
    public class ShowCartCommand extends ViewCommand<CartView> {
        public final List<CartItemRealm> items;

        ShowCartCommand(List<CartItemRealm> items) {
            super("cart", AddToEndSingleTagStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(CartView view) {
            view.showCart(items);
        }
    }

    /**
     * Has no fields; its only data is the "cart" tag shared with ShowCartCommand.
     */
    public class ShowEmptyCartCommand extends ViewCommand<CartView> {

        ShowEmptyCartCommand() {
            super("cart", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CartView view) {
            view.showEmptyCart();
        }
    }

    public class ShowTotalPriceCommand extends ViewCommand<CartView> {
        public final TotalPrice totalPrice;

        ShowTotalPriceCommand(TotalPrice totalPrice) {
            super("showTotalPrice", AddToEndSingleStrategy.class);
            this.totalPrice = totalPrice;
        }

        @Override
        public void apply(CartView view) {
            view.showTotalPrice(totalPrice);
        }
    }

    public class ShowGetCartErrorCommand extends ViewCommand<CartView> {
        public final String error;

        ShowGetCartErrorCommand(String error) {
            super("showGetCartError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CartView view) {
            view.showGetCartError(error);
        }
    }

    public class ShowCheckAvailableOrderingProductErrorCommand extends ViewCommand<CartView> {
        public final String error;

        ShowCheckAvailableOrderingProductErrorCommand(String error) {
            super("showCheckAvailableOrderingProductError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CartView view) {
            view.showCheckAvailableOrderingProductError(error);
        }
    }

    /**
     * Holds the count as a primitive copy, so later changes by the caller cannot alter what is
     * replayed.
     */
    public class ShowCountItemsInCartCommand extends ViewCommand<CartView> {
        public final int count;

        ShowCountItemsInCartCommand(int count) {
            super("showCountItemsInCart", OneExecutionStateStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(CartView view) {
            view.showCountItemsInCart(count);
        }
    }

    /**
     * No arguments to hold; apply simply repeats the notice call on the given view.
     */
    public class ShowUnavailableOrderingProductAttentionCommand extends ViewCommand<CartView> {

        ShowUnavailableOrderingProductAttentionCommand() {
            super("showUnavailableOrderingProductAttention", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartView view) {
            view.showUnavailableOrderingProductAttention();
        }
    }

    public class ShowErrorCommand extends ViewCommand<CartView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CartView view) {
            view.showError(error);
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<CartView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CartView view) {
            view.setVisibilityContent(visibility);
        }
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<CartView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CartView view) {
            view.setVisibilityLoading(visibility);
        }
    }

    public class SetWaitingVisibilityCommand extends ViewCommand<CartView> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CartView view) {
            view.setWaitingVisibility(visibility);
        }
    }
}
