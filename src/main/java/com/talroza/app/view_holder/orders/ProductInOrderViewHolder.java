/*
 * Renders a product line inside an order: a Picasso-loaded image, the title, article, size, count
 * and price. Tapping the image passes the item's sides to EventsCartItem. The layout's selection
 * overlay is hidden once at creation. bind never shows it again, so it stays hidden across
 * recycling. CartItemWrapper supplies the image URL, and the other fields are read straight from
 * CartItem.
 */
package com.talroza.app.view_holder.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.entities.CartItem;
import com.talroza.app.entities.store.StoreSide;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app_v2.entities.wrapper.cart.CartItemWrapper;

import java.util.List;
import java.util.Locale;

public class ProductInOrderViewHolder extends RecyclerView.ViewHolder {
    private ImageView productImage = (ImageView) itemView.findViewById(R.id.product_image);
    private TextView productName = (TextView) itemView.findViewById(R.id.product_name);
    private TextView productArticle = (TextView) itemView.findViewById(R.id.product_article);
    private TextView productSize = (TextView) itemView.findViewById(R.id.product_size);
    private TextView productCount = (TextView) itemView.findViewById(R.id.product_count);
    private TextView productCost = (TextView) itemView.findViewById(R.id.product_cost);

    public ProductInOrderViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_product_in_order));
        itemView.findViewById(R.id.cart_selected_overlay).setVisibility(View.GONE);
    }

    public void bind(final CartItem item, final EventsCartItem eventsCartItem) {

        CartItemWrapper itemWrapper = new CartItemWrapper(item);

        final String productImageUrl = itemWrapper.getProductImageUrl();
        // Both the loading placeholder and the error image are the same drawable, so a failed or
        // missing image looks like one still loading.
        Picasso.get()
                .load(productImageUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(productImage);

        // eventsCartItem has no null check here; a null callback fails only when the image is
        // tapped.
        productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventsCartItem.openFullScreenSide(item.getSides());
            }
        });

        final int count = item.getCount();
        final int price = item.getPrice();

        productName.setText(item.getTitle());
        // The article line is a string resource formatted with the item's design value as its
        // argument.
        productArticle.setText(ResourcesHelper.getText(R.string.article, item.getDesign()));
        productSize.setText(Utils.sizeFormat(item.getSize()));
        productCount.setText(String.valueOf(count));
        // The cost is the item's price alone, not multiplied by count. Locale.US keeps the digits
        // ASCII, so a price of 1500 renders as " 1500 руб." with a leading space.
        productCost.setText(String.format(Locale.US, " %d %s", price, "руб."));

    }

    public interface EventsCartItem {
        void openFullScreenSide(List<StoreSide> sides);
    }
}
