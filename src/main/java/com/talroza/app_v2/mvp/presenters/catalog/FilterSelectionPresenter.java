/*
 * Drives a two-step filter picker: the user first picks tags or categories, then walks down a tree
 * of Filter nodes until a leaf or "all" ends the walk and the chosen path goes to the view.
 * currentFilterPath holds the nodes walked so far, and selectedFilterType chooses which cached
 * list and which saved selection stack are used. Each root list is fetched through
 * CatalogFiltersModel the first time and reused afterwards. Callbacks that arrive after the user
 * has switched type update the cache but do not touch the view. Back pops one level, and from the
 * root it returns to the type choice.
 */
package com.talroza.app_v2.mvp.presenters.catalog;

import com.talroza.app.entities.store.Filter;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.mvp.model.catalog.CatalogFiltersModel;
import com.talroza.app_v2.mvp.views.catalog.FilterSelectionView;
import com.talroza.app_v2.ui.data.constants.FilterType;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class FilterSelectionPresenter extends MvpPresenter<FilterSelectionView> {

  private final Stack<Filter> currentFilterPath = new Stack<>();
  private final CatalogFiltersModel catalogFiltersModel;
  private FilterType selectedFilterType;
  /**
   * Saved category path, replaced by a clone of currentFilterPath when a selection is made, so
   * later pops do not change it.
   */
  private Stack<Filter> selectedCategoryWithPath = new Stack<>();
  private Stack<Filter> selectedTagWithPath = new Stack<>();
  private List<Filter> tags = new ArrayList<>();
  private List<Filter> categories = new ArrayList<>();

  public FilterSelectionPresenter(CatalogFiltersModel catalogFiltersModel) {

    this.catalogFiltersModel = catalogFiltersModel;
  }

  @Override
  protected void onFirstViewAttach() {
    super.onFirstViewAttach();

    showFilterTypeSelection();
  }

  @SuppressWarnings("WeakerAccess")
  public void setSelectedCategoryWithPath(Stack<Filter> selectedCategoryWithPath) {
    this.selectedCategoryWithPath = selectedCategoryWithPath;
  }

  @SuppressWarnings("WeakerAccess")
  public void setSelectedTagWithPath(Stack<Filter> selectedTagWithPath) {
    this.selectedTagWithPath = selectedTagWithPath;
  }

  @SuppressWarnings("WeakerAccess")
  public void onTagFiltersSelected() {
    selectedFilterType = FilterType.TAG;
    loadFilters();
  }

  @SuppressWarnings("WeakerAccess")
  public void onCategoriesFiltersSelected() {
    selectedFilterType = FilterType.CATEGORY;
    loadFilters();
  }

  @SuppressWarnings("WeakerAccess")
  public void onFilterSelected(Filter filter) {
    currentFilterPath.add(filter);

    // A leaf ends the walk, and the whole path, including the leaf, becomes the selection.
    if (filter.hasChildren()) {
      showFilters(filter.getChildren());
    } else {
      selectCurrentFilters();
    }
  }

  @SuppressWarnings("WeakerAccess")
  public void onBackButtonClicked() {
    // With no type chosen the user is already at the type choice, so back reports that nothing was
    // selected.
    if (selectedFilterType == null) {
      getViewState().showFiltersNotSelected();
      return;
    }

    // At the root of a type, back returns to the type choice and clears the type, so a second back
    // reports no selection.
    if (currentFilterPath.isEmpty()) {
      showFilterTypeSelection();
      selectedFilterType = null;
    } else {
      removeLastSelectedFilter();
    }
  }

  @SuppressWarnings("WeakerAccess")
  public void onAllButtonClicked() {
    selectCurrentFilters();
  }

  @SuppressWarnings("WeakerAccess")
  public void onResetButtonClicked() {
    Stack<Filter> emptyFilter = new Stack<>();
    // One empty stack is passed for both kinds, and the saved selections themselves stay
    // unchanged.
    getViewState().showFiltersSelected(emptyFilter, emptyFilter);
  }

  private void showFilters(List<Filter> children) {
    // TAG uses the tag selection and every other value uses the category selection, so the view
    // can mark what is already chosen.
    Stack<Filter> selectedFilterWithPath = selectedFilterType == FilterType.TAG ? selectedTagWithPath : selectedCategoryWithPath;

    getViewState().showFilters(children, currentFilterPath, selectedFilterWithPath, selectedFilterType);
  }

  private void removeLastSelectedFilter() {
    // Non-empty here, because onBackButtonClicked checks for an empty path first.
    currentFilterPath.pop();

    if (currentFilterPath.isEmpty()) {
      // For example, with the path [A, B], back leaves [A] and shows A's children. Another back
      // leaves an empty path and reloads the root list, which normally comes from the cache.
      loadFilters();
    } else {
      showFilters(currentFilterPath.peek().getChildren());
    }
  }

  private void selectCurrentFilters() {
    switch (selectedFilterType) {
      case TAG:
        // The path is cloned so that it and the saved selection stay independent.
        selectedTagWithPath = (Stack<Filter>) currentFilterPath.clone();
        break;
      case CATEGORY:
        selectedCategoryWithPath = (Stack<Filter>) currentFilterPath.clone();
        break;
    }

    getViewState().showFiltersSelected(selectedCategoryWithPath, selectedTagWithPath);
  }

  private void loadFilters() {
    getViewState().showFiltersLoading();

    // Any type other than TAG loads categories.
    if (selectedFilterType == FilterType.TAG) {
      loadTags();
    } else {
      loadCategories();
    }
  }

  private void loadCategories() {
    // An empty list counts as not loaded, so an empty result is fetched again the next time.
    if (!categories.isEmpty()) {
      showFilters(categories);
      return;
    }

    catalogFiltersModel.getCategories(new CatalogFiltersModel.GetFiltersCallback() {
      @Override
      public void onSuccess(List<Filter> categories) {
        FilterSelectionPresenter.this.categories = categories;

        // The result is cached even when the user has since switched type, and only showing it is
        // skipped.
        if (selectedFilterType != FilterType.CATEGORY) return;

        showFilters(categories);
      }

      @Override
      public void onError(ErrorInfo errorInfo) {
        if (selectedFilterType != FilterType.CATEGORY) return;

        getViewState().showFiltersLoadingError(errorInfo.getMessage());
      }
    });
  }

  private void loadTags() {
    if (!tags.isEmpty()) {
      showFilters(tags);
      return;
    }

    catalogFiltersModel.getTags(new CatalogFiltersModel.GetFiltersCallback() {

      @Override
      public void onSuccess(List<Filter> tags) {
        FilterSelectionPresenter.this.tags = tags;

        if (selectedFilterType != FilterType.TAG) return;

        showFilters(tags);
      }

      @Override
      public void onError(ErrorInfo errorInfo) {
        if (selectedFilterType != FilterType.TAG) return;

        getViewState().showFiltersLoadingError(errorInfo.getMessage());
      }
    });
  }

  private void showFilterTypeSelection() {
    getViewState().showFilterTypeSelection(selectedCategoryWithPath, selectedTagWithPath);
  }
}
