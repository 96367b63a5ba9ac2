/*
 * Declares the getter and setter pairs for min, max and type, which DurationRealmRealmProxy
 * implements and its copy methods call through casts.
 */
package io.realm;

public interface DurationRealmRealmProxyInterface {
    public int realmGet$min();
    public void realmSet$min(int value);
    public int realmGet$max();
    public void realmSet$max(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
