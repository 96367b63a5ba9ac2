/*
 * Shows ReviewPhotosFragment in a photo-list layout and passes through whatever extras the caller
 * bundled.
 */
package com.talroza.app_v2.ui.activities.product_review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talroza.app.R;
import com.talroza.app_v2.ui.activities.BaseActivity;
import com.talroza.app_v2.ui.fragments.product_reviews.ReviewPhotosFragment;

public class ReviewPhotosActivity extends BaseActivity {

    public static void open(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ReviewPhotosActivity.class);
        // Bundle keys are not checked here; the fragment gets them through getIntent().getExtras()
        // in createFirstScreenFragment.
        intent.putExtras(bundle);
        // Started from a Context rather than a fragment, so no result is delivered back.
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFirstScreenFragment() {
        return ReviewPhotosFragment.instance(getIntent().getExtras());
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_reviews_photos_list;
    }
}
