/*
 * Fills a product's info block with the first category title, the article built from the design
 * id, the design alias, the selected variant's price and a tap target for delivery details. The
 * constructor wraps the nested price view in a PriceViewHolder, which bind feeds with quantity 1.
 */
package com.talroza.app.view_holder.store.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.entities.store.ItemTag;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.entities.store.StoreVariant;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

import java.util.List;

public class ProductInfoViewHolder extends BaseViewHolder
{
	private TextView productDescription;
	private TextView productName;
	private TextView productTypeName;
	private TextView productArticle;
	private PriceViewHolder priceView;
	private TextView deliveryAndInfo;

	public ProductInfoViewHolder(LayoutInflater inflater, ViewGroup parent)
	{
		super(ViewHelper.createView(inflater, parent, R.layout.item_product_info));
		setFullSpan();
		productDescription = itemView.findViewById(R.id.product_description);
		productName = itemView.findViewById(R.id.product_name);
		productTypeName = itemView.findViewById(R.id.product_type_name);
		productArticle = itemView.findViewById(R.id.product_article);
		deliveryAndInfo = itemView.findViewById(R.id.delivery_and_info);
		priceView = new PriceViewHolder(itemView.findViewById(R.id.price));
	}

	/**
	 * item.getDesign() must not be null, since its id and alias are read without a check.
	 */
	public void bind(final StoreItem item, final ProductInfoListener listener)
	{
		productTypeName.setText(getProductName(item));

		StoreItem.Design design = item.getDesign();
		productArticle.setText(ResourcesHelper.getText(R.string.article, design.getId()));
		productName.setText(design.getAlias());

		StoreVariant storeVariant = item.getSelectedVariant();

		// With no selected variant the price view keeps whatever an earlier bind put there.
		if (storeVariant != null) { priceView.bind(storeVariant.getOldPrice(), storeVariant.getPrice(), 1);}
		// Returning early leaves any click listener set by a previous bind on the delivery view.
		if (listener == null) {return;}

		deliveryAndInfo.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {listener.onInfoClick(item);}
		});
	}

	/**
	 * The categories list must hold at least one entry, because get(0) throws on an empty list; a
	 * null first tag gives null text.
	 */
	private String getProductName(StoreItem item)
	{
		List<ItemTag> tags = item.getCategories();
		ItemTag tag = tags.get(0);
		return tag!=null?tag.getTitle():null;
	}

	public interface ProductInfoListener
	{
		void onInfoClick(StoreItem item);
	}
}
