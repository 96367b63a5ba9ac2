/*
 * Extends the bottom panel with three tabs (product color, background color and patterns), each of
 * which fills the shared params list with its own adapter. setParams decides which tabs are
 * visible and which opens first; tab clicks switch the adapter, the column layout and the
 * highlighted tab. Product colors and patterns go to the ProductColorControlEvent owner directly.
 * Background colors go through the inherited swatch and picker flow, ending in setColor. The
 * constructor adds the no-color swatch, loads the panel height and speed, hides the panel
 * instantly and wires listeners, in that order, because hideNoAnimation needs the height.
 */
package com.talroza.app.controls;

import android.app.Activity;
import android.view.View;

import com.talroza.app.R;
import com.talroza.app.constructor.adapters.ActionsAdapter;
import com.talroza.app.constructor.adapters.PatternsAdapter;
import com.talroza.app.constructor.cart.Pattern;
import com.talroza.app.constructor.settings.BigColorsAdapter;
import com.talroza.app.entities.reference.Color;

import java.util.ArrayList;
import java.util.List;

public class ProductColorControl extends BottomControl {
    private ProductColorControlEvent control;

    private View productColor;
    private View backgroundColor;
    private View patterns;
    private View loading;

    /**
     * The base class's colorsAdapter is private, so this is a separate adapter: it holds product
     * colors, while the base swatch adapter keeps the background colors.
     */
    private BigColorsAdapter colorsAdapter;
    private PatternsAdapter patternsAdapter;

    /**
     * The background color applied when a pattern is picked; it is passed as is to the swatch
     * adapter and to the owner.
     */
    private int defaultColor = 0;

    public ProductColorControl(View bottomPanels, Activity activity, ProductColorControlEvent control) {
        super(bottomPanels, activity);
        this.control = control;
        colorsAdapter = new BigColorsAdapter(activity, new Color[0], initListenerColors());
        patternsAdapter = new PatternsAdapter(activity, new ArrayList<Pattern>(), initListenerPatterns());
        productColor = bottomPanels.findViewById(R.id.product_color);
        backgroundColor = bottomPanels.findViewById(R.id.background_color);
        patterns = bottomPanels.findViewById(R.id.patterns);
        loading = bottomPanels.findViewById(R.id.loading);
        addNoColor();
        setTotalHeight(R.dimen.product_controls_total_height);
        hideNoAnimation();
        initListener();
    }

    private ActionsAdapter.OnActionClickListener<Color> initListenerColors() {
        return new ActionsAdapter.OnActionClickListener<Color>() {
            @Override
            public void onActionClick(Color item, int position) {
                if (control != null) {
                    control.setProductColor(item);
                }
            }
        };
    }

    private ActionsAdapter.OnActionClickListener<Pattern> initListenerPatterns() {
        return new ActionsAdapter.OnActionClickListener<Pattern>() {
            @Override
            public void onActionClick(Pattern item, int position) {
                if (control != null) {
                    control.setPattern(item);
                    // Picking a pattern also resets the background swatch and picker to
                    // defaultColor and reports that color to the owner.
                    restoreColor(defaultColor);
                    control.setBackgroundColor(defaultColor);
                }
            }
        };
    }

    public void setParams(int param, int type) {
        // A param of 1 shows the background and pattern tabs. A type of 1 shows the product tab
        // and opens it; any other type opens the background tab. For example, param 1 with type 0
        // shows background and patterns and opens background.
        backgroundColor.setVisibility(param == 1 ? View.VISIBLE : View.GONE);
        patterns.setVisibility(param == 1 ? View.VISIBLE : View.GONE);

        productColor.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        if (type == 1) {
            openProductColorPage();
        } else {
            openBackgroundColor();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        productColor.setOnClickListener(this);
        backgroundColor.setOnClickListener(this);
        patterns.setOnClickListener(this);
    }

    public void setProductColors(List<Color> colors) {
        colorsAdapter.addItems(colors);
    }

    public void show() {
        openBottomControls(true);
    }

    @Override
    public void onClick(View view) {
        // The base call handles the done button; the switch below handles the tab ids, which the
        // base ignores.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.product_color: {
                openProductColorPage();
                break;
            }
            case R.id.background_color: {
                openBackgroundColor();
                break;
            }
            case R.id.patterns: {
                openPatterns();
                break;
            }
        }
    }

    private void openProductColorPage() {
        productColor.setBackgroundResource(R.color.primary);
        backgroundColor.setBackgroundResource(R.color.transparent);
        patterns.setBackgroundResource(R.color.transparent);

        // Shows the params list again in case the picker was left open on another tab.
        stateParamsAndMoreColors(false);

        setViewColors(R.dimen.icon_size_44);
        setParamsAdapter(colorsAdapter);
    }

    private void openBackgroundColor() {
        backgroundColor.setBackgroundResource(R.color.primary);
        productColor.setBackgroundResource(R.color.transparent);
        patterns.setBackgroundResource(R.color.transparent);
        stateColorControl();
    }

    private void openPatterns() {
        patterns.setBackgroundResource(R.color.primary);
        productColor.setBackgroundResource(R.color.transparent);
        backgroundColor.setBackgroundResource(R.color.transparent);
        stateParamsAndMoreColors(false);
        // Uses larger 64dp cells, so there are fewer columns than in the 44dp color tabs.
        setViewColors(R.dimen.icon_size_64);
        setPatterns();
        setParamsAdapter(patternsAdapter);
    }

    private void setPatterns() {
        // While the pattern adapter is empty, each opening of the tab asks the owner to load
        // patterns and shows the loading view until setPatterns delivers items. Once the adapter
        // has items, it is reused.
        if (patternsAdapter.getItemCount() == 0) {
            control.loadingPatterns();
            loading.setVisibility(View.VISIBLE);
        }
    }

    public void setPatterns(ArrayList<Pattern> patterns) {
        // A null entry is inserted at index 0, and the caller's list is changed in place. Index 0
        // is the position that setColor passes to setLastSelected.
        patterns.add(0, null);
        patternsAdapter.addItems(patterns);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void setColor(int color) {
        // Runs when the picker changes the background color. It reports the color, resets the
        // pattern selection to position 0 and clears the owner's pattern, so a picked color
        // replaces any pattern.
        super.setColor(color);
        control.setBackgroundColor(color);
        patternsAdapter.setLastSelected(0);
        patternsAdapter.notifyDataSetChanged();
        control.setPattern(null);
    }

    public Color restoreColor(Color color) {
        // Matches by id against the product colors and selects the first match. A color with no
        // match is returned without changing the selection. With null, returns the first product
        // color without selecting it; List.get(0) throws IndexOutOfBoundsException if no colors
        // were added.
        List<Color> colors = colorsAdapter.getItems();
        if (color != null) {
            for (int i = 0, size = colors.size(); i < size; i++) {
                if (color.getId().equals(colors.get(i).getId())) {
                    colorsAdapter.setSelected(i);
                    return color;
                }
            }
            return color;
        } else {
            return colors.get(0);
        }
    }

    public void setPattern(Pattern pattern) {
        patternsAdapter.setSelected(pattern);
    }

    public void setBackgroundColor(int color) {
        // Delegates to the inherited int overload, which marks the swatch and moves the picker
        // without notifying the owner.
        restoreColor(color);
    }

    @Override
    protected void openBottomControls(boolean open) {
        // Every open and close, including the one from the done button, is reported to the owner.
        // hideNoAnimation bypasses this override, so the constructor's initial hide is not
        // reported.
        super.openBottomControls(open);
        if (control != null) {
            control.productColorControlState(open);
        }
    }

    public interface ProductColorControlEvent {
        void setProductColor(Color color);

        void setBackgroundColor(int color);

        void setPattern(Pattern pattern);

        void loadingPatterns();

        void productColorControlState(boolean open);
    }

}
