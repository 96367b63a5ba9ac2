package com.talroza.app_v2.ui.fragments.base;

import com.talroza.app.app.AppListWithTitleFragment;

import java.util.List;

public abstract class BaseListWithTitleFragment extends AppListWithTitleFragment<Object> {

    /**
     * Declared final so subclasses cannot take list data through this path.
     */
    @Override
    public final void showData(List<Object> data) {
        // This functionality isn't supposed to be supported.
    }

}
