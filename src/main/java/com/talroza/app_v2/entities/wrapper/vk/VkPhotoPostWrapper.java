/*
 * Picks an image URL from a wrapped post's photo list, either by the first matching height from a
 * preferred order of sizes or by the largest pixel area. Both methods return null when no photo
 * fits.
 */
package com.talroza.app_v2.entities.wrapper.vk;

import com.talroza.app_v2.entities.vk.VkPhoto;
import com.talroza.app_v2.entities.vk.VkPhotoPost;
import com.talroza.app_v2.entities.vk.VkPhotoSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class VkPhotoPostWrapper {

    private final VkPhotoPost photoPost;

    public VkPhotoPostWrapper(VkPhotoPost photoPost){
        this.photoPost = photoPost;
    }

    /**
     * Sizes are tried in the set's insertion order and only heights are compared, so for sizes of
     * heights 604 then 130, a photo of height 130 is returned only if no photo has height 604.
     */
    public String getUrlForOneOfSizes(LinkedHashSet<VkPhotoSize> photoSizes){
        for(VkPhotoSize size : photoSizes){
            int height = size.getHeight();

            for(VkPhoto photo : photoPost.getPhotos()){
                if(photo.getHeight() == height)
                    return photo.getUrl();
            }
        }
        return null;
    }

    public String getMaxSizeUrl(){
        // Sorting a copy leaves the post's own photo list order untouched.
        List<VkPhoto> photos = new ArrayList<>(photoPost.getPhotos());

        if(photos.isEmpty())
            return null;

        // largest area first
        Collections.sort(photos, (left, right) ->
                Integer.compare((right.getHeight() * right.getWidth()), (left.getHeight() * left.getWidth()))
        );

        return photos.get(0).getUrl();
    }
}
