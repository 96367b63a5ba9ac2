package com.talroza.app.fragments.dialogs;

import moxy.MvpAppCompatDialogFragment;

/**
 * Base of the app's dialogs that have Moxy presenters.
 */
public class AppDialogFragment extends MvpAppCompatDialogFragment {
}
