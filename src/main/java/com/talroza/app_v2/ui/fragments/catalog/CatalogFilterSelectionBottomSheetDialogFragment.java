/*
 * Shows a bottom sheet where the user walks down category or tag filter trees and confirms a
 * choice. show packs the already-selected category and tag stacks into arguments as JSON, and
 * providePresenter hands them to FilterSelectionPresenter. The presenter then drives the screen
 * through the FilterSelectionView methods: the filter-type screen, a loader, a filter level, or a
 * result. Clicks on rows, back, all and reset go to the presenter, while results and load errors
 * go to the parent fragment through CatalogFilterSelectionListener, after which the sheet
 * dismisses itself. The list's scroll position is kept per depth of the selected path.
 */
package com.talroza.app_v2.ui.fragments.catalog;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.analytics.features.CatalogFilterAnalytics;
import com.talroza.app.analytics.screens.StoreScreenAnalytics;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.fragments.dialogs.bottom_sheet.MvpBottomSheetDialogFragment;
import com.talroza.app_v2.converters.JsonConverter;
import com.talroza.app_v2.extensions.RecyclerViewResizeAnimator;
import com.talroza.app_v2.mvp.presenters.catalog.CatalogFiltersModelProd;
import com.talroza.app_v2.mvp.presenters.catalog.FilterSelectionPresenter;
import com.talroza.app_v2.mvp.views.catalog.FilterSelectionView;
import com.talroza.app_v2.ui.data.constants.FilterType;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.data.entities.list.ListItemTypes;
import com.talroza.app_v2.ui.list.adapters.catalog.FiltersAdapter;
import com.talroza.app_v2.ui.list.generator.catalog.FiltersListItemsGenerator;
import com.talroza.app_v2.ui.view_holders.catalog.FilterSelectViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import com.talroza.app.helpers.ResourcesHelper;

public class CatalogFilterSelectionBottomSheetDialogFragment extends MvpBottomSheetDialogFragment implements FilterSelectionView,
        FilterSelectViewHolder.FilterSelectViewHolderListener {

    /**
     * Passed once to the resize animator, which uses it for every height change of the list.
     */
    private static final int RECYCLER_VIEW_RESIZE_ANIMATION_DURATION = 400;

    /**
     * The parent fragment must implement this; onAttach casts getParentFragment to it.
     */
    public interface CatalogFilterSelectionListener {
        void onFiltersSelected(
                final Stack<Filter> selectedCategories,
                final Stack<Filter> selectedTags);
        void onFiltersLoadingError(final String message);
    }

    /**
     * One animator is reused; each content change cancels the running animation first.
     */
    private final RecyclerViewResizeAnimator recyclerViewResizeAnimator = new RecyclerViewResizeAnimator(
            RECYCLER_VIEW_RESIZE_ANIMATION_DURATION
    );

    /**
     * Package-private so the presenters binder in this package can assign it.
     */
    @InjectPresenter FilterSelectionPresenter presenter;

    private FiltersListItemsGenerator generator;
    private FiltersAdapter adapter;

    private CatalogFilterSelectionListener listener;

    private RecyclerView list;

    private View allButton;
    private View filtersImage;
    private View backArrowButton;
    private TextView labelText;
    private View resetButton;

    /**
     * Saved LayoutManager states keyed by filter depth; entries from a depth upward are removed
     * when the list returns to that depth.
     */
    private final Map<Integer, Parcelable> depthToLayoutManagerStateMap = new HashMap<>();

    /**
     * Depth last passed to showFilters, which is the size of the selected parent stack; the
     * filter-type screen does not change it.
     */
    private int currentDepth = 0;

    /**
     * Serialises both stacks to JSON under TAGS and CATEGORIES and shows the sheet tagged with
     * this class's name.
     */
    public static void show(final FragmentManager fragmentManager,
                            final Stack<Filter> selectedCategories,
                            final Stack<Filter> selectedTags) {
        final CatalogFilterSelectionBottomSheetDialogFragment dialogFragment = new CatalogFilterSelectionBottomSheetDialogFragment();
        Bundle arguments = new Bundle();
        final String categoriesJson = JsonConverter.convertToJson(selectedCategories);
        arguments.putString("TAGS", JsonConverter.convertToJson(selectedTags));
        arguments.putString("CATEGORIES", categoriesJson);
        dialogFragment.setArguments(arguments);
        dialogFragment.show(fragmentManager, dialogFragment.getClass().getName());
    }

    /**
     * Called when Moxy creates the presenter; it reads the JSON arguments, so the sheet has to be
     * created with arguments, as show does.
     */
    @ProvidePresenter
    FilterSelectionPresenter providePresenter() {
        final FilterSelectionPresenter presenter = new FilterSelectionPresenter(new CatalogFiltersModelProd());
        presenter.setSelectedTagWithPath(getSelectedTagsFromArguments());
        presenter.setSelectedCategoryWithPath(getSelectedCategoriesFromArguments());
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent that does not implement the listener makes this cast throw ClassCastException.
        listener = (CatalogFilterSelectionListener) getParentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_select, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initList must come before initAdapter, which sets the adapter on the list, and initViews
        // before setListeners, which attaches clicks to those views.
        initList(view);
        initAdapter();
        initGenerator();
        initViews(view);
        setListeners();
        setBackButtonListener();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * At the top level, reset shows only when either stack has a selection, and the label returns
     * to the default filters text.
     */
    @Override
    public void showFilterTypeSelection(@NotNull Stack<Filter> selectedCategories, @NotNull Stack<Filter> selectedTags) {
        final List<ListItem> items = generator.createFilterTypeListItems(selectedCategories, selectedTags);
        setItemsWithAnimation(items);
        setResetButtonVisibility(!selectedCategories.isEmpty() || !selectedTags.isEmpty());
        setFiltersImageVisibility(true);
        setBackArrowImageVisibility(false);
        setAllButtonVisibility(false);
        setDefaultLabelText();
    }

    @Override
    public void showFiltersLoading() {
        // A single LOADER row replaces the list while filters load.
        final ListItem loaderListItem = new ListItem();
        loaderListItem.setType(ListItemTypes.LOADER);
        setItemsWithAnimation(Collections.singletonList(loaderListItem));
    }

    @Override
    public void showFilters(@NotNull List<Filter> filters, @NotNull Stack<Filter> selectedParents, @NotNull Stack<Filter> selectedChildren, @NotNull FilterType filterType) {
        // Updated before the new items are set, so a saved scroll state still belongs to the list
        // being left.
        updateListStateDependsOnFilterDepthLevel(selectedParents.size());
        final List<ListItem> items = generator.createFilterListItems(filters, selectedChildren);
        setItemsWithAnimation(items);
        setBackArrowImageVisibility(true);
        setAllButtonVisibility(true);
        setFiltersImageVisibility(false);
        setResetButtonVisibility(false);
        setLabelTextBasedOnSelectedFilters(selectedParents, filterType);
    }

    @Override
    public void showFiltersLoadingError(@NotNull String message) {
        listener.onFiltersLoadingError(message);
        dismiss();
    }

    @Override
    public void showFiltersSelected(@NotNull Stack<Filter> categories, @NotNull Stack<Filter> tags) {
        listener.onFiltersSelected(categories, tags);
        dismiss();
    }

    @Override
    public void showFiltersNotSelected() {
        dismiss();
    }

    @Override
    public void onFilterSelect(@NotNull ListItem item) {
        // Rows with no Filter value are the filter-type rows of the top screen; rows holding a
        // Filter are filters of the current level.
        final Filter filter = (Filter) item.getValue();
        if (filter == null) {
            onFilterTypeSelected(item);
        } else {
            presenter.onFilterSelected(filter);
        }
    }

    private void onFilterTypeSelected(@NonNull final ListItem item) {
        // Any id other than the CATEGORY name is treated as the tag type.
        if (Objects.equals(item.getId(), FilterType.CATEGORY.name())) {
            presenter.onCategoriesFiltersSelected();
            StoreScreenAnalytics.onFilterCategoryClick();
            CatalogFilterAnalytics.sendOpenCategoryFiltersEvent();
        } else {
            presenter.onTagFiltersSelected();
            StoreScreenAnalytics.onFilterTagClick();
            CatalogFilterAnalytics.sendOpenTagFiltersEvent();
        }
    }

    private void setLabelTextBasedOnSelectedFilters(@NonNull final Stack<Filter> selectedFilters, @NonNull final FilterType filterType) {
        // For a filter type other than TAG or CATEGORY the title stays null and the label is shown
        // empty.
        String title = null;
        if (filterType == FilterType.TAG) title = getLabelTextForTags(selectedFilters);
        if (filterType == FilterType.CATEGORY) title = getLabelTextForCategories(selectedFilters);
        setDefaultLabelText(title);
    }

    @Nullable
    private String getLabelTextForCategories(@NonNull final Stack<Filter> selectedFilters) {
        final int selectedFiltersSize = selectedFilters.size();

        // Depth 0 asks for a kind, depth 1 for a category, and depth 2 or more for a product; for
        // example, a path of two selected parents shows the product title.
        switch (selectedFiltersSize) {
            case 0:
                return getString(R.string.title_choose_kind);
            case 1:
                return getString(R.string.title_choose_category);
            default:
                return getString(R.string.title_choose_product);
        }
    }

    @Nullable
    private String getLabelTextForTags(@NonNull final Stack<Filter> selectedFilters) {
        if (selectedFilters.isEmpty()) {
            return getString(R.string.thematics_filter);
        } else {
            // get(0) is the bottom of the stack, the first tag pushed, so every deeper tag level
            // shows the top-level tag's title.
            return selectedFilters.get(0).getTitle();
        }
    }

    private void initGenerator() {
        generator = new FiltersListItemsGenerator();
    }

    private void setListeners() {
        backArrowButton.setOnClickListener(v -> presenter.onBackButtonClicked());
        allButton.setOnClickListener(v -> presenter.onAllButtonClicked());
        resetButton.setOnClickListener(v -> presenter.onResetButtonClicked());
    }

    private void initList(@NonNull final View view) {
        list = view.findViewById(R.id.list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResourcesHelper.getDrawable(R.drawable.divider_decoration));
        list.addItemDecoration(dividerItemDecoration);
    }

    private void initAdapter() {
        adapter = new FiltersAdapter(getLayoutInflater());
        adapter.setFilterSelectListener(this);
        list.setAdapter(adapter);
    }

    private void initViews(@NonNull final View view) {
        allButton = view.findViewById(R.id.all_button);
        filtersImage = view.findViewById(R.id.filters_image);
        backArrowButton = view.findViewById(R.id.back_arrow_image);
        labelText = view.findViewById(R.id.label_text);
        resetButton = view.findViewById(R.id.reset_button);
    }

    private void setBackButtonListener() {
        // The root view is made focusable and focused so that its key listener receives the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((view, keyCode, event) -> {
            // Every event that is not a key-down is consumed; on key-down, back goes to the
            // presenter and other keys are left unhandled.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                presenter.onBackButtonClicked();
                return true;
            }

            return false;
        });
    }

    /**
     * Sets the fixed filters label; the overload below sets a computed string instead.
     */
    private void setDefaultLabelText() {
        labelText.setText(R.string.label_filters);
    }

    private void setDefaultLabelText(@Nullable final String labelTextString) {
        labelText.setText(labelTextString);
    }

    private void setFiltersImageVisibility(final boolean visible) {
        filtersImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setBackArrowImageVisibility(final boolean visible) {
        backArrowButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setAllButtonVisibility(final boolean visible) {
        allButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setResetButtonVisibility(final boolean visible) {
        resetButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private Stack<Filter> getSelectedTagsFromArguments() {
        return JsonConverter.getFilterStackFromJson(getArguments().getString("TAGS"));
    }

    private Stack<Filter> getSelectedCategoriesFromArguments() {
        return JsonConverter.getFilterStackFromJson(getArguments().getString("CATEGORIES"));
    }

    private void setItemsWithAnimation(@NonNull final List<ListItem> items) {
        recyclerViewResizeAnimator.cancelAnimation();
        // The height is read before the items change so the animator can resize from the old
        // height to the new one.
        final int startListHeight = list.getMeasuredHeight();
        adapter.setItems(items);
        recyclerViewResizeAnimator.animateHeightResizing(list, startListHeight);
    }

    /**
     * Example: going from depth 1 to 2 saves the current state under key 1 and scrolls to the top;
     * going back from 2 to 1 restores the state under key 1 and removes keys 2 and 1. Equal depths
     * leave the scroll position alone.
     */
    private void updateListStateDependsOnFilterDepthLevel(final int filterDepthLevel) {
        int prevFilterDepthLevel = currentDepth;
        if (filterDepthLevel < prevFilterDepthLevel) {
            restoreListStateDependsOnFilterDepthLevel(filterDepthLevel);
        } else if (filterDepthLevel > prevFilterDepthLevel) {
            saveListStateOfCurrentFilterDepthLevel();
            list.scrollToPosition(0);
        }
        currentDepth = filterDepthLevel;
    }

    private void restoreListStateDependsOnFilterDepthLevel(final int filterDepthLevel) {
        // Returns early unless the target is shallower than the current depth, which the caller
        // already ensures.
        if (currentDepth <= filterDepthLevel) return;
        final Parcelable listState = depthToLayoutManagerStateMap.get(filterDepthLevel);
        list.getLayoutManager().onRestoreInstanceState(listState);
        // The target depth's entry is removed too, since its state has just been applied.
        for (int i = currentDepth; i >= filterDepthLevel; i--) {
            depthToLayoutManagerStateMap.remove(i);
        }
    }

    private void saveListStateOfCurrentFilterDepthLevel() {
        final Parcelable newState = list.getLayoutManager().onSaveInstanceState();
        // Stored under the old depth because currentDepth is updated only after this call.
        depthToLayoutManagerStateMap.put(currentDepth, newState);
    }

}
