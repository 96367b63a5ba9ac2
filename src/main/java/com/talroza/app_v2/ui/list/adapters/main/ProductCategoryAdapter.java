/*
 * Shows ProductCategory items in one kind of row, handing each item and the shared event listener
 * to its view holder on bind.
 */
package com.talroza.app_v2.ui.list.adapters.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app_v2.entities.main.ProductCategory;
import com.talroza.app_v2.ui.list.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.view_holders.main.ProductCategoryViewHolder;

public class ProductCategoryAdapter extends BaseAdapter<ProductCategory, ProductCategoryViewHolder> {

    private ProductCategoryViewHolder.ProductCategoryEventListener productCategoryEventListener;

    public ProductCategoryAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ProductCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductCategoryViewHolder(getInflater(), parent);
    }

    @Override
    public void onBindViewHolder(ProductCategoryViewHolder holder, int position) {
        // The listener is read on each bind, so it stays null until the setter is called, and
        // setting it later reaches only rows bound after that.
        holder.bind(getItem(position),
                    productCategoryEventListener);
    }

    public void setProductCategoryEventListener(ProductCategoryViewHolder.ProductCategoryEventListener productCategoryEventListener) {
        this.productCategoryEventListener = productCategoryEventListener;
    }
}
