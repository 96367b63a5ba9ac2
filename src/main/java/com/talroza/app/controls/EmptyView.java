/*
 * Wraps a placeholder layout for empty screens, made of optional text, an image and two navigation
 * buttons, each looked up once from the parent. Any child may be missing from the layout, so every
 * setter checks for null and does nothing when its view is absent. setListener forwards clicks to
 * an EmptyViewListener, whose text callback defaults to doing nothing.
 */
package com.talroza.app.controls;

import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;

public class EmptyView {
    private View view;
    private TextView text;
    private ImageView image;
    private View goToStoreButton;
    private View goToDesignerButton;

    public EmptyView(View parent) {
        this.view = parent;

        text = parent.findViewById(R.id.empty_text);
        image = parent.findViewById(R.id.empty_image);

        goToDesignerButton = parent.findViewById(R.id.go_to_designer);
        goToStoreButton = parent.findViewById(R.id.go_to_store);
    }

    public void setListener(EmptyViewListener listener) {
        // A null listener leaves existing click handlers in place. Otherwise each call replaces
        // the handlers on whichever buttons and text are present.
        if (listener == null) return;
        if (goToStoreButton != null) {
            goToStoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGoToStoreButtonClicked();
                }
            });
        }
        if (goToDesignerButton != null) {
            goToDesignerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGoToDesignerButtonClicked();
                }
            });
        }
        if (text != null) {
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTextClicked();
                }
            });
        }
    }

    public void setVisibility(boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setText(String textString) {
        if (text != null) {
            text.setText(textString);
        }
    }

    public void setText(int stringId) {
        if (text != null) {
            // The resource string is parsed as HTML, so markup in it renders as styled text.
            text.setText(Html.fromHtml(ResourcesHelper.getText(stringId)));
        }
    }

    public void setImage(int resId) {
        if (image != null) {
            image.setImageResource(resId);
        }
    }

    public void smallText() {
        if (text != null) {
            // Set in scaled pixels, so the size follows the user's font scale setting.
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    public void addMarginTop() {
        setMarginTop(ResourcesHelper.getDimensionPixelSize(R.dimen.material_margin_24));
    }

    public void removeMarginTop() {
        setMarginTop(0);
    }

    private void setMarginTop(int margin) {
        if (view != null) {
            // The margin is applied as top padding on the root view. Each call also resets left,
            // right and bottom padding to 0.
            view.setPadding(0,
                    margin,
                    0,
                    0);
        }
    }

    public interface EmptyViewListener {
        void onGoToStoreButtonClicked();
        void onGoToDesignerButtonClicked();

        /**
         * Empty default, so implementers need only handle the two buttons.
         */
        default void onTextClicked() { }
    }
}
