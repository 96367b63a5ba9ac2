/*
 * Shows a small product tile with a title, a selected state and a Picasso thumbnail, for either a
 * ShortItem or a DesignerItem. Each public bind reduces its item to a selected flag, a name and an
 * image address, and passes them to the private bind, which loads the image and manages the
 * spinner. The public overload then wires clicks. The StoreOtherListener form reports clicks and
 * the impression to its listener, while the ShortItem OtherListener form sends the impression to
 * GAEvents.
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
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.entities.designer.DesignerSide;
import com.talroza.app.entities.store.ItemTag;
import com.talroza.app.entities.store.ShortImage;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

import java.util.List;

public class OtherViewHolder extends BaseViewHolder {

    private TextView productTitle;
    private ImageView productImage;
    private ProgressBar progressBar;

    public OtherViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.view_product_settings_another_item));
        productTitle = itemView.findViewById(R.id.product_title);
        productImage = itemView.findViewById(R.id.product_image);
        progressBar = itemView.findViewById(R.id.picassoProgressBar);
    }

    public void bind(ShortItem item, StoreOtherListener listener) {
        // The tile title is the category title, not the item's own title, and it is empty when
        // there is no category.
        bind(item.isState(), getProductName(item), getImageUrl(item.getImages(),item.getMainSidePosition()));
        // A null listener leaves the tile without a click handler and skips the show event.
        if (listener == null) return;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStoreOtherClick(item, getAdapterPosition());
            }
        });
        listener.onStoreOtherShow(item, getAdapterPosition());
    }

    public void bind(ShortItem item, OtherListener onActions) {
        bind(item.isState(), getProductName(item), getImageUrl(item.getImages(),item.getMainSidePosition()));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActions != null) {
                    onActions.onClick(item.getId(), getAdapterPosition());
                }
            }
        });
        GAEvents.getInstance().sendShowingProductOther(item, getAdapterPosition());
    }

    private String getProductName(ShortItem item){
        ItemTag category = item.getCategory();
        return category!=null? category.getTitle(): "";
    }

    private String getImageUrl(List<ShortImage> images, Integer mainSidePosition){
        if(images==null || images.isEmpty()) return null;
        String imageUrl =  getImageUrl( images.get(0));
        for(ShortImage image :images) {
            // Keeps the first image unless one matches mainSidePosition. The chosen image gives
            // its small URL, or the big one when small is null.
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


    public void bind(DesignerItem item, OtherListener onActions) {
        bind(item.isState(), item.getName(), getImagePath(item));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActions != null) {
                    // With one argument this resolves to onClick(int panelId), the only
                    // single-argument method of OtherListener.
                    onActions.onClick(item.getId());
                }
            }
        });
    }

    private String getImagePath(DesignerItem item){
        // Uses the file of the first layer on the first side of the first variant, replaced by the
        // main constructor image when that is non-empty. The checks run in order, so an empty
        // variant, side or layer list returns null before the main constructor image is looked at.
        if (item.getVariants().isEmpty()) return null;
        if (item.getVariant(0).getSides().isEmpty()) return null;
        DesignerSide side = item.getVariant(0).getSides().get(0);
        if (side.getLayers().isEmpty()) return null;
        String path = side.getLayers().get(0).getFile();
        if(item.getMainConstructorImage()!=null && !item.getMainConstructorImage().isEmpty()){
            path = item.getMainConstructorImage();
        }
        return path;
    }

    private void bind(boolean isSelected, String name, String imageUrl){
        // Picasso calls neither callback when there is no address, so then no spinner is shown.
        progressBar.setVisibility(imageUrl == null ? View.GONE : View.VISIBLE);
        // The item's state flag is shown through the title's selected state.
        productTitle.setSelected(isSelected);
        productTitle.setText(name);
        Picasso.get().load(imageUrl).centerInside().resize(250, 250).error(R.drawable.placeholder).into(productImage, new Callback() {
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

    public interface StoreOtherListener {
        void onStoreOtherClick(ShortItem item, int position);

        void onStoreOtherShow(ShortItem item, int position);
    }

    public interface OtherListener {
        void onClick(String productId, int position);
        void onClick(int panelId);
    }
}
