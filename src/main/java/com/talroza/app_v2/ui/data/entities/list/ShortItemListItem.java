/*
 * Extends ListItem with the index of the photo currently shown for the row, starting at 0.
 */
package com.talroza.app_v2.ui.data.entities.list;

public class ShortItemListItem extends ListItem {

    private int currentPhotoPosition;

    public int getCurrentPhotoPosition() {
        return currentPhotoPosition;
    }

    public void setCurrentPhotoPosition(int currentPhotoPosition) {
        this.currentPhotoPosition = currentPhotoPosition;
    }

}
