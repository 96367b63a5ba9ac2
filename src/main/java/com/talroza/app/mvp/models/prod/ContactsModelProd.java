/*
 * Composes and sends feedback emails from a contact form, and supplies fixed lists of subjects and
 * return causes to choose from. sendEmail sends at once unless the subject is exchange-and-return.
 * For that subject it first looks the order up by number and email through OrdersModelProd, and
 * sends only if the lookup succeeds. The body is built from labelled lines for each filled field,
 * any locally stored order ids and device data. Outcomes reach the caller only through
 * SendEmailCallback.
 */
package com.talroza.app.mvp.models.prod;

import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import com.talroza.app.R;
import com.talroza.app.entities.contacts.Cause;
import com.talroza.app.entities.contacts.FeedbackEmail;
import com.talroza.app.entities.contacts.Subject;
import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.OrderNoAuth;
import com.talroza.app.helpers.EmailSender;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.ValidateHelper;
import com.talroza.app.mvp.models.ContactsModel;
import com.talroza.app.mvp.models.OrdersModel;

import java.util.ArrayList;
import java.util.List;

public class ContactsModelProd implements ContactsModel {

    /**
     * Every outgoing email uses this one subject line whatever topic the user picked, since the
     * topic goes into the body instead.
     */
    private static final String EMAIL_SUBJECT_CONTACT = "Android. Feedback";

    @Override
    public void sendEmail(final FeedbackEmail email, final SendEmailCallback callback) {
        // getId() is called on the subject without a null check, so a null subject throws here;
        // validate rejects that case and should pass before sendEmail is called.
        if (!isExchangeAndReturnOfGoods(email.getSubject())) {
            doEmailSending(email, callback);

            return;
        }

        validateEmailAndOrderNumber(email.getEmail(), email.getOrderNumber(), new ValidateCallback() {

            @Override
            public void onSuccess() {
                doEmailSending(email, callback);
            }

            @Override
            public void notFoundOrder() {
                // For status 400 or 404 this is followed immediately by onError with the
                // validate_order_number text, so the caller receives two calls for one failure.
                callback.orderNumberNotFound();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void getCauses(GetCausesCallback callback) {
        // A new list is built and delivered synchronously on every call; the first argument is the
        // cause id and the second the text shown and written into the email.
        List<Cause> causes = new ArrayList<>();
        causes.add(new Cause("not_fit_size_big", "Не подошел размер - велико"));
        causes.add(new Cause("not_fit_size_small", "Не подошел размер - мало"));
        causes.add(new Cause("product_did_not_arrive", "Не пришло изделие"));
        causes.add(new Cause("product_quality", "Качество изделия"));
        causes.add(new Cause("another_product_came", "Пришло не то изделие"));
        callback.onSuccess(causes);
    }

    @Override
    public void getSubjects(GetSubjectsCallback callback) {
        List<Subject> subjects = new ArrayList<>();
        subjects.add(new Subject("technical_support", "Техническая поддержка"));
        subjects.add(new Subject("delivery_and_cancellation", "Доставка и отмена заказа"));
        // Its id must equal the literal checked in validate and isExchangeAndReturnOfGoods,
        // otherwise the order check and the stricter field rules are skipped.
        subjects.add(new Subject("exchange_and_return_of_goods", "Обмен и возврат товаров"));
        subjects.add(new Subject("other", "Другое"));
        callback.onSuccess(subjects);
    }

    @Override
    public boolean validate(FeedbackEmail email) {
        //если не заполнено имя
        if (TextUtils.isEmpty(email.getFullName()))
            return false;

        //если неверно заполненная почта
        if (TextUtils.isEmpty(email.getEmail())
                || !Patterns.EMAIL_ADDRESS.matcher(email.getEmail()).matches())
            return false;

        // Name and email are checked for every subject; the rules after this point depend on the
        // subject chosen.
        Subject subject = email.getSubject();
        if (subject == null)
            return false;

        // An exchange subject requires cause, order number, phone and description but not message,
        // while any other subject requires only a message; for example, subject "other" with an
        // empty message returns false.
        if (subject.getId().equals("exchange_and_return_of_goods")) {
            return validateForEmail(email);

        } else return validateForSimpleEmail(email);
    }

    private boolean validateForSimpleEmail(FeedbackEmail email) {
        //если не заполнено сообщение
        if (TextUtils.isEmpty(email.getMessage()))
            return false;

        return true;
    }

    private boolean validateForEmail(FeedbackEmail email) {
        //если не выбрана причина
        if (email.getCause() == null)
            return false;

        //если не номер заказа
        if (TextUtils.isEmpty(email.getOrderNumber()))
            return false;

        //если не верно введен телефон
        if (!ValidateHelper.isPhone(email.getPhone()))
            return false;

        //не заполнено описание
        if (TextUtils.isEmpty(email.getDescription()))
            return false;

        return true;
    }

    private String getFullNameLine(String name) {
        return ResourcesHelper.getText(R.string.default_user_name_drawer) + " " + name + "\n";
    }

    private String getEmailSenderLine(String email) {
        return ResourcesHelper.getText(R.string.send_by_email) + " " + email + "\n";
    }

    private String getOrderNumberLine(String orderNumber) {
        // Each line helper returns an empty string for a missing value, so unfilled fields leave
        // no label in the body.
        if (TextUtils.isEmpty(orderNumber))
            return "";

        return "Номер заказа: " + orderNumber + "\n";
    }

    private String getDescription(String description) {
        if (TextUtils.isEmpty(description))
            return "";

        return "\n" + description + "\n\n";
    }

    private String getMessage(String message) {
        if (TextUtils.isEmpty(message))
            return "";

        return "\n" + message + "\n\n";
    }

    private String getPhone(String phone) {
        if (TextUtils.isEmpty(phone))
            return "";

        return ResourcesHelper.getText(R.string.phone) + ": " + phone + "\n";
    }

    private String getCause(Cause cause) {
        if (cause == null)
            return "";

        return "Причина возврата: " + cause.getName() + "\n";
    }

    private String getSubject(Subject subject) {
        if (subject == null)
            return "";

        return "Тема обращения: " + subject.getName() + "\n";
    }

    private boolean isExchangeAndReturnOfGoods(Subject subject) {
        return subject.getId().equals("exchange_and_return_of_goods");
    }

    /**
     * Line order is name, subject, message, cause, order number, phone, description, sender email,
     * local orders, device data. Message and description are wrapped as "\n" + text + "\n\n",
     * which sets them apart with blank lines.
     */
    private String getMessage(FeedbackEmail email) {
        String msg = getFullNameLine(email.getFullName()) +
                getSubject(email.getSubject()) +
                getMessage(email.getMessage()) +
                getCause(email.getCause()) +
                getOrderNumberLine(email.getOrderNumber()) +
                getPhone(email.getPhone()) +
                getDescription(email.getDescription()) +
                getEmailSenderLine(email.getEmail()) + formLocalOrders() +
                getDeviceInfo();

        return msg;
    }

    /**
     * This is the last part of the body, so it has no trailing newline; the version text is fixed
     * here.
     */
    private String getDeviceInfo() {
        return "Данные об устройстве " + Build.MODEL + ", "
                + "OS " + Build.VERSION.RELEASE
                + ", ver: 4.37.31";
    }

    private String formLocalOrders() {

        // Orders stored on the device are read from a new OrdersModelProd on each call and added
        // even when the user typed an order number.
        List<OrderNoAuth> localOrders = new OrdersModelProd().getNoAuthOrders();

        if (localOrders != null && !localOrders.isEmpty()) {

            StringBuilder numbers = new StringBuilder();
            numbers.append("Номер заказа: ");

            // A separator goes only between items, so ids 12 and 15 give "Номер заказа: 12, 15\n".
            for (int i = 0; i < localOrders.size(); i++) {
                numbers.append(String.valueOf(localOrders.get(i).getId()));
                if (i < localOrders.size() - 1)
                    numbers.append(", ");
            }
            numbers.append("\n");
            return numbers.toString();

        } else return "";
    }

    private void validateEmailAndOrderNumber(String email, final String orderNumber, final ValidateCallback callback) {
        new OrdersModelProd().getOrder(orderNumber, email, new OrdersModel.GetOrderCallback() {

            @Override
            public void onSuccess(Order order) {
                callback.onSuccess();
            }

            @Override
            public void onError(String error, Integer code) {
                // With no status code the lookup error text is passed through unchanged.
                if (code == null) {
                    callback.onError(error);
                    return;
                }

                // Both 400 and 404 count as the order not existing for this email and number, and
                // the user gets a message that includes the order number.
                if ((code == 400) || (code == 404)) {
                    callback.notFoundOrder();
                    callback.onError(ResourcesHelper.getText(R.string.validate_order_number, orderNumber));
                    return;
                }

                callback.onError(error);
            }
        });
    }

    private void doEmailSending(FeedbackEmail email, final SendEmailCallback callback) {
        // The sender address is fixed; the user's email, name and phone are passed alongside the
        // composed body.
        EmailSender.sendEmail("android@feedback.example", email.getEmail(), getMessage(email), EMAIL_SUBJECT_CONTACT, email.getFullName(), email.getPhone(), new EmailSender.SendEmailListener() {

            @Override
            public void onEmailSendSuccessful() {
                callback.onSuccess();
            }

            @Override
            public void onEmailSendError(String error) {
                // The error text from EmailSender is dropped and replaced with a generic resource
                // string.
                callback.onError(ResourcesHelper.getText(R.string.email_send_error));
            }
        });
    }

    /**
     * Lets the order lookup report success, order not found or other error to sendEmail, which
     * maps each outcome onto SendEmailCallback.
     */
    interface ValidateCallback {
        void onSuccess();

        void notFoundOrder();

        void onError(String error);
    }
}
