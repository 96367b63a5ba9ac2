/*
 * Connects a panel of text-editing buttons to an OnAction callback. The constructor finds five
 * child views by id inside the parent and registers this object as their click listener. It then
 * hides every button except add_text. onClick sends each button id to one OnAction method.
 * showAllParams and hideOtherParams toggle the four editing buttons as a group, and
 * setVisibilityParams shows or removes the whole parent panel.
 */
package com.talroza.app_v2.constructor.ui.controls;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.talroza.app.R;

public class ParamsTextControl implements View.OnClickListener {
    private View align,
            editText,
            addText,
            color,
            typeface;

    private ImageView alignIcon;
    private View parentView;

    private OnAction onAction;
    public ParamsTextControl(View parent, OnAction onAction) {
        this.parentView = parent;
        this.onAction = onAction;

        addText = parent.findViewById(R.id.add_text);
        editText = parent.findViewById(R.id.edit_text);
        typeface = parent.findViewById(R.id.typeface);
        align = parent.findViewById(R.id.align);
        color = parent.findViewById(R.id.color);
        alignIcon = parent.findViewById(R.id.align_icon);

        setListeners();
        // This runs after the listeners are attached, so only add_text starts out visible.
        // INVISIBLE keeps each button's layout space, so showing the buttons later does not shift
        // add_text.
        hideOtherParams();
    }

    public void setListeners() {
        addText.setOnClickListener(this);
        editText.setOnClickListener(this);
        typeface.setOnClickListener(this);
        align.setOnClickListener(this);
        color.setOnClickListener(this);
    }

    /**
     * Maps exactly Gravity.LEFT, RIGHT or CENTER to a 44dp drawable. Any other value leaves res at
     * 0 and the current icon unchanged.
     */
    public void setIconGravity(int gravity) {
        int res = 0;

        switch (gravity) {
            case Gravity.LEFT:
                res = R.drawable.ic_align_left_44dp;
                break;
            case Gravity.RIGHT:
                res = R.drawable.ic_align_right_44dp;
                break;
            case Gravity.CENTER:
                res = R.drawable.ic_align_middle_44dp;
                break;
        }

        if (res > 0) {
            alignIcon.setImageResource(res);
        }
    }

    public void showAllParams() {
        setVisibilityViews(View.VISIBLE);
    }

    public void hideOtherParams() {
        setVisibilityViews(View.INVISIBLE);
    }

    /**
     * add_text is left out here, so it keeps its visibility whatever is passed.
     */
    private void setVisibilityViews(int visibility) {
        editText.setVisibility(visibility);
        typeface.setVisibility(visibility);
        align.setVisibility(visibility);
        color.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // An id not listed below is ignored.
        switch (v.getId()) {
            case R.id.add_text:
                onAction.addText();
                break;
            case R.id.edit_text:
                onAction.editText();
                break;
            case R.id.typeface:
                onAction.openTypefaces();
                break;
            // The int returned by setGravity is discarded here, so the alignment icon changes only
            // if setIconGravity is called separately.
            case R.id.align:
                onAction.setGravity();
                break;
            case R.id.color:
                onAction.openColors();
                break;
        }
    }

    /**
     * GONE removes the whole panel from layout, unlike the INVISIBLE used for the individual
     * buttons.
     */
    public void setVisibilityParams(boolean isOpen) {
        parentView.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    public interface OnAction {
        void openTypefaces();

        void editText();

        void addText();

        int setGravity();

        void openColors();
    }
}
