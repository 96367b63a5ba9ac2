/*
 * A dialog listing an order's status history, driven by an OrderListPresenter through the
 * OrderStatusListView methods. instance() stores the order in the arguments, and providePresenter
 * reads it back to build the presenter, which Moxy places in the presenter field. The fragment
 * itself only sets up views and forwards taps on the track number; the presenter's calls to the
 * view methods fill the list, show or hide the order info, and copy the track number.
 */
package com.talroza.app.fragments.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.adapters.StatusesAdapter;
import com.talroza.app.entities.order.Order;
import com.talroza.app.mvp.presenters.OrderListPresenter;
import com.talroza.app.mvp.views.OrderStatusListView;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

/**
 * Диалог со статусами заказа
 */
public class OrderStatusesDialogFragment extends AppDialogFragment implements OrderStatusListView {
    private StatusesAdapter adapter;
    private TextView link;
    private View trackNumber;
    private TextView trackNumberValue;

    public static OrderStatusesDialogFragment instance(Order order) {
        Bundle args = new Bundle();
        // The "order" key must match the one read in providePresenter.
        args.putSerializable("order", order);

        OrderStatusesDialogFragment dialogFragment = new OrderStatusesDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @InjectPresenter
    OrderListPresenter presenter;

    @ProvidePresenter
    public OrderListPresenter providePresenter() {
        // Moxy calls this to create the presenter, and the order comes from the arguments, so the
        // fragment has to be built through instance().
        OrderListPresenter orderListPresenter = new OrderListPresenter();
        orderListPresenter.setOrder((Order) getArguments().getSerializable("order"));
        return orderListPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_statuses_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });

        trackNumber = view.findViewById(R.id.track_number);

        trackNumber.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The tap is passed to the presenter instead of copying the number directly.
                presenter.onCopyClick();
            }
        });

        adapter = new StatusesAdapter();

        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);

        link = (TextView) view.findViewById(R.id.link);
        trackNumberValue = (TextView) view.findViewById(R.id.track_number_value);
    }

    @Override
    public void showOrderStatus(List<Object> items) {
        // The list is passed to the adapter unchanged.
        adapter.setItems(items);
    }

    @Override
    public void setVisibleOrderInfo(boolean visible) {
        // The link and the track-number row are always shown or hidden together.
        link.setVisibility(visible ? View.VISIBLE : View.GONE);
        trackNumber.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOrderInfo(int delivery, String invoice, String prefix) {
        // 1 - доставка CDEK
        int resId = delivery == 1 ?
            R.string.order_details_status_info_cdek :
            R.string.order_details_status_info_simple;
        // delivery 1 picks the CDEK string and any other value picks the simple one; in both cases
        // invoice fills the string's placeholder.
        link.setText(getString(resId, invoice));
        // The track number shown is the prefix argument, formatted into order_track_number.
        trackNumberValue.setText(getString(R.string.order_track_number, prefix));
    }

    @Override
    public void copyTrackNumber(String prefix) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // prefix is used as both the clip label and the copied text.
        ClipData data = ClipData.newPlainText(prefix, prefix);
        // If the clipboard service is unavailable, nothing is copied but the toast still appears.
        if (clipboard != null) {
            clipboard.setPrimaryClip(data);
        }
        Toast.makeText(getContext(), R.string.track_number_copied, Toast.LENGTH_LONG).show();
    }
}
