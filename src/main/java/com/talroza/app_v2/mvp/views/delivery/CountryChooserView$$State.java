/*
 * Queues CountryChooserView calls as view commands and forwards each one to every attached view,
 * so a view that attaches later is restored. The country list and the three visibility flags use
 * AddToEndSingleStrategy, which keeps only the latest command of each kind. showError uses
 * OneExecutionStateStrategy and is removed once a view has shown it. Every method follows the same
 * order: build the command, call beforeApply, stop if no view is attached, call each view, then
 * call afterApply.
 */
package com.talroza.app_v2.mvp.views.delivery;

import com.talroza.app_v2.entities.delivery.DeliveryCountry;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CountryChooserView$$State extends MvpViewState<CountryChooserView> implements CountryChooserView {
    @Override
    public void showCountries(List<DeliveryCountry> countries) {
        // Because beforeApply comes first, calling this while no view is attached still updates
        // the stored list, and the newest list replaces older ones.
        CountryChooserView$$State.ShowCountriesCommand showCountriesCommand = new CountryChooserView$$State.ShowCountriesCommand(countries);
        this.viewCommands.beforeApply(showCountriesCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator<CountryChooserView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CountryChooserView view = iterator.next();
            view.showCountries(countries);
        }

        this.viewCommands.afterApply(showCountriesCommand);
    }

    /**
     * Example: two errors reported while no view is attached both stay queued. On attach they are
     * shown in that order and then removed.
     */
    public void showError(String error) {
        CountryChooserView$$State.ShowErrorCommand showErrorCommand = new CountryChooserView$$State.ShowErrorCommand(error);
        this.viewCommands.beforeApply(showErrorCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator<CountryChooserView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CountryChooserView view = iterator.next();
            view.showError(error);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Each visibility flag has its own command class, and AddToEndSingleStrategy removes only
     * earlier commands of the same class. So after setVisibilityLoading(true) and then
     * setVisibilityLoading(false), only false is replayed, while the last setVisibilityContent
     * value also stays queued.
     */
    public void setVisibilityContent(boolean visibility) {
        CountryChooserView$$State.SetVisibilityContentCommand setVisibilityContentCommand = new CountryChooserView$$State.SetVisibilityContentCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityContentCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator<CountryChooserView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CountryChooserView view = iterator.next();
            view.setVisibilityContent(visibility);
        }

        this.viewCommands.afterApply(setVisibilityContentCommand);
    }

    public void setVisibilityLoading(boolean visibility) {
        CountryChooserView$$State.SetVisibilityLoadingCommand setVisibilityLoadingCommand = new CountryChooserView$$State.SetVisibilityLoadingCommand(visibility);
        this.viewCommands.beforeApply(setVisibilityLoadingCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator<CountryChooserView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CountryChooserView view = iterator.next();
            view.setVisibilityLoading(visibility);
        }

        this.viewCommands.afterApply(setVisibilityLoadingCommand);
    }

    /**
     * The queue does not tie this flag to setVisibilityLoading; each keeps its own latest value,
     * and both are replayed.
     */
    public void setWaitingVisibility(boolean visibility) {
        CountryChooserView$$State.SetWaitingVisibilityCommand setWaitingVisibilityCommand = new CountryChooserView$$State.SetWaitingVisibilityCommand(visibility);
        this.viewCommands.beforeApply(setWaitingVisibilityCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator<CountryChooserView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CountryChooserView view = iterator.next();
            view.setWaitingVisibility(visibility);
        }

        this.viewCommands.afterApply(setWaitingVisibilityCommand);
    }

    /**
     * Holds the error text for a single delivery to a view.
     */
    public class ShowErrorCommand extends ViewCommand<CountryChooserView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        public void apply(CountryChooserView mvpView) {
            mvpView.showError(this.error);
        }
    }

    /**
     * The boolean is stored by value, so a replay shows exactly the value passed at call time,
     * unlike the commands that hold lists.
     */
    public class SetVisibilityContentCommand extends ViewCommand<CountryChooserView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(CountryChooserView mvpView) {
            mvpView.setVisibilityContent(this.visibility);
        }
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<CountryChooserView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(CountryChooserView mvpView) {
            mvpView.setVisibilityLoading(this.visibility);
        }
    }

    public class SetWaitingVisibilityCommand extends ViewCommand<CountryChooserView> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(CountryChooserView mvpView) {
            mvpView.setWaitingVisibility(this.visibility);
        }
    }

    /**
     * Holds the caller's list reference; changes made to that list after the call are what a later
     * replay shows.
     */
    public class ShowCountriesCommand extends ViewCommand<CountryChooserView> {
        public final List<DeliveryCountry> countries;

        ShowCountriesCommand(List<DeliveryCountry> countries) {
            super("showCountries", AddToEndSingleStrategy.class);
            this.countries = countries;
        }

        public void apply(CountryChooserView mvpView) {
            mvpView.showCountries(this.countries);
        }
    }
}
