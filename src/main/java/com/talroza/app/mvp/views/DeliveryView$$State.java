/*
 * Records every call made on a DeliveryView so that a screen which attaches later, or is
 * recreated, can be brought back to the same state. Each public method wraps its arguments in a
 * matching nested command and hands it to the inherited viewCommands queue. It then forwards the
 * call to every view attached at that moment and lets the queue's strategy decide whether the
 * command stays for replay. The queue is the shared state: commands under AddToEndSingleStrategy
 * keep only the newest of their class, while those under OneExecutionStateStrategy are dropped
 * once delivered.
 */
package com.talroza.app.mvp.views;

import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.ProductionTime;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * A presenter calls these methods in place of a real screen. MvpViewState supplies views (the
 * screens attached right now), viewCommands (the replay queue) and hasNotView, which is true when
 * that set is empty.
 */
public class DeliveryView$$State extends MvpViewState<com.talroza.app.mvp.views.DeliveryView> implements DeliveryView
{
    @Override
    public void showCountry(String country) {
        com.talroza.app.mvp.views.DeliveryView$$State.ShowCountryCommand showCountryCommand
                = new com.talroza.app.mvp.views.DeliveryView$$State.ShowCountryCommand(country);
        // The command is queued before the attach check, so a call made while no screen is
        // attached still reaches the next one that attaches.
        viewCommands.beforeApply(showCountryCommand);

        // Returning here skips afterApply, so even a one-shot command stays queued until a view
        // attaches and receives it.
        if (hasNotView()) return;

        // The call goes to each attached view in turn, not only the most recent one.
        for (DeliveryView view : views) {
            view.showCountry(country);
        }

        // afterApply runs only after every attached view has handled the call. For
        // AddToEndSingleStrategy it leaves the command queued, so a screen attached later sees the
        // last country.
        viewCommands.afterApply(showCountryCommand);
    }

    /**
     * Snapshot of one showCountry call, kept in the queue and replayed through apply to a view
     * that attaches later.
     */
    public class ShowCountryCommand extends ViewCommand<DeliveryView> {
        /**
         * Named county, yet it holds the country argument; apply passes it back unchanged as that
         * argument.
         */
        public final String county;

        ShowCountryCommand(String county) {
            // AddToEndSingleStrategy removes an earlier ShowCountryCommand from the queue before
            // appending this one, so after showCountry("A") and then showCountry("B") only B is
            // replayed.
            super("showCountry", AddToEndSingleStrategy.class);
            this.county = county;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showCountry(county);
        }
    }

    @Override
    public void showCity(String city) {
        com.talroza.app.mvp.views.DeliveryView$$State.ShowCityCommand showCityCommand
                = new com.talroza.app.mvp.views.DeliveryView$$State.ShowCityCommand(city);
        viewCommands.beforeApply(showCityCommand);

        if (hasNotView()) return;

        for (DeliveryView view : views) {
            view.showCity(city);
        }

        viewCommands.afterApply(showCityCommand);
    }

    public class ShowCityCommand extends ViewCommand<DeliveryView> {
        public final String city;

        ShowCityCommand(String city) {
            // The replacement rule works per class, so a new city does not remove the queued
            // country, and replay restores both.
            super("showCity", AddToEndSingleStrategy.class);
            this.city = city;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showCity(city);
        }
    }

    @Override
    public void setVisibilityEnterCity(boolean visibility, boolean show) {
        com.talroza.app.mvp.views.DeliveryView$$State.SetVisibilityEnterCityCommand setVisibilityEnterCityCommand
                = new com.talroza.app.mvp.views.DeliveryView$$State.SetVisibilityEnterCityCommand(visibility, show);
        viewCommands.beforeApply(setVisibilityEnterCityCommand);

        if (hasNotView()) return;

        for (DeliveryView view : views) {
            view.setVisibilityEnterCity(visibility, show);
        }

        viewCommands.afterApply(setVisibilityEnterCityCommand);
    }

    public class SetVisibilityEnterCityCommand extends ViewCommand<DeliveryView> {
        public final boolean visibility;
        /**
         * Receives the second argument of setVisibilityEnterCity, which the interface calls show;
         * the two names carry the same value.
         */
        public final boolean animate;

        SetVisibilityEnterCityCommand(boolean visibility, boolean animate) {
            // Both flags travel in one command, so the replayed pair always comes from a single
            // call rather than mixing values from different calls.
            super("setVisibilityEnterCity", AddToEndSingleStrategy.class);
            this.visibility = visibility;
            this.animate = animate;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.setVisibilityEnterCity(visibility, animate);
        }
    }

    @Override
    public void showCities(List<Address> items) {
        com.talroza.app.mvp.views.DeliveryView$$State.ShowCitiesCommand showCitiesCommand
                = new com.talroza.app.mvp.views.DeliveryView$$State.ShowCitiesCommand(items);
        viewCommands.beforeApply(showCitiesCommand);

        if (hasNotView()) return;

        for (DeliveryView view : views) {
            view.showCities(items);
        }

        // afterApply leaves the list command in the queue, and a later showCities call replaces
        // it.
        viewCommands.afterApply(showCitiesCommand);
    }

    public class ShowCitiesCommand extends ViewCommand<DeliveryView> {
        public final List<Address> items;

        ShowCitiesCommand(List<Address> items) {
            super("showCities", AddToEndSingleStrategy.class);
            // Only the reference is stored, so if the caller later changes this list, a replay
            // shows the changed contents.
            this.items = items;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showCities(items);
        }
    }

    @Override
    public void showPreviousCity(String previousCity) {
        com.talroza.app.mvp.views.DeliveryView$$State.ShowPreviousCityCommand showPreviousCityCommand
                = new com.talroza.app.mvp.views.DeliveryView$$State.ShowPreviousCityCommand(previousCity);
        viewCommands.beforeApply(showPreviousCityCommand);

        if (hasNotView()) return;

        for (DeliveryView view : views) {
            view.showPreviousCity(previousCity);
        }

        viewCommands.afterApply(showPreviousCityCommand);
    }

    public class ShowPreviousCityCommand extends ViewCommand<DeliveryView> {
        public final String city;

        ShowPreviousCityCommand(String city) {
            // Holds the previousCity argument. Because replacement goes by class, it stays apart
            // from ShowCityCommand, and both the current and the previous city are replayed.
            super("showPreviousCity", AddToEndSingleStrategy.class);
            this.city = city;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showPreviousCity(city);
        }
    }

    @Override
    public void setVisibilityEmptyCities(boolean visibility) {
        com.talroza.app.mvp.views.DeliveryView$$State.SetVisibilityEmptyCitiesCommand setVisibilityEmptyCitiesCommand
                = new com.talroza.app.mvp.views.DeliveryView$$State.SetVisibilityEmptyCitiesCommand(visibility);
        viewCommands.beforeApply(setVisibilityEmptyCitiesCommand);

        if (hasNotView()) return;

        for (DeliveryView view : views) {
            view.setVisibilityEmptyCities(visibility);
        }

        viewCommands.afterApply(setVisibilityEmptyCitiesCommand);
    }

    public class SetVisibilityEmptyCitiesCommand extends ViewCommand<DeliveryView> {
        public final boolean visibility;

        SetVisibilityEmptyCitiesCommand(boolean visibility) {
            // As with the other visibility commands, only the last value is kept for replay.
            super("setVisibilityEmptyCities", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.setVisibilityEmptyCities(visibility);
        }
    }

    @Override
    public void showError(Throwable error) {
        com.talroza.app.mvp.views.DeliveryView$$State.ShowErrorCommand showErrorCommand
                = new com.talroza.app.mvp.views.DeliveryView$$State.ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (DeliveryView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<DeliveryView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            // OneExecutionStateStrategy appends the command in beforeApply and removes it in
            // afterApply. An error is therefore shown in one delivery round, either at once or on
            // the next attach, and is not shown again when the screen is recreated.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void saveSuccess() {
        com.talroza.app.mvp.views.DeliveryView$$State.SaveSuccessCommand saveSuccessCommand
                = new com.talroza.app.mvp.views.DeliveryView$$State.SaveSuccessCommand();
        viewCommands.beforeApply(saveSuccessCommand);

        if (hasNotView()) return;

        for (DeliveryView view : views) {
            view.saveSuccess();
        }

        viewCommands.afterApply(saveSuccessCommand);
    }

    public class SaveSuccessCommand extends ViewCommand<DeliveryView> {
        SaveSuccessCommand() {
            // One-shot like the errors: a save result reaches the view once and is not repeated
            // when the screen is rebuilt.
            super("saveSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.saveSuccess();
        }
    }

    @Override
    public void showPickPoints(int idDelivery) {
        com.talroza.app.mvp.views.DeliveryView$$State.ShowPickPointsCommand showPickPointsCommand
                = new com.talroza.app.mvp.views.DeliveryView$$State.ShowPickPointsCommand(idDelivery);
        viewCommands.beforeApply(showPickPointsCommand);

        if (hasNotView()) return;

        for (DeliveryView view : views) {
            view.showPickPoints(idDelivery);
        }

        viewCommands.afterApply(showPickPointsCommand);
    }

    public class ShowPickPointsCommand extends ViewCommand<DeliveryView> {
        /**
         * Holds the idDelivery argument under another name.
         */
        public final int pickupDeliveryId;

        ShowPickPointsCommand(int pickupDeliveryId) {
            // One-shot, so a re-attached screen is not asked a second time to show the pick
            // points.
            super("showPickPoints", OneExecutionStateStrategy.class);
            this.pickupDeliveryId = pickupDeliveryId;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showPickPoints(pickupDeliveryId);
        }
    }

    @Override
    public void showDeliveries(List<Delivery> deliveries, ProductionTime productionTime) {
        com.talroza.app.mvp.views.DeliveryView$$State.ShowDeliveriesCommand showDeliveriesCommand
                = new com.talroza.app.mvp.views.DeliveryView$$State.ShowDeliveriesCommand(deliveries, productionTime);
        viewCommands.beforeApply(showDeliveriesCommand);

        if (hasNotView()) return;

        for (DeliveryView view : views) {
            view.showDeliveries(deliveries, productionTime);
        }

        viewCommands.afterApply(showDeliveriesCommand);
    }

    public class ShowDeliveriesCommand extends ViewCommand<DeliveryView> {
        public final List<Delivery> deliveries;
        public final ProductionTime productionTime;

        ShowDeliveriesCommand(List<Delivery> deliveries, ProductionTime productionTime) {
            // A later showDeliveries replaces this command, so the replayed list and
            // productionTime come from the same call. Null values are stored and passed on as they
            // are.
            super("showDeliveries", AddToEndSingleStrategy.class);
            this.deliveries = deliveries;
            this.productionTime = productionTime;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showDeliveries(deliveries, productionTime);
        }
    }

    @Override
    public void showData(Object data) {
        com.talroza.app.mvp.views.DeliveryView$$State.ShowDataCommand showDataCommand
                = new com.talroza.app.mvp.views.DeliveryView$$State.ShowDataCommand(data);
        viewCommands.beforeApply(showDataCommand);

        if (hasNotView()) return;

        for (DeliveryView view : views) {
            view.showData(data);
        }

        viewCommands.afterApply(showDataCommand);
    }

    public class ShowDataCommand extends ViewCommand<DeliveryView> {
        public final Object data;

        ShowDataCommand(Object data) {
            super("showData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showData(data);
        }
    }

    @Override
    public void showError(String error) {
        // showError is overloaded for Throwable and String, so this second command class carries
        // the String form. Both use the tag showError and are one-shot.
        com.talroza.app.mvp.views.DeliveryView$$State.ShowError1Command showError1Command
                = new com.talroza.app.mvp.views.DeliveryView$$State.ShowError1Command(error);
        viewCommands.beforeApply(showError1Command);

        if (hasNotView()) return;

        for (DeliveryView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showError1Command);
    }

    public class ShowError1Command extends ViewCommand<DeliveryView> {
        public final String error;

        ShowError1Command(String error) {
            // Sharing the tag with ShowErrorCommand has no effect on removal, since the one-shot
            // strategy removes only this command object after delivery.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        com.talroza.app.mvp.views.DeliveryView$$State.SetVisibilityContentCommand setVisibilityContentCommand
                = new com.talroza.app.mvp.views.DeliveryView$$State.SetVisibilityContentCommand(visibility);
        viewCommands.beforeApply(setVisibilityContentCommand);

        if (hasNotView()) return;

        for (DeliveryView view : views) {
            view.setVisibilityContent(visibility);
        }

        viewCommands.afterApply(setVisibilityContentCommand);
    }

    public class SetVisibilityContentCommand extends ViewCommand<DeliveryView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.setVisibilityContent(visibility);
        }
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        com.talroza.app.mvp.views.DeliveryView$$State.SetVisibilityLoadingCommand setVisibilityLoadingCommand
                = new com.talroza.app.mvp.views.DeliveryView$$State.SetVisibilityLoadingCommand(visibility);
        viewCommands.beforeApply(setVisibilityLoadingCommand);

        if (hasNotView()) return;

        for (DeliveryView view : views) {
            view.setVisibilityLoading(visibility);
        }

        viewCommands.afterApply(setVisibilityLoadingCommand);
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<DeliveryView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            // With setVisibilityLoading(true) followed by setVisibilityLoading(false), only false
            // is replayed, so a recreated screen does not show a stale loading state.
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.setVisibilityLoading(visibility);
        }
    }

    @Override
    public void setWaitingVisibility(boolean visibility) {
        com.talroza.app.mvp.views.DeliveryView$$State.SetWaitingVisibilityCommand setWaitingVisibilityCommand
                = new com.talroza.app.mvp.views.DeliveryView$$State.SetWaitingVisibilityCommand(visibility);
        viewCommands.beforeApply(setWaitingVisibilityCommand);

        if (hasNotView()) return;

        for (DeliveryView view : views) {
            view.setWaitingVisibility(visibility);
        }

        viewCommands.afterApply(setWaitingVisibilityCommand);
    }

    public class SetWaitingVisibilityCommand extends ViewCommand<DeliveryView> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            // Kept apart from the loading flag because queue replacement goes by command class,
            // not by argument type.
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.setWaitingVisibility(visibility);
        }
    }
}
