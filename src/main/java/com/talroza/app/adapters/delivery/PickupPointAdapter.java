/*
 * Lists pickup points under PickupPointType header rows, all taken from the inherited items list.
 * getItemViewType marks PickupPoint items as ITEM and everything else as HEADER, and the create
 * and bind methods follow that mapping. Only item rows receive the OnActions callback.
 */
package com.talroza.app.adapters.delivery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app.entities.order.PickupPointType;
import com.talroza.app.view_holder.delivery.PickupPointTypeViewHolder;
import com.talroza.app.view_holder.delivery.PickupPointViewHolder;

public class PickupPointAdapter extends AppAdapter<Object, RecyclerView.ViewHolder> {

    private final int HEADER = 0;
    private final int ITEM = 1;
    private PickupPointViewHolder.OnActions onActions;

    public PickupPointAdapter(PickupPointViewHolder.OnActions onActions){
        this.onActions = onActions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is taken fresh from the parent's context here, not from the inherited
        // inflater field.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case HEADER:
                return new PickupPointTypeViewHolder(inflater, parent);
            case ITEM:
                return new PickupPointViewHolder(inflater, parent);
            // getItemViewType returns only HEADER or ITEM, so this adapter's own type codes never
            // reach this branch.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)){
            case HEADER:
                ((PickupPointTypeViewHolder) holder).bind((PickupPointType)items.get(position));
                break;
            case ITEM:
                ((PickupPointViewHolder) holder).onBind((PickupPoint) items.get(position), onActions);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {

        Object item = items.get(position);

        // Any item that is not a PickupPoint, null included, becomes a header and is cast to
        // PickupPointType when bound.
        if(item instanceof PickupPoint)
            return ITEM;
        else
            return HEADER;
    }

}
