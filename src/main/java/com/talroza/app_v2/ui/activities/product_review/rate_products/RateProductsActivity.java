/*
 * Started for a result to rate the products of one order. The order id travels as an int extra
 * under ORDER_ID, and the extras bundle goes to RateProductsFragment.
 */
package com.talroza.app_v2.ui.activities.product_review.rate_products;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talroza.app.R;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app_v2.ui.activities.BaseActivity;
import com.talroza.app_v2.ui.fragments.product_reviews.rate_products.RateProductsFragment;

public class RateProductsActivity extends BaseActivity {

    public static void open(Fragment fragment, int orderId) {
        Intent intent = new Intent(fragment.getContext(), RateProductsActivity.class);
        // Stored as an int, so the fragment has to read it with an int getter to get the value
        // back.
        intent.putExtra("ORDER_ID", orderId);
        // The result returns to the calling fragment under RequestCode.RATE_PRODUCTS.
        fragment.startActivityForResult(intent, RequestCode.RATE_PRODUCTS);
    }

    @Override
    protected Fragment createFirstScreenFragment() {
        return RateProductsFragment.instance(getIntent().getExtras());
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_base_with_dropdown_error;
    }
}
