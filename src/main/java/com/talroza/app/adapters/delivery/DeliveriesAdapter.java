/*
 * Builds one mixed list of delivery options, production times and section titles from the
 * inherited items list. getItemViewType sets each row's kind from the item's class, and
 * onCreateViewHolder makes the holder for that kind. onBindViewHolder casts both the holder and
 * the item to that same kind, so all three methods must keep the same mapping. Delivery rows get
 * the shared DeliveryListener.
 */
package com.talroza.app.adapters.delivery;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.ProductionTime;
import com.talroza.app.view_holder.delivery.DeliveryViewHolder;
import com.talroza.app.view_holder.delivery.SeparationTitleViewHolder;
import com.talroza.app_v2.ui.view_holders.checkout.ProductionTimeViewHolder;

public class DeliveriesAdapter extends AppAdapter<Object, RecyclerView.ViewHolder> {

    private static final int DELIVERY = 0;
    private static final int TITLE = 1;
    private static final int PRODUCTION_TIME = 2;
    private DeliveryViewHolder.DeliveryListener onActions;

    public DeliveriesAdapter(DeliveryViewHolder.DeliveryListener onActions) {
        this.onActions = onActions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // PRODUCTION_TIME has no case of its own and falls to default, which builds a
            // ProductionTimeViewHolder.
            switch (viewType) {
                case DELIVERY:
                    return new DeliveryViewHolder(inflater, parent);
                case TITLE:
                    return new SeparationTitleViewHolder(inflater, parent);
                default:
                    return new ProductionTimeViewHolder(inflater, parent);
            }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Object item = items.get(position);

        switch (getItemViewType(position)) {
            case DELIVERY:
                ((DeliveryViewHolder) holder).bind((Delivery) item, false, onActions);
                break;
            case TITLE:
                ((SeparationTitleViewHolder) holder).bind((String) item);
                break;
            case PRODUCTION_TIME:
                ((ProductionTimeViewHolder) holder).bind((ProductionTime) item);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {

        Object item = items.get(position);

        // An item that is neither a Delivery nor a ProductionTime counts as a title, and
        // onBindViewHolder then casts it to String.
        if(item instanceof Delivery)
            return DELIVERY;
        else if(item instanceof ProductionTime)
            return PRODUCTION_TIME;
        else
            return TITLE;
    }
}
