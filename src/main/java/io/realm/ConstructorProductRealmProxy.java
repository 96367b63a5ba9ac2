/*
 * Stores ConstructorProduct objects in the Realm table class_ConstructorProduct. Each
 * realmGet$/realmSet$ accessor reads or writes one column of the bound row, using indices that
 * ConstructorProductColumnInfo resolves once by name. The static methods create the table, check
 * an existing file against the 27 expected columns, and fill managed objects from an org.json
 * JSONObject or an Android JsonReader. copyOrUpdate, copy and update bring an object into a Realm,
 * matching rows by the id primary key and sharing a cache so a linked object reached twice maps to
 * one managed object. createDetachedCopy builds plain objects down to a depth limit.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.constructor.cart.ElementLayers;
import com.talroza.app.constructor.cart.RealmSide;
import com.talroza.app.realm.realm_objects.ProductBackgroundRealm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one ConstructorProduct row. The realm and row fields it uses are inherited, and
 * every accessor dereferences both, so an instance is usable only after they are set. The factory
 * paths in this class set them right after construction, or get a ready proxy back from
 * realm.createObject. The column indices come from the ColumnInfo passed to the constructor.
 */
public class ConstructorProductRealmProxy extends ConstructorProduct
        implements RealmObjectProxy, ConstructorProductRealmProxyInterface {

    /**
     * Holds the column position of each of the 27 persisted fields, looked up by name in one
     * table, so accessors index a column by number instead of by string on every call.
     * validateTable builds one and returns it. createOrUpdateUsingJsonObject and copyOrUpdate
     * fetch the instance for this class back from realm.schema when they wrap a found row.
     */
    static final class ConstructorProductColumnInfo extends ColumnInfo {
        public final long idIndex;
        public final long designIndex;
        public final long collageFrontIndex;
        public final long collageBackIndex;
        public final long collageBorderSizeFrontIndex;
        public final long collageBorderSizeBaskIndex;
        public final long layersFrontIndex;
        public final long layersBackIndex;
        public final long pathBigPreviewsIndex;
        public final long pathSmallPreviewsIndex;
        public final long productBackgroundIndex;
        public final long pathPreviewFrontIndex;
        public final long pathPreviewBackIndex;
        public final long countIndex;
        public final long priceIndex;
        public final long sizeIndex;
        public final long productTypeIndex;
        public final long productNameIndex;
        public final long colorIndex;
        public final long groupIdIndex;
        public final long itemIdIndex;
        public final long aliasColorIndex;
        public final long aliasSizeIndex;
        public final long cartIndex;
        public final long olderIndex;
        public final long designTokenIndex;
        public final long constructorTypeIndex;

        /**
         * Passes the file path and the class name ConstructorProduct along with each field name to
         * getValidColumnIndex. The lookups run in the same order as FIELD_NAMES and as the columns
         * added by initTable, and each typed index is also recorded in the name map under the same
         * field name.
         */
        ConstructorProductColumnInfo(String path, Table table) {
            // Sized with 27, the number of names put into it below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(27);
            this.idIndex = getValidColumnIndex(path, table, "ConstructorProduct", "id");
            indicesMap.put("id", this.idIndex);
            this.designIndex = getValidColumnIndex(path, table, "ConstructorProduct", "design");
            indicesMap.put("design", this.designIndex);
            this.collageFrontIndex = getValidColumnIndex(path, table, "ConstructorProduct", "collageFront");
            indicesMap.put("collageFront", this.collageFrontIndex);
            this.collageBackIndex = getValidColumnIndex(path, table, "ConstructorProduct", "collageBack");
            indicesMap.put("collageBack", this.collageBackIndex);
            this.collageBorderSizeFrontIndex = getValidColumnIndex(path, table, "ConstructorProduct", "collageBorderSizeFront");
            indicesMap.put("collageBorderSizeFront", this.collageBorderSizeFrontIndex);
            this.collageBorderSizeBaskIndex = getValidColumnIndex(path, table, "ConstructorProduct", "collageBorderSizeBask");
            indicesMap.put("collageBorderSizeBask", this.collageBorderSizeBaskIndex);
            this.layersFrontIndex = getValidColumnIndex(path, table, "ConstructorProduct", "layersFront");
            indicesMap.put("layersFront", this.layersFrontIndex);
            this.layersBackIndex = getValidColumnIndex(path, table, "ConstructorProduct", "layersBack");
            indicesMap.put("layersBack", this.layersBackIndex);
            this.pathBigPreviewsIndex = getValidColumnIndex(path, table, "ConstructorProduct", "pathBigPreviews");
            indicesMap.put("pathBigPreviews", this.pathBigPreviewsIndex);
            this.pathSmallPreviewsIndex = getValidColumnIndex(path, table, "ConstructorProduct", "pathSmallPreviews");
            indicesMap.put("pathSmallPreviews", this.pathSmallPreviewsIndex);
            this.productBackgroundIndex = getValidColumnIndex(path, table, "ConstructorProduct", "productBackground");
            indicesMap.put("productBackground", this.productBackgroundIndex);
            this.pathPreviewFrontIndex = getValidColumnIndex(path, table, "ConstructorProduct", "pathPreviewFront");
            indicesMap.put("pathPreviewFront", this.pathPreviewFrontIndex);
            this.pathPreviewBackIndex = getValidColumnIndex(path, table, "ConstructorProduct", "pathPreviewBack");
            indicesMap.put("pathPreviewBack", this.pathPreviewBackIndex);
            this.countIndex = getValidColumnIndex(path, table, "ConstructorProduct", "count");
            indicesMap.put("count", this.countIndex);
            this.priceIndex = getValidColumnIndex(path, table, "ConstructorProduct", "price");
            indicesMap.put("price", this.priceIndex);
            this.sizeIndex = getValidColumnIndex(path, table, "ConstructorProduct", "size");
            indicesMap.put("size", this.sizeIndex);
            this.productTypeIndex = getValidColumnIndex(path, table, "ConstructorProduct", "productType");
            indicesMap.put("productType", this.productTypeIndex);
            this.productNameIndex = getValidColumnIndex(path, table, "ConstructorProduct", "productName");
            indicesMap.put("productName", this.productNameIndex);
            this.colorIndex = getValidColumnIndex(path, table, "ConstructorProduct", "color");
            indicesMap.put("color", this.colorIndex);
            this.groupIdIndex = getValidColumnIndex(path, table, "ConstructorProduct", "groupId");
            indicesMap.put("groupId", this.groupIdIndex);
            this.itemIdIndex = getValidColumnIndex(path, table, "ConstructorProduct", "itemId");
            indicesMap.put("itemId", this.itemIdIndex);
            this.aliasColorIndex = getValidColumnIndex(path, table, "ConstructorProduct", "aliasColor");
            indicesMap.put("aliasColor", this.aliasColorIndex);
            this.aliasSizeIndex = getValidColumnIndex(path, table, "ConstructorProduct", "aliasSize");
            indicesMap.put("aliasSize", this.aliasSizeIndex);
            this.cartIndex = getValidColumnIndex(path, table, "ConstructorProduct", "cart");
            indicesMap.put("cart", this.cartIndex);
            this.olderIndex = getValidColumnIndex(path, table, "ConstructorProduct", "older");
            indicesMap.put("older", this.olderIndex);
            this.designTokenIndex = getValidColumnIndex(path, table, "ConstructorProduct", "designToken");
            indicesMap.put("designToken", this.designTokenIndex);
            this.constructorTypeIndex = getValidColumnIndex(path, table, "ConstructorProduct", "constructorType");
            indicesMap.put("constructorType", this.constructorTypeIndex);
            // Hands the name-to-index map to the ColumnInfo base, so a lookup by field name gives
            // the same index that the typed field holds.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Typed column indices for the table of this proxy's row. It is cast once in the constructor,
     * so each accessor reads a final field instead of casting on every call.
     */
    private final ConstructorProductColumnInfo columnInfo;

    /**
     * Persisted field names in table column order: the same 27 names and the same order as the
     * columns in initTable. getFieldNames hands out this list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("design");
        fieldNames.add("collageFront");
        fieldNames.add("collageBack");
        fieldNames.add("collageBorderSizeFront");
        fieldNames.add("collageBorderSizeBask");
        fieldNames.add("layersFront");
        fieldNames.add("layersBack");
        fieldNames.add("pathBigPreviews");
        fieldNames.add("pathSmallPreviews");
        fieldNames.add("productBackground");
        fieldNames.add("pathPreviewFront");
        fieldNames.add("pathPreviewBack");
        fieldNames.add("count");
        fieldNames.add("price");
        fieldNames.add("size");
        fieldNames.add("productType");
        fieldNames.add("productName");
        fieldNames.add("color");
        fieldNames.add("groupId");
        fieldNames.add("itemId");
        fieldNames.add("aliasColor");
        fieldNames.add("aliasSize");
        fieldNames.add("cart");
        fieldNames.add("older");
        fieldNames.add("designToken");
        fieldNames.add("constructorType");
        // Wrapped unmodifiable, so callers of getFieldNames cannot change the shared static list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Wrappers around the row's link lists, built on the first call of the matching getter and
     * then reused. Each stays null until that first call, so repeated getter calls hand back the
     * same RealmList instance.
     */
    private RealmList<ElementLayers> layersFrontRealmList;
    private RealmList<ElementLayers> layersBackRealmList;
    private RealmList<RealmSide> pathBigPreviewsRealmList;
    private RealmList<RealmSide> pathSmallPreviewsRealmList;

    /**
     * Takes the base ColumnInfo type and casts it. A ColumnInfo built for any other class fails
     * here with ClassCastException rather than at a later column read.
     */
    ConstructorProductRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ConstructorProductColumnInfo)columnInfo;
    }

    /**
     * Reads the id column, which initTable makes the primary key and validateTable requires to be
     * one. The cast to long changes nothing, since getLong already returns long.
     */
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Each accessor runs this check before touching row, so a Realm that fails its validity
        // check stops the call before any native row access.
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.idIndex);
    }

    /**
     * Writes the id column of this row. createOrUpdateUsingJsonObject, createUsingJsonStream and
     * copy use it to store the key taken from JSON or from the source object.
     */
    public void realmSet$id(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, value);
    }

    /**
     * design is a primitive long kept in a non-nullable INTEGER column, so there is no null case
     * on read.
     */
    @SuppressWarnings("cast")
    public long realmGet$design() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.designIndex);
    }

    /**
     * The long goes straight into setLong, with no range change in either direction.
     */
    public void realmSet$design(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.designIndex, value);
    }

    /**
     * Nullable Integer in an INTEGER column. The null test comes first, so an empty cell is
     * returned as null instead of as a number.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$collageFront() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.collageFrontIndex)) {
            return null;
        }
        // Narrows the stored long to int. Values written by the setter below came from an Integer,
        // so they fit; a larger stored value would wrap, e.g. 4294967297 reads back as 1.
        return (int) row.getLong(columnInfo.collageFrontIndex);
    }

    /**
     * Null clears the cell with setNull. Any other value is unboxed and widened to long, e.g. 7 is
     * stored as 7L.
     */
    public void realmSet$collageFront(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.collageFrontIndex);
        } else {
            row.setLong(columnInfo.collageFrontIndex, (long) value);
        }
    }

    /**
     * Same null-first reading as collageFront, on its own column.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$collageBack() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.collageBackIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.collageBackIndex);
    }

    /**
     * Same null-or-widen rule as collageFront.
     */
    public void realmSet$collageBack(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.collageBackIndex);
        } else {
            row.setLong(columnInfo.collageBackIndex, (long) value);
        }
    }

    /**
     * Nullable Float in a FLOAT column. An empty cell returns null; otherwise the stored float is
     * boxed.
     */
    public Float realmGet$collageBorderSizeFront() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.collageBorderSizeFrontIndex)) {
            return null;
        }
        return (float) row.getFloat(columnInfo.collageBorderSizeFrontIndex);
    }

    /**
     * Null clears the cell, and any other value is unboxed into setFloat.
     */
    public void realmSet$collageBorderSizeFront(Float value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.collageBorderSizeFrontIndex);
        } else {
            row.setFloat(columnInfo.collageBorderSizeFrontIndex, (float) value);
        }
    }

    /**
     * The column name collageBorderSizeBask is spelled this way in initTable, validateTable,
     * FIELD_NAMES and the JSON keys. All of them must change together, or an existing file stops
     * matching validateTable.
     */
    public Float realmGet$collageBorderSizeBask() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.collageBorderSizeBaskIndex)) {
            return null;
        }
        return (float) row.getFloat(columnInfo.collageBorderSizeBaskIndex);
    }

    /**
     * Same null-or-store rule as collageBorderSizeFront.
     */
    public void realmSet$collageBorderSizeBask(Float value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.collageBorderSizeBaskIndex);
        } else {
            row.setFloat(columnInfo.collageBorderSizeBaskIndex, (float) value);
        }
    }

    /**
     * Builds the RealmList over the row's link list once and caches it in layersFrontRealmList.
     * Later calls return that same wrapper, which reads from the row's link list rather than from
     * a snapshot.
     */
    public RealmList<ElementLayers> realmGet$layersFront() {
        realm.checkIfValid();
        if (layersFrontRealmList != null) {
            return layersFrontRealmList;
        } else {
            // The element class and the Realm are passed so that items read from the link list
            // come back as ElementLayers objects of this Realm.
            layersFrontRealmList = new RealmList<ElementLayers>(ElementLayers.class,
                    row.getLinkList(columnInfo.layersFrontIndex), realm);
            return layersFrontRealmList;
        }
    }

    /**
     * Replaces the whole link list. The existing links are cleared first, then each element's row
     * index is appended in iteration order, so duplicates in value become duplicate links.
     */
    public void realmSet$layersFront(RealmList<ElementLayers> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.layersFrontIndex);

        // Clearing comes before any element is checked. If an element fails a check below, the
        // list stays cleared and holds only the elements appended before it.
        links.clear();

        // A null value leaves the list empty, so setting null and setting an empty list end the
        // same way.
        if (value == null) {
            return;
        }

        for (RealmObject linkedObject : value) {
            // Only an object with a live row has an index that can be linked, so an element
            // without one is rejected with IllegalArgumentException.
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }

            // Row indices only mean something inside one Realm, so elements from another Realm
            // instance are refused. The check compares instances by reference.
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }

            // A link stores the target's row index in its own table, not the Java object itself.
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Same lazy caching as layersFront, but in a separate field, so the two ElementLayers lists
     * never share a wrapper.
     */
    public RealmList<ElementLayers> realmGet$layersBack() {
        realm.checkIfValid();
        if (layersBackRealmList != null) {
            return layersBackRealmList;
        } else {
            layersBackRealmList = new RealmList<ElementLayers>(ElementLayers.class,
                    row.getLinkList(columnInfo.layersBackIndex), realm);
            return layersBackRealmList;
        }
    }

    /**
     * Same clear-then-append rules as realmSet$layersFront, on the layersBack column.
     */
    public void realmSet$layersBack(RealmList<ElementLayers> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.layersBackIndex);

        // Cleared before validation, as for layersFront.
        links.clear();

        if (value == null) {
            return;
        }

        for (RealmObject linkedObject : value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }

            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }

            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * RealmSide list, cached in pathBigPreviewsRealmList on first access.
     */
    public RealmList<RealmSide> realmGet$pathBigPreviews() {
        realm.checkIfValid();
        if (pathBigPreviewsRealmList != null) {
            return pathBigPreviewsRealmList;
        } else {
            pathBigPreviewsRealmList = new RealmList<RealmSide>(RealmSide.class,
                    row.getLinkList(columnInfo.pathBigPreviewsIndex), realm);
            return pathBigPreviewsRealmList;
        }
    }

    /**
     * Same replace rules as the ElementLayers lists, with RealmSide elements.
     */
    public void realmSet$pathBigPreviews(RealmList<RealmSide> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.pathBigPreviewsIndex);

        // The old links go before any element is checked.
        links.clear();

        if (value == null) {
            return;
        }

        for (RealmObject linkedObject : value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }

            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }

            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Separate cache field from pathBigPreviews, although both lists hold RealmSide items.
     */
    public RealmList<RealmSide> realmGet$pathSmallPreviews() {
        realm.checkIfValid();
        if (pathSmallPreviewsRealmList != null) {
            return pathSmallPreviewsRealmList;
        } else {
            pathSmallPreviewsRealmList = new RealmList<RealmSide>(RealmSide.class,
                    row.getLinkList(columnInfo.pathSmallPreviewsIndex), realm);
            return pathSmallPreviewsRealmList;
        }
    }

    /**
     * Same clear, validate, append sequence as the other list setters.
     */
    public void realmSet$pathSmallPreviews(RealmList<RealmSide> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.pathSmallPreviewsIndex);

        links.clear();

        if (value == null) {
            return;
        }

        for (RealmObject linkedObject : value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }

            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }

            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * A single link rather than a list. An empty link returns null; otherwise realm.get wraps the
     * linked row index as a ProductBackgroundRealm.
     */
    public ProductBackgroundRealm realmGet$productBackground() {
        realm.checkIfValid();
        if (row.isNullLink(columnInfo.productBackgroundIndex)) {
            return null;
        }
        // A new wrapper comes back on each call: unlike the link lists, this value is not cached
        // in a field.
        return realm.get(ProductBackgroundRealm.class, row.getLink(columnInfo.productBackgroundIndex));
    }

    /**
     * Null removes the link with nullifyLink and returns early. A non-null value must pass the
     * same validity and same-Realm checks as list elements before setLink stores its row index.
     */
    public void realmSet$productBackground(ProductBackgroundRealm value) {
        realm.checkIfValid();
        if (value == null) {
            row.nullifyLink(columnInfo.productBackgroundIndex);
            return;
        }
        // A value with no live row has no index to link to.
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Links only hold row indices, so the target must belong to this same Realm instance.
        if (value.realm != realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores the target's row index, replacing any earlier link.
        row.setLink(columnInfo.productBackgroundIndex, value.row.getIndex());
    }

    /**
     * Returns the column's string. A null cell comes through as null, which toString guards
     * against.
     */
    public String realmGet$pathPreviewFront() {
        realm.checkIfValid();
        return row.getString(columnInfo.pathPreviewFrontIndex);
    }

    /**
     * Null is written with setNull and the method returns, so setString is reached only with a
     * non-null value.
     */
    public void realmSet$pathPreviewFront(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.pathPreviewFrontIndex);
            return;
        }
        row.setString(columnInfo.pathPreviewFrontIndex, value);
    }

    /**
     * Same nullable string column pattern as pathPreviewFront.
     */
    public String realmGet$pathPreviewBack() {
        realm.checkIfValid();
        return row.getString(columnInfo.pathPreviewBackIndex);
    }

    public void realmSet$pathPreviewBack(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.pathPreviewBackIndex);
            return;
        }
        row.setString(columnInfo.pathPreviewBackIndex, value);
    }

    /**
     * count is a primitive int in a non-nullable INTEGER column, narrowed back from long on read.
     */
    @SuppressWarnings("cast")
    public int realmGet$count() {
        realm.checkIfValid();
        // Values written through realmSet$count are ints, so the narrowing returns them unchanged.
        return (int) row.getLong(columnInfo.countIndex);
    }

    /**
     * The int widens to long for setLong without an explicit cast.
     */
    public void realmSet$count(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.countIndex, value);
    }

    /**
     * price follows the same int-over-long storage as count.
     */
    @SuppressWarnings("cast")
    public int realmGet$price() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.priceIndex);
    }

    public void realmSet$price(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.priceIndex, value);
    }

    /**
     * size is a nullable string, despite holding a size value.
     */
    public String realmGet$size() {
        realm.checkIfValid();
        return row.getString(columnInfo.sizeIndex);
    }

    public void realmSet$size(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.sizeIndex);
            return;
        }
        row.setString(columnInfo.sizeIndex, value);
    }

    /**
     * productType: nullable string, read as is.
     */
    public String realmGet$productType() {
        realm.checkIfValid();
        return row.getString(columnInfo.productTypeIndex);
    }

    public void realmSet$productType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.productTypeIndex);
            return;
        }
        row.setString(columnInfo.productTypeIndex, value);
    }

    /**
     * productName: nullable string column.
     */
    public String realmGet$productName() {
        realm.checkIfValid();
        return row.getString(columnInfo.productNameIndex);
    }

    public void realmSet$productName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.productNameIndex);
            return;
        }
        row.setString(columnInfo.productNameIndex, value);
    }

    /**
     * color: nullable string column.
     */
    public String realmGet$color() {
        realm.checkIfValid();
        return row.getString(columnInfo.colorIndex);
    }

    public void realmSet$color(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.colorIndex);
            return;
        }
        row.setString(columnInfo.colorIndex, value);
    }

    /**
     * groupId: primitive int, narrowed from the stored long.
     */
    @SuppressWarnings("cast")
    public int realmGet$groupId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.groupIdIndex);
    }

    public void realmSet$groupId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.groupIdIndex, value);
    }

    /**
     * itemId: primitive int, same storage as groupId.
     */
    @SuppressWarnings("cast")
    public int realmGet$itemId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.itemIdIndex);
    }

    public void realmSet$itemId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.itemIdIndex, value);
    }

    /**
     * aliasColor: nullable string column.
     */
    public String realmGet$aliasColor() {
        realm.checkIfValid();
        return row.getString(columnInfo.aliasColorIndex);
    }

    public void realmSet$aliasColor(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.aliasColorIndex);
            return;
        }
        row.setString(columnInfo.aliasColorIndex, value);
    }

    /**
     * aliasSize: nullable string column.
     */
    public String realmGet$aliasSize() {
        realm.checkIfValid();
        return row.getString(columnInfo.aliasSizeIndex);
    }

    public void realmSet$aliasSize(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.aliasSizeIndex);
            return;
        }
        row.setString(columnInfo.aliasSizeIndex, value);
    }

    /**
     * Non-nullable BOOLEAN column, so there is no null case to handle on read or write.
     */
    public boolean realmGet$cart() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.cartIndex);
    }

    public void realmSet$cart(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.cartIndex, value);
    }

    /**
     * older: non-nullable boolean, same as cart.
     */
    public boolean realmGet$older() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.olderIndex);
    }

    public void realmSet$older(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.olderIndex, value);
    }

    /**
     * designToken: nullable string column.
     */
    public String realmGet$designToken() {
        realm.checkIfValid();
        return row.getString(columnInfo.designTokenIndex);
    }

    public void realmSet$designToken(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.designTokenIndex);
            return;
        }
        row.setString(columnInfo.designTokenIndex, value);
    }

    /**
     * constructorType: primitive int stored as long and narrowed back on read.
     */
    @SuppressWarnings("cast")
    public int realmGet$constructorType() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.constructorTypeIndex);
    }

    public void realmSet$constructorType(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.constructorTypeIndex, value);
    }

    /**
     * Creates the ConstructorProduct table and its columns on first use and returns it. If the
     * table already exists, it is returned untouched, and structural checks are left to
     * validateTable. Tables targeted by links are created before the link columns that point at
     * them.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // The hasTable test decides whether columns are added. The branch relies on getTable
        // handing back a new, empty table here.
        if (!transaction.hasTable("class_ConstructorProduct")) {
            Table table = transaction.getTable("class_ConstructorProduct");
            // The third argument is nullability: false for primitive fields such as id, count and
            // cart, true for boxed numbers and strings. validateTable later requires exactly these
            // flags.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.INTEGER, "design", false);
            // collageFront and collageBack are nullable because their Java type is Integer.
            table.addColumn(RealmFieldType.INTEGER, "collageFront", true);
            table.addColumn(RealmFieldType.INTEGER, "collageBack", true);
            // Float columns are nullable for the boxed Float fields.
            table.addColumn(RealmFieldType.FLOAT, "collageBorderSizeFront", true);
            table.addColumn(RealmFieldType.FLOAT, "collageBorderSizeBask", true);
            // addColumnLink needs the target Table, so the ElementLayers table is created first
            // when it is absent.
            if (!transaction.hasTable("class_ElementLayers")) {
                ElementLayersRealmProxy.initTable(transaction);
            }
            // LIST columns hold ordered links to rows of the target table.
            table.addColumnLink(RealmFieldType.LIST, "layersFront", transaction.getTable("class_ElementLayers"));
            // Tested again before layersBack. The table already exists from the step above, so
            // this call is skipped.
            if (!transaction.hasTable("class_ElementLayers")) {
                ElementLayersRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "layersBack", transaction.getTable("class_ElementLayers"));
            // The RealmSide table must exist before the two preview list columns link to it.
            if (!transaction.hasTable("class_RealmSide")) {
                RealmSideRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "pathBigPreviews", transaction.getTable("class_RealmSide"));
            if (!transaction.hasTable("class_RealmSide")) {
                RealmSideRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "pathSmallPreviews", transaction.getTable("class_RealmSide"));
            // The ProductBackgroundRealm table must exist before the single-object link is added.
            if (!transaction.hasTable("class_ProductBackgroundRealm")) {
                ProductBackgroundRealmRealmProxy.initTable(transaction);
            }
            // OBJECT holds at most one linked row, unlike the LIST columns above.
            table.addColumnLink(RealmFieldType.OBJECT, "productBackground", transaction.getTable("class_ProductBackgroundRealm"));
            // Every string column is added as nullable.
            table.addColumn(RealmFieldType.STRING, "pathPreviewFront", true);
            table.addColumn(RealmFieldType.STRING, "pathPreviewBack", true);
            // Primitive int fields become non-nullable INTEGER columns.
            table.addColumn(RealmFieldType.INTEGER, "count", false);
            table.addColumn(RealmFieldType.INTEGER, "price", false);
            table.addColumn(RealmFieldType.STRING, "size", true);
            table.addColumn(RealmFieldType.STRING, "productType", true);
            table.addColumn(RealmFieldType.STRING, "productName", true);
            table.addColumn(RealmFieldType.STRING, "color", true);
            table.addColumn(RealmFieldType.INTEGER, "groupId", false);
            table.addColumn(RealmFieldType.INTEGER, "itemId", false);
            table.addColumn(RealmFieldType.STRING, "aliasColor", true);
            table.addColumn(RealmFieldType.STRING, "aliasSize", true);
            // cart and older are non-nullable BOOLEAN columns.
            table.addColumn(RealmFieldType.BOOLEAN, "cart", false);
            table.addColumn(RealmFieldType.BOOLEAN, "older", false);
            table.addColumn(RealmFieldType.STRING, "designToken", true);
            table.addColumn(RealmFieldType.INTEGER, "constructorType", false);
            // id gets a search index and becomes the primary key. validateTable requires both, and
            // the update paths look rows up by this key with findFirstLong.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // An existing table is returned as is, with no column checks.
        return transaction.getTable("class_ConstructorProduct");
    }

    /**
     * Checks that the stored ConstructorProduct table matches this class and returns the resolved
     * column indices. Any mismatch throws RealmMigrationNeededException carrying the file path,
     * and the message names the field and the check that failed.
     */
    public static ConstructorProductColumnInfo validateTable(ImplicitTransaction transaction) {
        // A missing table throws first, since nothing else can be checked without it.
        if (!transaction.hasTable("class_ConstructorProduct")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ConstructorProduct class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ConstructorProduct");
        final long columnCount = table.getColumnCount();
        // Exactly 27 columns are required, one per FIELD_NAMES entry. An extra column fails as a
        // missing one does, e.g. 28 columns gives "expected 27 but was 28".
        if (columnCount != 27) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 27 but was " + columnCount);
        }
        // Maps each column name to its type once, so the per-field checks below are map lookups.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks, because those checks read nullability and link
        // targets through the resolved indices.
        final ConstructorProductColumnInfo columnInfo = new ConstructorProductColumnInfo(transaction.getPath(), table);

        // Each field is checked in order: presence, then type, then nullability. The first failure
        // throws, and later fields are not examined.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        } else if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        } else if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // design gets the id checks except the key and index ones: INTEGER and non-nullable.
        if (!columnTypes.containsKey("design")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'design' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("design") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'design' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.designIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'design' does support null values in the existing Realm file. Use corresponding boxed type for field 'design' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Boxed Integer fields reverse the nullability rule: the column must accept null, so a
        // null from the boxed field can be stored.
        if (!columnTypes.containsKey("collageFront")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'collageFront' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("collageFront") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'collageFront' in existing Realm file.");
        } else if (!table.isColumnNullable(columnInfo.collageFrontIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'collageFront' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'collageFront' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // collageBack: same INTEGER-and-nullable rule as collageFront.
        if (!columnTypes.containsKey("collageBack")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'collageBack' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("collageBack") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'collageBack' in existing Realm file.");
        } else if (!table.isColumnNullable(columnInfo.collageBackIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'collageBack' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'collageBack' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Float fields need FLOAT type and a nullable column, like the boxed integers.
        if (!columnTypes.containsKey("collageBorderSizeFront")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'collageBorderSizeFront' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("collageBorderSizeFront") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Float' for field 'collageBorderSizeFront' in existing Realm file.");
        } else if (!table.isColumnNullable(columnInfo.collageBorderSizeFrontIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'collageBorderSizeFront' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'collageBorderSizeFront' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // collageBorderSizeBask is checked under that exact spelling, as initTable creates it.
        if (!columnTypes.containsKey("collageBorderSizeBask")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'collageBorderSizeBask' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("collageBorderSizeBask") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Float' for field 'collageBorderSizeBask' in existing Realm file.");
        } else if (!table.isColumnNullable(columnInfo.collageBorderSizeBaskIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'collageBorderSizeBask' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'collageBorderSizeBask' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // List fields are checked for LIST type, then for the existence of the target class table,
        // then that the column's link target matches class_ElementLayers.
        if (!columnTypes.containsKey("layersFront")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'layersFront'");
        } else if (columnTypes.get("layersFront") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ElementLayers' for field 'layersFront'");
        } else if (!transaction.hasTable("class_ElementLayers")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ElementLayers' for field 'layersFront'");
        } else {
            // The class_ElementLayers table of this file, compared below with the column's
            // recorded link target.
            Table table_5 = transaction.getTable("class_ElementLayers");
            // hasSameSchema compares the column's link target with the class table fetched above.
            // A different target fails the check.
            if (!table.getLinkTarget(columnInfo.layersFrontIndex).hasSameSchema(table_5)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'layersFront': '" + table.getLinkTarget(columnInfo.layersFrontIndex).getName() + "' expected - was '" + table_5.getName() + "'");
            }
        }
        // layersBack runs the same three list checks against class_ElementLayers.
        if (!columnTypes.containsKey("layersBack")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'layersBack'");
        } else if (columnTypes.get("layersBack") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ElementLayers' for field 'layersBack'");
        } else if (!transaction.hasTable("class_ElementLayers")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ElementLayers' for field 'layersBack'");
        } else {
            Table table_6 = transaction.getTable("class_ElementLayers");
            if (!table.getLinkTarget(columnInfo.layersBackIndex).hasSameSchema(table_6)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'layersBack': '" + table.getLinkTarget(columnInfo.layersBackIndex).getName() + "' expected - was '" + table_6.getName() + "'");
            }
        }
        // pathBigPreviews and pathSmallPreviews run the same three steps against class_RealmSide.
        if (!columnTypes.containsKey("pathBigPreviews")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pathBigPreviews'");
        } else if (columnTypes.get("pathBigPreviews") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmSide' for field 'pathBigPreviews'");
        } else if (!transaction.hasTable("class_RealmSide")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmSide' for field 'pathBigPreviews'");
        } else {
            Table table_7 = transaction.getTable("class_RealmSide");
            if (!table.getLinkTarget(columnInfo.pathBigPreviewsIndex).hasSameSchema(table_7)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'pathBigPreviews': '" + table.getLinkTarget(columnInfo.pathBigPreviewsIndex).getName() + "' expected - was '" + table_7.getName() + "'");
            }
        }
        // Same RealmSide list checks for pathSmallPreviews.
        if (!columnTypes.containsKey("pathSmallPreviews")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pathSmallPreviews'");
        } else if (columnTypes.get("pathSmallPreviews") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmSide' for field 'pathSmallPreviews'");
        } else if (!transaction.hasTable("class_RealmSide")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmSide' for field 'pathSmallPreviews'");
        } else {
            Table table_8 = transaction.getTable("class_RealmSide");
            if (!table.getLinkTarget(columnInfo.pathSmallPreviewsIndex).hasSameSchema(table_8)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'pathSmallPreviews': '" + table.getLinkTarget(columnInfo.pathSmallPreviewsIndex).getName() + "' expected - was '" + table_8.getName() + "'");
            }
        }
        // The single OBJECT link gets the same three steps as the lists, against
        // class_ProductBackgroundRealm.
        if (!columnTypes.containsKey("productBackground")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'productBackground' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("productBackground") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ProductBackgroundRealm' for field 'productBackground'");
        } else if (!transaction.hasTable("class_ProductBackgroundRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ProductBackgroundRealm' for field 'productBackground'");
        } else {
            Table table_9 = transaction.getTable("class_ProductBackgroundRealm");
            if (!table.getLinkTarget(columnInfo.productBackgroundIndex).hasSameSchema(table_9)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'productBackground': '" + table.getLinkTarget(columnInfo.productBackgroundIndex).getName() + "' expected - was '" + table_9.getName() + "'");
            }
        }
        // Strings must be STRING and nullable. A non-nullable string column is rejected here.
        if (!columnTypes.containsKey("pathPreviewFront")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pathPreviewFront' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("pathPreviewFront") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'pathPreviewFront' in existing Realm file.");
        } else if (!table.isColumnNullable(columnInfo.pathPreviewFrontIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'pathPreviewFront' is required. Either set @Required to field 'pathPreviewFront' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // pathPreviewBack: STRING and nullable, like pathPreviewFront.
        if (!columnTypes.containsKey("pathPreviewBack")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pathPreviewBack' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("pathPreviewBack") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'pathPreviewBack' in existing Realm file.");
        } else if (!table.isColumnNullable(columnInfo.pathPreviewBackIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'pathPreviewBack' is required. Either set @Required to field 'pathPreviewBack' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // count, price, groupId, itemId and constructorType are primitive ints: INTEGER type and
        // non-nullable.
        if (!columnTypes.containsKey("count")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'count' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("count") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'count' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.countIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'count' does support null values in the existing Realm file. Use corresponding boxed type for field 'count' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // price: non-nullable INTEGER.
        if (!columnTypes.containsKey("price")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'price' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("price") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'price' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.priceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'price' does support null values in the existing Realm file. Use corresponding boxed type for field 'price' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // size, productType, productName and color are all nullable STRING columns.
        if (!columnTypes.containsKey("size")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'size' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("size") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'size' in existing Realm file.");
        } else if (!table.isColumnNullable(columnInfo.sizeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'size' is required. Either set @Required to field 'size' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("productType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'productType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("productType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'productType' in existing Realm file.");
        } else if (!table.isColumnNullable(columnInfo.productTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'productType' is required. Either set @Required to field 'productType' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("productName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'productName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("productName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'productName' in existing Realm file.");
        } else if (!table.isColumnNullable(columnInfo.productNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'productName' is required. Either set @Required to field 'productName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("color")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'color' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("color") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'color' in existing Realm file.");
        } else if (!table.isColumnNullable(columnInfo.colorIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'color' is required. Either set @Required to field 'color' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // groupId and itemId: non-nullable INTEGER, for primitive int fields.
        if (!columnTypes.containsKey("groupId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("groupId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'groupId' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.groupIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'groupId' does support null values in the existing Realm file. Use corresponding boxed type for field 'groupId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("itemId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'itemId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("itemId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'itemId' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.itemIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'itemId' does support null values in the existing Realm file. Use corresponding boxed type for field 'itemId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // aliasColor and aliasSize are nullable STRING columns.
        if (!columnTypes.containsKey("aliasColor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'aliasColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("aliasColor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'aliasColor' in existing Realm file.");
        } else if (!table.isColumnNullable(columnInfo.aliasColorIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'aliasColor' is required. Either set @Required to field 'aliasColor' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("aliasSize")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'aliasSize' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("aliasSize") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'aliasSize' in existing Realm file.");
        } else if (!table.isColumnNullable(columnInfo.aliasSizeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'aliasSize' is required. Either set @Required to field 'aliasSize' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // cart and older are primitive booleans, so their columns need BOOLEAN type and no null
        // support.
        if (!columnTypes.containsKey("cart")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cart' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("cart") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'cart' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.cartIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cart' does support null values in the existing Realm file. Use corresponding boxed type for field 'cart' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("older")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'older' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("older") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'older' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.olderIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'older' does support null values in the existing Realm file. Use corresponding boxed type for field 'older' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // designToken: nullable STRING.
        if (!columnTypes.containsKey("designToken")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'designToken' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("designToken") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'designToken' in existing Realm file.");
        } else if (!table.isColumnNullable(columnInfo.designTokenIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'designToken' is required. Either set @Required to field 'designToken' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // constructorType: the last of the 27 columns, a non-nullable INTEGER.
        if (!columnTypes.containsKey("constructorType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'constructorType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("constructorType") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'constructorType' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.constructorTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'constructorType' does support null values in the existing Realm file. Use corresponding boxed type for field 'constructorType' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Reached only when all 27 fields pass. The caller gets the same indices that proxies read
        // through.
        return columnInfo;
    }

    /**
     * Table name as stored in the file. The class_ prefix matches the names used by initTable and
     * validateTable.
     */
    public static String getTableName() {
        return "class_ConstructorProduct";
    }

    /**
     * Returns the shared unmodifiable list, the same instance on each call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Fills a ConstructorProduct from a JSONObject. With update set, it reuses the row whose id
     * matches; otherwise it creates a row, then copies each key present in the JSON. Absent keys
     * leave the field as it was, so on update only the given fields change. Nested objects and
     * list items are built through their own proxies with the same update flag.
     */
    @SuppressWarnings("cast")
    public static ConstructorProduct createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        ConstructorProductRealmProxy obj = null;
        // Lookup happens only when the caller asked for update. Otherwise a new row is always
        // created below.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ConstructorProduct.class);
            long pkColumnIndex = table.getPrimaryKey();
            // org.json's isNull is true both for a missing key and for JSON null, so without a
            // usable id the lookup is skipped and a new row is made.
            if (!json.isNull("id")) {
                // Looks up the primary-key column. findFirstLong returns -1 when no row holds that
                // id.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1L) {
                    // Wraps the found row in a fresh proxy. realm and row are assigned by hand,
                    // because the constructor only takes column info.
                    obj = new io.realm.ConstructorProductRealmProxy(realm.schema.getColumnInfo(ConstructorProduct.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // No existing row, or update was off: create one. When the JSON has an id key, the key is
        // passed at creation so the row starts with it.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // The JSON id is present but null: createObject is given a null key, and the
                    // id check just below throws after this row has been created.
                    obj = (ConstructorProductRealmProxy) realm.createObject(ConstructorProduct.class, null);
                } else {
                    obj = (ConstructorProductRealmProxy) realm.createObject(ConstructorProduct.class, json.getLong("id"));
                }
            } else {
                // No id key at all: the row is created through the overload that takes no key.
                obj = (ConstructorProductRealmProxy) realm.createObject(ConstructorProduct.class);
            }
        }
        // id is written again even when the row was just created with it. On the update path the
        // value equals the one found.
        if (json.has("id")) {
            if (json.isNull("id")) {
                // Primitive fields reject JSON null with IllegalArgumentException. By this point
                // obj already exists in the Realm, and fields set earlier stay set.
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$id((long) json.getLong("id"));
            }
        }
        // design: JSON null is refused; otherwise getLong reads the value.
        if (json.has("design")) {
            if (json.isNull("design")) {
                throw new IllegalArgumentException("Trying to set non-nullable field design to null.");
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$design((long) json.getLong("design"));
            }
        }
        // Nullable Integer: JSON null becomes a null cell. Any other value goes through getInt,
        // which throws JSONException if the value cannot be read as an int.
        if (json.has("collageFront")) {
            if (json.isNull("collageFront")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$collageFront(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$collageFront((int) json.getInt("collageFront"));
            }
        }
        // collageBack follows the same null-or-int rule.
        if (json.has("collageBack")) {
            if (json.isNull("collageBack")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$collageBack(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$collageBack((int) json.getInt("collageBack"));
            }
        }
        // Floats are read as double and narrowed, e.g. 0.1 in JSON is stored as the float nearest
        // 0.1.
        if (json.has("collageBorderSizeFront")) {
            if (json.isNull("collageBorderSizeFront")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$collageBorderSizeFront(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$collageBorderSizeFront((float) json.getDouble("collageBorderSizeFront"));
            }
        }
        // collageBorderSizeBask: same double-to-float narrowing.
        if (json.has("collageBorderSizeBask")) {
            if (json.isNull("collageBorderSizeBask")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$collageBorderSizeBask(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$collageBorderSizeBask((float) json.getDouble("collageBorderSizeBask"));
            }
        }
        // JSON null clears the list through the setter. An array replaces the list: it is cleared,
        // then each element is created or updated via ElementLayersRealmProxy and appended in
        // array order.
        if (json.has("layersFront")) {
            if (json.isNull("layersFront")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$layersFront(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmGet$layersFront().clear();
                // getJSONArray throws JSONException if the value is not an array, and the clear
                // above has already run by then.
                JSONArray array = json.getJSONArray("layersFront");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object. The child proxy decides whether it
                    // matches an existing row for update.
                    ElementLayers item = ElementLayersRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ConstructorProductRealmProxyInterface) obj).realmGet$layersFront().add(item);
                }
            }
        }
        // layersBack: same clear-then-refill handling as layersFront.
        if (json.has("layersBack")) {
            if (json.isNull("layersBack")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$layersBack(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmGet$layersBack().clear();
                JSONArray array = json.getJSONArray("layersBack");
                for (int i = 0; i < array.length(); i++) {
                    ElementLayers item = ElementLayersRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ConstructorProductRealmProxyInterface) obj).realmGet$layersBack().add(item);
                }
            }
        }
        // pathBigPreviews items are RealmSide objects built through RealmSideRealmProxy.
        if (json.has("pathBigPreviews")) {
            if (json.isNull("pathBigPreviews")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$pathBigPreviews(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmGet$pathBigPreviews().clear();
                JSONArray array = json.getJSONArray("pathBigPreviews");
                for (int i = 0; i < array.length(); i++) {
                    RealmSide item = RealmSideRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ConstructorProductRealmProxyInterface) obj).realmGet$pathBigPreviews().add(item);
                }
            }
        }
        // pathSmallPreviews: same handling as pathBigPreviews.
        if (json.has("pathSmallPreviews")) {
            if (json.isNull("pathSmallPreviews")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$pathSmallPreviews(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmGet$pathSmallPreviews().clear();
                JSONArray array = json.getJSONArray("pathSmallPreviews");
                for (int i = 0; i < array.length(); i++) {
                    RealmSide item = RealmSideRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ConstructorProductRealmProxyInterface) obj).realmGet$pathSmallPreviews().add(item);
                }
            }
        }
        // A nested object is created or updated first and then linked. JSON null removes the link.
        if (json.has("productBackground")) {
            if (json.isNull("productBackground")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$productBackground(null);
            } else {
                // getJSONObject throws JSONException if the value is not an object.
                ProductBackgroundRealm productBackgroundObj = ProductBackgroundRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("productBackground"), update);
                ((ConstructorProductRealmProxyInterface) obj).realmSet$productBackground(productBackgroundObj);
            }
        }
        // Strings: JSON null stores null; otherwise the value from getString is written.
        if (json.has("pathPreviewFront")) {
            if (json.isNull("pathPreviewFront")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$pathPreviewFront(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$pathPreviewFront((String) json.getString("pathPreviewFront"));
            }
        }
        // pathPreviewBack: same nullable string handling.
        if (json.has("pathPreviewBack")) {
            if (json.isNull("pathPreviewBack")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$pathPreviewBack(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$pathPreviewBack((String) json.getString("pathPreviewBack"));
            }
        }
        // count is a primitive int: JSON null throws, and any other value goes through getInt.
        if (json.has("count")) {
            if (json.isNull("count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field count to null.");
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$count((int) json.getInt("count"));
            }
        }
        // price: same non-null int rule as count.
        if (json.has("price")) {
            if (json.isNull("price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field price to null.");
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$price((int) json.getInt("price"));
            }
        }
        // size, productType, productName and color follow the nullable string rule.
        if (json.has("size")) {
            if (json.isNull("size")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$size(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$size((String) json.getString("size"));
            }
        }
        if (json.has("productType")) {
            if (json.isNull("productType")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$productType(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$productType((String) json.getString("productType"));
            }
        }
        if (json.has("productName")) {
            if (json.isNull("productName")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$productName(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$productName((String) json.getString("productName"));
            }
        }
        if (json.has("color")) {
            if (json.isNull("color")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$color(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$color((String) json.getString("color"));
            }
        }
        // groupId and itemId refuse null like count.
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field groupId to null.");
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$groupId((int) json.getInt("groupId"));
            }
        }
        if (json.has("itemId")) {
            if (json.isNull("itemId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field itemId to null.");
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$itemId((int) json.getInt("itemId"));
            }
        }
        // aliasColor and aliasSize: nullable strings.
        if (json.has("aliasColor")) {
            if (json.isNull("aliasColor")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$aliasColor(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$aliasColor((String) json.getString("aliasColor"));
            }
        }
        if (json.has("aliasSize")) {
            if (json.isNull("aliasSize")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$aliasSize(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$aliasSize((String) json.getString("aliasSize"));
            }
        }
        // Booleans refuse null; otherwise getBoolean reads the value.
        if (json.has("cart")) {
            if (json.isNull("cart")) {
                throw new IllegalArgumentException("Trying to set non-nullable field cart to null.");
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$cart((boolean) json.getBoolean("cart"));
            }
        }
        if (json.has("older")) {
            if (json.isNull("older")) {
                throw new IllegalArgumentException("Trying to set non-nullable field older to null.");
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$older((boolean) json.getBoolean("older"));
            }
        }
        // designToken: nullable string.
        if (json.has("designToken")) {
            if (json.isNull("designToken")) {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$designToken(null);
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$designToken((String) json.getString("designToken"));
            }
        }
        // constructorType: the last non-nullable int, the same as count.
        if (json.has("constructorType")) {
            if (json.isNull("constructorType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field constructorType to null.");
            } else {
                ((ConstructorProductRealmProxyInterface) obj).realmSet$constructorType((int) json.getInt("constructorType"));
            }
        }
        // Returns the managed proxy, whether it was found or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a newly created row. Unlike the JSONObject path,
     * it never looks up an existing row and always creates one first, then sets fields in the
     * order their names arrive.
     */
    @SuppressWarnings("cast")
    public static ConstructorProduct createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Created before any name is read, so an id in the stream is written only later through
        // realmSet$id.
        ConstructorProduct obj = realm.createObject(ConstructorProduct.class);
        reader.beginObject();
        // Walks every name in the object. Each branch consumes exactly one value, so the reader
        // stays aligned for the next name.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek looks at the next token without consuming it, so null is handled before a
                // typed read.
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, leaving the reader past the
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("design")) {
                // design: same consume-then-throw for null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field design to null.");
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$design((long) reader.nextLong());
                }
            } else if (name.equals("collageFront")) {
                // Null is consumed with skipValue and stored as null; a number is read with
                // nextInt.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$collageFront(null);
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$collageFront((int) reader.nextInt());
                }
            } else if (name.equals("collageBack")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$collageBack(null);
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$collageBack((int) reader.nextInt());
                }
            } else if (name.equals("collageBorderSizeFront")) {
                // nextDouble is narrowed to float.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$collageBorderSizeFront(null);
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$collageBorderSizeFront((float) reader.nextDouble());
                }
            } else if (name.equals("collageBorderSizeBask")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$collageBorderSizeBask(null);
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$collageBorderSizeBask((float) reader.nextDouble());
                }
            } else if (name.equals("layersFront")) {
                // Null consumes the token and clears the list through the setter.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$layersFront(null);
                } else {
                    // Array items are nested objects read from the same reader and appended to the
                    // list. The list is not cleared first, so repeated keys add to it.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The child reader call consumes the whole nested object, so on return the
                        // reader sits at the next element or the end of the array.
                        ElementLayers item = ElementLayersRealmProxy.createUsingJsonStream(realm, reader);
                        ((ConstructorProductRealmProxyInterface) obj).realmGet$layersFront().add(item);
                    }
                    // Closes the array so the outer loop resumes at the next name.
                    reader.endArray();
                }
            } else if (name.equals("layersBack")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$layersBack(null);
                } else {
                    // layersBack: same in-place array reading as layersFront.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ElementLayers item = ElementLayersRealmProxy.createUsingJsonStream(realm, reader);
                        ((ConstructorProductRealmProxyInterface) obj).realmGet$layersBack().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("pathBigPreviews")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$pathBigPreviews(null);
                } else {
                    // pathBigPreviews items are read through RealmSideRealmProxy.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmSide item = RealmSideRealmProxy.createUsingJsonStream(realm, reader);
                        ((ConstructorProductRealmProxyInterface) obj).realmGet$pathBigPreviews().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("pathSmallPreviews")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$pathSmallPreviews(null);
                } else {
                    // pathSmallPreviews: same RealmSide array reading.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmSide item = RealmSideRealmProxy.createUsingJsonStream(realm, reader);
                        ((ConstructorProductRealmProxyInterface) obj).realmGet$pathSmallPreviews().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("productBackground")) {
                // Null removes the link, after consuming the null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$productBackground(null);
                } else {
                    // The nested object is read and created from the same reader, then linked.
                    ProductBackgroundRealm productBackgroundObj = ProductBackgroundRealmRealmProxy.createUsingJsonStream(realm, reader);
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$productBackground(productBackgroundObj);
                }
            } else if (name.equals("pathPreviewFront")) {
                // Strings use nextString; null is consumed and stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$pathPreviewFront(null);
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$pathPreviewFront((String) reader.nextString());
                }
            } else if (name.equals("pathPreviewBack")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$pathPreviewBack(null);
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$pathPreviewBack((String) reader.nextString());
                }
            } else if (name.equals("count")) {
                // count refuses null after consuming it; otherwise nextInt reads the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field count to null.");
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$count((int) reader.nextInt());
                }
            } else if (name.equals("price")) {
                // price: same rule as count.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field price to null.");
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$price((int) reader.nextInt());
                }
            } else if (name.equals("size")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$size(null);
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$size((String) reader.nextString());
                }
            } else if (name.equals("productType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$productType(null);
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$productType((String) reader.nextString());
                }
            } else if (name.equals("productName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$productName(null);
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$productName((String) reader.nextString());
                }
            } else if (name.equals("color")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$color(null);
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$color((String) reader.nextString());
                }
            } else if (name.equals("groupId")) {
                // groupId and itemId refuse null like count.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field groupId to null.");
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$groupId((int) reader.nextInt());
                }
            } else if (name.equals("itemId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field itemId to null.");
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$itemId((int) reader.nextInt());
                }
            } else if (name.equals("aliasColor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$aliasColor(null);
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$aliasColor((String) reader.nextString());
                }
            } else if (name.equals("aliasSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$aliasSize(null);
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$aliasSize((String) reader.nextString());
                }
            } else if (name.equals("cart")) {
                // Booleans refuse null; otherwise nextBoolean reads the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field cart to null.");
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$cart((boolean) reader.nextBoolean());
                }
            } else if (name.equals("older")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field older to null.");
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$older((boolean) reader.nextBoolean());
                }
            } else if (name.equals("designToken")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$designToken(null);
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$designToken((String) reader.nextString());
                }
            } else if (name.equals("constructorType")) {
                // constructorType: non-nullable int.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field constructorType to null.");
                } else {
                    ((ConstructorProductRealmProxyInterface) obj).realmSet$constructorType((int) reader.nextInt());
                }
            } else {
                // Unknown names have their value skipped whole, nested objects and arrays
                // included, so extra keys in the input are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the caller's reader just after this object.
        reader.endObject();
        return obj;
    }

    /**
     * Brings object into realm. An object already managed by a Realm at the same path comes back
     * unchanged. With update set, a row holding the same id is overwritten through update;
     * otherwise copy creates a new row. The cache maps source objects to their managed
     * counterparts and is shared across the whole recursive copy.
     */
    public static ConstructorProduct copyOrUpdate(Realm realm, ConstructorProduct object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object managed by a Realm on a different thread is refused before anything is read
        // from it.
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The same path means the object already lives in this Realm, so no copy is made. An
        // unmanaged object has realm null and passes both checks.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }

        io.realm.ConstructorProductRealmProxy realmObject = null;
        boolean canUpdate = update;
        // canUpdate starts from the caller's flag and is turned off below when no row matches.
        if (canUpdate) {
            Table table = realm.getTable(ConstructorProduct.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Reads id through the interface, which works for managed and unmanaged sources alike.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ConstructorProductRealmProxyInterface) object).realmGet$id());
            // No row has this id, so the call falls back to copy, which creates the row.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new io.realm.ConstructorProductRealmProxy(realm.schema.getColumnInfo(ConstructorProduct.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Registered before update runs, so links back to this object met during the
                // update resolve to the existing row.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }

        // update gets the found row as its target; copy gets the caller's flag so nested objects
        // can still be matched.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id and copies every field into it. Linked objects
     * already in the cache are reused; the rest go through their own proxies' copyOrUpdate with
     * the same update flag.
     */
    public static ConstructorProduct copy(Realm realm, ConstructorProduct newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The key is supplied at creation, since the row must exist before any field can be set.
        ConstructorProduct realmObject_ = realm.createObject(ConstructorProduct.class, ((ConstructorProductRealmProxyInterface) newObject).realmGet$id());
        // Cached right away, so a cycle leading back to newObject links to this new row instead of
        // copying it again.
        cache.put(newObject, (RealmObjectProxy) realmObject_);

        ConstructorProductRealmProxyInterface realmObjectSource = (ConstructorProductRealmProxyInterface) newObject;
        ConstructorProductRealmProxyInterface realmObjectCopy = (ConstructorProductRealmProxyInterface) realmObject_;

        // Written again although createObject already received the same value.
        realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectCopy.realmSet$design(realmObjectSource.realmGet$design());
        realmObjectCopy.realmSet$collageFront(realmObjectSource.realmGet$collageFront());
        realmObjectCopy.realmSet$collageBack(realmObjectSource.realmGet$collageBack());
        realmObjectCopy.realmSet$collageBorderSizeFront(realmObjectSource.realmGet$collageBorderSizeFront());
        realmObjectCopy.realmSet$collageBorderSizeBask(realmObjectSource.realmGet$collageBorderSizeBask());

        // A null source list is skipped, leaving the new row's list empty.
        RealmList<ElementLayers> realmListfront = realmObjectSource.realmGet$layersFront();
        if (realmListfront != null) {
            RealmList<ElementLayers> layersFrontList = realmObjectCopy.realmGet$layersFront();
            for (int i = 0; i < realmListfront.size(); i++) {
                ElementLayers _layersFront = realmListfront.get(i);
                // The cache is keyed by the source object. A hit means that element was already
                // copied earlier in this run and is linked again rather than duplicated.
                ElementLayers cache_layersFront = (ElementLayers) cache.get(_layersFront);
                if (cache_layersFront != null) {
                    layersFrontList.add(cache_layersFront);
                } else {
                    // Cache miss: the element is copied or updated into this Realm and the result
                    // appended.
                    layersFrontList.add(ElementLayersRealmProxy.copyOrUpdate(realm, realmListfront.get(i), update, cache));
                }
            }
        }

        // layersBack: same cache-first copy as layersFront.
        RealmList<ElementLayers> realmListback = realmObjectSource.realmGet$layersBack();
        if (realmListback != null) {
            RealmList<ElementLayers> layersBackList = realmObjectCopy.realmGet$layersBack();
            for (int i = 0; i < realmListback.size(); i++) {
                ElementLayers _layersBack = realmListback.get(i);
                ElementLayers cache_layersBack = (ElementLayers) cache.get(_layersBack);
                if (cache_layersBack != null) {
                    layersBackList.add(cache_layersBack);
                } else {
                    layersBackList.add(ElementLayersRealmProxy.copyOrUpdate(realm, realmListback.get(i), update, cache));
                }
            }
        }

        // pathBigPreviews: RealmSide elements, same cache-first copy.
        RealmList<RealmSide> realmListbig = realmObjectSource.realmGet$pathBigPreviews();
        if (realmListbig != null) {
            RealmList<RealmSide> pathBigPreviewsList = realmObjectCopy.realmGet$pathBigPreviews();
            for (int i = 0; i < realmListbig.size(); i++) {
                RealmSide _pathBigPreviews = realmListbig.get(i);
                RealmSide cache_pathBigPreviews = (RealmSide) cache.get(_pathBigPreviews);
                if (cache_pathBigPreviews != null) {
                    pathBigPreviewsList.add(cache_pathBigPreviews);
                } else {
                    pathBigPreviewsList.add(RealmSideRealmProxy.copyOrUpdate(realm, realmListbig.get(i), update, cache));
                }
            }
        }

        // pathSmallPreviews: same handling as pathBigPreviews.
        RealmList<RealmSide> realmList = realmObjectSource.realmGet$pathSmallPreviews();
        if (realmList != null) {
            RealmList<RealmSide> pathSmallPreviewsList = realmObjectCopy.realmGet$pathSmallPreviews();
            for (int i = 0; i < realmList.size(); i++) {
                RealmSide _pathSmallPreviews = realmList.get(i);
                RealmSide cache_pathSmallPreviews = (RealmSide) cache.get(_pathSmallPreviews);
                if (cache_pathSmallPreviews != null) {
                    pathSmallPreviewsList.add(cache_pathSmallPreviews);
                } else {
                    pathSmallPreviewsList.add(RealmSideRealmProxy.copyOrUpdate(realm, realmList.get(i), update, cache));
                }
            }
        }

        // The single link follows the same cache-first rule.
        ProductBackgroundRealm productBackgroundObj = realmObjectSource.realmGet$productBackground();
        if (productBackgroundObj != null) {
            ProductBackgroundRealm cache_productBackground = (ProductBackgroundRealm) cache.get(productBackgroundObj);
            if (cache_productBackground != null) {
                realmObjectCopy.realmSet$productBackground(cache_productBackground);
            } else {
                realmObjectCopy.realmSet$productBackground(ProductBackgroundRealmRealmProxy.copyOrUpdate(realm, productBackgroundObj, update, cache));
            }
        } else {
            // A null source link leaves the copy with no link.
            realmObjectCopy.realmSet$productBackground(null);
        }
        // The remaining string and primitive fields are copied as is, nulls included.
        realmObjectCopy.realmSet$pathPreviewFront(realmObjectSource.realmGet$pathPreviewFront());
        realmObjectCopy.realmSet$pathPreviewBack(realmObjectSource.realmGet$pathPreviewBack());
        realmObjectCopy.realmSet$count(realmObjectSource.realmGet$count());
        realmObjectCopy.realmSet$price(realmObjectSource.realmGet$price());
        realmObjectCopy.realmSet$size(realmObjectSource.realmGet$size());
        realmObjectCopy.realmSet$productType(realmObjectSource.realmGet$productType());
        realmObjectCopy.realmSet$productName(realmObjectSource.realmGet$productName());
        realmObjectCopy.realmSet$color(realmObjectSource.realmGet$color());
        realmObjectCopy.realmSet$groupId(realmObjectSource.realmGet$groupId());
        realmObjectCopy.realmSet$itemId(realmObjectSource.realmGet$itemId());
        realmObjectCopy.realmSet$aliasColor(realmObjectSource.realmGet$aliasColor());
        realmObjectCopy.realmSet$aliasSize(realmObjectSource.realmGet$aliasSize());
        realmObjectCopy.realmSet$cart(realmObjectSource.realmGet$cart());
        realmObjectCopy.realmSet$older(realmObjectSource.realmGet$older());
        realmObjectCopy.realmSet$designToken(realmObjectSource.realmGet$designToken());
        realmObjectCopy.realmSet$constructorType(realmObjectSource.realmGet$constructorType());
        // Returns the managed row created above, now filled.
        return realmObject_;
    }

    /**
     * Builds an unmanaged ConstructorProduct from realmObject, following links down to maxDepth.
     * The cache stores each copy with the shallowest depth it was built at, so shared or cyclic
     * links map to one unmanaged object.
     */
    public static ConstructorProduct createDetachedCopy(ConstructorProduct realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        // Past the limit, or for a null source such as an empty link, the result is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        ConstructorProduct unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already built at this depth or a shallower one, so its links already reach at
                // least as far. It is reused as is.
                return (ConstructorProduct) cachedObject.object;
            } else {
                // Met before only at a deeper level, e.g. first at depth 3 and now at depth 1. The
                // same object is refilled from depth 1, so its links reach two levels further.
                unmanagedObject = (ConstructorProduct) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A new plain object, cached before its fields are copied so a link cycle back to
            // realmObject finds it.
            unmanagedObject = new ConstructorProduct();
            // Reference this object for any cyclic references in child relations.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        ConstructorProductRealmProxyInterface unmanagedCopy = (ConstructorProductRealmProxyInterface) unmanagedObject;
        ConstructorProductRealmProxyInterface realmSource = (ConstructorProductRealmProxyInterface) realmObject;

        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$design(realmSource.realmGet$design());
        unmanagedCopy.realmSet$collageFront(realmSource.realmGet$collageFront());
        unmanagedCopy.realmSet$collageBack(realmSource.realmGet$collageBack());
        unmanagedCopy.realmSet$collageBorderSizeFront(realmSource.realmGet$collageBorderSizeFront());
        unmanagedCopy.realmSet$collageBorderSizeBask(realmSource.realmGet$collageBorderSizeBask());

        // At the depth limit each list is set to null, not to an empty list. productBackground has
        // no depth test of its own: it is passed currentDepth + 1, so at the limit the nested call
        // returns null. With maxDepth 0, the root keeps only strings and primitives.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$layersFront(null);
        } else {
            // This class's list getters never return null, so size() below has a list to read.
            RealmList<ElementLayers> managed = realmSource.realmGet$layersFront();
            RealmList<ElementLayers> unmanaged = new RealmList<ElementLayers>();
            unmanagedCopy.realmSet$layersFront(unmanaged);
            // Children are built one level deeper, e.g. a root at depth 0 with maxDepth 2 asks for
            // its items at depth 1.
            int nextDepth = currentDepth + 1;
            int size = managed.size();
            for (int i = 0; i < size; i++) {
                // A child may come back from the cache, so the same unmanaged item can appear in
                // several lists.
                ElementLayers item = ElementLayersRealmProxy.createDetachedCopy(managed.get(i), nextDepth, maxDepth, cache);
                unmanaged.add(item);
            }
        }

        // layersBack: same depth rule as layersFront.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$layersBack(null);
        } else {
            RealmList<ElementLayers> managed = realmSource.realmGet$layersBack();
            RealmList<ElementLayers> unmanaged = new RealmList<ElementLayers>();
            unmanagedCopy.realmSet$layersBack(unmanaged);
            int nextDepth = currentDepth + 1;
            int size = managed.size();
            for (int i = 0; i < size; i++) {
                ElementLayers item = ElementLayersRealmProxy.createDetachedCopy(managed.get(i), nextDepth, maxDepth, cache);
                unmanaged.add(item);
            }
        }

        // pathBigPreviews items are detached through RealmSideRealmProxy.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$pathBigPreviews(null);
        } else {
            RealmList<RealmSide> managed = realmSource.realmGet$pathBigPreviews();
            RealmList<RealmSide> unmanaged = new RealmList<RealmSide>();
            unmanagedCopy.realmSet$pathBigPreviews(unmanaged);
            int nextDepth = currentDepth + 1;
            int size = managed.size();
            for (int i = 0; i < size; i++) {
                RealmSide item = RealmSideRealmProxy.createDetachedCopy(managed.get(i), nextDepth, maxDepth, cache);
                unmanaged.add(item);
            }
        }

        // pathSmallPreviews: same depth rule.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$pathSmallPreviews(null);
        } else {
            RealmList<RealmSide> managed = realmSource.realmGet$pathSmallPreviews();
            RealmList<RealmSide> unmanaged = new RealmList<RealmSide>();
            unmanagedCopy.realmSet$pathSmallPreviews(unmanaged);
            int nextDepth = currentDepth + 1;
            int size = managed.size();
            for (int i = 0; i < size; i++) {
                RealmSide item = RealmSideRealmProxy.createDetachedCopy(managed.get(i), nextDepth, maxDepth, cache);
                unmanaged.add(item);
            }
        }

        // Deep copy of productBackground
        unmanagedCopy.realmSet$productBackground(ProductBackgroundRealmRealmProxy.createDetachedCopy(realmSource.realmGet$productBackground(), currentDepth + 1, maxDepth, cache));
        // Strings and primitives are copied at every depth, including the limit.
        unmanagedCopy.realmSet$pathPreviewFront(realmSource.realmGet$pathPreviewFront());
        unmanagedCopy.realmSet$pathPreviewBack(realmSource.realmGet$pathPreviewBack());
        unmanagedCopy.realmSet$count(realmSource.realmGet$count());
        unmanagedCopy.realmSet$price(realmSource.realmGet$price());
        unmanagedCopy.realmSet$size(realmSource.realmGet$size());
        unmanagedCopy.realmSet$productType(realmSource.realmGet$productType());
        unmanagedCopy.realmSet$productName(realmSource.realmGet$productName());
        unmanagedCopy.realmSet$color(realmSource.realmGet$color());
        unmanagedCopy.realmSet$groupId(realmSource.realmGet$groupId());
        unmanagedCopy.realmSet$itemId(realmSource.realmGet$itemId());
        unmanagedCopy.realmSet$aliasColor(realmSource.realmGet$aliasColor());
        unmanagedCopy.realmSet$aliasSize(realmSource.realmGet$aliasSize());
        unmanagedCopy.realmSet$cart(realmSource.realmGet$cart());
        unmanagedCopy.realmSet$older(realmSource.realmGet$older());
        unmanagedCopy.realmSet$designToken(realmSource.realmGet$designToken());
        unmanagedCopy.realmSet$constructorType(realmSource.realmGet$constructorType());

        // Returns the refilled cached object or the new one.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the existing managed row realmObject with values from newObject.
     * id is left out, because it already matches the value the row was found by. Links are rebuilt
     * through the cache and child copyOrUpdate calls, with update forced to true.
     */
    static ConstructorProduct update(Realm realm, ConstructorProduct realmObject, ConstructorProduct newObject, Map<RealmObject, RealmObjectProxy> cache) {
        ConstructorProductRealmProxyInterface realmObjectTarget = (ConstructorProductRealmProxyInterface) realmObject;
        ConstructorProductRealmProxyInterface realmObjectSource = (ConstructorProductRealmProxyInterface) newObject;
        // Plain fields are written directly in column order.
        realmObjectTarget.realmSet$design(realmObjectSource.realmGet$design());
        realmObjectTarget.realmSet$collageFront(realmObjectSource.realmGet$collageFront());
        realmObjectTarget.realmSet$collageBack(realmObjectSource.realmGet$collageBack());
        realmObjectTarget.realmSet$collageBorderSizeFront(realmObjectSource.realmGet$collageBorderSizeFront());
        realmObjectTarget.realmSet$collageBorderSizeBask(realmObjectSource.realmGet$collageBorderSizeBask());
        // The source list is read before the target is cleared.
        RealmList<ElementLayers> layersFrontList = realmObjectSource.realmGet$layersFront();
        RealmList<ElementLayers> layersFrontRealmList = realmObjectTarget.realmGet$layersFront();
        // The target list is emptied first, so the result holds exactly the source's elements in
        // order. A null source leaves it empty.
        layersFrontRealmList.clear();
        if (layersFrontList != null) {
            for (int i = 0; i < layersFrontList.size(); i++) {
                ElementLayers layersFrontItem = layersFrontList.get(i);
                ElementLayers cachelayersFront = (ElementLayers) cache.get(layersFrontItem);
                if (cachelayersFront != null) {
                    layersFrontRealmList.add(cachelayersFront);
                } else {
                    // update is passed as true whatever the caller's flag was, since this path is
                    // reached only with update on.
                    layersFrontRealmList.add(ElementLayersRealmProxy.copyOrUpdate(realm, (ElementLayers) layersFrontList.get(i), true, cache));
                }
            }
        }

        // layersBack: same clear-then-refill.
        RealmList<ElementLayers> layersBackList = realmObjectSource.realmGet$layersBack();
        RealmList<ElementLayers> layersBackRealmList = realmObjectTarget.realmGet$layersBack();
        layersBackRealmList.clear();
        if (layersBackList != null) {
            for (int i = 0; i < layersBackList.size(); i++) {
                ElementLayers layersBackItem = layersBackList.get(i);
                ElementLayers cachelayersBack = (ElementLayers) cache.get(layersBackItem);
                if (cachelayersBack != null) {
                    layersBackRealmList.add(cachelayersBack);
                } else {
                    layersBackRealmList.add(ElementLayersRealmProxy.copyOrUpdate(realm, (ElementLayers) layersBackList.get(i), true, cache));
                }
            }
        }

        // pathBigPreviews: RealmSide items, same clear-then-refill.
        RealmList<RealmSide> pathBigPreviewsList = realmObjectSource.realmGet$pathBigPreviews();
        RealmList<RealmSide> pathBigPreviewsRealmList = realmObjectTarget.realmGet$pathBigPreviews();
        pathBigPreviewsRealmList.clear();
        if (pathBigPreviewsList != null) {
            for (int i = 0; i < pathBigPreviewsList.size(); i++) {
                RealmSide pathBigPreviewsItem = pathBigPreviewsList.get(i);
                RealmSide cachepathBigPreviews = (RealmSide) cache.get(pathBigPreviewsItem);
                if (cachepathBigPreviews != null) {
                    pathBigPreviewsRealmList.add(cachepathBigPreviews);
                } else {
                    pathBigPreviewsRealmList.add(RealmSideRealmProxy.copyOrUpdate(realm, (RealmSide) pathBigPreviewsList.get(i), true, cache));
                }
            }
        }

        // pathSmallPreviews: same clear-then-refill.
        RealmList<RealmSide> pathSmallPreviewsList = realmObjectSource.realmGet$pathSmallPreviews();
        RealmList<RealmSide> pathSmallPreviewsRealmList = realmObjectTarget.realmGet$pathSmallPreviews();
        pathSmallPreviewsRealmList.clear();
        if (pathSmallPreviewsList != null) {
            for (int i = 0; i < pathSmallPreviewsList.size(); i++) {
                RealmSide pathSmallPreviewsItem = pathSmallPreviewsList.get(i);
                RealmSide cachepathSmallPreviews = (RealmSide) cache.get(pathSmallPreviewsItem);
                if (cachepathSmallPreviews != null) {
                    pathSmallPreviewsRealmList.add(cachepathSmallPreviews);
                } else {
                    pathSmallPreviewsRealmList.add(RealmSideRealmProxy.copyOrUpdate(realm, (RealmSide) pathSmallPreviewsList.get(i), true, cache));
                }
            }
        }

        // Single link: a cached target is reused if present, otherwise the object is copied or
        // updated.
        ProductBackgroundRealm productBackgroundObj = realmObjectSource.realmGet$productBackground();
        if (productBackgroundObj != null) {
            ProductBackgroundRealm cacheproductBackground = (ProductBackgroundRealm) cache.get(productBackgroundObj);
            if (cacheproductBackground != null) {
                realmObjectTarget.realmSet$productBackground(cacheproductBackground);
            } else {
                realmObjectTarget.realmSet$productBackground(ProductBackgroundRealmRealmProxy.copyOrUpdate(realm, productBackgroundObj, true, cache));
            }
        } else {
            // A null source removes the existing link.
            realmObjectTarget.realmSet$productBackground(null);
        }
        // The remaining fields overwrite the row's values, nulls included.
        realmObjectTarget.realmSet$pathPreviewFront(realmObjectSource.realmGet$pathPreviewFront());
        realmObjectTarget.realmSet$pathPreviewBack(realmObjectSource.realmGet$pathPreviewBack());
        realmObjectTarget.realmSet$count(realmObjectSource.realmGet$count());
        realmObjectTarget.realmSet$price(realmObjectSource.realmGet$price());
        realmObjectTarget.realmSet$size(realmObjectSource.realmGet$size());
        realmObjectTarget.realmSet$productType(realmObjectSource.realmGet$productType());
        realmObjectTarget.realmSet$productName(realmObjectSource.realmGet$productName());
        realmObjectTarget.realmSet$color(realmObjectSource.realmGet$color());
        realmObjectTarget.realmSet$groupId(realmObjectSource.realmGet$groupId());
        realmObjectTarget.realmSet$itemId(realmObjectSource.realmGet$itemId());
        realmObjectTarget.realmSet$aliasColor(realmObjectSource.realmGet$aliasColor());
        realmObjectTarget.realmSet$aliasSize(realmObjectSource.realmGet$aliasSize());
        realmObjectTarget.realmSet$cart(realmObjectSource.realmGet$cart());
        realmObjectTarget.realmSet$older(realmObjectSource.realmGet$older());
        realmObjectTarget.realmSet$designToken(realmObjectSource.realmGet$designToken());
        realmObjectTarget.realmSet$constructorType(realmObjectSource.realmGet$constructorType());
        // Returns the same managed object passed in, now updated.
        return realmObject;
    }

    /**
     * Invalid objects print a fixed marker without touching the row. Valid ones list every field
     * in column order as {name:value} pairs inside "ConstructorProduct = [...]".
     */
    @Override
    public String toString() {
        // Checked first because each getter below would otherwise hit the validity check.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ConstructorProduct = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{design:");
        stringBuilder.append(realmGet$design());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{collageFront:");
        // Nullable fields print the word null. The getter runs twice, reading the row each time.
        stringBuilder.append(realmGet$collageFront() != null ? realmGet$collageFront() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{collageBack:");
        stringBuilder.append(realmGet$collageBack() != null ? realmGet$collageBack() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{collageBorderSizeFront:");
        stringBuilder.append(realmGet$collageBorderSizeFront() != null ? realmGet$collageBorderSizeFront() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{collageBorderSizeBask:");
        stringBuilder.append(realmGet$collageBorderSizeBask() != null ? realmGet$collageBorderSizeBask() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{layersFront:");
        // Lists show only element type and count, e.g. RealmList<ElementLayers>[3], not their
        // contents.
        stringBuilder.append("RealmList<ElementLayers>[").append(realmGet$layersFront().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{layersBack:");
        stringBuilder.append("RealmList<ElementLayers>[").append(realmGet$layersBack().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pathBigPreviews:");
        stringBuilder.append("RealmList<RealmSide>[").append(realmGet$pathBigPreviews().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pathSmallPreviews:");
        stringBuilder.append("RealmList<RealmSide>[").append(realmGet$pathSmallPreviews().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productBackground:");
        // The linked object is shown only by its class name, so printing does not walk into the
        // linked row.
        stringBuilder.append(realmGet$productBackground() != null ? "ProductBackgroundRealm" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pathPreviewFront:");
        stringBuilder.append(realmGet$pathPreviewFront() != null ? realmGet$pathPreviewFront() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pathPreviewBack:");
        stringBuilder.append(realmGet$pathPreviewBack() != null ? realmGet$pathPreviewBack() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{count:");
        stringBuilder.append(realmGet$count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(realmGet$price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{size:");
        stringBuilder.append(realmGet$size() != null ? realmGet$size() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productType:");
        stringBuilder.append(realmGet$productType() != null ? realmGet$productType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productName:");
        stringBuilder.append(realmGet$productName() != null ? realmGet$productName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{color:");
        stringBuilder.append(realmGet$color() != null ? realmGet$color() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemId:");
        stringBuilder.append(realmGet$itemId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{aliasColor:");
        stringBuilder.append(realmGet$aliasColor() != null ? realmGet$aliasColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{aliasSize:");
        stringBuilder.append(realmGet$aliasSize() != null ? realmGet$aliasSize() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cart:");
        stringBuilder.append(realmGet$cart());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{older:");
        stringBuilder.append(realmGet$older());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{designToken:");
        stringBuilder.append(realmGet$designToken() != null ? realmGet$designToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{constructorType:");
        stringBuilder.append(realmGet$constructorType());
        stringBuilder.append("}");
        // Closes the bracket opened by the "ConstructorProduct = [" prefix.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
