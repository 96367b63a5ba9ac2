/*
 * Shows the product groups a user can start designing from, as the Moxy view for
 * DesignerTemplateGroupsPresenter, using the list and adapter plumbing inherited from
 * AppListWithTitleFragment. Loaded groups are appended to the adapter through showData. A group
 * tap logs analytics and goes to the presenter, which answers with groupSelected to expand that
 * group's products or scroll to it. A product tap ends in productSelected, which opens the
 * constructor at the group and product indices. Load errors stop the performance trace and offer a
 * retry that reruns presenter.loadingGroups.
 */
package com.talroza.app.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talroza.app.R;
import com.talroza.app.adapters.DesignerTemplateGroupsAdapter;
import com.talroza.app.analytics.screens.CreateProductAnalytics;
import com.talroza.app.app.AppListWithTitleFragment;
import com.talroza.app.entities.designer.DesignerGroup;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app.mvp.models.prod.ConstructorModelProd;
import com.talroza.app.mvp.presenters.DesignerTemplateGroupsPresenter;
import com.talroza.app.mvp.views.DesignerTemplateGroupsView;
import com.talroza.app.view_holder.GroupViewHolder;
import com.talroza.app_v2.analytics.performance.ConstructorTraceName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;
import com.talroza.app_v2.entities.network.wrapper.reviews.ErrorInfoWrapper;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class DesignerTemplateGroupsFragment
        extends AppListWithTitleFragment<DesignerGroup>
        implements DesignerTemplateGroupsView,
                         DesignerTemplateGroupsAdapter.OnAction,
                         GroupViewHolder.OnAction {

    @InjectPresenter
    public DesignerTemplateGroupsPresenter presenter;

    /**
     * The constructor model is injected through a setter before the presenter is handed to Moxy.
     */
    @ProvidePresenter
    public DesignerTemplateGroupsPresenter provideDesignerTemplateGroupsPresenter() {
        DesignerTemplateGroupsPresenter designerTemplateGroupsPresenter = new DesignerTemplateGroupsPresenter();
        designerTemplateGroupsPresenter.setConstructorModel(new ConstructorModelProd());
        return designerTemplateGroupsPresenter;
    }

    private DesignerTemplateGroupsAdapter adapter;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created only once per fragment instance and reused when the view is
        // recreated, so groups added earlier stay in it.
        if (adapter == null) {
            adapter = new DesignerTemplateGroupsAdapter(getActivity().getLayoutInflater(), this);
            adapter.setGroupAction(this);
        }

        setAdapter(adapter);
    }

    @Override
    protected boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    protected int getRightPaddingRes() {
        return -1;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.navigation_view_choose_product_text);
    }

    @Override
    public void onResume() {
        super.onResume();

        CreateProductAnalytics.showScreen();
        navigationItemChecked(R.id.navigation_create_product);
    }

    /**
     * Logs a scroll event when the last row is bound; for example, with 10 items that is index 9.
     */
    @Override
    public void onBindGroup(final int index) {
        if (index == adapter.getItemCount() - 1) {
            CreateProductAnalytics.onScroll();
        }
    }

    @Override
    public void onClickGroup(final DesignerGroup group) {
        CreateProductAnalytics.onClickTab(group.getName());
        presenter.groupSelected(group);
    }

    @Override
    public void onClickProduct(final DesignerItem designerItem) {
        presenter.productSelected(designerItem);
    }

    @Override
    public void showData(final List<DesignerGroup> data) {
        adapter.addItems(data);
    }

    /**
     * The trace is stopped first in both branches. A network error gets the network retry view,
     * and any other error shows its message; both retry with loadingGroups.
     */
    @Override
    public void showNetworkError(final String error) {
        stopTracingConstructorProductsDisplayWithError();

        ErrorInfoWrapper errorInfoWrapper = new ErrorInfoWrapper(error);
        if (errorInfoWrapper.isNetworkError()) {
            showNetworkError(presenter::loadingGroups);
        } else {
            showContentLoadingError(error, this.presenter::loadingGroups);
        }
    }

    @Override
    public void productSelected(final int groupIndex, final int productIndex) {
        ScreenHelper.openConstructor(getContext(), groupIndex, productIndex);
    }

    @Override
    public void groupSelected(final Integer index, final List<DesignerItem> items) {
        if (index != null) {
            adapter.generationProductItems(items, index);
        }
    }

    /**
     * Scrolls so that the group at index sits at the top with zero offset; the cast assumes the
     * inherited list uses a LinearLayoutManager.
     */
    @Override
    public void groupSelected(final Integer index) {
        if (index == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getList().getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(index, 0);
    }

    /**
     * Refreshes the group row first and then clears all expanded products from the adapter.
     */
    @Override
    public void updateGroup(final int index) {
        adapter.updateItem(index);
        adapter.clearAllProduct();
    }

    @Override
    public boolean isHomeOnBackPress() {
        return false;
    }

    private void stopTracingConstructorProductsDisplayWithError() {
        PerformanceTracker.getInstance().stopTraceWithError(ConstructorTraceName.PRODUCTS_DISPLAY);
    }
}
