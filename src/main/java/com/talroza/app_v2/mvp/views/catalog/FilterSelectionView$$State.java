/*
 * Records calls made to FilterSelectionView and forwards each one to every attached view, so that
 * a view attaching later can be brought up to date. Each public method wraps its arguments in a
 * ViewCommand and passes it to viewCommands.beforeApply, which lets the command's strategy update
 * the stored queue. If any view is attached, the method then calls the same method on each view
 * and finally calls afterApply. The filter list and the filter-type screen use
 * AddToEndSingleStrategy and stay queued. Selection results, loading and error use
 * OneExecutionStateStrategy, so they are removed once a view has received them.
 */
package com.talroza.app_v2.mvp.views.catalog;

import com.talroza.app.entities.store.Filter;
import com.talroza.app_v2.ui.data.constants.FilterType;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FilterSelectionView$$State extends MvpViewState<FilterSelectionView> implements FilterSelectionView {
    @Override
    public void showFilterTypeSelection(Stack<Filter> categoryWithPath, Stack<Filter> tagWithPath) {
        // The command keeps the two Stack references themselves, not copies. If the caller later
        // pushes to or pops from them, a view that attaches afterwards replays the changed
        // contents.
        FilterSelectionView$$State.ShowFilterTypeSelectionCommand showFilterTypeSelectionCommand = new FilterSelectionView$$State.ShowFilterTypeSelectionCommand(categoryWithPath, tagWithPath);
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached. With AddToEndSingleStrategy, any earlier command of this class is removed
        // first, so the queue holds only the newest one.
        this.viewCommands.beforeApply(showFilterTypeSelectionCommand);
        // With no view attached the call stops here and afterApply is skipped; the queued command
        // is applied when a view attaches.
        if(this.hasNotView()) {
            return;
        }

        // Attached views get the call directly with the original arguments, not through the
        // command's apply.
        Iterator<FilterSelectionView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FilterSelectionView view = iterator.next();
            view.showFilterTypeSelection(categoryWithPath, tagWithPath);
        }

        // afterApply lets the strategy act once delivery is done; AddToEndSingleStrategy leaves
        // the queue unchanged here, so the command stays for later replay.
        this.viewCommands.afterApply(showFilterTypeSelectionCommand);
    }

    /**
     * Example: while no view is attached, showFilters is called for a parent level and then for a
     * child level. beforeApply drops the first command, so on attach the view receives only the
     * child level, with its path stacks and selectedType.
     */
    public void showFilters(List<Filter> filters, Stack<Filter> currentFilterWithPath, Stack<Filter> selectedFilterWithPath, FilterType selectedType) {
        FilterSelectionView$$State.ShowFiltersCommand showFiltersCommand = new FilterSelectionView$$State.ShowFiltersCommand(filters, currentFilterWithPath, selectedFilterWithPath, selectedType);
        this.viewCommands.beforeApply(showFiltersCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator<FilterSelectionView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FilterSelectionView view = iterator.next();
            view.showFilters(filters, currentFilterWithPath, selectedFilterWithPath, selectedType);
        }

        this.viewCommands.afterApply(showFiltersCommand);
    }

    /**
     * One-execution strategy: the command stays queued only until a view has received it, so a
     * view that re-attaches does not see the selection result again.
     */
    public void showFiltersSelected(Stack<Filter> categoryWithPath, Stack<Filter> tagWithPath) {
        FilterSelectionView$$State.ShowFiltersSelectedCommand showFiltersSelectedCommand = new FilterSelectionView$$State.ShowFiltersSelectedCommand(categoryWithPath, tagWithPath);
        this.viewCommands.beforeApply(showFiltersSelectedCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator<FilterSelectionView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FilterSelectionView view = iterator.next();
            view.showFiltersSelected(categoryWithPath, tagWithPath);
        }

        this.viewCommands.afterApply(showFiltersSelectedCommand);
    }

    /**
     * This takes no arguments and the strategy only appends, so each call adds a new command. Two
     * calls made while no view is attached are both replayed, in order, on attach.
     */
    public void showFiltersNotSelected() {
        FilterSelectionView$$State.ShowFiltersNotSelectedCommand showFiltersNotSelectedCommand = new FilterSelectionView$$State.ShowFiltersNotSelectedCommand();
        this.viewCommands.beforeApply(showFiltersNotSelectedCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator<FilterSelectionView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FilterSelectionView view = iterator.next();
            view.showFiltersNotSelected();
        }

        this.viewCommands.afterApply(showFiltersNotSelectedCommand);
    }

    /**
     * Nothing here removes a queued loading command when an error follows. A view that attaches
     * later therefore gets the loading call and then the error, in call order, and each is then
     * dropped.
     */
    public void showFiltersLoading() {
        FilterSelectionView$$State.ShowFiltersLoadingCommand showFiltersLoadingCommand = new FilterSelectionView$$State.ShowFiltersLoadingCommand();
        this.viewCommands.beforeApply(showFiltersLoadingCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator<FilterSelectionView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FilterSelectionView view = iterator.next();
            view.showFiltersLoading();
        }

        this.viewCommands.afterApply(showFiltersLoadingCommand);
    }

    /**
     * The error string is stored and forwarded as given, including null.
     */
    public void showFiltersLoadingError(String error) {
        FilterSelectionView$$State.ShowFiltersLoadingErrorCommand showFiltersLoadingErrorCommand = new FilterSelectionView$$State.ShowFiltersLoadingErrorCommand(error);
        this.viewCommands.beforeApply(showFiltersLoadingErrorCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator<FilterSelectionView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FilterSelectionView view = iterator.next();
            view.showFiltersLoadingError(error);
        }

        this.viewCommands.afterApply(showFiltersLoadingErrorCommand);
    }

    /**
     * Replay form of showFiltersLoadingError; the tag passed to super names the view method it
     * stands for.
     */
    public class ShowFiltersLoadingErrorCommand extends ViewCommand<FilterSelectionView> {
        public final String error;

        ShowFiltersLoadingErrorCommand(String error) {
            super("showFiltersLoadingError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        /**
         * Called when the queue is replayed to a view that attached after the original call.
         */
        public void apply(FilterSelectionView mvpView) {
            mvpView.showFiltersLoadingError(this.error);
        }
    }

    public class ShowFiltersLoadingCommand extends ViewCommand<FilterSelectionView> {
        ShowFiltersLoadingCommand() {
            super("showFiltersLoading", OneExecutionStateStrategy.class);
        }

        public void apply(FilterSelectionView mvpView) {
            mvpView.showFiltersLoading();
        }
    }

    public class ShowFiltersNotSelectedCommand extends ViewCommand<FilterSelectionView> {
        ShowFiltersNotSelectedCommand() {
            super("showFiltersNotSelected", OneExecutionStateStrategy.class);
        }

        public void apply(FilterSelectionView mvpView) {
            mvpView.showFiltersNotSelected();
        }
    }

    public class ShowFiltersSelectedCommand extends ViewCommand<FilterSelectionView> {
        public final Stack<Filter> categoryWithPath;
        public final Stack<Filter> tagWithPath;

        ShowFiltersSelectedCommand(Stack<Filter> categoryWithPath, Stack<Filter> tagWithPath) {
            super("showFiltersSelected", OneExecutionStateStrategy.class);
            this.categoryWithPath = categoryWithPath;
            this.tagWithPath = tagWithPath;
        }

        public void apply(FilterSelectionView mvpView) {
            mvpView.showFiltersSelected(this.categoryWithPath, this.tagWithPath);
        }
    }

    /**
     * Holds all four arguments, so a replay reproduces the same list, both path stacks and the
     * chosen FilterType together.
     */
    public class ShowFiltersCommand extends ViewCommand<FilterSelectionView> {
        public final List<Filter> filters;
        public final Stack<Filter> currentFilterWithPath;
        public final Stack<Filter> selectedFilterWithPath;
        public final FilterType selectedType;

        ShowFiltersCommand(List<Filter> filters, Stack<Filter> currentFilterWithPath, Stack<Filter> selectedFilterWithPath, FilterType selectedType) {
            super("showFilters", AddToEndSingleStrategy.class);
            this.filters = filters;
            this.currentFilterWithPath = currentFilterWithPath;
            this.selectedFilterWithPath = selectedFilterWithPath;
            this.selectedType = selectedType;
        }

        public void apply(FilterSelectionView mvpView) {
            mvpView.showFilters(this.filters, this.currentFilterWithPath, this.selectedFilterWithPath, this.selectedType);
        }
    }

    /**
     * It takes the same arguments as ShowFiltersSelectedCommand but uses AddToEndSingleStrategy.
     * Unlike that command, it survives delivery and is replayed on every re-attach.
     */
    public class ShowFilterTypeSelectionCommand extends ViewCommand<FilterSelectionView> {
        public final Stack<Filter> categoryWithPath;
        public final Stack<Filter> tagWithPath;

        ShowFilterTypeSelectionCommand(Stack<Filter> categoryWithPath, Stack<Filter> tagWithPath) {
            super("showFilterTypeSelection", AddToEndSingleStrategy.class);
            this.categoryWithPath = categoryWithPath;
            this.tagWithPath = tagWithPath;
        }

        public void apply(FilterSelectionView mvpView) {
            mvpView.showFilterTypeSelection(this.categoryWithPath, this.tagWithPath);
        }
    }
}
