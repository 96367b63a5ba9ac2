/*
 * Picks the URL used for an image in a list, taking the small image when it is present and falling
 * back to the big one.
 */
package com.talroza.app_v2.entities.wrapper.items;

import com.talroza.app.entities.store.ShortImage;

public class ShortImageWrapper {

    private ShortImage image;

    public ShortImageWrapper(ShortImage image) {
        this.image = image;
    }

    public String getUrlForList() {
        if (image.getSmall() != null) {
            return image.getSmall();
        }

        return image.getBig();
    }

}
