package com.talroza.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talroza.app.app.AppActivityWithFragment;
import com.talroza.app.app.AppFragment;
import com.talroza.app.app.NavigationListener;
import com.talroza.app.fragments.orders.OrdersFragment;

/**
 * The user's orders (OrdersFragment). A screen of the shell that the orders ask for (the store or
 * the constructor tab, when there are no orders yet) opens in MainActivity, and this one closes.
 */
public class OrdersActivity extends AppActivityWithFragment implements NavigationListener {

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, OrdersActivity.class));
    }

    @Override
    protected AppFragment createFragment() {
        return new OrdersFragment();
    }

    @Override
    public void onDrawerItemMenuClick(int fragmentId, Bundle bundle, boolean addInStack) {
        MainActivity.open(fragmentId);
        finish();
    }

    @Override
    public void setNavigationItemChecked(int itemId) {
    }

    @Override
    public void setNavigationVisibility(boolean visible) {
    }
}
