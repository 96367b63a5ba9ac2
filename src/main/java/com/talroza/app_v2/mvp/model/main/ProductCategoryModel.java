/*
 * Declares the contract for obtaining the list of product categories, delivered through a callback
 * that reports only success.
 */
package com.talroza.app_v2.mvp.model.main;

import com.talroza.app_v2.entities.main.ProductCategory;
import com.talroza.app_v2.mvp.model.base.SuccessCallback;

import java.util.List;

public interface ProductCategoryModel {

    void getProductCategories(ProductCategoriesGettingCallback callback);

    interface ProductCategoriesGettingCallback extends SuccessCallback<List<ProductCategory>>{}
}
