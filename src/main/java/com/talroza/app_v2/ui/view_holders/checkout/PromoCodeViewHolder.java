/*
 * Shows an applied promo code in a checkout row and hides the whole row when there is no code.
 */
package com.talroza.app_v2.ui.view_holders.checkout;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.talroza.app.R;
import com.talroza.app.entities.cart.Promocode;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.utils.TextUtils;

public class PromoCodeViewHolder extends BaseViewHolder {
    private final EditText promoCodeInputEdit;

    public PromoCodeViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_checkout_promo_code);

        promoCodeInputEdit = findViewById(R.id.promo_code_input);
    }

    public void bind(@Nullable Promocode promocode) {
        // A null promocode and one with an empty value are treated alike: the row becomes GONE,
        // taking no space, and the edit text is left untouched.
        boolean hideViewHolder = promocode == null || TextUtils.isEmpty(promocode.getValue());
        getRootView().setVisibility(hideViewHolder ? View.GONE : View.VISIBLE);

        if(hideViewHolder) {
            return;
        }

        // The text is replaced, so nothing a recycled view held stays behind.
        Editable editable = promoCodeInputEdit.getText();
        editable.clear();
        editable.append(promocode.getValue());
    }
}
