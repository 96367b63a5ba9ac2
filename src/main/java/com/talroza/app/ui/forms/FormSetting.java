package com.talroza.app.ui.forms;

/**
 * Input settings of a form field: InputType flags added to the field's base type, and a maximum
 * length (null for none).
 */
public class FormSetting {

    private int inputType;
    private Integer maxLength;

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
