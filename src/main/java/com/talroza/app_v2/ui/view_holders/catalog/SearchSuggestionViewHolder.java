/*
 * A row for one search suggestion. The item's name is the suggestion text and its value is the
 * typed query; the first place the query appears in the suggestion, ignoring case, is drawn in
 * bold. A tap sends the suggestion text to the listener.
 */
package com.talroza.app_v2.ui.view_holders.catalog;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class SearchSuggestionViewHolder extends BaseViewHolder {

    private final TextView suggestionText;
    private ListItem listItem;
    private SearchSuggestionViewHolderListener listener;

    public SearchSuggestionViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_search_suggestion);

        suggestionText = findViewById(R.id.suggestion_text);
    }

    public void bind(ListItem listItem, SearchSuggestionViewHolderListener listener) {
        this.listItem = listItem;
        this.listener = listener;

        showSuggestion();

        setListeners();
    }

    private void showSuggestion() {
        suggestionText.setText(getSuggestionTextValue());
    }

    private void setListeners() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener == null) {
                    return;
                }

                // Only the suggestion text is sent, not the ListItem.
                listener.onSearchSuggestionClicked(listItem.getName());
            }
        });
    }

    /**
     * For example, suggestion "Red Dress" with query "dress" gives start 4 and length 5, so
     * characters 4 to 8 become bold. When there is no match, or the name or the query is null, the
     * plain name is returned. SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text
     * inserted at either edge.
     */
    private CharSequence getSuggestionTextValue() {
        String suggestion = listItem.getName();
        Integer queryStartIndex = getSearchQueryPositionInSuggestion();

        if(queryStartIndex == null) {
            return suggestion;
        }

        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(suggestion);
        final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

        String query = (String) listItem.getValue();

        int queryLength = query.length();

        stringBuilder.setSpan(boldSpan, queryStartIndex, queryStartIndex + queryLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return stringBuilder;
    }

    /**
     * Both strings are lowercased before indexOf, so the match ignores case, and indexOf's -1 for
     * no match becomes null. An empty query matches at index 0.
     */
    private Integer getSearchQueryPositionInSuggestion() {
        String suggestion = listItem.getName();
        String searchQuery = (String) listItem.getValue();

        if(suggestion == null || searchQuery == null) {
            return null;
        }

        suggestion = suggestion.toLowerCase();
        searchQuery = searchQuery.toLowerCase();

        int index = suggestion.indexOf(searchQuery);

        return index != -1 ? index : null;
    }

    public interface SearchSuggestionViewHolderListener {
        void onSearchSuggestionClicked(String suggestion);
    }

}
