/*
 * Lets the user search for a delivery city and returns the chosen address to the caller. The list
 * first shows the cities from a DeliveryModel. After that, each submitted query, or typed text
 * longer than two characters, asks the server for suggestions and cancels any pending request.
 * While a search runs the list is hidden and a progress bar shows. The results, an empty-state
 * view or an error message then take its place. Tapping a city returns it as JSON under the
 * ADDRESS extra and finishes with RESULT_OK.
 */
package com.talroza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.adapters.delivery.CitiesAdapter;
import com.talroza.app.app.AppBaseActivity;
import com.talroza.app.controls.EmptyView;
import com.talroza.app.controls.Search;
import com.talroza.app.entities.order.Address;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app.mvp.models.DeliveryModel;
import com.talroza.app.mvp.models.prod.DeliveryModelProd;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.view_holder.delivery.CityViewHolder;
import com.talroza.app_v2.converters.JsonConverter;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class CitySearchActivity extends AppBaseActivity implements CityViewHolder.OnActions, Search.SearchAction, SearchView.OnQueryTextListener {

    private Search search;
    private CitiesAdapter mAdapter;
    private ProgressBar mProgressBar;
    private RecyclerView recyclerView;
    private EmptyView emptyView;
    private DeliveryModel deliveryModel;
    /**
     * Kept so that a new search can cancel the previous one; it is null until the first search.
     */
    private Subscription searchSubscription;

    /**
     * The picked city comes back to the fragment's onActivityResult under RequestCode.CITY_CHOOSE.
     */
    public static void open(Fragment fragment){
        fragment.startActivityForResult(new Intent(fragment.getContext(), CitySearchActivity.class), RequestCode.CITY_CHOOSE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_city);
        initToolbar(true);
        initMessages();

        search = new Search(this, getComponentName());
        search.setSearchAction(this);
        search.initSearch((SearchView) findViewById(R.id.search), R.string.search_hint);

        mAdapter = new CitiesAdapter(this);
        recyclerView = (RecyclerView) findViewById(R.id.search_suggestions_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        mProgressBar = (ProgressBar) findViewById(R.id.search_progress_bar);

        emptyView = new EmptyView(findViewById(R.id.empty_message));
        emptyView.setVisibility(false);
        emptyView.setText(R.string.city_not_found);
        emptyView.setImage(R.drawable.globe_198dp);

        // No other code in this class assigns the field, so this is where the production model is
        // created.
        if(deliveryModel == null){
            deliveryModel = new DeliveryModelProd();
        }

        // Fills the list before any query so the screen is not blank when it opens.
        mAdapter.setItems(deliveryModel.getCities());
    }

    private void actionSearch(CharSequence s) {
        emptyView.setVisibility(false);
        recyclerView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);

        // Unsubscribing drops the earlier request's callbacks, so a slow reply to an older query
        // cannot overwrite newer results.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        // The pattern strips only trailing whitespace, so "abc  " is sent as "abc" while leading
        // spaces stay.
        searchSubscription = ServerAPI.getDeliverySuggest(s.toString().replaceAll("\\s+$", ""))
                .subscribe(
                        new Action1<List<Address>>() {
                            @Override
                            public void call(List<Address> countries) {
                                mAdapter.setItems(countries);
                                mProgressBar.setVisibility(View.GONE);

                                // An empty result shows the empty view and keeps the list hidden;
                                // otherwise the list becomes visible again.
                                if (countries.size() == 0) {
                                    emptyView.setVisibility(true);
                                } else {
                                    recyclerView.setVisibility(View.VISIBLE);
                                }

                                getMessages().hideMessage();
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                e.printStackTrace();
                                // On failure the adapter is handed null, the progress bar hides,
                                // and the error replaces the empty view while the list stays
                                // hidden.
                                mAdapter.setItems(null);
                                mProgressBar.setVisibility(View.GONE);
                                getMessages().showErrors(e);
                                emptyView.setVisibility(false);
                            }
                        }
                );
    }

    @Override
    public void onClick(Address address) {
        Intent intent = new Intent();
        // The caller has to convert the ADDRESS extra back from JSON to get the Address.
        intent.putExtra("ADDRESS", JsonConverter.convertToJson(address));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        actionSearch(query);
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing searches only from three characters on: "ab" does nothing and "abc" sends a
        // request, while submitting has no such limit.
        if (newText.length() > 2) {
            actionSearch(newText);
        }
        return false;
    }

    @Override
    public void onQueryClear() {

    }
}
