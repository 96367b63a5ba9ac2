/*
 * Shows designer template groups as a flat list in which product rows can be expanded under a
 * group. addItems replaces the list with groups only, and first gives each group a "small" variant
 * of its background URL. generationProductItems cuts products into rows of `count` items and
 * inserts them after a given group. clearAllProduct removes every product row. A group whose
 * isState is true is drawn with the header layout and header crop; otherwise it uses the regular
 * ones. Product clicks from the row holders come back through this adapter's onClick and are
 * forwarded to OnAction.
 */
package com.talroza.app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.entities.designer.DesignerGroup;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.objects.GroupItems;
import com.talroza.app.ui.picasso.LeftCropTransformation;
import com.talroza.app.view_holder.GroupViewHolder;
import com.talroza.app.view_holder.ItemViewHolder;
import com.talroza.app.view_holder.ProductItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DesignerTemplateGroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ProductItemViewHolder.OnAction {

    private final static int TYPE_GROUP = 0;
    private final static int TYPE_GROUP_HEADER = 1;
    private final static int TYPE_PRODUCTS = 2;
    private OnAction onAction;
    private List<Object> elements;
    private LayoutInflater inflater;
    /**
     * Columns per product row, read from a resource. It is used both to cut the rows and to lay
     * them out in ItemViewHolder.
     */
    private int count;
    /**
     * Crop for collapsed groups, sized to the window width and the group height; both crops are
     * built once in the constructor.
     */
    private LeftCropTransformation transformation;
    private LeftCropTransformation transformationHeader;
    private GroupViewHolder.OnAction groupAction;

    public void setGroupAction(GroupViewHolder.OnAction groupAction) {
        this.groupAction = groupAction;
    }

    public DesignerTemplateGroupsAdapter(LayoutInflater inflater, OnAction onAction) {
        this.onAction = onAction;
        this.elements = new ArrayList<>();
        this.transformation = getTransformation(R.dimen.group_height);
        this.transformationHeader = getTransformation(R.dimen.group_header_height);

        count = ResourcesHelper.getResources().getInteger(R.integer.catalog_and_constructor_grid_columns_count);
        this.inflater = inflater;

    }

    private LeftCropTransformation getTransformation(int groupHeight) {
        return new LeftCropTransformation(Utils.getWindowWidth(), ResourcesHelper.getDimensionPixelSize(groupHeight));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object element = elements.get(position);
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_GROUP:
            case TYPE_GROUP_HEADER:
                GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                // Expanded groups (TYPE_GROUP_HEADER) use the header-height crop.
                LeftCropTransformation transformation = type == TYPE_GROUP ? this.transformation : transformationHeader;
                groupViewHolder.bind(groupAction, (DesignerGroup) element, transformation);
                break;
            default:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bind((GroupItems) element, this, count);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {

            case TYPE_GROUP:
                return new GroupViewHolder(inflater, parent, R.layout.view_designer_template_groups_item);

            case TYPE_GROUP_HEADER:
                return new GroupViewHolder(inflater, parent, R.layout.view_designer_template_groupe_header);

            case TYPE_PRODUCTS:
            default:
                return new ItemViewHolder(inflater, parent, count);
        }
    }

    @Override
    public int getItemCount() {
        return elements != null ? elements.size() : 0;
    }

    private void addItemsWithPosition(ArrayList<GroupItems> newGroupItems, int position) {
        // Product rows go directly after the group at `position`. The group itself is reported as
        // changed and the new rows as inserted.
        elements.addAll(position + 1, newGroupItems);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, newGroupItems.size());
    }

    /**
     * Sets a small background URL on each group and then replaces the whole list, which drops any
     * product rows that were expanded.
     */
    public void addItems(List<DesignerGroup> newElements) {
        for (DesignerGroup design : newElements) {
            String newurl = generationNewUrl(design.getBackground());
            design.setBackgroundSmall(newurl);
        }

        this.elements = new ArrayList<>();
        elements.addAll(newElements);
        notifyDataSetChanged();
    }

    /**
     * Adds "small" as a query part. It uses "?" when the URL has no '?' or ends with one, and "&"
     * otherwise. "a.jpg" becomes "a.jpg?small" and "a.jpg?v=2" becomes "a.jpg?v=2&small"; null
     * stays null.
     */
    private String generationNewUrl(String backgroundUrl) {
        String newUrl = null;
        if (backgroundUrl != null) {
            newUrl = backgroundUrl;
            int posSymbol = newUrl.indexOf('?');
            if (posSymbol < 0 || posSymbol == newUrl.length() - 1) {
                newUrl += "?";
            } else {
                newUrl += "&";
            }
            newUrl += "small";
        }
        return newUrl;
    }


    public int getItemViewType(int position) {
        Object element = elements.get(position);
        if (element instanceof DesignerGroup) {
            DesignerGroup group = (DesignerGroup) element;
            return group.isState() ? TYPE_GROUP_HEADER : TYPE_GROUP;
        } else {
            return TYPE_PRODUCTS;
        }
    }

    /**
     * Chunks the products into rows of `count`. With count 3 and 7 items, this gives rows of 3, 3
     * and 1. An empty list adds no rows, but the group at position is still reported as changed.
     */
    public void generationProductItems(List<DesignerItem> newItems, int position) {
        ArrayList<GroupItems> newGroupItems = new ArrayList<>();

        for (int y = 0; y < newItems.size(); y = y + count) {
            ArrayList<DesignerItem> items = new ArrayList<>();
            for (int x = 0; x < count; x++) {
                if (y + x < newItems.size()) {
                    items.add(newItems.get(y + x));
                } else {
                    break;
                }
            }
            newGroupItems.add(new GroupItems(items));
        }

        addItemsWithPosition(newGroupItems, position);
    }


    public void clearAllProduct() {

        int start = -1;
        int size = 0;
        int x = 0;
        // After a removal x is not advanced, because the next element has moved into index x.
        while (x < getItemCount()) {
            Object element = elements.get(x);
            if (element instanceof GroupItems) {
                elements.remove(x);
                if (size == 0) {
                    start = x;
                }
                size++;

            } else {
                x++;
            }
        }

        // All removed rows are reported as one range that starts at the first removed index and
        // spans the number of rows removed.
        if (start >= 0) {
            notifyItemRangeRemoved(start, size);
        }
    }

    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onClick(DesignerItem item) {
        onAction.onClickProduct(item);
    }

    public interface OnAction {
        void onClickProduct(DesignerItem item);
    }
}
