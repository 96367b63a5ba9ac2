/*
 * Drives a feedback form around one FeedbackEmail: each setter updates it and revalidates, pushing
 * ContactsModel.validate combined with an order-number flag to the view. setContactsModel and
 * setUserModel are read from first attach on, when the email and, for a logged-in user, the name
 * are prefilled. Sending reports back through three model callbacks.
 */
package com.talroza.app.mvp.presenters.help;

import com.talroza.app.entities.contacts.Cause;
import com.talroza.app.entities.contacts.FeedbackEmail;
import com.talroza.app.entities.contacts.Subject;
import com.talroza.app.mvp.models.ContactsModel;
import com.talroza.app.mvp.models.UserModel;
import com.talroza.app.mvp.views.help.ContactsView;

import java.util.List;

import moxy.MvpPresenter;

public class ContactsPresenter extends MvpPresenter<ContactsView<Object>> {
    
    private ContactsModel contactsModel;
    private FeedbackEmail feedbackEmail;
    private UserModel userModel;
    
    /**
     * Set false only by orderNumberNotFound, and back to true when the email, subject or order
     * number is edited or a send succeeds, so a rejected order number keeps the form invalid until
     * then.
     */
    private boolean emailAndOrderNumberValid = true;
    
    /**
     * Builds the empty form at construction so the FeedbackEmail exists before any setter runs.
     */
    public ContactsPresenter() {
        initFeedbackEmail();
    }
    
    public void setContactsModel(ContactsModel contactsModel) {
        this.contactsModel = contactsModel;
    }
    
    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
    
    public void setEmail(String email) {
        feedbackEmail.setEmail(email);
        emailAndOrderNumberValid = true;
        feedbackEmailValidate();
    }
    
    public void setSubject(Subject subject) {
        feedbackEmail.setSubject(subject);
        emailAndOrderNumberValid = true;
        // Only the exchange-and-return subject keeps cause, phone, description and order number;
        // any other subject clears those four, while that subject clears the free message instead.
        // Each cleared setter revalidates on its own, then the form is redrawn and validated once
        // more.
        if (!subject.getId().equals("exchange_and_return_of_goods")) {
            setCause(null);
            setPhone(null);
            setDescription(null);
            setOrderNumber(null);
        } else {
            setMessage(null);
        }
        updateEmailForm();
        feedbackEmailValidate();
    }
    
    public void setPhone(String phone) {
        feedbackEmail.setPhone(phone);
        feedbackEmailValidate();
    }
    
    public void setFullName(String fullName) {
        feedbackEmail.setFullName(fullName);
        feedbackEmailValidate();
    }
    
    public void setDescription(String description) {
        feedbackEmail.setDescription(description);
        feedbackEmailValidate();
    }
    
    public void setOrderNumber(String orderNumber) {
        feedbackEmail.setOrderNumber(orderNumber);
        emailAndOrderNumberValid = true;
        feedbackEmailValidate();
    }
    
    public void setCause(Cause cause) {
        feedbackEmail.setCause(cause);
        updateEmailForm();
        feedbackEmailValidate();
    }
    
    public void setMessage(String message) {
        feedbackEmail.setMessage(message);
        feedbackEmailValidate();
    }
    
    public void onSendClick() {
        // The waiting indicator stays up until one of the three callbacks hides it.
        getViewState().setWaitingVisibility(true);
        contactsModel.sendEmail(feedbackEmail, new ContactsModel.SendEmailCallback() {
            @Override
            public void onError(String error) {
                getViewState().setWaitingVisibility(false);
                getViewState().showError(error);
            }
            
            @Override
            public void onSuccess() {
                getViewState().setWaitingVisibility(false);
                emailAndOrderNumberValid = true;
                // The form is replaced and prefilled before the redraw and validation, so both
                // reflect the fresh form before the view hears of the success.
                clearFeedbackEmail();
                updateEmailForm();
                feedbackEmailValidate();
                getViewState().onSendEmailSuccess();
            }
            
            @Override
            public void orderNumberNotFound() {
                getViewState().setWaitingVisibility(false);
                // The entered data is kept; only the flag drops, so the next validation reports
                // invalid.
                emailAndOrderNumberValid = false;
                feedbackEmailValidate();
            }
        });
    }
    
    public void onCauseClick(){
        // Causes are fetched on every click and handed to the view, not stored here.
        contactsModel.getCauses(new ContactsModel.GetCausesCallback() {
            @Override
            public void onError(String error) {
                getViewState().showError(error);
            }
    
            @Override
            public void onSuccess(List<Cause> causes) {
                ((ContactsView) getViewState()).showCauses(causes);
            }
        });
    }
    
    public void onSubjectClick(){
        contactsModel.getSubjects(new ContactsModel.GetSubjectsCallback() {
            @Override
            public void onError(String error) {
                getViewState().showError(error);
            }
    
            @Override
            public void onSuccess(List<Subject> subjects) {
                ((ContactsView) getViewState()).showSubject(subjects);
            }
        });
    }
    
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Defaults go in before the first validation so a prefilled email counts toward it.
        initDefaultField();
        feedbackEmailValidate();
        showFeedbackEmail();
    }
    
    private void initDefaultField() {
        feedbackEmail.setEmail(userModel.getActualEmail());
        if(userModel.isLoggedIn()) feedbackEmail.setFullName(userModel.getFullName());
    }
    
    private void initFeedbackEmail() {
        feedbackEmail = new FeedbackEmail();
    }
    
    /**
     * Replaces the FeedbackEmail rather than clearing its fields, then reapplies the user's email
     * and name.
     */
    private void clearFeedbackEmail(){
        initFeedbackEmail();
        initDefaultField();
    }
    
    private void showFeedbackEmail() {
        getViewState().setVisibilityContent(true);
        getViewState().setVisibilityLoading(false);
        updateEmailForm();
    }
    
    private void updateEmailForm() {
        getViewState().showEmailForm(feedbackEmail);
    }
    
    private void feedbackEmailValidate() {
        // True only when the model accepts the fields and no order-number lookup has failed since
        // the last reset of the flag.
        getViewState().feedbackEmailValidate(contactsModel.validate(feedbackEmail) && emailAndOrderNumberValid);
    }
}
