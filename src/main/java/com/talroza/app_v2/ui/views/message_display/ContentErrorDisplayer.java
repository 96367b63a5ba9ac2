/*
 * Adds a full-size error panel to a RelativeLayout and switches it on to show either a network
 * error or a server error, each with its own image and message. The constructor inflates the
 * panel, adds it to the container and hides it. Each show call sets the text and image, installs a
 * refresh handler that hides the panel and then calls the caller's listener, and makes the panel
 * visible. If the constructor received anything other than a RelativeLayout, no panel exists and
 * every public method throws.
 */
package com.talroza.app_v2.ui.views.message_display;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app_v2.ui.views.ButtonClickListener;

public class ContentErrorDisplayer {
    private TextView errorMessageText;
    private ImageView errorImage;
    private View refreshButton;
    private View rootView;

    /**
     * A non-RelativeLayout root leaves rootView null and the view fields unset; validateRootView
     * later turns any use into a RuntimeException instead of a NullPointerException.
     */
    public ContentErrorDisplayer(View rootView) {
        if (!(rootView instanceof RelativeLayout)) {
            this.rootView = null;
            return;
        }

        initRootView((RelativeLayout) rootView);
        initViews();
        setInitialState();
    }

    public void hideContentErrorView() {
        validateRootView();
        rootView.setVisibility(View.GONE);
    }

    public void showNetworkError(final ButtonClickListener listener) {
        showContentError(ResourcesHelper.getText(R.string.error_no_network),
                         R.drawable.ic_network_error_big_image,
                         listener);
    }

    public void showContentLoadingError(String errorDescription, final ButtonClickListener listener) {
        showContentError(errorDescription,
                         R.drawable.ic_server_error_big_image,
                         listener);
    }

    private void initRootView(RelativeLayout rootContainer) {
        // Inflating with attachToRoot false still builds layout params from the container; the
        // explicit addView then appends the panel as the container's last child.
        this.rootView = ViewHelper.getInflater().inflate(R.layout.view_content_error, rootContainer, false);
        rootContainer.addView(rootView);
    }

    private void initViews() {
        refreshButton = rootView.findViewById(R.id.refresh_button);
        errorMessageText = rootView.findViewById(R.id.error_message_text);
        errorImage = rootView.findViewById(R.id.content_error_image);
    }

    private void setInitialState() {
        // Starts hidden, so adding the panel does not cover the content until an error is shown.
        rootView.setVisibility(View.GONE);
    }

    /**
     * Guard used by every public path; it throws with a message naming the required container
     * type.
     */
    private void validateRootView() {
        if (rootView == null) {
            String errorFormat = "To use %s you need pass %s to the constructor!";
            String errorMessage = String.format(errorFormat, "ContentErrorDisplayer", "RelativeLayout");
            throw new RuntimeException(errorMessage);
        }
    }

    private void showContentErrorView() {
        validateRootView();
        rootView.setVisibility(View.VISIBLE);
    }

    private void showContentError(String errorDescription, int showedErrorImageId, final ButtonClickListener listener) {
        validateRootView();

        errorMessageText.setText(errorDescription);
        errorImage.setImageResource(showedErrorImageId);
        // A new click listener replaces the old one on each show, so the refresh button always
        // calls the listener from the latest error.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding comes first, so a listener that reports another error straight away
                // leaves the new panel visible.
                hideContentErrorView();
                listener.onButtonClick();
            }
        });
        // Text and image are set before the panel becomes visible, so it never appears with the
        // previous error's content.
        showContentErrorView();
    }
}
