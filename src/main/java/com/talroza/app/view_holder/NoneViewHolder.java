package com.talroza.app.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;

/**
 * The "none" entry of a choice list (no colour, no pattern): a caption only.
 */
public class NoneViewHolder extends RecyclerView.ViewHolder {

    private TextView title;

    public NoneViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
    }

    public void bind(@StringRes int titleRes) {
        title.setText(titleRes);
    }
}
