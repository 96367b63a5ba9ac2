/*
 * Shows a product from the same collection as a tile with a title and a Picasso thumbnail, plus a
 * spinner while it loads. The two bind overloads differ in how clicks and impressions are
 * reported. The InCollectionListener form hands both to its listener. The OtherListener form
 * passes the item id on click and sends the impression to GAEvents itself. Both pick the thumbnail
 * with getImageUrl, which prefers the image at the item's main side position.
 */
package com.talroza.app.view_holder.store.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.analytics.GAEvents;
import com.talroza.app.entities.store.ShortImage;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

import java.util.List;

public class InCollectionViewHolder extends BaseViewHolder {

    private TextView productTitle;
    private ImageView productImage;
    private ProgressBar progressBar;

    public InCollectionViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.view_product_settings_another_item));
        productTitle = itemView.findViewById(R.id.product_title);
        productImage = itemView.findViewById(R.id.product_image);
        progressBar = itemView.findViewById(R.id.picassoProgressBar);
    }

    /**
     * With a null listener this returns after starting the image load, so no click handler is set
     * and no show event is reported.
     */
    public void bind(ShortItem item, InCollectionListener listener) {
        productTitle.setText(item.getTitle());
        // The spinner stays until Picasso calls back, and with no image it is not shown, as
        // Picasso then calls neither callback. Both callbacks hide it, so a failed load leaves
        // only the placeholder.
        progressBar.setVisibility(getImageUrl(item.getImages(), item.getMainSidePosition()) == null ? View.GONE : View.VISIBLE);
        // Resizing to 250 by 250 with centerInside fits the whole image inside that box without
        // cropping.
        Picasso.get().load(getImageUrl(item.getImages(),item.getMainSidePosition())).centerInside().resize(250, 250).error(R.drawable.placeholder).into(productImage, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                progressBar.setVisibility(View.GONE);
            }
        });
        if (listener == null) return;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the click happens, so it gives the current
                // position, and it is NO_POSITION (-1) if the holder is no longer in the adapter.
                listener.onInCollectionClick(item, getAdapterPosition());
            }
        });
        listener.onInCollectionShow(item, getAdapterPosition());
    }

    public void bind(ShortItem item, OtherViewHolder.OtherListener onActions) {
        progressBar.setVisibility(getImageUrl(item.getImages(), item.getMainSidePosition()) == null ? View.GONE : View.VISIBLE);
        productTitle.setText(item.getTitle());
        Picasso.get().load(getImageUrl(item.getImages(),item.getMainSidePosition())).centerInside().resize(250, 250).error(R.drawable.placeholder).into(productImage, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                progressBar.setVisibility(View.GONE);
            }
        });
        // Here the click handler is set even when there is no listener, and the null check happens
        // only at click time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActions != null) {
                    onActions.onClick(item.getId(), getAdapterPosition());
                }
            }
        });
        GAEvents.getInstance().sendShowingProductCollection(item, getAdapterPosition());
    }

    private String getImageUrl(List<ShortImage> images, Integer mainSidePosition){
        // The first image is the fallback, and the loop replaces it with the first image whose
        // position equals mainSidePosition. With positions 0, 1 and 2 and a main side position of
        // 2, the third image is used; with a null main side position, the first is kept.
        if(images==null || images.isEmpty()) return null;
        String imageUrl =  getImageUrl( images.get(0));
        for(ShortImage image :images) {
            if(mainSidePosition!=null && image.getPosition()== mainSidePosition){
                imageUrl = getImageUrl(image);
                break;
            }
        }
        return imageUrl;
    }

    private String getImageUrl(ShortImage image){
        return  image.getSmall()!=null? image.getSmall():image.getBig();
    }


    public interface InCollectionListener {
        void onInCollectionClick(ShortItem item, int position);

        void onInCollectionShow(ShortItem item, int position);
    }

}
