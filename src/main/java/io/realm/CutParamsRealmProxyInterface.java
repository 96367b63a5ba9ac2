package io.realm;

/**
 * Field accessors of the CutParams model, one realmGet$/realmSet$ pair per stored field.
 */
public interface CutParamsRealmProxyInterface {
    public float realmGet$x();
    public void realmSet$x(float value);
    public float realmGet$y();
    public void realmSet$y(float value);
    public int realmGet$sensitivity();
    public void realmSet$sensitivity(int value);
    public int realmGet$color();
    public void realmSet$color(int value);
}
