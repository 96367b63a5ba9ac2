/*
 * Records one finished side of a collage as a Realm object: the path to a saved file and the alias
 * of the product side it belongs to. Both Strings start null, are read and written only through
 * the realmGet$/realmSet$ pair, and are never checked against each other.
 */
package com.talroza.app.constructor.cart;

import io.realm.RealmObject;
import io.realm.RealmSideRealmProxyInterface;

//Сторона готового коллажа для отправки на сервер (PNG)
public class RealmSide extends RealmObject implements RealmSideRealmProxyInterface {

    private String path;        //путь до сохраненного файла
    private String aliasSide;   //алиас стороны продукта


    public String getPath() {
        return this.realmGet$path();
    }

    public void setPath(String path) {
        this.realmSet$path(path);
    }

    public String getAliasSide() {
        return this.realmGet$aliasSide();
    }

    public void setAliasSide(String aliasSide) {
        this.realmSet$aliasSide(aliasSide);
    }

    @Override
    public String realmGet$aliasSide() {
        return aliasSide;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public void realmSet$aliasSide(String aliasSide) {
        this.aliasSide = aliasSide;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }
}
