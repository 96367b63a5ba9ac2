package com.talroza.app.mvp.models;

import java.util.List;

public interface MenuModel {

    void getNavigationItems(GetMenuItemsCallback callback);

    interface GetMenuItemsCallback {
        /**
         * The rows of the menu in order: a NavigationHeader, NavigationItems, and any other object
         * for a separator.
         */
        void onSuccess(List<Object> menuItemList);
    }
}
