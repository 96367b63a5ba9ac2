/*
 * Collects a rating and a comment on the app experience for an order and uploads them through the
 * model. The order id and receiver are set from outside, while the rating and comment follow user
 * input. The evaluate action sends all four current values at once. The uploading state is started
 * before the request and ended in both callback branches before success or the error is shown.
 */
package com.talroza.app_v2.mvp.presenters.user_experience_evaluation;

import com.talroza.app.entities.order.OrderReceiver;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.user_experience_evaluation.EvaluationOfUserExperienceInAppModel;
import com.talroza.app_v2.mvp.views.user_experience_evaluation.EvaluationOfUserExperienceInAppView;

import moxy.MvpPresenter;

public class EvaluationOfUserExperienceInAppPresenter extends MvpPresenter<EvaluationOfUserExperienceInAppView> {

    private final EvaluationOfUserExperienceInAppModel evaluationOfUserExperienceInAppModel;
    private String orderId;
    private OrderReceiver orderReceiver;
    /**
     * Starts at 0, so an upload made before any rating change sends 0.
     */
    private int ratingValue;
    private String commentText;

    public EvaluationOfUserExperienceInAppPresenter(EvaluationOfUserExperienceInAppModel evaluationOfUserExperienceInAppModel) {
        this.evaluationOfUserExperienceInAppModel = evaluationOfUserExperienceInAppModel;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        getViewState().showInitialState();
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderReceiver(OrderReceiver orderReceiver) {
        this.orderReceiver = orderReceiver;
    }

    public void onEvaluateButtonClicked() {
        createFeedbackOfUserExperienceInApp();
    }

    public void onUserExperienceRatingValueChanged(int ratingValue) {
        // A repeated value is dropped, so the view is not redrawn for an unchanged rating.
        if (this.ratingValue == ratingValue) {
            return;
        }

        this.ratingValue = ratingValue;

        getViewState().showCurrentRating(ratingValue);
    }

    public void onCommentChanged(String commentText) {
        this.commentText = commentText;
    }

    private void createFeedbackOfUserExperienceInApp() {
        SimpleCallback callback = new SimpleCallback() {
            @Override
            public void onSuccess() {
                getViewState().endEvaluationDataUploading();
                getViewState().showSuccessfulUploadingOfEvaluationData();
            }

            @Override
            public void onError(String errorMessage) {
                getViewState().endEvaluationDataUploading();
                getViewState().showError(errorMessage);
            }
        };

        getViewState().startEvaluationDataUploading();

        // Fields are sent as they stand; a comment never typed, for example, goes out as null.
        evaluationOfUserExperienceInAppModel.createFeedbackOfUserExperienceInApp(orderId, orderReceiver, ratingValue, commentText, callback);
    }

}
