/*
 * Binds a checkout phone field whose value lives in a ListItem, formats Russian numbers with an
 * input mask, and reports edits to a PhoneInputEventListener. Text reaches the item through a
 * chain: the EditText's current mask watcher (a MaskedTextChangedListener or a plain
 * SimpleTextWatcher) forwards to the textWatcher field, which writes the item and notifies the
 * listener. bind clears that forwarding target first and installs it last, so text placed while
 * choosing the mask and loading the stored number is not reported as an edit. Focus changes swap
 * the inner hint and either rebuild the mask or clear the field.
 */
package com.talroza.app_v2.ui.view_holders.checkout;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.talroza.app.R;
import com.talroza.app.widgets.SimpleTextWatcher;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.utils.TextMaskUtils;
import com.talroza.app_v2.utils.TextUtils;
import com.talroza.app_v2.utils.support.DigitsKeyListenerCreator;

public class PhoneInputViewHolder extends BaseViewHolder {
    private static final String MASK_NONE = null;
    /**
     * Used only when the item's country code is "7"; the bracketed groups are digit slots for the
     * input-mask library, and the other characters are fixed text.
     */
    private static final String MASK_RU = "+[0] ([000])-[000]-[00]-[00]";
    private static final String COUNTRY_CODE_IN_RUSSIA = "7";
    private static final String INTERCITY_PHONE_CODE_IN_RUSSIA = "8";

    /**
     * Null means no mask; checks go through MASK_RU.equals(currentMask), which handles the null
     * case.
     */
    private String currentMask = MASK_NONE;
    private ListItem item;
    private PhoneInputEventListener eventListener;

    private TextInputLayout textInputLayout;
    private EditText inputEdit;
    private ErrorInputViewHolder errorInputViewHolder;
    /**
     * The mask watcher currently attached to inputEdit, kept so it can be detached before a
     * replacement is added; otherwise watchers would pile up across binds and focus changes.
     */
    private TextWatcher maskedTextChangedListener;
    /**
     * Never attached to the EditText itself; the mask watcher calls it. While it is null, text
     * changes update nothing.
     */
    private SimpleTextWatcher textWatcher;

    public PhoneInputViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_checkout_phone_input);

        textInputLayout = findViewById(R.id.text_input_layout);
        inputEdit = findViewById(R.id.text_input_edit);
        View errorView = findViewById(R.id.input_error);
        errorInputViewHolder = new ErrorInputViewHolder(errorView, textInputLayout, inputEdit);
    }

    public void bind(ListItem item, PhoneInputEventListener eventListener) {
        this.item = item;
        this.eventListener = eventListener;

        removeOnTextChangeListener();
        setupInputType();
        setFieldName();
        setError();
        // The mask must be chosen before setPhoneNumber, which formats the stored value with
        // currentMask.
        setMaskByCountry();
        setPhoneNumber();
        initListeners();
    }

    /**
     * Replaces the shown text while all watchers stay attached, so the new text runs through the
     * mask watcher and is reported back like typed input; a null value just empties the field.
     */
    public void updateValue(ListItem item) {
        String value = (String)item.getValue();

        Editable editable = inputEdit.getText();
        editable.clear();
        if(value != null) {
            editable.append(value);
        }
    }

    private void removeOnTextChangeListener(){
        setOnTextChangeListener(null);
    }

    private void setupInputType() {
        // Only digits and phone punctuation are accepted; the key listener is built from these
        // characters together with a visible-password, no-suggestions input type.
        char[] acceptedDigits = "1234567890+-() ".toCharArray();
        inputEdit.setKeyListener(DigitsKeyListenerCreator.createDigitsKeyListener(
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, acceptedDigits));
    }

    private void initListeners(){
        inputEdit.setOnFocusChangeListener(createOnFocusChangeListener());
        setOnTextChangeListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                item.setValue(text);
                eventListener.onTextInputChange(item);
            }
        });
    }

    private void setOnTextChangeListener(SimpleTextWatcher textWatcher){
        this.textWatcher = textWatcher;
    }

    private void setFieldName(){
        textInputLayout.setHint(item.getName());
    }

    private void setError(){
        errorInputViewHolder.bind(item.getError());
    }

    private void setMaskByCountry(){
        // Any other code, including null, leaves the field unmasked.
        currentMask = COUNTRY_CODE_IN_RUSSIA.equals(item.getSettings().getCountryCode())
                ? MASK_RU : MASK_NONE;
        initPhoneMask();
        // The inner hint shows only while focused, matching what onFocusChange does later.
        if(inputEdit.isFocused()){
            restoreHintOfPhoneInputEdit();
        }
        else {
            removeHintOfPhoneInputEdit();
        }
    }

    private void setPhoneNumber(){
        String phoneNumber = (String)item.getValue();
        clearPhoneNumberInput();
        // A stored value with no digits leaves the field empty after the clear above.
        if(TextUtils.isEmpty(TextUtils.getOnlyDigits(phoneNumber))){
            return;
        }
        String inputText = TextMaskUtils.getMaskedText(currentMask, phoneNumber);
        Editable editable = inputEdit.getText();
        editable.append(inputText);
    }

    private void initPhoneMask(){
        inputEdit.removeTextChangedListener(maskedTextChangedListener);
        maskedTextChangedListener = createMaskedTextChangedListenerByMask(currentMask);
        inputEdit.addTextChangedListener(maskedTextChangedListener);
    }

    private TextWatcher createMaskedTextChangedListenerByMask(String mask){
        // Only the Russian mask gets a MaskedTextChangedListener; with no mask, a plain watcher
        // passes text straight to textWatcher when one is set.
        return MASK_RU.equals(mask)
                ? new MaskedTextChangedListener(mask, true, inputEdit, null,
                                    createValueChangeListenerForMask()) :
                                    new SimpleTextWatcher() {
                                        @Override
                                        public void onTextChanged(String text) {
                                            if(textWatcher != null){
                                                textWatcher.onTextChanged(text);
                                            }
                                        }
                                    };
    }

    private MaskedTextChangedListener.ValueListener createValueChangeListenerForMask(){
        return new MaskedTextChangedListener.ValueListener() {
            @Override
            public void onTextChanged(final boolean maskFilled, @NonNull final String value,
                                      @NonNull final String extractedValue) {
                // When modifyInput has rewritten the field, this value is stale, so it is not
                // forwarded; the rewritten text is handled as it passes through the watcher.
                boolean textModified = modifyInput(value);

                if(!textModified) {
                    if(textWatcher != null) {
                        textWatcher.onTextChanged(value);
                    }
                }
            }

            // Makes a Russian number start with the country code; returns true if the input was rewritten.
            private boolean modifyInput(String value) {
                if(isCurrentMaskRu()) {
                    boolean changeValue = false;
                    // For example, "8912" becomes "7912".
                    if(value.startsWith(INTERCITY_PHONE_CODE_IN_RUSSIA)) {
                        value = COUNTRY_CODE_IN_RUSSIA + value.substring(1);
                        changeValue = true;
                    }

                    // Any other non-empty value gets "7" prepended, so "912" becomes "7912"; a
                    // value already starting with "7" passes unchanged.
                    if(!TextUtils.isEmpty(value) && !value.startsWith(COUNTRY_CODE_IN_RUSSIA)) {
                        value = COUNTRY_CODE_IN_RUSSIA
                                + value;
                        changeValue = true;
                    }

                    if(changeValue) {
                        // Clearing detaches and then re-attaches the mask watcher, so the append
                        // below runs with it attached and the rewritten text goes through it like
                        // typed input.
                        clearPhoneNumberInput();
                        inputEdit.getText().append(value);
                        return true;
                    }
                }

                return false;
            }
        };
    }

    private boolean isCurrentMaskRu(){
        return MASK_RU.equals(currentMask);
    }

    private void removeHintOfPhoneInputEdit(){
        inputEdit.setHint("");
    }

    private void restoreHintOfPhoneInputEdit(){
        // Without the Russian mask the field never shows an inner hint, even when focused.
        inputEdit.setHint(isCurrentMaskRu() ? item.getHint() : "");
    }

    private void setInputValue(String value) {
        // The mask watcher is off while the text is replaced, so this text is neither reformatted
        // nor reported; it is re-attached afterwards.
        inputEdit.removeTextChangedListener(maskedTextChangedListener);

        Editable editable = inputEdit.getText();
        editable.clear();
        if(!TextUtils.isEmpty(value)) {
            editable.append(value);
        }

        inputEdit.addTextChangedListener(maskedTextChangedListener);
    }

    private void clearPhoneNumberInput(){
        setInputValue(null);
    }

    private void removeMask(){
        inputEdit.removeTextChangedListener(maskedTextChangedListener);
    }

    private View.OnFocusChangeListener createOnFocusChangeListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                PhoneInputViewHolder.this.onFocusChange(hasFocus);
            }
        };
    }

    private void onFocusChange(boolean hasFocus) {
        // Emptiness is judged on the unmasked text, so a field holding only mask characters counts
        // as empty.
        boolean isEmpty = TextMaskUtils.getUnmaskedText(currentMask, inputEdit.getText())
                .isEmpty();

        if (hasFocus) {
            restoreHintOfPhoneInputEdit();
        } else {
            removeHintOfPhoneInputEdit();
        }

        // An empty field is wiped of leftover mask text; otherwise a fresh mask watcher for
        // currentMask replaces the old one.
        if (isEmpty) {
            removeMask();
            clearPhoneNumberInput();
        }
        else {
            initPhoneMask();
        }
    }

    public interface PhoneInputEventListener {
        void onTextInputChange(ListItem item);
    }
}
