package com.talroza.app_v2.entities.vk;

import java.util.List;

/**
 * A page of the store's photo feed and how many posts the feed has in all.
 */
public class VkPhotosResponse {

    private final List<VkPhotoPost> photos;
    private final Integer count;

    public VkPhotosResponse(List<VkPhotoPost> photos, Integer count) {
        this.photos = photos;
        this.count = count;
    }

    public List<VkPhotoPost> getPhotos() {
        return photos;
    }

    public Integer getCount() {
        return count;
    }
}
