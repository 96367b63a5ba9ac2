/*
 * Shows debug information as a list on a titled screen. Moxy builds the presenter through
 * providePresenter with a production model. The presenter then pushes entities into showDebugInfo,
 * where a generator turns them into adapter rows. Tapping the network row routes through the
 * adapter listener to onNetworkDebugClick, which opens the network request errors screen.
 */
package com.talroza.app_v2.ui.fragments.debug;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talroza.app.R;
import com.talroza.app_v2.entities.debug.DebugInfoItem;
import com.talroza.app_v2.mvp.model.debug.prod.DebugModelProd;
import com.talroza.app_v2.mvp.presenters.debug.DebugPresenter;
import com.talroza.app_v2.mvp.views.debug.DebugView;
import com.talroza.app_v2.ui.activities.debug.NetworkRequestErrorsActivity;
import com.talroza.app_v2.ui.fragments.base.BaseListWithTitleFragment;
import com.talroza.app_v2.ui.list.legacy.adapters.debug.DebugAdapter;
import com.talroza.app_v2.ui.view_holders.debug.NetworkDebugViewHolder;
import com.talroza.app_v2.utils.list_generation.debug.DebugInfoItemsGenerator;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class DebugFragment extends BaseListWithTitleFragment
                           implements DebugView, NetworkDebugViewHolder.NetworkDebugListener {

    /**
     * Moxy fills this field through the generated binder, not from code in this class.
     */
    @InjectPresenter
    DebugPresenter debugPresenter;

    private DebugAdapter debugAdapter;

    public static Fragment instance() {
        return new DebugFragment();
    }

    @ProvidePresenter
    DebugPresenter providePresenter() {
        DebugPresenter presenter = new DebugPresenter();
        presenter.setDebugModel(new DebugModelProd());

        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter exists only from this point on, so showDebugInfo must not run earlier than
        // this.
        initAdapter();
    }

    @Override
    public void showDebugInfo(final List<DebugInfoItem> debugInfoItems) {
        // The generated rows are passed to addItems rather than setItems.
        debugAdapter.addItems(getDebugInfoItems(debugInfoItems));
    }

    @Override
    public void onNetworkDebugClick() {
        NetworkRequestErrorsActivity.open(this);
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_debug;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_debug_screen);
    }

    /**
     * The result is a List of Object because the generator's output can mix row kinds for the
     * adapter.
     */
    private List<Object> getDebugInfoItems(List<DebugInfoItem> debugInfoItems) {
        return new DebugInfoItemsGenerator().generateDebugInfoItems(debugInfoItems);
    }

    private void initAdapter() {
        debugAdapter = new DebugAdapter(getLayoutInflater());
        // Registering this fragment lets clicks on the network row reach onNetworkDebugClick.
        debugAdapter.setNetworkDebugListener(this);
        setAdapter(debugAdapter);
    }
}
