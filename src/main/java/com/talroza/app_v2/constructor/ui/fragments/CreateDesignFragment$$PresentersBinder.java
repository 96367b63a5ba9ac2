/*
 * Connects CreateDesignFragment to Moxy's presenter handling. getPresenterFields returns a list
 * holding one field descriptor. Its bind method writes the supplied presenter into the fragment's
 * presenter field, and its providePresenter asks the fragment's own providePresenter for a new
 * instance.
 */
package com.talroza.app_v2.constructor.ui.fragments;

import com.talroza.app_v2.constructor.mvp.presenter.CreateDesignPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class CreateDesignFragment$$PresentersBinder extends moxy.PresenterBinder<com.talroza.app_v2.constructor.ui.fragments.CreateDesignFragment> {

    @Override
    public List<PresenterField<? super com.talroza.app_v2.constructor.ui.fragments.CreateDesignFragment>> getPresenterFields() {
        List<PresenterField<? super com.talroza.app_v2.constructor.ui.fragments.CreateDesignFragment>> res = new ArrayList<>(1);
        res.add(new PresenterBinder());

        return res;
    }

    public class PresenterBinder extends PresenterField<com.talroza.app_v2.constructor.ui.fragments.CreateDesignFragment> {

        public PresenterBinder() {
            super("presenter", null, com.talroza.app_v2.constructor.mvp.presenter.CreateDesignPresenter.class);
        }

        @Override
        public void bind(com.talroza.app_v2.constructor.ui.fragments.CreateDesignFragment target, MvpPresenter presenter) {
            // The cast only works while the fragment field stays typed CreateDesignPresenter and
            // stays reachable from this package, so renaming or retyping it breaks this line.
            target.presenter = (com.talroza.app_v2.constructor.mvp.presenter.CreateDesignPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(com.talroza.app_v2.constructor.ui.fragments.CreateDesignFragment delegated) {
            // Creation is left to the fragment, so the presenter gets the production image and SVG
            // models that the fragment wires in.
            return delegated.providePresenter();
        }
    }

}
