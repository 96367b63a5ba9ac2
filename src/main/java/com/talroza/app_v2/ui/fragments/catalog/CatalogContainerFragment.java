/*
 * Hosts either the catalog screen or the catalog search screen in R.id.container through the child
 * fragment manager, with currentScreenTag naming the child on top and saved in instance state.
 * Child screens reach the container through CatalogContainerListener to open search and to share a
 * clear-filters flag.
 */
package com.talroza.app_v2.ui.fragments.catalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talroza.app.R;
import com.talroza.app.analytics.screens.StoreScreenAnalytics;
import com.talroza.app.app.AppFragment;

public class CatalogContainerFragment extends AppFragment implements CatalogContainerListener {

    private static final String TAG_CATALOG = "CATALOG";
    private static final String TAG_SEARCH = "SEARCH";
    private static final String TAG = "TAG";

    private String currentScreenTag = TAG_CATALOG;
    /**
     * Kept only in memory and not saved in instance state, so it is false again after recreation.
     */
    private boolean shouldClearFilters = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the arguments set a starting tag only on a fresh start, saved state then
        // overrides it, and only then is the child looked up by that tag.
        setCurrentScreenTagFromArguments(savedInstanceState);
        restoreScreenTag(savedInstanceState);
        restoreFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        StoreScreenAnalytics.showScreen();
        navigationItemChecked(R.id.navigation_store);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TAG, currentScreenTag);
    }

    @Override
    public void onGoToSearchClicked() {
        openSearchScreen();
    }

    @Override
    public boolean shouldClearFilters() {
        return shouldClearFilters;
    }

    @Override
    public void setShouldClearFilters(boolean shouldClearFilters) {
        this.shouldClearFilters = shouldClearFilters;
    }

    @Override
    public boolean isHomeOnBackPress() {
        return false;
    }

    @Override
    public boolean isOnBackPressedActive() {
        // On search, the tag is reset to catalog and the child back stack is popped if a catalog
        // child exists. Example: catalog then search gives back stack CATALOG, SEARCH; back pops
        // SEARCH and returns false.
        if (currentScreenTag.equals(TAG_CATALOG)) {
            return true;
        } else {
            currentScreenTag = TAG_CATALOG;
            return onBackPressed();
        }
    }

    private void setCurrentScreenTagFromArguments(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) return;
        final Bundle arguments = getArguments();
        if (arguments == null) return;
        // Only the presence of QUERY is checked; its value travels on to the search child with the
        // rest of the arguments.
        if (arguments.containsKey("QUERY")) {
            currentScreenTag = TAG_SEARCH;
        }
    }

    private boolean onBackPressed() {
        FragmentManager fragmentManager = getChildFragmentManager();

        Fragment catalogFragment = fragmentManager.findFragmentByTag(TAG_CATALOG);

        if (catalogFragment != null) {
            fragmentManager.popBackStack();
        }

        // True when no catalog child exists, as when the container started straight on search;
        // then nothing is popped.
        return catalogFragment == null;
    }

    private void openSearchScreen() {
        currentScreenTag = TAG_SEARCH;
        addFragment();
    }

    private void addFragment() {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final Fragment fragment = currentScreenTag.equals(TAG_CATALOG) ? new CatalogFragment() : new CatalogSearchFragment();
        fragment.setArguments(getArguments());
        // After the search child takes the arguments, the container's own are cleared, so a later
        // addFragment or restoreFragment passes no query again.
        if (currentScreenTag.equals(TAG_SEARCH)) setArguments(null);
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment, currentScreenTag)
                .addToBackStack(currentScreenTag)
                .commit();
    }

    private void restoreScreenTag(@Nullable final Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        // The current tag is the default, so a bundle without the key keeps the tag chosen
        // earlier.
        currentScreenTag = savedInstanceState.getString(TAG, currentScreenTag);
    }

    private void restoreFragment() {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentByTag(currentScreenTag);

        // An existing child, such as one restored by the fragment manager after recreation, only
        // gets the current arguments; otherwise a new one is added.
        if (fragment != null) {
            fragment.setArguments(getArguments());
        } else {
            addFragment();
        }
    }
}
