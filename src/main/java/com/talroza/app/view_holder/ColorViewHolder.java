/*
 * Binds a color swatch item in a RecyclerView. Two CircleView halves show one or two colors, a
 * selection border is shown or hidden, and an optional border view is tinted. Each constructor
 * inflates a layout and then looks up the views once. The bind overloads take either a Color
 * entity, whose rgb list is parsed as color strings, or a single int color. A Color with a null or
 * empty rgb list hides the whole item and logs an exception instead of drawing.
 */
package com.talroza.app.view_holder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.widgets.CircleView;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;

import java.util.ArrayList;

public class ColorViewHolder extends RecyclerView.ViewHolder {

    private CircleView element_left;
    private CircleView element_right;
    private View border_selected;
    private View border;

    public interface ColorListener {
        void onColorClick(Color color);
    }

    public ColorViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResId) {
        super(ViewHelper.createView(inflater, parent, layoutResId));
        initViews();
    }

    public ColorViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_product_color));
        initViews();
    }

    private void initViews() {
        element_left = (CircleView) itemView.findViewById(R.id.color_left);
        element_right = (CircleView) itemView.findViewById(R.id.color_right);
        border_selected = itemView.findViewById(R.id.border_selected);
        border = itemView.findViewById(R.id.border);
    }

    /**
     * Selection is read from the Color itself. The click listener is attached only when a listener
     * is given, so a null listener leaves whatever listener an earlier bind set on this recycled
     * view.
     */
    public void bind(final Color color, final ColorListener listener) {
        border_selected.setVisibility(color.getSelected() ? View.VISIBLE : View.GONE);
        setColorsAndBorderCircle(color.getRgb());

        if (listener == null) return;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onColorClick(color);
            }
        });
    }

    public void bind(Color color, boolean isSelected) {
        border_selected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        setColorsAndBorderCircle(color.getRgb());
    }

    /**
     * Paints both halves with the same int color, so the item shows one solid circle; the border
     * view is not touched.
     */
    public void bind(boolean isSelected, int color) {
        border_selected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        setColorsAndBorderCircle(color, element_left);
        setColorsAndBorderCircle(color, element_right);
    }

    /**
     * Static, so it can color any CircleView; invalidate makes the view redraw with the new color.
     */
    public static void setColorsAndBorderCircle(int color, CircleView element_left) {
        element_left.setColor(color);
        element_left.invalidate();
    }

    /**
     * Color.parseColor throws on a malformed string. Example: ["#FFFFFF","#FF0000"] gives a white
     * left half, a red right half and a red border, because a white left color falls back to the
     * right one for the border. ["#FFFFFF"] alone gives a fully white circle with the gray_f1
     * border.
     */
    private void setColorsAndBorderCircle(ArrayList<String> rgbS) {
        boolean isEmpty = rgbS == null || rgbS.isEmpty();
        if (isEmpty) {
            CrashlyticsLogger.logException(new IllegalArgumentException("rgb is null!"));
            itemView.setVisibility(View.GONE);
            return;
        }

        // Visibility is reset here because a recycled item may have been hidden by an earlier
        // empty list.
        itemView.setVisibility(View.VISIBLE);
        int colorLeft = android.graphics.Color.parseColor(rgbS.get(0));
        int colorRight;
        // Stays 0, a fully transparent color, when there is a single non-white color.
        int colorBorder = 0;
        if (rgbS.size() > 1) {
            colorRight = android.graphics.Color.parseColor(rgbS.get(1));
            colorBorder = ((colorLeft == android.graphics.Color.WHITE) ? colorRight : colorLeft);
        } else {
            colorRight = colorLeft;
            if (colorLeft == android.graphics.Color.WHITE) {
                colorBorder = ResourcesHelper.getColor(R.color.gray_f1);
            }
        }

        element_left.setColor(colorLeft);
        element_right.setColor(colorRight);

        // Only layouts that contain a border view with a background drawable get a tinted border;
        // others skip this step.
        if (border != null) {
            Drawable backgroundDrawable = border.getBackground();
            if (backgroundDrawable != null) {
                int rounded_color = colorBorder;
                border.setBackgroundDrawable(ResourcesHelper.createColoredDrawableWithoutRes(backgroundDrawable, rounded_color));
            }
        }
        element_left.invalidate();
        element_right.invalidate();
    }
}
