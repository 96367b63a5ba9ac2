/*
 * Maps the DurationRealm model onto a Realm table with two non-null integer columns, min and max,
 * and one nullable string column, type. initTable creates that table and validateTable checks it.
 * validateTable returns a DurationRealmColumnInfo, which the constructor takes, and every accessor
 * reads or writes this.row at those column indices after checking the realm. JSON import, copying
 * into a realm and detached copies each get an object from realm.createObject or new
 * DurationRealm, then set each field through the interface setters. Equality and hashing use the
 * realm path, table name and row index, not the field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talroza.app_v2.database.realm.entities.delivery.DurationRealm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DurationRealmRealmProxy extends DurationRealm
        implements RealmObjectProxy, DurationRealmRealmProxyInterface {

    /**
     * Field names in the same order as the columns that initTable adds. The list is unmodifiable,
     * so callers of getFieldNames cannot change this shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> tmp = new ArrayList<String>();
        tmp.add("min");
        tmp.add("max");
        tmp.add("type");
        FIELD_NAMES = Collections.unmodifiableList(tmp);
    }

    /**
     * Column indices resolved by validateTable for the open file; every getter and setter depends
     * on them matching the table's current layout.
     */
    private final DurationRealmColumnInfo columnInfo;

    /**
     * The cast expects the ColumnInfo built by validateTable for this class; any other ColumnInfo
     * subtype causes a ClassCastException here.
     */
    DurationRealmRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DurationRealmColumnInfo)columnInfo;
    }

    @SuppressWarnings("cast")
    public int realmGet$min() {
        // Stops access through a realm that is no longer valid, before the row is read.
        this.realm.checkIfValid();
        // The column holds a long; narrowing to int keeps only the low 32 bits, so a stored
        // 4294967297 reads back as 1.
        return (int) this.row.getLong(columnInfo.minIndex);
    }

    public void realmSet$min(int value) {
        this.realm.checkIfValid();
        // Widening an int to long loses nothing, so any int value comes back unchanged from
        // realmGet$min.
        this.row.setLong(columnInfo.minIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int realmGet$max() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(columnInfo.maxIndex);
    }

    public void realmSet$max(int value) {
        this.realm.checkIfValid();
        this.row.setLong(columnInfo.maxIndex, (long) value);
    }

    public String realmGet$type() {
        this.realm.checkIfValid();
        return this.row.getString(columnInfo.typeIndex);
    }

    public void realmSet$type(String value) {
        this.realm.checkIfValid();
        // A null value goes to setNull because the type column is nullable; setString only ever
        // receives non-null text.
        if (value == null) {
            this.row.setNull(columnInfo.typeIndex);
            return;
        }
        this.row.setString(columnInfo.typeIndex, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // The table and its columns are created only when the table does not exist yet; an
        // existing table is returned without checking its columns, which validateTable does.
        if (!transaction.hasTable("class_DurationRealm")) {
            Table table = transaction.getTable("class_DurationRealm");
            // The third argument is nullability: min and max are not nullable, type is.
            table.addColumn(RealmFieldType.INTEGER, "min", false);
            table.addColumn(RealmFieldType.INTEGER, "max", false);
            table.addColumn(RealmFieldType.STRING, "type", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_DurationRealm");
    }

    /**
     * Checks the table in an existing file against the model before any proxy uses it. It throws
     * RealmMigrationNeededException with the file path on the first mismatch, in this order:
     * missing table, wrong column count, then each field's presence, type and nullability.
     */
    public static DurationRealmColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DurationRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The DurationRealm class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_DurationRealm");
        final long columnCount = table.getColumnCount();
        // The count must match exactly, so an extra column fails just as a missing one does.
        if (columnCount != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps each column name to its type so that fields are checked by name, whatever their
        // position.
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks below need the resolved
        // column indices.
        final DurationRealmColumnInfo columnInfo = new DurationRealmColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("min")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'min' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("min") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'min' in existing Realm file.");
        }
        // min is a primitive int in the model, so a nullable column is rejected.
        if (table.isColumnNullable(columnInfo.minIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'min' does support null values in the existing Realm file. Use corresponding boxed type for field 'min' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("max")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'max' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("max") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'max' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.maxIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'max' does support null values in the existing Realm file. Use corresponding boxed type for field 'max' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        // The test is reversed for type: the String field needs a nullable column, and a
        // non-nullable one is rejected.
        if (!table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static DurationRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The row is created before any key is read; keys missing from the JSON are never written,
        // and the update flag is not consulted.
        DurationRealm obj = realm.createObject(DurationRealm.class);
        if (json.has("min")) {
            // An explicit JSON null for a non-nullable int throws, while a missing key is just
            // skipped.
            if (json.isNull("min")) {
                throw new IllegalArgumentException("Trying to set non-nullable field min to null.");
            } else {
                ((DurationRealmRealmProxyInterface) obj).realmSet$min((int) json.getInt("min"));
            }
        }
        if (json.has("max")) {
            if (json.isNull("max")) {
                throw new IllegalArgumentException("Trying to set non-nullable field max to null.");
            } else {
                ((DurationRealmRealmProxyInterface) obj).realmSet$max((int) json.getInt("max"));
            }
        }
        if (json.has("type")) {
            // type accepts an explicit null and stores it as a null cell.
            if (json.isNull("type")) {
                ((DurationRealmRealmProxyInterface) obj).realmSet$type(null);
            } else {
                ((DurationRealmRealmProxyInterface) obj).realmSet$type((String) json.getString("type"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static DurationRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Reads one JSON object token by token and sets only min, max and type.
        DurationRealm obj = realm.createObject(DurationRealm.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("min")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is already past
                    // that value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field min to null.");
                } else {
                    ((DurationRealmRealmProxyInterface) obj).realmSet$min((int) reader.nextInt());
                }
            } else if (name.equals("max")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field max to null.");
                } else {
                    ((DurationRealmRealmProxyInterface) obj).realmSet$max((int) reader.nextInt());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DurationRealmRealmProxyInterface) obj).realmSet$type(null);
                } else {
                    ((DurationRealmRealmProxyInterface) obj).realmSet$type((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so a caller reading an array of objects can go on to the
        // next element.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object itself when it already belongs to a realm at the same path; otherwise it
     * hands the object and the update flag to copy.
     */
    public static DurationRealm copyOrUpdate(Realm realm, DurationRealm object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object managed by a realm on another thread is refused before its path is compared.
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
        }
        // An unmanaged object has a null realm, so it always goes on to copy.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static DurationRealm copy(Realm realm, DurationRealm newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        DurationRealm realmObject = realm.createObject(DurationRealm.class);
        // Records the source-to-managed mapping in the caller's cache as soon as the new row
        // exists, before its fields are filled.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((DurationRealmRealmProxyInterface) realmObject).realmSet$min(((DurationRealmRealmProxyInterface) newObject).realmGet$min());
        ((DurationRealmRealmProxyInterface) realmObject).realmSet$max(((DurationRealmRealmProxyInterface) newObject).realmGet$max());
        ((DurationRealmRealmProxyInterface) realmObject).realmSet$type(((DurationRealmRealmProxyInterface) newObject).realmGet$type());
        return realmObject;
    }

    /**
     * Builds an unmanaged DurationRealm holding the current field values. It returns null when
     * currentDepth exceeds maxDepth or the input is null, and the cache keyed by the managed
     * object lets repeated visits share one standalone instance.
     */
    public static DurationRealm createDetachedCopy(DurationRealm realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        DurationRealm standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one, so the cached copy is returned
                // as it is.
                return (DurationRealm)cachedObject.object;
            } else {
                standaloneObject = (DurationRealm) cachedObject.object;
                // Before, this object was only reached at a greater depth; the cached instance is
                // refilled and its depth lowered, for example minDepth 3 becomes 1 when it is
                // reached again at depth 1.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new DurationRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        ((DurationRealmRealmProxyInterface) standaloneObject).realmSet$min(((DurationRealmRealmProxyInterface) realmObject).realmGet$min());
        ((DurationRealmRealmProxyInterface) standaloneObject).realmSet$max(((DurationRealmRealmProxyInterface) realmObject).realmGet$max());
        ((DurationRealmRealmProxyInterface) standaloneObject).realmSet$type(((DurationRealmRealmProxyInterface) realmObject).realmGet$type());
        return standaloneObject;
    }

    @Override
    public String toString() {
        // Fields of an invalid object cannot be read, so fixed text is returned instead.
        if (!isValid()) {
            return "Invalid object";
        }
        // For min 5, max 10 and a null type this gives DurationRealm =
        // [{min:5},{max:10},{type:null}].
        StringBuilder stringBuilder = new StringBuilder("DurationRealm = [");
        stringBuilder.append("{min:");
        stringBuilder.append(realmGet$min());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{max:");
        stringBuilder.append(realmGet$max());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Uses the same three values that equals compares (realm path, table name, row index), so
        // equal proxies get equal hashes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its two halves: index 5 adds 5, and
        // index 4294967296 adds 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only a proxy of exactly this class can be equal; an unmanaged DurationRealm with the
        // same values is not.
        if (o == null || getClass() != o.getClass()) return false;

        DurationRealmRealmProxy aDurationRealm = (DurationRealmRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aDurationRealm.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aDurationRealm.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Identity is the row: two proxies on the same row of the same file are equal whatever
        // their field values.
        if (row.getIndex() != aDurationRealm.row.getIndex()) return false;

        return true;
    }

    /**
     * The name that initTable and validateTable use for the table.
     */
    public static String getTableName() {
        return "class_DurationRealm";
    }

    /**
     * Column indices of the three fields in one open file; validateTable builds it and every
     * accessor reads it.
     */
    static final class DurationRealmColumnInfo extends ColumnInfo {

        public final long minIndex;
        public final long maxIndex;
        public final long typeIndex;

        DurationRealmColumnInfo(String path, Table table) {

            // The indices are also handed to the base class by field name through setIndicesMap.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.minIndex = getValidColumnIndex(path, table, "DurationRealm", "min");
            indicesMap.put("min", this.minIndex);
            this.maxIndex = getValidColumnIndex(path, table, "DurationRealm", "max");
            indicesMap.put("max", this.maxIndex);
            this.typeIndex = getValidColumnIndex(path, table, "DurationRealm", "type");
            indicesMap.put("type", this.typeIndex);

            setIndicesMap(indicesMap);
        }
    }
}
