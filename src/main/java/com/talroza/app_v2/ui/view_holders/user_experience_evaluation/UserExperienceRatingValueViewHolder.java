/*
 * Shows one selectable rating value. The item's name is both the visible text and the number sent
 * back on a click, and its Boolean value sets the activated state. bind stores the item and
 * listener; the click handler reads them when the click happens.
 */
package com.talroza.app_v2.ui.view_holders.user_experience_evaluation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class UserExperienceRatingValueViewHolder extends BaseViewHolder {

    private final TextView ratingText = findViewById(R.id.user_experience_rating_text);

    private ListItem item;
    private UserExperienceRatingValueViewHolderListener listener;

    public UserExperienceRatingValueViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_user_experience_rating_value);
    }

    public void bind(ListItem item,
                     UserExperienceRatingValueViewHolderListener listener) {
        this.item = item;
        this.listener = listener;

        showRatingValue();
        initListeners();
    }

    private void showRatingValue() {
        // The value must be a Boolean: a null value or another type throws when it is cast or
        // unboxed.
        ratingText.setActivated((Boolean) item.getValue());
        ratingText.setText(item.getName());
    }

    private void initListeners() {
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Без слушателя клик игнорируется
                if(listener == null)
                    return;

                // The name must be a decimal integer. A name of "4" reports 4, while a non-numeric
                // name throws NumberFormatException when clicked.
                int ratingValue = Integer.parseInt(item.getName());
                listener.onUserExperienceRatingValueClick(ratingValue);
            }
        });
    }

    public interface UserExperienceRatingValueViewHolderListener {
        void onUserExperienceRatingValueClick(int ratingValue);
    }
}
