/*
 * One size chip: the item view itself is the TextView, its selected state and formatted name come
 * from a Size, and a click reports that Size to a SizeListener.
 */
package com.talroza.app.view_holder.store.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.helpers.view.ViewHelper;

public class SizeViewHolder extends RecyclerView.ViewHolder
{
	private TextView size;

	public SizeViewHolder(LayoutInflater inflater, ViewGroup parent)
	{
		super(ViewHelper.createView(inflater, parent, R.layout.item_product_size));
		size = (TextView) itemView;
	}

	public void bind(final Size item, final SizeListener listener)
	{
		size.setSelected(item.getSelected());
		size.setText(Utils.sizeFormat(item.getName()));

		// With no listener the earlier click handler stays, so a recycled chip can still report
		// the size it was bound to before.
		if (listener == null) {return;}

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {listener.onSizeClick(item);}
		});
	}


	public interface SizeListener
	{
		void onSizeClick(Size size);
	}
}
