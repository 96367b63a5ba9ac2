// Working replacement for input-mask-android's text watcher: formats the field's text by the mask as it is typed, keeps the caret in place and reports the extracted value.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.redmadrobot.inputmask.helper.Mask;
import com.redmadrobot.inputmask.model.CaretString;

/**
 * Only text changes are handled here; the library's listener also listens for focus and can
 * autocomplete the mask when the field gains it.
 */
public class MaskedTextChangedListener implements TextWatcher {

    private final Mask mask;
    private final boolean autocomplete;
    private final EditText field;
    private final TextWatcher listener;
    private final ValueListener valueListener;

    private String afterText = "";
    private int caretPosition;

    public MaskedTextChangedListener(String format, boolean autocomplete, EditText field,
                                     TextWatcher listener, ValueListener valueListener) {
        this.mask = new Mask(format);
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (listener != null) {
            listener.beforeTextChanged(s, start, count, after);
        }
    }

    /** A deletion is formatted without autocomplete, so deleted literals are not written again. */
    @Override
    public void onTextChanged(CharSequence text, int cursorPosition, int before, int count) {
        boolean deletion = before > 0 && count == 0;
        int caret = deletion ? cursorPosition : cursorPosition + count;
        Mask.Result result = mask.apply(new CaretString(text.toString(), caret), autocomplete && !deletion);
        afterText = result.getFormattedText().getString();
        caretPosition = deletion ? cursorPosition : result.getFormattedText().getCaretPosition();
        if (listener != null) {
            listener.onTextChanged(text, cursorPosition, before, count);
        }
        if (valueListener != null) {
            valueListener.onTextChanged(result.getComplete(), result.getExtractedValue(), afterText);
        }
    }

    @Override
    public void afterTextChanged(Editable edit) {
        field.removeTextChangedListener(this);
        if (!afterText.contentEquals(edit)) {
            edit.replace(0, edit.length(), afterText);
        }
        field.setSelection(Math.min(caretPosition, edit.length()));
        field.addTextChangedListener(this);
        if (listener != null) {
            listener.afterTextChanged(edit);
        }
    }

    public interface ValueListener {

        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }
}
