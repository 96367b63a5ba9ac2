/*
 * Shows one large product photo with a loading view until Picasso finishes. bind shows the loader
 * and loads the item's big image. In either callback it records on the PRODUCT_IMAGE_DISPLAY trace
 * whether the image loaded, stops that trace and hides the loader. It then sets a click handler
 * that passes the side to the listener.
 */
package com.talroza.app.view_holder.store.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.entities.store.StoreSide;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app_v2.analytics.performance.AttributeName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;
import com.talroza.app_v2.analytics.performance.ProductScreenTraceName;

public class PhotoViewHolder extends RecyclerView.ViewHolder {

    private View loading;
    private ImageView photo;

    public PhotoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_product_photo));
        photo = itemView.findViewById(R.id.photo);
        loading = itemView.findViewById(R.id.loading);
    }

    public void bind(StoreSide item, PhotoListener listener) {
        loading.setVisibility(View.VISIBLE);
        // If item.getBig() is null, Picasso calls neither callback, so the loader stays visible
        // and the trace is left running.
        Picasso.get()
         .load(item.getBig())
         .error(R.drawable.placeholder)
         .into(photo, new Callback() {
             @Override
             public void onSuccess() {
                 stopTracingProductImageDisplay(true);
                 loading.setVisibility(View.GONE);
             }

             @Override
             public void onError(Exception e) {
                 // A failed load still stops the trace with success, and the IMAGE_LOADED
                 // attribute set just before it is what records the failure.
                 stopTracingProductImageDisplay(false);
                 loading.setVisibility(View.GONE);
             }
         });
        // A null listener leaves the photo without a click handler.
        if (listener == null) return;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoClick(item);
            }
        });
    }

    private void stopTracingProductImageDisplay(boolean isLoaded){
        PerformanceTracker performanceTracker = PerformanceTracker.getInstance();
        ProductScreenTraceName traceName = ProductScreenTraceName.PRODUCT_IMAGE_DISPLAY;
        performanceTracker.setTraceAttribute(traceName, AttributeName.IMAGE_LOADED, isLoaded);
        performanceTracker.stopTraceWithSuccess(traceName);
    }

    public interface PhotoListener {
        void onPhotoClick(StoreSide side);
    }
}
