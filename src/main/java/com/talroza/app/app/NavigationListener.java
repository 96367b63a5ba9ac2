package com.talroza.app.app;

import android.os.Bundle;

/**
 * Navigation between the app's main screens (the bottom menu tabs and the screens opened from
 * them). An activity implements it and AppFragment finds it as its host.
 */
public interface NavigationListener {

    /**
     * Opens the main screen fragmentId (an R.id.navigation_* id or a ScreensId value).
     *
     * @param bundle     arguments for that screen, or null
     * @param addInStack true (what every caller passes, AppFragment.openScreen by default) adds
     *                   the screen on top of the navigation back stack, so Back returns to where
     *                   the user was; false replaces the current screen without a back-stack
     *                   entry. Hosts that cannot show the screen themselves hand the value on
     *                   unchanged to MainActivity as the "addInStack" extra.
     */
    void onDrawerItemMenuClick(int fragmentId, Bundle bundle, boolean addInStack);

    /**
     * Marks itemId as the current item of the navigation menu.
     */
    void setNavigationItemChecked(int itemId);

    /**
     * Shows or hides the navigation menu.
     */
    void setNavigationVisibility(boolean visible);
}
