/*
 * Configures an AppCompat SearchView for a given searchable activity component and keeps the query
 * listener so it can be detached and reattached. initSearch must run before the query methods,
 * which use the stored view directly; destroy drops that reference. The close button's handler is
 * replaced with clearQuery, which empties the query and notifies the optional SearchAction.
 */
package com.talroza.app.controls;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import com.talroza.app.R;
import com.talroza.app.core.App;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.TypefaceHelper;

public class Search {

    private SearchView.OnQueryTextListener listener;
    private ComponentName componentName;

    private SearchView searchView;
    private SearchAction searchAction;

    public Search(SearchView.OnQueryTextListener listener, ComponentName cls) {
        this.listener = listener;
        this.componentName = cls;
    }

    public void setSearchAction(SearchAction searchAction) {
        this.searchAction = searchAction;
    }

    public void initSearch(SearchView searchView, int hint) {
        this.searchView = searchView;
        SearchManager searchManager = (SearchManager) App.getContext().getSystemService(Context.SEARCH_SERVICE);
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName));
            // Both calls set false, so the field stays expanded and cannot collapse to an icon.
            searchView.setIconifiedByDefault(false);
            searchView.setIconified(false);
            searchView.setOnQueryTextListener(listener);
            View frame = searchView.findViewById(R.id.search_edit_frame);
            // Removes the left margin of the internal edit frame; the cast requires that frame to
            // have LinearLayout parameters.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frame.getLayoutParams();
            params.leftMargin = 0;
            frame.setLayoutParams(params);
            EditText searchText = (EditText) searchView.findViewById(R.id.search_src_text);
            searchText.setHint(hint);
            searchText.setTypeface(TypefaceHelper.getOpenSansRegular());
            searchText.setHintTextColor(ResourcesHelper.getColor(R.color.light_hint));
            searchText.setTextColor(ResourcesHelper.getColor(R.color.black_4d));
            View closeButton = searchView.findViewById(R.id.search_close_btn);
            // This replaces the view's own close handling, so only clearQuery runs when the close
            // button is tapped.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearQuery();
                }
            });
        }
    }

    private void clearQuery() {
        // Passing false means the listener sees the text change but no submission.
        setQuery("", false);
        if (searchAction != null) {
            searchAction.onQueryClear();
        }
    }

    public void destroy() {
        searchView = null;
    }

    public void restoreQuery(String query) {
        // Passing true submits, so the listener's submit callback runs with the restored text.
        setQuery(query, true);
    }

    public void restoreQueryNotSubmit(String query) {
        if (searchView != null) {
            // The listener is detached so restoring the text triggers neither text-change nor
            // submit callbacks. Nothing happens if initSearch received no view or destroy has run.
            searchView.setOnQueryTextListener(null);
            setQuery(query, false);
            searchView.setOnQueryTextListener(listener);
        }
    }

    private void setQuery(String query, boolean submit) {
        searchView.setQuery(query, submit);
    }

    public interface SearchAction {
        void onQueryClear();
    }
}
