/*
 * Loads debug information once, when the first view attaches, and passes the list the model
 * returns straight to the view. No loading or error state is shown.
 */
package com.talroza.app_v2.mvp.presenters.debug;

import com.talroza.app_v2.entities.debug.DebugInfoItem;
import com.talroza.app_v2.mvp.model.debug.DebugModel;
import com.talroza.app_v2.mvp.views.debug.DebugView;

import java.util.List;

import moxy.MvpPresenter;

public class DebugPresenter extends MvpPresenter<DebugView> {

    /**
     * Must be set through setDebugModel before the first view attaches, because onFirstViewAttach
     * calls into it right away.
     */
    private DebugModel debugModel;

    public void setDebugModel(DebugModel debugModel) {
        this.debugModel = debugModel;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        getDebugInfo();
    }

    private void getDebugInfo() {

        debugModel.getDebugInfo(new DebugModel.GetDebugInfoCallback() {
            @Override
            public void onSuccess(List<DebugInfoItem> debugInfoItems) {
                getViewState().showDebugInfo(debugInfoItems);
            }
        });
    }
}
