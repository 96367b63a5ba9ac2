/*
 * A sliding bottom panel that holds a RecyclerView of parameters (by default a grid of color
 * swatches) and a full color picker, and switches between the two. The panel is shown or hidden by
 * animating its Y translation between 0 and the height loaded by setTotalHeight. Subclasses must
 * call setTotalHeight before opening or closing, or the panel moves by 0 with a zero duration.
 * Swatch clicks feed ColorsPickerControl, and picker changes come back through onColorChanged,
 * which marks the swatch and calls the overridable setColor hook. initListener must be called to
 * wire the done button.
 */
package com.talroza.app.controls;

import android.animation.Animator;
import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.constructor.adapters.ActionsAdapter;
import com.talroza.app.constructor.adapters.ColorsAdapter;
import com.talroza.app.core.App;

public class BottomControl implements Animator.AnimatorListener, View.OnClickListener, ColorsPickerControl.OnColorPickerEvent {
    private boolean bottomPanelState;
    private View bottomPanels;
    private View done;

    private int heightBottomPanels;
    private int speed;

    private ColorsAdapter colorsAdapter;

    private RecyclerView params;
    private View moreColors;

    private ColorsPickerControl colorsPicker;

    public BottomControl(View view, final Activity activity) {
        bottomPanelState = false;
        bottomPanels = view;
        done = bottomPanels.findViewById(R.id.done);
        params = (RecyclerView) bottomPanels.findViewById(R.id.params);
        params.setHasFixedSize(true);

        moreColors = bottomPanels.findViewById(R.id.more_colors);

        // Swatch clicks: a non-null item is sent to the picker as a new baseline color. A null
        // item at position 0 sets color 0. A null item at any other position swaps the swatch list
        // for the full picker.
        colorsAdapter = new ColorsAdapter(activity, new ActionsAdapter.OnActionClickListener<Integer>() {
            @Override
            public void onActionClick(Integer item, int position) {
                if (item != null) {
                    colorsPicker.setNewColor(item);
                } else {
                    if (position == 0) {
                        colorsPicker.setNewColor(0);
                    } else {
                        stateParamsAndMoreColors(true);
                    }
                }
            }
        });

        // The adapter listener reads colorsPicker only when a swatch is clicked, so creating the
        // picker after the adapter still sets the field before any click can arrive.
        colorsPicker = new ColorsPickerControl(bottomPanels, this);
    }

    public void initListener() {
        done.setOnClickListener(this);
    }

    protected void hideNoAnimation() {
        stateVisibility(false, 0);
    }

    protected void openBottomControls(boolean open) {
        stateVisibility(open, speed);
    }


    /**
     * The state is recorded at once, before the animation ends. Closing moves the panel down by
     * heightBottomPanels: with a 300 px height, translationY is 300 when closed and 0 when open. A
     * speed of 0, as hideNoAnimation passes, applies the move immediately.
     */
    private void stateVisibility(boolean state, int speed) {
        bottomPanelState = state;
        int translationControls = state ? 0 : heightBottomPanels;
        bottomPanels.animate()
                .setListener(this)
                .setDuration(speed)
                .translationY(translationControls)
                .start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The panel is set VISIBLE after every animation, closing as well as opening, so being
        // hidden depends only on the translation moving it out of view.
        if (bottomPanels != null) {
            bottomPanels.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    protected void restoreColor(int color) {
        colorsAdapter.setSelectedColor(color);
        colorsPicker.setColor(color);
    }

    /**
     * True shows the picker area and hides the params list; false does the reverse. Exactly one of
     * the two is visible after each call.
     */
    protected void stateParamsAndMoreColors(boolean state) {
        moreColors.setVisibility(state ? View.VISIBLE : View.GONE);
        params.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.done: {
                openBottomControls(false);
                break;
            }
        }
    }

    public void stateColorControl() {
        setViewColors(R.dimen.icon_size_44);
        setParamsAdapter(colorsAdapter);
    }

    protected void setViewColors(int size) {
        // Column count is the window width divided by one cell, which is the icon size plus the
        // 8dp margin on both sides. For example, a width of 1080 px with a 132 px icon and a 24 px
        // margin gives a 180 px cell and 6 columns; integer division drops the remainder.
        int countColors = Utils.getWindowWidth();
        Resources resources = App.getContext().getResources();
        int paddingColor = resources.getDimensionPixelOffset(R.dimen.material_margin_8) * 2;
        int colorSize = resources.getDimensionPixelOffset(size) + paddingColor;
        setLayoutManager(initLayoutManagerHorizontal(countColors / colorSize));
    }

    /**
     * Despite the name, this builds a vertically scrolling grid with the given column count.
     * GridLayoutManager rejects a count below 1, which a window narrower than one cell would
     * produce.
     */
    protected RecyclerView.LayoutManager initLayoutManagerHorizontal(int columns) {
        return new GridLayoutManager(App.getContext(), columns, GridLayoutManager.VERTICAL, false);
    }

    protected RecyclerView.LayoutManager initLayoutManagerHorizontal() {
        return new LinearLayoutManager(App.getContext(), GridLayoutManager.VERTICAL, false);
    }

    /**
     * Called by the picker when the user changes the color: it highlights the matching swatch,
     * then passes the color to setColor for subclasses to act on.
     */
    @Override
    public void onColorChanged(int color) {
        colorsAdapter.setSelectedColor(color);
        setColor(color);
    }

    @Override
    public void onOpenListColor() {
        stateParamsAndMoreColors(false);
    }

    /**
     * No behavior in this class; ProductColorControl overrides it to report background colors.
     */
    public void setColor(int color) {

    }

    public boolean getBottomPanelState() {
        return bottomPanelState;
    }

    protected void setParamsAdapter(RecyclerView.Adapter adapter) {
        params.setAdapter(adapter);
    }

    protected void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        params.setLayoutManager(layoutManager);
    }

    /**
     * Loads the closed offset and the animation duration that openBottomControls uses, so it must
     * run before the first open or close.
     */
    protected void setTotalHeight(int sizePixelRes) {
        Resources resources = App.getContext().getResources();
        heightBottomPanels = resources.getDimensionPixelSize(sizePixelRes);
        speed = resources.getInteger(R.integer.speed_animation_params);
    }

    protected void addNoColor() {
        colorsAdapter.addNoColor();
    }
}
