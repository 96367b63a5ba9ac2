/*
 * String keys set as FormItem ids by ContactsFormGeneration, one for each field of the feedback
 * form.
 */
package com.talroza.app.ui.forms;

public interface FormItemIds {

    String FULL_NAME = "fullName";
    String EMAIL =  "email";
    String SUBJECT =  "subject";
    String CAUSE =  "cause";
    String ORDER_NUMBER =  "orderNumber";
    String PHONE =  "phone";
    String DESCRIPTION =  "description";
    String MESSAGE = "message";
}
