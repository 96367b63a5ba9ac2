/*
 * Shows the promo code row in the cart. The input, error text and button all follow the bound
 * Promocode's value, applied flag and gift-code flag. bind stores the code and listener, then runs
 * its steps in order. The text watcher is detached while the stored value is written into the
 * field and re-attached afterwards, so only user typing calls onStartInputPromoCode. The button
 * sends the typed text to apply it, or null to cancel an applied code.
 */
package com.talroza.app.view_holder.cart;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.entities.cart.Promocode;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.widgets.SimpleTextWatcher;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class InputPromoCodeViewHolder extends BaseViewHolder {

    private final EditText inputPromocode;
    private final TextView apply;
    private final View promocodeWrong;
    private final TextView promocodeErrorText;
    private Promocode promocode;
    private TextWatcher textWatcher;

    private InputPromoCodeListener listener;

    public InputPromoCodeViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_input_promocode));

        inputPromocode = itemView.findViewById(R.id.promo_code_enter);
        apply = itemView.findViewById(R.id.apply);
        promocodeWrong = itemView.findViewById(R.id.promocode_wrong);
        promocodeErrorText = itemView.findViewById(R.id.message);
    }

    public void bind(Promocode promocode, InputPromoCodeListener listener) {

        this.promocode = promocode;
        this.listener = listener;

        // Removing the old watcher before setText keeps the programmatic text change from reaching
        // the listener as if the user had typed.
        removeTextWatcher();
        showPromocodeText();
        addTextWatcher();
        showPromocodeEnabled();
        showPromocodeError();
        setApplyButtonText();
        setListeners();
    }

    private void showPromocodeText() {
        String text = promocode.getValue();
        inputPromocode.setText(text);
    }

    private void showPromocodeEnabled() {
        // An applied code is locked in the field until it is cancelled.
        inputPromocode.setEnabled(!promocode.isApplied());
    }

    private void setApplyButtonText() {
        boolean isCanceled = promocode.isApplied();
        apply.setText(!isCanceled ? R.string.apply : R.string.cancel);
    }

    private void showPromocodeError() {
        String error = getErrorMessage();
        promocodeWrong.setVisibility(error != null ? View.VISIBLE : View.GONE);
        promocodeErrorText.setText(error);
    }

    /**
     * A gift code always gets the gift-certificate message. A non-empty code that is not applied
     * gets the wrong-code message; e.g. "SALE" not applied shows it. Otherwise null hides the
     * error block.
     */
    private String getErrorMessage() {
        String error = null;

        if (promocode.isGiftCode()) {
            error = getString(R.string.apply_gift_certificate_on_next_screen);
        } else if (!promocode.isApplied() && !TextUtils.isEmpty(promocode.getValue())) {
            error = getString(R.string.wrong_promocode);
        }

        return error;
    }

    private TextWatcher getTextWatcher() {
        TextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The listener field is read when the text changes, so the listener from the
                // latest bind receives the event.
                if (listener == null) {
                    return;
                }
                listener.onStartInputPromoCode();
            }
        };
        return textWatcher;
    }

    private void addTextWatcher() {
        // Each bind creates a new watcher and keeps it, so the next bind can remove exactly this
        // one.
        textWatcher = getTextWatcher();
        inputPromocode.addTextChangedListener(textWatcher);
    }

    private void removeTextWatcher() {
        if (textWatcher == null) {
            return;
        }
        inputPromocode.removeTextChangedListener(textWatcher);
    }

    private void setListeners() {
        if (listener == null) {
            return;
        }

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply.requestFocus();
                // The applied flag flips the meaning of the button: applied sends null to cancel,
                // otherwise the current field text, e.g. "SALE", is sent for applying.
                boolean isCanceled = promocode.isApplied();

                listener.onApply(isCanceled
                        ? null
                        : inputPromocode.getText().toString());
            }
        });
    }

    public interface InputPromoCodeListener {

        void onStartInputPromoCode();

        void onApply(String promocode);
    }

}
