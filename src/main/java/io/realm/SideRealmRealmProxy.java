/*
 * Backs SideRealm objects with a row in the "class_SideRealm" table, so reads and writes of its
 * three fields go straight to that row through column indices resolved once per schema.
 * validateTable checks an existing table against the expected columns and returns the
 * SideRealmColumnInfo the constructor needs, while initTable creates the table, and the LayerRealm
 * table it links to, when absent. The static JSON, copy and detached-copy helpers build or mirror
 * objects field by field through SideRealmRealmProxyInterface. They recurse into
 * LayerRealmRealmProxy for the layers list and share a cache map so a repeated LayerRealm item
 * maps to one result. Every field accessor calls realm.checkIfValid() before touching row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talroza.app.realm.realm_objects.LayerRealm;
import com.talroza.app.realm.realm_objects.SideRealm;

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

public class SideRealmRealmProxy extends SideRealm
    implements RealmObjectProxy, SideRealmRealmProxyInterface {
    /**
     * Resolves the column index of each field once, so accessors index the row by number instead
     * of looking up names on every call; the same indices are also registered by name through
     * setIndicesMap.
     */
    static final class SideRealmColumnInfo extends ColumnInfo {
        public final long print_fieldIndex;
        public final long positionIndex;
        public final long layersIndex;

        SideRealmColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.print_fieldIndex = getValidColumnIndex(path, table, "SideRealm", "print_field");
            indicesMap.put("print_field", print_fieldIndex);
            this.positionIndex = getValidColumnIndex(path, table, "SideRealm", "position");
            indicesMap.put("position", positionIndex);
            this.layersIndex = getValidColumnIndex(path, table, "SideRealm", "layers");
            indicesMap.put("layers", layersIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast from the ColumnInfo passed in, so passing any other ColumnInfo subtype makes the
     * constructor throw ClassCastException.
     */
    private final SideRealmColumnInfo columnInfo;
    /**
     * Lazily created wrapper around the layers link list, reused by later realmGet$layers calls on
     * this proxy.
     */
    private RealmList<LayerRealm> layersRealmList;

    SideRealmRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (SideRealmColumnInfo)columnInfo;
    }

    @SuppressWarnings("cast")
    public String realmGet$print_field() {
        realm.checkIfValid();
        // print_field is a nullable string column, so this can return null.
        return (java.lang.String) row.getString(columnInfo.print_fieldIndex);
    }

    public void realmSet$print_field(String value) {
        realm.checkIfValid();
        // A null value clears the cell with setNull instead of going through setString.
        if (value == null) {
            row.setNull(columnInfo.print_fieldIndex);
            return;
        }
        row.setString(columnInfo.print_fieldIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$position() {
        realm.checkIfValid();
        // The column holds a long; values written through realmSet$position start as int, so this
        // narrowing cast returns them unchanged.
        return (int) row.getLong(columnInfo.positionIndex);
    }

    public void realmSet$position(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.positionIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public RealmList<LayerRealm> realmGet$layers() {
        realm.checkIfValid();
        // use the cached value if available
        if (layersRealmList != null) {
            return layersRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.layersIndex);
            layersRealmList = new RealmList<LayerRealm>(LayerRealm.class, linkView, realm);
            return layersRealmList;
        }
    }

    public void realmSet$layers(RealmList<LayerRealm> value) {
        realm.checkIfValid();
        // Existing links are cleared first, so the call replaces rather than appends, and a null
        // value leaves the list empty.
        LinkView links = row.getLinkList(columnInfo.layersIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each element must be valid and belong to this same Realm because only its row index is
        // stored; a bad element throws, and links added before it stay added.
        for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
            if (!(linkedObject.isValid())) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (linkedObject.realm != this.realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the row index is recorded, e.g. an element at row 5 of the LayerRealm table
            // adds link 5.
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates class_SideRealm with a nullable string column, a non-null integer column and a list
     * column, creating class_LayerRealm first when needed because the link column must point at an
     * existing table; an existing table is returned as is with no columns added.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_SideRealm")) {
            Table table = transaction.getTable("class_SideRealm");
            table.addColumn(RealmFieldType.STRING, "print_field", true);
            table.addColumn(RealmFieldType.INTEGER, "position", false);
            if (!transaction.hasTable("class_LayerRealm")) {
                LayerRealmRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "layers", transaction.getTable("class_LayerRealm"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_SideRealm");
    }

    /**
     * Checks in order: the table exists, it has exactly three columns, each field is present with
     * the right type and nullability, and the layers link target matches class_LayerRealm; the
     * first mismatch throws RealmMigrationNeededException carrying the file path.
     */
    public static SideRealmColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_SideRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The SideRealm class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_SideRealm");
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Collects name-to-type pairs for columns 0 through 2; the count check above guarantees
        // these are all the columns.
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks so their nullability tests can use the resolved indices.
        final SideRealmColumnInfo columnInfo = new SideRealmColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("print_field")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'print_field' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("print_field") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'print_field' in existing Realm file.");
        }
        // print_field must be a nullable column, matching the null handling in its setter.
        if (!table.isColumnNullable(columnInfo.print_fieldIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'print_field' is required. Either set @Required to field 'print_field' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("position")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'position' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("position") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'position' in existing Realm file.");
        }
        // position must be non-nullable because it backs a primitive int.
        if (table.isColumnNullable(columnInfo.positionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'position' does support null values in the existing Realm file. Use corresponding boxed type for field 'position' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("layers")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'layers'");
        }
        if (columnTypes.get("layers") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'LayerRealm' for field 'layers'");
        }
        if (!transaction.hasTable("class_LayerRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_LayerRealm' for field 'layers'");
        }
        Table table_2 = transaction.getTable("class_LayerRealm");
        // The link column's target table must have the same schema as class_LayerRealm.
        if (!table.getLinkTarget(columnInfo.layersIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'layers': '" + table.getLinkTarget(columnInfo.layersIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list of the three field names in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always inserts a new row; the update flag is only passed on to the LayerRealm conversion.
     * Absent keys leave the field at its new-row value, an explicit JSON null clears print_field
     * or layers, and a null position throws.
     */
    @SuppressWarnings("cast")
    public static SideRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final SideRealm obj = realm.createObject(SideRealm.class);
        if (json.has("print_field")) {
            if (json.isNull("print_field")) {
                ((SideRealmRealmProxyInterface) obj).realmSet$print_field(null);
            } else {
                ((SideRealmRealmProxyInterface) obj).realmSet$print_field((String) json.getString("print_field"));
            }
        }
        if (json.has("position")) {
            if (json.isNull("position")) {
                throw new IllegalArgumentException("Trying to set non-nullable field position to null.");
            } else {
                ((SideRealmRealmProxyInterface) obj).realmSet$position((int) json.getInt("position"));
            }
        }
        if (json.has("layers")) {
            if (json.isNull("layers")) {
                ((SideRealmRealmProxyInterface) obj).realmSet$layers(null);
            } else {
                ((SideRealmRealmProxyInterface) obj).realmGet$layers().clear();
                // The list was cleared just above; each array element must be a JSON object, is
                // converted by LayerRealmRealmProxy and is appended in array order.
                JSONArray array = json.getJSONArray("layers");
                for (int i = 0; i < array.length(); i++) {
                    LayerRealm item = LayerRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((SideRealmRealmProxyInterface) obj).realmGet$layers().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token, setting fields in the order their keys appear, and
     * skips unknown keys with skipValue so the reader stays aligned. The row is created before
     * parsing starts, so a failure part way leaves it holding only the fields set so far.
     */
    @SuppressWarnings("cast")
    public static SideRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final SideRealm obj = realm.createObject(SideRealm.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("print_field")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SideRealmRealmProxyInterface) obj).realmSet$print_field(null);
                } else {
                    ((SideRealmRealmProxyInterface) obj).realmSet$print_field((String) reader.nextString());
                }
            } else if (name.equals("position")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is already past
                    // it.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field position to null.");
                } else {
                    ((SideRealmRealmProxyInterface) obj).realmSet$position((int) reader.nextInt());
                }
            } else if (name.equals("layers")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SideRealmRealmProxyInterface) obj).realmSet$layers(null);
                } else {
                    // Unlike the JSONObject path the list is not cleared here; items are appended
                    // to the list of the row created above.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        LayerRealm item = LayerRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((SideRealmRealmProxyInterface) obj).realmGet$layers().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Objects from a Realm on another thread are rejected first; an object already in a Realm with
     * the same file path is returned unchanged. Unmanaged objects, whose realm is null, pass both
     * checks and are copied.
     */
    public static SideRealm copyOrUpdate(Realm realm, SideRealm object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static SideRealm copy(Realm realm, SideRealm newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        SideRealm realmObject = realm.createObject(SideRealm.class);
        // The source is registered in the cache before its fields are copied, so code sharing this
        // cache can map it to the new managed object.
        cache.put(newObject, (RealmObjectProxy)realmObject);

        ((SideRealmRealmProxyInterface) realmObject).realmSet$print_field(((SideRealmRealmProxyInterface) newObject).realmGet$print_field());
        ((SideRealmRealmProxyInterface) realmObject).realmSet$position(((SideRealmRealmProxyInterface) newObject).realmGet$position());

        RealmList<LayerRealm> layersList = ((SideRealmRealmProxyInterface) newObject).realmGet$layers();
        if (layersList != null) {
            RealmList<LayerRealm> layersRealmList = ((SideRealmRealmProxyInterface) realmObject).realmGet$layers();
            for (int i = 0; i < layersList.size(); i++) {
                LayerRealm item = layersList.get(i);
                // A LayerRealm already copied during this operation is reused from the cache, so
                // an item appearing twice yields one managed object rather than two.
                LayerRealm cacheobj = (LayerRealm) cache.get(item);
                if (cacheobj != null) {
                    layersRealmList.add(cacheobj);
                } else {
                    layersRealmList.add(LayerRealmRealmProxy.copyOrUpdate(realm, layersList.get(i), update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Builds an unmanaged SideRealm mirroring the managed one and follows layers down to maxDepth,
     * returning null past maxDepth or for null input. For example, with currentDepth 0 and
     * maxDepth 0 the layers list is set to null; with maxDepth 1 each layer is copied at depth 1.
     */
    public static SideRealm createDetachedCopy(SideRealm realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        SideRealm standaloneObject;
        if (cachedObject != null) {
            // already copied at this depth or shallower
            if (currentDepth >= cachedObject.minDepth) {
                return (SideRealm) cachedObject.object;
            }
            standaloneObject = (SideRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new SideRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        ((SideRealmRealmProxyInterface) standaloneObject).realmSet$print_field(((SideRealmRealmProxyInterface) realmObject).realmGet$print_field());
        ((SideRealmRealmProxyInterface) standaloneObject).realmSet$position(((SideRealmRealmProxyInterface) realmObject).realmGet$position());
        // At the depth limit the layers list is set to null, so no child objects are copied past
        // maxDepth.
        if (currentDepth == maxDepth) {
            ((SideRealmRealmProxyInterface) standaloneObject).realmSet$layers(null);
        } else {
            RealmList<LayerRealm> managedlayersList = ((SideRealmRealmProxyInterface) realmObject).realmGet$layers();
            RealmList<LayerRealm> standalonelayersList = new RealmList<LayerRealm>();
            ((SideRealmRealmProxyInterface) standaloneObject).realmSet$layers(standalonelayersList);
            int nextDepth = currentDepth + 1;
            int size = managedlayersList.size();
            for (int i = 0; i < size; i++) {
                // nextDepth never exceeds maxDepth here, because this branch runs only while
                // currentDepth is below maxDepth; the shared cache lets layers already seen be
                // reused.
                LayerRealm item = LayerRealmRealmProxy.createDetachedCopy(managedlayersList.get(i), nextDepth, maxDepth, cache);
                standalonelayersList.add(item);
            }
        }
        return standaloneObject;
    }

    @Override
    public String toString() {
        // Invalid objects print a fixed marker and no row is read.
        if (!isValid()) {
            return "Invalid object";
        }
        // A valid object prints as, e.g., SideRealm =
        // [{print_field:abc},{position:2},{layers:RealmList<LayerRealm>[3]}], showing only the
        // size of the list.
        StringBuilder stringBuilder = new StringBuilder("SideRealm = [");
        stringBuilder.append("{print_field:");
        stringBuilder.append(realmGet$print_field() != null ? realmGet$print_field() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(realmGet$position());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{layers:");
        stringBuilder.append("RealmList<LayerRealm>[").append(realmGet$layers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the Realm file path, the table name and the row index, the same three values
        // equals compares, so two proxies for one row hash alike.
        int result = 17;
        String realmName = realm.getPath();
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        String tableName = row.getTable().getName();
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        long rowIndex = row.getIndex();
        // Folds the 64-bit index into an int; for index 5 the high word is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another SideRealmRealmProxy can be equal, so a plain unmanaged SideRealm never
        // equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        SideRealmRealmProxy aSideRealm = (SideRealmRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aSideRealm.realm.getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aSideRealm.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, same table and same row mean equal, even for proxies created separately.
        if (row.getIndex() != aSideRealm.row.getIndex()) return false;

        return true;
    }

    /**
     * Field names in column order, wrapped as unmodifiable so callers of getFieldNames cannot
     * alter the list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("print_field");
        fieldNames.add("position");
        fieldNames.add("layers");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The same name that initTable and validateTable use for this class's table.
     */
    public static String getTableName() {
        return "class_SideRealm";
    }
}
