/*
 * Drives the catalog search bar: an EditText, a clear button and a clickable root. Typing passes
 * through a debounced text watcher, which updates the clear button on each change and hands the
 * query to the listener. The IME search action and root clicks are reported directly. setQuery
 * writes text with the watcher detached, and setTypeEnabled can make the field non-editable.
 */
package com.talroza.app_v2.ui.views.catalog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.BaseMovementMethod;
import android.text.method.KeyListener;
import android.text.method.MovementMethod;
import android.text.method.TextKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.widgets.DebounceTextWatcher;

import java.util.Objects;

public class SearchView {
    private static final int DEBOUNCE_DELAY_IN_MILLISECONDS_BY_DEFAULT = 200;

    private final View rootView;
    private final View clearButton;
    private final EditText searchEdit;
    /**
     * Field initializers run before the constructor body, so this single instance exists for
     * setListeners to add and for setQuery to remove and re-add.
     */
    private final TextWatcher textWatcher = createDebounceTextWatcher();

    private SearchViewListener listener;

    public SearchView(View rootView) {
        this.rootView = rootView;
        this.searchEdit = (EditText) rootView.findViewById(R.id.search_edit);
        this.clearButton = rootView.findViewById(R.id.clear_button);
        setListeners();
        setCloseButtonVisibility(false);
    }

    /**
     * With enabled false, the field loses focusability, its cursor, its movement method and its
     * key listener, so it accepts no typing.
     */
    public void setTypeEnabled(boolean enabled) {
        searchEdit.setFocusable(enabled);
        searchEdit.setCursorVisible(enabled);
        setMovementMethod(enabled);
        setKeyListener(enabled);
    }

    public void focusSearchEditText() {
        searchEdit.requestFocus();
    }

    public void setListener(SearchViewListener listener) {
        this.listener = listener;
    }

    public void setQuery(String query) {
        if (Objects.equals(query, getSearchQueryInputText())) {
            return;
        }

        // Detaching the watcher keeps this programmatic change from reaching onSearchQueryChanged.
        // That is why the clear button is updated by hand below.
        removeTextWatcher();
        searchEdit.setText(query);
        searchEdit.setSelection(searchEdit.length());
        setCloseButtonVisibility(!TextUtils.isEmpty(query));
        addTextWatcher();
    }

    private void setListeners() {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }

                listener.onSearchClicked();
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false, when there is no listener or for any action other than search,
                // leaves the event unconsumed.
                if (listener == null) {
                    return false;
                }

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    listener.onSearchButtonClicked(getSearchQueryInputText());
                    return true;
                }

                return false;
            }
        });

        addTextWatcher();

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This edit passes through the attached watcher, so the clear button is hidden the
                // same way a user deletion would hide it.
                searchEdit.setText(null);
            }
        });
    }

    private void removeTextWatcher() {
        searchEdit.removeTextChangedListener(textWatcher);
    }

    private void addTextWatcher() {
        searchEdit.addTextChangedListener(textWatcher);
    }

    private void setCloseButtonVisibility(boolean visible) {
        // INVISIBLE keeps the button's layout space, so neighbouring views do not shift when it
        // toggles.
        clearButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setMovementMethod(boolean enabled) {
        MovementMethod movementMethod = enabled ? new BaseMovementMethod() : null;
        searchEdit.setMovementMethod(movementMethod);
    }

    private void setKeyListener(boolean enabled) {
        KeyListener keyListener = enabled ? new TextKeyListener(TextKeyListener.Capitalize.SENTENCES, false) : null;
        searchEdit.setKeyListener(keyListener);
    }

    private DebounceTextWatcher createDebounceTextWatcher() {
        return new DebounceTextWatcher(DEBOUNCE_DELAY_IN_MILLISECONDS_BY_DEFAULT) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                setCloseButtonVisibility(!TextUtils.isEmpty(s));
            }

            @Override
            public void onTextChanged(String query) {
                if (listener == null) {
                    return;
                }

                listener.onSearchQueryChanged(query);
            }
        };
    }

    private String getSearchQueryInputText() {
        Editable editable = searchEdit.getText();
        return editable == null ? null : editable.toString();
    }

    public interface SearchViewListener {
        /**
         * Default no-op methods let listeners implement only the events they need.
         */
        default void onSearchClicked() {}
        default void onSearchQueryChanged(String query) {}
        default void onSearchButtonClicked(String query) {}
    }
}
