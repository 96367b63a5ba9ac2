/*
 * Builds a help screen from a mixed list in which each element's class decides the row kind: a
 * String becomes a section title, a HelpItem becomes a help entry, and anything else becomes the
 * feedback row. getItemViewType does that sorting, onCreateViewHolder builds the matching holder,
 * and onBindViewHolder casts the element back to the same class. Both listeners are set through
 * setters and handed to holders only when a row is bound.
 */
package com.talroza.app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.entities.help.HelpItem;
import com.talroza.app.ui.views.FeedbackView;
import com.talroza.app.view_holder.helps.FeedbackViewHolder;
import com.talroza.app.view_holder.helps.HelpItemViewHolder;
import com.talroza.app.view_holder.helps.HelpTitleViewHolder;

public class HelpsAdapter extends AppAdapter<Object, RecyclerView.ViewHolder> {
    private static final int TITLE = 0;
    private static final int HELP = 1;
    private static final int FEEDBACK = 2;
    private FeedbackView.FeedbackViewListener feedbackViewListener;
    private HelpItemViewHolder.HelpItemListener helpItemListener;

    public HelpsAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case TITLE:
                return new HelpTitleViewHolder(inflater, parent);
            case HELP:
                return new HelpItemViewHolder(inflater, parent);
            case FEEDBACK:
                return new FeedbackViewHolder(inflater, parent);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()){
            case TITLE:
                ((HelpTitleViewHolder) holder).bind((String) items.get(position));
                break;
            case HELP:
                ((HelpItemViewHolder) holder).bind((HelpItem) items.get(position), helpItemListener);
                break;
            // The feedback row binds only the listener and never reads the list element at this
            // position, so any non-String, non-HelpItem object can stand in that slot.
            case FEEDBACK:
                ((FeedbackViewHolder) holder).bind(feedbackViewListener);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // An element that is neither a String nor a HelpItem, including null (instanceof is false
        // for null), falls through to FEEDBACK.
        Object object = items.get(position);
        if(object instanceof String){
            return TITLE;
        }else if(object instanceof HelpItem){
            return HELP;
        }

        return FEEDBACK;
    }

    public void setFeedbackViewListener(FeedbackView.FeedbackViewListener feedbackViewListener) {
        this.feedbackViewListener = feedbackViewListener;
    }

    public void setHelpItemListener(HelpItemViewHolder.HelpItemListener helpItemListener) {
        this.helpItemListener = helpItemListener;
    }
}
