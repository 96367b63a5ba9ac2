/*
 * Runs a small rating prompt shown as a list row in three stages: "do you like the app", then
 * either "rate us" or "what's wrong". The current stage lives in a static field shared by all
 * instances, so a rebound or newly created holder resumes where the user left off. setupView sets
 * the labels and click handlers for the given stage. In the first stage the buttons only move to
 * the next stage. In the second stage they call RateAppHelpers and the listener, then ask the
 * listener to dismiss the row. setDefaultRateMessage returns the flow to the first question.
 */
package com.talroza.app.view_holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talroza.app.R;
import com.talroza.app.helpers.RateAppHelpers;

public class RateAppViewHolder extends RecyclerView.ViewHolder {

    /**
     * Static so the chosen stage survives view recycling and is the same for every holder of this
     * type.
     */
    private static int messageId = R.string.do_you_like_app;
    private TextView message;
    private Button positiveButton;
    private Button negativeButton;
    private RateAppListener listener;

    public RateAppViewHolder(View itemView) {
        super(itemView);
        // In a staggered grid the prompt is made full-span so it stretches across all columns
        // instead of filling one cell.
        if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            params.setFullSpan(true);
        }

        message = itemView.findViewById(R.id.rate_app_message);
        positiveButton = itemView.findViewById(R.id.rate_app_positive_button);
        negativeButton = itemView.findViewById(R.id.rate_app_negative_button);
    }

    public void onBind(RateAppListener listener) {
        // The listener is stored before setupView because the click handlers read this field when
        // a click happens, not when they are created.
        this.listener = listener;
        setupView(messageId);
    }

    private void setupView(final int message) {
        this.message.setText(message);

        // The stage is compared by string resource id; any stage other than the first question
        // gets the "all right / no thanks" labels.
        if (message == R.string.do_you_like_app) {
            positiveButton.setText(R.string.yes);
            negativeButton.setText(R.string.no);
        } else {
            positiveButton.setText(R.string.allright);
            negativeButton.setText(R.string.no_thanks);
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message == R.string.do_you_like_app) {
                    // The new stage is saved to the static field before redrawing, so a later
                    // onBind shows "rate us" rather than the first question again.
                    messageId = R.string.rate_us;
                    setupView(R.string.rate_us);
                } else {
                    if (message == R.string.rate_us) {
                        RateAppHelpers.onGPMAgree();
                        if (listener != null) {
                            listener.startGPM();
                        }
                    } else if (message == R.string.whats_wrong) {
                        RateAppHelpers.onFeedbackAgree();
                        if (listener != null) {
                            listener.startFeedbackActivity();
                        }
                    }
                    // Dismissal follows the chosen action in both second-stage cases; a stage id
                    // that matches neither branch still dismisses.
                    if (listener != null) {
                        listener.dismissRateAppMessage();
                    }
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message == R.string.do_you_like_app) {
                    // A "no" to the first question leads to the feedback stage instead of the
                    // store-rating stage.
                    messageId = R.string.whats_wrong;
                    setupView(R.string.whats_wrong);
                } else {
                    if (message == R.string.whats_wrong) {
                        RateAppHelpers.onFeedbackDismiss();
                    } else if (message == R.string.rate_us) {
                        RateAppHelpers.onGPMDismiss();
                    }
                    if (listener != null) {
                        listener.dismissRateAppMessage();
                    }
                }
            }
        });
    }

    /**
     * Only holders bound after this call see the first question again; a row already on screen
     * keeps its current labels and handlers.
     */
    public static void setDefaultRateMessage() {
        messageId = R.string.do_you_like_app;
    }

    public interface RateAppListener {

        void startGPM();

        void startFeedbackActivity();

        void dismissRateAppMessage();

    }
}
