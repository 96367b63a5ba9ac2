package io.realm;

/**
 * Field accessors of the PatternRealm model, one realmGet$/realmSet$ pair per stored field.
 */
public interface PatternRealmRealmProxyInterface {
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
}
