/*
 * Declares a getter and setter for each of the three fields, which the proxy's static helpers call
 * through casts.
 */
package io.realm;

public interface LastModifiedRealmRealmProxyInterface {
    public String realmGet$nameRequest();
    public void realmSet$nameRequest(String value);
    public String realmGet$lastModified();
    public void realmSet$lastModified(String value);
    public long realmGet$lastUpdate();
    public void realmSet$lastUpdate(long value);
}
