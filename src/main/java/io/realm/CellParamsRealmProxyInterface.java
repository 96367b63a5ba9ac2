package io.realm;

/**
 * Field accessors of the CellParams model, one realmGet$/realmSet$ pair per stored field.
 */
public interface CellParamsRealmProxyInterface {
    public int realmGet$width();
    public void realmSet$width(int value);
    public int realmGet$height();
    public void realmSet$height(int value);
    public int realmGet$number();
    public void realmSet$number(int value);
    public float realmGet$scale();
    public void realmSet$scale(float value);
}
