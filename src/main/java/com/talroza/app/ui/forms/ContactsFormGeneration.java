/*
 * Builds the ordered list of FormItem descriptors for the feedback form from a FeedbackEmail,
 * prefilling each item with the value the email already holds. Full name, email and subject always
 * come first; the subject id then picks one of two tails: a single message field, or cause, order
 * number, phone and description fields. Every label and hint is read from string resources through
 * ResourcesHelper.
 */
package com.talroza.app.ui.forms;

import android.text.InputType;

import com.talroza.app.R;
import com.talroza.app.entities.contacts.Cause;
import com.talroza.app.entities.contacts.FeedbackEmail;
import com.talroza.app.entities.contacts.Subject;
import com.talroza.app.helpers.ResourcesHelper;

import java.util.ArrayList;
import java.util.List;

public class ContactsFormGeneration {

    /**
     * Returns a new list on each call; for example, a subject with id exchange_and_return_of_goods
     * gives seven items, while any other subject, or none, gives four.
     */
    public List<FormItem> generation(FeedbackEmail feedbackEmail) {

        final List<FormItem> items = new ArrayList<>();

        // если тема письма не выбрана, используется простая форма
        final Subject subject = feedbackEmail.getSubject();
        // Only that one subject id switches to the extended form; any other id also falls back to
        // the simple one.
        final boolean isSimpleEmail = (subject != null && subject.getId().equals("exchange_and_return_of_goods")) ? false : true;

        final FormItem fullName =  new FormItem();
        fullName.setId(FormItemIds.FULL_NAME);
        fullName.setValue(feedbackEmail.getFullName());
        fullName.setHint(this.getString(R.string.full_name_field_hint));
        fullName.setName(this.getString(R.string.full_name_field));
        fullName.setType(FormItemTypes.INPUT_TEXT);
        final FormSetting formSettingFullName = new FormSetting();
            // Capitalizes each word of the entered name.
            formSettingFullName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        fullName.setSetting(formSettingFullName);
        items.add(fullName);

        final FormItem email =  new FormItem();
        email.setId(FormItemIds.EMAIL);
        email.setValue(feedbackEmail.getEmail());
        email.setHint(this.getString(R.string.email_hint));
        email.setName(this.getString(R.string.email_name));
        email.setType(FormItemTypes.INPUT_TEXT);
        final FormSetting formSettingEmail = new FormSetting();
        formSettingEmail.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
        email.setSetting(formSettingEmail);
        items.add(email);

        final FormItem subjectForm = new FormItem();
        subjectForm.setId(FormItemIds.SUBJECT);
        // Without a subject the select stays empty and shows only its hint and name; when one is
        // set, value holds the id and screenValue the display name.
        if (subject != null) {

            subjectForm.setValue(subject.getId());
            subjectForm.setScreenValue(subject.getName());
        }
        subjectForm.setHint(this.getString(R.string.subject_hint));
        subjectForm.setName(this.getString(R.string.subject));
        subjectForm.setType(FormItemTypes.SELECT);
        items.add(subjectForm);

        // The tail is appended after the three common items, so those three keep their order in
        // both form variants.
        final List<FormItem> formItems = isSimpleEmail ? getItemsForSimpleEmail(feedbackEmail) : getItemsForEmail(feedbackEmail);
        items.addAll(formItems);

        return items;
    }

    /**
     * Simple variant: one multi-line message field with sentence capitalization.
     */
    private List<FormItem> getItemsForSimpleEmail(FeedbackEmail feedbackEmail) {

        final List<FormItem> items = new ArrayList<>();

        final FormItem formItem = new FormItem();
        formItem.setId(FormItemIds.MESSAGE);
        formItem.setValue(feedbackEmail.getMessage());
        formItem.setHint(this.getString(R.string.message_hint));
        formItem.setName(this.getString(R.string.message));
        formItem.setType(FormItemTypes.MULTI_LINES_INPUT_TEXT);
        final FormSetting formSetting = new FormSetting();
        formSetting.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        formItem.setSetting(formSetting);
        items.add(formItem);

        return items;
    }

    private List<FormItem> getItemsForEmail(FeedbackEmail feedbackEmail) {

        final List<FormItem> items = new ArrayList<>();

        final FormItem formItem =  new FormItem();
        formItem.setId(FormItemIds.CAUSE);
        final Cause cause = feedbackEmail.getCause();
        // Same pattern as the subject select: the id goes into value, the name into screenValue,
        // and nothing is set when no cause is chosen.
        if (cause != null) {

            formItem.setValue(cause.getId());
            formItem.setScreenValue(cause.getName());
        }
        formItem.setHint(this.getString(R.string.cause_hint));
        formItem.setName(this.getString(R.string.cause));
        formItem.setType(FormItemTypes.SELECT);
        items.add(formItem);

        final FormItem orderNumber =  new FormItem();
        orderNumber.setId(FormItemIds.ORDER_NUMBER);
        orderNumber.setValue(feedbackEmail.getOrderNumber());
        orderNumber.setHint(this.getString(R.string.order_number_hint));
        orderNumber.setName(this.getString(R.string.order_number));
        orderNumber.setType(FormItemTypes.INPUT_INTEGER);
        final FormSetting OrderNumberFormSetting = new FormSetting();
        // Input for the order number is capped at 8 characters.
        OrderNumberFormSetting.setMaxLength(8);
        orderNumber.setSetting(OrderNumberFormSetting);
        items.add(orderNumber);

        final FormItem phone =  new FormItem();
        phone.setId(FormItemIds.PHONE);
        phone.setValue(feedbackEmail.getPhone());
        // The phone item gets a name but no hint and no FormSetting.
        phone.setName(this.getString(R.string.phone));
        phone.setType(FormItemTypes.PHONE_NUMBER);
        items.add(phone);

        final FormItem description =  new FormItem();
        description.setId(FormItemIds.DESCRIPTION);
        description.setValue(feedbackEmail.getDescription());
        description.setHint(this.getString(R.string.description_hint));
        description.setName(this.getString(R.string.description));
        // Sentence-capitalized multi-line field, typed to show a popup variant of the multi-line
        // input.
        description.setType(FormItemTypes.MULTI_LINES_INPUT_TEXT_WITH_POPUP);
        final FormSetting DescriptionFormSetting = new FormSetting();
        DescriptionFormSetting.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        description.setSetting(DescriptionFormSetting);
        items.add(description);

        return items;
    }

    /**
     * Resolves a string resource id to text; every name and hint in the form passes through here.
     */
    private String getString(int msgId) {

        return ResourcesHelper.getText(
                msgId
        );
    }

}
