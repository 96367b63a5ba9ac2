/*
 * Binds a Moxy presenter into ConstructorActivity. It declares a single field named "presenter" of
 * type ConstructorPresenter. New instances come from the activity's provideConstructorPresenter,
 * and the bound instance is written back into the activity's public field.
 */
package com.talroza.app_v2.constructor.ui.activity;

public class ConstructorActivity$$PresentersBinder extends moxy.PresenterBinder<ConstructorActivity> {

    public class PresenterBinder extends moxy.presenter.PresenterField<com.talroza.app_v2.constructor.ui.activity.ConstructorActivity> {

        public PresenterBinder() {
            super("presenter", null, com.talroza.app_v2.constructor.mvp.presenter.ConstructorPresenter.class);
        }

        @Override
        public void bind(com.talroza.app_v2.constructor.ui.activity.ConstructorActivity target, moxy.MvpPresenter presenter) {
            // The cast holds because providePresenter only returns what
            // provideConstructorPresenter builds.
            target.presenter = (com.talroza.app_v2.constructor.mvp.presenter.ConstructorPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(com.talroza.app_v2.constructor.ui.activity.ConstructorActivity target) {
            return target.provideConstructorPresenter();
        }
    }

    @Override
    public java.util.List<moxy.presenter.PresenterField<? super com.talroza.app_v2.constructor.ui.activity.ConstructorActivity>> getPresenterFields() {
        // Capacity 1 matches the single presenter field.
        java.util.List<moxy.presenter.PresenterField<? super com.talroza.app_v2.constructor.ui.activity.ConstructorActivity>> result = new java.util.ArrayList<>(1);
        result.add(new PresenterBinder());
        return result;
    }

}
