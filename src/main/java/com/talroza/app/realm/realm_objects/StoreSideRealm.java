/*
 * Realm-stored record of three strings, title, big and small, plus an int position. It has no
 * primary key, so several rows with the same values can exist. The getters and setters route
 * through the realmGet$/realmSet$ accessors so that a managed proxy works on the stored row while
 * an unmanaged one uses the fields.
 */
package com.talroza.app.realm.realm_objects;

import io.realm.RealmObject;
import io.realm.StoreSideRealmRealmProxyInterface;

public class StoreSideRealm extends RealmObject implements StoreSideRealmRealmProxyInterface {

    private String title;
    /**
     * big and small are independent Strings with no check between them; either can be null on an
     * unmanaged instance.
     */
    private String big;
    private String small;
    /**
     * Defaults to 0 and is never validated here, so equal positions across records are allowed.
     */
    private int position;

    public StoreSideRealm() {}

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getBig() {
        return realmGet$big();
    }

    public void setBig(String big) {
        realmSet$big(big);
    }

    public String getSmall() {
        return realmGet$small();
    }

    public void setSmall(String small) {
        realmSet$small(small);
    }

    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    @Override
    public String realmGet$big() {
        return big;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$small() {
        return small;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$big(String big) {
        this.big = big;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public void realmSet$small(String small) {
        this.small = small;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
