// Working replacement for input-mask-android's mask: formats text by a format such as "+[0] ([000])-[000]-[00]-[00]" and extracts the entered characters.
package com.redmadrobot.inputmask.helper;

import com.redmadrobot.inputmask.model.CaretString;

import java.util.ArrayList;
import java.util.List;

/**
 * Format: in [ ] 0 is a required digit, 9 an optional digit, A a required letter, a an optional letter,
 * _ a required letter or digit, - an optional one; characters in { } are written and extracted; other
 * characters are written only; \ takes the next character literally.
 */
public class Mask {

    private static final int FREE = 0;
    private static final int FIXED = 1;
    private static final int VALUE = 2;

    private final List<State> states = new ArrayList<>();

    public Mask(String format) {
        boolean inValues = false;
        boolean inFixed = false;
        boolean escaped = false;
        for (char c : format.toCharArray()) {
            if (!escaped) {
                if (c == '\\') {
                    escaped = true;
                    continue;
                }
                if (!inFixed && c == '[' || inValues && c == ']') {
                    inValues = c == '[';
                    continue;
                }
                if (!inValues && c == '{' || inFixed && c == '}') {
                    inFixed = c == '{';
                    continue;
                }
            }
            escaped = false;
            if (inValues) {
                // The library also accepts an ellipsis here to repeat the previous character; this
                // stub rejects it as an unknown character.
                if ("09Aa_-".indexOf(c) < 0) {
                    throw new IllegalArgumentException("Unknown character '" + c + "' in [ ] of mask " + format);
                }
                states.add(new State(VALUE, c));
            } else {
                states.add(new State(inFixed ? FIXED : FREE, c));
            }
        }
    }

    public Result apply(CaretString text, boolean autocomplete) {
        String input = text.getString();
        int caret = text.getCaretPosition();
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        int formattedCaret = -1;
        int i = 0;
        int s = 0;
        while (s < states.size() && i < input.length()) {
            if (formattedCaret < 0 && i >= caret) {
                formattedCaret = formatted.length();
            }
            State state = states.get(s);
            char c = input.charAt(i);
            if (state.kind == VALUE) {
                if (state.accepts(c)) {
                    formatted.append(c);
                    extracted.append(c);
                    i++;
                    s++;
                } else if (state.isOptional()) {
                    s++;
                } else {
                    i++;
                }
            } else {
                formatted.append(state.character);
                if (state.kind == FIXED) {
                    extracted.append(state.character);
                }
                if (c == state.character) {
                    i++;
                }
                s++;
            }
        }
        boolean caretAtEnd = caret >= input.length();
        if (autocomplete && caretAtEnd) {
            while (s < states.size() && states.get(s).kind != VALUE) {
                formatted.append(states.get(s).character);
                if (states.get(s).kind == FIXED) {
                    extracted.append(states.get(s).character);
                }
                s++;
            }
        }
        boolean complete = true;
        for (int r = s; r < states.size(); r++) {
            if (states.get(r).kind == VALUE && !states.get(r).isOptional()) {
                complete = false;
                break;
            }
        }
        if (formattedCaret < 0 || caretAtEnd) {
            formattedCaret = formatted.length();
        }
        return new Result(new CaretString(formatted.toString(), formattedCaret), extracted.toString(), complete);
    }

    public static class Result {

        private final CaretString formattedText;
        private final String extractedValue;
        private final boolean complete;

        Result(CaretString formattedText, String extractedValue, boolean complete) {
            this.formattedText = formattedText;
            this.extractedValue = extractedValue;
            this.complete = complete;
        }

        public CaretString getFormattedText() {
            return formattedText;
        }

        public String getExtractedValue() {
            return extractedValue;
        }

        /** True when every required character of the mask is filled. */
        public boolean getComplete() {
            return complete;
        }
    }

    private static final class State {
        final int kind;
        final char character;

        State(int kind, char character) {
            this.kind = kind;
            this.character = character;
        }

        boolean isOptional() {
            return character == '9' || character == 'a' || character == '-';
        }

        boolean accepts(char c) {
            switch (character) {
                case '0':
                case '9':
                    return Character.isDigit(c);
                case 'A':
                case 'a':
                    return Character.isLetter(c);
                default:
                    return Character.isLetterOrDigit(c);
            }
        }
    }
}
