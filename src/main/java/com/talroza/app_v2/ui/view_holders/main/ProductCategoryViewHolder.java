/*
 * Shows a main-screen product category as an image from a drawable resource plus its name, and
 * reports taps on the whole row with that category. Both child views are resolved once in the
 * constructor and kept final. bind only sets content and replaces the row's click listener.
 */
package com.talroza.app_v2.ui.view_holders.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app_v2.entities.main.ProductCategory;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class ProductCategoryViewHolder extends BaseViewHolder {

    public interface ProductCategoryEventListener {
        void onProductCategoryClick(ProductCategory productCategory);
    }

    private final ImageView categoryImage;
    private final TextView categoryNameText;

    public ProductCategoryViewHolder(LayoutInflater layoutInflater,
                                     ViewGroup parentView) {

        super(layoutInflater, parentView, R.layout.item_main_product_category);

        categoryImage = (ImageView) findViewById(R.id.product_category_image);
        categoryNameText = (TextView) findViewById(R.id.product_category_name_text);
    }

    public void bind(final ProductCategory productCategory,
                     final ProductCategoryEventListener eventListener) {

        // The image comes from a local resource id, so it is set at once with no loading state.
        categoryImage.setImageResource(productCategory.getImageResId());
        categoryNameText.setText(productCategory.getName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // eventListener is invoked without a null check, so it must be non-null whenever
                // the row can be tapped.
                eventListener.onProductCategoryClick(productCategory);
            }
        });
    }

}
