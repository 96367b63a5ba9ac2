/*
 * Fills the country list view once, when the first view attaches. It reads country names from a
 * string array resource, hands them to the view, and switches from the loading state to content.
 */
package com.talroza.app.mvp.presenters;

import com.talroza.app.R;
import com.talroza.app.app.AppView;
import com.talroza.app.helpers.ResourcesHelper;

import java.util.Arrays;
import java.util.List;

import moxy.MvpPresenter;

public class CountriesPresenter extends MvpPresenter<AppView<List<String>>> {

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Arrays.asList wraps the resource array as a fixed-size list, so the view must not add or
        // remove entries.
        List<String> countries = Arrays.asList(ResourcesHelper.getStringArray(R.array.countries));
        getViewState().showData(countries);
        getViewState().setVisibilityContent(true);
        getViewState().setVisibilityLoading(false);
    }

}
