package com.talroza.app.mvp.models;

import com.talroza.app.entities.designer.DesignerGroup;

import java.util.List;

public interface ConstructorModel {

    /**
     * The constructor's product groups, loaded when the cached ones are out of date.
     */
    void getGroups(GetGroupsCallback callback);

    interface GetGroupsCallback {
        void onSuccess(List<DesignerGroup> groups);

        void onError(String error);
    }
}
