/*
 * Shows a tappable checkout field: the name and current value come from a ListItem, with an error
 * line below. Taps on the whole row go to a SelectionFieldEventListener, and nothing is edited in
 * place. Subclasses can supply another layout through the protected constructor if it has the same
 * view ids.
 */
package com.talroza.app_v2.ui.view_holders.checkout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class SelectionFieldViewHolder extends BaseViewHolder {
    private ListItem item;
    private SelectionFieldEventListener eventListener;

    private TextView fieldNameText;
    private TextView fieldValueText;
    private ErrorInputViewHolder errorInputViewHolder;

    public SelectionFieldViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater, parent, R.layout.item_checkout_selection_field);
    }

    protected SelectionFieldViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        super(inflater, parent, layoutId);

        fieldNameText = findViewById(R.id.selection_field_name);
        fieldValueText = findViewById(R.id.selection_field_value);
        View errorView = findViewById(R.id.input_error);
        // Here the error holder is tied to the value text only, whereas text inputs also pass
        // their TextInputLayout.
        errorInputViewHolder = new ErrorInputViewHolder(errorView, fieldValueText);
    }

    public void bind(ListItem item, SelectionFieldEventListener eventListener) {
        this.item = item;
        this.eventListener = eventListener;

        setFieldName();
        setFieldValue();
        setError();
        setListeners();
    }

    private void setFieldName() {
        fieldNameText.setText(item.getName());
    }

    private void setFieldValue() {
        // The item value must be a String or null; any other type fails the cast.
        fieldValueText.setText((String)item.getValue());
    }

    private void setError() {
        errorInputViewHolder.bind(item.getError());
    }

    private void setListeners() {
        // Each bind replaces the click listener; it reads the item and listener fields at tap
        // time, so it reports the most recently bound item.
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onFieldSelect(item);
            }
        });
    }

    public interface SelectionFieldEventListener {
        void onFieldSelect(ListItem item);
    }
}
