/*
 * Pairs each sort option with a string resource, looked up through ResourcesHelper each time
 * getDisplayName is called.
 */
package com.talroza.app_v2.ui.data.constants;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;

public enum SortMethodValues {
    NEW {
        @Override
        protected int getDisplayNameResId() {
            return R.string.new_sort;
        }
    },
    POPULAR {
        @Override
        protected int getDisplayNameResId() {
            return R.string.popular_sort;
        }
    };

    public String getDisplayName() {
        // Matching these to SortMethod by ordinal or name relies on both enums keeping the same
        // constants in the same order.
        return ResourcesHelper.getString(getDisplayNameResId());
    }

    protected abstract int getDisplayNameResId();
}
