package com.talroza.app_v2.entities.vk;

import com.vk.api.sdk.requests.VKRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the "our clients" feed: the wall posts of the store's VK community (wall.get), newest
 * first, each with its photo, text and date.
 */
public class VKClientsPhotosRequest extends VKRequest<VkPhotosResponse> {

    /**
     * The owner id of the store's VK community (a community's id, negated). The real id is not in
     * the code; this is a placeholder to set.
     */
    public static final int STORE_COMMUNITY_OWNER_ID = -1;

    public VKClientsPhotosRequest(int count, int offset) {
        super("wall.get");
        addParam("owner_id", STORE_COMMUNITY_OWNER_ID);
        addParam("count", count);
        addParam("offset", offset);
    }

    /**
     * Every post is kept, with or without a photo, so the page size and the total stay in step
     * with the offsets the feed pages by.
     */
    @Override
    public VkPhotosResponse parse(JSONObject r) throws Exception {
        JSONObject response = r.getJSONObject("response");
        JSONArray items = response.getJSONArray("items");
        List<VkPhotoPost> posts = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            posts.add(VkPhotoPost.fromWallPost(items.getJSONObject(i)));
        }
        return new VkPhotosResponse(posts, response.getInt("count"));
    }
}
