/*
 * Routes taps on four children of a feedback layout (a button, two icons and a phone text) to one
 * FeedbackViewListener method each. The same instance is registered as the click listener for all
 * four and tells them apart by view id.
 */
package com.talroza.app.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.app.R;

public class FeedbackView implements View.OnClickListener {

    /**
     * Null until setListener is called; taps before then do nothing.
     */
    private FeedbackViewListener listener;

    public FeedbackView(View view) {

        Button feedbackButton = view.findViewById(R.id.feedbackViewBtn);

        ImageView ivTelegram = view.findViewById(R.id.feedbackViewIvTelegram);
        ImageView ivWhatsapp = view.findViewById(R.id.feedbackViewIvWhatsapp);
        TextView tvPhone = view.findViewById(R.id.feedbackViewTvPhone);

        feedbackButton.setOnClickListener(this);
        ivTelegram.setOnClickListener(this);
        ivWhatsapp.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
    }

    public void setListener(FeedbackViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {

        if(listener == null) {
            return;
        }

        // Ids other than the four registered ones match no case and trigger no callback.
        switch (view.getId()) {
            case R.id.feedbackViewBtn:
                listener.onClickFeedback();
                break;
            case R.id.feedbackViewIvTelegram:
                listener.onClickTelegram();
                break;
            case R.id.feedbackViewIvWhatsapp:
                listener.onClickWhatsapp();
                break;
            case R.id.feedbackViewTvPhone:
                listener.onClickPhone();
                break;
        }
    }

    /**
     * Implemented by the screen that hosts the layout; one method per tappable child.
     */
    public interface FeedbackViewListener {
        void onClickFeedback();
        void onClickTelegram();
        void onClickWhatsapp();
        void onClickPhone();
    }
}
