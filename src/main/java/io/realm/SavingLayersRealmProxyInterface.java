package io.realm;

/**
 * Field accessors of the SavingLayers model, one realmGet$/realmSet$ pair per stored field.
 */
public interface SavingLayersRealmProxyInterface {
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$path();
    public void realmSet$path(String value);
}
