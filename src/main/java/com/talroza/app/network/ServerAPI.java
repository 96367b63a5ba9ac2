package com.talroza.app.network;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit.Ok3Client;
import com.talroza.app.data.DataHolder;
import com.talroza.app.entities.Banner;
import com.talroza.app.entities.CartItem;
import com.talroza.app.entities.UserData;
import com.talroza.app.entities.UserProfile;
import com.talroza.app.entities.cart.server_cart.FullInfoAboutItemsInCart;
import com.talroza.app.entities.cart.server_cart.ItemInCart;
import com.talroza.app.entities.cart.server_cart.ShortInfoAboutCart;
import com.talroza.app.entities.cart.server_cart.ShortInfoAboutItemInCart;
import com.talroza.app.entities.designer.DesignerGroup;
import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.OrderCreateData;
import com.talroza.app.entities.order.OrderOptions;
import com.talroza.app.entities.order.OrderReceiver;
import com.talroza.app.entities.order.PreOrder;
import com.talroza.app.entities.order.ShortOrder;
import com.talroza.app.entities.order.UserOrder;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.constructor.FilesHelper;
import com.talroza.app.constructor.cart.Pattern;
import com.talroza.app.mvp.models.prod.ABTestModelProd;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.objects.ServerToken;
import com.talroza.app.objects.promo_code.DiscountCart;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app.realm.realm_objects.FilterRealm;
import com.talroza.app.realm.realm_objects.LastModifiedRealm;
import com.talroza.app.realm.realm_objects.ProductRealm;
import com.talroza.app.realm.realm_objects.ReferencesRealm;
import com.talroza.app_v2.constructor.entities.requests.ProductDesignWithSvgPrints;
import com.talroza.app_v2.constructor.entities.template.ConstructorProductTemplate;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.talroza.app_v2.entities.cart.CartCalculationResult;
import com.talroza.app_v2.entities.delivery.DeliveryCountry;
import com.talroza.app_v2.entities.favorite.Favorite;
import com.talroza.app_v2.entities.favorite.FavoriteFullInfo;
import com.talroza.app_v2.entities.favorite.FavoriteItem;
import com.talroza.app_v2.entities.network.reviews.ReviewsWithPagination;
import com.talroza.app_v2.entities.reviews.create_review.Photo;
import com.talroza.app_v2.network.request_body.RequestBodyFieldValues;
import com.talroza.app_v2.network.request_body.RequestBodyFields;
import com.talroza.app_v2.ui.data.constants.FilterType;
import com.talroza.app_v2.utils.network.NetworkTransmissionDataUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's access to its REST API (Requests at ServerUrls.REST) and the HTTP clients the other
 * network code builds on.
 * <p>
 * Every request goes out with the access token (query parameter Requests.QUERY_PARAM_ACCESS_TOKEN)
 * and the device id (header Headers.DEVICE_ID) stored in the preferences. A guest without a token
 * first gets an app token (client_credentials). A request refused for its token (401) refreshes
 * the tokens (refresh_token, or a new app token for a guest) and runs once more, at most three
 * times in a row; a refresh token the server no longer accepts logs the user out first. The tokens
 * the server gives are saved here.
 * <p>
 * Unless a member says otherwise, the observables run on the io scheduler and deliver on the main
 * thread, so callers subscribe with UI code directly.
 */
public final class ServerAPI {

    /**
     * The OAuth client of this app. No code of the app names its values: these are the ones the
     * server stand-in (stubs/server, resources/stubserver/people.json) is seeded with.
     */
    public static final String CLIENT_ID = "talroza-android";
    public static final String CLIENT_SECRET = "stub-android-secret";

    /**
     * The shop's site, for the payment page and relative picture paths.
     */
    public static final String BASE_URL = ServerUrls.SITE;

    /**
     * Names of the LastModifiedRealm records of the product types and the references. Tags and
     * categories use FilterType names.
     */
    public static final String Groups = "Groups";
    public static final String References = "References";

    /**
     * How long loaded tags, categories, product types and references count as fresh, in ms. Within
     * this time no request is made; after it a HEAD request tells whether they changed.
     */
    public static final long timeUpdateTagsAndCategories = TimeUnit.MINUTES.toMillis(10);

    /**
     * Timeouts of the clients, in minutes.
     */
    public static final int setTimeOut = 1;
    public static final int writeTimeOut = 1;
    public static final int readTimeOut = 1;

    private static final String LAST_MODIFIED = "Last-Modified";
    private static final int FIRST_ATTEMPT = 0;
    private static final Object TOKEN_LOCK = new Object();
    private static final String PATTERNS_FOLDER = "/talroza/patterns/";
    private static final String IMAGES_FOLDER = "/talroza/images/";

    private static final Gson gson = GsonBuilder.init();

    public static final Requests requests = new RestAdapter.Builder()
            .setEndpoint(ServerUrls.REST)
            .setClient(createClient())
            .setConverter(new GsonConverter(gson))
            .setRequestInterceptor(new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {
                    // Read when each request is made, so a retry carries the refreshed token.
                    String deviceId = SharedPreferencesHelper.getDeviceId();
                    if (!isEmpty(deviceId)) {
                        request.addHeader(Headers.DEVICE_ID, deviceId);
                    }
                    String accessToken = SharedPreferencesHelper.getAccessToken();
                    if (!isEmpty(accessToken)) {
                        request.addQueryParam(Requests.QUERY_PARAM_ACCESS_TOKEN, accessToken);
                    }
                }
            })
            .build()
            .create(Requests.class);

    private ServerAPI() {}

    //--------------------------------------------Clients-------------------------------------------

    /**
     * A Retrofit client over createOkHttpClientWithLogger.
     */
    public static Client createClient() {
        return new Ok3Client(createOkHttpClientWithLogger());
    }

    /**
     * The base OkHttp client: timeouts in minutes, HTTP/1.1 only, no interceptors.
     */
    public static OkHttpClient createOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(setTimeOut, TimeUnit.MINUTES)
                .writeTimeout(writeTimeOut, TimeUnit.MINUTES)
                .readTimeout(readTimeOut, TimeUnit.MINUTES)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();
    }

    /**
     * The base client with InterceptorCreator's interceptor: Sentry breadcrumbs, the connection
     * status, and a record of every failed response.
     */
    public static OkHttpClient createOkHttpClientWithLogger() {
        return createOkHttpClient().newBuilder()
                .addInterceptor(InterceptorCreator.createInterceptorForOkHttpClient())
                .build();
    }

    public static Gson getGson() {
        return gson;
    }

    public static boolean isLoggedIn() {
        return new UserModelProd().isLoggedIn();
    }

    //--------------------------------------------Auth and user-------------------------------------

    /**
     * Posts the token form and saves the tokens the server gives. A refusal reaches the subscriber
     * as a ServerErrorException with the server's message.
     */
    public static Observable<ServerToken> authenticate(String username, String password, String grantType,
                                                       String clientId, String clientSecret) {
        Map<String, String> fields = new HashMap<>();
        fields.put(Requests.AUTHENTICATE_FIELD_GRANT_TYPE, grantType);
        fields.put(Requests.AUTHENTICATE_FIELD_CLIENT_ID, clientId);
        fields.put(Requests.AUTHENTICATE_FIELD_CLIENT_SECRET, clientSecret);
        fields.put(Requests.AUTHENTICATE_FIELD_USERNAME, username);
        fields.put(Requests.AUTHENTICATE_FIELD_PASSWORD, password);
        return schedule(withServerMessage(requests.authenticate(fields)).map(ServerAPI::saveTokens));
    }

    /**
     * Signs in with a social network's user id (and e-mail and names when known) and saves the
     * tokens. A refusal reaches the subscriber as a ServerErrorException with the server's message.
     */
    public static Observable<ServerToken> authenticateSocial(String service, String uid, String email,
                                                             String firstName, String lastName) {
        Map<String, String> fields = createTokenForm(Requests.AUTHENTICATE_GRANT_TYPE_VALUE_USERAUTH);
        fields.put(Requests.AUTHENTICATE_FIELD_SERVICE, service);
        fields.put(Requests.AUTHENTICATE_FIELD_UID, uid);
        putIfNotEmpty(fields, Requests.AUTHENTICATE_FIELD_EMAIL, email);
        putIfNotEmpty(fields, Requests.AUTHENTICATE_FIELD_FIRST_NAME, firstName);
        putIfNotEmpty(fields, Requests.AUTHENTICATE_FIELD_LAST_NAME, lastName);
        return schedule(withServerMessage(requests.authenticate(fields)).map(ServerAPI::saveTokens));
    }

    /**
     * Creates an account. It signs nobody in: authenticate does. A refusal reaches the subscriber
     * as a ServerErrorException with the server's message.
     */
    public static Observable<JsonElement> registration(String email, String password) {
        Map<String, String> fields = new HashMap<>();
        fields.put(Requests.AUTHENTICATE_FIELD_CLIENT_ID, CLIENT_ID);
        fields.put(Requests.AUTHENTICATE_FIELD_CLIENT_SECRET, CLIENT_SECRET);
        fields.put(Requests.REGISTRATION_FIELD_EMAIL, email);
        fields.put(Requests.REGISTRATION_FIELD_PASSWORD, password);
        return schedule(withServerMessage(requests.registration(fields)));
    }

    /**
     * Succeeds when a request with the stored token is accepted, after a refresh if needed. The
     * request is the HEAD of the tags, which any token (a guest's too) may make.
     */
    public static Observable<Response> checkedTokenValid() {
        return schedule(request(requests.needsLoadingTags()));
    }

    public static Observable<UserProfile> getUserProfile() {
        return schedule(request(requests.getUserProfile()));
    }

    public static Observable<UserProfile> updateProfile(UserProfile userProfile) {
        return schedule(request(requests.updateProfile(new UserData(userProfile))));
    }

    public static Observable<String> getDeviceId() {
        return schedule(request(requests.getDeviceId()).map(new FuncResponse<String>()));
    }

    public static Observable<JsonElement> registerPushToken(String pushToken, String type) {
        Map<String, Object> fields = new HashMap<>();
        fields.put(RequestBodyFields.PUSH_TOKEN, pushToken);
        fields.put(RequestBodyFields.TYPE, type);
        fields.put(RequestBodyFields.PLATFORM, RequestBodyFieldValues.ANDROID);
        return schedule(request(requests.registerPushToken(fields)).map(new FuncResponse<JsonElement>()));
    }

    //--------------------------------------------Catalog and content-------------------------------

    /**
     * One page of catalog items. Null filters are left out.
     */
    public static Observable<List<ShortItem>> getItems(Long offset, Long limit, String category, String tag,
                                                       String search, String sex, String sort) {
        Integer version = ABTestModelProd.getInstance().getAB().isCatalogItemsRequestV2Enabled() ? 2 : null;
        return schedule(request(requests.searchWithFilter(offset, limit, category, tag, search, sex, sort, version))
                .map(json -> gson.<List<ShortItem>>fromJson(json, new TypeToken<List<ShortItem>>() {}.getType())));
    }

    /**
     * The item with its colours and sizes filled from the references, which are loaded first when
     * needed.
     */
    public static Observable<StoreItem> getItemById(String itemId) {
        return schedule(references(request(requests.getItemById(itemId))).map(json -> {
            StoreItem item = gson.fromJson(json, StoreItem.class);
            item.fill(DataHolder.getInstance().getReferences());
            return item;
        }));
    }

    /**
     * Loads and stores the tags; emits the stored roots with their children. Not scheduled: it is
     * meant for checkLastModified, whose callers schedule.
     */
    public static Observable<ArrayList<Filter>> getTags() {
        return loadFilters(requests.getTags(), FilterType.TAG);
    }

    /**
     * As getTags, for the categories.
     */
    public static Observable<ArrayList<Filter>> getCategories() {
        return loadFilters(requests.getCategories(), FilterType.CATEGORY);
    }

    /**
     * Loads the tags whatever their age. Not scheduled: the caller schedules.
     */
    public static Observable<ArrayList<Filter>> getTagsOnDemand() {
        return getTags().doOnNext(filters -> RealmHelper.saveLastUpdate(FilterType.TAG.name()));
    }

    /**
     * Loads the categories whatever their age. Not scheduled: the caller schedules.
     */
    public static Observable<ArrayList<Filter>> getCategoriesOnDemand() {
        return getCategories().doOnNext(filters -> RealmHelper.saveLastUpdate(FilterType.CATEGORY.name()));
    }

    /**
     * Runs network only when the data stored under nameRequest is older than interval (ms) and the
     * server's Last-Modified (from the HEAD request head) differs from the stored one; otherwise
     * emits local, or null when local is null (the caller then reads what is stored). After a load
     * the update time and the Last-Modified are stored. Not scheduled: the callers schedule.
     */
    public static <T> Observable<T> checkLastModified(final Observable<T> network, final Observable<T> local,
                                                      final Observable<Response> head, final String nameRequest,
                                                      final long interval) {
        return Observable.defer(() -> {
            final LastModifiedRealm stored = RealmHelper.getLastModified(nameRequest);
            final boolean loaded = stored != null && stored.getLastUpdate() != 0L;
            final Observable<T> storedData = local != null ? local : Observable.just((T) null);
            if (loaded && System.currentTimeMillis() - stored.getLastUpdate() < interval) {
                return storedData;
            }
            return request(head).flatMap(response -> {
                final String lastModified = getHeader(response, LAST_MODIFIED);
                if (loaded && lastModified != null && lastModified.equals(stored.realmGet$lastModified())) {
                    RealmHelper.saveLastUpdate(nameRequest);
                    return storedData;
                }
                return network.doOnNext(value -> {
                    RealmHelper.saveLastUpdate(nameRequest);
                    RealmHelper.saveLastModified(nameRequest, lastModified);
                });
            });
        });
    }

    /**
     * Loads the product types of the constructor when they changed (and the references before
     * them); emits the groups DataHolder then holds. Not scheduled: the callers schedule.
     */
    public static Observable<List<DesignerGroup>> getProducts() {
        Observable<List<DesignerGroup>> load = request(requests.getProducts()).map(product -> {
            RealmHelper.clearProduct();
            RealmHelper.saveProduct(product);
            return null;
        });
        return references(checkLastModified(load, null, requests.needsLoadingProducts(), Groups, timeUpdateTagsAndCategories))
                .map(ignored -> DataHolder.getInstance().getGroups());
    }

    /**
     * Runs observable once the references (colours, sizes, sexes) are stored and fresh.
     */
    public static <T> Observable<T> executeReferences(Observable<T> observable) {
        return schedule(references(observable));
    }

    public static Observable<List<Banner>> getNewBanners() {
        return schedule(request(requests.getNewBanners()).map(ServerAPI::toBanners));
    }

    public static Observable<List<Banner>> getConstructorBanners() {
        return schedule(request(requests.getConstructorBanners()).map(ServerAPI::toBanners));
    }

    /**
     * The patterns are the items of the pattern menu.
     */
    public static Observable<ArrayList<Pattern>> getPatterns() {
        return schedule(request(requests.getPatterns()).map(json -> gson.<ArrayList<Pattern>>fromJson(
                json.getAsJsonObject().get("items"), new TypeToken<ArrayList<Pattern>>() {}.getType())));
    }

    /**
     * Emits the local path of the pattern picture at url, downloading it the first time.
     */
    public static Observable<String> loadingPattern(final String url) {
        return schedule(Observable.fromCallable(() -> {
            String path = RealmHelper.getPatternPathByUrl(url);
            if (path != null && new File(path).exists()) {
                return path;
            }
            path = saveToFile(url, PATTERNS_FOLDER);
            RealmHelper.savePattern(path, url);
            return path;
        }));
    }

    /**
     * Downloads the picture at url into a local file and emits its Uri.
     */
    public static Observable<Uri> loadingImages(final String url) {
        return schedule(Observable.fromCallable(() -> Uri.fromFile(new File(saveToFile(url, IMAGES_FOLDER)))));
    }

    public static Observable<List<String>> getSearchSuggestions(String query) {
        return schedule(request(requests.getSearchSuggestions(query)));
    }

    public static Observable<ReviewsWithPagination> getReviewsForProduct(String productTypeId, String themeId,
                                                                         int page, int byPage) {
        return schedule(request(requests.getReviewsForProduct(productTypeId, themeId, page, byPage)));
    }

    /**
     * Uploads the photos as the parts files[0], files[1] ... in the order of the paths; the server
     * answers in that order.
     */
    public static Observable<List<Photo>> uploadPhotosForReview(final List<String> localPaths) {
        return schedule(request(Observable.defer(() -> {
            Map<String, TypedByteArray> files = new LinkedHashMap<>();
            for (int i = 0; i < localPaths.size(); i++) {
                files.put(RequestBodyFields.FILES + "[" + i + "]", NetworkTransmissionDataUtils.getTypedByteArrayFromFilePath(
                        NetworkTransmissionDataUtils.MimeType.IMAGE, localPaths.get(i)));
            }
            return requests.uploadPhotoForReview(files);
        })));
    }

    public static Observable<JsonElement> uploadReview(Map<String, Object> fields) {
        return schedule(request(requests.uploadReview(fields)));
    }

    /**
     * Runs on the io scheduler without moving to the main thread: the caller chooses where to go on.
     */
    public static Observable<ConstructorProductTemplate> getTemplateForConstructorProduct(String shortCode) {
        return request(requests.getTemplateForConstructorProduct(shortCode)).subscribeOn(Schedulers.io());
    }

    public static Observable<CartItemRealm> uploadProductDesign(ProductDesignWithSvgPrints productDesign) {
        return schedule(request(requests.uploadProductDesign(productDesign)));
    }

    /**
     * The price of a constructor product. Not scheduled: the caller schedules.
     */
    public static Observable<CartItemRealm> calculatePrice(CartItem cartItem) {
        Map<String, CartItem> fields = new HashMap<>();
        fields.put(RequestBodyFields.PRODUCT, cartItem);
        return request(requests.getPriceForProduct(fields));
    }

    /**
     * The in-app experience score given after the order name (its id) was placed.
     */
    public static Observable<Void> createFeedbackOfUserExperienceInApp(String name, OrderReceiver receiver,
                                                                      int mark, String comment) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("reason", name);
        fields.put("rank", mark);
        fields.put(RequestBodyFields.ORDER_ID, name);
        fields.put(RequestBodyFields.TEXT, comment);
        if (receiver != null) {
            fields.put(RequestBodyFields.NAME, receiver.getFirstName());
            fields.put(RequestBodyFields.EMAIL, receiver.getEmail());
            fields.put(RequestBodyFields.PHONE, receiver.getPhone());
        }
        return schedule(request(requests.createFeedbackOfUserExperienceInApp(fields)));
    }

    public static Observable<List<DeliveryCountry>> getDeliveryCountries() {
        return schedule(request(requests.getDeliveryCountries()));
    }

    public static Observable<List<Address>> getDeliverySuggest(String query) {
        return schedule(request(requests.getDeliverySuggest(query)));
    }

    //--------------------------------------------Cart----------------------------------------------

    /**
     * The signed-in user's cart; null when the user has none.
     */
    public static Observable<ShortInfoAboutCart> getCart() {
        return schedule(request(requests.getCart()).map(new FuncResponse<ShortInfoAboutCart>()));
    }

    public static Observable<ShortInfoAboutCart> getCart(String cartId) {
        return schedule(request(requests.getCart(cartId)).map(new FuncResponse<ShortInfoAboutCart>()));
    }

    public static Observable<ShortInfoAboutCart> createCart(Long userId, String promocode, String pushToken) {
        return schedule(request(requests.createCart(createCartFields(userId, promocode, pushToken)))
                .map(new FuncResponse<ShortInfoAboutCart>()));
    }

    public static Observable<ShortInfoAboutCart> updateCart(String cartId, Long userId, String promocode, String pushToken) {
        return schedule(request(requests.updateCart(cartId, createCartFields(userId, promocode, pushToken)))
                .map(new FuncResponse<ShortInfoAboutCart>()));
    }

    public static Observable<ShortInfoAboutCart> attachPushTokenToCart(String cartId, String pushToken) {
        Map<String, Object> fields = new HashMap<>();
        fields.put(RequestBodyFields.PUSH_TOKEN, pushToken);
        return schedule(request(requests.updateCart(cartId, fields)).map(new FuncResponse<ShortInfoAboutCart>()));
    }

    /**
     * Merges the cart cartId into the signed-in user's cart.
     */
    public static Observable<ShortInfoAboutCart> mergeCarts(String cartId) {
        return schedule(request(requests.mergeCarts(cartId, new HashMap())).map(new FuncResponse<ShortInfoAboutCart>()));
    }

    public static Observable<String> deleteCart(String cartId) {
        return schedule(request(requests.deleteCart(cartId)).map(new FuncResponse<String>()));
    }

    /**
     * The cart's Last-Modified header; null when the server sends none.
     */
    public static Observable<String> getLastUpdatedDateCart(String cartId) {
        return schedule(request(requests.getLastUpdatedDateCart(cartId)).map(response -> getHeader(response, LAST_MODIFIED)));
    }

    public static Observable<FullInfoAboutItemsInCart> getFullInfoAboutItemsInCart(String cartId) {
        return schedule(request(requests.getFullInfoAboutItemsInCart(cartId)).map(new FuncResponse<FullInfoAboutItemsInCart>()));
    }

    public static Observable<ItemInCart> addItemToCart(String cartId, ItemInCart itemInCart) {
        return schedule(addItemToCartSync(cartId, itemInCart));
    }

    /**
     * As addItemToCart, not scheduled: the caller zips several of them and schedules the zip.
     */
    public static Observable<ItemInCart> addItemToCartSync(String cartId, ItemInCart itemInCart) {
        return request(requests.addItemToCart(cartId, itemInCart)).map(new FuncResponse<ItemInCart>());
    }

    public static Observable<ItemInCart> updateItemInCart(String cartId, ItemInCart itemInCart) {
        return schedule(request(requests.updateItemInCart(cartId, itemInCart.getId(), itemInCart))
                .map(new FuncResponse<ItemInCart>()));
    }

    public static Observable<String> deleteItemInCart(String cartId, Long itemId) {
        return schedule(request(requests.removeItemFromCart(cartId, itemId)).map(new FuncResponse<String>()));
    }

    public static Observable<DiscountCart> applyDiscounts(DiscountCart discountCart) {
        return schedule(request(requests.applyDiscount(discountCart)).map(json -> gson.fromJson(json, DiscountCart.class)));
    }

    public static Observable<CartCalculationResult> applyPromocode(String promocode, List<ShortInfoAboutItemInCart> items) {
        Map<String, Object> fields = new HashMap<>();
        fields.put(RequestBodyFields.PROMOCODE, promocode);
        fields.put(RequestBodyFields.ITEMS, items);
        return schedule(request(requests.applyPromocode(fields)));
    }

    /**
     * The price of the items with the gift certificate code and the delivery price (the caller's
     * second argument is the delivery cost).
     */
    public static Observable<CartCalculationResult> calculateCartPriceWithCertificate(String code, int deliveryPrice,
                                                                                      List<ShortInfoAboutItemInCart> items) {
        Map<String, Object> fields = new HashMap<>();
        fields.put(RequestBodyFields.CERTIFICATES, Collections.singletonList(code));
        fields.put(RequestBodyFields.ITEMS, items);
        fields.put(RequestBodyFields.DELIVERY_PRICE, deliveryPrice);
        return schedule(request(requests.calculateCartPrice(fields)));
    }

    //--------------------------------------------Favorites-----------------------------------------

    /**
     * The signed-in user's favorite; null when the user has none.
     */
    public static Observable<Favorite> getAuthorizedUserFavorite() {
        return schedule(request(requests.getAuthorizedUserFavorite()).map(new FuncResponse<Favorite>()));
    }

    public static Observable<FavoriteFullInfo> createFavorite(long userId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put(RequestBodyFields.USER_ID, userId);
        return schedule(request(requests.createFavorite(fields)).map(new FuncResponse<FavoriteFullInfo>()));
    }

    public static Observable<FavoriteFullInfo> getFavorite(String favoriteId) {
        return schedule(request(requests.getFavorite(favoriteId)).map(new FuncResponse<FavoriteFullInfo>()));
    }

    /**
     * Merges the favorite sourceFavoriteId into the signed-in user's favorite.
     */
    public static Observable<Favorite> mergeFavorite(String sourceFavoriteId) {
        return schedule(request(requests.mergeFavorite(sourceFavoriteId, new HashMap<String, Object>()))
                .map(new FuncResponse<Favorite>()));
    }

    public static Observable<Void> putItemToFavorite(String favoriteId, FavoriteItem favoriteItem) {
        return schedule(request(requests.putItemToFavorite(favoriteId, favoriteItem)).map(new FuncResponse<Void>()));
    }

    public static Observable<String> removeItemFromFavorite(String favoriteId, long itemId) {
        return schedule(request(requests.removeItemFromFavorite(favoriteId, itemId)).map(new FuncResponse<String>()));
    }

    public static Observable<List<FavoriteItem>> getFavoriteItems(String favoriteId) {
        return schedule(request(requests.getFavoriteItems(favoriteId)).map(new FuncResponse<List<FavoriteItem>>()));
    }

    //--------------------------------------------Orders--------------------------------------------

    /**
     * The items of the order with the stock the server has for each.
     */
    public static Observable<List<CartItem>> checkCart(OrderCreateData orderCreateData) {
        return schedule(request(requests.checkCart(orderCreateData))
                .map(json -> gson.<List<CartItem>>fromJson(json, new TypeToken<List<CartItem>>() {}.getType())));
    }

    public static Observable<Order> makeNewOrder(OrderCreateData orderCreateData) {
        return schedule(request(requests.makeNewOrder(orderCreateData)));
    }

    public static Observable<OrderOptions> getPaymentAndDeliveryOptions(PreOrder preOrder) {
        return schedule(request(requests.getPaymentAndDeliveryOptions(preOrder)));
    }

    public static Observable<JsonElement> getAvailableStatusForOrderingProducts(Map<String, Object> fields) {
        return schedule(request(requests.getAvailableStatusForOrderingProducts(fields)));
    }

    public static Observable<Order> cancelOrder(int orderId) {
        return schedule(request(requests.cancelOrder(orderId, new HashMap())));
    }

    /**
     * The signed-in user's order.
     */
    public static Observable<Order> getOrderDetails(int orderId) {
        return schedule(request(requests.getOrderDetails(orderId)));
    }

    /**
     * An order looked up by its id and the e-mail given with it (no sign-in needed).
     */
    public static Observable<Order> updateOrder(int orderId, String email) {
        return schedule(request(requests.getLocalOrderDetails(orderId, email)));
    }

    public static Observable<Map<Integer, ShortOrder>> updateOrdersListForNoAuth(UserOrder userOrder) {
        return schedule(request(requests.updateOrdersListForUnAuth(userOrder)));
    }

    /**
     * A page of the signed-in user's orders: {orders: [...], total_items}. Not scheduled: the
     * caller schedules.
     */
    public static Observable<JsonElement> getUserOrders(Long offset, Long limit) {
        return request(requests.getUserOrders(offset, limit));
    }

    //--------------------------------------------Tokens--------------------------------------------

    /**
     * The request as it goes out: with an app token first when there is no token at all, and with
     * the token refreshed and the request run again when the server refuses the token.
     */
    private static <T> Observable<T> request(final Observable<T> observable) {
        return Observable.defer(() -> isEmpty(SharedPreferencesHelper.getAccessToken())
                ? updateTokens(null).flatMap(token -> retryOnTokenError(observable, observable, FIRST_ATTEMPT))
                : retryOnTokenError(observable, observable, FIRST_ATTEMPT));
    }

    /**
     * attempt with the token handler number count. Each retry renews the tokens and runs the
     * request again under the handler count + 1, so a refusal of the renewal is handled too.
     */
    private static <T> Observable<T> retryOnTokenError(Observable<T> attempt, final Observable<T> observable, final int count) {
        final String accessToken = SharedPreferencesHelper.getAccessToken();
        return attempt.onErrorResumeNext(new OnErrorAccessToken<T>(count, SharedPreferencesHelper.getRefreshToken()) {
            @Override
            public Observable<T> updateToken() {
                return retryOnTokenError(updateTokens(accessToken).flatMap(new OnNextAccessTokenRequest<>(observable)),
                        observable, count + 1);
            }

            @Override
            public void logout() {
                new UserModelProd().logout();
            }
        });
    }

    /**
     * New tokens: by the stored refresh token of a signed-in user, else an app token for a guest.
     * One renewal runs at a time, and none when the stored access token is no longer
     * refusedAccessToken (the one the request went with): another request has renewed the tokens
     * meanwhile, and the request just runs again with them (a renewal revokes the previous pair).
     */
    private static Observable<ServerToken> updateTokens(final String refusedAccessToken) {
        return Observable.defer(() -> {
            synchronized (TOKEN_LOCK) {
                String accessToken = SharedPreferencesHelper.getAccessToken();
                if (!isEmpty(accessToken) && !accessToken.equals(refusedAccessToken)) {
                    return Observable.just((ServerToken) null);
                }
                String refreshToken = SharedPreferencesHelper.getRefreshToken();
                Map<String, String> fields;
                if (isEmpty(refreshToken)) {
                    fields = createTokenForm(Requests.AUTHENTICATE_GRANT_TYPE_VALUE_APPAUTH);
                } else {
                    fields = createTokenForm(Requests.AUTHENTICATE_GRANT_TYPE_VALUE_REFRESH);
                    fields.put(Requests.AUTHENTICATE_FIELD_REFRESH_TOKEN, refreshToken);
                }
                // Waits for the answer inside the lock; a refusal is thrown on as it came.
                return Observable.just(saveTokens(requests.authenticate(fields).toBlocking().single()));
            }
            // On a thread of its own: the refused request's thread is interrupted once its answer is handed on.
        }).subscribeOn(Schedulers.io());
    }

    private static Map<String, String> createTokenForm(String grantType) {
        Map<String, String> fields = new HashMap<>();
        fields.put(Requests.AUTHENTICATE_FIELD_GRANT_TYPE, grantType);
        fields.put(Requests.AUTHENTICATE_FIELD_CLIENT_ID, CLIENT_ID);
        fields.put(Requests.AUTHENTICATE_FIELD_CLIENT_SECRET, CLIENT_SECRET);
        return fields;
    }

    /**
     * Saves the access token, and the refresh token when there is one (an app token has none, so a
     * guest never counts as signed in).
     */
    private static ServerToken saveTokens(JsonElement json) {
        ServerToken token = gson.fromJson(json, ServerToken.class);
        SharedPreferencesHelper.saveAccessToken(token.getAccessToken());
        if (!isEmpty(token.getRefreshToken())) {
            SharedPreferencesHelper.saveRefreshToken(token.getRefreshToken());
        }
        return token;
    }

    /**
     * An HTTP error whose JSON body carries a message becomes a ServerErrorException with that
     * message (the sign-in forms show it as it is).
     */
    private static <T> Observable<T> withServerMessage(Observable<T> observable) {
        return observable.onErrorResumeNext(throwable -> {
            String message = null;
            if (throwable instanceof RetrofitError && ((RetrofitError) throwable).getKind() == RetrofitError.Kind.HTTP) {
                try {
                    Object body = ((RetrofitError) throwable).getBodyAs(JsonElement.class);
                    if (body instanceof JsonObject) {
                        JsonObject json = (JsonObject) body;
                        String key = json.has("message") ? "message" : "error_description";
                        message = json.has(key) && json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : null;
                    }
                } catch (RuntimeException e) {
                    message = null;
                }
            }
            return Observable.error(isEmpty(message) ? throwable : new ServerErrorException(message));
        });
    }

    //--------------------------------------------Helpers-------------------------------------------

    private static <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> Observable<T> references(final Observable<T> observable) {
        Observable<Object> load = request(requests.getReferences()).map(json -> {
            RealmHelper.saveReferences(gson.fromJson(json, ReferencesRealm.class));
            return null;
        });
        return checkLastModified(load, null, requests.needsLoadingReferences(), References, timeUpdateTagsAndCategories)
                .flatMap(ignored -> observable);
    }

    private static Observable<ArrayList<Filter>> loadFilters(Observable<JsonElement> observable, final FilterType type) {
        return request(observable).map(json -> {
            ArrayList<FilterRealm> filters = gson.fromJson(json, new TypeToken<ArrayList<FilterRealm>>() {}.getType());
            RealmHelper.saveTags(filters, type);
            return RealmHelper.getFiltersWithChildren(type);
        });
    }

    private static List<Banner> toBanners(JsonElement json) {
        return gson.fromJson(json, new TypeToken<List<Banner>>() {}.getType());
    }

    private static Map<String, Object> createCartFields(Long userId, String promocode, String pushToken) {
        Map<String, Object> fields = new HashMap<>();
        if (userId != null) {
            fields.put(RequestBodyFields.USER_ID, userId);
        }
        fields.put(RequestBodyFields.PROMOCODE, promocode);
        fields.put(RequestBodyFields.PUSH_TOKEN, pushToken);
        fields.put(RequestBodyFields.PLATFORM, RequestBodyFieldValues.ANDROID);
        return fields;
    }

    /**
     * The value of the header name (compared ignoring case), or null.
     */
    private static String getHeader(Response response, String name) {
        for (Header header : response.getHeaders()) {
            if (name.equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }
        return null;
    }

    /**
     * Downloads url (through the client with the logger) into a file of folder named after url,
     * and returns the file's path. An HTTP error throws.
     */
    private static String saveToFile(String url, String folder) throws IOException {
        okhttp3.Response response = createOkHttpClientWithLogger().newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " " + url);
        }
        try {
            File file = FilesHelper.createImageFile(FilesHelper.generationFileName(url), "", folder);
            return FilesHelper.saveInputStreamInFile(response.body().byteStream(), file);
        } finally {
            response.close();
        }
    }

    private static void putIfNotEmpty(Map<String, String> fields, String key, String value) {
        if (!isEmpty(value)) {
            fields.put(key, value);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
