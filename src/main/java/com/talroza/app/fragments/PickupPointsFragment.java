/*
 * Lets the user pick a pickup point for one delivery and hands the choice back to the calling
 * activity. The delivery id travels from instance() through the fragment arguments into the
 * presenter. The presenter supplies the list through showData and is told about search text and
 * item taps. On a confirmed choice the fragment sets RESULT_OK with the delivery id and the chosen
 * point id, then finishes; closeByError finishes without setting a result.
 */
package com.talroza.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talroza.app.R;
import com.talroza.app.adapters.delivery.PickupPointAdapter;
import com.talroza.app.app.AppListWithTitleFragment;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.mvp.models.prod.PickPointModel;
import com.talroza.app.mvp.presenters.PickupPointsPresenter;
import com.talroza.app.mvp.views.PickupPointsView;
import com.talroza.app.view_holder.delivery.PickupPointViewHolder;
import com.talroza.app.widgets.SimpleTextWatcher;
import com.talroza.app_v2.mvp.model.pickup_delivery.prod.PickupDeliveryModelProd;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class PickupPointsFragment extends AppListWithTitleFragment<Object> implements PickupPointsView, PickupPointViewHolder.OnActions {

    /**
     * Use this factory, because providePickupPointsPresenter reads DELIVERY_ID from the arguments
     * and would fail on a fragment created without them.
     */
    public static PickupPointsFragment instance(final int deliveryId) {
        final Bundle arguments = new Bundle();
        arguments.putInt("DELIVERY_ID", deliveryId);
        PickupPointsFragment fragment = new PickupPointsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private PickupPointAdapter adapter;

    @ProvidePresenter
    PickupPointsPresenter providePickupPointsPresenter() {
        PickupPointsPresenter pickupPointsPresenter = new PickupPointsPresenter(
                new PickupDeliveryModelProd(),
                new PickPointModel()
        );
        // Bundle.getInt yields 0 if DELIVERY_ID is absent from a non-null bundle.
        pickupPointsPresenter.setPickupDeliveryId(getArguments().getInt("DELIVERY_ID"));
        return pickupPointsPresenter;
    }

    @InjectPresenter
    public PickupPointsPresenter presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final EditText search = (EditText) view.findViewById(R.id.search);
        search.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change sends the full current text to the presenter, not just the edit.
                presenter.filtered(s.toString());
            }
        });

        final ImageView ivBack = (ImageView) view.findViewById(R.id.back);
        ivBack.setImageDrawable(ResourcesHelper.createColoredDrawable(R.drawable.ic_arrow_back_white_24dp, R.color.primary));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected boolean isShowingToolbar() {
        return false;
    }

    @Override
    protected boolean isShowingToolbarShadow() {
        return false;
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_pick_points;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public PickupPointAdapter getAdapter() {
        // Created lazily on first call and reused afterwards, with this fragment receiving the
        // item clicks.
        if (adapter == null) {
            adapter = new PickupPointAdapter(this);
        }
        return adapter;
    }

    @Override
    public void onItemPickupPointClick(long pickupPointId) {
        presenter.onConfirmPickupPointChoosing(pickupPointId);
    }

    @Override
    public void showSuccessfulConfirmationOfPickupPointChoosing(int deliveryId, long pickupPointId) {
        // The extras carry both ids so the caller can match the chosen point to its delivery;
        // DELIVERY_ID reuses the argument key.
        setActivityResult(
                Activity.RESULT_OK,
                new Intent()
                        .putExtra("DELIVERY_ID", deliveryId)
                        .putExtra("CHOSEN_PICKUP_POINT_ID", pickupPointId)
        );
        finish();
    }

    @Override
    public void closeByError() {
        finish();
    }

    @Override
    public void showData(List<Object> listWithTitle) {
        // An empty list is reported to Crashlytics but still passed on, so the list simply shows
        // nothing. The adapter field is used directly, so getAdapter must already have created it.
        if (listWithTitle.isEmpty()) {
            CrashlyticsLogger.logNullDeliveryException();
        }
        adapter.setItems(listWithTitle);
    }
}
