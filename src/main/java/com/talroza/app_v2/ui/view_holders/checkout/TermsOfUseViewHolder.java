/*
 * Shows the checkout terms-of-use text. The link movement method lets link spans in that text
 * respond to taps, which a plain TextView does not do on its own.
 */
package com.talroza.app_v2.ui.view_holders.checkout;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class TermsOfUseViewHolder extends BaseViewHolder {
    public TermsOfUseViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_checkout_terms_of_use);

        TextView termsOfUseTextView = findViewById(R.id.terms_of_use);
        termsOfUseTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
