/*
 * View holder for a form section heading: it shows a FormItem's value as plain text and has no
 * listener or input.
 */
package com.talroza.app.view_holder.form;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.ui.forms.FormItem;

public class BlockTitleViewHolder extends RecyclerView.ViewHolder {

	private TextView title;

	public BlockTitleViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
		super(ViewHelper.createView(inflater, viewGroup, R.layout.item_block_title));
		// The inflated root itself is cast, so item_block_title must have a TextView as its root
		// element.
		title = (TextView) itemView;
	}

	public void bind(FormItem item) {
		title.setText(item.getValue());
	}
}
