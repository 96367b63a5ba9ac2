/*
 * Stores a pattern's id, an is_new flag, a title, a description and a linked Action, with every
 * accessor going through the realmGet$/realmSet$ pair. getUrl reads the Action's href, giving null
 * when there is no Action or no href. getDescription falls back to that URL when no description is
 * stored.
 */
package com.talroza.app.constructor.cart;

import io.realm.PatternRealmProxyInterface;
import io.realm.RealmObject;

public class Pattern extends RealmObject implements PatternRealmProxyInterface {

    private int id;

    private boolean is_new;

    private String title;
    private String description;
    private Action action;


    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * is_new() and isFullPrinted() both return the same stored is_new value. The flag, description
     * and action have no public setter here, only their realmSet$ methods.
     */
    public boolean is_new() {
        return this.realmGet$is_new();
    }

    public boolean isFullPrinted() {
        return this.realmGet$is_new();
    }

    public Action getAction() {
        return this.realmGet$action();
    }

    public String getTitle() {
        return this.realmGet$title();
    }

    public void setTitle(String title) {
        this.realmSet$title(title);
    }

    /**
     * The outer test runs first, so getHref is never called on a null Action. An Action whose href
     * is null yields null, the same as having no Action.
     */
    public String getUrl() {
        return this.realmGet$action() != null ?
                this.realmGet$action().getHref() != null ? this.realmGet$action().getHref() : null : null;
    }

    /**
     * So the result is null only when both the stored description and the URL are null.
     */
    public String getDescription() {
        return this.realmGet$description() != null ? this.realmGet$description() : getUrl();
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public boolean realmGet$is_new() {
        return is_new;
    }

    @Override
    public void realmSet$is_new(boolean is_new) {
        this.is_new = is_new;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public Action realmGet$action() {
        return action;
    }

    @Override
    public void realmSet$action(Action action) {
        this.action = action;
    }
}
