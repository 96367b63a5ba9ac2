/*
 * Shows one order as a list: a header with number, status and time at position 0, one row per cart
 * item, and a footer with order actions at the end. setOrder stores the order, rewrites each cart
 * item's size alias into a display name from the shared references, and refreshes the rows. The
 * adapter is itself the listener for the cart rows and the footer. It turns their clicks into
 * calls on the OrderEvents callback or into screens opened through ScreenHelper.
 */
package com.talroza.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.data.DataHolder;
import com.talroza.app.entities.CartItem;
import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.reference.ReferenceHashMap;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.entities.store.StoreSide;
import com.talroza.app.helpers.DateHelper;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.view_holder.FooterViewHolder;
import com.talroza.app.view_holder.orders.ProductInOrderViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FooterViewHolder.EventsFooter, ProductInOrderViewHolder.EventsCartItem {
    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_CART = 1;
    private static final int ITEM_TYPE_FOOTER = 2;

    private LayoutInflater inflater;
    /**
     * Null until setOrder is called. While it is null the item count is 0, so none of the bind
     * paths that dereference it run.
     */
    private Order mOrder;
    private OrderEvents orderActivityEvents;

    public OrderDetailsAdapter(LayoutInflater inflater, OrderEvents orderActivityEvents) {
        this.inflater = inflater;
        this.orderActivityEvents = orderActivityEvents;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_HEADER:
                View header = inflater.inflate(R.layout.view_details_header_item, parent, false);
                return new HeaderViewHolder(header);
            case ITEM_TYPE_CART:
                return new ProductInOrderViewHolder(inflater, parent);
            case ITEM_TYPE_FOOTER:
                return new FooterViewHolder(inflater, parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_HEADER:
                onBindHeaderViewHolder((HeaderViewHolder) holder, position);
                break;
            case ITEM_TYPE_CART:
                ((ProductInOrderViewHolder) holder).bind(getCurrentCartItem(position), this);
                break;
            case ITEM_TYPE_FOOTER:
                ((FooterViewHolder) holder).bind(mOrder, this);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows wrap the cart. For example, a cart of 3 items gives 5 rows: the header at
        // 0, items at 1 to 3, and the footer at 4.
        return mOrder != null ? mOrder.getCart().size() + 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_HEADER;
        } else if (position > 0 && position <= getItemCount() - 2) {
            return ITEM_TYPE_CART;
        } else if (position == getItemCount() - 1) {
            return ITEM_TYPE_FOOTER;
        }
        return -1;
    }

    /**
     * For each known size, every cart item whose size equals that size's alias gets the size's
     * name instead. For example, an alias "m" with name "Medium" turns a cart size of "m" into
     * "Medium". The change is made in place on the order's cart items. If references are not
     * loaded, sizes stay as aliases, but the refresh and stopLoading still run.
     */
    private void findSizeByAlias() {
        ReferenceHashMap references = DataHolder.getInstance().getReferences();
        if (references != null) {
            Map<String, Size> mapOfSizes = references.getSizesMap();
            // Needs a non-null order here; setOrder stores the order before calling this method.
            List<CartItem> cartItems = mOrder.getCart();
            for (Map.Entry<String, Size> entry : mapOfSizes.entrySet()) {
                Size size = entry.getValue();
                for (int i = 0; i < cartItems.size(); i++) {
                    if (size.getAlias().equals(cartItems.get(i).getSize())) {
                        cartItems.get(i).setSize(size.getName());
                    }
                }
            }
        }

        notifyDataSetChanged();
        orderActivityEvents.stopLoading();
    }

    private CartItem getCurrentCartItem(int position) {
        // Cart rows start at position 1, so position 1 reads cart index 0.
        return position < getItemCount() ? mOrder.getCart().get(position - 1) : null;
    }

    private void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        String orderNumber = String.format("%s %d", context.getString(R.string.order_details_order_number), mOrder.getId());
        String orderStatus = String.format("%s %s", context.getString(R.string.order_details_order_status), mOrder.getStatus());
        holder.orderNumber.setText(orderNumber);
        holder.orderStatus.setText(orderStatus);

        // Shows the updatedAt of the last status-history entry as hours, minutes and
        // day.month.year. The history must therefore have at least one entry.
        holder.orderTime.setText(DateHelper.formatDate(DateHelper.getDateFromString(getCreateAt()), "HH:mm dd.MM.yyyy"));
    }

    private String getCreateAt() {
        return mOrder.getStatusesHistory().get(mOrder.getStatusesHistory().size() - 1).getUpdatedAt();
    }

    @Override
    public void onClickHistory() {
        orderActivityEvents.showHistoryStatus(mOrder);
    }

    @Override
    public void cancelOrder() {
        // Logged-in users cancel through the callback. Everyone else is handed to
        // ScreenHelper.call with the inflater's context instead.
        if (ServerAPI.isLoggedIn()) {
            orderActivityEvents.orderCancel(mOrder.getId());
        } else {
            ScreenHelper.call(inflater.getContext());
        }
    }

    public void setOrder(Order order) {
        mOrder = order;
        // findSizeByAlias has already notified and called stopLoading, so every setOrder also
        // stops the host's loading state.
        findSizeByAlias();
        notifyDataSetChanged();
    }

    @Override
    public void openFullScreenSide(List<StoreSide> mListActualImages) {
        ArrayList<String> paths = new ArrayList<>();
        for (StoreSide storeSide : mListActualImages) {
            paths.add(storeSide.getBig());
        }
        // Opens the big image of each side, starting from the first one.
        ScreenHelper.openFullScreenActivity(inflater.getContext(), paths, 0);
    }

    public interface OrderEvents {
        void showHistoryStatus(Order order);

        void orderCancel(int orderId);

        void showErrorLoading(String title, String message);

        void stopLoading();
    }

    /**
     * Looks up the three header text views once per inflated header, so binding only has to set
     * text.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView orderNumber;
        TextView orderTime;
        TextView orderStatus;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            orderNumber = itemView.findViewById(R.id.order_number);
            orderTime = itemView.findViewById(R.id.order_time);
            orderStatus = itemView.findViewById(R.id.order_status);
        }
    }

}
