/*
 * Form row for a choice field. It shows the item's name and its display value from getScreenValue
 * rather than the raw value, with a hint, and the whole row reports clicks to the listener.
 */
package com.talroza.app.view_holder.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.ui.forms.FormItem;

public class SelectViewHolder extends RecyclerView.ViewHolder {

	public interface SelectListener {
		void onSelectClick(FormItem item);
	}

	private TextView name;
	private TextView value;

	public SelectViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
		super(ViewHelper.createView(inflater, viewGroup, R.layout.item_select));
		name = (TextView) itemView.findViewById(R.id.name);
		value = (TextView) itemView.findViewById(R.id.value);
	}

	public void bind(final FormItem item, final SelectListener listener) {
		name.setText(item.getName());
		value.setText(item.getScreenValue());
		value.setHint(item.getHint());
		// With a null listener, the row is filled but this bind sets no click listener.
		if (listener == null) {
			return;
		}
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				listener.onSelectClick(item);
			}
		});
	}
}
