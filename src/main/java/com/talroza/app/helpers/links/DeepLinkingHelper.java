/*
 * Turns a link or a push payload into a DeepLink that holds a screen id and a Bundle of arguments.
 * Links whose scheme is neither http nor https go through createDeepLink, which picks a screen by
 * substring checks and query regexes and also stores any promocode in the cart. Http, https and
 * scheme-less links go through createDeepLinkByUrl, which picks the screen from the first path
 * segment. Every product id is built with the later part first: the query design before the
 * product, and in paths the later segment before the earlier one.
 */
package com.talroza.app.helpers.links;

import android.net.Uri;
import android.os.Bundle;

import com.talroza.app.R;
import com.talroza.app.entities.deeplink.DeepLink;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app_v2.utils.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeepLinkingHelper {

    /**
     * Bundle keys read by the screens that receive the DeepLink;
     * ScreenHelper.openConstructor(Context, Bundle) sends its bundle under the same constructor
     * key.
     */
    public static final String DEEP_LINKING_CONSTRUCTOR = "deep_linking_constructor";
    public static final String DEEP_LINKING_MARKET_CATEGORY = "deep_linking_market_category";
    public static final String DEEP_LINKING_MARKET_TAG = "deep_linking_market_tag";

    /**
     * Prefixes for the custom app scheme; the catalog prefix includes "?", so isCatalogDeepLink
     * matches only market links that carry a query.
     */
    private static final String DEEP_LINK_PRODUCT_DATA_IN_PATH_SCHEME = "talroza-app://product";
    private static final String DEEP_LINK_CATALOG_SCHEME = "talroza-app://market?";
    private static final String DEEP_LINK_CONSTRUCTOR_SCHEME = "talroza-app://constructor";

    private static final String PARAMS_PRODUCT = "product";
    private static final String PARAMS_SEARCH = "search";
    private static final String PARAMS_DESIGN = "design";
    private static final String PARAMS_COLOR = "color";
    private static final String PARAMS_PROMOCODE = "promocode";
    private static final String PARAMS_CONSTRUCTOR = "constructor";
    private static final String PARAMS_TYPE = "type";
    private static final String PARAMS_TITLE = "title";
    private static final String PARAMS_MARKET = "market";
    private static final String PARAMS_CART = "cart";
    private static final String PARAMS_FAVORITE = "favourite";
    private static final String PARAMS_REVIEW = "review";
    private static final String PARAMS_ORDER_ID = "order_id";
    private static final String PARAMS_TAG = "tag";
    private static final String PARAMS_CATEGORY = "category";
    private static final String PARAMS_CATALOG = "catalog";
    private static final String PARAMS_VIEW = "view";
    private static final String PARAMS_GROUP = "group";

    /**
     * Matches a path that starts with "/name/digits", where name is letters, digits or
     * underscores; group 1 holds the name and group 3 the digits.
     */
    private static final String PRODUCT_ID_IN_PATH_SEGMENTS_REGEX = "^/((_|\\w|\\d)+)/(\\d+)";

    public static boolean isCatalogDeepLink(String url) {
        return (url != null && url.startsWith(DEEP_LINK_CATALOG_SCHEME));
    }

    public static boolean isConstructorDeepLink(String url) {
        return (url != null && url.startsWith(DEEP_LINK_CONSTRUCTOR_SCHEME));
    }

    /**
     * Each test is a substring search on the whole URL, so the order of the checks decides the
     * screen. "market" wins over "search" or "cart", and "constructor?type=" is tested before bare
     * "constructor". When no branch matches, only the promo-code flag is set.
     */
    private static DeepLink createDeepLink(String url) {
        if (url == null) return null;
        DeepLink deepLink = new DeepLink();
        // Runs before any screen is chosen, so the promo code is stored even for links that match
        // no screen.
        boolean isSavedPromoCode = savePromoCode(url);

        deepLink.setSavedPromoCode(isSavedPromoCode);

        if (url.contains(PARAMS_MARKET)) {
            if (url.contains(PARAMS_PRODUCT)) {
                deepLink.setScreenId(2);
                deepLink.setBundle(getBundleProduct(url));
            }else {
                deepLink.setScreenId(R.id.navigation_store);
                deepLink.setBundle(getBundleMarket(url));
            }
        } else if (url.startsWith(DEEP_LINK_PRODUCT_DATA_IN_PATH_SCHEME)) {
            deepLink.setScreenId(2);
            deepLink.setBundle(getBundleProduct(url));
        } else if (url.contains(PARAMS_SEARCH)) {
            deepLink.setScreenId(R.id.navigation_store);
            Bundle bundle = new Bundle();
            bundle.putString("QUERY", getTitle(url));
            deepLink.setBundle(bundle);
        } else if (url.contains(PARAMS_CART)) {
            deepLink.setScreenId(R.id.navigation_cart);
        } else if (url.contains(PARAMS_FAVORITE)) {
            deepLink = updateDeepLinkForFavorites(deepLink);
        } else if (url.contains(PARAMS_REVIEW)) {
            deepLink = updateDeepLinkForCreatingReview(deepLink, url);
        } else if (url.contains(PARAMS_CONSTRUCTOR + "?" + PARAMS_TYPE + "=")) {
            Bundle bundle = new Bundle();
            bundle.putString(DEEP_LINKING_CONSTRUCTOR, getConstructorType(url));
            deepLink.setBundle(bundle);
            deepLink.setScreenId(1);
        } else if (url.contains(PARAMS_CONSTRUCTOR)) {
            deepLink.setScreenId(R.id.navigation_create_product);
        }
        return deepLink;
    }

    /**
     * Tries the query form first and the path form only when product or design is missing; colorId
     * stays null and sideId starts at 0.
     */
    private static Bundle getBundleProduct(String url) {
        String id = getProductId(url);
        if (id == null) id = getProductIdFromPathSegments(url);
        Bundle bundle = new Bundle();
        bundle.putString("itemId", id);
        bundle.putString("colorId", null);
        bundle.putInt("sideId", 0);
        return bundle;
    }

    private static String getProductId(String url) {
        String product = getProduct(url);
        if (product == null) return null;
        String design = getDesign(url);
        if (design == null) return null;
        return design + "_" + product;
    }

    private static String getProductIdFromPathSegments(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        Pattern pattern = Pattern.compile(PRODUCT_ID_IN_PATH_SEGMENTS_REGEX);
        Matcher matcher = pattern.matcher(path);

        boolean isFound = matcher.find();
        if (!isFound) {
            return null;
        }

        return matcher.group(3) + "_" + matcher.group(1);
    }

    private static boolean savePromoCode(String url) {
        String promoCode = getPromoCode(url);
        if (promoCode == null) return false;
        CartModelProd.getInstance().savePromocodeWithoutApplying(promoCode);
        return true;
    }

    private static DeepLink createDeepLinkByUrl(String url) {
        if (url == null) {
            return null;
        }

        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path == null || path.isEmpty() || path.equals("\\/")) {
            return null;
        }
        List<String> paths = uri.getPathSegments();
        if (paths.isEmpty()) {
            return null;
        }
        DeepLink deepLink = new DeepLink();

        String rootPath = paths.get(0);
        List<String> subPaths = paths.subList(1, paths.size());

        if (rootPath.equals(PARAMS_CATALOG)) {
            deepLink.setScreenId(R.id.navigation_store);
            deepLink.setBundle(getBundleMarketByUrl(subPaths));
        } else if (rootPath.equals(PARAMS_CONSTRUCTOR)) {
            if (!subPaths.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString(DEEP_LINKING_CONSTRUCTOR, subPaths.get(0));
                deepLink.setBundle(bundle);
                deepLink.setScreenId(1);
            } else {
                deepLink.setScreenId(R.id.navigation_create_product);
            }
        } else if (rootPath.equals(PARAMS_PRODUCT)) {
            return createDeepLinkForProductCardFromUniversalLink(uri);
        }
        return deepLink;
    }

    /**
     * Uses the first match anywhere in the input and returns capture group 1. The callers capture
     * only word characters and hyphens, so "title=new%20year" yields "new" and a value stops at
     * the next "&".
     */
    private static String regexFind(String regex, String input) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        boolean isFound = matcher.find();
        if (isFound) return matcher.group(1);
        return null;
    }

    private static String getMarketCategory(String url) {
        return regexFind("category=([\\w-]+)", url);
    }

    private static String getMarketTag(String url) {
        return regexFind("tag=([\\w-]+)", url);
    }

    private static String getConstructorType(String url) {
        return regexFind("type=([\\w-]+)", url);
    }

    private static String getPromoCode(String url) {
        return regexFind("promocode=([\\w-]+)", url);
    }

    private static String getProduct(String url) {
        return regexFind("product=([\\w-]+)", url);
    }

    private static String getDesign(String url) {
        return regexFind("design=([\\w-]+)", url);
    }

    private static String getTitle(String url) {
        return regexFind("title=([\\w-]+)", url);
    }

    /**
     * An empty or absent order_id gives null, which makes the review branch leave the DeepLink
     * unchanged.
     */
    private static Integer getOrderId(String url) {
        String orderId = regexFind("order_id=([\\w-]+)", url);
        if (TextUtils.isEmpty(orderId)) {
            return null;
        }

        // The regex also accepts letters and hyphens, so a value such as "12a" is not a
        // number and gives null.
        try {
            return Integer.valueOf(orderId);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Either key holds null when its parameter is absent from the URL.
     */
    private static Bundle getBundleMarket(String url) {
        if (url == null) return null;
        Bundle bundle = new Bundle();
        bundle.putString(DEEP_LINKING_MARKET_CATEGORY, getMarketCategory(url));
        bundle.putString(DEEP_LINKING_MARKET_TAG, getMarketTag(url));
        return bundle;
    }

    /**
     * An empty segment list gives an empty bundle; a first segment other than view, group or type
     * is read directly as a tag, with no category.
     */
    private static Bundle getBundleMarketByUrl(List<String> paths) {
        if (paths.isEmpty()) return new Bundle();
        Bundle bundle = new Bundle();
        String category = paths.get(0);
        // These markers must be followed by a category value; a marker alone gives an empty
        // bundle. "/catalog/group/hoodies/cats/black" gives category "hoodies" and tag
        // "cats__black".
        if (category.equals(PARAMS_VIEW) || category.equals(PARAMS_GROUP) || category.equals(PARAMS_TYPE)) {
            if (paths.size() < 2) return bundle;
            String categoryValue = paths.get(1);
            paths = paths.subList(2, paths.size());
            bundle.putString(DEEP_LINKING_MARKET_CATEGORY, categoryValue);
            if (paths.isEmpty()) return bundle;
        }
        String tag = getTag(paths);
        bundle.putString(DEEP_LINKING_MARKET_TAG, tag);
        return bundle;
    }

    /**
     * Joins at most the first two segments with "__", so ["cats","black","extra"] gives
     * "cats__black". The list must not be empty, and both calls in getBundleMarketByUrl check this
     * first.
     */
    private static String getTag(List<String> paths) {
        String firstTag = paths.get(0);
        List<String> secondTags = paths.subList(1, paths.size());
        String secondTag = secondTags.isEmpty() ? null : secondTags.get(0);
        String tag = firstTag == null ? null : firstTag;
        if (secondTag != null) tag += "__" + secondTag;
        return tag;
    }

    public static DeepLink getDeepLink(Uri uri) {
        if (uri == null) return null;
        String url = uri.toString();
        return generationDeepLink(url);
    }

    public static DeepLink getDeepLink(String url) {
        if (url == null) return null;
        return generationDeepLink(url);
    }

    /**
     * Always targets the store screen; a missing "category" or "tag" entry is stored as null.
     */
    public static DeepLink getDeepLink(Map<String, String> data) {
        DeepLink deepLink = new DeepLink();
        deepLink.setScreenId(R.id.navigation_store);
        Bundle bundle = new Bundle();
        bundle.putString(DEEP_LINKING_MARKET_CATEGORY, data.get(PARAMS_CATEGORY));
        bundle.putString(DEEP_LINKING_MARKET_TAG, data.get(PARAMS_TAG));
        deepLink.setBundle(bundle);
        return deepLink;
    }

    private static DeepLink generationDeepLink(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme != null && (!scheme.equals("https") && !scheme.equals("http"))) {
            return createDeepLink(url);
        } else {
            return createDeepLinkByUrl(url);
        }
    }

    /**
     * Points the link at the menu screen with NEED_OPEN_FAVORITES set, replacing any bundle
     * already on it.
     */
    private static DeepLink updateDeepLinkForFavorites(DeepLink deepLink) {
        if (deepLink == null) {
            deepLink = new DeepLink();
        }
        deepLink.setScreenId(R.id.navigation_menu);
        Bundle bundle = new Bundle();
        bundle.putBoolean("NEED_OPEN_FAVORITES", true);
        deepLink.setBundle(bundle);

        return deepLink;
    }

    /**
     * Needs a numeric order_id; without one the DeepLink is returned as given, with no screen id
     * set by this method.
     */
    private static DeepLink updateDeepLinkForCreatingReview(DeepLink deepLink, String deepLinkUrl) {
        Integer orderId = getOrderId(deepLinkUrl);
        if (orderId == null) {
            return deepLink;
        }

        if (deepLink == null) {
            deepLink = new DeepLink();
        }
        deepLink.setScreenId(R.id.navigation_main);
        Bundle bundle = new Bundle();
        bundle.putInt("ORDER_ID", orderId);
        deepLink.setBundle(bundle);

        return deepLink;
    }

    private static DeepLink createDeepLinkForProductCardFromUniversalLink(Uri uri) {
        DeepLink deepLink = new DeepLink();

        if (uri == null) return deepLink;

        List<String> pathSegments = uri.getPathSegments();

        if (pathSegments.size() < 3) return deepLink;

        deepLink.setScreenId(2);

        String productName = String.format("%s_%s", pathSegments.get(2), pathSegments.get(1));
        String colorAlias = uri.getQueryParameter(PARAMS_COLOR);

        Bundle bundle = new Bundle();
        bundle.putString("itemId", productName);
        bundle.putString("colorAlias", colorAlias);

        deepLink.setBundle(bundle);

        return deepLink;
    }
}
