package com.talroza.app.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Activity that shows its screens as fragments in the container, one after another on the back
 * stack. A screen's fragment is tagged with its class name, so at most one fragment of a class is
 * known by tag, and isFragmentExists finds it again after the activity is recreated. The layout
 * is getLayoutResource(), which subclasses may override; it must hold the container.
 */
public class NavigationActivity extends AppActivity {

    /**
     * Shows fragment in the container in place of the current screen.
     *
     * @param addToBackStack true keeps the replaced screen on the back stack, so Back returns to it
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(getContainerId(), fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * True when a fragment of the same class is already added, for example the first screen
     * restored after the activity was recreated.
     */
    public boolean isFragmentExists(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.findFragmentByTag(fragment.getClass().getName()) != null;
    }

    /**
     * Back on the first screen closes the activity instead of leaving it empty.
     */
    @Override
    protected boolean isHomeOnBackPress() {
        return getSupportFragmentManager().getBackStackEntryCount() <= 1 || super.isHomeOnBackPress();
    }
}
