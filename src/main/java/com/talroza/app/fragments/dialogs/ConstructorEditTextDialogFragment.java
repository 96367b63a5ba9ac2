/*
 * A dialog for editing one text value. showDialog puts the starting text into the arguments and
 * shows the fragment; onViewCreated fills the EditText with it, wires the buttons and attaches a
 * filter that strips emoji and other symbols as the user types. Enter passes the current text to
 * the parent fragment if that fragment implements ConstructorEditTextDialogListener and then
 * dismisses; Cancel only dismisses.
 */
package com.talroza.app.fragments.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talroza.app.R;
import com.talroza.app.widgets.SimpleTextWatcher;

public class ConstructorEditTextDialogFragment extends DialogFragment {

    public static void showDialog(FragmentManager fragmentManager, String text) {
        ConstructorEditTextDialogFragment constructorEditTextDialogFragment = new ConstructorEditTextDialogFragment();
        Bundle args = new Bundle();
        // The "TEXT" key must match the one read in initEnterText.
        args.putString("TEXT", text);
        constructorEditTextDialogFragment.setArguments(args);
        constructorEditTextDialogFragment.show(
                fragmentManager,
                "ConstructorEditTextDialogFragment"
        );
    }

    private ConstructorEditTextDialogListener constructorEditTextDialogListener;

    private EditText enterEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_dialog_constructor_edit_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must run first because the other two use enterEdit; since the watcher is
        // attached last, the starting text set by initEnterText is not filtered.
        initViews(view);
        initEnterText();
        initListeners(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // SOFT_INPUT_STATE_VISIBLE makes the keyboard open together with the dialog.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a parent fragment can receive the entered text; with no such parent, Enter just
        // closes the dialog.
        if (getParentFragment() instanceof ConstructorEditTextDialogListener) {
            constructorEditTextDialogListener = (ConstructorEditTextDialogListener) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        constructorEditTextDialogListener = null;
    }

    private void initListeners(View view) {
        View enterBtn = view.findViewById(R.id.button_enter);
        View cancelBtn = view.findViewById(R.id.button_cancel);

        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEnterButtonClick();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelButtonClick();
            }
        });

        enterEdit.addTextChangedListener(getEnterTextWatcher());
    }

    // удаляет из текста символы-суррогаты и прочие символы (эмодзи)
    private TextWatcher getEnterTextWatcher() {
        return new SimpleTextWatcher() {
            // Calling replace on the Editable fires afterTextChanged again on this same watcher,
            // and the flag makes those nested calls return at once.
            boolean editing = false;
            @Override
            public void afterTextChanged(Editable s) {
                if (editing) return;

                editing = true;

                // Walking from the end means a deletion never shifts the characters still to be
                // checked. Each half of a surrogate pair has type SURROGATE, so for "ok😀" (length
                // 4) indices 3 and 2 are removed, leaving "ok".
                for (int i = s.length()-1; i >= 0; i--) {
                    int type = Character.getType(s.charAt(i));
                    if (type==Character.SURROGATE || type==Character.OTHER_SYMBOL) {
                        s.replace(i, i+1, "");
                    }
                }
                editing = false;
            }
        };
    }

    private void initViews(View view) {
        enterEdit = (EditText) view.findViewById(R.id.edit_enter);
    }

    private void initEnterText() {
        // A missing argument gives null, which setText shows as an empty field.
        enterEdit.setText(getArguments().getString("TEXT", null));
    }

    private void onCancelButtonClick() {
        dismiss();
    }

    private void onEnterButtonClick() {
        // By this point the watcher has already removed any filtered characters.
        String text = enterEdit.getText().toString();
        if (constructorEditTextDialogListener != null) {
            constructorEditTextDialogListener.onConsturctorEditTextDialogEnterClick(text);
        }
        dismiss();
    }

    public interface ConstructorEditTextDialogListener {
        void onConsturctorEditTextDialogEnterClick(String text);
    }
}
