/*
 * Fills a product card from a DesignerItem, or hides it when the slot is empty. The two-argument
 * bind picks an image URL, loads it with Picasso and switches the loading spinner off from the
 * load callback. If no URL is found it shows the placeholder directly. It then sets the name and a
 * "from N rub." price line and forwards taps on the item view to OnAction. The no-argument bind
 * hides the whole card.
 */
package com.talroza.app.view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.entities.designer.DesignerLayer;
import com.talroza.app.entities.designer.DesignerSide;

import java.util.Locale;

public class ProductItemViewHolder extends RecyclerView.ViewHolder {
    public View item;
    public ImageView image;
    public TextView price;
    public TextView title;
    private View imageLoading;
    private View goToConstructorButtonImage;

    public ProductItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The layout is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches item views itself.
        super(ProductItemViewHolder.createView(inflater, parent, R.layout.view_designer_template_items_item));

        imageLoading = itemView.findViewById(R.id.image_loading);
        item = itemView.findViewById(R.id.item);
        goToConstructorButtonImage = itemView.findViewById(R.id.go_to_constructor_button_image);
        image = itemView.findViewById(R.id.product_image);
        title = itemView.findViewById(R.id.product_name);
        price = itemView.findViewById(R.id.product_cost);
    }

    public interface OnAction {
        void onClick(DesignerItem designerItem);
    }

    public void bind() {
        // INVISIBLE rather than GONE keeps the card's space in the grid, so an empty slot stays
        // the same size as a filled one.
        itemView.setVisibility(View.INVISIBLE);
    }

    public void bind(DesignerItem designerItem, OnAction onAction) {
        goToConstructorButtonImage.setVisibility(View.GONE);
        // A recycled holder may have been hidden by the no-argument bind, so visibility is
        // restored on every real bind.
        itemView.setVisibility(View.VISIBLE);
        try {
            String main_image_url = null;
            // URL priority: the non-empty main constructor image first, else the first layer of
            // the first side of the first variant, else null.
            if (designerItem.getMainConstructorImage() != null && !designerItem.getMainConstructorImage().isEmpty()) {
                main_image_url = designerItem.getMainConstructorImage();
            } else if (!designerItem.getVariants().isEmpty() && !designerItem.getVariant(0).getSides().isEmpty()) {
                DesignerSide side = designerItem.getVariant(0).getSides().get(0);
                if (!side.getLayers().isEmpty()) {
                    DesignerLayer layer = side.getLayers().get(0);
                    // The smaller rendition is chosen by rewriting the file name, e.g.
                    // "shirt_500.png" becomes "shirt_250.png"; String.replace changes every "_500"
                    // in the string.
                    main_image_url = layer.getFile().replace("_500", "_250");
                }
            }

            imageLoading.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(main_image_url)
                    .error(R.drawable.placeholder)
                    .into(image, new Callback() {
                        @Override
                        public void onSuccess() {
                            imageLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            imageLoading.setVisibility(View.GONE);
                        }
                    });
            // With no URL there is no image to wait for, so the placeholder is set here and the
            // spinner hidden, so the card does not keep showing the loader.
            if (main_image_url == null) {
                image.setImageResource(R.drawable.placeholder);
                imageLoading.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure while picking or loading the image is only logged, so the title, price
            // and click listener below are still set.
            e.printStackTrace();
        }
        title.setText(designerItem.getName());
        // Locale.US fixes the digit format, so a price of 1200 renders as "от 1200 руб.".
        price.setText(String.format(Locale.US, "от %d %s", designerItem.getPrice(), "руб."));
        // The listener is replaced on every bind, so a recycled card reports the item it currently
        // shows.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction.onClick(designerItem);
            }
        });
    }

    public static View createView(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        return inflater.inflate(layoutId, parent, false);
    }
}
