/*
 * Asks the VK API for one album's photos and turns each entry of the reply's items array into a
 * VkPhotoPost through fromPhoto, in the order the API returns them.
 */
package com.talroza.app_v2.entities.vk;

import com.vk.api.sdk.requests.VKRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one of the signed-in user's albums (photos.get).
 */
public class VKUserPhotosRequest extends VKRequest<List<VkPhotoPost>> {

    public VKUserPhotosRequest(String albumId) {
        super("photos.get");
        addParam("album_id", albumId);
    }

    @Override
    public List<VkPhotoPost> parse(JSONObject r) throws Exception {
        // A reply without response or items makes parse throw JSONException rather than return an
        // empty list.
        JSONArray items = r.getJSONObject("response").getJSONArray("items");
        List<VkPhotoPost> photos = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            photos.add(VkPhotoPost.fromPhoto(items.getJSONObject(i)));
        }
        return photos;
    }
}
