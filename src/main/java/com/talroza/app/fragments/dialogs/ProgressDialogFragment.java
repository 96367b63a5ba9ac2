/*
 * A dialog without a title that wraps a ProgressBar. Callers update it through setProgress, and
 * the bar starts at 0 each time the view is created.
 */
package com.talroza.app.fragments.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.talroza.app.R;

public class ProgressDialogFragment extends DialogFragment {

	private ProgressBar progressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return inflater.inflate(R.layout.fragment_dialog_progress, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		progressBar.setProgress(0);
	}

	public void setProgress(int progress){
		// Calls made before onViewCreated are ignored, because the bar does not exist yet.
		if (progressBar != null) progressBar.setProgress(progress);
	}

	/**
	 * Returns null until onViewCreated has run.
	 */
	public ProgressBar getProgressBar(){
		return progressBar;
	}
}
