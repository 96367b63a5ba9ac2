/*
 * A full-span row that shows a city title and calls onCityClick when the row is tapped.
 */
package com.talroza.app.view_holder.store.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class UserCityViewHolder extends BaseViewHolder
{
	private TextView city;

	public UserCityViewHolder(LayoutInflater inflater, ViewGroup parent)
	{
		super(ViewHelper.createView(inflater, parent, R.layout.item_user_city));
		setFullSpan();
		city = itemView.findViewById(R.id.city);
	}

	public void bind(String title, final UserCityListener listener)
	{
		city.setText(title);
		// Without a listener the click handler from an earlier bind stays on the row.
		if (listener == null){ return; }

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {listener.onCityClick();}
		});
	}

	public interface UserCityListener
	{void onCityClick();}
}
