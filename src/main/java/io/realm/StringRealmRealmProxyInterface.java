/*
 * Declares the get/set pair for the str field, used to cast proxies and plain models alike.
 */
package io.realm;

public interface StringRealmRealmProxyInterface {
    public String realmGet$str();
    public void realmSet$str(String value);
}
