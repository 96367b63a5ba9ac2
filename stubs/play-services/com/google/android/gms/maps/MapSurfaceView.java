// Stand-in for Google Maps (the stand-in's renderer): draws a plain background and the map's visible markers at their
// Web Mercator places (icon anchored at its bottom centre, a round pin when there is none); a tap on a marker clicks it.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

import java.util.List;

final class MapSurfaceView extends View {

    private static final float PIN_RADIUS_DP = 8f;

    private final GoogleMap map;
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    MapSurfaceView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        density = context.getResources().getDisplayMetrics().density;
        pinPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE4));
        map.setOnChanged(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.setViewSize(w, h, density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : map.getMarkers()) {
            if (!marker.isVisible()) {
                continue;
            }
            PointF point = map.toScreen(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, point.x - icon.getWidth() / 2f, point.y - icon.getHeight(), null);
            } else {
                canvas.drawCircle(point.x, point.y - PIN_RADIUS_DP * density, PIN_RADIUS_DP * density, pinPaint);
            }
        }
    }

    /**
     * Only a tap is handled: unlike Google Maps, dragging or pinching never moves the camera, and
     * a down-up pair counts as a tap however far the finger moved.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Marker hit = markerAt(event.getX(), event.getY());
            if (hit != null) {
                map.clickMarker(hit);
            }
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** The top-most visible marker whose image covers the point. */
    private Marker markerAt(float x, float y) {
        List<Marker> markers = map.getMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible()) {
                continue;
            }
            PointF point = map.toScreen(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            float halfWidth = icon != null ? icon.getWidth() / 2f : PIN_RADIUS_DP * density;
            float height = icon != null ? icon.getHeight() : 2 * PIN_RADIUS_DP * density;
            if (x >= point.x - halfWidth && x <= point.x + halfWidth && y >= point.y - height && y <= point.y) {
                return marker;
            }
        }
        return null;
    }
}
