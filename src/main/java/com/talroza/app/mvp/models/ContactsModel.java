package com.talroza.app.mvp.models;

import com.talroza.app.entities.contacts.Cause;
import com.talroza.app.entities.contacts.FeedbackEmail;
import com.talroza.app.entities.contacts.Subject;

import java.util.List;

public interface ContactsModel {

    void sendEmail(FeedbackEmail email, SendEmailCallback callback);

    void getCauses(GetCausesCallback callback);

    void getSubjects(GetSubjectsCallback callback);

    /**
     * True when the draft has everything its subject needs to be sent.
     */
    boolean validate(FeedbackEmail email);

    interface SendEmailCallback {
        void onSuccess();

        void onError(String error);

        /**
         * The order number given for an exchange or return does not match an order of that
         * e-mail.
         */
        void orderNumberNotFound();
    }

    interface GetCausesCallback {
        void onSuccess(List<Cause> causes);

        void onError(String error);
    }

    interface GetSubjectsCallback {
        void onSuccess(List<Subject> subjects);

        void onError(String error);
    }
}
