/*
 * Shows a gift certificate entry row in checkout and reports user actions back through a listener.
 * bind casts the ListItem value to a GiftCertificate and stores it with the listener. It then
 * refreshes the text field, error line, button label, applied state and message before wiring the
 * click and focus handlers. The certificate's applied flag drives three things together: the
 * button label, whether the field is editable, and the container's activated state. Nothing here
 * changes the certificate itself; the listener receives the request.
 */
package com.talroza.app_v2.ui.view_holders.checkout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.entities.cart.GiftCertificate;
import com.talroza.app_v2.extensions.ViewFocusChangeListener;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.utils.TextUtils;

public class CertificateInputViewHolder extends BaseViewHolder {

    private EditText certificateEditText;
    private View certificateContainerView;
    private Button certificateButton;
    private View textInputError;
    private TextView messageText;
    private View messageView;
    private TextView errorText;

    private GiftCertificate certificate;
    private CertificateViewHolderListener listener;

    public CertificateInputViewHolder(final LayoutInflater inflater, final ViewGroup viewGroup) {
        super(inflater, viewGroup, R.layout.item_gift_certificate);

        certificateEditText = (EditText) itemView.findViewById(R.id.certificate_edit_text);
        certificateContainerView = itemView.findViewById(R.id.certificate_input_container);
        certificateButton = (Button) itemView.findViewById(R.id.certificate_button);
        textInputError = itemView.findViewById(R.id.textinput_error);
        messageText = (TextView) itemView.findViewById(R.id.message_text);
        messageView = itemView.findViewById(R.id.message_view);
        errorText = (TextView) itemView.findViewById(R.id.message);
    }

    public void bind(final ListItem listItem, final CertificateViewHolderListener listener) {

        // The cast assumes the item carries a GiftCertificate; any other value type throws
        // ClassCastException here.
        certificate = (GiftCertificate) listItem.getValue();
        this.listener = listener;

        showValue();
        showError();
        showButton();
        showApplied();
        showMessage();
        // Handlers are re-created on each bind and read the certificate and listener fields when
        // an event fires, so they act on the most recent bind.
        setListeners();
    }

    private void showMessage() {
        final String message = certificate.getMessage();
        messageText.setText(message);

        // When TextUtils reports the message as empty, the whole message view is GONE; the text is
        // still set first.
        final boolean visibility = !TextUtils.isEmpty(message);
        setMessageViewVisibility(visibility);
    }

    private void setMessageViewVisibility(final boolean visibility) {
        final int visibilityValue = visibility ? View.VISIBLE : View.GONE;
        messageView.setVisibility(visibilityValue);
    }

    private void showValue() {
        final String value = certificate.getValue();

        certificateEditText.setText(value);
    }

    private void showButton() {
        final int buttonTextId = certificate.isApplied() ? R.string.cancel : R.string.apply;
        certificateButton.setText(buttonTextId);
    }

    private void showApplied() {
        final boolean applied = certificate.isApplied();

        // An applied certificate disables editing of the field, and setActivated lets state-based
        // resources on the container mark the applied look.
        certificateEditText.setEnabled(!applied);
        certificateContainerView.setActivated(applied);
    }

    private void showError() {
        final String error = certificate.getError();

        final boolean errorNotEmpty = !TextUtils.isEmpty(error);
        setTextInputErrorVisibility(errorNotEmpty);

        errorText.setText(error);
    }

    private void setTextInputErrorVisibility(final boolean visibility) {
        final int visibilityValue = visibility ? View.VISIBLE : View.GONE;
        textInputError.setVisibility(visibilityValue);
    }

    private void applyCertificate() {
        // When the certificate is already applied, null is sent instead of the field text, so the
        // button sends no code while it shows the cancel string. Otherwise the current text is
        // sent, which may be empty.
        final boolean typed = certificate.isApplied();
        final String value = typed ? null : certificateEditText.getText().toString();

        listener.onApplyCertificate(value);
    }

    private void setListeners() {
        certificateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                applyCertificate();
            }
        });

        certificateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(final View view, final boolean focused) {
                // Focus changes report the holder's root view, not the edit text itself.
                listener.onViewFocusChange(getRootView(), focused);
            }
        });
    }

    public interface CertificateViewHolderListener extends ViewFocusChangeListener {

        void onApplyCertificate(final String certificate);
    }
}
