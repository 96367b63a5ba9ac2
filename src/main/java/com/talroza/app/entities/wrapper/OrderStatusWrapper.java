/*
 * Merges an order's status history with its tracking events into one date-ordered list, and
 * answers a few delivery questions. Tracking events are kept only inside a window opened by the
 * STATUS_SENT status and closed by STATUS_DELIVERY or STATUS_RETURN, both found by scanning the
 * history. setOrder must be called before any other method, because every method reads the order
 * field without a null check.
 */
package com.talroza.app.entities.wrapper;

import android.text.TextUtils;

import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.OrderStatus;
import com.talroza.app.entities.order.Tracking;
import com.talroza.app.helpers.DateHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class OrderStatusWrapper {

    private static final String STATUS_SENT = "Отправлен";
    private static final String STATUS_DELIVERY = "Вручен";
    private static final String STATUS_RETURN = "Возврат";
    private static final String CDEK = "CDEK";
    private static final String DPD = "DPD";

    private Order order;

    /**
     * The result mixes OrderStatus and Tracking objects, so callers must check each element's
     * type; history entries go in first, which decides their place on date ties in the stable
     * sort.
     */
    public List<Object> getStatusList() {
        List<Object> sortedList = new ArrayList<>();
        sortedList.addAll(order.getStatusesHistory());
        sortedList.addAll(getTrackingStatus());
        return getSortedStatusList(sortedList);
    }

    private List<Object> getTrackingStatus() {
        Date dateStart = null;
        Date dateEnd = null;

        // Later matches overwrite earlier ones, so the last sent entry in list order opens the
        // window and the last delivered-or-returned entry closes it; an unparsable date leaves
        // that bound null.
        for (OrderStatus orderStatus : order.getStatusesHistory()) {
            String status = orderStatus.getNewValue();
            String date = orderStatus.getUpdatedAt();
            if (STATUS_SENT.equals(status)) {
                dateStart = DateHelper.getDateFromString(date);
            }
            if (STATUS_DELIVERY.equals(status) || STATUS_RETURN.equals(status)) {
                dateEnd = DateHelper.getDateFromString(date);
            }
        }

        return addTrackingList(dateStart, dateEnd);
    }

    private List<Object> getSortedStatusList(List<Object> list) {
        // Collections.sort is stable and sorts the list in place; any pair where either date is
        // null compares as equal.
        Collections.sort(list, new Comparator<Object>() {
            public int compare(Object first, Object second) {

                Date objectDate1 = getDateFromString(first);
                Date objectDate2 = getDateFromString(second);

                if (objectDate1 != null && objectDate2 != null) {
                    return objectDate1.compareTo(objectDate2);
                }

                return 0;
            }
        });

        return list;
    }

    private Date getDateFromString(Object object) {
        if (object instanceof OrderStatus) {
            OrderStatus orderStatus = (OrderStatus) object;
            return DateHelper.getDateFromString(orderStatus.getUpdatedAt());
        } else {
            // Anything that is not an OrderStatus is cast to Tracking, and its date goes through
            // the separate tracking parser.
            Tracking tracking = (Tracking) object;
            return DateHelper.getDateTrackingFromString(tracking.getCreatedAt());
        }
    }

    private List<Object> addTrackingList(Date dateStart, Date dateEnd) {
        List<Object> list = new ArrayList<>();
        List<Tracking> trackingList = order.getTracking();

        // Without a sent date no tracking is shown, even when a delivered or returned date exists.
        if (dateStart == null || trackingList == null || trackingList.isEmpty()) {
            return list;
        }

        for (Tracking tracking : trackingList) {
            String date = tracking.getCreatedAt();
            if (TextUtils.isEmpty(date)) {
                continue;
            }
            Date newDate = DateHelper.getDateTrackingFromString(date);
            // Both bounds are exclusive and a missing end leaves the window open: with sent at
            // 10:00 and delivered at 18:00, an event at 12:00 is kept, while one at exactly 10:00
            // or 18:00 is dropped.
            if (newDate != null && newDate.after(dateStart) && (dateEnd == null || newDate.before(dateEnd))) {
                list.add(tracking);
            }
        }

        return list;
    }

    public boolean isTrackingStatusExist() {
        Delivery delivery = order.getDelivery();
        return delivery != null && !TextUtils.isEmpty(delivery.getTrackingUrl()) && !TextUtils.isEmpty(order.getTrackingId());
    }

    public String getOrderTrackingUrl() {
        Delivery delivery = order.getDelivery();
        return delivery == null ? null : delivery.getTrackingUrl();
    }

    public int getOrderType() {
        Delivery delivery = order.getDelivery();
        // Gives 1 when the delivery alias starts with either prefix constant and 0 otherwise,
        // including when there is no delivery.
        boolean updateStatusAvailable = delivery != null && (delivery.getAlias().startsWith(CDEK) || delivery.getAlias().startsWith(DPD));
        return updateStatusAvailable ? 1 : 0;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
