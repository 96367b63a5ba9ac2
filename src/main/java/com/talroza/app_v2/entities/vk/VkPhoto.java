package com.talroza.app_v2.entities.vk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One size of a VK photo: its URL, and as width and height the nominal box of its size type (see
 * VkPhotoSize), so VkPhotoPostWrapper can pick a size by height. A size of a type VkPhotoSize does
 * not list keeps its pixel width and height. Serializable because VkPhotoPost is.
 */
public class VkPhoto implements Serializable {
    private static final long serialVersionUID = 0L;

    private final String url;
    private final int width;
    private final int height;

    public VkPhoto(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The sizes of a photo from the API's "sizes" list ({type, url, width, height} each); a
     * missing list gives none.
     */
    static List<VkPhoto> fromSizes(JSONArray sizes) {
        List<VkPhoto> photos = new ArrayList<>();
        if (sizes == null) {
            return photos;
        }
        for (int i = 0; i < sizes.length(); i++) {
            JSONObject size = sizes.optJSONObject(i);
            if (size == null) {
                continue;
            }
            VkPhotoSize photoSize = VkPhotoSize.fromType(size.optString("type"));
            int width = photoSize != null ? photoSize.getHeight() : size.optInt("width");
            int height = photoSize != null ? photoSize.getHeight() : size.optInt("height");
            photos.add(new VkPhoto(size.optString("url"), width, height));
        }
        return photos;
    }
}
