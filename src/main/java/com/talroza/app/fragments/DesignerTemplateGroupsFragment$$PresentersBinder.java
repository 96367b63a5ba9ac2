/*
 * Tells the Moxy presenter machinery how to create and attach DesignerTemplateGroupsFragment's
 * presenter. getPresenterFields returns a single PresenterBinder entry tagged "presenter"; its
 * providePresenter asks the fragment's provideDesignerTemplateGroupsPresenter for a new instance,
 * and its bind casts that instance and stores it in the fragment's public presenter field.
 */
package com.talroza.app.fragments;

import com.talroza.app.mvp.presenters.DesignerTemplateGroupsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class DesignerTemplateGroupsFragment$$PresentersBinder extends moxy.PresenterBinder<DesignerTemplateGroupsFragment> {
    @Override
    public List<PresenterField<? super DesignerTemplateGroupsFragment>> getPresenterFields() {
        List<PresenterField<? super DesignerTemplateGroupsFragment>> presenters = new ArrayList<>(1);

        presenters.add(new PresenterBinder());

        return presenters;
    }

    public class PresenterBinder extends PresenterField<DesignerTemplateGroupsFragment> {
        public PresenterBinder() {
            super("presenter", null, DesignerTemplateGroupsPresenter.class);
        }

        @Override
        public void bind(DesignerTemplateGroupsFragment target, MvpPresenter presenter) {
            // The cast relies on the presenter class passed to the super constructor.
            target.presenter = (DesignerTemplateGroupsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DesignerTemplateGroupsFragment target) {
            return target.provideDesignerTemplateGroupsPresenter();
        }
    }
}
