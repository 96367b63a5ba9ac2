/*
 * Tells RecyclerView's DiffUtil how the checkout list changed, comparing a list of mixed objects
 * in which ListItem rows get special handling. A ListItem row keeps its identity when its id
 * matches; for delivery and payment rows, the wrapped Delivery or Payment id must match too. Its
 * contents count as unchanged when value, error and the relevant Settings flag match. Any other
 * objects match when the new one is an instance of the old one's class, and their contents are
 * never reported as changed.
 */
package com.talroza.app_v2.ui.list.adapters.diff_utils.checkout;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;

import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.Payment;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.data.entities.list.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CheckoutAdapterDiffUtils extends DiffUtil.Callback {
    private List<?> oldList;
    private List<?> newList;

    /**
     * @param oldList Данные из текущего адаптера
     * @param newList Данные, которыми нужно заменить данные в текущем адаптере
     */
    public CheckoutAdapterDiffUtils(List<?> oldList, List<?> newList) {
        // Null lists become empty lists, so the size and get calls below never see null.
        this.oldList = oldList != null ? oldList : new ArrayList<>();
        this.newList = newList != null ? newList : new ArrayList<>();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldList.get(oldItemPosition);
        Object newItem = newList.get(newItemPosition);

        if (oldItem == newItem) {
            return true;
        }
        if (oldItem == null || newItem == null) {
            return false;
        }
        if (oldItem instanceof ListItem && newItem instanceof ListItem) {
            return areItemsTheSame((ListItem) oldItem,
                                   (ListItem) newItem);
        }

        // Non-ListItem objects have no id, so one of the same class counts as the same row; for
        // example, two separate header objects of one class match.
        return oldItem.getClass().isInstance(newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldList.get(oldItemPosition);
        Object newItem = newList.get(newItemPosition);

        if (oldItem instanceof ListItem && newItem instanceof ListItem) {
            return areContentsTheSame((ListItem) oldItem,
                                      (ListItem) newItem);
        }

        // Non-ListItem objects never report a content change, so DiffUtil never rebinds them.
        return true;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The whole new object is the payload, letting a partial rebind use it directly.
        return newList.get(newItemPosition);
    }

    private boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
        if (!Objects.equals(oldItem.getId(), newItem.getId())) {
            return false;
        }

        // The ids are already equal here, so checking only the old item's id covers both.
        if (Objects.equals(oldItem.getId(), "DELIVERY")) {
            return getDelivery(oldItem).getId() == getDelivery(newItem).getId();

        } else if (Objects.equals(oldItem.getId(), "PAYMENT_METHOD")) {
            // The payment row's value is a Pair whose first element is the Payment; its Integer
            // second is not compared.
            return getPayment(oldItem).getId() == getPayment(newItem).getId();
        }

        return true;
    }

    private boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
        boolean valueEquals = Objects.equals(oldItem.getValue(), newItem.getValue());
        boolean errorEquals = Objects.equals(oldItem.getError(), newItem.getError());
        boolean isTheSameSettings = areTheSameSettings(oldItem, newItem);
        return valueEquals && errorEquals && isTheSameSettings;
    }

    private boolean areTheSameSettings(ListItem oldItem, ListItem newItem) {
        Settings oldItemSettings = oldItem.getSettings();
        Settings newItemSettings = newItem.getSettings();

        // DiffUtil asks about contents only after areItemsTheSame returned true, so both ids are
        // equal and the old id alone decides. Both items must carry Settings for these three ids.
        boolean isDelivery = isTheSameItemId(oldItem, "DELIVERY");
        boolean isPaymentMethod = isTheSameItemId(oldItem, "PAYMENT_METHOD");
        if (isDelivery || isPaymentMethod) {
            // For delivery and payment rows, only the selection state counts.
            return oldItemSettings.isSelected() == newItemSettings.isSelected();

        } else if (isTheSameItemId(oldItem, "PHONE_INPUT")) {
            // For the phone input, only a change of country code counts.
            return Objects.equals(oldItemSettings.getCountryCode(),
                                  newItemSettings.getCountryCode());
        }
        return true;
    }

    private Delivery getDelivery(ListItem item) {
        return (Delivery) item.getValue();
    }

    private Payment getPayment(ListItem item) {
        Pair<Payment, Integer> pair = (Pair<Payment, Integer>) item.getValue();
        return pair.first;
    }

    private boolean isTheSameItemId(ListItem item, String id) {
        return Objects.equals(item.getId(), id);
    }
}
