/*
 * Declares what the filter-selection screen can be told to show, together with the replay strategy
 * for each call. The annotations decide which calls a view attaching later receives again.
 */
package com.talroza.app_v2.mvp.views.catalog;

import com.talroza.app.entities.store.Filter;
import com.talroza.app_v2.ui.data.constants.FilterType;

import java.util.List;
import java.util.Stack;

import moxy.MvpView;
import moxy.viewstate.strategy.alias.AddToEndSingle;
import moxy.viewstate.strategy.alias.OneExecution;

public interface FilterSelectionView extends MvpView {

    @AddToEndSingle
    void showFilterTypeSelection(Stack<Filter> categoryWithPath, Stack<Filter> tagWithPath);

    @AddToEndSingle
    void showFilters(List<Filter> filters, Stack<Filter> currentFilterWithPath, Stack<Filter> selectedFilterWithPath, FilterType selectedType);

    /**
     * One-execution calls are delivered once and are not replayed after a view has seen them.
     */
    @OneExecution
    void showFiltersSelected(Stack<Filter> categoryWithPath, Stack<Filter> tagWithPath);

    @OneExecution
    void showFiltersNotSelected();

    @OneExecution
    void showFiltersLoading();

    @OneExecution
    void showFiltersLoadingError(String error);
}
