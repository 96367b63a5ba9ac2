/*
 * String ids for the two photo sources, camera and gallery.
 */
package com.talroza.app.entities.select;

public interface HowAddPhotoIds {
    String CAMERA = "create_photo";
    String GALLERY = "take_photo";
}
