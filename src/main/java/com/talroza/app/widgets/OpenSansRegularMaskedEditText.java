/*
 * An edit text that forces its content into a mask pattern and uses the regular typeface from
 * TypefaceHelper. In the mask, 9 takes a digit, A a letter, * a letter or digit and ? any
 * character. A backslash makes the next mask character a literal, and every other character is
 * inserted as a fixed literal. After each edit, the inner watcher strips the previous placeholders
 * and literals by their span markers, then rebuilds the text against the mask, filling empty slots
 * with the placeholder character. A listener set through setOnTextChangeListener receives the text
 * without mask characters after each change.
 */
package com.talroza.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.talroza.app.R;
import com.talroza.app.helpers.TypefaceHelper;

public class OpenSansRegularMaskedEditText extends AppCompatEditText {
    private static final char ESCAPE_CHAR = '\\';
    private static final char NUMBER_MASK = '9';
    private static final char CHARACTER_MASK = '?';
    private static final char ALPHA_MASK = 'A';
    private static final char ALPHANUMERIC_MASK = '*';
    /**
     * An empty mask turns formatting off, and the watcher then only reports changes.
     */
    private String mask;
    /**
     * Stored as a one-character string so it can be inserted straight into the Editable.
     */
    private String placeholder;

    private OnTextChangeListener onTextChangeListener;

    public OpenSansRegularMaskedEditText(Context context) {
        this(context, "");
        if (isInEditMode()) {
            return;
        }
        setTypefaceView();
    }

    public OpenSansRegularMaskedEditText(Context context, String mask) {
        this(context, mask, ' ');
        if (isInEditMode()) {
            return;
        }
        setTypefaceView();
    }

    public OpenSansRegularMaskedEditText(Context context, String mask, char placeholder) {
        this(context, null, mask, placeholder);
        if (isInEditMode()) {
            return;
        }
        setTypefaceView();
    }

    public OpenSansRegularMaskedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, "");
    }

    public OpenSansRegularMaskedEditText(Context context, AttributeSet attrs, String mask) {
        this(context, attrs, mask, ' ');
    }

    /**
     * A mask or placeholder passed in code takes priority over XML. The mask attribute is read
     * only when the passed mask is empty, and the placeholder attribute only when the passed one
     * is a space.
     */
    public OpenSansRegularMaskedEditText(Context context, AttributeSet attrs, String oMask, char oPlaceholder) {
        super(context, attrs);

        String mask = oMask;
        char placeholder = oPlaceholder;

        // Load properties
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText);
        final int n = a.getIndexCount();
        for (int t = 0; t < n; t++) {
            final int attr = a.getIndex(t);
            // Attributes are matched by raw styleable index: 0 for the mask and 4 for the
            // placeholder. Only the first character of the placeholder string is kept.
            switch (attr) {
                case 0:
                    if (mask.length() <= 0) {
                        mask = a.getString(attr);
                    }
                    break;
                case 4:
                    if (a.getString(attr).length() > 0 && placeholder == ' ') {
                        placeholder = a.getString(attr).charAt(0);
                    }
                    break;
                default:
                    break;
            }
        }
        a.recycle();

        this.mask = mask;
        this.placeholder = String.valueOf(placeholder);

        // The watcher is added before setText below, so the initial text passes through it.
        addTextChangedListener(new MaskTextWatcher());

        // Initialize text correctly
        if (mask.length() > 0) {
            // Setting the text to itself fires afterTextChanged, which applies the mask to any
            // text supplied in XML.
            setText(this.getText());
        }

        if (!isInEditMode()) {
            setTypefaceView();
        }
    }

    public String getMask() { return mask; }

    /**
     * Sets the input mask for the field and reformats the text entered in the field.
     *
     * @param m The mask string, such as 999-9999
     */
    public void setMask(String m) {
        // Re-setting the current text runs the watcher, which strips the old mask's spans and
        // reformats for the new mask.
        mask = m;
        // reset the text back to parse the current text
        this.setText(this.getText());
    }

    /**
     * Always exactly one character, since every setter stores String.valueOf of a single char.
     */
    public char getPlaceholder() { return placeholder.charAt(0); }

    /**
     * Specify the placeholder. The default placeholder is a space.
     *
     * @param p The character to use as the placeholder.
     */
    public void setPlaceholder(char p) {
        placeholder = String.valueOf(p);
        // reset the text back to parse the current text
        this.setText(this.getText());
    }

    /**
     * Retrieve the text with or without the mask characters.
     *
     * @param withoutMask True if the mask characters should be removed from the text.
     * @return editable text with or without mask
     */
    public Editable getText(boolean withoutMask) {
        // The mask characters are stripped from a copy, so the field keeps them. With mask (999),
        // the field shows "(12 )" and this returns "12".
        if (!withoutMask) {
            return super.getText();
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(super.getText());
            stripMaskChars(ssb);
            return ssb;
        }
    }

    /**
     * Walks the mask and the text together. index is the current position in the text, and count
     * is the length the finished text should have. Example: mask (999) with text 12 inserts '(' as
     * a literal, keeps 1 and 2, adds a placeholder space, then adds ')', giving "(12 )" with count
     * 5.
     */
    private void formatMask(Editable text) {
        InputFilter[] filters = text.getFilters();
        // Filters are cleared while rebuilding so that a filter such as a length limit cannot
        // reject the inserted literals and placeholders. They are restored at the end.
        text.setFilters(new InputFilter[0]);

        // Mark the current selection so it can be restored after formatting
        Object tempObj = new Object();
        // The zero-length marker moves with edits made before it, so the cursor can be restored to
        // the matching spot after insertions and deletions.
        text.setSpan(tempObj, Selection.getSelectionStart(text), Selection.getSelectionEnd(text), Spanned.SPAN_MARK_MARK);

        int index = 0;
        int count = 0;

        boolean escaped = false;
        for (int i = 0; i < mask.length(); i++) {
            char maskChar = mask.charAt(i);
            if (!escaped && isMaskChar(maskChar)) {
                // When the text has run out, a placeholder fills the slot. Its span lets
                // stripMaskChars remove it on the next pass.
                if (index >= text.length()) {
                    text.insert(index, placeholder);
                    text.setSpan(new PlaceholderSpan(), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index++;
                } else if (!matchMask(maskChar, text.charAt(index))) {
                    text.delete(index, index + 1);
                    i--;
                    // count-- here to throw off the increment below
                    count--;
                } else { // already a masked value
                    index++;
                }
                count++;
            } else if (!escaped && mask.charAt(i) == ESCAPE_CHAR) {
                escaped = true;
            } else {
                // Literals are inserted, never matched against the text. The watcher strips the
                // previous literals first, so each pass produces exactly one copy.
                text.insert(index, String.valueOf(mask.charAt(i)));
                text.setSpan(new LiteralSpan(), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index++;
                count++;
                escaped = false;
            }
        }

        // trim the remaining unmasked input
        while (text.length() > count) {
            text.delete(text.length() - 1, text.length());
        }

        // restore the selection from the marker, remove it, then set the filters back
        Selection.setSelection(text, text.getSpanStart(tempObj), text.getSpanEnd(tempObj));
        text.removeSpan(tempObj);
        text.setFilters(filters);
    }

    /**
     * Both span lists are collected before deleting anything. Each range is read just before its
     * own deletion, so earlier deletions that shifted the text do not throw it off.
     */
    private void stripMaskChars(Editable text) {
        PlaceholderSpan[] placeholders = text.getSpans(0, text.length(), PlaceholderSpan.class);
        LiteralSpan[] literals = text.getSpans(0, text.length(), LiteralSpan.class);
        for (int i = 0; i < placeholders.length; i++) {
            text.delete(text.getSpanStart(placeholders[i]),
                    text.getSpanEnd(placeholders[i]));
        }
        for (int i = 0; i < literals.length; i++) {
            text.delete(text.getSpanStart(literals[i]),
                    text.getSpanEnd(literals[i]));
        }
    }

    /**
     * Called only for the four mask characters. '?' accepts any character, so it never causes a
     * deletion.
     */
    private boolean matchMask(char maskChar, char textChar) {
        if ((maskChar == NUMBER_MASK && Character.isDigit(textChar))
                || (maskChar == ALPHA_MASK && Character.isLetter(textChar))
                || (maskChar == ALPHANUMERIC_MASK && (Character.isDigit(textChar) || Character.isLetter(textChar)))
                || maskChar == CHARACTER_MASK) {
            return true;
        }

        return false;
    }

    public void setTypefaceView() {
        setTypeface(TypefaceHelper.getOpenSansRegular());
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public interface OnTextChangeListener {
        void onTextChange(String newSymbols);
    }

    private boolean isMaskChar(char c) {
        return c == ALPHANUMERIC_MASK || c == NUMBER_MASK || c == CHARACTER_MASK || c == ALPHA_MASK;
    }

    /**
     * The updating flag stops recursion. The edits made inside afterTextChanged fire this watcher
     * again, and those nested calls return at once.
     */
    private class MaskTextWatcher implements TextWatcher {
        private boolean updating = false;

        @Override
        public void afterTextChanged(Editable s) {
            if (updating) {
                return;
            }
            updating = true;
            if (mask.length() != 0) {
                stripMaskChars(s);
                formatMask(s);
            }
            updating = false;
            // Nested calls return before this point, so the listener is called once per outside
            // change. With an empty mask it receives the plain text.
            if (onTextChangeListener != null) {
                onTextChangeListener.onTextChange(getText(true).toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    }

    /**
     * This class and LiteralSpan have no behaviour. Only their class marks a span as a placeholder
     * or a literal for stripMaskChars.
     */
    private class PlaceholderSpan {
    }

    private class LiteralSpan {
    }
}
