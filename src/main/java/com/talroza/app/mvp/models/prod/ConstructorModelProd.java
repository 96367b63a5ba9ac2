/*
 * Loads the constructor's designer groups on a new background thread and delivers them on the
 * Android main thread. The groups field holds the running subscription, so a new getGroups call
 * cancels an unfinished one and only the latest request reaches a callback. The list given to the
 * callback is read from DataHolder, not taken from the value ServerAPI.getProducts emits.
 */
package com.talroza.app.mvp.models.prod;

import com.talroza.app.data.DataHolder;
import com.talroza.app.entities.designer.DesignerGroup;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.mvp.models.ConstructorModel;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.RealmHelper;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ConstructorModelProd implements ConstructorModel {

    private Subscription groups;

    @Override
    public void getGroups(final GetGroupsCallback callback) {
        // After this cancellation, the earlier call's callback does not fire once a new request
        // starts.
        if (groups != null && !groups.isUnsubscribed()) {
            groups.unsubscribe();
            groups = null;
        }

        groups = ServerAPI.getProducts()
                .map(new Func1<List<DesignerGroup>, List<DesignerGroup>>() {
                    @Override
                    public List<DesignerGroup> call(List<DesignerGroup> groups) {
                        // The emitted list is ignored; once the request emits, the groups are read
                        // from DataHolder.
                        return DataHolder.getInstance().getGroups();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DesignerGroup>>() {
                    @Override
                    public void call(List<DesignerGroup> groups) {
                        if (groups == null) {
                            // A null list clears the stored last-update marks for Groups and
                            // References before the loading error text is reported.
                            RealmHelper.clearLastUpdate(ServerAPI.Groups);
                            RealmHelper.clearLastUpdate(ServerAPI.References);
                            callback.onError(ResourcesHelper.getText(com.talroza.app.R.string.loading_no_detective));
                        } else {
                            callback.onSuccess(groups);
                        }

                        // The parameter named groups hides the field here, so the field is reached
                        // through ConstructorModelProd.this; in onError no parameter hides it.
                        ConstructorModelProd.this.groups = null;
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error) {
                        callback.onError(error);

                        groups = null;
                    }
                });
    }
}
