/*
 * Reports the search flow to Amplitude: opening the search bar, showing and applying suggestions,
 * and viewing results, whether empty or not. Each method sends one fixed name with no properties.
 */
package com.talroza.app.analytics.screens.amplitude;

import com.talroza.app.analytics.AmplitudeEvent;

public class StoreSearchScreenAmplitude {

    // Event names
    private static final String EVENT_SEARCH_SCREEN_OPEN = "Открытие поисковой строки";
    private static final String EVENT_SUGGESTIONS_SHOW = "Вывод поисковой подсказки";
    private static final String EVENT_SUGGESTION_APPLY = "Применение поисковой подсказки";

    //результат поиска
    private static final String EVENT_SHOW_SEARCH_RESULT = "Использование поиска";
    /**
     * Separate from the results event, so a search outcome goes through showSearchResult or
     * showEmptySearchResult, depending on whether anything was found.
     */
    private static final String EVENT_SHOW_EMPTY_SEARCH_RESULT = "Просмотр пустой поиск. выдачи";

    public static void showSearchResult() {
        AmplitudeEvent.sendEvent(EVENT_SHOW_SEARCH_RESULT);
    }

    public static void showEmptySearchResult() {
        AmplitudeEvent.sendEvent(EVENT_SHOW_EMPTY_SEARCH_RESULT);
    }

    public static void sendSearchScreenOpeningEvent() {
        AmplitudeEvent.sendEvent(EVENT_SEARCH_SCREEN_OPEN);
    }

    public static void sendSearchSuggestionsShowingEvent() {
        AmplitudeEvent.sendEvent(EVENT_SUGGESTIONS_SHOW);
    }

    /**
     * Applying a suggestion has its own event apart from showing suggestions, so the two counts
     * can be compared.
     */
    public static void sendSearchSuggestionApplyingEvent() {
        AmplitudeEvent.sendEvent(EVENT_SUGGESTION_APPLY);
    }

}
