/*
 * Shared row in the item_main layout for both cart entries and catalog items. Each bind overload
 * takes an image path and prices from its own model, and both then go through showData. showData
 * loads the image with Picasso, sets the name and shows the struck-through old price only when it
 * is above the current one. The catalog overload also reports the item as shown on every bind, and
 * each click handler holds the item it was bound with.
 */
package com.talroza.app.view_holder.main;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.entities.store.ShortImage;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app.realm.realm_objects.StoreSideRealm;

import io.realm.RealmList;

import java.util.List;

public class MainViewHolder extends RecyclerView.ViewHolder {

    private ImageView image;
    private TextView name;
    private TextView oldCost;
    private TextView cost;
    private View progress;

    public MainViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_main));

        image = itemView.findViewById(R.id.image);
        name = itemView.findViewById(R.id.name);
        oldCost = itemView.findViewById(R.id.old_cost);
        cost = itemView.findViewById(R.id.cost);
        progress = itemView.findViewById(R.id.progress);
    }

    public void bind(final CartItemRealm item, final OnActionsForCart onActions) {
        String path = getPathForCart(item.getSides(), item.getMain_side_position());
        // Cart prices are totals: count 2 at 150 shows 300, and an old price of 200 shows 400.
        showData(path, item.getTitle(), item.getCount() * item.getPrice(), item.getOldPrice() * item.getCount());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (onActions != null) onActions.onItemCartClick(item);
            }
        });
    }

    /**
     * Uses the same choice as the cart holder: the big image of the side at main_side_position,
     * else the first side's, or null when sides is null or empty.
     */
    private String getPathForCart(RealmList<StoreSideRealm> sides, Integer main_side_position) {
        if (sides == null) return null;

        String path = null;
        if (!sides.isEmpty()) {
            path = sides.get(0).getBig();
        }

        for (StoreSideRealm side : sides) {
            if (main_side_position != null && side.getPosition() == main_side_position) {
                path = side.getBig();
                break;
            }
        }

        return path;
    }

    public void bind(final ShortItem item, final String typeName, final OnActionsForStore onActions) {
        String path = getImageUrl(item.getImages(), item.getMainSidePosition());
        showData(path, item.getTitle(), item.getPrice(), item.getOld_price());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (onActions != null)
                    onActions.onShortItemClick(item, getAdapterPosition(), typeName);
            }
        });

        // Fires on every bind, after the click listener is set, with the adapter position at bind
        // time.
        if (onActions != null) onActions.onShowingItem(item, getAdapterPosition(), typeName);
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns the URL of the image whose
     * position matches, or else the first image's: images at positions 1 and 2 with a main
     * position of 2 give the second image's URL.
     */
    private String getImageUrl(List<ShortImage> images, Integer mainSidePosition) {
        if (images == null || images.isEmpty()) return null;

        String url = getImageUrl(images.get(0));

        for (ShortImage image : images) {
            if (mainSidePosition != null && image.getPosition() == mainSidePosition) {
                url = getImageUrl(image);
                break;
            }
        }

        return url;
    }

    /**
     * Prefers the small URL and uses the big one only when small is null.
     */
    private String getImageUrl(ShortImage image) {
        return image.getSmall() != null ? image.getSmall() : image.getBig();
    }

    private void showData(String path, String itemName, int price, int priceOld) {
        // The spinner is shown before each load of a non-null path. Both the success and error
        // callbacks hide it, so a failed load does not leave it spinning.
        progress.setVisibility(path == null ? View.GONE : View.VISIBLE);

        Picasso.get().load(path).error(R.drawable.placeholder).into(image, new Callback() {
            @Override public void onSuccess() {
                progress.setVisibility(View.GONE);
            }

            @Override public void onError(Exception e) {
                progress.setVisibility(View.GONE);
            }
        });

        name.setText(itemName);

        oldCost.setPaintFlags(oldCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //STRIKE_THRU_TEXT_FLAG - зачеркнутый текст
        oldCost.setText(String.valueOf(priceOld) + " руб.");
        // The old price shows only when it is strictly above the current one: a price of 300
        // against 400 shows it, while 400 against 400 hides it. Its text and strike flag are set
        // either way.
        oldCost.setVisibility(price < priceOld ? View.VISIBLE : View.GONE);

        cost.setText(String.valueOf(price) + " руб.");
    }

    /**
     * onShowingItem is called from bind and onShortItemClick from taps, both with the block type
     * name given to bind.
     */
    public interface OnActionsForStore {
        void onShortItemClick(ShortItem shortItem, int pos, String typeName);

        void onShowingItem(ShortItem shortItem, int pos, String typeName);
    }

    public interface OnActionsForCart {
        void onItemCartClick(CartItemRealm cartItem);
    }
}
