/*
 * Shows cart items as rows to rate, each bound with a shared rate listener. A new list goes
 * through RateProductsDiffUtils, which compares by id, so only rows whose ids appear, vanish or
 * move are animated.
 */
package com.talroza.app_v2.ui.list.adapters.product_review.rate_products;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.talroza.app.entities.CartItem;
import com.talroza.app_v2.ui.list.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.list.adapters.diff_utils.rate_products.RateProductsDiffUtils;
import com.talroza.app_v2.ui.view_holders.product_reviews.create_review.rate_products.RateProductViewHolder;

import java.util.List;

public class RateProductsAdapter extends BaseAdapter<CartItem, RateProductViewHolder> {

    private RateProductViewHolder.RateProductEventListener rateProductEventListener;

    public RateProductsAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public RateProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RateProductViewHolder(getInflater(), parent);
    }

    @Override
    public void onBindViewHolder(RateProductViewHolder holder, int position) {
        holder.bind(getItem(position), rateProductEventListener);
    }

    @Override
    public void setItems(List<? extends CartItem> items) {
        // The diff must be computed before the clear below: the callback compares against the
        // adapter's current list, and emptying it first would make every row look newly inserted.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RateProductsDiffUtils(getItems(),
                                                                                          items));

        getItems().clear();
        // items must not be null here, even though the diff callback counts a null list as empty.
        getItems().addAll(items);

        // Updates are dispatched only after the backing list holds the new items, so positions
        // RecyclerView asks for match the notifications.
        diffResult.dispatchUpdatesTo(this);
    }

    public void setRateProductEventListener(RateProductViewHolder.RateProductEventListener rateProductEventListener) {
        this.rateProductEventListener = rateProductEventListener;
    }
}
