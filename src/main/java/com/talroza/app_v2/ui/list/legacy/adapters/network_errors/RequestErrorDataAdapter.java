/*
 * Shows request error entries, building one RequestErrorDataViewHolder per row and binding it to
 * the entry at that position plus a shared event listener.
 */
package com.talroza.app_v2.ui.list.legacy.adapters.network_errors;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app_v2.entities.network.RequestErrorData;
import com.talroza.app_v2.ui.list.legacy.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.view_holders.network_errors.RequestErrorDataViewHolder;

public class RequestErrorDataAdapter extends BaseAdapter<RequestErrorData, RequestErrorDataViewHolder> {

    private RequestErrorDataViewHolder.RequestErrorDataEventListener requestErrorDataEventListener;

    public RequestErrorDataAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * Stored only; rows pick it up in onBindViewHolder, so rows bound before this call keep the
     * older listener, which may be null.
     */
    public void setRequestErrorDataEventListener(RequestErrorDataViewHolder.RequestErrorDataEventListener requestErrorDataEventListener) {
        this.requestErrorDataEventListener = requestErrorDataEventListener;
    }

    @Override
    public RequestErrorDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RequestErrorDataViewHolder(getInflater(), parent);
    }

    @Override
    public void onBindViewHolder(RequestErrorDataViewHolder holder, int position) {
        // Binding only happens for positions below getItemCount, which is 0 until items are set.
        holder.bind(getItem(position), requestErrorDataEventListener);
    }
}
