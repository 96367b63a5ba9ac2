/*
 * Callback that receives the id of a tapped navigation header or item.
 */
package com.talroza.app.view_holder.navigation;

public interface NavigationListener {
    void onNavigationItemClick(int id);
}
