/*
 * Supplies a fixed list of eight product categories built from Android string and drawable
 * resources, and hands it synchronously to the caller's callback. Each entry resolves its title
 * and link text through ResourcesHelper at call time, while the icon stays a resource id.
 */
package com.talroza.app_v2.mvp.model.main.prod;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.entities.main.ProductCategory;
import com.talroza.app_v2.mvp.model.main.ProductCategoryModel;

import java.util.Arrays;
import java.util.List;

public class ProductCategoryModelProd implements ProductCategoryModel {

    @Override
    public void getProductCategories(ProductCategoriesGettingCallback callback) {
        // The callback fires on the calling thread before this method returns, and there is no
        // error path, so onSuccess is the only outcome.
        callback.onSuccess(getProductCategories());
    }

    private List<ProductCategory> getProductCategories() {
        // Arrays.asList gives a fixed-size list in this declaration order, so callers that try to
        // add or remove entries get an UnsupportedOperationException; the order written here is
        // the order callers receive.
        return Arrays.asList(
                createProductCategory(
                        R.string.label_category_your_design,
                        R.string.link_category_your_design,
                        R.drawable.ic_category_your_design
                ),
                createProductCategory(
                        R.string.label_category_man,
                        R.string.link_category_man,
                        R.drawable.ic_category_man
                ),
                createProductCategory(
                        R.string.label_category_woman,
                        R.string.link_category_woman,
                        R.drawable.ic_category_woman
                ),
                createProductCategory(
                        R.string.label_category_kid,
                        R.string.link_category_kid,
                        R.drawable.ic_category_kid
                ),
                createProductCategory(
                        R.string.label_category_tableware,
                        R.string.link_category_tableware,
                        R.drawable.ic_category_tableware
                ),
                createProductCategory(
                        R.string.label_category_accessory,
                        R.string.link_category_accessory,
                        R.drawable.ic_category_accessory
                ),
                createProductCategory(
                        R.string.label_category_case,
                        R.string.link_category_case,
                        R.drawable.ic_category_case
                ),
                createProductCategory(
                        R.string.label_category_interior,
                        R.string.link_category_interior,
                        R.drawable.ic_category_interior
                )
        );
    }

    /**
     * Title and link are turned into strings now, but the icon is passed on as its raw drawable id
     * for the consumer to load.
     */
    private ProductCategory createProductCategory(int titleId, int linkId, int iconId) {
        String title = ResourcesHelper.getString(titleId);
        String link = ResourcesHelper.getString(linkId);
        return new ProductCategory(title, link, iconId);
    }
}
