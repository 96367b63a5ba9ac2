/*
 * Binds a designer group tile: a title whose colors come from the group or from defaults, a label
 * background, and a background image loaded with Picasso through a left-crop transformation. The
 * constructor reads the default colors once from app resources and caches the views. It also
 * registers a one-shot layout listener that stops a products-display performance trace the first
 * time the tile is laid out. bind sets the data, installs a click handler that reports the group,
 * and then tells the OnAction which adapter position was bound.
 */
package com.talroza.app.view_holder;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.talroza.app.R;
import com.talroza.app.core.App;
import com.talroza.app.entities.designer.DesignerGroup;
import com.talroza.app.ui.picasso.LeftCropTransformation;
import com.talroza.app_v2.analytics.performance.ConstructorTraceName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;

public class GroupViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView background;
    public View titleBgr;
    public View close;

    /**
     * Fallback colors, used when the group gives no text color or no label color.
     */
    private int defaultBgrColor;
    private int defaultTextColor;

    public interface OnAction {
        void onClickGroup(DesignerGroup designerGroup);

        void onBindGroup(int position);
    }

    public GroupViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResId) {
        super(createView(inflater, parent, layoutResId));

        Resources resources = App.getContext().getResources();
        defaultBgrColor = resources.getColor(R.color.transparent_primary);
        defaultTextColor = resources.getColor(R.color.white);

        title = (TextView) itemView.findViewById(R.id.title_lbl);
        background = (ImageView) itemView.findViewById(R.id.background);
        titleBgr = itemView.findViewById(R.id.title_bgr);
        close = itemView.findViewById(R.id.close);

        initGlobalLayoutListener();
    }

    public void bind(final OnAction onAction, final DesignerGroup designerGroup, LeftCropTransformation transformation) {

        setData(designerGroup, transformation);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction.onClickGroup(designerGroup);
            }
        });
        // Called after the data and click handler are set, so the callback runs on a fully bound
        // tile.
        onAction.onBindGroup(getAdapterPosition());
    }

    private void setData(DesignerGroup designerGroup, LeftCropTransformation transformation) {
        title.setText(designerGroup.getName());
        // A null color string selects the default; a malformed string makes Color.parseColor throw
        // IllegalArgumentException.
        title.setTextColor(designerGroup.getText_color() != null ? Color.parseColor(designerGroup.getText_color()) : defaultTextColor);
        titleBgr.setBackgroundColor(designerGroup.getLabel_color() != null ? Color.parseColor(designerGroup.getLabel_color()) : defaultBgrColor);

        RequestCreator creator;
        String url;
        // The state flag picks the full background image when true and the small one otherwise.
        if(designerGroup.isState()) {
            url = designerGroup.getBackground();
        } else {
            url = designerGroup.getBackgroundSmall();
        }

        // With no URL no request is made, and the ImageView is cleared.
        if (url != null && !url.isEmpty()) {
            creator = Picasso.get()
                .load(url)
                .transform(transformation)
                .error(R.drawable.group_placeholder);
            creator.into(background);
        } else {
            // Cancelling first stops an earlier request on this recycled view from loading an old
            // image into it after it is cleared.
            Picasso.get().cancelRequest(background);
            background.setImageDrawable(null);
        }
    }

    public static View createView(LayoutInflater inflater, ViewGroup parent, int layoutResId) {
        return inflater.inflate(layoutResId, parent, false);
    }

    private void initGlobalLayoutListener() {
        // Stops the display trace after the first layout pass, then unregisters itself
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                stopTracingConstructorProductsDisplay();
                itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void stopTracingConstructorProductsDisplay() {
        PerformanceTracker.getInstance().stopTraceWithSuccess(ConstructorTraceName.PRODUCTS_DISPLAY);
    }
}
