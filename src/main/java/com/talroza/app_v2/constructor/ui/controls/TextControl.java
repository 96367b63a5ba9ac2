/*
 * Builds a bottom panel on top of BottomControl for editing a text element's font, color,
 * alignment and content, and reports each change through TextControlEvent. The panel switches
 * between two modes. Typeface mode highlights the typeface button and shows a horizontal list
 * backed by TypefacesAdapter. Color mode uses the superclass setup and highlights the color
 * button. openForColors and openForTypeface choose a mode, open the panel, then load the element's
 * current gravity, color and font through setParams.
 */
package com.talroza.app_v2.constructor.ui.controls;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.talroza.app.R;
import com.talroza.app.constructor.adapters.ActionsAdapter;
import com.talroza.app.controls.BottomControl;
import com.talroza.app_v2.constructor.entities.FontData;
import com.talroza.app_v2.constructor.ui.adapters.TypefacesAdapter;

public class TextControl extends BottomControl {
    private View align, typeface, editText, color;
    private ImageView alignIcon;
    private TypefacesAdapter typefaceAdapter;
    private TextControlEvent bottomControlEvent;

    public TextControl(View v, final TextControlEvent bottomControlEvent, Activity activity) {
        super(v, activity);

        this.bottomControlEvent = bottomControlEvent;
        this.editText = v.findViewById(R.id.edit_text);
        this.typeface = v.findViewById(R.id.typeface);
        this.align = v.findViewById(R.id.align);
        this.color = v.findViewById(R.id.color);
        this.alignIcon = v.findViewById(R.id.align_icon);

        // The adapter is built once and reused each time typeface mode is entered. Picking a font
        // passes only its font name on to setTypeface.
        this.typefaceAdapter = new TypefacesAdapter(activity, new ActionsAdapter.OnActionClickListener<FontData>() {
            @Override
            public void onActionClick(FontData data, int pos) {
                bottomControlEvent.setTypeface(data.getFontName());
            }
        });

        setTotalHeight(R.dimen.bottom_controls_total_height);
        hideNoAnimation();
        initListener();
    }

    @Override
    public void initListener() {
        // The superclass registers its own listeners first; the four buttons below are added
        // afterwards and handled in this class's onClick.
        super.initListener();
        editText.setOnClickListener(this);
        align.setOnClickListener(this);
        typeface.setOnClickListener(this);
        color.setOnClickListener(this);
    }

    /**
     * Same mapping as the 44dp variant, but with 36dp drawables; unmatched gravity values leave
     * the icon unchanged.
     */
    public void setIconGravity(int gravity) {
        int res = 0;

        switch (gravity) {
            case Gravity.LEFT:
                res = R.drawable.ic_align_left_36dp;
                break;
            case Gravity.RIGHT:
                res = R.drawable.ic_align_right_36dp;
                break;
            case Gravity.CENTER:
                res = R.drawable.ic_align_middle_36dp;
                break;
        }

        if (res > 0) {
            alignIcon.setImageResource(res);
        }
    }

    /**
     * Switches the mode and opens the panel first, then applies the current values.
     * openForTypeface below does the same with the typeface mode.
     */
    public void openForColors(int gravity, int color, String fontName) {
        stateColorControl();
        openBottomControls(true);
        setParams(gravity, color, fontName);
    }

    public void openForTypeface(int gravity, int color, String fontName) {
        stateTypefaceControl();
        openBottomControls(true);
        setParams(gravity, color, fontName);
    }

    /**
     * Marks the typeface button with the primary color and clears the color button, then replaces
     * the list with a horizontal layout and the font adapter.
     */
    private void stateTypefaceControl() {
        this.typeface.setBackgroundResource(R.color.primary);
        this.color.setBackgroundResource(R.color.transparent);

        stateParamsAndMoreColors(false);

        setLayoutManager(initLayoutManagerHorizontal());
        setParamsAdapter(typefaceAdapter);
    }

    @Override
    public void stateColorControl() {
        super.stateColorControl();
        this.color.setBackgroundResource(R.color.primary);
        this.typeface.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        // Every click passes through the superclass handler first, then through the id switch
        // below.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.edit_text:
                bottomControlEvent.editText();
                break;
            case R.id.typeface:
                stateTypefaceControl();
                break;
            case R.id.align:
                // The callback changes the element's alignment and returns the new gravity, which
                // updates the icon. For example, a return of Gravity.RIGHT shows
                // ic_align_right_36dp.
                setIconGravity(bottomControlEvent.setGravity());
                break;
            case R.id.color:
                stateColorControl();
                break;
        }
    }

    @Override
    public void onOpenListColor() {
        stateParamsAndMoreColors(false);
        stateColorControl();
    }

    /**
     * Syncs the panel with the edited element: alignment icon, restored color, and the selected
     * font in the list.
     */
    public void setParams(int gravity, int color, String fontName) {
        setIconGravity(gravity);
        restoreColor(color);
        typefaceAdapter.setSelected(fontName);
    }

    @Override
    public void setColor(int color) {
        // The superclass handles the color first, then the int is boxed to Integer and forwarded
        // to the text element.
        super.setColor(color);
        bottomControlEvent.setColor(color);
    }

    public interface TextControlEvent {
        void setTypeface(String path);

        void editText();

        /**
         * Applies the next alignment and returns the resulting gravity, which onClick passes to
         * setIconGravity.
         */
        int setGravity();

        void setColor(Integer color);
    }
}
