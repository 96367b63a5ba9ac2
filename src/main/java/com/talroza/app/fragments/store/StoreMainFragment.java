/*
 * Shows the store catalog as a staggered grid fed by StoreAdapter, with a sliding bar of tag and
 * category filters and a toolbar radio group for sort order. Filter and sort choices live in the
 * DataHolder singleton, and every change goes through updateFiltersRequest or updateSortType,
 * which push request params into the adapter and call refreshStore. The filter pickers load the
 * filter tree through an Rx chain off the main thread, then start SelectFilterTreeActivity, and
 * the position path it returns is walked back down the tree in onActivityResult. The adapter's
 * loading callbacks toggle the empty view, the refresh spinner and the sort buttons, and keep the
 * last error so it can be shown again after the view is rebuilt. Deep-link arguments preselect
 * filters, fetching the lists first when an id is not found locally.
 */
package com.talroza.app.fragments.store;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.activities.FeedbackActivity;
import com.talroza.app.activities.SelectFilterTreeActivity;
import com.talroza.app.activities.store.ProductActivity;
import com.talroza.app.adapters.ServerDataUpdateAdapter;
import com.talroza.app.adapters.store.StoreAdapter;
import com.talroza.app.analytics.features.CatalogFilterAnalytics;
import com.talroza.app.analytics.features.FavoriteAnalytics;
import com.talroza.app.analytics.predict.PredictManager;
import com.talroza.app.analytics.screens.StoreScreenAnalytics;
import com.talroza.app.app.AppFragment;
import com.talroza.app.controls.EmptyView;
import com.talroza.app.data.DataHolder;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.entities.store.FilterTreeNode;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.helpers.RateAppHelpers;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app.mvp.presenters.StoreMainPresenter;
import com.talroza.app.mvp.views.StoreMainView;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app.view_holder.RateAppViewHolder;
import com.talroza.app.view_holder.store.StoreItemViewHolder;
import com.talroza.app_v2.analytics.performance.CatalogScreenTraceName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;
import com.talroza.app_v2.entities.favorite.FavoriteItem;
import com.talroza.app_v2.mvp.model.favorites.prod.FavoriteModelProd;
import com.talroza.app_v2.ui.data.constants.FilterType;
import com.talroza.app_v2.ui.data.constants.SortMethod;
import com.talroza.app_v2.ui.views.ButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StoreMainFragment extends AppFragment implements ServerDataUpdateAdapter.DataLoadingListener,
    SwipeRefreshLayout.OnRefreshListener, RateAppViewHolder.RateAppListener, StoreItemViewHolder.StoreItemListener, StoreMainView {

  /**
   * Request codes for the two pickers; onActivityResult treats any code other than the tag one as
   * a category result.
   */
  private static final int REQUEST_CODE_SELECT_TAG = 8009;
  private static final int REQUEST_CODE_SELECT_CATEGORY = 9009;

  /**
   * Static, so every instance shares it; onCreate reloads it from DataHolder, and changeSortType
   * compares taps against it to skip reselecting the current order.
   */
  private static SortMethod selectedSortMethod = SortMethod.POPULAR;

  private StoreAdapter adapter;
  private View filterView;
  private View tagsView;
  private TextView tagsText;
  private ImageView tagsIcon;
  private View categoriesView;
  private TextView categoriesText;
  private ImageView categoriesIcon;
  private EmptyView emptyView;
  private StoreListener storeListener;
  private RadioGroup sortTypes;
  private SwipeRefreshLayout swipeRefreshLayout;
  /**
   * False while a sort-triggered reload runs; it disables the sort buttons and makes
   * changeSortType ignore taps until loading completes or fails.
   */
  private boolean endLoading = true;
  /**
   * Non-null while a picker's filter tree is loading; showSelectFilterTreeActivity returns early
   * in that case, and endLoad clears it.
   */
  private Subscription subscription;
  /**
   * Tracks, per filter type, whether the deep-link fetch has finished; it is created with the
   * progress dialog, and the reload waits until every entry is true.
   */
  private HashMap<FilterType, Boolean> filterData;
  /**
   * isError and errorData outlive onDestroyView, so restoreErrorState can show the last loading
   * error again when the view is recreated; onDataLoadingStart clears both.
   */
  private boolean isError = false;
  private ErrorData errorData;

  @InjectPresenter
  StoreMainPresenter presenter;

  /**
   * Factory the moxy binder calls to create the presenter; the favorites model is set before the
   * binder assigns the presenter field.
   */
  @ProvidePresenter
  StoreMainPresenter providePresenter() {
    StoreMainPresenter presenter = new StoreMainPresenter();
    presenter.setFavoriteModel(FavoriteModelProd.getInstance());
    return presenter;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // The listener is the parent fragment; without one, search clicks and the clear-filter request
    // in onResume are skipped.
    if (getParentFragment() instanceof StoreListener)
      storeListener = (StoreListener) getParentFragment();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Dropped on detach so no callback reaches a parent the fragment no longer belongs to.
    storeListener = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    adapter = new StoreAdapter(this);

    // With arguments, both filters are reset and the deep-linked ones applied; otherwise the
    // adapter starts from the filters DataHolder already holds.
    if (getArguments() != null) {
      initFilterForDeepLinking();
    } else {
      DataHolder dataHolder = DataHolder.getInstance();
      updateParamsAdapter(dataHolder.getSelectedCategory(), dataHolder.getSelectedTag());
    }
    // Read later by initSortTypes to check the matching radio button.
    selectedSortMethod = getSortTypeSelected();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_store_main, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run before initSortTypes: the overridden setToolbarCustomView is what captures
    // sortTypes from the inflated toolbar view.
    setToolbarCustomView(R.layout.view_sort_types);

    swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorSchemeColors(ResourcesHelper.getColor(R.color.colorPink), ResourcesHelper.getColor(R.color.colorBlue));

    RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
    // The column count comes from a resource, so it can differ by screen configuration.
    final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
        getResources().getInteger(R.integer.catalog_and_constructor_grid_columns_count), StaggeredGridLayoutManager.VERTICAL);
    list.setLayoutManager(layoutManager);
    list.setAdapter(adapter);
    // Each vertical scroll delta slides the filter bar: scrolling down hides it step by step,
    // scrolling up brings it back.
    list.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        setPositionFilter(dy);
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      }
    });
    initFilter(view.findViewById(R.id.filter));
    initSortTypes();
    initEmptyView(view.findViewById(R.id.empty_view));
    // Runs after the views exist so a kept error can be shown again; initEmptyView already keeps
    // the placeholder hidden while isError is set.
    restoreErrorState();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Sent on every resume, with the currently selected tag name.
    sendOpenCatalogEventToAnalytics();

    // A parent reporting isClearFilter false has asked for a reset: the flag is set back to true
    // first so the reset runs once, then all filters are cleared and the list reloaded. Otherwise
    // the existing rows are only rebound.
    if (storeListener != null && !storeListener.isClearFilter()) {
      storeListener.setClearFilters(true);
      clearFilters();
    } else if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Reads whether the rate-app row is showing before dismissing it, so RateAppHelpers gets the
    // state as it was when the store closed.
    RateAppHelpers.onStoreClose(adapter.isShowNowRateApp());
    adapter.dismissRateAppMessage();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    if (menuItem.getItemId() == R.id.search && storeListener != null)
      storeListener.onSearchClick();

    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public void onItemClick(ShortItem shortItem, int adapterPosition) {
    StoreScreenAnalytics.onItemClick(shortItem, adapterPosition);
    // Opens the product screen from the item's id, color id and main side position.
    ProductActivity.openStoreSettingsForFirstLevel(getActivity(), shortItem.getId(), shortItem.getColorId(), shortItem.getMainSidePosition());
  }

  @Override
  public void onFavIconClick(ShortItem shortItem, int adapterPosition) {
    // Toggles by the item's current favorite flag; only adding is reported to StoreScreenAnalytics
    // here.
    if (shortItem.isFavorite()) {
      presenter.removeProductFromFavorite(shortItem);
    } else {
      presenter.addProductToFavorite(shortItem);
      StoreScreenAnalytics.addToFavorites(shortItem, adapterPosition);
    }
  }

  @Override
  public void showItem(ShortItem shortItem, int adapterPosition) {
    StoreScreenAnalytics.onScrollToItem(shortItem, adapterPosition);
  }

  @Override
  public void onGoToConstructorButtonClick(ShortItem productItem) {
    // The design id is passed as the size argument and the color id as the search category id.
    final String size = String.valueOf(productItem.getDesignId());
    final String category = productItem.getCategory().getId();
    final String searchCategoryId = productItem.getColorId();

    ScreenHelper
        .openConstructorWithTemplateByColorId(getContext(), size, category, searchCategoryId, true, R.id.navigation_store);
  }

  @Override
  public void setFavoriteItems(List<FavoriteItem> items) {
    adapter.setFavoriteItems(items);
  }

  @Override
  public void setProductAsFavorite(ShortItem shortItem) {
    adapter.setProductAsFavorite(shortItem);
  }

  @Override
  public void setProductAsNonFavorite(ShortItem shortItem) {
    adapter.setProductAsNonFavorite(shortItem);
  }

  @Override
  public void showSuccessfulAddingToFavorite(ShortItem shortItem) {
    FavoriteAnalytics.sendAddToFavoriteEvent(shortItem);
  }

  @Override
  public void startGPM() {
    // Tries the store app's market scheme first; when no activity can handle it, the
    // ActivityNotFoundException switches to the web page for the same package.
    try {
      openMarket("market://details?id=");
    } catch (ActivityNotFoundException anfe) {
      openMarket("https://play.google.com/store/apps/details?id=");
    }
  }

  /**
   * A new load discards the kept error, so restoreErrorState will not replay it.
   */
  @Override
  public void onDataLoadingStart(ServerDataUpdateAdapter adapter) {
    isError = false;
    errorData = null;

    if (emptyView != null)
      emptyView.setVisibility(false);
  }

  @Override
  public void onDataLoadingComplete(ServerDataUpdateAdapter adapter, List data) {
    // Guarded by getContext because the views touched below need an attached fragment.
    if (getContext() != null) {
      swipeRefreshLayout.setRefreshing(false);
      endLoading = true;
      // Re-enables the sort buttons that updateSortType disabled.
      setSortTypesListener();
      // An empty result shows the placeholder; otherwise the selected tag goes to PredictManager
      // and the rate-app row is added.
      if (this.adapter.getItemCount() > 0) {
        emptyView.setVisibility(false);
        sendStatisticForTags();
        this.adapter.addRateAppMessage();
      } else {
        emptyView.setVisibility(true);
      }
    }
  }

  @Override
  public void onDataLoadingError(Throwable e, String requestType) {
    // Marks isError before handling, so a rebuilt view restores this error, then unlocks sorting
    // exactly as a completed load does.
    if (isAdded()) {
      isError = true;
      onDataErrorOccurred(e, requestType);

      swipeRefreshLayout.setRefreshing(false);
      endLoading = true;
      setSortTypesListener();
    }
  }

  @Override
  public void onClickMessages(String messageTag) {
    super.onClickMessages(messageTag);
    // Retries the request whose tag matches the tapped message.
    adapter.repeatLoading(messageTag);
  }

  @Override
  public void onRefresh() {
    adapter.refresh();
  }

  @Override
  protected void setToolbarCustomView(int resId) {
    super.setToolbarCustomView(resId);
    ActionBar actionBar = getActionBar();
    if (actionBar != null) {
      // Without an action bar sortTypes stays null, and initSortTypes and setSortTypesListener
      // then do nothing.
      sortTypes = (RadioGroup) actionBar.getCustomView().findViewById(R.id.sort_types);
    }
  }

  @Override
  public void startFeedbackActivity() {
    startActivity(new Intent(getActivity(), FeedbackActivity.class));
  }

  @Override
  public void dismissRateAppMessage() {
    adapter.dismissRateAppMessage();
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.tags_view:
        openTagSelection();
        break;
      case R.id.categories_view:
        openCategorySelection();
        break;
      // The icon doubles as a clear button: when the text is selected (a tag is set) a tap clears
      // the tag, otherwise it opens the picker.
      case R.id.tags_icon:
        if (tagsText.isSelected())
          clearTag();
        else
          openTagSelection();
        break;
      case R.id.caterogies_icon:
        if (categoriesText.isSelected())
          clearCategory();
        else
          openCategorySelection();
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The picker returns one position per tree level. Position 0 at any level is the "all" row
    // added by getFilterTagTreeNodesList and ends the walk; other positions are shifted down by
    // one to index the list. Example: path [2, 1] picks filters[1], then that filter's
    // children[0]; path [0] leaves selectedFilter null, which clears the filter.
    if (resultCode == Activity.RESULT_OK) {
      DataHolder dataHolder = DataHolder.getInstance();
      List<Filter> filterTree = RealmHelper.getFiltersWithChildren(requestCode == REQUEST_CODE_SELECT_TAG ? FilterType.TAG : FilterType.CATEGORY);
      ArrayList<Integer> selectedPositions = data.getIntegerArrayListExtra("resultPositionsPath");

      List<Filter> currentTree = filterTree;
      Filter selectedFilter = null;
      for (int selectedPosition : selectedPositions) {
        if (selectedPosition == 0) {
          break;
        }
        selectedFilter = currentTree.get(selectedPosition - 1);
        // A leaf keeps currentTree unchanged, so any further position indexes the same list again.
        if (selectedFilter.hasChildren()) {
          currentTree = selectedFilter.getChildren();
        }
      }

      // The full path is stored next to the filter, and the picker later reopens from it as
      // startPositionsPath.
      if (requestCode == REQUEST_CODE_SELECT_TAG) {
        dataHolder.setSelectedTag(selectedFilter);
        dataHolder.setSelectedTagPath(selectedPositions);

        if (selectedFilter != null) {
          // Only a real selection is reported; choosing "all" reports nothing.
          checkTag(selectedFilter);
        }
      } else {
        dataHolder.setSelectedCategory(selectedFilter);
        dataHolder.setSelectedCategoryPath(selectedPositions);

        if (selectedFilter != null) {
          StoreScreenAnalytics.onCategorySelected(dataHolder.getSelectedCategoryName());
        }
      }

      // Reloads whether a filter was picked or cleared.
      updateFiltersRequest();
    }
  }

  /**
   * Reports a tag choice as a parent name and a child name. A tag with no parent id is its own
   * parent, paired with the "show all" label; a nested tag takes its direct parent's title from
   * RealmHelper.getFiltersWithChildren, or an empty name if no id matches.
   */
  private void checkTag(Filter filter) {
    String directParentId = filter.getParent();
    String filterName = filter.getTitle();
    String parentTag;

    if (directParentId == null || directParentId.isEmpty()) {
      parentTag = filter.getTitle();
      filterName = getString(R.string.filter_show_all_items_subjects);
    } else {
      parentTag = "";
      List<Filter> tags = RealmHelper.getFiltersWithChildren(FilterType.TAG);
      for (Filter tag : tags) {
        if (tag.getId().equals(directParentId)) {
          parentTag = tag.getTitle();
          break;
        }
      }
    }

    StoreScreenAnalytics.onTagSelected(parentTag, filterName);
  }

  private void initEmptyView(View emptyView) {
    this.emptyView = new EmptyView(emptyView);
    this.emptyView.smallText();
    // Shown only when no error is pending and the adapter is missing or empty.
    this.emptyView.setVisibility(!isError && (adapter == null || adapter.getItemCount() == 0));
    this.emptyView.setImage(R.drawable.tumbleweed_256dp);
    this.emptyView.setText(R.string.store_search_no_data_create_new);
    // The placeholder's store button clears every filter and reloads; the designer button switches
    // to product creation.
    this.emptyView.setListener(new EmptyView.EmptyViewListener() {
      @Override
      public void onGoToStoreButtonClicked() {
        StoreMainFragment.this.clearFilters();
      }

      @Override
      public void onGoToDesignerButtonClicked() {
        openScreen(R.id.navigation_create_product, null);
      }
    });
  }

  /**
   * Moves the bar's top margin by the scroll delta, clamped between minus its height (fully
   * hidden) and 0 (fully shown). Example: height 120 and margin 0 with dy 50 give -50; a further
   * dy 100 gives -150, clamped to -120; then dy -30 gives -90.
   */
  private void setPositionFilter(float position) {
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) filterView.getLayoutParams();
    setPosition(Math.max(Math.min((int) (layoutParams.topMargin - position), 0), -layoutParams.height));
  }

  private void setPosition(int topMargin) {
    // The null check covers calls before onViewCreated, such as refreshStore from the deep-link
    // setup in onCreate.
    if (filterView != null) {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) filterView.getLayoutParams();
      layoutParams.topMargin = topMargin;
      filterView.setLayoutParams(layoutParams);
    }
  }

  private void initFilter(View view) {
    filterView = view;
    tagsView = filterView.findViewById(R.id.tags_view);
    categoriesView = filterView.findViewById(R.id.categories_view);
    tagsText = (TextView) filterView.findViewById(R.id.tags_text);
    categoriesText = (TextView) filterView.findViewById(R.id.categories_text);
    tagsIcon = (ImageView) filterView.findViewById(R.id.tags_icon);
    categoriesIcon = (ImageView) filterView.findViewById(R.id.caterogies_icon);
    DataHolder dataHolder = DataHolder.getInstance();
    // Labels are filled from DataHolder before the listeners attach; all four views route their
    // clicks to onClick.
    updateFilter(dataHolder.getSelectedCategoryName(), dataHolder.getSelectedTagName());

    tagsView.setOnClickListener(this);
    categoriesView.setOnClickListener(this);
    tagsIcon.setOnClickListener(this);
    categoriesIcon.setOnClickListener(this);
  }

  private void openTagSelection() {
    StoreScreenAnalytics.onFilterTagClick();
    CatalogFilterAnalytics.sendOpenTagFiltersEvent();
    // Tags get two level titles and categories three; titles[0] also labels the "all" row in
    // getFilterTagTreeNodesList.
    final String[] titles = new String[]{
        getString(R.string.filter_show_all_items_subjects), getString(R.string.filter_show_all_items_subjects)
    };

    final int[] titlesResourceId = new int[]{R.string.filter_thematic_title, R.string.filter_thematic_title};
    showSelectFilterTreeActivity(ServerAPI.getTags(), ServerAPI.requests.needsLoadingTags(),
        REQUEST_CODE_SELECT_TAG, titlesResourceId, DataHolder.getInstance().getSelectedTagPath(), titles, FilterType.TAG);
  }

  private void openCategorySelection() {
    StoreScreenAnalytics.onFilterCategoryClick();
    CatalogFilterAnalytics.sendOpenCategoryFiltersEvent();
    String[] titles = new String[]{
        getString(R.string.filter_show_all_items_king_of_goods),
        getString(R.string.filter_show_second_items_king_of_goods),
        getString(R.string.filter_show_third_items_king_of_goods)
    };

    int[] titlesResourceId = new int[]{R.string.title_choose_kind, R.string.title_choose_category, R.string.title_choose_product};
    showSelectFilterTreeActivity(ServerAPI.getCategories(), ServerAPI.requests.needsLoadingCategories(),
        REQUEST_CODE_SELECT_CATEGORY, titlesResourceId, DataHolder.getInstance().getSelectedCategoryPath(), titles, FilterType.CATEGORY);
  }

  private void clearTag() {
    // Clearing one filter leaves the other untouched and reuses the common reload path.
    DataHolder.getInstance().clearTag();
    updateFiltersRequest();
  }

  private void clearCategory() {
    DataHolder.getInstance().clearCategory();
    updateFiltersRequest();
  }

  private void setStateSubjects() {
    // A set filter shows a colored cancel icon and an unset one a plain arrow, matching the
    // clear-or-open choice in onClick.
    int drawable = getFilterIconDrawable(tagsText.isSelected());
    Drawable custom = ResourcesHelper.createColoredDrawable(drawable, getFilterIconColor(tagsText.isSelected()));
    tagsIcon.setImageDrawable(custom);
  }

  private void setCategoryButtonIconStyle() {
    int drawable = getFilterIconDrawable(categoriesText.isSelected());
    Drawable custom = ResourcesHelper.createColoredDrawable(drawable, getFilterIconColor(categoriesText.isSelected()));
    categoriesIcon.setImageDrawable(custom);
  }

  private void setTagsText(String tag) {
    // The selected state stands for "a tag is set" and is read by onClick and the icon styling, so
    // it is set before setStateSubjects.
    tagsText.setSelected(tag != null);
    tagsText.setText(tag == null ? getString(R.string.filter_thematic) : tag);
    setStateSubjects();
  }

  private void setCategoryText(String category) {
    categoriesText.setSelected(category != null);
    categoriesText.setText(category == null ? getString(R.string.filter_kind) : category);
    setCategoryButtonIconStyle();
  }

  private void showSelectFilterTreeActivity(Observable<ArrayList<Filter>> filterTags, Observable<Response> filterTagsInfo, int requestCode,
      int[] titlesResourceId, ArrayList<Integer> startPositions, String[] titles, FilterType type) {
    // Ignores the tap while an earlier tree load is still running.
    if (subscription != null)
      return;

    showProgressDialog();
    subscription =
        runSelectFilterTree(getFilterTagsObservable(filterTags, filterTagsInfo, type), requestCode, titlesResourceId, startPositions, titles,
            type);
  }

  private Subscription runSelectFilterTree(Observable<ArrayList<Filter>> filterTags, final int requestCode, final int[] titlesResourceId,
      final ArrayList<Integer> startPositions, final String[] titles, final FilterType type) {
    // Builds the picker's node list on a new thread, then starts SelectFilterTreeActivity on the
    // main thread with the nodes, the level titles and any saved path. Error and completion both
    // call endLoad, which closes the dialog and allows the next picker to open.
    return filterTags.map(new Func1<ArrayList<Filter>, ArrayList<FilterTreeNode>>() {
      @Override
      public ArrayList<FilterTreeNode> call(ArrayList<Filter> filters) {
        // A null emission falls back to the filters stored through RealmHelper.
        if (filters == null)
          filters = RealmHelper.getFiltersWithChildren(type);

        // True when nothing of this type is selected, which marks the "all" row as selected in the
        // picker.
        boolean hasSelectedFilter = (type == FilterType.CATEGORY && DataHolder.getInstance().getSelectedCategory() == null)
            || (type == FilterType.TAG && DataHolder.getInstance().getSelectedTag() == null);
        return getFilterTagTreeNodesList(filters, titles, hasSelectedFilter);
      }
    }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ArrayList<FilterTreeNode>>() {
          @Override
          public void call(ArrayList<FilterTreeNode> filters) {
            Intent intent = new Intent(getActivity(), SelectFilterTreeActivity.class);
            intent.putExtra("treeNodeList", filters);
            intent.putExtra("activityTitle", titlesResourceId);
            intent.putExtra("activityTitles", titles);

            if (startPositions != null) {
              intent.putExtra("startPositionsPath", startPositions);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Started from the fragment so the result comes back to this fragment's
            // onActivityResult with the same request code.
            StoreMainFragment.this.startActivityForResult(intent, requestCode);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            endLoad();
            throwable.printStackTrace();
            showMessageError(throwable);
          }
        }, new Action0() {
          @Override
          public void call() {
            endLoad();
          }
        }
    );
  }

  private void endLoad() {
    subscription = null;
    hideProgressDialog();
  }

  /**
   * Puts a node with no filter at index 0 as the "all" row, which is why onActivityResult
   * subtracts one from chosen positions; each filter is then wrapped with the same titles.
   */
  private ArrayList<FilterTreeNode> getFilterTagTreeNodesList(List<Filter> filters, String[] titles, boolean selectedZeroItem) {
    ArrayList<FilterTreeNode> treeNodeList = new ArrayList<>(filters.size() + 1);

    FilterTreeNode zeroTreeNode = new FilterTreeNode(null, titles[0], titles, 0);
    zeroTreeNode.setSelected(selectedZeroItem);
    treeNodeList.add(zeroTreeNode);

    for (Filter filter : filters) {
      FilterTreeNode filterTreeNode = new FilterTreeNode(filter, titles, 0);
      treeNodeList.add(filterTreeNode);
    }
    return treeNodeList;
  }

  /**
   * Only ids go into the request; a null filter sends null in its slot, the third slot is always
   * null, and the sort name comes from DataHolder.
   */
  private void updateParamsAdapter(Filter category, Filter tag) {
    adapter.putRequestParams(category != null ? category.getId() : null, tag != null ? tag.getId() : null, null,
        DataHolder.getInstance().getSortMethod().getName());
  }

  private void updateFilter(String category, String tag) {
    setTagsText(tag);
    setCategoryText(category);
  }

  /**
   * Common path after any filter change: update the labels, rebuild the request params, then empty
   * and reload the list.
   */
  private void updateFiltersRequest() {
    DataHolder dataHolder = DataHolder.getInstance();
    updateFilter(dataHolder.getSelectedCategoryName(), dataHolder.getSelectedTagName());
    updateParamsAdapter(dataHolder.getSelectedCategory(), dataHolder.getSelectedTag());
    refreshStore();
  }

  private void initSortTypes() {
    if (sortTypes == null)
      return;

    // Only the two orders exist here, so anything other than POPULAR checks the "new" button.
    sortTypes.check(selectedSortMethod == SortMethod.POPULAR ? R.id.sort_pop : R.id.sort_new);
    sortTypes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        changeSortType(group, checkedId);
      }
    });
  }

  /**
   * Locks sorting until the reload reports completion or an error, stores the choice in
   * DataHolder, and changes only the sort param, so the filters stay as they were.
   */
  private void updateSortType() {
    endLoading = false;
    setSortTypesListener();
    DataHolder.getInstance().setSortMethod(selectedSortMethod);
    adapter.putRequestParamsSortType(selectedSortMethod.getName());
    refreshStore();
  }

  private void changeSortType(RadioGroup sortTypes, int sortType) {
    // Taps are dropped while a reload runs, and reselecting the current order does nothing.
    if (!endLoading)
      return;

    SortMethod selected = sortType == R.id.sort_pop ? SortMethod.POPULAR : SortMethod.NEW;
    if (selected == selectedSortMethod)
      return;

    selectedSortMethod = selected;
    updateSortType();

    switch (selectedSortMethod) {
      case POPULAR:
        StoreScreenAnalytics.onPopularClick();
        break;
      case NEW:
        StoreScreenAnalytics.onNewClick();
        break;
      default:
        break;
    }
  }

  /**
   * Enables or disables every sort button according to endLoading.
   */
  private void setSortTypesListener() {
    if (sortTypes == null) return;

    for (int i = 0; i < sortTypes.getChildCount(); i++) {
      sortTypes.getChildAt(i).setEnabled(endLoading);
    }
  }

  private SortMethod getSortTypeSelected() {
    return DataHolder.getInstance().getSortMethod();
  }

  /**
   * Shows the filter bar fully, empties the adapter and asks it to load again.
   */
  public void refreshStore() {
    setPosition(0);
    adapter.clear();
    adapter.refresh();
  }

  private void openMarket(String link) {
    // Appends this app's package name to the given store link.
    String packageName = getActivity().getPackageName();
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link + packageName)));
  }

  /**
   * Clears both filters, then applies the tag and category ids from the arguments. An id found in
   * storage is selected at once; a missing one starts a fetch, and the reload is left to that
   * fetch's completion. Only when neither id needs a fetch does the reload happen here.
   */
  private void initFilterForDeepLinking() {
    DataHolder dataHolder = DataHolder.getInstance();
    dataHolder.clearTag();
    dataHolder.clearCategory();
    Bundle args = getArguments();

    if (args == null)
      return;

    boolean isLoadTag = findTag(args.getString("deep_linking_market_tag"));
    boolean isLoadCategory = findCategory(args.getString("deep_linking_market_category"));

    if (isLoadTag && isLoadCategory) {
      updateParamsAdapter(dataHolder.getSelectedCategory(), dataHolder.getSelectedTag());
      refreshStore();
    }
  }

  private boolean findTag(String tagId) {
    // A missing id counts as resolved, so it never blocks the immediate reload.
    if (tagId == null)
      return true;

    Filter tag = findFilter(tagId, FilterType.TAG);
    if (tag == null) {
      Observable<ArrayList<Filter>> observable =
          getFilterTagsObservable(ServerAPI.getTags(), ServerAPI.requests.needsLoadingTags(), FilterType.TAG);
      runSelectFilterTree(observable, FilterType.TAG, tagId);
      return false;
    } else {
      DataHolder.getInstance().setSelectedTag(tag);
      return true;
    }
  }

  private boolean findCategory(String category) {
    if (category == null)
      return true;

    Filter tag = findFilter(category, FilterType.CATEGORY);
    if (tag == null) {
      Observable<ArrayList<Filter>> observable =
          getFilterTagsObservable(ServerAPI.getCategories(), ServerAPI.requests.needsLoadingCategories(), FilterType.CATEGORY);
      runSelectFilterTree(observable, FilterType.CATEGORY, category);
      return false;
    } else {
      DataHolder.getInstance().setSelectedCategory(tag);
      return true;
    }
  }

  /**
   * Linear search by id over RealmHelper's list for the type; it returns null when that list is
   * null or no id matches.
   */
  private Filter findFilter(String id, FilterType filterType) {
    ArrayList<Filter> filters = RealmHelper.getFilters(filterType);
    if (filters == null)
      return null;

    for (Filter filter : filters) {
      if (filter.getId().equals(id))
        return filter;
    }
    return null;
  }

  private Observable<ArrayList<Filter>> getFilterTagsObservable(Observable<ArrayList<Filter>> observable,
      Observable<Response> responseObservable, FilterType filterType) {
    // Wraps the request in ServerAPI's last-modified check, keyed by the filter type name and the
    // shared update interval for tags and categories.
    return ServerAPI.checkLastModified(observable, null, responseObservable, filterType.name(),
        ServerAPI.timeUpdateTagsAndCategories);
  }

  /**
   * Deep-link fetch for one filter type. The first call opens the progress dialog and creates
   * filterData, and each type is marked pending. On success the id is looked up again through
   * findFilter, which selects the match or stores null. Only the callback that finds every type
   * finished ends the dialog and reloads, so when both types are fetched the reload happens once.
   */
  private void runSelectFilterTree(Observable<ArrayList<Filter>> observable, final FilterType type, final String id) {
    if (filterData == null) {
      showProgressDialog();
      filterData = new HashMap<>();
    }

    filterData.put(type, false);

    observable.map(new Func1<ArrayList<Filter>, ArrayList<Filter>>() {
          @Override
          public ArrayList<Filter> call(ArrayList<Filter> arrayListFilter) {
            if (arrayListFilter == null)
              arrayListFilter = RealmHelper.getFiltersWithChildren(type);

            return arrayListFilter;
          }
        })
        .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ArrayList<Filter>>() {
          @Override
          public void call(ArrayList<Filter> filters) {
            Filter item = findFilter(id, type);

            if (type == FilterType.CATEGORY)
              DataHolder.getInstance().setSelectedCategory(item);
            else
              DataHolder.getInstance().setSelectedTag(item);

            filterData.put(type, true);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            throwable.printStackTrace();
            // An error also counts as finished, so one failed fetch cannot keep the dialog open.
            filterData.put(type, true);
            if (endLoadingFilterData() && isAdded()) {
              endLoad();
              updateFiltersRequest();
            }
          }
        }, new Action0() {
          @Override
          public void call() {
            if (endLoadingFilterData() && isAdded()) {
              endLoad();
              updateFiltersRequest();
            }
          }
        }
    );
  }

  /**
   * True when filterData is null or every type has finished; a single pending entry keeps the
   * reload waiting.
   */
  private boolean endLoadingFilterData() {
    if (filterData != null) {
      for (Map.Entry<FilterType, Boolean> item : filterData.entrySet()) {
        if (!item.getValue())
          return false;
      }
    }
    return true;
  }

  private void sendStatisticForTags() {
    Filter filter = DataHolder.getInstance().getSelectedTag();

    if (filter != null) {
      PredictManager.sendTag(filter);
    }
  }

  /**
   * Public so the parent and the placeholder button can reset both filters and reload.
   */
  public void clearFilters() {
    DataHolder.getInstance().clearFilters();
    updateFiltersRequest();
  }

  private void sendOpenCatalogEventToAnalytics() {
    DataHolder dataHolder = DataHolder.getInstance();
    String selectedTagName = dataHolder.getSelectedTagName();

    StoreScreenAnalytics.sendOpenCatalogEvent(selectedTagName);
  }

  /**
   * Ends the catalog traces as failed and keeps the error for restoreErrorState. With items
   * already listed, a message error is shown over them. With an empty list, a full-screen error is
   * shown whose button retries the same request type; the network variant is used only for a
   * Retrofit error of kind NETWORK.
   */
  private void onDataErrorOccurred(final Throwable e, final String requestType) {
    stopTracingCatalogScreenWithError();
    errorData = new ErrorData(e, requestType);

    final List items = adapter.getItems();
    final boolean hasItems = items != null && !items.isEmpty();

    if (hasItems) {
      setOnClickListener(requestType);
      showMessageError(e);
    } else {
      ButtonClickListener buttonClickListener = new ButtonClickListener() {
        @Override
        public void onButtonClick() {
          adapter.repeatLoading(requestType);
        }
      };
      boolean isNetworkError = e instanceof RetrofitError && RetrofitError.Kind.NETWORK.equals(((RetrofitError) e).getKind());
      if (isNetworkError)
        showNetworkError(buttonClickListener);
      else
        showContentLoadingError(getString(Utils.getErrorTextResId(e)), buttonClickListener);
    }
  }

  private void restoreErrorState() {
    // Replays only when both the flag and the data survived, using the original throwable and
    // request type.
    if (isError && errorData != null)
      onDataErrorOccurred(errorData.getThrowable(), errorData.getType());
  }

  private void stopTracingCatalogScreenWithError() {
    PerformanceTracker performanceTracker = PerformanceTracker.getInstance();
    // Both catalog traces are stopped, one per way of opening the screen.
    performanceTracker.stopTraceWithError(CatalogScreenTraceName.SCREEN_DISPLAY_FROM_BOTTOM_MENU);
    performanceTracker.stopTraceWithError(CatalogScreenTraceName.SCREEN_DISPLAY_FROM_MAIN_SCREEN);
  }

  /**
   * Pair of the failure and its request type, kept so the same error can be rebuilt on a new view.
   */
  private static class ErrorData {

    private Throwable throwable;
    private String type;

    public ErrorData(Throwable throwable, String type) {
      this.throwable = throwable;
      this.type = type;
    }

    public Throwable getThrowable() {
      return throwable;
    }

    public String getType() {
      return type;
    }
  }

  @Override
  protected boolean isDisplayHomeAsUpEnabled() {
    return false;
  }

  @Override
  public int getMenu() {
    return R.menu.menu_store;
  }

  private int getFilterIconColor(boolean selected) {
    // Pink marks a set filter, with the primary color for an unset one, in step with the icon
    // choice below.
    return selected ? R.color.pink_ec008c : R.color.primary;
  }

  private int getFilterIconDrawable(boolean selected) {
    return selected ? R.drawable.ic_cancel_grey600_24dp : R.drawable.ic_keyboard_arrow_right_grey600_24dp;
  }
}
