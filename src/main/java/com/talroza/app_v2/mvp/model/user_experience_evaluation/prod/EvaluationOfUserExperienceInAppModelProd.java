/*
 * Sends in-app experience feedback to the server in one request and maps the outcome onto
 * SimpleCallback. A success, whose response carries no body, calls onSuccess, and a failure passes
 * its error message to onError.
 */
package com.talroza.app_v2.mvp.model.user_experience_evaluation.prod;

import com.talroza.app.entities.order.OrderReceiver;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.user_experience_evaluation.EvaluationOfUserExperienceInAppModel;

import rx.functions.Action1;

public class EvaluationOfUserExperienceInAppModelProd implements EvaluationOfUserExperienceInAppModel {

    @Override
    public void createFeedbackOfUserExperienceInApp(String name, OrderReceiver orderReceiver, int mark, String comment, SimpleCallback callback) {
        ServerAPI.createFeedbackOfUserExperienceInApp(name, orderReceiver, mark, comment).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                callback.onSuccess();
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

}
