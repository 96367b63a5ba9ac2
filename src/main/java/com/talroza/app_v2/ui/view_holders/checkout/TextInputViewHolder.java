/*
 * Binds a general checkout text field to a ListItem. The input type, IME options, hint and error
 * come from the item and its Settings. Typed text is written back to the item and reported, and
 * the Done action signals that editing finished. Subclasses reuse it with another layout through
 * the protected constructor.
 */
package com.talroza.app_v2.ui.view_holders.checkout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.talroza.app.R;
import com.talroza.app.widgets.SimpleTextWatcher;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.data.entities.list.Settings;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class TextInputViewHolder extends BaseViewHolder {
    private ListItem item;
    private TextInputEventListener eventListener;

    private TextInputLayout textInputLayout;
    private EditText inputEdit;
    private ErrorInputViewHolder errorInputViewHolder;

    /**
     * The one watcher attached by the last bind, kept so the next bind can detach it.
     */
    private TextWatcher textWatcher;

    public TextInputViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater, parent, R.layout.item_checkout_text_input);
    }

    protected TextInputViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        super(inflater, parent, layoutId);

        textInputLayout = findViewById(R.id.text_input_layout);
        inputEdit = findViewById(R.id.text_input_edit);
        View errorView = findViewById(R.id.input_error);
        errorInputViewHolder = new ErrorInputViewHolder(errorView, textInputLayout, inputEdit);
    }

    public void bind(ListItem item, TextInputEventListener eventListener) {
        this.item = item;
        this.eventListener = eventListener;

        // The previous watcher must come off before setTextInput loads the stored value; otherwise
        // that load would be written back to the item and reported as an edit, and watchers would
        // pile up, one per bind.
        removeTextChangeListener();
        setTextInput();
        setFieldName();
        setError();
        addTextChangeListener();
        setListeners();
    }

    private void removeTextChangeListener(){
        inputEdit.removeTextChangedListener(textWatcher);
    }

    private void setTextInput() {
        Settings settings = item.getSettings();
        // Input type and IME options are applied before the text is set.
        inputEdit.setInputType(settings.getInputType());
        inputEdit.setImeOptions(settings.getImeOptions());
        setInputValue((String)item.getValue());
    }

    private void setError() {
        errorInputViewHolder.bind(item.getError());
    }

    private void setInputValue(String value) {
        Editable editable = inputEdit.getEditableText();
        editable.clear();
        // A null value just leaves the field cleared.
        if (value != null) {
            editable.append(value);
        }
    }

    private void setFieldName() {
        textInputLayout.setHint(item.getName());
    }

    private void addTextChangeListener() {
        textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                // The watcher reads the item and listener fields when it fires, so edits always go
                // to the most recently bound item.
                item.setValue(text);
                eventListener.onTextInputChange(item);
            }
        };

        inputEdit.addTextChangedListener(textWatcher);
    }

    private void setListeners() {
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done is consumed by returning true; any other action returns false, so the
                // EditText's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    eventListener.onTextInputEditingFinish(item);
                    return true;
                }

                return false;
            }
        });
    }

    private void hideErrorMessage() {
        errorInputViewHolder.bind(null);
    }

    public interface TextInputEventListener {
        void onTextInputChange(ListItem item);
        void onTextInputEditingFinish(ListItem item);
    }
}
