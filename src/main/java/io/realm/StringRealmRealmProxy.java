/*
 * Maps the StringRealm model onto a Realm table named class_StringRealm that holds one nullable
 * string column, str. initTable creates the table when it is absent. validateTable checks an
 * existing file's schema and returns the column index that the accessors read through columnInfo,
 * so it must succeed before a proxy is built. The JSON, copy and detached-copy helpers set str
 * through the accessor interface, and equality and hashing depend on Realm path, table name and
 * row index, never on the stored string.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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

/**
 * Model subclass whose str field is replaced by row accessors; the inherited realm and row must be
 * set before any accessor runs.
 */
public class StringRealmRealmProxy extends com.talroza.app.realm.realm_objects.StringRealm
        implements RealmObjectProxy, StringRealmRealmProxyInterface {

    /**
     * Resolves the str column index once per table so the accessors use a fixed long instead of a
     * name lookup.
     */
    static final class StringRealmColumnInfo extends ColumnInfo {



        StringRealmColumnInfo(String path, Table table) {
            // Capacity 1 matches the single entry; the map is handed to the base class through
            // setIndicesMap.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.strIndex = getValidColumnIndex(path, table, "StringRealm", "str");
            indicesMap.put("str", this.strIndex);

            setIndicesMap(indicesMap);
        }

        public final long strIndex;

    }

    /**
     * The constructor's cast accepts only a StringRealmColumnInfo; any other ColumnInfo subtype
     * fails with ClassCastException.
     */
    private final StringRealmColumnInfo columnInfo;
    /**
     * Single-entry list wrapped unmodifiable so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("str");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    StringRealmRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (StringRealmColumnInfo) columnInfo;
    }

    @SuppressWarnings("cast")
    public String realmGet$str() {
        // Checked before reading so a closed or wrong-thread Realm fails here rather than inside
        // the row call.
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.strIndex);
    }

    public void realmSet$str(String value) {
        this.realm.checkIfValid();
        // Null becomes a null cell, which is allowed because the column is created and validated
        // as nullable.
        if (value == null) {
            this.row.setNull(columnInfo.strIndex);
            return;
        }
        this.row.setString(columnInfo.strIndex, (String) value);
    }


    /**
     * Creates the table with one nullable string column only when the table is absent; an existing
     * table is returned without any column check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StringRealm")) {
            Table table = transaction.getTable("class_StringRealm");
            table.addColumn(RealmFieldType.STRING, "str", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_StringRealm");
    }

    /**
     * Checks that the table exists, has exactly one column, and that the column is named str, is
     * STRING and is nullable. The first mismatch throws RealmMigrationNeededException with the
     * file path.
     */
    public static StringRealmColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StringRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The StringRealm class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_StringRealm");
        // Any extra column fails here, even when str itself is correct.
        if (table.getColumnCount() != 1) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 1 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 1; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the presence check below, so its index lookup runs first.
        final StringRealmColumnInfo columnInfo = new StringRealmColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("str")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'str' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("str") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'str' in existing Realm file.");
        }
        // A plain String field needs a nullable column; a STRING column that forbids null is
        // rejected.
        if (!table.isColumnNullable(columnInfo.strIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'str' is required. Either set @Required to field 'str' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Each call creates a new object and sets str only when the key exists: an explicit JSON null
     * clears it, and a missing key leaves the default.
     */
    @SuppressWarnings("cast")
    public static com.talroza.app.realm.realm_objects.StringRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.talroza.app.realm.realm_objects.StringRealm obj = realm.createObject(com.talroza.app.realm.realm_objects.StringRealm.class);
        if (json.has("str")) {
            if (json.isNull("str")) {
                ((StringRealmRealmProxyInterface) obj).realmSet$str(null);
            } else {
                ((StringRealmRealmProxyInterface) obj).realmSet$str((String) json.getString("str"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.talroza.app.realm.realm_objects.StringRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Creates the object before reading, so a malformed stream that throws IOException partway
        // still leaves the new object created.
        com.talroza.app.realm.realm_objects.StringRealm obj = realm.createObject(com.talroza.app.realm.realm_objects.StringRealm.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("str")) {
                // skipValue consumes the null token so the next nextName call reads a name, not
                // the null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StringRealmRealmProxyInterface) obj).realmSet$str(null);
                } else {
                    ((StringRealmRealmProxyInterface) obj).realmSet$str((String) reader.nextString());
                }
            } else {
                // Unknown keys and their values, nested or not, are skipped so the loop stays in
                // step; a repeated str key overwrites the earlier value.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static com.talroza.app.realm.realm_objects.StringRealm copyOrUpdate(Realm realm, com.talroza.app.realm.realm_objects.StringRealm object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Objects tied to another thread's Realm are rejected before the path test; one already in
        // a Realm at the same path is returned as is.
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static com.talroza.app.realm.realm_objects.StringRealm copy(Realm realm, com.talroza.app.realm.realm_objects.StringRealm newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // A new row is created on each call; the cache entry is registered before str is copied.
        com.talroza.app.realm.realm_objects.StringRealm realmObject = realm.createObject(com.talroza.app.realm.realm_objects.StringRealm.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((StringRealmRealmProxyInterface) realmObject).realmSet$str(((StringRealmRealmProxyInterface) newObject).realmGet$str());
        return realmObject;
    }

    /**
     * Returns null past maxDepth or for null input. Otherwise it reuses the cached copy when
     * reached at equal or greater depth, or recopies str and lowers minDepth when reached
     * shallower, for example from depth 3 to 1.
     */
    public static com.talroza.app.realm.realm_objects.StringRealm createDetachedCopy(com.talroza.app.realm.realm_objects.StringRealm realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = (CacheData) cache.get(realmObject);
        com.talroza.app.realm.realm_objects.StringRealm standaloneObject;
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.minDepth) {
                return (com.talroza.app.realm.realm_objects.StringRealm)cachedObject.object;
            }
            standaloneObject = (com.talroza.app.realm.realm_objects.StringRealm)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new com.talroza.app.realm.realm_objects.StringRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        ((StringRealmRealmProxyInterface) standaloneObject).realmSet$str(((StringRealmRealmProxyInterface) realmObject).realmGet$str());
        return standaloneObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An unusable row yields a marker instead of reaching the accessor.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Produces, for example, StringRealm = [{str:abc}], or {str:null} when the value is null.
        stringBuilder.append("StringRealm = [");
        stringBuilder.append("{str:");
        stringBuilder.append(realmGet$str() != null ? realmGet$str() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Uses the same path, table name and row index as equals, with the 64-bit index folded by
     * XORing its high and low halves.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only when both proxies are the same class and point at the same row index of the same
     * table in the same Realm file.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StringRealmRealmProxy aStringRealm = (StringRealmRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aStringRealm.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aStringRealm.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aStringRealm.row.getIndex()) return false;

        return true;
    }

    /**
     * Matches the name used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_StringRealm";
    }

}
