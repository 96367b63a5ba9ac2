package io.realm;

/**
 * Field accessors of the RealmSide model, one realmGet$/realmSet$ pair per stored field.
 */
public interface RealmSideRealmProxyInterface {
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$aliasSide();
    public void realmSet$aliasSide(String value);
}
