/*
 * Binds one store product card. It picks a preview image URL from the item's images and shows the
 * current price, the struck-through old price, a favourite toggle, and an edit button that appears
 * only for editable items. Each bind sets every view it touches again, so recycled cards do not
 * keep these values from a previous product. Card, favourite and edit-button taps all go to one
 * StoreItemListener. updateFavoriteStatus refreshes just the toggle without a full rebind.
 */
package com.talroza.app.view_holder.store;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.entities.settings.Settings;
import com.talroza.app.entities.store.ShortImage;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.widgets.FavoriteView;

import java.util.List;

public class StoreItemViewHolder extends RecyclerView.ViewHolder
{

    private ImageView productImage;

    private FavoriteView favorite;

    private TextView productCost;

    private TextView productOldCost;

    private TextView productName;

    private ProgressBar progressBar;

    private View goToConstructorButtonImage;

    public StoreItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.view_short_product_item));
        productImage = itemView.findViewById(R.id.product_image);
        favorite = itemView.findViewById(R.id.product_favorite);
        productCost = itemView.findViewById(R.id.product_cost);
        productOldCost = itemView.findViewById(R.id.product_old_cost);
        productName = itemView.findViewById(R.id.product_name);
        progressBar = itemView.findViewById(R.id.image_loading);
        goToConstructorButtonImage = itemView.findViewById(R.id.go_to_constructor_button_image);
    }

    /**
     * The old price is shown only when it is greater than the current price. With price 900 and
     * old price 1200 both prices appear. With equal prices the old price becomes INVISIBLE, so the
     * layout still keeps its space.
     */
    public void bind(final ShortItem item, final StoreItemListener listener)
    {
        showImage(item);
        setGoToConstructorButton(item, listener);
        // OR-ing in the strike-through flag keeps the other paint flags, and setting it again on a
        // recycled view changes nothing.
        productOldCost.setPaintFlags(productOldCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        productOldCost.setVisibility(item.getPrice() < item.getOld_price() ? View.VISIBLE : View.INVISIBLE);
        productOldCost.setText(getPrice(item.getOld_price()));
        productCost.setText(getPrice(item.getPrice()));
        productName.setText(item.getTitle());
        favorite.setVisibility(View.VISIBLE);
        favorite
                .setChecked(item.isFavorite())
                .setOnAction(new FavoriteView.OnAction() {
                    @Override
                    public void onClick(String entityId, Integer position) {
                        onFavIconClick(item, listener);
                    }
                }, getAdapterPosition());

        // Without a listener, showItem is not reported and no new card click handler is set.
        if (listener == null)
        {
            return;
        }
        // showItem fires on every bind, so it repeats each time the row is rebound or scrolled
        // back into view. It carries the position at bind time.
        listener.showItem(item, getAdapterPosition());
        itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onItemClick(item, getAdapterPosition());
            }
        });
    }

    /**
     * Only the checked state changes. The favourite action and the position that bind gave
     * FavoriteView stay as they were.
     */
    public void updateFavoriteStatus(ShortItem item)
    {
        favorite.setChecked(item.isFavorite());
    }

    private void showImage(ShortItem item)
    {
        String imageUrl = getImageUrl(item.getImages(), item.getMainSidePosition());
        // With no usable URL, cancelling Picasso's pending request for this view stops an earlier
        // load from replacing the placeholder on a recycled card. The spinner is hidden because
        // nothing is loading.
        if (imageUrl == null)
        {
            Picasso.get().cancelRequest(productImage);
            productImage.setImageResource(R.drawable.placeholder);
            progressBar.setVisibility(View.GONE);
            return;
        }
        // The spinner stays visible until one of the Picasso callbacks hides it. On error the
        // placeholder drawable is shown.
        progressBar.setVisibility(View.VISIBLE);
        Picasso.get()
                .load(imageUrl)
                .error(R.drawable.placeholder)
                .into(productImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void setGoToConstructorButton(final ShortItem item, final StoreItemListener listener)
    {
        Settings settings = item.getSettings();
        // The item counts as editable only when settings exist and getEditable() returns a
        // non-null true. Checking for null first avoids unboxing a null Boolean.
        boolean editable = settings != null && settings.getEditable() != null && settings.getEditable();
        goToConstructorButtonImage.setVisibility(editable ? View.VISIBLE : View.GONE);
        if (!editable || listener == null)
        {
            // Clearing the listener means a recycled, hidden button cannot fire for the product it
            // showed before.
            goToConstructorButtonImage.setOnClickListener(null);
            return;
        }
        goToConstructorButtonImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.onGoToConstructorButtonClick(item);
            }
        });
    }

    /**
     * Returns the image at the main side position, falling back to the first image.
     */
    private String getImageUrl(List<ShortImage> images, Integer mainSidePosition)
    {
        if (images == null || images.isEmpty())
        {
            return null;
        }
        // The first image is the default, and the loop takes the first image whose position equals
        // mainSidePosition. For positions [0,1,2] with main side 2, the third image's URL is
        // returned. A null or unmatched main side keeps the first image. The null check runs
        // before intValue(), so a null Integer is never unboxed.
        String imageUrl = getImageUrl(images.get(0));
        for (ShortImage image : images)
        {
            if (mainSidePosition != null && image.getPosition() == mainSidePosition.intValue())
            {
                imageUrl = getImageUrl(image);
                break;
            }
        }
        return imageUrl;
    }

    private String getImageUrl(ShortImage image)
    {
        // The small variant is preferred, with big as the fallback. If both are null the result is
        // null, and showImage then shows the placeholder.
        return image.getSmall() != null ? image.getSmall() : image.getBig();
    }

    private void onFavIconClick(final ShortItem item, final StoreItemListener listener)
    {
        if (listener == null)
        {
            return;
        }
        // The position is read when the icon is tapped. The entityId and position arguments of
        // FavoriteView's callback are not used.
        listener.onFavIconClick(item, getAdapterPosition());
    }

    private String getPrice(int price)
    {
        // Formats the amount through the R.string.price resource, with the currency label as the
        // second format argument.
        return ResourcesHelper.getText(R.string.price, price, "руб.");
    }

    public interface StoreItemListener
    {

        void onItemClick(ShortItem item, int position);

        void onGoToConstructorButtonClick(ShortItem item);

        /**
         * Unlike the other three methods, which answer user taps, this one is called from bind
         * whenever a listener is present.
         */
        void showItem(ShortItem item, int position);

        void onFavIconClick(ShortItem item, int position);

    }

}
