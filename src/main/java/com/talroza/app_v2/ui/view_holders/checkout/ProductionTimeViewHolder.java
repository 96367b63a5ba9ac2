/*
 * Shows one production-time line: the ProductionTime's maximum day count picks a plural form of
 * days_from, and that phrase is inserted into the production_time_with_param string.
 */
package com.talroza.app_v2.ui.view_holders.checkout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talroza.app.R;
import com.talroza.app.entities.order.ProductionTime;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

import com.talroza.app.helpers.ResourcesHelper;

public class ProductionTimeViewHolder extends BaseViewHolder {
    private final TextView productionTimeText;

    public ProductionTimeViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_production_time);

        productionTimeText = findViewById(R.id.production_time_text);
    }

    public void bind(@NonNull ProductionTime productionTime) {
        // Only getMaxDays is read from the entity, and it alone selects the plural form.
        String prod_time = ResourcesHelper.getQuantityString(R.plurals.days_from,
                productionTime.getMaxDays());

        productionTimeText.setText(getString(R.string.production_time_with_param, prod_time));
    }
}
