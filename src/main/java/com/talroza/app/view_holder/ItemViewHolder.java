/*
 * Builds a row that holds a fixed number of product cells. The constructor clears the inflated
 * LinearLayout, adds countItems ProductItemViewHolder views to it and keeps them in the items
 * list. bind fills the first cells with the group's products and calls the no-argument bind on the
 * remaining cells, so a short row keeps its cell count.
 */
package com.talroza.app.view_holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.objects.GroupItems;

import java.util.ArrayList;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout parentView;
    public ArrayList<ProductItemViewHolder> items;

    public ItemViewHolder(LayoutInflater inflater, ViewGroup parent, int countItems) {
        super(ViewHelper.createView(inflater, parent, R.layout.view_designer_template_items));
        items = new ArrayList<>();

        parentView = (LinearLayout) itemView;
        parentView.removeAllViews();
        for (int i = 0; i < countItems; i++) {
            ProductItemViewHolder viewItem = new ProductItemViewHolder(inflater, parentView);
            items.add(viewItem);
            parentView.addView(viewItem.itemView);
        }
    }

    /**
     * countItems should equal the constructor's count. A group with more items than cells makes
     * items.get throw IndexOutOfBoundsException.
     */
    public void bind(GroupItems group, ProductItemViewHolder.OnAction onAction, int countItems) {
        int len = group.getItems().size();
        for (int i = 0;i < len;i++) {
            items.get(i).bind(group.getItems().get(i), onAction);
        }
        if (len < countItems) {
            for (int i = len;i < countItems;i++)
                items.get(i).bind();
        }
    }
}
