/*
 * Resolves the list image URL for a short item by taking the image at its main side position. It
 * then hands the small-or-big choice to ShortImageWrapper.
 */
package com.talroza.app_v2.entities.wrapper.items;

import com.talroza.app.entities.store.ShortImage;
import com.talroza.app.entities.store.ShortItem;

import java.util.ArrayList;

public class ShortItemWrapper {

    private ShortItem shortItem;

    public ShortItemWrapper(ShortItem shortItem) {
        this.shortItem = shortItem;
    }

    public String getMainImageUrlForList() {
        ArrayList<ShortImage> images = shortItem.getImages();
        final int mainSidePosition = shortItem.getMainSidePosition();

        // The size check keeps the index inside the list, so two images with main side position 2
        // give null.
        if (!images.isEmpty() && images.size() > mainSidePosition) {
            ShortImage image = images.get(mainSidePosition);

            return new ShortImageWrapper(image).getUrlForList();
        }

        return null;
    }

}
