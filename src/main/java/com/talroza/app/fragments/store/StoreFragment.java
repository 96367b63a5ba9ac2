/*
 * Store-tab container that holds either the main store screen or the search screen as a child in
 * R.id.container. activeScreen serves as the child's tag and as its back-stack name, and it is
 * saved across recreation. A "QUERY" argument opens search first. That bundle is passed to the new
 * child and cleared from this fragment once search is added. Children reach back through
 * StoreListener to open search, return to the main screen, and share the clear-filters flag.
 */
package com.talroza.app.fragments.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talroza.app.R;
import com.talroza.app.analytics.screens.StoreScreenAnalytics;
import com.talroza.app.app.AppFragment;

public class StoreFragment extends AppFragment implements StoreListener {

    /**
     * Bundle key under which activeScreen is saved.
     */
    private static String TAG = "TAG";
    private static String TAG_MAIN = "STORE_MAIN";
    private static String TAG_SEARCH = "STORE_SEARCH";

    private String activeScreen = TAG_MAIN;
    private boolean isClearFilter = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_container, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();

        // On a fresh start only, a "QUERY" argument selects the search screen. On recreation, the
        // saved value read below wins instead.
        if (savedInstanceState == null && bundle != null) {
            if (bundle.containsKey("QUERY")) {
                activeScreen = TAG_SEARCH;
            }
        }

        if (savedInstanceState != null) {
            activeScreen = savedInstanceState.getString(TAG, activeScreen);
        }

        // A child restored by the FragmentManager under the active tag only receives the current
        // arguments. Otherwise a new child is added.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(activeScreen);
        if (fragment != null) {
            fragment.setArguments(getArguments());
        } else {
            addFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StoreScreenAnalytics.showScreen();
        navigationItemChecked(R.id.navigation_store);
    }

    @Override
    public void onSearchClick() {
        openScreen(TAG_SEARCH);
    }


    @Override
    public void setClearFilters(boolean isClearFilter) {
        this.isClearFilter = isClearFilter;
    }

    @Override
    public boolean isClearFilter() {
        return isClearFilter;
    }

    @Override
    public void gotToStore() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Pops the top back-stack entry. The main screen is added again only if no fragment tagged
        // STORE_MAIN is found afterwards.
        fragmentManager.popBackStack();

        activeScreen = TAG_MAIN;
        Fragment mainFragment = fragmentManager.findFragmentByTag(activeScreen);
        if (mainFragment == null) {
            addFragment();
        }
    }

    @Override
    public boolean isOnBackPressedActive() {
        // Returns true whenever search is not showing. On search, it switches to main. For
        // example, with main still present the stack is popped and false is returned, while with
        // main missing nothing is popped and true is returned.
        if (!activeScreen.equals(TAG_SEARCH)) {
            return true;
        }
        activeScreen = TAG_MAIN;
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG_MAIN);
        if (fragment != null) {
            fragmentManager.popBackStack();
        }
        return fragment != null? false: true;
    }

    @Override
    public boolean isHomeOnBackPress() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists which child is active so that onViewCreated can find it by tag after
        // recreation.
        outState.putString(TAG, activeScreen);
    }

    private void openScreen(String screen) {
        activeScreen = screen;
        addFragment();
    }

    private void addFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();

        Fragment fragment;
        // Any tag other than STORE_MAIN builds the search screen.
        if (activeScreen.equals(TAG_MAIN)) {
            fragment = new StoreMainFragment();
        } else {
            fragment = new StoreSearchFragment();
        }
        fragment.setArguments(getArguments());

        if (activeScreen.equals(TAG_SEARCH)) {
            // The child already holds the bundle. Clearing it here means a later child, such as
            // the main screen added by gotToStore, gets no "QUERY".
            setArguments(null);
        }

        // replace drops the current child from the container, and addToBackStack lets popBackStack
        // return to it.
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment, activeScreen)
                .addToBackStack(activeScreen)
                .commit();
    }
}
