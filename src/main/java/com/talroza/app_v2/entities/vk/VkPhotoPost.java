package com.talroza.app_v2.entities.vk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A VK photo with its text and date (seconds since the epoch): a photo of an album, or a wall
 * post with the sizes of its first attached photo. getPhotos lists the sizes of that one photo.
 * Serializable because it travels in an Intent to the photo screen.
 */
public class VkPhotoPost implements Serializable {
    private static final long serialVersionUID = 0L;

    private final List<VkPhoto> photos;
    private final long date;
    private final String text;

    public VkPhotoPost(List<VkPhoto> photos, long date, String text) {
        this.photos = photos;
        this.date = date;
        this.text = text;
    }

    public List<VkPhoto> getPhotos() {
        return photos;
    }

    public long getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    /**
     * From a photo object of the API: {date, text, sizes}.
     */
    static VkPhotoPost fromPhoto(JSONObject photo) {
        return new VkPhotoPost(VkPhoto.fromSizes(photo.optJSONArray("sizes")),
                photo.optLong("date"), photo.optString("text"));
    }

    /**
     * From a wall post of the API: {date, text, attachments}. The sizes are those of the first
     * attachment of type photo; a post without one has no sizes.
     */
    static VkPhotoPost fromWallPost(JSONObject post) {
        List<VkPhoto> photos = new ArrayList<>();
        JSONArray attachments = post.optJSONArray("attachments");
        if (attachments != null) {
            for (int i = 0; i < attachments.length(); i++) {
                JSONObject attachment = attachments.optJSONObject(i);
                JSONObject photo = attachment != null && "photo".equals(attachment.optString("type"))
                        ? attachment.optJSONObject("photo") : null;
                if (photo != null) {
                    photos = VkPhoto.fromSizes(photo.optJSONArray("sizes"));
                    break;
                }
            }
        }
        return new VkPhotoPost(photos, post.optLong("date"), post.optString("text"));
    }
}
