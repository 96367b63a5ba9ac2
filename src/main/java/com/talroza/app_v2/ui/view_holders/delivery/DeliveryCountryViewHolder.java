/*
 * Displays a delivery country's name in a row that reuses the suggestion_view layout and reports
 * taps on the row with that country. bind sets the name first and then the click listener, which
 * captures the country and the listener passed in.
 */
package com.talroza.app_v2.ui.view_holders.delivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app_v2.entities.delivery.DeliveryCountry;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class DeliveryCountryViewHolder extends BaseViewHolder {

    private TextView countryNameText;

    public interface DeliveryCountryViewHolderListener {
        void onDeliveryCountryClick(DeliveryCountry deliveryCountry);
    }

    public DeliveryCountryViewHolder(LayoutInflater layoutInflater
            , ViewGroup parentView) {

        super(layoutInflater, parentView, R.layout.suggestion_view);

        countryNameText = (TextView) itemView.findViewById(R.id.suggestion_title);
    }

    public void bind(final DeliveryCountry country, final DeliveryCountryViewHolderListener listener) {
        // The country is dereferenced immediately, so bind requires a non-null country. Its name,
        // null or not, goes straight to setText.
        showName(country.getName());
        setListener(country, listener);
    }

    private void showName(String name) {
        countryNameText.setText(name);
    }

    private void setListener(final DeliveryCountry deliveryCountry,
                             final DeliveryCountryViewHolderListener listener) {
        if (listener == null) {
            return;
        }

        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The country reported here is the one from the bind call that created this
                // listener, not anything read back from the text view.
                listener.onDeliveryCountryClick(deliveryCountry);
            }
        });
    }
}
