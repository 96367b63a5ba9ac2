/*
 * Builds the navigation drawer's entries in display order and passes them to the callback in a
 * single synchronous onSuccess call. The list is a profile header, then the user's menu entries, a
 * plain Object used as a divider, then the help, call and settings entries. The header shows the
 * signed-in user's name and avatar, or a title string with no avatar for guests.
 */
package com.talroza.app.mvp.models.prod;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.mvp.models.MenuModel;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.objects.navigation.NavigationHeader;
import com.talroza.app.objects.navigation.NavigationItem;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class MenuModelProd implements MenuModel {

    @Override
    public void getNavigationItems(GetMenuItemsCallback callback) {
        // A List of Object because it mixes a NavigationHeader, several NavigationItems and a bare
        // divider Object, so the consumer has to tell them apart by type.
        List<Object> items = new ArrayList<>();
        items.add(getHeader(R.string.navigation_view_button_profile)); // Header
        NavigationItem navigationMyFavorites = new NavigationItem(R.string.navigation_view_button_my_products, R.drawable.favorites, R.id.navigation_my_products);
        // The count is read from Realm once, while the list is built, so it changes only when the
        // menu is rebuilt.
        navigationMyFavorites.setCount(RealmHelper.getCountUserProduct());
        items.add(navigationMyFavorites);
        items.add(new NavigationItem(R.string.navigation_view_button_my_orders, R.drawable.orders, R.id.navigation_my_orders));
        items.add(new NavigationItem(R.string.navigation_view_button_delivery, R.drawable.delivery, R.id.navigation_delivery));
        items.add(new NavigationItem(R.string.navigation_view_button_clients_photos, R.drawable.images, R.id.navigation_our_clients));
        items.add(new Object()); // Delimiter
        items.add(new NavigationItem(R.string.navigation_view_button_help, R.drawable.ic_support, R.id.navigation_contacts));
        items.add(new NavigationItem(R.string.navigation_view_button_call, R.drawable.phone, R.id.navigation_call));
        items.add(new NavigationItem(R.string.navigation_settings, R.drawable.info, R.id.navigation_settings));
        callback.onSuccess(items);
    }

    private NavigationHeader getHeader(int idTitle) {
        NavigationHeader header = new NavigationHeader();
        if (ServerAPI.isLoggedIn()) {
            String fio = SharedPreferencesHelper.getUserDisplayingName();
            // An empty display name falls back to the stored email, so the header is not left
            // blank.
            if (fio.isEmpty()) {
                fio = SharedPreferencesHelper.getUserEmail();
            }
            header.setUrl(SharedPreferencesHelper.getUserAvatarUrl());
            header.setName(fio);
        } else {
            header.setName(ResourcesHelper.getText(idTitle));
            // A guest gets no avatar URL, only the title text.
            header.setUrl(null);
        }
        // Both branches use the same id, so tapping the header leads to the same target whether or
        // not the user is signed in.
        header.setId(R.id.navigation_menu_item_profile);
        return header;
    }
}
