/*
 * Asks the VK API for the user's albums and maps each item of the reply to a VkPhotoAlbum through
 * fromJson, in the order the API returns them.
 */
package com.talroza.app_v2.entities.vk;

import com.vk.api.sdk.requests.VKRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's photo albums, with their covers (photos.getAlbums).
 */
public class VkUserAlbumsRequest extends VKRequest<List<VkPhotoAlbum>> {

    public VkUserAlbumsRequest() {
        super("photos.getAlbums");
        // Asks for cover links, which fromJson reads from thumb_src; an album without one gets a
        // null cover URL.
        addParam("need_covers", true);
    }

    @Override
    public List<VkPhotoAlbum> parse(JSONObject r) throws Exception {
        JSONArray items = r.getJSONObject("response").getJSONArray("items");
        List<VkPhotoAlbum> albums = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            albums.add(VkPhotoAlbum.fromJson(items.getJSONObject(i)));
        }
        return albums;
    }
}
