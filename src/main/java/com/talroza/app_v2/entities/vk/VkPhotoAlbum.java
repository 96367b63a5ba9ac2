package com.talroza.app_v2.entities.vk;

import org.json.JSONObject;

/**
 * A VK photo album: id, title, photo count and the URL of its cover (null when it has none).
 */
public class VkPhotoAlbum {

    private final int id;
    private final String title;
    private final int size;
    private final String thumbnailUrl;

    public VkPhotoAlbum(int id, String title, int size, String thumbnailUrl) {
        this.id = id;
        this.title = title;
        this.size = size;
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return size;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * From an album object of photos.getAlbums: {id, title, size, thumb_src}.
     */
    static VkPhotoAlbum fromJson(JSONObject album) {
        return new VkPhotoAlbum(album.optInt("id"), album.optString("title"), album.optInt("size"),
                album.optString("thumb_src", null));
    }
}
