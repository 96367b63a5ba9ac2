/*
 * Binds a text-editing toolbar: an add-text button that is always visible and four further buttons
 * (edit, typeface, align and color). The constructor wires the listeners and starts with those
 * four hidden; showAllParams and hideOtherParams switch them on and off. Clicks are routed by view
 * id to the OnAction owner, which performs the actions. setVisibilityParams shows or hides the
 * whole toolbar.
 */
package com.talroza.app.controls;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.talroza.app.R;

public class ParamsTextControl implements View.OnClickListener {

    private View parentView;
    private View addText;
    private View editText;
    private View typeface;
    private View align;
    private View color;

    private ImageView alignIcon;

    private OnAction onAction;

    public ParamsTextControl(View parentView, OnAction onAction) {
        this.parentView = parentView;
        this.onAction = onAction;
        addText = parentView.findViewById(R.id.add_text);
        editText = parentView.findViewById(R.id.edit_text);
        typeface = parentView.findViewById(R.id.typeface);
        align = parentView.findViewById(R.id.align);
        color = parentView.findViewById(R.id.color);

        alignIcon = (ImageView) parentView.findViewById(R.id.align_icon);

        setListeners();
        hideOtherParams();
    }

    public void setListeners() {
        addText.setOnClickListener(this);
        editText.setOnClickListener(this);
        typeface.setOnClickListener(this);
        align.setOnClickListener(this);
        color.setOnClickListener(this);
    }

    public void setIconGravity(int gravity) {
        int icon = 0;
        // Only LEFT, CENTER and RIGHT have icons; any other gravity leaves icon at 0 and keeps the
        // current image. The match is exact, so a combined value such as CENTER_HORIZONTAL on its
        // own is not matched.
        switch (gravity) {
            case Gravity.LEFT: {
                icon = R.drawable.ic_align_left_44dp;
                break;
            }
            case Gravity.CENTER: {
                icon = R.drawable.ic_align_middle_44dp;
                break;
            }
            case Gravity.RIGHT: {
                icon = R.drawable.ic_align_right_44dp;
                break;
            }
        }

        if (icon > 0) {
            alignIcon.setImageResource(icon);
        }
    }

    public void showAllParams() {
        setVisibilityViews(View.VISIBLE);
    }

    public void hideOtherParams() {
        // INVISIBLE keeps the hidden buttons' layout space, unlike GONE.
        setVisibilityViews(View.INVISIBLE);
    }

    private void setVisibilityViews(int state) {
        editText.setVisibility(state);
        typeface.setVisibility(state);
        align.setVisibility(state);
        color.setVisibility(state);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_text: {
                onAction.addText();
                break;
            }
            case R.id.edit_text: {
                onAction.editText();
                break;
            }
            case R.id.typeface: {
                onAction.openTypefaces();
                break;
            }
            case R.id.align: {
                // The int returned by setGravity is not used here; updating the align icon is done
                // separately through setIconGravity.
                onAction.setGravity();
                break;
            }
            case R.id.color: {
                onAction.openColors();
                break;
            }
        }
    }

    public void setVisibilityParams(boolean visible) {
        // Uses GONE on the whole toolbar and leaves the four buttons' own visibility as it was.
        parentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public interface OnAction {
        void addText();

        void editText();

        void openTypefaces();

        int setGravity();

        void openColors();
    }
}
