/*
 * Wraps a hue picker with a saturation bar and a preview of an "old" color, and reports color
 * changes and swatch-list requests to an OnColorPickerEvent owner. The old color is kept in a
 * static field, so every instance in the process shares it. setNewColor resets that baseline and
 * moves the picker. setColor restores a color without notifying the owner.
 */
package com.talroza.app.controls;

import android.view.View;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.talroza.app.R;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.talroza.app.view_holder.ColorViewHolder;
import com.talroza.app.widgets.CircleView;

public class ColorsPickerControl implements ColorPicker.OnColorChangedListener {
    private com.larswerkman.holocolorpicker.ColorPicker picker;
    private SaturationBar saturationBar;

    private View oldColorView;
    private CircleView oldColorRight;
    private CircleView oldColorLeft;
    /**
     * Static, so it is shared by all instances; it stays null until the first setNewColor,
     * setColor or picker change.
     */
    private static Integer oldColorInt;

    private View listColor;

    private OnColorPickerEvent event;

    public ColorsPickerControl(View bottomPanels, OnColorPickerEvent event) {
        this.event = event;
        picker = (com.larswerkman.holocolorpicker.ColorPicker) bottomPanels.findViewById(R.id.picker);
        saturationBar = (SaturationBar) bottomPanels.findViewById(R.id.svbar);
        picker.addSaturationBar(saturationBar);
        picker.setOnColorChangedListener(this);
        oldColorView = bottomPanels.findViewById(R.id.old_color);
        oldColorLeft = (CircleView) oldColorView.findViewById(R.id.color_left);
        oldColorRight = (CircleView) oldColorView.findViewById(R.id.color_right);
        // Tapping the preview moves the picker back to the stored color, and that change then
        // comes back through onColorChanged.
        oldColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setColorPicker(oldColorInt);
            }
        });
        listColor = bottomPanels.findViewById(R.id.list_color);
        listColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                event.onOpenListColor();
            }
        });
    }

    public void setNewColor(int color) {
        oldColorInt = color;
        setOldColorView();
        setColorPicker(color);
    }

    public void setColor(int color) {
        // Only fills the baseline if none exists yet. The listener is detached around the picker
        // update so that a restore does not reach the owner through onColorChanged.
        if (oldColorInt == null) oldColorInt = color;
        setOldColorView();
        picker.setOnColorChangedListener(null);
        setColorPicker(color);
        picker.setOnColorChangedListener(this);
    }

    public void setColorPicker(int color) {
        picker.setColor(color);
    }

    @Override
    public void onColorChanged(int color) {
        // Each user change becomes the new baseline before the owner is told, so the preview keeps
        // pace with the picker.
        setNewOldColor(color);
        event.onColorChanged(color);
    }

    private void setNewOldColor(int color) {
        oldColorInt = color;
        setOldColorView();
    }

    private void setOldColorView() {
        ColorViewHolder.setColorsAndBorderCircle(oldColorInt, oldColorRight);
        ColorViewHolder.setColorsAndBorderCircle(oldColorInt, oldColorLeft);
    }

    public interface OnColorPickerEvent {
        void onOpenListColor();
        void onColorChanged(int color);
    }
}
