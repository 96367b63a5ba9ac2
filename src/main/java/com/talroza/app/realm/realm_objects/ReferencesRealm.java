/*
 * Realm-stored reference tables under an int primary key, with sizes, colours and sexes each held
 * twice. The RealmList copies are persisted and go through realmGet$/realmSet$ accessors. The
 * String-keyed HashMap copies are marked @Ignore and live only in memory on this instance. The
 * class itself never copies between a map and its list, so whoever fills one has to fill the other
 * to keep them matching.
 */
package com.talroza.app.realm.realm_objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.ReferencesRealmRealmProxyInterface;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.HashMap;

public class ReferencesRealm extends RealmObject implements ReferencesRealmRealmProxyInterface {

    /**
     * Primary key, so Realm keeps at most one ReferencesRealm row per id value.
     */
    @PrimaryKey
    private int id;

    @Ignore
    private HashMap<String, SizeRealm> size;
    @Ignore
    private HashMap<String, ColorRealm> color;
    @Ignore
    private HashMap<String, SexRealm> sex;

    /**
     * Persisted form of the same data. Order is kept as inserted, and an unmanaged instance starts
     * with null lists.
     */
    private RealmList<SizeRealm> sizeArray;
    private RealmList<ColorRealm> colorArray;
    private RealmList<SexRealm> sexArray;

    public RealmList<SizeRealm> getSizeArray() {
        return realmGet$sizeArray();
    }

    public void setSizeArray(RealmList<SizeRealm> sizeArray) {
        realmSet$sizeArray(sizeArray);
    }

    public RealmList<ColorRealm> getColorArray() {
        return realmGet$colorArray();
    }

    public void setColorArray(RealmList<ColorRealm> colorArray) {
        realmSet$colorArray(colorArray);
    }

    public RealmList<SexRealm> getSexArray() {
        return realmGet$sexArray();
    }

    public void setSexArray(RealmList<SexRealm> sexArray) {
        realmSet$sexArray(sexArray);
    }

    /**
     * Reads the field directly, with no realmGet$ accessor, because ignored fields are not stored
     * by Realm.
     */
    public HashMap<String, SizeRealm> getSize() {
        return size;
    }

    public void setSize(HashMap<String, SizeRealm> size) {
        this.size = size;
    }

    public HashMap<String, ColorRealm> getColor() {
        return color;
    }

    public void setColor(HashMap<String, ColorRealm> color) {
        this.color = color;
    }

    public HashMap<String, SexRealm> getSex() {
        return sex;
    }

    public void setSex(HashMap<String, SexRealm> sex) {
        this.sex = sex;
    }

    /**
     * Routed through realmGet$id so a managed object returns the stored key rather than the local
     * field.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    @Override
    public RealmList realmGet$colorArray() {
        return colorArray;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public RealmList realmGet$sexArray() {
        return sexArray;
    }

    @Override
    public RealmList realmGet$sizeArray() {
        return sizeArray;
    }

    @Override
    public void realmSet$colorArray(RealmList colorArray) {
        this.colorArray = colorArray;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$sexArray(RealmList sexArray) {
        this.sexArray = sexArray;
    }

    @Override
    public void realmSet$sizeArray(RealmList sizeArray) {
        this.sizeArray = sizeArray;
    }
}
