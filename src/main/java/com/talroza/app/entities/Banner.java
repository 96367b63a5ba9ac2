/*
 * Describes a banner: image path, dimensions, a local resource id, a position and a JSON action
 * string. Two accessors derive values: one resolves the path against the server base URL, and one
 * pulls a link out of the action.
 */
package com.talroza.app.entities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talroza.app.network.ServerAPI;

import java.util.HashMap;
import java.util.Map;

public class Banner {
    public String path;
    public int height;
    public int width;
    public int resId;
    public int position;
    public String action;

    public Banner() {

    }

    public Banner(String path, int resId, int position) {
        this.path = path;
        this.resId = resId;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getResId() {
        return resId;
    }

    public String getAction() {
        return action;
    }

    /**
     * Parses action as a JSON object of string values with Gson and returns its "href" entry. It
     * returns null when action is null, when the JSON is the literal null, or when the key is
     * absent. Malformed JSON makes Gson throw JsonSyntaxException.
     */
    public String getHref() {
        if (action != null) {
            Map<String, String> map = new Gson().fromJson(action, new TypeToken<HashMap<String, String>>() {
            }.getType());
            if (map != null)
                return map.get("href");
        }
        return null;
    }

    /**
     * Relative paths get ServerAPI.BASE_URL prepended, so "/img/a.png" becomes BASE_URL +
     * "/img/a.png". A path that already starts with the base URL is kept as is, and null or empty
     * is returned unchanged.
     */
    public String getPath() {
        if (path != null && !path.isEmpty()) {
            return path.startsWith(ServerAPI.BASE_URL) ? path : ServerAPI.BASE_URL + path;
        }
        return path;
    }
}
