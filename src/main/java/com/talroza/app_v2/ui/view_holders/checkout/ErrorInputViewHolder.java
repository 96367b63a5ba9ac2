/*
 * Shows or clears an inline error for an input field owned by another holder. bind stores the
 * Error and sets its message text. It then switches the error view and the input background, and
 * also the hint style when a TextInputLayout was given.
 */
package com.talroza.app_v2.ui.view_holders.checkout;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.talroza.app.R;
import com.talroza.app_v2.ui.data.entities.list.Error;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class ErrorInputViewHolder extends BaseViewHolder {

    private TextInputLayout inputLayout;
    private View inputView;
    private View errorView;
    private TextView errorText;
    private Error error;

    public ErrorInputViewHolder(final View itemView, final View inputView) {
        // For inputs without a TextInputLayout; the null layout makes setErrorVisibility skip the
        // hint style change.
        this(itemView, null, inputView);
    }

    public ErrorInputViewHolder(final View itemView, final TextInputLayout inputLayout, final View inputView) {
        super(itemView);
        this.inputLayout = inputLayout;
        this.inputView = inputView;
        errorView = findViewById(R.id.input_error);
        errorText = (TextView) findViewById(R.id.message);
    }

    public void bind(final Error error) {
        this.error = error;

        showErrorText();
        setErrorVisibility();
    }

    private void showErrorText() {
        final String text = error != null ? error.getMessage() : null;
        errorText.setText(text);
    }

    private void setErrorVisibility() {
        // A null Error is the only no-error case; a non-null Error with an empty message still
        // shows the error view and the error background.
        final boolean error = this.error != null;
        final int errorVisibility = error ? View.VISIBLE : View.GONE;

        if (inputLayout != null) {
            final int errorHintTheme = error ? R.style.NewTextInputLayoutErrorTheme : R.style.NewTextInputLayoutTheme;
            inputLayout.setHintTextAppearance(errorHintTheme);
        }
        final int backgroundId = error ? R.drawable.edittext_error : R.drawable.edittext_default;
        inputView.setBackgroundResource(backgroundId);
        errorView.setVisibility(errorVisibility);
    }
}
