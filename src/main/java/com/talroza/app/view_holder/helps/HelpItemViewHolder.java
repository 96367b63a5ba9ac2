/*
 * Row for one help question: bind shows the question text and, when a listener is given, makes the
 * whole row report a click with that HelpItem.
 */
package com.talroza.app.view_holder.helps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.entities.help.HelpItem;
import com.talroza.app.helpers.view.ViewHelper;

public class HelpItemViewHolder extends RecyclerView.ViewHolder {
	private TextView question;

	public interface HelpItemListener {
		void onHelpItemClick(HelpItem helpItem);
	}

	public HelpItemViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
		super(ViewHelper.createView(inflater, viewGroup, R.layout.item_help));
		question = (TextView) itemView.findViewById(R.id.title);
	}

	public void bind(final HelpItem helpItem, final HelpItemListener listener) {
		question.setText(helpItem.getQuestion());
		if (listener == null) {
			return;
		}
		// Each bind sets a new click listener that captures the current helpItem, so a recycled
		// row reports the item it now shows.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				listener.onHelpItemClick(helpItem);
			}
		});
	}
}
