/*
 * Shows a mixed list of debug entries: DebugInfoItem objects get an info row bound to the item,
 * and NetworkDebugInfo objects get a network row bound only to the shared listener.
 * getItemViewType picks the row type from the item's class, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder casts it back, so all three must stay in step when a type is added.
 * Set the listener before rows are bound, because rows already shown keep the earlier value until
 * they are rebound.
 */
package com.talroza.app_v2.ui.list.legacy.adapters.debug;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app_v2.entities.debug.DebugInfoItem;
import com.talroza.app_v2.entities.debug.NetworkDebugInfo;
import com.talroza.app_v2.ui.list.legacy.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.ui.view_holders.debug.DebugInfoViewHolder;
import com.talroza.app_v2.ui.view_holders.debug.NetworkDebugViewHolder;

public class DebugAdapter extends BaseAdapter<Object, BaseViewHolder> {

    private static final int TYPE_DEBUG_INFO_ITEM = 1;
    private static final int TYPE_NETWORK_DEBUG_ITEM = 2;

    private NetworkDebugViewHolder.NetworkDebugListener networkDebugListener;

    public DebugAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DEBUG_INFO_ITEM:
                return new DebugInfoViewHolder(getInflater(), parent);
            case TYPE_NETWORK_DEBUG_ITEM:
                return new NetworkDebugViewHolder(getInflater(), parent);
            default:
                // Any other view type, including NOT_FOUND from an unknown item class, fails here
                // with IllegalArgumentException.
                throw getUnknownViewHolderTypeException();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_DEBUG_INFO_ITEM:
                ((DebugInfoViewHolder) holder).bind((DebugInfoItem) getItem(position));
                return;
            // The NetworkDebugInfo item itself is not passed; the row only gets the listener.
            case TYPE_NETWORK_DEBUG_ITEM:
                ((NetworkDebugViewHolder) holder).bind(networkDebugListener);
                return;
            default:
                // ничего не делаем
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);
        if (object instanceof DebugInfoItem) {
            return TYPE_DEBUG_INFO_ITEM;
        } else if (object instanceof NetworkDebugInfo) {
            return TYPE_NETWORK_DEBUG_ITEM;
        }
        return NOT_FOUND;
    }

    public void setNetworkDebugListener(NetworkDebugViewHolder.NetworkDebugListener networkDebugListener) {
        this.networkDebugListener = networkDebugListener;
    }
}
