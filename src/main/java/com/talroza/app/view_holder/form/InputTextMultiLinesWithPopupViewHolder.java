/*
 * Multi-line field with a toggle icon that asks the listener to show or hide a popup. isShowing
 * tracks the popup state and picks the icon, and bind resets it to false for each bound item. The
 * show branch flips the state itself. The hide branch only calls hidePopup, and only the public
 * popupToggle() flips it back.
 */
package com.talroza.app.view_holder.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talroza.app.R;
import com.talroza.app.ui.forms.FormItem;

public class InputTextMultiLinesWithPopupViewHolder extends InputTextMultiLinesViewHolder {
    private ImageView popupToggle;
    private boolean isShowing = false;

    public interface InputWithPopupListener extends InputListener {
        void showPopup(InputTextMultiLinesWithPopupViewHolder holder, View popupTogglerView);

        void hidePopup();
    }

    public InputTextMultiLinesWithPopupViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        super(inflater, viewGroup, R.layout.item_input_text_multi_lines_with_popup);
        popupToggle = (ImageView) itemView.findViewById(R.id.toggle);
    }

    /**
     * This is an overload, not an override. A caller holding only an InputListener reaches the
     * base bind and gets no toggle wiring.
     */
    public void bind(final FormItem item, final InputWithPopupListener listener) {
        // InputWithPopupListener extends InputListener, so text changes still reach onInputChanged
        // through the base watcher.
        super.bind(item, listener);

        isShowing = false;
        popupToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    popupToggle(listener);
                }
            }
        });

    }

    private void popupToggle(InputWithPopupListener listener) {
        if (isShowing) {
            listener.hidePopup();
        } else {
            listener.showPopup(this, popupToggle);
            popupToggle();
        }
    }

    public void popupToggle() {
        isShowing = !isShowing;
        // Flipping always refreshes the icon, keeping it in step with isShowing.
        setColorPopupToggle();
    }

    private void setColorPopupToggle() {
        popupToggle.setImageResource(isShowing ? R.drawable.ic_help_active : R.drawable.ic_help);
    }
}
