/*
 * Renders a checkout block header from a ListItem. bind stores the item, sets the title text,
 * colours it by error state, and then shows or removes a divider above it according to the item's
 * settings.
 */
package com.talroza.app_v2.ui.view_holders.checkout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class BlockTitleViewHolder extends BaseViewHolder {

    private TextView blockTitleText;
    private View topDividerView;

    private ListItem item;

    public BlockTitleViewHolder(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        super(layoutInflater, viewGroup, R.layout.item_checkout_block_title);

        blockTitleText = (TextView) findViewById(R.id.block_title_text);
        topDividerView = findViewById(R.id.top_divider_view);
    }

    public void bind(final ListItem listItem) {
        // Kept in a field because the three show methods read it instead of taking parameters.
        item = listItem;

        showBlockTitle();
        showError();
        setTopDividerVisibility();
    }

    private void showError() {
        // Any non-null error turns the title red, even an error with an empty message; only a null
        // error leaves it grey.
        final boolean containsError = item.getError() != null;
        final int textColorId = containsError ? R.color.red : R.color.gray_9e;
        final int textColor = ResourcesHelper.getColor(textColorId);

        blockTitleText.setTextColor(textColor);
    }

    private void showBlockTitle() {
        blockTitleText.setText(item.getName());
    }

    private void setTopDividerVisibility() {
        final boolean dividerShown = item.getSettings().isTopDividerShown();
        // GONE rather than INVISIBLE, so a hidden divider takes no space and the title moves up.
        final int dividerVisibility = dividerShown ? View.VISIBLE : View.GONE;

        topDividerView.setVisibility(dividerVisibility);
    }
}
