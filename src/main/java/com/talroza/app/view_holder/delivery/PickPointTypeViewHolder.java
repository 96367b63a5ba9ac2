/*
 * Shows one pickup point type with a name and a checkmark that reflects the item's own selected
 * flag, and passes the tapped PickupPointType to OnActions.onSelectedType. Selection state lives
 * in the item, so the caller must update the items and rebind for the checkmark to move.
 */
package com.talroza.app.view_holder.delivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.entities.order.PickupPointType;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.view.ViewHelper;

public class PickPointTypeViewHolder  extends RecyclerView.ViewHolder {

    public interface OnActions {
        void onSelectedType(PickupPointType type);
    }

    private ImageView isSelected;
    private TextView name;

    public PickPointTypeViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_pick_point_type));
        isSelected = itemView.findViewById(R.id.is_selected);
        // Tinted with the primary color once per holder; bind only changes its visibility.
        isSelected.setImageDrawable(
                ResourcesHelper.createColoredDrawable(R.drawable.ic_done_grey600_24dp, R.color.primary)
        );
        name = itemView.findViewById(R.id.name);
    }

    public void bind(final PickupPointType item, final OnActions onActions) {
        // INVISIBLE keeps the checkmark's space reserved, so the name does not shift when the
        // selection toggles.
        isSelected.setVisibility(item.isSelected()? View.VISIBLE : View.INVISIBLE);
        name.setText(item.getName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is tolerated, and the tap then does nothing.
                if (onActions != null) {
                    onActions.onSelectedType(item);
                }
            }
        });
    }
}
