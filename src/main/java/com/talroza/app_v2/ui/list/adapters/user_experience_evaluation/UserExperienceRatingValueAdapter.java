/*
 * Turns the rating-value list items into view holders. onCreateViewHolder builds each holder from
 * the inflater given to the constructor and the parent group. onBindViewHolder hands the item at a
 * position to the holder, together with the stored listener.
 */
package com.talroza.app_v2.ui.list.adapters.user_experience_evaluation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.list.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.view_holders.user_experience_evaluation.UserExperienceRatingValueViewHolder;

public class UserExperienceRatingValueAdapter extends BaseAdapter<ListItem, UserExperienceRatingValueViewHolder> {

    /**
     * Null until the setter is called, and null is what bind receives in that case.
     */
    private UserExperienceRatingValueViewHolder.UserExperienceRatingValueViewHolderListener userExperienceRatingValueViewHolderListener;

    public UserExperienceRatingValueAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public UserExperienceRatingValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserExperienceRatingValueViewHolder(getInflater(), parent);
    }

    @Override
    public void onBindViewHolder(UserExperienceRatingValueViewHolder holder, int position) {
        // The listener field is read on every bind, so a listener set later reaches a holder only
        // when that holder is bound again.
        holder.bind(getItem(position), userExperienceRatingValueViewHolderListener);
    }

    public void setUserExperienceRatingValueViewHolderListener(UserExperienceRatingValueViewHolder.UserExperienceRatingValueViewHolderListener userExperienceRatingValueViewHolderListener) {
        this.userExperienceRatingValueViewHolderListener = userExperienceRatingValueViewHolderListener;
    }

}
