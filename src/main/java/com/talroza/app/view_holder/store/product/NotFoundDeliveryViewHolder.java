package com.talroza.app.view_holder.store.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

/**
 * Row shown when no delivery is found for the user's city, with a button to choose another city.
 */
public class NotFoundDeliveryViewHolder extends BaseViewHolder {

    private View selectCity;

    public NotFoundDeliveryViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_not_found_delivery));
        setFullSpan();
        selectCity = itemView.findViewById(R.id.select_city);
    }

    /**
     * With a null listener the button does nothing.
     */
    public void bind(final NotFoundDeliveryListener listener) {
        selectCity.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectCityClick();
            }
        });
    }

    public interface NotFoundDeliveryListener {
        void onSelectCityClick();
    }
}
