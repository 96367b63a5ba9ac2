package com.talroza.app_v2.ui.data.entities.list;

/**
 * One row of a generated list: an id and a type (see ListItemIds and ListItemTypes), texts, the
 * value the row shows, display settings and an optional error.
 */
public class ListItem {

    private String id;
    private int type;
    private String name;
    private String hint;
    private Object value;
    /**
     * Never null unless replaced with null: generators adjust the defaults in place.
     */
    private Settings settings = new Settings();
    /**
     * Null while the row has no error.
     */
    private Error error;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @ListItemTypes
    public int getType() {
        return type;
    }

    public void setType(@ListItemTypes int type) {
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

    /**
     * The value is returned as the type the caller assigns it to, for example
     * {@code ShortItem shortItem = item.getValue();}. A value of another type throws
     * ClassCastException at that assignment.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue() {
        return (T) value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
