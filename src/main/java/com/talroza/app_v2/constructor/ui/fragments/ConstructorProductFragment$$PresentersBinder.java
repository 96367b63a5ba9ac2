/*
 * Tells the Moxy presenter machinery how to create and inject the one presenter of
 * ConstructorProductFragment. getPresenterFields returns a single field descriptor. Its
 * providePresenter asks the fragment to build the presenter, and its bind writes the result into
 * the fragment's public presenter field.
 */
package com.talroza.app_v2.constructor.ui.fragments;

import com.talroza.app_v2.constructor.mvp.presenter.ConstructorProductPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class ConstructorProductFragment$$PresentersBinder extends moxy.PresenterBinder<ConstructorProductFragment> {

    /**
     * Inner class to hold presenter's field info.
     */
    public class PresenterBinder extends PresenterField<ConstructorProductFragment> {
        public PresenterBinder() {
            // Describes the field by the tag "presenter", a null presenter id and the presenter
            // class that Moxy expects to bind.
            super("presenter", null, ConstructorProductPresenter.class);
        }

        @Override
        public void bind(ConstructorProductFragment target, MvpPresenter presenter) {
            target.presenter = (ConstructorProductPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ConstructorProductFragment target) {
            return target.provideConstructorProductPresenter();
        }
    }

    @Override
    public List<PresenterField<? super ConstructorProductFragment>> getPresenterFields() {
        // The list holds exactly one entry because the fragment declares only one injected
        // presenter.
        List<PresenterField<? super ConstructorProductFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinder());
        return list;
    }
}
