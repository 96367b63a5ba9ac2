/*
 * Started for a result to create a review. The product info travels as JSON under PRODUCT_INFO.
 * The whole extras bundle goes to CreateReviewFragment, and the layout resource is overridden with
 * a dropdown-error layout.
 */
package com.talroza.app_v2.ui.activities.product_review;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talroza.app.R;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app_v2.converters.JsonConverter;
import com.talroza.app_v2.entities.reviews.create_review.ProductInfo;
import com.talroza.app_v2.ui.activities.BaseActivity;
import com.talroza.app_v2.ui.fragments.product_reviews.CreateReviewFragment;

public class CreateReviewActivity extends BaseActivity {


    public static void open(Fragment fragment, ProductInfo productInfo) {
        Intent intent = new Intent(fragment.getContext(), CreateReviewActivity.class);
        // Serialised to a JSON string, so it can be placed in the Intent as a plain String extra.
        intent.putExtra("PRODUCT_INFO", JsonConverter.convertToJson(productInfo));
        // The caller's onActivityResult receives this under RequestCode.CREATE_REVIEW.
        fragment.startActivityForResult(intent, RequestCode.CREATE_REVIEW);
    }

    @Override
    protected Fragment createFirstScreenFragment() {
        return CreateReviewFragment.instance(getIntent().getExtras());
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_base_with_dropdown_error;
    }
}
