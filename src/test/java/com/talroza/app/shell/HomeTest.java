/*
 * Robolectric tests of the home tab. Each test launches the app through Shell and polls until the
 * tab's asynchronously loaded content is present. It then checks that content and clicks into it.
 * A click that starts another activity is read off Robolectric's started-activity queue with
 * Shell.nextStarted, while a switch to another tab is seen as the fragment in the container
 * changing. TestServer.get runs once before the tests and TestServer.settle after each one.
 */
package com.talroza.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.testing.TestServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** S8 home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Each product block is its own view, and both blocks hold a list with the id
     * block_product_list, so the list is looked up inside the given block to tell the two apart.
     */
    private static RecyclerView blockList(View home, int blockId) {
        return home.findViewById(blockId).findViewById(R.id.block_product_list);
    }

    /**
     * S8: the home tab shows the server's banners (one dot each), its products in the blocks and
     * the constructor banner without a loader; a product opens its screen, a banner its link.
     */
    @Test
    public void s8_homeShowsServerContentAndTapsOpenScreens() {
        FragmentActivity activity = Shell.launch(Shell.launcherIntent()).get();
        View home = Shell.shown(activity).requireView();
        // All four parts arrive asynchronously, so they are polled together; Shell.waitFor idles
        // the main looper every 20 ms and fails after 10 s, and asserting before this would see
        // empty lists.
        Shell.waitFor(() -> blockList(home, R.id.new_product_block_view).getChildCount() > 0
                && blockList(home, R.id.best_sell_block_view).getChildCount() > 0
                && ((ViewGroup) home.findViewById(R.id.banners_indicators)).getChildCount() > 0
                && home.findViewById(R.id.constructor_banners).getVisibility() == View.VISIBLE);

        // There is one indicator dot per banner, so the child count is the number of banners
        // shown.
        assertEquals(4, ((ViewGroup) home.findViewById(R.id.banners_indicators)).getChildCount());
        List<String> texts = Shell.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Новинки", "Лидеры продаж")));
        // The wait above only required the constructor banner to be visible, so the loader's
        // disappearance is checked separately here.
        assertEquals(View.GONE, home.findViewById(R.id.constructor_banners_loading).getVisibility());

        // A product card starts an activity instead of switching tab, so the result is taken from
        // the started-activity queue; any non-empty itemId is accepted.
        blockList(home, R.id.new_product_block_view).getChildAt(0).performClick();
        Intent product = Shell.nextStarted();
        assertEquals("com.talroza.app.activities.store.ProductActivity", product.getComponent().getClassName());
        assertTrue(product.getStringExtra("itemId").length() > 0);

        // The first banner links to the catalog of the tag "cats".
        RecyclerView banners = home.findViewById(R.id.banners);
        // A banner switches to a tab in the same activity, so the test polls the container's
        // fragment instead of reading the queue.
        banners.getChildAt(0).performClick();
        Shell.waitFor(() -> "StoreFragment".equals(Shell.className(Shell.shown(activity))));
        Fragment store = Shell.shown(activity);
        assertEquals("cats", store.requireArguments().getString("deep_linking_market_tag"));
    }

    /** S8: the search field opens the store's search. */
    @Test
    public void s8_searchEntryOpensStoreSearch() {
        FragmentActivity activity = Shell.launch(Shell.launcherIntent()).get();
        // The click runs on the shown home fragment's own view, and the store fragment must appear
        // before its children can be inspected.
        Shell.shown(activity).requireView().findViewById(R.id.search_view).performClick();
        Shell.waitFor(() -> "StoreFragment".equals(Shell.className(Shell.shown(activity))));
        // The search is a child of the store fragment, so this wait looks through the shown
        // fragment's child fragment manager by simple class name.
        Shell.waitFor(() -> Shell.shown(activity).getChildFragmentManager().getFragments().stream()
                .anyMatch(child -> Shell.className(child).equals("StoreSearchFragment")));
    }
}
