/*
 * Models a designer group in two stages: the raw item ids in items are resolved by fill into the
 * transient mDesignerItems list of DesignerItem objects. Until fill runs, mDesignerItems is null,
 * so getDesignerItem, getDesignerItemPosition and getDesignerItemsCount throw
 * NullPointerException; fill must be called first. During fill, each matched item that has a
 * variants list is filled with the reference map. Items without variants are then dropped, and the
 * rest are sorted by their position.
 */
package com.talroza.app.entities.designer;

import com.talroza.app.entities.reference.ReferenceHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DesignerGroup {
    private int id;
    private String alias;
    private String name;
    private int position;
    private List<Integer> items;

    private String background;
    private String label_color;
    private String text_color;
    private String backgroundSmall;
    private boolean state = false;


    /**
     * Transient, so Gson and Java serialization skip it; only fill builds it.
     */
    private transient List<DesignerItem> mDesignerItems;

    public int getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public List<Integer> getItems() {
        return items;
    }

    public void setItems(List<Integer> items) {
        this.items = items;
    }


    public List<DesignerItem> getDesignerItems() {
        return mDesignerItems;
    }


    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getLabel_color() {
        return label_color;
    }

    public void setLabel_color(String label_color) {
        this.label_color = label_color;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public DesignerItem getDesignerItem(int position) {
        return mDesignerItems.get(position);
    }

    /**
     * Linear search by item id over the resolved, already sorted list, returning -1 when absent.
     * For example, ids [7,3] with positions 2 and 1 sort to [3,7], so id 7 gives 1.
     */
    public int getDesignerItemPosition(int designerItemId) {
        for (int i = 0; i < mDesignerItems.size(); i++) {
            if (mDesignerItems.get(i).getId() == designerItemId)
                return i;
        }
        return -1;
    }

    public int getDesignerItemsCount() {
        return mDesignerItems.size();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getBackgroundSmall() {
        return backgroundSmall;
    }

    public void setBackgroundSmall(String backgroundSmall) {
        this.backgroundSmall = backgroundSmall;
    }

    /**
     * Replaces mDesignerItems with a new list on every call, so repeated calls do not pile up
     * items; items and designerItems must both be non-null.
     */
    public void fill(List<DesignerItem> designerItems, ReferenceHashMap referenceHashMap) {
        mDesignerItems = new ArrayList<>();

        // The outer loop runs over ids, so an id listed twice adds its item twice, and an id with
        // no matching item is skipped silently.
        for (Integer integer : items) {
            for (DesignerItem item : designerItems) {
                // Comparing an int with an Integer unboxes the Integer, so this compares values,
                // not references; a null entry in items would throw.
                if (item.getId() != integer)
                    continue;

                mDesignerItems.add(item);
                // Only filled when variants is non-null, because DesignerItem.fill loops over
                // variants and would throw on null; an item added twice is filled twice.
                if (item.getVariants() != null)
                    item.fill(referenceHashMap);

            }
        }


        // drop items that have no variants
        Set<DesignerItem> set = new HashSet<>();
        // Items to drop are collected first and removed after the loop, because removing inside a
        // for-each would throw ConcurrentModificationException.
        for (DesignerItem designerItem : mDesignerItems) {
            if (designerItem.getVariants() != null && !designerItem.getVariants().isEmpty()) continue;
            set.add(designerItem);
        }
        // removeAll drops every occurrence of each collected item, including duplicates added for
        // repeated ids.
        mDesignerItems.removeAll(set);

        // Collections.sort is stable, so items with equal positions keep their order from items;
        // positions 3,1,3 become 1,3,3 with the two 3s in their original order.
        Collections.sort(mDesignerItems, new Comparator<DesignerItem>() {
            @Override
            public int compare(DesignerItem lhs, DesignerItem rhs) {
                // Explicit comparisons instead of subtracting positions cannot overflow for
                // extreme int values.
                if (lhs.getPosition() < rhs.getPosition()) {
                    return -1;
                } else if (lhs.getPosition() > rhs.getPosition())
                    return 1;
                else
                    return 0;
            }
        });
    }

}
