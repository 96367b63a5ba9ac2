/*
 * Opens the screen of one order: open puts the order id into the intent's "id" extra, and
 * createFragment reads it back to build the OrderFragment that the base activity shows.
 */
package com.talroza.app.activities;

import android.content.Context;
import android.content.Intent;

import com.talroza.app.app.AppActivityWithFragment;
import com.talroza.app.app.AppFragment;
import com.talroza.app.core.App;
import com.talroza.app.fragments.orders.OrderFragment;

/**
 * The details of one order.
 */
public class OrderActivity extends AppActivityWithFragment {

    @Override
    protected AppFragment createFragment() {
        // A missing "id" extra yields 0, which is passed on to OrderFragment unchanged.
        return OrderFragment.instance(getIntent().getIntExtra("id", 0));
    }

    /**
     * Application context requires FLAG_ACTIVITY_NEW_TASK; no result is returned to anyone.
     */
    public static void open(int orderId) {
        Context context = App.getContext();
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("id", orderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
