/*
 * Section heading in the help list: the holder finds the title TextView once in the constructor,
 * and bind just sets its text.
 */
package com.talroza.app.view_holder.helps;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;

public class HelpTitleViewHolder extends RecyclerView.ViewHolder {

	private TextView title;

	public HelpTitleViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
		super(ViewHelper.createView(inflater, viewGroup, R.layout.item_help_title));
		title = (TextView) itemView.findViewById(R.id.title);
	}

	public void bind(String titleText) {
		title.setText(titleText);
	}
}
