/*
 * Country picker screen: a titled list whose CountriesAdapter is created lazily and filled by the
 * injected CountriesPresenter through showData. Tapping a country returns its id to the calling
 * activity with RESULT_OK and closes that activity.
 */
package com.talroza.app.fragments;

import android.content.Intent;

import com.talroza.app.R;
import com.talroza.app.adapters.delivery.CountriesAdapter;
import com.talroza.app.app.AppListWithTitleFragment;
import com.talroza.app.app.AppView;
import com.talroza.app.mvp.presenters.CountriesPresenter;
import com.talroza.app.view_holder.delivery.CountryViewHolder;

import java.util.List;

import moxy.presenter.InjectPresenter;

public class CountriesFragment extends AppListWithTitleFragment<String> implements AppView<List<String>>, CountryViewHolder.OnActions{

    /**
     * Moxy fills this through the generated binder, which assigns the field directly, so it must
     * stay public.
     */
    @InjectPresenter
    public CountriesPresenter presenter;

    private CountriesAdapter adapter;

    @Override
    protected String getTitle() {
        return getString(R.string.checkout_order_country_field);
    }

    @Override
    public void showData(List<String> data) {
        // Relies on getAdapter having run first, since the adapter stays null until then.
        adapter.setItems(data);

    }

    @Override
    public CountriesAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CountriesAdapter(this);
        }

        return adapter;
    }

    @Override
    public void onClick(int id) {
        Intent intent = new Intent();
        // The calling activity reads the chosen id under the key "id".
        intent.putExtra("id", id);

        getActivity().setResult(getActivity().RESULT_OK, intent);
        getActivity().finish();
    }
}
