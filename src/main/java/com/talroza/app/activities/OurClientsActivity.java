/*
 * Lists client photo posts fetched from VK page by page, as a three-column grid or as a vertical
 * list with details, and the toolbar menu switches between the two. Each response is appended to
 * both adapters, so the two views hold the same posts and the grid adapter's count serves as the
 * loaded total for paging, taps and error handling. Paginate calls onLoadMore as the list nears
 * its end, and the loading flag and the server's total tell it when to wait or stop. A tapped grid
 * item opens its details screen.
 */
package com.talroza.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKApiCallback;
import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.adapters.VKPhotosAdapter;
import com.talroza.app.adapters.VKPhotosWithInfoAdapter;
import com.talroza.app.analytics.screens.OurClientsScreenAnalytics;
import com.talroza.app.app.AppBaseActivity;
import com.talroza.app.core.App;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app_v2.entities.vk.VKClientsPhotosRequest;
import com.talroza.app_v2.entities.vk.VkPhotoPost;
import com.talroza.app_v2.entities.vk.VkPhotosResponse;
import com.talroza.core.recyclerview.RecyclerViewAdapterGestures;

import java.util.List;

public class OurClientsActivity extends AppBaseActivity
        implements Paginate.Callbacks,
                    RecyclerViewAdapterGestures.OnTapListener {

    /**
     * Each request asks for this many posts; with a total of 45, pages of 20, 20 and 5 are loaded.
     */
    private static final int PHOTO_PAGE_SIZE = 20;

    private VKPhotosAdapter gridAdapter;
    private VKPhotosWithInfoAdapter listAdapter;

    private RecyclerView list;
    private Menu menu;

    /**
     * Set while a request runs so Paginate does not start a second one; cleared on success or on
     * failure.
     */
    private boolean loading = false;
    /**
     * Total reported by the server; it stays null until the first response, which keeps
     * hasLoadedAllItems false.
     */
    private Integer maxSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // View
        setContentView(R.layout.activity_social_photos);

        initToolbar(true);

        initMessages();

        gridAdapter = new VKPhotosAdapter();
        gridAdapter.getRecyclerViewAdapterGestures().addOnTapListener(this);
        listAdapter = new VKPhotosWithInfoAdapter(
                Utils.getWindowHeight(this),
                Utils.getWindowWidth(this)
        );

        list = (RecyclerView) findViewById(R.id.recycler_view_photos);

        initGrid();
        initPaginate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        OurClientsScreenAnalytics.showScreen();
    }

    /**
     * Returns a GridLayoutManager typed as its LinearLayoutManager superclass, with three items
     * per row.
     */
    private LinearLayoutManager getLinearLayoutManagerGrid() {
        return new GridLayoutManager(this, 3);
    }

    private LinearLayoutManager getLinearLayoutManagerList() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    private void initGrid() {
        list.setLayoutManager(getLinearLayoutManagerGrid());
        list.setAdapter(gridAdapter);
    }

    /**
     * Swaps the same RecyclerView to the detailed adapter; nothing is refetched because
     * listAdapter already holds every loaded post.
     */
    private void initList() {
        list.setLayoutManager(getLinearLayoutManagerList());
        list.setAdapter(listAdapter);
    }

    /**
     * The second argument is the grid's current item count, which grows by each appended page, so
     * every call continues after the posts already shown; retries from error messages come back
     * here too.
     */
    public void getPhotos() {
        loading = true;

        VKClientsPhotosRequest request = new VKClientsPhotosRequest(
                PHOTO_PAGE_SIZE, gridAdapter.getItemCount()
        );

        VK.execute(request, new VKApiCallback<VkPhotosResponse>() {
            @Override
            public void success(VkPhotosResponse response) {
                List<VkPhotoPost> photos = response.getPhotos();
                // Updated on every page, so a changed server total moves the point where paging
                // stops.
                maxSize = response.getCount();

                gridAdapter.addPhotos(photos);
                listAdapter.addItems(photos);

                loading = false;
            }

            @Override
            public void fail(Exception error) {
                loadingEndWithError();
            }
        });
    }

    private void loadingEndWithError() {
        loading = false;

        // With posts already shown, only a message appears and tapping it calls onClickMessages to
        // retry; with none, the whole content area shows the error with a retry action.
        if (gridAdapter.getItemCount() > 0) {
            getMessages().showErrors(R.string.loading_no_detective);
            getMessages().setClickListener(this, null);
        } else {
            showContentLoadingError(getString(R.string.loading_no_detective), this::getPhotos);
        }
    }

    @Override
    public void onClickMessages(String message) {
        getPhotos();
    }

    /**
     * A threshold of 2 triggers onLoadMore when the last visible item is within two positions of
     * the end, and a loading row is shown while isLoading returns true.
     */
    private void initPaginate() {
        Paginate
                .with(list, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .build();
    }

    @Override
    public void onLoadMore() {
        getPhotos();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Example: with a total of 45, the grid holds 40 after two pages, so loading continues;
        // after the third page of 5 it holds 45 and paging stops.
        return maxSize != null && gridAdapter.getItemCount() >= maxSize;
    }

    @Override
    public void onRecyclerViewItemTap(RecyclerView.Adapter<?> adapter, View view, int position) {
        // Only the grid adapter registers this listener, so the position always indexes
        // gridAdapter.
        ScreenHelper.openInfoFromOurClients(this, gridAdapter.getItem(position));
    }

    /**
     * Items 0 and 1 act as the grid and list toggles; a full-alpha icon marks the active view,
     * starting with the grid set in onCreate. The menu is kept because setSelected and
     * setNoSelected read items from it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_our_clients, menu);
        this.menu = menu;

        setSelected(0);
        setNoSelected(1);

        setColorsMenuIcon(menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.list:
                initList();
                setSelected(1);
                setNoSelected(0);
                break;
            case R.id.grid:
                initGrid();
                setSelected(0);
                setNoSelected(1);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Dims the icon at index i to alpha 180 out of 255 to mark the inactive view.
     */
    private void setNoSelected(int i) {
        menu.getItem(i).getIcon().setAlpha(180);
    }

    private void setSelected(int i) {
        menu.getItem(i).getIcon().setAlpha(255);
    }

    private void setColorsMenuIcon(Menu menu) {
        int size = menu.size();

        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            item.setIcon(
                    ResourcesHelper.createColoredDrawable(item.getIcon(), R.color.primary)
            );
        }
    }

    /**
     * Starts from the application context rather than an activity, which Android allows only with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void open() {
        Context context = App.getContext();
        Intent intent = new Intent(context, OurClientsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
