/*
 * Declares the stored fields of a print field record: an int id, alias and name strings, and int
 * width, height, x, y, minimum width and minimum height.
 */
package io.realm;

/**
 * Field accessors of the PrintFieldRealm model, one realmGet$/realmSet$ pair per stored field.
 */
public interface PrintFieldRealmRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$alias();
    public void realmSet$alias(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$width();
    public void realmSet$width(int value);
    public int realmGet$height();
    public void realmSet$height(int value);
    public int realmGet$x();
    public void realmSet$x(int value);
    public int realmGet$y();
    public void realmSet$y(int value);
    /**
     * Accessor names repeat the stored field names, snake case included.
     */
    public int realmGet$min_width();
    public void realmSet$min_width(int value);
    public int realmGet$min_height();
    public void realmSet$min_height(int value);
}
