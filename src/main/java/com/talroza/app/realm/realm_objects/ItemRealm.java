/*
 * Keeps a designer catalog item as a read-only Realm model. With no setters, its fields are filled
 * only from parsed data or from the realm, and its three lists hold child Realm objects stored
 * with the item.
 */
package com.talroza.app.realm.realm_objects;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A designer catalog item with its variants, print fields and extra attributes. is_fullprint and
 * has_base_color are 0/1 flags.
 */
public class ItemRealm extends RealmObject {

    private int id;
    private String alias;
    private String name;
    private int sex;
    private int price;
    private int position;
    private String main_constructor_image;
    /**
     * Each variant is a child Realm object, kept in stored order.
     */
    private RealmList<VariantRealm> variants;
    private RealmList<PrintFieldRealm> print_fields;
    /**
     * Being an int, it cannot be used directly in a condition; read it by comparing with 1.
     */
    private int is_fullprint;
    private int has_base_color;
    private RealmList<ExternalAttributeRealm> external_attributes;

    public int getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public int getPrice() {
        return price;
    }

    public int getPosition() {
        return position;
    }

    public String getMain_constructor_image() {
        return main_constructor_image;
    }

    public RealmList<VariantRealm> getVariants() {
        return variants;
    }

    public RealmList<PrintFieldRealm> getPrint_fields() {
        return print_fields;
    }

    public int getIs_fullprint() {
        return is_fullprint;
    }

    public int getHas_base_color() {
        return has_base_color;
    }

    public RealmList<ExternalAttributeRealm> getExternal_attributes() {
        return external_attributes;
    }
}
