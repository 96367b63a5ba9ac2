package io.realm;

/**
 * Field accessors of the RelationRealm model, one realmGet$/realmSet$ pair per stored field.
 */
public interface RelationRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
