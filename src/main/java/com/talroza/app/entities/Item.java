/*
 * Indexes an item's variants by color and size. fill must run first: it takes the subclass's
 * getVariants and resolves each variant's "color" and "size" relation ids through a
 * ReferenceHashMap. From these it builds three transient maps: color to sizes, size to colors, and
 * a [color, size] list key to the variant. It also stores the resolved color and size on each
 * variant. Before fill the maps are null, so the getters and sorted views throw
 * NullPointerException. Sorted views order colors by id and sizes by position.
 */
package com.talroza.app.entities;

import android.util.Log;

import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.ReferenceHashMap;
import com.talroza.app.entities.reference.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class Item<T extends Variant<?>> {

    private static final String LOG_TAG = Item.class.getSimpleName();

    /**
     * Derived only by fill and marked transient, so serialization skips them and they must be
     * rebuilt after loading.
     */
    private transient Map<Color, Set<Size>> mColorReferences;
    private transient Map<Size, Set<Color>> mSizeReferences;
    private transient Map<Object, T> mVariantsMap;

    /**
     * Correspondence between colors and sizes.
     */
    public Set<Color> getColors() {
        return getColorReferences().keySet();
    }

    /**
     * Returns a new list sorted by ascending color id, because the key set of the HashMap has no
     * stable order.
     */
    public List<Color> getColorsSorted() {
        final List<Color> list = new ArrayList<>(getColors());
        Collections.sort(list, new Comparator<Color>() {
            @Override
            public int compare(Color o1, Color o2) {
                return o1.getId().compareTo(o2.getId());
            }
        });
        return list;
    }

    /**
     * Returns the live set held in the index, or null for a color that no filled variant uses.
     */
    public Set<Size> getColorSizes(final Color color) {
        return getColorReferences().get(color);
    }

    /**
     * Sorts by ascending size position. An unknown color gives a null set, and the ArrayList
     * constructor then throws NullPointerException.
     */
    public List<Size> getColorSizesSorted(final Color color) {
        final List<Size> list = new ArrayList<>(getColorSizes(color));
        Collections.sort(list, new Comparator<Size>() {
            @Override
            public int compare(Size o1, Size o2) {
                return o1.getPosition().compareTo(o2.getPosition());
            }
        });
        return list;
    }

    /**
     * Correspondence between sizes and colors.
     */
    public Set<Size> getSizes() {
        return getSizeReferences().keySet();
    }

    public List<Size> getSizesSorted() {
        final List<Size> list = new ArrayList<>(getSizes());
        Collections.sort(list, new Comparator<Size>() {
            @Override
            public int compare(Size o1, Size o2) {
                return o1.getPosition().compareTo(o2.getPosition());
            }
        });
        return list;
    }

    /**
     * Returns the live set from the index, or null for an unknown size; changes made by the caller
     * alter the index.
     */
    public Set<Color> getSizeColor(Size size) {
        return getSizeReferences().get(size);
    }

    public List<Color> getSizeColorSorted(Size size) {
        List<Color> list = new ArrayList<>(getSizeColor(size));
        Collections.sort(list, new Comparator<Color>() {
            @Override
            public int compare(Color o1, Color o2) {
                return o1.getId().compareTo(o2.getId());
            }
        });
        return list;
    }


    ///////////////////////////////////////////////////////////////////////////
    // Public methods to get needed Variant from Map of all possible variants.
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Gets Variant by given Color and Size.
     *
     * @param color Color
     * @param size  Size
     * @return corresponding Variant.
     */
    public T getVariant(Color color, Size size) {
        List<Object> keysList = new ArrayList<>();
        keysList.add(color);
        keysList.add(size);

        return mVariantsMap.get(keysList);
    }


    ////////////////////////////
    // Getters for references //
    ////////////////////////////

    protected Map<Color, Set<Size>> getColorReferences() {
        return mColorReferences;
    }

    protected Map<Size, Set<Color>> getSizeReferences() {
        return mSizeReferences;
    }

    protected Map<Object, T> getVariantsMap() {
        return mVariantsMap;
    }


    //////////////////////////////
    // Methods to fill the Item //
    //////////////////////////////

    public void fill(ReferenceHashMap referenceMap) {
        // Each call starts from new maps, so results of an earlier fill are dropped rather than
        // merged.
        mColorReferences = new HashMap<>();
        mSizeReferences = new HashMap<>();
        mVariantsMap = new HashMap<>();

        for (T variant : getVariants()) {
            Color color = null;
            Size size = null;

            for (Relation relation : variant.getRelations()) {
                String relationName = relation.getName();
                String relationId = relation.getId();

                // A relation with a null name makes contentEquals throw NullPointerException.
                if (relationName.contentEquals("color")) {
                    color = referenceMap.getColorsMap().get(relationId);
                } else if (relationName.contentEquals("size")) {
                    size = referenceMap.getSizesMap().get(relationId);
                }
            }

            if (color != null && size != null) {

                // Fill ColorReferences map.
                Set<Size> sizeSet = mColorReferences.get(color);
                if (sizeSet == null) {
                    // LinkedHashSet keeps a color's sizes in variant order, whereas a size's
                    // colors below go into an unordered HashSet.
                    sizeSet = new LinkedHashSet<>();
                    mColorReferences.put(color, sizeSet);
                }
                sizeSet.add(size);

                // Fill SizeReferences map.
                Set<Color> colorSet = mSizeReferences.get(size);
                if (colorSet == null) {
                    colorSet = new HashSet<>();
                    mSizeReferences.put(size, colorSet);
                }
                colorSet.add(color);

                // Fill VariantsMap.
                List<Object> mapKeys = new ArrayList<>();
                mapKeys.add(color);
                mapKeys.add(size);
                mVariantsMap.put(mapKeys, variant);

                // Fill Variant.
                variant.setColor(color);
                variant.setSize(size);
            } else {
                // Skipped variants are only logged, so getVariant returns null for them.
                Log.e(LOG_TAG, String.format("fill error: variant [%s] not have color [%s] or size [%s] references", variant, color, size));
            }
        }
    }


    /////////////////////////////////////
    // Abstract methods to be override //
    /////////////////////////////////////

    protected abstract List<T> getVariants();
}
