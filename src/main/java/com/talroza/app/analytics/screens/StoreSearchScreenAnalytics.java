/*
 * Reports search-screen activity. sendSearchEvent chooses its targets from an A/B-test flag and
 * from whether the search returned results, while the other methods forward single events to one
 * or two services.
 */
package com.talroza.app.analytics.screens;

import com.talroza.app.analytics.predict.PredictManager;
import com.talroza.app.analytics.screens.amplitude.StoreSearchScreenAmplitude;
import com.talroza.app.analytics.screens.apps_flyer.StoreSearchScreenAppsFlyer;
import com.talroza.app.analytics.screens.mytracker.StoreSearchScreenMyTracker;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.mvp.models.prod.ABTestModelProd;

import java.util.List;

public class StoreSearchScreenAnalytics {
    public static void sendSearchEvent(String query, List<ShortItem> products) {
        // The query is sent to AppsFlyer and MyTracker only while the new-catalog flag is off.
        // sendCatalogSearchDisplayEvent sends the query together with the result list to those
        // same two services.
        if (!ABTestModelProd.getInstance().getAB().isNewCatalogEnabled()) {
            StoreSearchScreenAppsFlyer.sendSearchEvent(query);
            StoreSearchScreenMyTracker.Companion.sendSearchEvent(query);
        }

        // A null list counts the same as an empty one. PredictManager receives the query only when
        // at least one product was found, so a search with zero results produces just the
        // Amplitude empty-result event, plus the flag-dependent calls above.
        if (products == null || products.isEmpty())
            StoreSearchScreenAmplitude.showEmptySearchResult();
        else {
            StoreSearchScreenAmplitude.showSearchResult();
            PredictManager.sendSearch(query);
        }
    }

    public static void sendCatalogSearchDisplayEvent(String query, List<ShortItem> resultItems) {
        StoreSearchScreenAppsFlyer.sendCatalogSearchDisplayEvent(query, resultItems);
        StoreSearchScreenMyTracker.Companion.sendCatalogSearchDisplayEvent(query, resultItems);
    }

    public static void sendSearchScreenOpeningEvent() {
        StoreSearchScreenAmplitude.sendSearchScreenOpeningEvent();
    }

    public static void sendSearchSuggestionsShowingEvent() {
        StoreSearchScreenAmplitude.sendSearchSuggestionsShowingEvent();
    }

    public static void sendSearchSuggestionApplyingEvent() {
        StoreSearchScreenAmplitude.sendSearchSuggestionApplyingEvent();
    }
}
