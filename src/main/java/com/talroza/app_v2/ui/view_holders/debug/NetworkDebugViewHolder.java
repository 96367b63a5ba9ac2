/*
 * Renders a fixed network-debug row from item_debug_network and forwards taps on the whole row to
 * a NetworkDebugListener supplied at bind time.
 */
package com.talroza.app_v2.ui.view_holders.debug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talroza.app.R;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class NetworkDebugViewHolder extends BaseViewHolder {

    public interface NetworkDebugListener {
        void onNetworkDebugClick();
    }

    public NetworkDebugViewHolder(LayoutInflater layoutInflater
            , ViewGroup parentView) {

        super(layoutInflater, parentView, R.layout.item_debug_network);
    }

    public void bind(NetworkDebugListener listener) {
        setListener(listener);
    }

    private void setListener(final NetworkDebugListener listener) {
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is captured at each bind. A null listener makes taps do nothing
                // instead of throwing, while the row stays clickable.
                if (listener == null) {
                    return;
                }

                listener.onNetworkDebugClick();
            }
        });
    }

}
