/*
 * Holds the catalogue's filter state in a lazily created, process-wide instance. That state is the
 * selected tag and category, each with an index path, plus a sort method that defaults to POPULAR.
 * It also reads designer groups and references through RealmHelper. Before returning groups, it
 * removes every designer item that has a variant with no sides. clearFilters, clearCategory and
 * clearTag reset the state to its defaults.
 */
package com.talroza.app.data;

import com.talroza.app.entities.designer.DesignerGroup;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.entities.designer.DesignerSide;
import com.talroza.app.entities.designer.DesignerVariant;
import com.talroza.app.entities.reference.ReferenceHashMap;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app_v2.ui.data.constants.SortMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DataHolder {

    private Filter selectedTag = null;
    private ArrayList<Integer> selectedTagPath = null;
    private Filter selectedCategory = null;
    private ArrayList<Integer> selectedCategoryPath = null;

    /**
     * POPULAR is the starting value and is also what clearFilters restores.
     */
    private SortMethod sortMethod = SortMethod.POPULAR;

    private static DataHolder instance;

    /**
     * The instance is created on the first call and shared after that.
     */
    public static DataHolder getInstance() {
        if (instance == null)
            instance = new DataHolder();
        return instance;
    }

    public DataHolder() {
    }

    public SortMethod getSortMethod() {
        return sortMethod;
    }

    public void setSortMethod(SortMethod sortMethod) {
        this.sortMethod = sortMethod;
    }

    /**
     * Filters the list RealmHelper returns in place, then returns that same list.
     */
    public List<DesignerGroup> getGroups() {
        List<DesignerGroup> designerGroups = RealmHelper.getGroup();
        removeDesignerItemWithoutSides(designerGroups);
        return designerGroups;
    }

    /**
     * Sorts the given list in place by ascending position and returns the same object. For
     * example, positions 3, 1, 2 become 1, 2, 3. Collections.sort is stable, so groups with equal
     * positions keep their input order.
     */
    public List<DesignerGroup> getSortedGroups(List<DesignerGroup> designerGroups) {
        Collections.sort(designerGroups, new Comparator<DesignerGroup>() {
            @Override
            public int compare(DesignerGroup lhs, DesignerGroup rhs) {
                if (lhs.getPosition() < rhs.getPosition()) {
                    return -1;
                } else if (lhs.getPosition() > rhs.getPosition()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return designerGroups;
    }

    public ReferenceHashMap getReferences() {
        return RealmHelper.getReferences();
    }

    public void setSelectedTag(Filter selectedTag) {
        this.selectedTag = selectedTag;
    }

    public Filter getSelectedTag() {
        return selectedTag;
    }

    public void setSelectedTagPath(ArrayList<Integer> selectedTagPath) {
        this.selectedTagPath = selectedTagPath;
    }

    public ArrayList<Integer> getSelectedTagPath() {
        return selectedTagPath;
    }

    public void setSelectedCategory(Filter selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    public Filter getSelectedCategory() {
        return selectedCategory;
    }

    /**
     * Returns null when no category is selected.
     */
    public String getSelectedCategoryName() {
        return selectedCategory != null ? selectedCategory.getTitle() : null;
    }

    /**
     * Returns null when no tag is selected.
     */
    public String getSelectedTagName() {
        return selectedTag != null ? selectedTag.getTitle() : null;
    }

    public void setSelectedCategoryPath(ArrayList<Integer> selectedCategoryPath) {
        this.selectedCategoryPath = selectedCategoryPath;
    }

    public ArrayList<Integer> getSelectedCategoryPath() {
        return selectedCategoryPath;
    }

    public void clearFilters() {
        setSortMethod(SortMethod.POPULAR);
        clearCategory();
        clearTag();
    }

    public void clearCategory() {
        setSelectedCategory(null);
        setSelectedCategoryPath(null);
    }

    public void clearTag() {
        setSelectedTagPath(null);
        setSelectedTag(null);
    }

    /**
     * An item is dropped as soon as one of its variants has null or empty sides. For example, an
     * item whose variants have 2 and 0 sides is removed, while an item with no variants at all is
     * kept. A null group list is left untouched.
     */
    private void removeDesignerItemWithoutSides(List<DesignerGroup> design) {
        if (design == null) {
            return;
        }
        for (DesignerGroup designerGroup : design) {
            Iterator<DesignerItem> designerItemIterator
                    = designerGroup.getDesignerItems().iterator();
            while (designerItemIterator.hasNext()) {
                DesignerItem designerItem = designerItemIterator.next();
                List<DesignerVariant> designerVariantList = designerItem.getVariants();
                for (DesignerVariant designerVariant : designerVariantList) {
                    List<DesignerSide> designerSides = designerVariant.getSides();
                    if (designerSides == null || designerSides.size() == 0) {
                        // Removing through the iterator avoids ConcurrentModificationException.
                        // The break is needed because remove may be called only once per next.
                        designerItemIterator.remove();
                        break;
                    }
                }
            }
        }
    }
}
