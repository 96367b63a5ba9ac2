/*
 * Realm-stored variant with an int position and price, a list of RelationRealm id/name pairs and a
 * list of SideRealm sides. The typed getters and setters wrap raw-typed realmGet$/realmSet$
 * accessors, which a managed proxy overrides. Through its sides it reaches each side's layers, so
 * one variant is the root of that object tree.
 */
package com.talroza.app.realm.realm_objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.VariantRealmRealmProxyInterface;

public class VariantRealm extends RealmObject implements VariantRealmRealmProxyInterface {

    private int position;
    /**
     * Int with no unit stated here, defaulting to 0. Negative values are not rejected.
     */
    private int price;
    /**
     * Both lists are null on an unmanaged instance until set, so callers must check before
     * iterating.
     */
    private RealmList<RelationRealm> relations;
    private RealmList<SideRealm> sides;

    public VariantRealm () {}

    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    public int getPrice() {
        return realmGet$price();
    }

    public void setPrice(int price) {
        realmSet$price(price);
    }

    public RealmList<RelationRealm> getRelations() {
        return realmGet$relations();
    }

    public void setRelations(RealmList<RelationRealm> relations) {
        realmSet$relations(relations);
    }

    public RealmList<SideRealm> getSides() {
        return realmGet$sides();
    }

    public void setSides(RealmList<SideRealm> sides) {
        realmSet$sides(sides);
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public int realmGet$price() {
        return price;
    }

    /**
     * Raw RealmList. The typed getter depends on the list holding only RelationRealm elements.
     */
    @Override
    public RealmList realmGet$relations() {
        return relations;
    }

    @Override
    public RealmList realmGet$sides() {
        return sides;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public void realmSet$price(int price) {
        this.price = price;
    }

    @Override
    public void realmSet$relations(RealmList relations) {
        this.relations = relations;
    }

    @Override
    public void realmSet$sides(RealmList sides) {
        this.sides = sides;
    }
}
