/*
 * Lists the recorded failed network requests and opens a detail screen for the one the user taps.
 * The presenter is built with a production model and pushes the list through showRequestErrors
 * into a RequestErrorDataAdapter created in onViewCreated. The adapter reports taps back through
 * onRequestErrorDataClick, which asks the hosting activity, held as a ScreenOpener between
 * onAttach and onDetach, to open RequestErrorDetailInfoFragment for that record.
 */
package com.talroza.app_v2.ui.fragments.network_errors;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talroza.app.R;
import com.talroza.app.app.AppListWithTitleFragment;
import com.talroza.app_v2.entities.network.RequestErrorData;
import com.talroza.app_v2.mvp.model.network_errors.prod.NetworkRequestErrorsModelProd;
import com.talroza.app_v2.mvp.presenters.network_errors.RequestErrorsPresenter;
import com.talroza.app_v2.mvp.views.network_errors.RequestErrorsView;
import com.talroza.app_v2.ui.activities.ScreenOpener;
import com.talroza.app_v2.ui.list.legacy.adapters.network_errors.RequestErrorDataAdapter;
import com.talroza.app_v2.ui.view_holders.network_errors.RequestErrorDataViewHolder;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class RequestErrorsFragment extends AppListWithTitleFragment<Object> implements RequestErrorsView, RequestErrorDataViewHolder.RequestErrorDataEventListener {
    @InjectPresenter
    RequestErrorsPresenter presenter;

    private RequestErrorDataAdapter adapter;
    private ScreenOpener screenOpener;

    public static Fragment instance() {
        return new RequestErrorsFragment();
    }

    @ProvidePresenter
    RequestErrorsPresenter providePresenter() {
        RequestErrorsPresenter presenter = new RequestErrorsPresenter();
        presenter.setNetworkRequestErrorsModel(new NetworkRequestErrorsModelProd());
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // screenOpener is set only when the host activity implements ScreenOpener; otherwise it
        // stays null.
        if(context instanceof ScreenOpener) {
            screenOpener = (ScreenOpener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        screenOpener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.list_of_errors);
    }

    @Override
    public void showRequestErrors(List<RequestErrorData> requestErrors) {
        // The adapter exists only after onViewCreated has run initAdapter.
        adapter.setItems(requestErrors);
    }

    @Override
    public void onRequestErrorDataClick(RequestErrorData requestErrorData) {
        // The detail screen receives the record and keeps only its id in its arguments.
        screenOpener.openScreen(RequestErrorDetailInfoFragment.instance(requestErrorData));
    }

    private void initAdapter() {
        adapter = new RequestErrorDataAdapter(getLayoutInflater());
        // Registering this fragment as the listener is what routes item taps to
        // onRequestErrorDataClick.
        adapter.setRequestErrorDataEventListener(this);
        setAdapter(adapter);
    }
}
