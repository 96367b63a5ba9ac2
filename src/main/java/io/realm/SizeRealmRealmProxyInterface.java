package io.realm;

/**
 * Field accessors of the SizeRealm model, one realmGet$/realmSet$ pair per stored field.
 */
public interface SizeRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$alias();
    public void realmSet$alias(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$position();
    public void realmSet$position(int value);
}
