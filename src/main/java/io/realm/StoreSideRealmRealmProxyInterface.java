/*
 * Declares the get/set pair for each StoreSideRealm field, so helpers can cast either a proxy or a
 * plain model to it.
 */
package io.realm;

public interface StoreSideRealmRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$big();
    public void realmSet$big(String value);
    public String realmGet$small();
    public void realmSet$small(String value);
    public int realmGet$position();
    public void realmSet$position(int value);
}
