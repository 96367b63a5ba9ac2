/*
 * Declares sending a user's in-app experience rating, with name, order receiver, mark and comment,
 * and reporting the outcome through SimpleCallback.
 */
package com.talroza.app_v2.mvp.model.user_experience_evaluation;

import com.talroza.app.entities.order.OrderReceiver;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;

public interface EvaluationOfUserExperienceInAppModel {

    void createFeedbackOfUserExperienceInApp(String name, OrderReceiver orderReceiver, int mark, String comment, SimpleCallback simpleCallback);

}
