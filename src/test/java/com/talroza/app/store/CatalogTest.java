package com.talroza.app.store;

import static com.talroza.app.store.StoreTesting.click;
import static com.talroza.app.store.StoreTesting.freshStart;
import static com.talroza.app.store.StoreTesting.launch;
import static com.talroza.app.store.StoreTesting.open;
import static com.talroza.app.store.StoreTesting.requested;
import static com.talroza.app.store.StoreTesting.requests;
import static com.talroza.app.store.StoreTesting.sheet;
import static com.talroza.app.store.StoreTesting.texts;
import static com.talroza.app.store.StoreTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.my.tracker.MyTracker;
import com.talroza.app.R;
import com.talroza.app.activities.MainActivity;
import com.talroza.app.adapters.store.StoreAdapter;
import com.talroza.app.activities.SelectFilterTreeActivity;
import com.talroza.app.data.DataHolder;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.mvp.models.prod.ABTestModelProd;
import com.talroza.app.testing.TestServer;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.talroza.app_v2.ui.data.constants.SortMethod;
import com.talroza.app_v2.ui.fragments.catalog.CatalogFilterSelectionBottomSheetDialogFragment;
import com.talroza.app_v2.ui.fragments.catalog.CatalogSortSelectionBottomSheetDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StoreCatalogData;

/** The two catalogs (ST1 to ST7), opened from the store tab as MainActivity opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class CatalogTest {

    private static final String ITEMS = "GET /catalog/items";
    private static final String NOTHING_FOUND = "Ничего не нашлось.\nПосмотрите другие товары или создайте свой!";

    private MainActivity activity;

    @After
    public void tearDown() {
        TestServer.settle();
        StoreCatalogData.removeDesigns(TestServer.get());
        ABTestModelProd.getInstance().getAB().setNewCatalogEnabled(false);
    }

    // ST1: the old catalog shows the server's items, best sellers first, and asks for the next page.
    @Test
    public void st1_oldCatalogListsItemsAndLoadsNextPage() {
        RecyclerView list = openCatalog(false, null, 5);
        assertTrue(requested(0, ITEMS, "limit=36", "sort=sell"));
        assertTrue(texts(list.getLayoutManager().findViewByPosition(0)).contains("Режим энергосбережения"));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> requested(0, ITEMS, "offset=36"));
        waitFor(() -> list.getAdapter().getItemCount() >= 40);
    }

    // ST1 with the rate-app card (A9) in the list: the next page starts after the products loaded, so
    // every product shows once.
    @Test
    public void st1_rateCardDoesNotShiftThePaging() {
        SharedPreferencesHelper.saveFirstAppLaunchTime(System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
        SharedPreferencesHelper.saveNumberOfAppLaunches(3);
        SharedPreferencesHelper.saveRateAppLookNumber(10);
        RecyclerView list = openCatalog(false, null, 60);
        for (String offset : new String[] {"offset=36", "offset=72"}) {
            // Scrolled to the end until the loader row, shown once the page before has come, asks for the page.
            waitFor(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return requested(0, ITEMS, offset);
            });
        }
        List<Object> items = ((StoreAdapter) list.getAdapter()).getItems();
        waitFor(() -> items.size() > 73);
        Set<String> ids = new HashSet<>();
        for (Object item : items) if (item instanceof ShortItem) ids.add(((ShortItem) item).getId());
        assertEquals(items.size() - 1, ids.size());
    }

    // ST2: the sort switch in the toolbar and the category picked in the tree picker reach the server
    // and change the list.
    @Test
    public void st2_oldCatalogSortAndCategoryFilter() {
        RecyclerView list = openCatalog(false, null, 0);
        int since = requests().size();

        activity.getSupportActionBar().getCustomView().findViewById(R.id.sort_new).performClick();
        waitFor(() -> requested(since, ITEMS, "sort=new"));
        waitFor(() -> texts(list.getLayoutManager().findViewByPosition(0)).contains("Луна и звёзды"));

        click(activity.findViewById(R.id.filter), "Вид товара");
        ShadowActivity.IntentForResult picker = StoreTesting.startedForResultIntent(activity, SelectFilterTreeActivity.class);
        assertEquals(3, ((ArrayList<?>) picker.intent.getSerializableExtra("treeNodeList")).size());

        // "Для дома" (second root after the "all" row), then "Кружки".
        Intent result = new Intent().putIntegerArrayListExtra("resultPositionsPath", new ArrayList<>(Arrays.asList(2, 1)));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        waitFor(() -> requested(since, ITEMS, "filter[category]=mug", "sort=new"));
        waitFor(() -> texts(activity.findViewById(R.id.filter)).contains("Кружки") && onlyMugs(list));
    }

    // ST3: the old search lists the matches of a query and keeps the query in the history.
    @Test
    public void st3_oldSearchListsMatchesAndKeepsHistory() {
        RecyclerView catalog = openCatalog(false, null, 0);
        shadowOf(activity).clickMenuItem(R.id.search);
        waitFor(() -> activity.getSupportActionBar().getCustomView().findViewById(R.id.search) != null);
        SearchView search = activity.getSupportActionBar().getCustomView().findViewById(R.id.search);

        search.setQuery("астронавт", true);
        waitFor(() -> requested(0, ITEMS, "filter[search]=астронавт"));
        waitFor(() -> texts(activity.findViewById(R.id.list)).contains("Кот-астронавт"));

        search.setQuery("", false);
        waitFor(() -> texts(activity.findViewById(R.id.list)).containsAll(Arrays.asList("Вы искали", "астронавт")));
    }

    // ST4: the new catalog (A/B flag on) shows the server's items and asks for the next page.
    @Test
    public void st4_newCatalogListsItemsAndLoadsNextPage() {
        RecyclerView list = openCatalog(true, null, 5);
        assertTrue(requested(0, ITEMS, "offset=0", "limit=36", "sort=sell"));
        assertTrue(texts(list).contains("Режим энергосбережения"));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> requested(0, ITEMS, "offset=36"));
        waitFor(() -> texts(list).contains("Дополнительный дизайн 4") || list.getAdapter().getItemCount() >= 41);
    }

    // ST5: the sort and filter bottom sheets of the new catalog change the request and the list.
    @Test
    public void st5_newCatalogSortAndFilterSheets() {
        RecyclerView list = openCatalog(true, null, 0);
        Fragment catalog = catalogFragment();
        int since = requests().size();

        click(list, "Популярные");
        waitFor(() -> sheet(catalog, CatalogSortSelectionBottomSheetDialogFragment.class) != null);
        click(sheet(catalog, CatalogSortSelectionBottomSheetDialogFragment.class).requireView(), "Новинки");
        waitFor(() -> requested(since, ITEMS, "sort=new") && texts(list).contains("Новинки"));

        click(list, "Фильтры");
        waitFor(() -> sheet(catalog, CatalogFilterSelectionBottomSheetDialogFragment.class) != null);
        View filters = sheet(catalog, CatalogFilterSelectionBottomSheetDialogFragment.class).requireView();
        click(filters, "Вид товара");
        waitFor(() -> texts(filters).contains("Для дома"));
        click(filters, "Для дома");
        waitFor(() -> texts(filters).contains("Кружки"));
        click(filters, "Кружки");
        waitFor(() -> requested(since, ITEMS, "filter[category]=mug", "sort=new"));
        waitFor(() -> onlyMugs(list));
    }

    // ST5: filters that nothing matches (pillows for the holidays) show the empty state in plain words.
    @Test
    public void st5_filtersMatchingNothingShowTheEmptyState() {
        RecyclerView list = openCatalog(true, null, 0);
        Fragment catalog = catalogFragment();
        for (String[] path : new String[][] {{"Вид товара", "Для дома", "Подушки"}, {"Тематика", "Праздники"}}) {
            int since = requests().size();
            click(list, "Фильтры");
            waitFor(() -> sheet(catalog, CatalogFilterSelectionBottomSheetDialogFragment.class) != null);
            View filters = sheet(catalog, CatalogFilterSelectionBottomSheetDialogFragment.class).requireView();
            for (String step : path) {
                waitFor(() -> texts(filters).contains(step));
                click(filters, step);
            }
            waitFor(() -> requested(since, ITEMS));
        }
        View empty = catalog.requireView().findViewById(R.id.empty_view);
        waitFor(empty::isShown);
        assertEquals(NOTHING_FOUND, texts(empty).get(0));
    }

    // ST6: a deep link to a category opens the new catalog filtered by it.
    @Test
    public void st6_deepLinkOpensNewCatalogFiltered() {
        Bundle link = new Bundle();
        link.putString("deep_linking_market_category", "mug");
        RecyclerView list = openCatalog(true, link, 0);
        assertTrue(requested(0, ITEMS, "filter[category]=mug"));
        waitFor(() -> onlyMugs(list));
    }

    // ST6: a deep link to a tag opens the old catalog filtered by it, the tag's name on the filter bar.
    @Test
    public void st6_deepLinkOpensOldCatalogFiltered() {
        Bundle link = new Bundle();
        link.putString("deep_linking_market_tag", "space");
        RecyclerView list = openCatalog(false, link, 0);
        waitFor(() -> requested(0, ITEMS, "filter[tag]=space"));
        waitFor(() -> texts(activity.findViewById(R.id.filter)).contains("Космос"));
    }

    // ST7: the catalog search suggests as one types, lists the matches and keeps the query in the
    // history; a query that finds nothing shows the empty state in plain words.
    @Test
    public void st7_catalogSearchWithSuggestionsAndHistory() {
        openCatalog(true, null, 0);
        activity.getSupportActionBar().getCustomView().findViewById(R.id.search_view).performClick();
        Fragment container = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> container.getChildFragmentManager().findFragmentByTag("SEARCH") != null
                && container.getChildFragmentManager().findFragmentByTag("SEARCH").getView() != null);
        EditText field = activity.getSupportActionBar().getCustomView().findViewById(R.id.search_edit);
        RecyclerView list = container.getChildFragmentManager().findFragmentByTag("SEARCH").requireView().findViewById(R.id.list);

        field.setText("кот");
        waitFor(() -> requested(0, "GET /catalog/suggest", "query=кот"));
        // The server answers cleaned-up (lower-case) suggestions to the cleanup=1 request.
        waitFor(() -> texts(list).contains("кот-астронавт"));

        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> requested(0, ITEMS, "filter[search]=кот"));
        waitFor(() -> texts(list).contains("Рыжий кот"));
        // the search display event lists the found items by their ids
        waitFor(() -> MyTracker.getTrackedEvents().stream().anyMatch(e -> e.startsWith("event search ") && e.contains("content_list=1")));
        assertTrue(MyTracker.getTrackedEvents().stream().noneMatch(e -> e.startsWith("event search ") && e.contains("Рыжий кот")));

        field.setText("");
        waitFor(() -> texts(list).contains("кот"));

        field.setText("зебра");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = container.getChildFragmentManager().findFragmentByTag("SEARCH").requireView().findViewById(R.id.empty_view);
        waitFor(empty::isShown);
        assertEquals(NOTHING_FOUND, texts(empty).get(0));
    }

    // "All new products" on the home tab: the new catalog opens sorted by novelty, as the old one does.
    @Test
    public void newCatalogOpensWithTheSortChosenOnTheHomeTab() {
        freshStart(true);
        activity = launch();
        DataHolder.getInstance().clearFilters();
        DataHolder.getInstance().setSortMethod(SortMethod.NEW);
        open(activity, R.id.navigation_store, new Bundle());
        waitFor(() -> requested(0, ITEMS, "sort=new"));
    }

    /** Launches the app, opens the store tab (old or new catalog) and waits for the first page. */
    private RecyclerView openCatalog(boolean newCatalog, Bundle bundle, int extraDesigns) {
        freshStart(newCatalog);
        StoreCatalogData.addDesigns(TestServer.get(), extraDesigns);
        activity = launch();
        open(activity, R.id.navigation_store, bundle);
        // A card is shown: the old catalog's product_name or the new catalog's name_text.
        waitFor(() -> activity.findViewById(R.id.list) != null
                && (activity.findViewById(R.id.list).findViewById(R.id.product_name) != null
                || activity.findViewById(R.id.list).findViewById(R.id.name_text) != null));
        return activity.findViewById(R.id.list);
    }

    /** Design 102 comes as a mug, design 103 does not. */
    private static boolean onlyMugs(RecyclerView list) {
        return texts(list).contains("Собака в очках") && !texts(list).contains("Луна и звёзды");
    }

    private Fragment catalogFragment() {
        Fragment container = (activity).getSupportFragmentManager().findFragmentById(R.id.container);
        return container.getChildFragmentManager().findFragmentByTag("CATALOG");
    }
}
