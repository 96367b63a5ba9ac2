package com.talroza.app.entities.social;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A Facebook photo album, read from one entry of the Graph "albums.data" list asked for with the
 * fields id, name, count, cover_photo and photos.fields(id, images).
 */
public class FBPhotoAlbum {

    private String id;
    private String title;
    /**
     * The photo count as text, as the album list shows it.
     */
    private String size;
    private String thumbnail;
    private final List<FBPhoto> photos = new ArrayList<>();

    /**
     * Fills this album from the Graph JSON and returns it. The thumbnail is the smallest image of
     * the cover photo, found among the album's photos by id; without a cover, or when the cover is
     * not among them, the first photo is used. An album with no photos has no thumbnail (null).
     */
    public FBPhotoAlbum parse(JSONObject object) {
        id = object.optString("id", null);
        title = object.optString("name", "");
        size = String.valueOf(object.optInt("count", 0));

        String coverId = null;
        JSONObject cover = object.optJSONObject("cover_photo");
        if (cover != null) {
            coverId = cover.optString("id", null);
        }

        photos.clear();
        thumbnail = null;
        JSONObject photosObject = object.optJSONObject("photos");
        JSONArray photosArray = photosObject != null ? photosObject.optJSONArray("data") : null;
        if (photosArray != null) {
            for (int i = 0; i < photosArray.length(); i++) {
                JSONObject photoObject = photosArray.optJSONObject(i);
                if (photoObject == null) {
                    continue;
                }
                List<FBPhotoImage> images = parseImages(photoObject.optJSONArray("images"));
                if (images.isEmpty()) {
                    continue;
                }
                FBPhoto photo = new FBPhoto(images);
                photos.add(photo);
                boolean isCover = coverId != null && coverId.equals(photoObject.optString("id", null));
                if (thumbnail == null || isCover) {
                    thumbnail = photo.getMinSizePhotoSource();
                }
            }
        }
        return this;
    }

    private static List<FBPhotoImage> parseImages(JSONArray imagesArray) {
        List<FBPhotoImage> images = new ArrayList<>();
        if (imagesArray == null) {
            return images;
        }
        for (int i = 0; i < imagesArray.length(); i++) {
            JSONObject image = imagesArray.optJSONObject(i);
            String source = image != null ? image.optString("source", null) : null;
            if (source != null) {
                images.add(new FBPhotoImage(source, image.optInt("width", 0)));
            }
        }
        return images;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSize() {
        return size;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<FBPhoto> getPhotos() {
        return photos;
    }
}
