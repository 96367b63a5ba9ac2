package io.realm;

/**
 * Field accessors of the Action model, one realmGet$/realmSet$ pair per stored field.
 */
public interface ActionRealmProxyInterface {
    public String realmGet$href();
    public void realmSet$href(String value);
}
