/*
 * Declares server endpoints for Retrofit 1. Each method's annotation sets the HTTP verb and
 * relative path, {name} placeholders are filled from @Path arguments, and @Body objects go through
 * the configured converter. Replies come back as RxJava Observables whose call runs on
 * subscription. The interface also holds string constants for the token and registration maps and
 * for catalog paging. Replies typed ApiResponse can be unwrapped by FuncResponse. HEAD methods
 * return the raw Response, since a HEAD reply has no body to convert.
 */
package com.talroza.app.network;

import com.google.gson.JsonElement;
import com.talroza.app.entities.CartItem;
import com.talroza.app.entities.CartItemData;
import com.talroza.app.entities.UserData;
import com.talroza.app.entities.UserProfile;
import com.talroza.app.entities.cart.server_cart.FullInfoAboutItemsInCart;
import com.talroza.app.entities.cart.server_cart.ItemInCart;
import com.talroza.app.entities.cart.server_cart.ShortInfoAboutCart;
import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.OrderCreateData;
import com.talroza.app.entities.order.OrderOptions;
import com.talroza.app.entities.order.PreOrder;
import com.talroza.app.entities.order.ShortOrder;
import com.talroza.app.entities.order.UserOrder;
import com.talroza.app.objects.promo_code.DiscountCart;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app.realm.realm_objects.ProductRealm;
import com.talroza.app_v2.constructor.entities.requests.ProductDesignWithSvgPrints;
import com.talroza.app_v2.constructor.entities.template.ConstructorProductTemplate;
import com.talroza.app_v2.entities.cart.CartCalculationResult;
import com.talroza.app_v2.entities.delivery.DeliveryCountry;
import com.talroza.app_v2.entities.favorite.Favorite;
import com.talroza.app_v2.entities.favorite.FavoriteFullInfo;
import com.talroza.app_v2.entities.favorite.FavoriteItem;
import com.talroza.app_v2.entities.network.reviews.ReviewsWithPagination;
import com.talroza.app_v2.entities.reviews.create_review.Photo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.HEAD;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.PartMap;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedByteArray;

import rx.Observable;

/**
 * Fields here are implicitly public static final. Strings set from literals are compile-time
 * constants, which is why ORDER_OPTIONS can serve as an annotation value.
 */
public interface Requests {

    /**
     * OAuth 2.0 token-request field names; authenticate() posts a string map to /oauth2/token.
     */
    String AUTHENTICATE_FIELD_GRANT_TYPE = "grant_type";
    String AUTHENTICATE_FIELD_CLIENT_ID = "client_id";
    String AUTHENTICATE_FIELD_CLIENT_SECRET = "client_secret";

    /**
     * The password grant sends username and password, while a refresh grant sends refresh_token.
     */
    String AUTHENTICATE_FIELD_PASSWORD = "password";
    String AUTHENTICATE_FIELD_USERNAME = "username";
    String AUTHENTICATE_FIELD_REFRESH_TOKEN = "refresh_token";
    // значения
    String AUTHENTICATE_GRANT_TYPE_VALUE_APPAUTH = "client_credentials";
    /**
     * Together with client_credentials above, these are OAuth 2.0 grant type values: password
     * signs a user in with credentials, and refresh_token exchanges a refresh token for new
     * tokens.
     */
    String AUTHENTICATE_GRANT_TYPE_VALUE_USERAUTH = "password";
    String AUTHENTICATE_GRANT_TYPE_VALUE_REFRESH = "refresh_token";

    String AUTHENTICATE_FIELD_SERVICE = "service";
    String AUTHENTICATE_FIELD_UID = "uid";
    /**
     * Holds the same string as REGISTRATION_FIELD_EMAIL below, so both constants name one key in a
     * map.
     */
    String AUTHENTICATE_FIELD_EMAIL = "email";
    String AUTHENTICATE_FIELD_FIRST_NAME = "first_name";
    String AUTHENTICATE_FIELD_LAST_NAME = "last_name";
    // значения
    String AUTHENTICATE_SERVICE_VALUE_FACEBOOK = "facebook";
    String AUTHENTICATE_SERVICE_VALUE_GOOGLE = "google";
    String AUTHENTICATE_SERVICE_VALUE_VKONTAKTE = "vkontakte";

    /**
     * Частный случай {@link #AUTHENTICATE_FIELD_USERNAME}.
     */
    String REGISTRATION_FIELD_EMAIL = "email";
    /**
     * Частный случай {@link #AUTHENTICATE_FIELD_PASSWORD}.
     */
    String REGISTRATION_FIELD_PASSWORD = "password";

    String ORDER_OPTIONS = "/order/options";

    /**
     * Spelled with a hyphen, unlike the underscore field names above.
     */
    String QUERY_PARAM_ACCESS_TOKEN = "access-token";

    /**
     * A boxed Long, matching the Long limit parameters of searchWithFilter and getUserOrders.
     */
    Long CATALOG_ITEMS_LIMIT = 36L;
    String UPDATE_PROFILE_FULL_NAME_SEPARATOR_MARK = " ";


    /**
     * Запрашивает полный список доступных стран для доставки.
     */
    @GET("/delivery/countries")
    Observable<List<DeliveryCountry>> getDeliveryCountries();

    /**
     * Запрашивает идентификатор устройства.
     */
    @GET("/user/device-id")
    Observable<ApiResponse<String>> getDeviceId();

    //--------------------------------------------Основной процесс (начало)-------------------------

    /**
     * Create an item.
     */
    @POST("/order/item")
    Observable<CartItemRealm> createProductFromDesigner(@Body CartItemData forPush);

    /**
     * Размещение заказа.
     */
    @POST("/orders")
    Observable<Order> makeNewOrder(@Body OrderCreateData orderCreateData);

    /**
     * Path taken from ORDER_OPTIONS; the PreOrder is sent as the body and the reply is mapped to
     * OrderOptions.
     */
    @POST(ORDER_OPTIONS)
    Observable<OrderOptions> getPaymentAndDeliveryOptions(@Body PreOrder preOrder);

    /**
     * Проверяет наличие указанного количества товаров для заказа.
     */
    @POST("/order/item/check-storage")
    Observable<JsonElement> checkCart(@Body OrderCreateData orderCreateData);

    /**
     * The order id goes into the path, and the body is whatever raw HashMap the caller builds.
     */
    @POST("/orders/{orderId}/cancel")
    Observable<Order> cancelOrder(@Path("orderId") int orderId, @Body HashMap body);

    /**
     * An untyped JsonElement reply means callers read the fields themselves.
     */
    @POST("/proxy-delivery/validate")
    Observable<JsonElement> getAvailableStatusForOrderingProducts(@Body Map<String, Object> fields);

    //--------------------------------------------Основной процесс (конец)--------------------------

    //--------------------------------------------Data запросы (начало)-----------------------------

    @GET("/promo/placement/category__new_main_constructor__-top/banners")
    Observable<JsonElement> getConstructorBanners();

    @GET("/promo/placement/category__new_main__-top/banners")
    Observable<JsonElement> getNewBanners();

    @GET("/catalog/tags")
    Observable<JsonElement> getTags();

    /**
     * A HEAD on the same path as getTags returns only the status and headers, so a caller can
     * inspect them without downloading the body.
     */
    @HEAD("/catalog/tags")
    Observable<Response> needsLoadingTags();

    /**
     * The query newCatalog=1 is fixed in the path and is sent with both this GET and the HEAD
     * below.
     */
    @GET("/catalog/products?newCatalog=1")
    Observable<ProductRealm> getProducts();

    @HEAD("/catalog/products?newCatalog=1")
    Observable<Response> needsLoadingProducts();

    @GET("/shop/menus/482")
    Observable<JsonElement> getPatterns();

    @GET("/catalog/structure")
    Observable<JsonElement> getCategories();

    @HEAD("/catalog/structure")
    Observable<Response> needsLoadingCategories();

    @GET("/catalog/items")
    Observable<JsonElement> searchWithFilter(@Query("offset") Long offset, @Query("limit") Long limit,
                                             @Query("filter[category]") String category,
                                             @Query("filter[tag]") String tag,
                                             @Query("filter[search]") String search,
                                             @Query("filter[sex]") String sex,
                                             @Query("sort") String sort,
                                             @Query("v") Integer version);

    @GET("/catalog/references?output=associative")
    Observable<JsonElement> getReferences();

    @HEAD("/catalog/references?output=associative")
    Observable<Response> needsLoadingReferences();

    /**
     * Paged like searchWithFilter: offset and limit are Longs and are dropped from the URL when
     * null.
     */
    @GET("/user/orders")
    Observable<JsonElement> getUserOrders(@Query("offset") Long offset, @Query("limit") Long limit);

    /**
     * This order lookup adds an email query, unlike getOrderDetails below, which takes only the
     * id.
     */
    @GET("/orders/{orderId}")
    Observable<Order> getLocalOrderDetails(@Path("orderId") Integer orderId, @Query("email") String email);

    @GET("/user/orders/{orderId}")
    Observable<Order> getOrderDetails(@Path("orderId") Integer orderId);

    /**
     * Uses the same endpoint as applyPromocode; this variant sends a DiscountCart and reads an
     * untyped reply.
     */
    @POST("/order/apply-discount")
    Observable<JsonElement> applyDiscount(@Body DiscountCart discount);

    /**
     * The reply's JSON object is read as a map from integer keys to ShortOrder values.
     */
    @POST("/order/list")
    Observable<Map<Integer, ShortOrder>> updateOrdersListForUnAuth(@Body UserOrder userOrder);

    @POST("/cart")
    Observable<ApiResponse<ShortInfoAboutCart>> createCart(@Body Map<String, Object> fields);

    /**
     * A HEAD on a cart path; the caller reads the returned headers, since no body is converted.
     */
    @HEAD("/cart/{cart_id}")
    Observable<Response> getLastUpdatedDateCart(@Path("cart_id") String cartId);

    /**
     * Fetches a cart by id; the no-argument getCart() below reads /user-cart instead.
     */
    @GET("/cart/{cart_id}")
    Observable<ApiResponse<ShortInfoAboutCart>> getCart(@Path("cart_id") String cartId);


    @GET("/user-favorite")
    Observable<ApiResponse<Favorite>> getAuthorizedUserFavorite();

    @POST("/favorite")
    Observable<ApiResponse<FavoriteFullInfo>> createFavorite(@Body Map<String, Object> fields);

    @POST("/favorite/{favorite_id}/item")
    Observable<ApiResponse<Void>> putItemToFavorite(@Path("favorite_id") String favoriteId, @Body FavoriteItem itemForFavorite);

    /**
     * cleanup=1 is fixed in the path, the text goes in the query parameter, and the reply is a
     * plain list of strings.
     */
    @GET("/catalog/suggest?cleanup=1")
    Observable<List<String>> getSearchSuggestions(@Query("query") String query);

    /**
     * The map is sent as the request body, with keys taken from the AUTHENTICATE_ constants.
     */
    @POST("/oauth2/token")
    Observable<JsonElement> authenticate(@Body Map<String, String> fields);

    @POST("/user/push-token")
    Observable<ApiResponse<JsonElement>> registerPushToken(@Body Map<String, Object> fields);

    /**
     * Takes the same kind of string map as authenticate(); the REGISTRATION_ constants supply the
     * email and password keys.
     */
    @POST("/users")
    Observable<JsonElement> registration(@Body Map<String, String> fields);

    @GET("/delivery/suggest")
    Observable<List<Address>> getDeliverySuggest(@Query("text") String query);

    @PUT("/user/profile")
    Observable<UserProfile> updateProfile(@Body UserData user);

    @GET("/user/profile")
    Observable<UserProfile> getUserProfile();

    /**
     * The HashMap body is sent as it is; an empty map serializes to {}.
     */
    @POST("/user-cart/{cart_id}")
    Observable<ApiResponse<ShortInfoAboutCart>> mergeCarts(@Path("cart_id") String cartId, @Body HashMap emptyObject);

    /**
     * Each map key becomes a field of the body object, holding its CartItem.
     */
    @POST("/pricing/constructor")
    Observable<CartItemRealm> getPriceForProduct(@Body Map<String, CartItem> params);

    @POST("/user-favorite/{source_favorite_id}")
    Observable<ApiResponse<Favorite>> mergeFavorite(@Path("source_favorite_id") String sourceFavoriteId, @Body Map<String, Object> fieldsData);

    @PUT("/cart/{cart_id}")
    Observable<ApiResponse<ShortInfoAboutCart>> updateCart(@Path("cart_id") String cartId, @Body Map<String, Object> dataMap);

    /**
     * Removing cart.
     */
    @DELETE("/cart/{cart_id}")
    Observable<ApiResponse<String>> deleteCart(@Path("cart_id") String cartId);

    /**
     * The same ItemInCart type is both sent and received.
     */
    @POST("/cart/{cart_id}/item")
    Observable<ApiResponse<ItemInCart>> addItemToCart(@Path("cart_id") String cartId, @Body ItemInCart itemForPush);

    /**
     * The item id is a boxed Long here, while removeItemFromFavorite takes a primitive long, which
     * cannot be null.
     */
    @DELETE("/cart/{cart_id}/item/{item_id}")
    Observable<ApiResponse<String>> removeItemFromCart(@Path("cart_id") String cartId, @Path("item_id") Long itemId);

    /**
     * Возвращает вообще все продукты, которые есть в корзине.
     */
    @GET("/cart/{cart_id}/full")
    Observable<ApiResponse<FullInfoAboutItemsInCart>> getFullInfoAboutItemsInCart(@Path("cart_id") String cartId);

    @GET("/cart/{cart_id}/item")
    Observable<ApiResponse<List<ItemInCart>>> getItemsInCart(@Path("cart_id") String cartId);

    @PUT("/cart/{cart_id}/item/{item_id}")
    Observable<ApiResponse<ItemInCart>> updateItemInCart(@Path("cart_id") String cartId, @Path("item_id") Long itemId, @Body ItemInCart itemData);

    /**
     * A no-argument overload of getCart that reads /user-cart without a cart id.
     */
    @GET("/user-cart")
    Observable<ApiResponse<ShortInfoAboutCart>> getCart();

    @GET("/favorite/{favorite_id}/full")
    Observable<ApiResponse<FavoriteFullInfo>> getFavorite(@Path("favorite_id") String favoriteId);

    @DELETE("/favorite/{favorite_id}/item/{item_id}")
    Observable<ApiResponse<String>> removeItemFromFavorite(@Path("favorite_id") String favoriteId, @Path("item_id") long itemId);

    @GET("/favorite/{favorite_id}/item")
    Observable<ApiResponse<List<FavoriteItem>>> getFavoriteItems(@Path("favorite_id") String favoriteId);

    /**
     * Shares the CartCalculationResult reply type with applyPromocode; GsonBuilder.init()
     * registers a dedicated deserializer for that type.
     */
    @POST("/order/calculate")
    Observable<CartCalculationResult> calculateCartPrice(@Body Map<String, Object> dataMap);

    /**
     * Posts to the same path as applyDiscount, but with a map body and a typed reply.
     */
    @POST("/order/apply-discount")
    Observable<CartCalculationResult> applyPromocode(@Body Map<String, Object> dataMap);

    /**
     * The item id is a String and is placed into the path as given.
     */
    @GET("/catalog/item/{itemId}")
    Observable<JsonElement> getItemById(@Path("itemId") String itemId);

    /**
     * Возвращает отзывы для товара.
     *
     * @param productGroupId id типа товара.
     * @param productId      id товара.
     * @param page           номер страницы ответа.
     * @param limit          количество элементов на странице.
     */
    @GET("/review/list?status=2")
    Observable<ReviewsWithPagination> getReviewsForProduct(@Query("producttype_id") String productGroupId,
                                                           @Query("theme_id") String productId,
                                                           @Query("page") int page,
                                                           @Query("by_page") int limit);

    @Multipart
    @POST("/review/files")
    Observable<List<Photo>> uploadPhotoForReview(@PartMap Map<String, TypedByteArray> fields);

    /**
     * Отправка отзыва.
     *
     * @param fields Поля для отправки.
     * @return Полученный ответ.
     */
    @POST("/review")
    Observable<JsonElement> uploadReview(@Body Map<String, Object> fields);

    /**
     * Send product model in .svg format to the server.
     *
     * @param productDesignWithSvgPrints Set all data to upload.
     * @return Object with all needed data in future.
     */
    @POST("/order/item?svg=true")
    Observable<CartItemRealm> uploadProductDesign(@Body ProductDesignWithSvgPrints productDesignWithSvgPrints);

    /**
     * The template id is substituted into the path, and the reply is parsed straight into
     * ConstructorProductTemplate without an ApiResponse wrapper.
     */
    @GET("/catalog/templates/{template_id}")
    Observable<ConstructorProductTemplate> getTemplateForConstructorProduct(@Path("template_id") String templateId);

    /**
     * @param formData данные опроса. Пример: {@code {"reason":"Инициатор оценки (Тема письма)","rank":5}}.
     */
    @POST("/nps/create")
    Observable<Void> createFeedbackOfUserExperienceInApp(@Body Map<String, Object> formData);
}
