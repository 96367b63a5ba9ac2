/*
 * Realm-stored side with a print_field string, an int position and an ordered list of LayerRealm
 * objects. Access goes through realmGet$/realmSet$ so a managed proxy reads and writes the stored
 * row. A VariantRealm keeps a list of these sides.
 */
package com.talroza.app.realm.realm_objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SideRealmRealmProxyInterface;

public class SideRealm extends RealmObject implements SideRealmRealmProxyInterface {

    /**
     * Stored as a plain String, not a Realm link, so the database does not tie it to any other
     * object.
     */
    private String print_field;
    /**
     * Int that defaults to 0. Nothing here checks that two sides in the same list have different
     * positions.
     */
    private int position;
    /**
     * RealmList keeps layers in insertion order, and on an unmanaged instance it is null until
     * setLayers is called.
     */
    private RealmList<LayerRealm> layers;

    public SideRealm () {}

    public String getPrint_field() {
        return realmGet$print_field();
    }

    public void setPrint_field(String print_field) {
        realmSet$print_field(print_field);
    }

    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    public RealmList<LayerRealm> getLayers() {
        return realmGet$layers();
    }

    public void setLayers(RealmList<LayerRealm> layers) {
        realmSet$layers(layers);
    }

    @Override
    public RealmList realmGet$layers() {
        return layers;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$print_field() {
        return print_field;
    }

    @Override
    public void realmSet$layers(RealmList layers) {
        this.layers = layers;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public void realmSet$print_field(String print_field) {
        this.print_field = print_field;
    }
}
