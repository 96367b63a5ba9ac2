/*
 * Realm-stored description of a print field: an int id, an alias, a name, a placement given by x
 * and y, a size given by width and height, and a minimum width and height. Every public getter and
 * setter delegates to its realmGet$ or realmSet$ counterpart, which Realm's managed proxy
 * overrides to reach the database. An unmanaged instance simply keeps the values in the fields
 * below.
 */
package com.talroza.app.realm.realm_objects;

import io.realm.PrintFieldRealmRealmProxyInterface;
import io.realm.RealmObject;

public class PrintFieldRealm extends RealmObject implements PrintFieldRealmRealmProxyInterface {

    private int id;
    private String alias;
    private String name;
    /**
     * Width, height, x and y are plain ints that default to 0, and nothing here checks that they
     * are non-negative.
     */
    private int width;
    private int height;
    private int x;
    private int y;
    /**
     * The minimums are stored beside width and height, but no setter compares them, so a width
     * below min_width is accepted as is.
     */
    private int min_width;
    private int min_height;

    /**
     * Callers should read through these getters rather than the fields, because on a managed
     * object only the overridden realmGet$ methods return stored data.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getAlias() {
        return realmGet$alias();
    }

    public void setAlias(String alias) {
        realmSet$alias(alias);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getWidth() {
        return realmGet$width();
    }

    public void setWidth(int width) {
        realmSet$width(width);
    }

    public int getHeight() {
        return realmGet$height();
    }

    public void setHeight(int height) {
        realmSet$height(height);
    }

    public int getX() {
        return realmGet$x();
    }

    public void setX(int x) {
        realmSet$x(x);
    }

    public int getY() {
        return realmGet$y();
    }

    public void setY(int y) {
        realmSet$y(y);
    }

    public int getMin_width() {
        return realmGet$min_width();
    }

    public void setMin_width(int min_width) {
        realmSet$min_width(min_width);
    }

    public int getMin_height() {
        return realmGet$min_height();
    }

    public void setMin_height(int min_height) {
        realmSet$min_height(min_height);
    }

    @Override
    public String realmGet$alias() {
        return alias;
    }

    @Override
    public int realmGet$height() {
        return height;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$min_height() {
        return min_height;
    }

    @Override
    public int realmGet$min_width() {
        return min_width;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$width() {
        return width;
    }

    @Override
    public int realmGet$x() {
        return x;
    }

    @Override
    public int realmGet$y() {
        return y;
    }

    @Override
    public void realmSet$alias(String alias) {
        this.alias = alias;
    }

    @Override
    public void realmSet$height(int height) {
        this.height = height;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$min_height(int min_height) {
        this.min_height = min_height;
    }

    @Override
    public void realmSet$min_width(int min_width) {
        this.min_width = min_width;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$width(int width) {
        this.width = width;
    }

    @Override
    public void realmSet$x(int x) {
        this.x = x;
    }

    @Override
    public void realmSet$y(int y) {
        this.y = y;
    }
}
