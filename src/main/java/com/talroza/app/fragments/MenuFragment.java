/*
 * Shows the main menu as a list and routes each menu tap to its destination. A Moxy-managed
 * MenuPresenter, built with production menu and favorites models, pushes the items through
 * showData and the favorites count through showFavoriteItemQuantity. Both go into the MenuAdapter
 * created in onViewCreated. Every tap comes back through onNavigationItemClick, which records the
 * matching analytics event and then opens an activity, places a call or switches screens. A
 * NEED_OPEN_FAVORITES argument makes the first view creation jump straight to the products screen.
 */
package com.talroza.app.fragments;

import android.os.Bundle;
import android.view.View;

import com.talroza.app.R;
import com.talroza.app.activities.AboutActivity;
import com.talroza.app.activities.AuthActivity;
import com.talroza.app.activities.DeliveryActivity;
import com.talroza.app.activities.HelpsActivity;
import com.talroza.app.activities.OrdersActivity;
import com.talroza.app.activities.OurClientsActivity;
import com.talroza.app.activities.ProfileActivity;
import com.talroza.app.adapters.navigaion.MenuAdapter;
import com.talroza.app.analytics.screens.BottomMenuAnalytics;
import com.talroza.app.app.AppListWithTitleFragment;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app.mvp.models.prod.MenuModelProd;
import com.talroza.app.mvp.presenters.MenuPresenter;
import com.talroza.app.mvp.views.MenuView;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.view_holder.navigation.NavigationListener;
import com.talroza.app_v2.mvp.model.favorites.prod.FavoriteModelProd;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class MenuFragment extends AppListWithTitleFragment<Object> implements MenuView, NavigationListener {

    private MenuAdapter menuAdapter;

    /**
     * Moxy calls this through the binder to create the presenter, so both models are attached
     * before the instance is handed over.
     */
    @ProvidePresenter
    public MenuPresenter providerMenuPresenter() {
        MenuPresenter menuPresenter = new MenuPresenter();
        menuPresenter.setMenuModel(new MenuModelProd());
        menuPresenter.setFavoriteModel(FavoriteModelProd.getInstance());
        return menuPresenter;
    }

    /**
     * Assigned by the binder rather than in this class, so it stays null until Moxy binds the
     * presenter.
     */
    @InjectPresenter
    public MenuPresenter presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter reports taps back to this fragment. showData and showFavoriteItemQuantity
        // write to this field, so they expect onViewCreated to have run.
        menuAdapter = new MenuAdapter();
        menuAdapter.setNavigationListener(this);
        setAdapter(menuAdapter);
        checkNeedOpenFavorites();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen logs another screen view and passes
        // this screen's navigation id to navigationItemChecked again.
        BottomMenuAnalytics.showMenuScreen();
        navigationItemChecked(R.id.navigation_menu);
    }

    @Override
    public void showData(List<Object> listWithTitle) {
        menuAdapter.setItems(listWithTitle);
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_menu_items;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.navigation_view_button_menu);
    }

    @Override
    protected int getRightPaddingRes() {
        return -1;
    }

    @Override
    protected boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public boolean isHomeOnBackPress() {
        return false;
    }

    @Override
    public void onNavigationItemClick(int navigationItemIdRes) {

        // Ids with no case here are ignored, and no analytics event is sent for them.
        switch (navigationItemIdRes) {
            case R.id.navigation_contacts: {
                BottomMenuAnalytics.onMenuTabFeedbackClick();
                HelpsActivity.open();
                break;
            }
            case R.id.navigation_call: {
                BottomMenuAnalytics.onMenuTabPhoneNumbersClick();
                ScreenHelper.call(getContext());
                break;
            }
            case R.id.navigation_my_products: {
                BottomMenuAnalytics.onMenuTabMyProductsClick();
                openScreen(R.id.navigation_my_products, null);
                break;
            }
            case R.id.navigation_my_orders: {
                BottomMenuAnalytics.onMenuTabMyOrdersClick();
                OrdersActivity.open(getActivity());
                break;
            }
            case R.id.navigation_settings: {
                BottomMenuAnalytics.onMenuTabAboutClick();
                AboutActivity.open();
                break;
            }
            case R.id.navigation_our_clients: {
                BottomMenuAnalytics.onMenuTabPhotoReviewsClick();
                OurClientsActivity.open();
                break;
            }
            case R.id.navigation_delivery: {
                BottomMenuAnalytics.onMenuTabDeliveryClick();
                DeliveryActivity.open();
                break;
            }

            case R.id.navigation_menu_item_profile: {
                BottomMenuAnalytics.onMenuTabMyProfileClick();

                // A logged-in user goes to the profile; anyone else gets the auth screen instead.
                if (ServerAPI.isLoggedIn()) {
                    ProfileActivity.openProfile();
                } else {
                    AuthActivity.open(this, null);
                }
                break;
            }
        }
    }

    @Override
    public void showFavoriteItemQuantity(int size) {
        menuAdapter.setQuantityForFavoriteMenuItem(size);
    }

    /**
     * Reads a one-time flag from the fragment arguments, which outlive the view, and removes the
     * key before acting. With NEED_OPEN_FAVORITES true, the first onViewCreated removes it and
     * opens the products screen. A later view recreation finds no key and stays on the menu. A
     * false value is also removed and does nothing.
     */
    private void checkNeedOpenFavorites() {
        final Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("NEED_OPEN_FAVORITES")) {
            final boolean needOpenFavorite = arguments.getBoolean("NEED_OPEN_FAVORITES");
            arguments.remove("NEED_OPEN_FAVORITES");
            if(needOpenFavorite) {
                onNavigationItemClick(R.id.navigation_my_products);
            }
        }
    }
}
