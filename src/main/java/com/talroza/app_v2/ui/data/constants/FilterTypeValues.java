/*
 * Each constant supplies a string resource id, and getDisplayNameText resolves that id through
 * ResourcesHelper to give a display label per filter kind.
 */
package com.talroza.app_v2.ui.data.constants;

import com.talroza.app.R;

import com.talroza.app.helpers.ResourcesHelper;

public enum FilterTypeValues {
    TAG {
        @Override
        protected int getDisplayNameTextRes() {
            return R.string.thematics_filter;
        }
    },
    CATEGORY {
        @Override
        protected int getDisplayNameTextRes() {
            return R.string.product_look_filter;
        }
    };

    public String getDisplayNameText() {
        // Resolved on every call rather than stored in the enum, so each lookup goes through
        // ResourcesHelper again.
        return ResourcesHelper.getString(getDisplayNameTextRes());
    }

    protected abstract int getDisplayNameTextRes();
}
