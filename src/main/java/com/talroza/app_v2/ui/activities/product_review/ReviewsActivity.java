/*
 * Shows ReviewsFragment with the caller's bundle as its arguments, using the dropdown-error
 * layout.
 */
package com.talroza.app_v2.ui.activities.product_review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talroza.app.R;
import com.talroza.app_v2.ui.activities.BaseActivity;
import com.talroza.app_v2.ui.fragments.product_reviews.ReviewsFragment;

public class ReviewsActivity extends BaseActivity {

    public static void open(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ReviewsActivity.class);
        // Bundle keys are not checked here; the fragment gets them through
        // getIntent().getExtras().
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFirstScreenFragment() {
        return ReviewsFragment.instance(getIntent().getExtras());
    }

    @Override
    public int getLayoutResource() {
        // Same layout resource as CreateReviewActivity and RateProductsActivity.
        return R.layout.activity_base_with_dropdown_error;
    }
}
