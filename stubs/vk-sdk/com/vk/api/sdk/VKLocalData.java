// Part of the VK SDK stand-in, not an SDK class: the local account that VK sign-in signs in, and the albums, photos and wall posts that VK.execute answers from (photos.getAlbums, photos.get, wall.get, in the API's JSON form); the shop's community has wall posts of its own from the start.
package com.vk.api.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Keeps the account, albums, photos and wall posts in static lists behind one class lock, and
 * builds the answers to photos.getAlbums, photos.get and wall.get from them in memory, where the
 * VK API answers over the network. The add methods fill the lists and clear() refills them with
 * the shop community's posts only. answer() filters and orders the matching items, then pages them
 * by offset and count into {"response": {"count", "items"}}, where count is the total before
 * paging.
 */
public final class VKLocalData {

    public static final int ALBUM_WALL = -7;
    public static final int ALBUM_PROFILE = -6;
    public static final int ALBUM_SAVED = -15;

    private static int accountUserId = 1;
    private static String accountEmail = "user1@vk.example";
    private static final List<Album> albums = new ArrayList<>();
    private static final List<Photo> photos = new ArrayList<>();
    private static final List<Post> posts = new ArrayList<>();
    private static int lastId;

    /** The shop's community, as the app's "our clients" feed names it (VKClientsPhotosRequest). */
    private static final int SHOP_COMMUNITY = -1;

    /** The community's wall from the start, oldest first: local time, text (a link in it names a product). */
    private static final String[][] SHOP_POSTS = {
            {"2024-01-14T12:40", "Первый заказ в новом году: кот-астронавт на чёрной футболке https://www.shop.example/product/tshirt/101?color=black"},
            {"2024-01-20T15:05", "Кружка с собакой в очках теперь на каждом завтраке https://www.shop.example/product/mug/102?color=white"},
            {"2024-01-27T18:30", "Наша покупательница Катя в толстовке с луной и звёздами"},
            {"2024-02-03T11:15", "Подушка с рыжим котом нашла своё место на диване https://www.shop.example/product/pillow/105?color=white"},
            {"2024-02-10T09:50", "Футболка к 23 февраля, сделанная в конструкторе по фото клиента"},
            {"2024-02-14T19:20", "С Днём святого Валентина! Парные футболки от Ани и Максима"},
            {"2024-02-21T13:00", "Режим энергосбережения включён https://www.shop.example/product/tshirt/104?color=grey"},
            {"2024-02-28T16:45", "Рыжий кот на белой футболке, фото от Ольги https://www.shop.example/product/tshirt/105?color=white"},
            {"2024-03-05T10:10", "Команда нашего клиента в одинаковых футболках с логотипом"},
            {"2024-03-08T12:00", "С 8 Марта! Женская футболка с котом-астронавтом https://www.shop.example/product/womens/101?color=white"},
            {"2024-03-16T17:35", "Толстовка «Луна и звёзды» вечером https://www.shop.example/product/hoodie/103?color=navy"},
            {"2024-03-23T14:25", "Кружка для утреннего кофе https://www.shop.example/product/mug/104?color=black"},
            {"2024-04-01T11:11", "Собака в очках отправилась в путешествие https://www.shop.example/product/tshirt/102?color=white"},
            {"2024-04-12T20:00", "День космонавтики в футболках с котом-астронавтом"},
            {"2024-04-20T15:40", "Подарок бабушке: подушка с фотографией внуков"},
            {"2024-05-01T10:30", "Весенний пикник в наших футболках https://www.shop.example/product/tshirt/103?color=navy"},
            {"2024-05-18T13:50", "Выпускной класс заказал толстовки с общим фото"},
            {"2024-06-01T12:15", "День защиты детей: футболки с рисунками наших маленьких клиентов"},
            {"2024-06-15T18:05", "Женская футболка «Луна и звёзды» на прогулке https://www.shop.example/product/womens/103?color=black"},
            {"2024-07-06T16:20", "Кружка с рыжим котом приехала на дачу https://www.shop.example/product/mug/105?color=white"},
            {"2024-08-10T11:45", "Футболки для всей семьи к отпуску"},
            {"2024-09-01T09:00", "Снова в школу в футболке с собакой в очках https://www.shop.example/product/tshirt/102?color=black"},
            {"2024-10-19T14:35", "Осенняя фотосессия в серой толстовке https://www.shop.example/product/hoodie/104?color=grey"},
            {"2024-11-23T22:13", "Новогодний олень уже готов к праздникам, фото от Ирины https://www.shop.example/product/hoodie/106?color=black"},
    };

    static {
        addShopPosts();
    }

    private VKLocalData() {
    }

    /** The account that sign-in signs in (by default user 1, user1@vk.example). */
    public static synchronized void setAccount(int userId, String email) {
        accountUserId = userId;
        accountEmail = email;
    }

    /** Returns the new album's id. */
    public static synchronized int addAlbum(int ownerId, String title) {
        Album album = new Album(++lastId, ownerId, title);
        albums.add(album);
        return album.id;
    }

    /** Adds a photo (date in seconds) with one size; returns its id. albumId is an added album's or ALBUM_*. */
    public static synchronized int addPhoto(int ownerId, int albumId, long date, String text, String url, int width, int height) {
        Photo photo = new Photo(++lastId, ownerId, albumId, date, text);
        photos.add(photo);
        addPhotoSize(photo.id, url, width, height);
        return photo.id;
    }

    /** Adds another size of a photo. */
    public static synchronized void addPhotoSize(int photoId, String url, int width, int height) {
        photo(photoId).sizes.add(new Size(url, width, height));
    }

    /** Adds a wall post (date in seconds) with the given photos attached; returns its id. */
    public static synchronized int addWallPost(int ownerId, long date, String text, int... photoIds) {
        Post post = new Post(++lastId, ownerId, date, text);
        for (int photoId : photoIds) {
            post.photos.add(photo(photoId));
        }
        posts.add(post);
        return post.id;
    }

    /** Back to the start: no albums, photos or posts but the shop community's own posts. */
    public static synchronized void clear() {
        albums.clear();
        photos.clear();
        posts.clear();
        addShopPosts();
    }

    /**
     * Adds the shop community's posts, each with a square photo in two sizes (130, 604). The photos are plain
     * PNGs of the server the system property talroza.server names (the app's server setting), read when they are added.
     */
    private static void addShopPosts() {
        String images = System.getProperty("talroza.server", "https://userapi.example") + "/img/vk/wall";
        for (int i = 0; i < SHOP_POSTS.length; i++) {
            long date = LocalDateTime.parse(SHOP_POSTS[i][0]).atZone(ZoneId.systemDefault()).toEpochSecond();
            int photo = addPhoto(SHOP_COMMUNITY, ALBUM_WALL, date, "", images + (i + 1) + "_130x130.png", 130, 130);
            addPhotoSize(photo, images + (i + 1) + "_604x604.png", 604, 604);
            addWallPost(SHOP_COMMUNITY, date, SHOP_POSTS[i][1], photo);
        }
    }

    static synchronized int getAccountUserId() {
        return accountUserId;
    }

    static synchronized String getAccountEmail() {
        return accountEmail;
    }

    /** The answer to an API call, as {"response": ...}; userId is the signed-in user's, or null. */
    static synchronized JSONObject answer(String method, Map<String, String> params, Integer userId) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        int defaultCount;
        switch (method) {
            case "photos.getAlbums":
                int ownerId = ownerId(params, userId);
                boolean covers = "1".equals(params.get("need_covers"));
                for (Album album : albums) {
                    if (album.ownerId == ownerId) {
                        items.add(album.toJson(covers));
                    }
                }
                defaultCount = Integer.MAX_VALUE;
                break;
            case "photos.get":
                ownerId = ownerId(params, userId);
                int albumId = albumId(params.get("album_id"));
                for (Photo photo : photos) {
                    if (photo.ownerId == ownerId && photo.albumId == albumId) {
                        items.add(photo.toJson());
                    }
                }
                if ("1".equals(params.get("rev"))) {
                    Collections.reverse(items);
                }
                defaultCount = 50;
                break;
            case "wall.get":
                ownerId = ownerId(params, userId);
                for (int i = posts.size() - 1; i >= 0; i--) {
                    if (posts.get(i).ownerId == ownerId) {
                        items.add(posts.get(i).toJson());
                    }
                }
                defaultCount = 20;
                break;
            default:
                // An unknown method throws here, whereas the VK API answers such a call with an
                // error object in place of the response.
                throw new IllegalArgumentException("VK API method " + method + " is not answered here");
        }
        int offset = intParam(params, "offset", 0);
        int count = intParam(params, "count", defaultCount);
        JSONArray page = new JSONArray();
        // The count has no upper limit here, unlike the VK API, which caps it for each method
        // (wall.get, for one, returns at most 100 posts per call).
        for (int i = Math.max(offset, 0); i < items.size() && page.length() < count; i++) {
            page.put(items.get(i));
        }
        JSONObject response = new JSONObject();
        response.put("count", items.size());
        response.put("items", page);
        return new JSONObject().put("response", response);
    }

    private static int ownerId(Map<String, String> params, Integer userId) {
        String owner = params.get("owner_id");
        if (owner != null) {
            return Integer.parseInt(owner);
        }
        if (userId == null) {
            throw new IllegalStateException("no owner_id and no user signed in");
        }
        return userId;
    }

    private static int albumId(String album) {
        if (album == null) {
            throw new IllegalArgumentException("album_id is required");
        }
        switch (album) {
            case "wall":
                return ALBUM_WALL;
            case "profile":
                return ALBUM_PROFILE;
            case "saved":
                return ALBUM_SAVED;
            default:
                return Integer.parseInt(album);
        }
    }

    private static int intParam(Map<String, String> params, String name, int byDefault) {
        String value = params.get(name);
        return value == null ? byDefault : Integer.parseInt(value);
    }

    private static Photo photo(int photoId) {
        for (Photo photo : photos) {
            if (photo.id == photoId) {
                return photo;
            }
        }
        throw new IllegalArgumentException("no photo " + photoId);
    }

    private static final class Album {
        final int id;
        final int ownerId;
        final String title;

        Album(int id, int ownerId, String title) {
            this.id = id;
            this.ownerId = ownerId;
            this.title = title;
        }

        JSONObject toJson(boolean cover) throws JSONException {
            Photo last = null;
            int size = 0;
            for (Photo photo : photos) {
                if (photo.ownerId == ownerId && photo.albumId == id) {
                    size++;
                    last = photo;
                }
            }
            JSONObject json = new JSONObject().put("id", id).put("owner_id", ownerId).put("title", title).put("size", size);
            if (cover && last != null) {
                json.put("thumb_src", last.sizes.get(0).url);
            }
            return json;
        }
    }

    private static final class Photo {
        final int id;
        final int ownerId;
        final int albumId;
        final long date;
        final String text;
        final List<Size> sizes = new ArrayList<>();

        Photo(int id, int ownerId, int albumId, long date, String text) {
            this.id = id;
            this.ownerId = ownerId;
            this.albumId = albumId;
            this.date = date;
            this.text = text;
        }

        JSONObject toJson() throws JSONException {
            JSONArray sizesJson = new JSONArray();
            for (Size size : sizes) {
                sizesJson.put(size.toJson());
            }
            return new JSONObject().put("id", id).put("album_id", albumId).put("owner_id", ownerId)
                    .put("date", date).put("text", text == null ? "" : text).put("sizes", sizesJson);
        }
    }

    private static final class Size {
        final String url;
        final int width;
        final int height;

        Size(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        /** The size letter goes by the longer side: s 75, m 130, x 604, y 807, z 1080, w larger. */
        JSONObject toJson() throws JSONException {
            int side = Math.max(width, height);
            String type = side <= 75 ? "s" : side <= 130 ? "m" : side <= 604 ? "x" : side <= 807 ? "y" : side <= 1080 ? "z" : "w";
            return new JSONObject().put("type", type).put("url", url).put("width", width).put("height", height);
        }
    }

    private static final class Post {
        final int id;
        final int ownerId;
        final long date;
        final String text;
        final List<Photo> photos = new ArrayList<>();

        Post(int id, int ownerId, long date, String text) {
            this.id = id;
            this.ownerId = ownerId;
            this.date = date;
            this.text = text;
        }

        JSONObject toJson() throws JSONException {
            JSONArray attachments = new JSONArray();
            for (Photo photo : photos) {
                attachments.put(new JSONObject().put("type", "photo").put("photo", photo.toJson()));
            }
            return new JSONObject().put("id", id).put("owner_id", ownerId).put("from_id", ownerId).put("date", date)
                    .put("text", text == null ? "" : text).put("attachments", attachments);
        }
    }
}
