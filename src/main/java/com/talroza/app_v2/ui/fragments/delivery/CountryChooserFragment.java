/*
 * Lets the user pick a delivery country from a searchable list and hands the choice back to the
 * hosting activity. On view creation the fragment puts a search view in the toolbar, wires the
 * search, and creates the adapter. Typed or submitted text goes trimmed to the presenter, which
 * answers through showCountries. A tap serialises the chosen country as JSON under the "COUNTRY"
 * extra, sets RESULT_OK and finishes the activity.
 */
package com.talroza.app_v2.ui.fragments.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.talroza.app.R;
import com.talroza.app.controls.Search;
import com.talroza.app_v2.converters.JsonConverter;
import com.talroza.app_v2.entities.delivery.DeliveryCountry;
import com.talroza.app_v2.mvp.model.delivery.prod.DeliveryCountriesModelProd;
import com.talroza.app_v2.mvp.presenters.delivery.CountryChooserPresenter;
import com.talroza.app_v2.mvp.views.delivery.CountryChooserView;
import com.talroza.app_v2.ui.fragments.base.BaseListWithTitleFragment;
import com.talroza.app_v2.ui.list.legacy.adapters.delivery.DeliveryCountriesAdapter;
import com.talroza.app_v2.ui.view_holders.delivery.DeliveryCountryViewHolder;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class CountryChooserFragment extends BaseListWithTitleFragment
                                    implements CountryChooserView,
                                               DeliveryCountryViewHolder.DeliveryCountryViewHolderListener,
                                               Search.SearchAction, SearchView.OnQueryTextListener {

    @InjectPresenter
    CountryChooserPresenter presenter;

    private DeliveryCountriesAdapter adapter;

    public static Fragment instance() {
        return new CountryChooserFragment();
    }

    @ProvidePresenter
    CountryChooserPresenter provideDeliveryCountryChooserPresenter() {
        CountryChooserPresenter presenter = new CountryChooserPresenter();
        presenter.setDeliveryCountriesModel(new DeliveryCountriesModelProd());

        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: initSearch looks up the search view inside the toolbar custom view
        // that initToolbar installs.
        initToolbar();
        initSearch();
        initAdapter();
    }

    @Override
    public void showCountries(List<DeliveryCountry> deliveryCountries) {
        // setItems swaps in whatever list the presenter sends, such as the result of a search.
        adapter.setItems(deliveryCountries);
    }

    @Override
    public void onDeliveryCountryClick(DeliveryCountry deliveryCountry) {
        final Activity activity = getActivity();
        // If the fragment is no longer attached there is no activity to return a result to, so the
        // click is dropped.
        if (activity == null) return;

        final Intent intent = new Intent();
        // The caller has to read the "COUNTRY" extra and parse it back from JSON into a
        // DeliveryCountry.
        intent.putExtra("COUNTRY", JsonConverter.convertToJson(deliveryCountry));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onQueryClear() {

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Trimming makes " Spain " and "Spain" the same query. Returning false leaves SearchView's
        // own submit handling in place.
        presenter.onSearchQueryChange(query.trim());

        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every keystroke is sent to the presenter, so filtering follows the text as it is typed.
        presenter.onSearchQueryChange(newText.trim());

        return false;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.checkout_order_country_field);
    }

    @Override
    protected int getRightPaddingRes() {
        return -1;
    }

    private void initToolbar() {
        setToolbarCustomView(R.layout.view_search);
    }

    private void initSearch() {
        // Search receives this fragment and the activity's component name.
        final Search search = new Search(this, getActivity().getComponentName());
        search.setSearchAction(this);
        // The cast relies on R.id.search inside view_search being a SearchView.
        search.initSearch((SearchView) getActionBar().getCustomView().findViewById(R.id.search), R.string.search_hint);
    }

    private void initAdapter() {
        adapter = new DeliveryCountriesAdapter(getLayoutInflater());
        adapter.setDeliveryCountryViewHolderListener(this);
        setAdapter(adapter);
    }
}
