/*
 * Accumulates AppsFlyer in-app event parameters in a map keyed by the SDK's parameter names,
 * through chained add methods that each return the same builder. instance always creates a new
 * builder. build returns the map itself, so add calls made afterwards change a map already handed
 * out, and adding the same key twice keeps only the last value.
 */
package com.talroza.app.analytics.converters.appsflyer;

import com.appsflyer.AFInAppEventParameterName;
import com.talroza.app.analytics.constants.params_value.GeneralParamValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppsFlyerEventParamBuilder {

    private Map<String, Object> payload = new HashMap<>();

    private AppsFlyerEventParamBuilder() {

    }

    public static AppsFlyerEventParamBuilder instance() {
        return new AppsFlyerEventParamBuilder();
    }

    public Map<String, Object> build() {
        return payload;
    }

    public AppsFlyerEventParamBuilder addPrice(int price) {
        payload.put(AFInAppEventParameterName.PRICE, price);
        return this;
    }

    public AppsFlyerEventParamBuilder addContentId(String contentId) {
        payload.put(AFInAppEventParameterName.CONTENT_ID, contentId);
        return this;
    }

    public AppsFlyerEventParamBuilder addQuantity() {
        // Quantity is fixed at 1, and callers cannot pass any other count.
        payload.put(AFInAppEventParameterName.QUANTITY, 1);
        return this;
    }

    public AppsFlyerEventParamBuilder addCurrency() {
        payload.put(AFInAppEventParameterName.CURRENCY, GeneralParamValues.CURRENCY);
        return this;
    }

    public AppsFlyerEventParamBuilder addSearchQuery(String keyword) {
        payload.put(AFInAppEventParameterName.SEARCH_STRING, keyword);
        return this;
    }

    public AppsFlyerEventParamBuilder addContentType(String categoryListText) {
        payload.put(AFInAppEventParameterName.CONTENT_TYPE, categoryListText);
        return this;
    }

    /**
     * A null list becomes an empty one, and the ids are stored as an Object array rather than as
     * the list, so ids a and b give a two-element array.
     */
    public AppsFlyerEventParamBuilder addContentList(List<String> contentIds) {
        if (contentIds == null) contentIds = new ArrayList<>();
        payload.put(AFInAppEventParameterName.CONTENT_LIST, contentIds.toArray());
        return this;
    }
}
