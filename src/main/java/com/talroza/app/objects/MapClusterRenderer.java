/*
 * Changes how Google Maps cluster markers are drawn. Each single item gets a pin icon tinted with
 * that item's colour, and every cluster bubble uses the one colour named by the public color
 * field. The item icon is built anew on each render: a base pin drawable is drawn under a tinted
 * copy of the colour pin drawable, on a bitmap sized to the tinted drawable.
 */
package com.talroza.app.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.talroza.app.R;
import com.talroza.app.constructor.bitmap_control.BitmapManager;
import com.talroza.app.helpers.ResourcesHelper;

public class MapClusterRenderer extends DefaultClusterRenderer<MapClusterItem> {

    /**
     * Holds a colour resource id, not a resolved colour. getColor reads it on each call, so
     * changing it affects clusters drawn afterwards.
     */
    public int color = R.color.primary;

    public MapClusterRenderer(Context context, GoogleMap map, ClusterManager<MapClusterItem> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(MapClusterItem item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
        markerOptions
                .visible(true)
                .icon(getIcon(item.getColor()));
    }

    /**
     * Ignores clusterSize, so clusters of every size share the same colour.
     */
    @Override
    protected int getColor(int clusterSize) {
        return ResourcesHelper.getColor(color);
    }

    private BitmapDescriptor getIcon(int color) {
        return getMarkerIconFromDrawable(ResourcesHelper.createColoredDrawableWithoutRes(ResourcesHelper.getDrawable(R.drawable.ic_pin_color_40dp), color));
    }

    /**
     * The base pin is drawn first so the tinted pin lands on top of it. The bitmap takes the
     * tinted drawable's size, so any larger part of the base is cut off.
     */
    private BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = BitmapManager.createEmptyBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        canvas.setBitmap(bitmap);
        Drawable base = ResourcesHelper.getDrawable(R.drawable.ic_pin_base_40dp);
        base.setBounds(0, 0, base.getIntrinsicWidth(), base.getIntrinsicHeight());
        base.draw(canvas);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

}
