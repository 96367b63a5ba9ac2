/*
 * Renders one cart line from a CartItemRealm. bind fills the image of the main side, the name, the
 * size and colour line and the price block, then hands the item to the sold-out and
 * unavailable-for-order blocks. It enables the increment control only when more quantity is
 * available. With a listener, taps on the row, +, − and remove are forwarded to CartItemListener.
 * After the next layout pass it stops a fixed set of performance traces that time the cart screen
 * display and cart edits.
 */
package com.talroza.app.view_holder.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app.realm.realm_objects.StoreSideRealm;
import com.talroza.app.ui.views.cart_item.SoldOutBlockView;
import com.talroza.app.ui.views.cart_item.UnavailableForOrderBlockView;
import com.talroza.app.view_holder.store.product.PriceViewHolder;
import com.talroza.app_v2.analytics.performance.CartScreenTraceName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;

public class CartItemViewHolder extends RecyclerView.ViewHolder {

    private TextView count;
    private ImageView productImage;
    private TextView productName;
    private TextView productSizeAndColor;
    private View incCount;
    private View decCount;
    private View remove;
    private View isAvailable;
    private CardView incCountView;
    private ImageView incCountIcon;
    private SoldOutBlockView soldOutBlockView;
    private UnavailableForOrderBlockView unavailableForOrderBlockView;
    private PriceViewHolder priceView;

    public CartItemViewHolder(
            LayoutInflater inflater,
            ViewGroup parent
    ) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_cart));

        count = itemView.findViewById(R.id.count);
        incCount = itemView.findViewById(R.id.inc_count);
        decCount = itemView.findViewById(R.id.dec_count);
        productImage = itemView.findViewById(R.id.product_image);
        productName = itemView.findViewById(R.id.product_name);
        productSizeAndColor = itemView.findViewById(R.id.color_and_size);
        remove = itemView.findViewById(R.id.remove);
        isAvailable = itemView.findViewById(R.id.is_available);
        incCountView = itemView.findViewById(R.id.inc_count_view);
        incCountIcon = itemView.findViewById(R.id.inc_count_icon);
        soldOutBlockView = new SoldOutBlockView(itemView.findViewById(R.id.sold_out));
        unavailableForOrderBlockView = new UnavailableForOrderBlockView(itemView.findViewById(R.id.unavailable_for_order));
        // The sold-out, unavailable and price sections are wrapped in helper objects built once
        // per holder and rebound on each bind.
        priceView = new PriceViewHolder(itemView.findViewById(R.id.price));
    }

    public void bind(final CartItemRealm item, final CartItemListener listener) {
        showProductImage(item);

        productName.setText(getProductName(item));

        int count = item.getCount();
        this.count.setText(String.valueOf(count));

        productSizeAndColor.setText(getSizeAndName(item));

        // The price block receives the old price, the unit price and the count, and does the rest
        // of the price display itself.
        priceView.bind(item.getOldPrice(), item.getPrice(), item.getCount());

        soldOutBlockView.setCartItem(item);
        unavailableForOrderBlockView.setCartItem(item);

        // When the item cannot be increased, the + button is disabled and greyed out and the
        // availability notice is shown.
        setEnableIncCounter(!item.isQuantityUnavailable());
        setListeners(item, listener);
        // A fresh one-shot layout listener is added on each bind; it removes itself after the
        // first layout pass.
        initGlobalLayoutListener();
    }

    private void setListeners(final CartItemRealm item, final CartItemListener listener) {
        // Without a listener no click handlers are set here and the sold-out and unavailable
        // blocks get none.
        if (listener == null) {
            return;
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onClickItem(item, listener);
            }
        });

        incCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.incCount(item);
            }
        });
        decCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.decCount(item);
            }
        });
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.removeCartItem(item);
            }
        });

        soldOutBlockView.setListener(listener);
        unavailableForOrderBlockView.setListener(listener);
    }

    private String getProductName(CartItemRealm item) {
        if (item.getCategory() != null) {
            // The category prefixes a quoted title, e.g. category T-shirt and title Space give
            // T-shirt "Space"; without a category only the title is shown.
            return String.format("%s \"%s\"", item.getCategory(), item.getTitle());
        } else {
            return item.getTitle();
        }
    }

    private String getSizeAndName(CartItemRealm item) {

        String colorName;
        // Full-print items show the 3D-print label where the colour name would go.
        if (item.isFullPrint()) {
            colorName = ResourcesHelper.getString(R.string.label_3d_print);
        } else {
            colorName = item.getColorName();
        }

        String size = Utils.sizeFormat(item.getSizeName());

        // With no colour name only the formatted size is shown; otherwise both go through the
        // size_and_color string.
        return colorName != null
                ? ResourcesHelper.getText(R.string.size_and_color, Utils.sizeFormat(size), colorName)
                : size;
    }

    private void showProductImage(CartItemRealm item) {

        String url = getPath(item);
        try {
            Picasso.get()
                    .load(url)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(productImage);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    private void onClickItem(CartItemRealm item, CartItemListener listener) {
        // Only designer type 1 reacts to a tap on the row, by opening store settings; every other
        // type ignores it.
        switch (item.getDesignerType()) {
            case 1:
                listener.openStoreSettings(item);
                break;
            default:
                break;
        }

    }

    private String getPath(CartItemRealm item) {
        if (item.getSides() == null) {
            // Without sides there is no image path, and Picasso is given null.
            return null;
        }

        // The first side's large image is the default, used when no main side position is set or
        // none matches.
        String path = item.getSides().get(0).getBig();

        if (item.getMain_side_position() == null) {
            return path;
        }

        // Получаем главную сторону;
        for (StoreSideRealm sideRealm : item.getSides()) {
            // Example: sides at positions 0 and 1 with main position 1 yield the large image of
            // the side at position 1.
            if (sideRealm.getPosition() == item.getMain_side_position()) {
                path = sideRealm.getBig();
                break;
            }
        }

        return path;
    }

    private void setEnableIncCounter(boolean enable) {
        incCount.setEnabled(enable);

        // Enabled shows a white card with a pink icon and hides the notice; disabled shows a faint
        // black card with a grey icon and the notice.
        int backgroundColor = enable ? R.color.white : R.color.black_5;
        incCountView.setCardBackgroundColor(ResourcesHelper.getColor(backgroundColor));

        int incIconColor = enable ? R.color.pink_ff009e : R.color.gray_d1d1d6;
        incCountIcon.setImageDrawable(ResourcesHelper.createColoredDrawable(R.drawable.ic_inc, incIconColor));

        isAvailable.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    private void initGlobalLayoutListener() {
        ViewTreeObserver observer = itemView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                stopTracingCartScreenDisplay();
                // Removing the listener inside its own callback makes the traces stop once per
                // bind rather than on every later layout.
                itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void stopTracingCartScreenDisplay() {
        PerformanceTracker performanceTracker = PerformanceTracker.getInstance();
        // Each named trace is stopped with success once the row has been laid out, ending the
        // screen-display or cart-edit measurements started elsewhere.
        performanceTracker.stopTraceWithSuccess(CartScreenTraceName.SCREEN_DISPLAY_FROM_PRODUCT_CARD);
        performanceTracker.stopTraceWithSuccess(CartScreenTraceName.SCREEN_DISPLAY_FROM_CONSTRUCTOR);

        performanceTracker.stopTraceWithSuccess(CartScreenTraceName.CART_ITEM_DECREASING);
        performanceTracker.stopTraceWithSuccess(CartScreenTraceName.CART_ITEM_INCREASING);
        performanceTracker.stopTraceWithSuccess(CartScreenTraceName.CART_ITEM_REMOVING);
        performanceTracker.stopTraceWithSuccess(CartScreenTraceName.PROMO_CODE_APPLYING);
    }

    public interface CartItemListener {

        void incCount(CartItemRealm item);

        void decCount(CartItemRealm item);

        void removeCartItem(CartItemRealm item);

        void openStoreSettings(CartItemRealm item);
    }
}
