/*
 * Binds one node of a filter tree as a row. A selected leaf shows the highlighted title and a
 * check icon tinted with the primary color, a node with children shows a right-arrow icon, and any
 * other leaf shows only the plain title. Both title views get the node's toString text, and
 * exactly one of them is visible.
 */
package com.talroza.app.view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.entities.store.FilterTreeNode;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.view.ViewHelper;

public class FilterViewHolder extends RecyclerView.ViewHolder {

    private TextView titleForSelected;
    private TextView title;
    private ImageView imageView;

    public FilterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.view_filter_item));

        titleForSelected = (TextView) itemView.findViewById(R.id.title_for_selected);
        title = (TextView) itemView.findViewById(R.id.title);
        imageView = (ImageView) itemView.findViewById(R.id.filter_image);
    }

    public void bind(FilterTreeNode filterTreeNode) {

        // A null child list counts the same as an empty one, so such a node is treated as a leaf.
        boolean nodeHasNoChildren = (filterTreeNode.getChilds() == null || filterTreeNode.getChilds().isEmpty());
        boolean isItemSelectedAndHasNoChild = nodeHasNoChildren && filterTreeNode.isSelected();

        title.setText(filterTreeNode.toString());
        titleForSelected.setText(filterTreeNode.toString());

        title.setVisibility(isItemSelectedAndHasNoChild ? View.GONE : View.VISIBLE);
        titleForSelected.setVisibility(isItemSelectedAndHasNoChild ? View.VISIBLE : View.GONE);

        // A selected node that has children falls to the arrow branch, so selection is marked only
        // on leaves.
        if (isItemSelectedAndHasNoChild) {
            selectedItem();
        } else if (!nodeHasNoChildren) {
            imageView.setImageResource(R.drawable.ic_keyboard_arrow_right_grey600_24dp);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void selectedItem() {
        imageView.setImageDrawable(ResourcesHelper.createColoredDrawable(R.drawable.ic_done_grey600_24dp, R.color.primary));
        imageView.setVisibility(View.VISIBLE);
    }
}
