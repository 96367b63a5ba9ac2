/*
 * Maps TempOrder objects onto rows of the Realm table "class_TempOrder". Every accessor first
 * checks that the owning Realm is still valid, then reads or writes the current row through column
 * positions held in TempOrderColumnInfo. The static helpers serve two jobs. initTable builds the
 * table, and validateTable checks an existing file against the expected eight-column layout. Data
 * comes in from a JSONObject, a streamed JsonReader, or another TempOrder through copyOrUpdate,
 * and createDetachedCopy turns rows back into plain objects. The productBackground link and the
 * two ElementLayers lists are handed to the matching proxies of those classes, sharing one
 * identity cache per operation so each source object is written once.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talroza.app.constructor.cart.ElementLayers;
import com.talroza.app.constructor.cart.TempOrder;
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
 * Subclass of TempOrder whose getters and setters go to a database row instead of Java fields. The
 * inherited realm and row fields must be set before any accessor runs, as the static factory
 * methods here do right after construction.
 */
public class TempOrderRealmProxy extends TempOrder
        implements RealmObjectProxy, TempOrderRealmProxyInterface {

    /**
     * Looks up each column position by name once per opened table, so accessors can address
     * columns by number. The map handed to setIndicesMap links every field name to that position.
     */
    static final class TempOrderColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long collageFrontIndex;
        public final long collageBackIndex;
        public final long collageBorderSizeFrontIndex;
        public final long collageBorderSizeBaskIndex;
        public final long productBackgroundIndex;
        public final long layersFrontIndex;
        public final long layersBackIndex;

        TempOrderColumnInfo(String path, Table table) {
            // Sized for the eight columns of this table, one entry per field.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.idIndex = getValidColumnIndex(path, table, "TempOrder", "id");
            indicesMap.put("id", this.idIndex);
            this.collageFrontIndex = getValidColumnIndex(path, table, "TempOrder", "collageFront");
            indicesMap.put("collageFront", this.collageFrontIndex);
            this.collageBackIndex = getValidColumnIndex(path, table, "TempOrder", "collageBack");
            indicesMap.put("collageBack", this.collageBackIndex);
            this.collageBorderSizeFrontIndex = getValidColumnIndex(path, table, "TempOrder", "collageBorderSizeFront");
            indicesMap.put("collageBorderSizeFront", this.collageBorderSizeFrontIndex);
            this.collageBorderSizeBaskIndex = getValidColumnIndex(path, table, "TempOrder", "collageBorderSizeBask");
            indicesMap.put("collageBorderSizeBask", this.collageBorderSizeBaskIndex);
            this.productBackgroundIndex = getValidColumnIndex(path, table, "TempOrder", "productBackground");
            indicesMap.put("productBackground", this.productBackgroundIndex);
            this.layersFrontIndex = getValidColumnIndex(path, table, "TempOrder", "layersFront");
            indicesMap.put("layersFront", this.layersFrontIndex);
            this.layersBackIndex = getValidColumnIndex(path, table, "TempOrder", "layersBack");
            indicesMap.put("layersBack", this.layersBackIndex);

            // Stored in the base ColumnInfo so the positions can also be found by field name.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared by every accessor of this proxy; it is given once in the constructor and never
     * changes.
     */
    private final TempOrderColumnInfo columnInfo;
    /**
     * Cached list wrappers, created on the first get and returned on later gets, so every caller
     * sees the same RealmList over the row's link list.
     */
    private RealmList<ElementLayers> layersFrontRealmList;
    private RealmList<ElementLayers> layersBackRealmList;

    /**
     * Field names in the same order in which initTable adds the columns. The list is wrapped as
     * unmodifiable, so getFieldNames can hand out this one instance without copying it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("collageFront");
        fieldNames.add("collageBack");
        fieldNames.add("collageBorderSizeFront");
        fieldNames.add("collageBorderSizeBask");
        fieldNames.add("productBackground");
        fieldNames.add("layersFront");
        fieldNames.add("layersBack");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument must be the column info built for TempOrder, because the cast fails with
     * ClassCastException for any other class's info.
     */
    TempOrderRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (TempOrderColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        realm.checkIfValid();
        // The id column is created non-nullable, so no null check is needed before getLong.
        return (long) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$collageFront() {
        realm.checkIfValid();
        // A null check comes first because getLong returns a primitive and cannot express a
        // missing value; a stored null comes back as Java null.
        if (row.isNull(columnInfo.collageFrontIndex)) {
            return null;
        }
        // The narrowing cast keeps only the low 32 bits, so a stored 2147483648 would read back as
        // -2147483648; the setter only ever writes int values.
        return (int) row.getLong(columnInfo.collageFrontIndex);
    }

    @Override
    public void realmSet$collageFront(Integer value) {
        realm.checkIfValid();
        // Java null becomes a database null; any other value is widened to long because integer
        // columns hold 64-bit values.
        if (value == null) {
            row.setNull(columnInfo.collageFrontIndex);
        } else {
            row.setLong(columnInfo.collageFrontIndex, (long) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$collageBack() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.collageBackIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.collageBackIndex);
    }

    @Override
    public void realmSet$collageBack(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.collageBackIndex);
        } else {
            row.setLong(columnInfo.collageBackIndex, (long) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Float realmGet$collageBorderSizeFront() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.collageBorderSizeFrontIndex)) {
            return null;
        }
        // Float columns are read with getFloat, so values round-trip without conversion.
        return (float) row.getFloat(columnInfo.collageBorderSizeFrontIndex);
    }

    @Override
    public void realmSet$collageBorderSizeFront(Float value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.collageBorderSizeFrontIndex);
        } else {
            // The boxed Float is unboxed only after the null branch, so no NullPointerException
            // can occur here.
            row.setFloat(columnInfo.collageBorderSizeFrontIndex, (float) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Float realmGet$collageBorderSizeBask() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.collageBorderSizeBaskIndex)) {
            return null;
        }
        return (float) row.getFloat(columnInfo.collageBorderSizeBaskIndex);
    }

    @Override
    public void realmSet$collageBorderSizeBask(Float value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.collageBorderSizeBaskIndex);
        } else {
            row.setFloat(columnInfo.collageBorderSizeBaskIndex, (float) value);
        }
    }

    @Override
    public ProductBackgroundRealm realmGet$productBackground() {
        realm.checkIfValid();
        // An empty link returns null. Otherwise getLink yields the target row index, and realm.get
        // wraps that row as a ProductBackgroundRealm object.
        if (row.isNullLink(columnInfo.productBackgroundIndex)) {
            return null;
        }
        return realm.get(ProductBackgroundRealm.class, row.getLink(columnInfo.productBackgroundIndex));
    }

    @Override
    public void realmSet$productBackground(ProductBackgroundRealm value) {
        realm.checkIfValid();
        // Null only clears the link; the ProductBackgroundRealm row it pointed to stays in its
        // table.
        if (value == null) {
            row.nullifyLink(columnInfo.productBackgroundIndex);
            return;
        }

        // The target must be a managed object of this very Realm instance, compared by reference.
        // An object for which isValid reports false is rejected, and so is one from another
        // instance, since a link can only hold a row index within this file.
        if (value.isValid()) {
            if (value.realm != this.realm) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
        } else {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Only the target row index is stored, so later changes to that object are seen through
        // this link.
        row.setLink(columnInfo.productBackgroundIndex, value.row.getIndex());
    }

    @Override
    public RealmList<ElementLayers> realmGet$layersFront() {
        realm.checkIfValid();
        // use the cached value if available
        if (layersFrontRealmList != null) {
            return layersFrontRealmList;
        } else {
            // Created once and cached, so later gets skip building a new LinkView and RealmList.
            LinkView linkView = row.getLinkList(columnInfo.layersFrontIndex);
            layersFrontRealmList = new RealmList<ElementLayers>(ElementLayers.class, linkView, realm);
            return layersFrontRealmList;
        }
    }

    @Override
    public void realmSet$layersFront(RealmList<ElementLayers> value) {
        realm.checkIfValid();
        // The list is cleared before the new elements are checked. A null value therefore leaves
        // an empty list, and elements added before a rejected one stay in it.
        LinkView links = row.getLinkList(columnInfo.layersFrontIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each element is checked and appended by row index in iteration order; the same object
        // appearing twice is linked twice.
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

    @Override
    public RealmList<ElementLayers> realmGet$layersBack() {
        realm.checkIfValid();
        // use the cached value if available
        if (layersBackRealmList != null) {
            return layersBackRealmList;
        } else {
            // Same caching as layersFront, kept in a separate field so the two lists never share a
            // wrapper.
            LinkView linkView = row.getLinkList(columnInfo.layersBackIndex);
            layersBackRealmList = new RealmList<ElementLayers>(ElementLayers.class, linkView, realm);
            return layersBackRealmList;
        }
    }

    @Override
    public void realmSet$layersBack(RealmList<ElementLayers> value) {
        realm.checkIfValid();
        // Same replace-all behaviour as realmSet$layersFront, applied to the layersBack column.
        LinkView links = row.getLinkList(columnInfo.layersBackIndex);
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
     * Creates the table only when it is missing, adding columns in the same order as FIELD_NAMES
     * so positions 0 to 7 match that list. An existing table is returned as found, with no column
     * checks; validateTable does that work.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TempOrder")) {
            Table table = transaction.getTable("class_TempOrder");
            // The last argument is the nullable flag: false for the primitive id, true for the
            // four boxed number fields.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.INTEGER, "collageFront", true);
            table.addColumn(RealmFieldType.INTEGER, "collageBack", true);
            table.addColumn(RealmFieldType.FLOAT, "collageBorderSizeFront", true);
            table.addColumn(RealmFieldType.FLOAT, "collageBorderSizeBask", true);
            // A link column needs its target table to exist, so the ProductBackgroundRealm table
            // is created first when absent.
            if (!transaction.hasTable("class_ProductBackgroundRealm")) {
                ProductBackgroundRealmRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "productBackground", transaction.getTable("class_ProductBackgroundRealm"));
            if (!transaction.hasTable("class_ElementLayers")) {
                ElementLayersRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "layersFront", transaction.getTable("class_ElementLayers"));
            // The earlier step has already created the ElementLayers table when needed, so here
            // the check finds it and both list columns point at the same table.
            if (!transaction.hasTable("class_ElementLayers")) {
                ElementLayersRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "layersBack", transaction.getTable("class_ElementLayers"));
            // The search index is added before id is made the primary key; validateTable later
            // requires both.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_TempOrder");
    }

    /**
     * Checks an existing file against this class and throws RealmMigrationNeededException at the
     * first mismatch. The order is: table present, exactly eight columns, then for each field its
     * presence, type, nullability, and for id the primary key and index, and for links the target
     * table.
     */
    public static TempOrderColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TempOrder")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The TempOrder class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_TempOrder");
        final long columnCount = table.getColumnCount();
        // The column count must match exactly, so a table with nine columns fails here even if the
        // eight expected ones are all correct.
        if (columnCount != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Collects name-to-type pairs so the per-field checks below work by name, whatever order
        // the columns have in the file.
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built here so the nullability and link checks below can address columns by their
        // resolved positions.
        final TempOrderColumnInfo columnInfo = new TempOrderColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // id is a primitive long, so the stored column must reject nulls.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The table's primary key must be the very column named id, compared by position.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("collageFront")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'collageFront' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("collageFront") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'collageFront' in existing Realm file.");
        }
        // collageFront is a boxed Integer, so the stored column must accept nulls; the same rule
        // holds for the other three boxed fields below.
        if (!table.isColumnNullable(columnInfo.collageFrontIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'collageFront' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'collageFront' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("collageBack")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'collageBack' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("collageBack") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'collageBack' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.collageBackIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'collageBack' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'collageBack' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("collageBorderSizeFront")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'collageBorderSizeFront' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("collageBorderSizeFront") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Float' for field 'collageBorderSizeFront' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.collageBorderSizeFrontIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'collageBorderSizeFront' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'collageBorderSizeFront' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("collageBorderSizeBask")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'collageBorderSizeBask' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("collageBorderSizeBask") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Float' for field 'collageBorderSizeBask' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.collageBorderSizeBaskIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'collageBorderSizeBask' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'collageBorderSizeBask' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("productBackground")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'productBackground' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("productBackground") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ProductBackgroundRealm' for field 'productBackground'");
        }
        // The linked class table must exist before its schema can be compared.
        if (!transaction.hasTable("class_ProductBackgroundRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ProductBackgroundRealm' for field 'productBackground'");
        }
        Table table_11 = transaction.getTable("class_ProductBackgroundRealm");
        // The link column's target table must have the same schema as the ProductBackgroundRealm
        // table in this file.
        if (!table.getLinkTarget(columnInfo.productBackgroundIndex).hasSameSchema(table_11)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'productBackground': '" + table.getLinkTarget(columnInfo.productBackgroundIndex).getName() + "' expected - was '" + table_11.getName() + "'");
        }
        // List columns get shorter messages but the same checks: type LIST, target table present,
        // and matching schema.
        if (!columnTypes.containsKey("layersFront")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'layersFront'");
        }
        if (columnTypes.get("layersFront") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ElementLayers' for field 'layersFront'");
        }
        if (!transaction.hasTable("class_ElementLayers")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ElementLayers' for field 'layersFront'");
        }
        Table table_12 = transaction.getTable("class_ElementLayers");
        if (!table.getLinkTarget(columnInfo.layersFrontIndex).hasSameSchema(table_12)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'layersFront': '" + table.getLinkTarget(columnInfo.layersFrontIndex).getName() + "' expected - was '" + table_12.getName() + "'");
        }
        if (!columnTypes.containsKey("layersBack")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'layersBack'");
        }
        if (columnTypes.get("layersBack") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ElementLayers' for field 'layersBack'");
        }
        if (!transaction.hasTable("class_ElementLayers")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ElementLayers' for field 'layersBack'");
        }
        Table table_13 = transaction.getTable("class_ElementLayers");
        if (!table.getLinkTarget(columnInfo.layersBackIndex).hasSameSchema(table_13)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'layersBack': '" + table.getLinkTarget(columnInfo.layersBackIndex).getName() + "' expected - was '" + table_13.getName() + "'");
        }
        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, looks up a row by the JSON id and reuses it if found; otherwise creates a
     * new row, with the id as primary key when one is given. It then writes only the keys present
     * in the JSON, so absent keys keep the row's current values. Nested objects and list items are
     * built by their own proxies with the same update flag.
     */
    @SuppressWarnings("cast")
    public static TempOrder createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        TempOrderRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(TempOrder.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 stands for "no row found" and stays so when the JSON id is null, which leads to
            // the create branch.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // Wraps the found row in a new proxy by hand: column info from the schema, then
                // realm and row, before any setter is used.
                obj = new TempOrderRealmProxy(realm.schema.getColumnInfo(TempOrder.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            // Without an id key the row is created with no primary key argument.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (TempOrderRealmProxy) realm.createObject(TempOrder.class, null);
                } else {
                    obj = (TempOrderRealmProxy) realm.createObject(TempOrder.class, json.getLong("id"));
                }
            } else {
                obj = (TempOrderRealmProxy) realm.createObject(TempOrder.class);
            }
        }
        // id is written again from the JSON even when it was just used for the lookup; a JSON null
        // id throws here after the row already exists.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                ((TempOrderRealmProxyInterface) obj).realmSet$id((long) json.getLong("id"));
            }
        }
        // json.getInt throws JSONException when the value cannot be turned into an int; a JSON
        // null clears the column instead.
        if (json.has("collageFront")) {
            if (json.isNull("collageFront")) {
                ((TempOrderRealmProxyInterface) obj).realmSet$collageFront(null);
            } else {
                ((TempOrderRealmProxyInterface) obj).realmSet$collageFront((int) json.getInt("collageFront"));
            }
        }
        if (json.has("collageBack")) {
            if (json.isNull("collageBack")) {
                ((TempOrderRealmProxyInterface) obj).realmSet$collageBack(null);
            } else {
                ((TempOrderRealmProxyInterface) obj).realmSet$collageBack((int) json.getInt("collageBack"));
            }
        }
        if (json.has("collageBorderSizeFront")) {
            if (json.isNull("collageBorderSizeFront")) {
                ((TempOrderRealmProxyInterface) obj).realmSet$collageBorderSizeFront(null);
            } else {
                ((TempOrderRealmProxyInterface) obj).realmSet$collageBorderSizeFront((float) json.getDouble("collageBorderSizeFront"));
            }
        }
        if (json.has("collageBorderSizeBask")) {
            if (json.isNull("collageBorderSizeBask")) {
                ((TempOrderRealmProxyInterface) obj).realmSet$collageBorderSizeBask(null);
            } else {
                ((TempOrderRealmProxyInterface) obj).realmSet$collageBorderSizeBask((float) json.getDouble("collageBorderSizeBask"));
            }
        }
        if (json.has("productBackground")) {
            if (json.isNull("productBackground")) {
                ((TempOrderRealmProxyInterface) obj).realmSet$productBackground(null);
            } else {
                // The nested object goes through its own proxy, so with update it may reuse an
                // existing ProductBackgroundRealm row by that class's rules.
                ProductBackgroundRealm productBackgroundObj = ProductBackgroundRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("productBackground"), update);
                ((TempOrderRealmProxyInterface) obj).realmSet$productBackground(productBackgroundObj);
            }
        }
        if (json.has("layersFront")) {
            if (json.isNull("layersFront")) {
                ((TempOrderRealmProxyInterface) obj).realmSet$layersFront(null);
            } else {
                ((TempOrderRealmProxyInterface) obj).realmGet$layersFront().clear();
                // The preceding clear makes the JSON array replace, not extend, the list of a
                // reused row; items are added in array order.
                JSONArray array = json.getJSONArray("layersFront");
                for (int i = 0; i < array.length(); i++) {
                    ElementLayers item = ElementLayersRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((TempOrderRealmProxyInterface) obj).realmGet$layersFront().add(item);
                }
            }
        }
        if (json.has("layersBack")) {
            if (json.isNull("layersBack")) {
                ((TempOrderRealmProxyInterface) obj).realmSet$layersBack(null);
            } else {
                ((TempOrderRealmProxyInterface) obj).realmGet$layersBack().clear();
                JSONArray array = json.getJSONArray("layersBack");
                for (int i = 0; i < array.length(); i++) {
                    ElementLayers item = ElementLayersRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((TempOrderRealmProxyInterface) obj).realmGet$layersBack().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Always creates a new row, with no primary key lookup, then reads fields in whatever order
     * they appear in the stream. id is set through its setter when met, and names not listed here
     * are skipped. Nested objects are read from the same reader, so their proxies must leave it
     * positioned just past their object.
     */
    @SuppressWarnings("cast")
    public static TempOrder createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Created without a primary key argument, unlike the JSONObject path.
        TempOrder obj = realm.createObject(TempOrder.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // skipValue consumes the null token before the exception, leaving the reader at
                // the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    ((TempOrderRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("collageFront")) {
                // For nullable fields, the null token is consumed and the column cleared;
                // otherwise nextInt reads the number.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TempOrderRealmProxyInterface) obj).realmSet$collageFront(null);
                } else {
                    ((TempOrderRealmProxyInterface) obj).realmSet$collageFront((int) reader.nextInt());
                }
            } else if (name.equals("collageBack")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TempOrderRealmProxyInterface) obj).realmSet$collageBack(null);
                } else {
                    ((TempOrderRealmProxyInterface) obj).realmSet$collageBack((int) reader.nextInt());
                }
            } else if (name.equals("collageBorderSizeFront")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TempOrderRealmProxyInterface) obj).realmSet$collageBorderSizeFront(null);
                } else {
                    ((TempOrderRealmProxyInterface) obj).realmSet$collageBorderSizeFront((float) reader.nextDouble());
                }
            } else if (name.equals("collageBorderSizeBask")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TempOrderRealmProxyInterface) obj).realmSet$collageBorderSizeBask(null);
                } else {
                    ((TempOrderRealmProxyInterface) obj).realmSet$collageBorderSizeBask((float) reader.nextDouble());
                }
            } else if (name.equals("productBackground")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TempOrderRealmProxyInterface) obj).realmSet$productBackground(null);
                } else {
                    // The nested proxy consumes the whole nested object from the reader, including
                    // its braces.
                    ProductBackgroundRealm productBackgroundObj = ProductBackgroundRealmRealmProxy.createUsingJsonStream(realm, reader);
                    ((TempOrderRealmProxyInterface) obj).realmSet$productBackground(productBackgroundObj);
                }
            } else if (name.equals("layersFront")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TempOrderRealmProxyInterface) obj).realmSet$layersFront(null);
                } else {
                    // beginArray and endArray bracket the items; each item is appended, and the
                    // list of a new row starts empty.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ElementLayers item = ElementLayersRealmProxy.createUsingJsonStream(realm, reader);
                        ((TempOrderRealmProxyInterface) obj).realmGet$layersFront().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("layersBack")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TempOrderRealmProxyInterface) obj).realmSet$layersBack(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ElementLayers item = ElementLayersRealmProxy.createUsingJsonStream(realm, reader);
                        ((TempOrderRealmProxyInterface) obj).realmGet$layersBack().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // skipValue also skips a nested object or array, so unknown keys of any shape are
                // ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so a caller reading an enclosing array or object can
        // continue.
        reader.endObject();
        return obj;
    }

    /**
     * Brings a TempOrder into this Realm. Objects from another thread are rejected, and objects
     * already in the same file are returned unchanged. With update, a row with the same id is
     * updated in place; otherwise a new row is copied. The cache maps each source object to its
     * managed result across the whole operation.
     */
    public static TempOrder copyOrUpdate(Realm realm, TempOrder object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Thread ids are compared because managed objects may only be used on the thread of their
        // Realm instance.
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Compared by file path, so an object from another instance of the same file is also
        // returned as is.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        TempOrderRealmProxy realmObject = null;
        // Starts from the caller's flag and falls back to false when no row has this id, so copy
        // creates one.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TempOrder.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the row by the source object's id in the primary key column; -1 means not
            // found.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((TempOrderRealmProxyInterface)object).realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new TempOrderRealmProxy(realm.schema.getColumnInfo(TempOrder.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Cached before update runs, so a link that leads back to this object resolves to
                // this row instead of being copied again.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static TempOrder copy(Realm realm, TempOrder newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The row is created with the source id as primary key, then cached before any links are
        // followed, for the same cycle reason as in copyOrUpdate.
        TempOrder realmObject = realm.createObject(TempOrder.class, ((TempOrderRealmProxyInterface)newObject).realmGet$id());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((TempOrderRealmProxyInterface) realmObject).realmSet$id(((TempOrderRealmProxyInterface)newObject).realmGet$id());
        ((TempOrderRealmProxyInterface) realmObject).realmSet$collageFront(((TempOrderRealmProxyInterface)newObject).realmGet$collageFront());
        ((TempOrderRealmProxyInterface) realmObject).realmSet$collageBack(((TempOrderRealmProxyInterface)newObject).realmGet$collageBack());
        ((TempOrderRealmProxyInterface) realmObject).realmSet$collageBorderSizeFront(((TempOrderRealmProxyInterface)newObject).realmGet$collageBorderSizeFront());
        ((TempOrderRealmProxyInterface) realmObject).realmSet$collageBorderSizeBask(((TempOrderRealmProxyInterface)newObject).realmGet$collageBorderSizeBask());

        // A linked object already handled in this operation is reused from the cache; otherwise it
        // is copied or updated with the caller's flag.
        ProductBackgroundRealm productBackgroundObj = ((TempOrderRealmProxyInterface)newObject).realmGet$productBackground();
        if (productBackgroundObj != null) {
            // The cache is keyed by the source object, so two references to one
            // ProductBackgroundRealm end up as one row.
            ProductBackgroundRealm cacheproductBackground = (ProductBackgroundRealm) cache.get(productBackgroundObj);
            if (cacheproductBackground != null) {
                ((TempOrderRealmProxyInterface) realmObject).realmSet$productBackground(cacheproductBackground);
            } else {
                ((TempOrderRealmProxyInterface) realmObject).realmSet$productBackground(ProductBackgroundRealmRealmProxy.copyOrUpdate(realm, productBackgroundObj, update, cache));
            }
        } else {
            ((TempOrderRealmProxyInterface) realmObject).realmSet$productBackground(null);
        }

        RealmList<ElementLayers> layersFrontList = ((TempOrderRealmProxyInterface) newObject).realmGet$layersFront();
        // A null source list leaves the new row's list empty.
        if (layersFrontList != null) {
            RealmList<ElementLayers> layersFrontRealmList = ((TempOrderRealmProxyInterface) realmObject).realmGet$layersFront();
            // Items are added in source order, each resolved through the cache first, so an item
            // that appears in both lists is stored once and linked twice.
            for (int i = 0; i < layersFrontList.size(); i++) {
                ElementLayers layersFrontItem = layersFrontList.get(i);
                ElementLayers cachelayersFront = (ElementLayers) cache.get(layersFrontItem);
                if (cachelayersFront != null) {
                    layersFrontRealmList.add(cachelayersFront);
                } else {
                    layersFrontRealmList.add(ElementLayersRealmProxy.copyOrUpdate(realm, layersFrontList.get(i), update, cache));
                }
            }
        }

        RealmList<ElementLayers> layersBackList = ((TempOrderRealmProxyInterface) newObject).realmGet$layersBack();
        if (layersBackList != null) {
            RealmList<ElementLayers> layersBackRealmList = ((TempOrderRealmProxyInterface) realmObject).realmGet$layersBack();
            for (int i = 0; i < layersBackList.size(); i++) {
                ElementLayers layersBackItem = layersBackList.get(i);
                ElementLayers cachelayersBack = (ElementLayers) cache.get(layersBackItem);
                if (cachelayersBack != null) {
                    layersBackRealmList.add(cachelayersBack);
                } else {
                    layersBackRealmList.add(ElementLayersRealmProxy.copyOrUpdate(realm, layersBackList.get(i), update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Builds a plain TempOrder from a managed one, following links down to maxDepth. At
     * currentDepth equal to maxDepth the two lists are set to null. productBackground is requested
     * at currentDepth + 1, where the depth check at the top of this method returns null once that
     * exceeds maxDepth. Example: currentDepth 0 with maxDepth 1 copies the scalars, and each list
     * item is requested at depth 1.
     */
    public static TempOrder createDetachedCopy(TempOrder realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        // Past the limit, or with no object, there is nothing to copy, so the field it would fill
        // is left null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        TempOrder unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (TempOrder)cachedObject.object;
            } else {
                unmanagedObject = (TempOrder)cachedObject.object;
                // Lowers the recorded depth so later visits at this depth or deeper reuse the now
                // fuller copy.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new TempOrder();
            // Cached before the fields are filled, so a cycle back to this object returns this
            // same instance instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        ((TempOrderRealmProxyInterface) unmanagedObject).realmSet$id(((TempOrderRealmProxyInterface) realmObject).realmGet$id());
        ((TempOrderRealmProxyInterface) unmanagedObject).realmSet$collageFront(((TempOrderRealmProxyInterface) realmObject).realmGet$collageFront());
        ((TempOrderRealmProxyInterface) unmanagedObject).realmSet$collageBack(((TempOrderRealmProxyInterface) realmObject).realmGet$collageBack());
        ((TempOrderRealmProxyInterface) unmanagedObject).realmSet$collageBorderSizeFront(((TempOrderRealmProxyInterface) realmObject).realmGet$collageBorderSizeFront());
        ((TempOrderRealmProxyInterface) unmanagedObject).realmSet$collageBorderSizeBask(((TempOrderRealmProxyInterface) realmObject).realmGet$collageBorderSizeBask());

        // Deep copy of productBackground
        ((TempOrderRealmProxyInterface) unmanagedObject).realmSet$productBackground(ProductBackgroundRealmRealmProxy.createDetachedCopy(((TempOrderRealmProxyInterface) realmObject).realmGet$productBackground(), currentDepth + 1, maxDepth, cache));

        // Deep copy of layersFront
        if (currentDepth == maxDepth) {
            ((TempOrderRealmProxyInterface) unmanagedObject).realmSet$layersFront(null);
        } else {
            // A new unmanaged list is assigned before it is filled; items are copied in order at
            // the next depth.
            RealmList<ElementLayers> managedlayersFrontList = ((TempOrderRealmProxyInterface) realmObject).realmGet$layersFront();
            RealmList<ElementLayers> unmanagedlayersFrontList = new RealmList<ElementLayers>();
            ((TempOrderRealmProxyInterface) unmanagedObject).realmSet$layersFront(unmanagedlayersFrontList);
            // Computed once for the loop; size is also read once.
            int nextDepth = currentDepth + 1;
            int size = managedlayersFrontList.size();
            for (int i = 0; i < size; i++) {
                ElementLayers item = ElementLayersRealmProxy.createDetachedCopy(managedlayersFrontList.get(i), nextDepth, maxDepth, cache);
                unmanagedlayersFrontList.add(item);
            }
        }

        // Deep copy of layersBack
        if (currentDepth == maxDepth) {
            ((TempOrderRealmProxyInterface) unmanagedObject).realmSet$layersBack(null);
        } else {
            // Same procedure as layersFront, with its own list and the same depth step.
            RealmList<ElementLayers> managedlayersBackList = ((TempOrderRealmProxyInterface) realmObject).realmGet$layersBack();
            RealmList<ElementLayers> unmanagedlayersBackList = new RealmList<ElementLayers>();
            ((TempOrderRealmProxyInterface) unmanagedObject).realmSet$layersBack(unmanagedlayersBackList);
            int nextDepth = currentDepth + 1;
            int size = managedlayersBackList.size();
            for (int i = 0; i < size; i++) {
                ElementLayers item = ElementLayersRealmProxy.createDetachedCopy(managedlayersBackList.get(i), nextDepth, maxDepth, cache);
                unmanagedlayersBackList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with the values of newObject. id is not written because the row
     * was found by that key. Linked objects and list items are copied or updated with update
     * forced to true, resolved through the shared cache first.
     */
    static TempOrder update(Realm realm, TempOrder realmObject, TempOrder newObject, Map<RealmObject, RealmObjectProxy> cache) {
        ((TempOrderRealmProxyInterface) realmObject).realmSet$collageFront(((TempOrderRealmProxyInterface) newObject).realmGet$collageFront());
        ((TempOrderRealmProxyInterface) realmObject).realmSet$collageBack(((TempOrderRealmProxyInterface) newObject).realmGet$collageBack());
        ((TempOrderRealmProxyInterface) realmObject).realmSet$collageBorderSizeFront(((TempOrderRealmProxyInterface) newObject).realmGet$collageBorderSizeFront());
        ((TempOrderRealmProxyInterface) realmObject).realmSet$collageBorderSizeBask(((TempOrderRealmProxyInterface) newObject).realmGet$collageBorderSizeBask());
        // A null link on the source clears the link on the row.
        ProductBackgroundRealm productBackgroundObj = ((TempOrderRealmProxyInterface) newObject).realmGet$productBackground();
        if (productBackgroundObj != null) {
            ProductBackgroundRealm cacheproductBackground = (ProductBackgroundRealm) cache.get(productBackgroundObj);
            if (cacheproductBackground != null) {
                ((TempOrderRealmProxyInterface) realmObject).realmSet$productBackground(cacheproductBackground);
            } else {
                ((TempOrderRealmProxyInterface) realmObject).realmSet$productBackground(ProductBackgroundRealmRealmProxy.copyOrUpdate(realm, productBackgroundObj, true, cache));
            }
        } else {
            ((TempOrderRealmProxyInterface) realmObject).realmSet$productBackground(null);
        }
        RealmList<ElementLayers> layersFrontList = ((TempOrderRealmProxyInterface) newObject).realmGet$layersFront();
        RealmList<ElementLayers> layersFrontRealmList = ((TempOrderRealmProxyInterface) realmObject).realmGet$layersFront();
        // Clearing first makes the source list replace the stored one; a null source list leaves
        // it empty.
        layersFrontRealmList.clear();
        if (layersFrontList != null) {
            for (int i = 0; i < layersFrontList.size(); i++) {
                ElementLayers layersFrontItem = layersFrontList.get(i);
                ElementLayers cachelayersFront = (ElementLayers) cache.get(layersFrontItem);
                if (cachelayersFront != null) {
                    layersFrontRealmList.add(cachelayersFront);
                } else {
                    layersFrontRealmList.add(ElementLayersRealmProxy.copyOrUpdate(realm, layersFrontList.get(i), true, cache));
                }
            }
        }

        RealmList<ElementLayers> layersBackList = ((TempOrderRealmProxyInterface) newObject).realmGet$layersBack();
        RealmList<ElementLayers> layersBackRealmList = ((TempOrderRealmProxyInterface) realmObject).realmGet$layersBack();
        // Same replace-all step for layersBack.
        layersBackRealmList.clear();
        if (layersBackList != null) {
            for (int i = 0; i < layersBackList.size(); i++) {
                ElementLayers layersBackItem = layersBackList.get(i);
                ElementLayers cachelayersBack = (ElementLayers) cache.get(layersBackItem);
                if (cachelayersBack != null) {
                    layersBackRealmList.add(cachelayersBack);
                } else {
                    layersBackRealmList.add(ElementLayersRealmProxy.copyOrUpdate(realm, layersBackList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Produces a debug string such as "TempOrder = [{id:5},{collageFront:null},...]". The link is
     * shown only as its class name or null, and each list only by its size, so the output never
     * follows links into other objects.
     */
    @Override
    public String toString() {
        // A deleted or closed object cannot be read, so a fixed string is returned instead of
        // calling the accessors.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TempOrder = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{collageFront:");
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
        stringBuilder.append("{productBackground:");
        stringBuilder.append(realmGet$productBackground() != null ? "ProductBackgroundRealm" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{layersFront:");
        stringBuilder.append("RealmList<ElementLayers>[").append(realmGet$layersFront().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{layersBack:");
        stringBuilder.append("RealmList<ElementLayers>[").append(realmGet$layersBack().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash comes from the Realm file path, the table name and the row index, not from field
     * values, so two proxies on the same row hash alike. The result matches equals below.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same file.
     * getClass must match exactly, so a plain TempOrder is never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TempOrderRealmProxy aTempOrder = (TempOrderRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aTempOrder.realm.getPath();
        // Null-safe comparison of the file paths; two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aTempOrder.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aTempOrder.row.getIndex()) return false;

        return true;
    }

    /**
     * The same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_TempOrder";
    }

}
