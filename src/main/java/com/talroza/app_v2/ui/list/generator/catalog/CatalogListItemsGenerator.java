/*
 * Turns catalog short items into list rows and marks each one as a favorite when its id appears in
 * the wishlist ids. Each row also gets a photo position. Positions recorded through
 * setShortItemCurrentPhotoPosition are kept per item id for as long as the generator lives, so a
 * rebuilt list restores them. An item with no recorded position falls back to its main side
 * position. createFiltersListItem separately wraps a filter in a header row.
 */
package com.talroza.app_v2.ui.list.generator.catalog;

import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.catalog.CatalogFilter;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.data.entities.list.ListItemTypes;
import com.talroza.app_v2.ui.data.entities.list.ShortItemListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CatalogListItemsGenerator {

    /**
     * Keyed by item id. Entries are never removed, and a later put for the same id overwrites the
     * earlier one.
     */
    private final Map<String, Integer> currentPhotoPositionsByShortItemId = new HashMap<>();

    public List<ListItem> createCatalogListItems(List<ShortItem> shortItems, List<String> shortItemIdsInWishlist) {
        List<ListItem> catalogListItems = new ArrayList<>();
        for (ShortItem shortItem : shortItems) {
            // This changes the passed ShortItem itself. contains is a linear scan, so the cost
            // grows with the item count times the wishlist size.
            shortItem.setFavorite(shortItemIdsInWishlist.contains(shortItem.getId()));
            catalogListItems.add(createCatalogListItem(shortItem));
        }
        return catalogListItems;
    }

    public ListItem createFiltersListItem(CatalogFilter catalogFilter) {
        ListItem listItem = new ListItem();
        listItem.setType(ListItemTypes.HEADER);
        listItem.setValue(catalogFilter);

        return listItem;
    }

    public void setShortItemCurrentPhotoPosition(ShortItem shortItem, int currentPhotoPosition) {
        currentPhotoPositionsByShortItemId.put(shortItem.getId(), currentPhotoPosition);
    }

    private ListItem createCatalogListItem(ShortItem shortItem) {
        ShortItemListItem shortItemListItem = new ShortItemListItem();
        shortItemListItem.setValue(shortItem);
        shortItemListItem.setType(ListItemTypes.ITEM);
        int currentPhotoPosition = getCurrentPhotoPositionForShortItem(shortItem);
        shortItemListItem.setCurrentPhotoPosition(currentPhotoPosition);

        return shortItemListItem;
    }

    private int getCurrentPhotoPositionForShortItem(ShortItem shortItem) {
        // A null result means no position was recorded. Example: if item "a" was recorded at 2,
        // this returns 2, while an unrecorded item returns getMainSidePosition().
        Integer currentPhotoPosition = currentPhotoPositionsByShortItemId.get(shortItem.getId());
        if (currentPhotoPosition != null) {
            return currentPhotoPosition;
        } else {
            return shortItem.getMainSidePosition();
        }
    }

}
