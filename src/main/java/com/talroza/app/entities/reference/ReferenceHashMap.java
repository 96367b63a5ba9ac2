/*
 * Holds lookup tables of colors, sexes and sizes under their given keys, plus two tables that
 * index the same Color and Size objects by alias. The full constructor copies the three input maps
 * and builds the alias tables from them. The no-arg constructor leaves all five maps empty.
 * Getters return the internal maps themselves, so a caller's edits change this object.
 */
package com.talroza.app.entities.reference;

import java.util.HashMap;
import java.util.Map;

public class ReferenceHashMap {
    private Map<String, Color> color = new HashMap<>();
    private Map<String, Sex> sex = new HashMap<>();
    private Map<String, Size> size = new HashMap<>();
    private Map<String, Size> sizeMapWithAliasKey = new HashMap<>();
    private Map<String, Color> colorMapWithAliasKey = new HashMap<>();

    public ReferenceHashMap() {
    }

    public ReferenceHashMap(Map<String, Color> colorsMap, Map<String, Sex> sexMap, Map<String, Size> sizeMap) {
        this.color.putAll(colorsMap);
        this.sex.putAll(sexMap);
        this.size.putAll(sizeMap);

        for (Map.Entry<String, Color> colorEntry : colorsMap.entrySet()) {
            Color colorValue = colorEntry.getValue();
            String colorAlias = colorValue.getAlias();

            // Entries with a null alias are left out. If two entries share an alias, the one
            // iterated last wins, and HashMap iteration order is not fixed.
            if (colorAlias != null) {
                colorMapWithAliasKey.put(colorAlias, colorValue);
            }
        }

        for (Map.Entry<String, Size> sizeEntry : sizeMap.entrySet()) {
            Size sizeValue = sizeEntry.getValue();
            String sizeAlias = sizeValue.getAlias();

            if (sizeAlias != null) {
                sizeMapWithAliasKey.put(sizeAlias, sizeValue);
            }
        }
    }

    public Map<String, Sex> getSexMap() {
        return sex;
    }

    public Map<String, Color> getColorsMap() {
        return color;
    }

    public Map<String, Size> getSizesMap() {
        return size;
    }

    public Map<String, Size> getSizeMapWithSizeAliasKey() {
        return sizeMapWithAliasKey;
    }

    public Map<String, Color> getColorMapWithColorAliasKey() {
        return colorMapWithAliasKey;
    }

    /**
     * True when any one of the color, sex or size maps is empty. The alias maps are not checked.
     */
    public boolean isMapEmpty() {
        return this.color.isEmpty()
                || sex.isEmpty()
                || size.isEmpty();
    }
}
