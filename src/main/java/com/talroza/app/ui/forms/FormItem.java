package com.talroza.app.ui.forms;

/**
 * A field of a form: its id (FormItemIds), type (FormItemTypes), label (name), hint, value, the
 * text shown for the value when it differs (a select shows a name for an id), and the input
 * settings (null for defaults).
 */
public class FormItem {

    private String id;
    private int type;
    private String name;
    private String hint;
    private String value;
    private String screenValue;
    private FormSetting setting;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getScreenValue() {
        return screenValue;
    }

    public void setScreenValue(String screenValue) {
        this.screenValue = screenValue;
    }

    public FormSetting getSetting() {
        return setting;
    }

    public void setSetting(FormSetting setting) {
        this.setting = setting;
    }
}
