/*
 * Holds one persisted href string; getHref and setHref go through realmGet$href and realmSet$href,
 * so an override of those accessors decides the value.
 */
package com.talroza.app.constructor.cart;

import io.realm.ActionRealmProxyInterface;
import io.realm.RealmObject;

public class Action extends RealmObject implements ActionRealmProxyInterface {
    private String href;

    public String getHref() {
        return realmGet$href();
    }

    public void setHref(String href) {
        realmSet$href(href);
    }

    @Override
    public String realmGet$href() {
        return this.href;
    }

    @Override
    public void realmSet$href(String href) {
        this.href = href;
    }
}
