/*
 * Shows a price, an old price and a sold-out state, with both amounts multiplied by a quantity and
 * coloured by whether there is a reduction.
 */
package com.talroza.app.view_holder.store.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;

public class PriceViewHolder extends RecyclerView.ViewHolder
{
	private TextView productTotal, productOldPriceValue;
	private ImageView rubIcon;
	private View priceView,productOldPrice, soldOut;

	public PriceViewHolder(View itemView)
	{
		super(itemView);
		productTotal = itemView.findViewById(R.id.price_value);
		productOldPrice = itemView.findViewById(R.id.old_price_view);
		productOldPriceValue = itemView.findViewById(R.id.old_price_value);
		rubIcon = itemView.findViewById(R.id.rub_icon);
		soldOut = itemView.findViewById(R.id.sold_out);
		priceView = itemView.findViewById(R.id.price_view);
	}

	public void bind(int oldPrice, int price, int quantity)
	{
		// isNoDiscount is true when oldPrice is 0 or equals price, which hides the old price and
		// uses black_33; otherwise pink is used. For example, oldPrice 1500, price 1200 and
		// quantity 2 show 3000 as the old price and 2400 in pink.
		boolean isNoDiscount  = isDiscount(oldPrice, price);
		int colorId = isNoDiscount ? R.color.black_33 : R.color.pink;

		productOldPrice.setVisibility(isNoDiscount||price==0?View.GONE: View.VISIBLE);

		// A price of 0 shows sold out and hides the price block; both views may be absent from a
		// layout, hence the null checks.
		if (soldOut != null) {soldOut.setVisibility(price==0?View.VISIBLE:View.GONE);}
		if (priceView != null) {priceView.setVisibility(price==0?View.GONE: View.VISIBLE);}
		rubIcon.setImageDrawable(ResourcesHelper.createColoredVector(R.drawable.ic_ruble_bold_33, colorId));

		productOldPriceValue.setText(String.valueOf(oldPrice * quantity));
		productTotal.setTextColor(ResourcesHelper.getColor(colorId));
		productTotal.setText(String.valueOf(price * quantity));
	}


	// True when there is no reduced price to show
	private boolean isDiscount(int oldPrice, int price)
	{
		return oldPrice==0||price==oldPrice;
	}
}
