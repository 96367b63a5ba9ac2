/*
 * A non-cancelable dialog that asks for an email address. Enter stays disabled while the field is
 * empty. On tap the text is checked with ValidateHelper.isEmail: a valid address goes to the
 * listener and closes the dialog, and an invalid one shows a toast and keeps the dialog open.
 * Cancel calls the listener's onCancel and dismisses. The listener can be the activity or the
 * parent fragment.
 */
package com.talroza.app.fragments.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talroza.app.R;
import com.talroza.app.helpers.ValidateHelper;
import com.talroza.app.widgets.SimpleTextWatcher;

public class EnterEmailDialogFragment extends DialogFragment {
    private TextView email;
    private View enter;
    private EnterEmailListener listener;

    public static void show(FragmentManager fragmentManager) {
        EnterEmailDialogFragment dialogFragment = new EnterEmailDialogFragment();
        // Back presses and outside touches do not close the dialog, so it ends only through the
        // two buttons.
        dialogFragment.setCancelable(false);
        dialogFragment.show(
            fragmentManager,
            EnterEmailDialogFragment.class.getName()
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both checks run, so when the activity and the parent fragment both implement the
        // interface, the parent fragment is used because it is assigned second.
        if (context instanceof EnterEmailListener) {
            listener = (EnterEmailListener) context;
        }
        if (getParentFragment() instanceof EnterEmailListener) {
            listener = (EnterEmailListener) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_enter_email, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        email = (TextView) view.findViewById(R.id.enter_email);
        enter = view.findViewById(R.id.enter);
        enter.setEnabled(false);

        enter.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onEnter();
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
           @Override public void onClick(View v) {
               // Cancellation is reported before the dialog is dismissed.
               listener.onCancel();
               dismiss();
           }
        });

        email.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is checked here, so a field of spaces still enables Enter and is
                // then judged by isEmail.
                enter.setEnabled(!s.toString().isEmpty());
            }
        });
    }

    private void onEnter() {
        String mail = email.getText().toString();
        if (ValidateHelper.isEmail(mail)) {
            listener.onEnterEmail(mail);
            dismiss();
        } else {
            // The dialog stays open so the user can correct the address.
            showError(R.string.dialog_email_error);
        }
    }

    private void showError(int mes) {
        Toast.makeText(getContext(), getString(mes), Toast.LENGTH_LONG).show();
    }

    public interface EnterEmailListener {
        void onEnterEmail(String email);
        void onCancel();
    }
}
