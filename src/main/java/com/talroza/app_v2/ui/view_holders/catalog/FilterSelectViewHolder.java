/*
 * A row in a filter picker. It shows the item's name, an optional hint subtitle, a check mark for
 * a selected filter without children and an arrow for a filter with children, and reports taps on
 * the row to a listener. bind stores the item and listener, then runs the show steps in a fixed
 * order before setting the click handler.
 */
package com.talroza.app_v2.ui.view_holders.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.entities.store.Filter;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.utils.TextUtils;

public class FilterSelectViewHolder extends BaseViewHolder {

    private View checkImage;
    private TextView nameText;
    private View arrowImage;
    private TextView subtitleText;

    private ListItem item;
    private FilterSelectViewHolderListener listener;

    public FilterSelectViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_filter_select);

        checkImage = itemView.findViewById(R.id.check_image);
        nameText = itemView.findViewById(R.id.name_text);
        arrowImage = itemView.findViewById(R.id.arrow_image);
        subtitleText = itemView.findViewById(R.id.subtitle_text);
    }

    /**
     * showArrow has to run after showSelected because it may overwrite the check mark; for
     * example, a selected filter with children shows the arrow and no check.
     */
    public void bind(ListItem item, FilterSelectViewHolderListener listener) {
        this.item = item;
        this.listener = listener;

        showName();
        showSelected();
        showArrow();
        showSubtitle();

        setListeners();
    }

    private void setListeners() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener == null) {
                    return;
                }

                listener.onFilterSelect(item);
            }
        });

    }

    /**
     * Sets the check mark from the selection flag alone; showArrow corrects it when the value is a
     * Filter.
     */
    private void showSelected() {
        boolean isSelected = item.getSettings().isSelected();

        setCheckImageVisibility(isSelected);
    }

    private void showSubtitle() {
        String hint = item.getHint();

        subtitleText.setText(hint);

        // The subtitle is GONE when TextUtils.isEmpty reports the hint empty, so it takes no space
        // in the row.
        boolean hasHint = !TextUtils.isEmpty(hint);

        setSubtitleTextVisibility(hasHint);
    }

    private void showName() {
        String name = item.getName();

        nameText.setText(name);
    }

    /**
     * Three cases: with no Filter value the arrow is hidden and the check stays as showSelected
     * set it; a Filter with children shows the arrow and hides the check; a Filter without
     * children hides the arrow and shows the check only when selected. The value must be a Filter
     * or null, or the cast throws.
     */
    private void showArrow() {
        final boolean isSelected = item.getSettings().isSelected();
        final Filter filters = (Filter) item.getValue();

        if(filters == null) {
            setArrowImageVisibility(false);
            return;
        }

        boolean hasChildFilters = filters.hasChildren();

        setArrowImageVisibility(hasChildFilters);
        setCheckImageVisibility(!hasChildFilters && isSelected);
    }

    private void setArrowImageVisibility(boolean visible) {
        arrowImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    private void setCheckImageVisibility(boolean visible) {
        checkImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setSubtitleTextVisibility(boolean visible) {
        subtitleText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public interface FilterSelectViewHolderListener {
        void onFilterSelect(ListItem item);
    }

}
