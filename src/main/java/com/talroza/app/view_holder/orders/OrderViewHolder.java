/*
 * Renders one order in the orders list: the number, cost, status text, status icon and creation
 * time. A "where is my order" view and a leave-review button each appear depending on the order.
 * bind stores the order and then derives each view's state from it. The click handlers report the
 * order id through OrderViewHolderListener. Each holder also stops the orders-screen display
 * performance trace after its own first layout pass.
 */
package com.talroza.app.view_holder.orders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.entities.order.ShortOrder;
import com.talroza.app.entities.wrapper.order.ShortOrderWrapper;
import com.talroza.app.helpers.DateHelper;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app_v2.analytics.performance.OrdersScreenTraceName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;

public class OrderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set by bind before setLeaveReviewButtonVisibility reads it, so that method must not run
     * before the first bind.
     */
    private ShortOrder item;

    private TextView orderNumber = (TextView) itemView.findViewById(R.id.order_number);
    private TextView orderCost = (TextView) itemView.findViewById(R.id.order_cost);
    private TextView orderStatus = (TextView) itemView.findViewById(R.id.order_status);
    private TextView createdAt = (TextView) itemView.findViewById(R.id.created_at);
    private ImageView statusIcon = (ImageView) itemView.findViewById(R.id.status_icon);
    private View whereIsMyOrder = itemView.findViewById(R.id.where_is_my_order);
    private View leaveReviewButton = itemView.findViewById(R.id.leave_review_button);

    public OrderViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_order));
        // Registered once per holder at creation, not per bind, so recycling does not add more
        // layout listeners.
        initGlobalLayoutListener();
    }


    public void bind(final ShortOrder item, final OrderViewHolderListener listener) {
        this.item = item;

        setLeaveReviewButtonVisibility();
        orderNumber.setText(String.valueOf(item.getId()));
        orderStatus.setText(item.getStatus());
        // getStatusIcon and setWhereIsMyOrderVisibility switch on and call equals on the status,
        // so a null status throws NullPointerException.
        statusIcon.setImageResource(getStatusIcon(item.getStatus()));

        setCost(item);
        setCreatedAt(item.getCreatedAt());
        setWhereIsMyOrderVisibility(item.getStatus());
        setListeners(item.getId(), listener);
    }

    private void setLeaveReviewButtonVisibility() {
        leaveReviewButton.setVisibility(item.isNeedToCreateReview() ? View.VISIBLE : View.GONE);
    }

    private void setCost(ShortOrder order) {
        // The displayed cost is whatever ShortOrderWrapper computes as the full cost, printed with
        // String.valueOf and no currency or grouping.
        ShortOrderWrapper orderWrapper = new ShortOrderWrapper(order);
        String text = String.valueOf(orderWrapper.getFullCost());
        orderCost.setText(text);
    }

    /**
     * The parameter shadows the orderNumber field; the three handlers capture this int id, not the
     * TextView.
     */
    private void setListeners(final int orderNumber, final OrderViewHolderListener listener) {
        if (listener == null) {
            return;
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOrderClick(orderNumber);
            }
        });

        whereIsMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWhereIsMyOrderClick(orderNumber);
            }
        });

        leaveReviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAddReviewClick(orderNumber);
            }
        });
    }

    private void setCreatedAt(String createdAt) {
        // An empty or null date hides the field; getFormattedDate then returns null, so the text
        // is cleared as well.
        this.createdAt.setVisibility(TextUtils.isEmpty(createdAt) ? View.GONE : View.VISIBLE);
        this.createdAt.setText(getFormattedDate(createdAt));
    }

    private int getStatusIcon(String status) {
        // Statuses are matched as exact strings: two map to the failed and success icons, three
        // map to the waiting icon, and any other or unknown status falls to the on-road icon.
        switch (status) {
            case "Отказ":
                return R.drawable.ic_failed;
            case "Вручен":
                return R.drawable.ic_success;
            case "Ожидает подтверждения":
            case "Ожидает оплаты":
            case "Не дозвонились":
                return R.drawable.ic_waiting;
            default:
                return R.drawable.ic_on_road;
        }
    }

    private String getFormattedDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }

        return DateHelper.formatDate(DateHelper.getDateFromString(date), "HH:mm dd.MM.yyyy");
    }

    private void setWhereIsMyOrderVisibility(String status) {
        // Hidden for exactly the two statuses that get the failed and success icons, and visible
        // for every other status.
        whereIsMyOrder.setVisibility(status.equals("Отказ") || status.equals("Вручен") ? View.GONE : View.VISIBLE);
    }

    private void initGlobalLayoutListener() {
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                stopTracingOrdersScreen();
                // The listener removes itself after the first callback, so each holder stops the
                // trace once. Because every new holder adds its own listener, the stop call is
                // made once per created holder.
                itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void stopTracingOrdersScreen() {
        PerformanceTracker.getInstance().stopTraceWithSuccess(OrdersScreenTraceName.SCREEN_DISPLAY);
    }

    /**
     * All three callbacks receive the order id taken from ShortOrder.getId at bind time.
     */
    public interface OrderViewHolderListener {
        void onOrderClick(int id);

        void onWhereIsMyOrderClick(int id);

        void onAddReviewClick(int id);
    }


}
