/*
 * Inflates the feedback layout and wraps its feedbackRoot view in a FeedbackView, created once per
 * holder. bind only hands the listener to that FeedbackView and binds no data.
 */
package com.talroza.app.view_holder.helps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.ui.views.FeedbackView;

public class FeedbackViewHolder extends RecyclerView.ViewHolder {

	private FeedbackView feedbackView;

	public FeedbackViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
		super(ViewHelper.createView(inflater, viewGroup, R.layout.item_feedback));
		View feedbackRoot = itemView.findViewById(R.id.feedbackRoot);

		feedbackView = new FeedbackView(feedbackRoot);
	}

	public void bind(FeedbackView.FeedbackViewListener listener) {
		feedbackView.setListener(listener);
	}
}
