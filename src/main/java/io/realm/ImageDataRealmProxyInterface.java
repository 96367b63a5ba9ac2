/*
 * Declares getter and setter pairs for ImageData's six persisted fields. The proxy's helpers cast
 * both managed proxies and plain ImageData objects to this interface, so ImageData itself must
 * implement it.
 */
package io.realm;

public interface ImageDataRealmProxyInterface {
    public String realmGet$localPath();
    public void realmSet$localPath(String value);
    public String realmGet$remotePath();
    public void realmSet$remotePath(String value);
    public double realmGet$originWidth();
    public void realmSet$originWidth(double value);
    public double realmGet$originHeight();
    public void realmSet$originHeight(double value);
    public boolean realmGet$isFlippedHorizontally();
    public void realmSet$isFlippedHorizontally(boolean value);
    public boolean realmGet$isFlippedVertically();
    public void realmSet$isFlippedVertically(boolean value);
}
