/*
 * Maps the LastModifiedRealm model onto a Realm table named class_LastModifiedRealm with three
 * columns: a non-null string primary key nameRequest, a nullable string lastModified and a
 * non-null integer lastUpdate. initTable creates the table when it is absent, and validateTable
 * checks an existing one and returns the column indexes that every proxy getter and setter then
 * reads through the shared columnInfo. Each accessor first checks that the owning Realm is still
 * valid, then reads or writes its bound row directly. The static helpers fill rows from JSON
 * objects or streams, copy or merge objects into a Realm using the primary key to find existing
 * rows, and build unmanaged detached copies.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talroza.app.realm.realm_objects.LastModifiedRealm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.TableOrView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LastModifiedRealmRealmProxy extends LastModifiedRealm
        implements RealmObjectProxy, LastModifiedRealmRealmProxyInterface {

    /**
     * Holds the column index of each of the three fields, resolved once from the table, so
     * accessors never look columns up by name on each call; the same indexes are also handed to
     * the base class keyed by field name.
     */
    static final class LastModifiedRealmColumnInfo extends ColumnInfo {

        public final long nameRequestIndex;
        public final long lastModifiedIndex;
        public final long lastUpdateIndex;

        LastModifiedRealmColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.nameRequestIndex = getValidColumnIndex(path, table, "LastModifiedRealm", "nameRequest");
            indicesMap.put("nameRequest", this.nameRequestIndex);

            this.lastModifiedIndex = getValidColumnIndex(path, table, "LastModifiedRealm", "lastModified");
            indicesMap.put("lastModified", this.lastModifiedIndex);

            this.lastUpdateIndex = getValidColumnIndex(path, table, "LastModifiedRealm", "lastUpdate");
            indicesMap.put("lastUpdate", this.lastUpdateIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Every getter and setter reads its column index from here, so the proxy must be built with a
     * LastModifiedRealmColumnInfo, or the cast in the constructor throws.
     */
    private final LastModifiedRealmColumnInfo columnInfo;

    /**
     * Field names in declaration order, wrapped unmodifiable so callers of getFieldNames cannot
     * alter the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("nameRequest");
        fieldNames.add("lastModified");
        fieldNames.add("lastUpdate");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only the column info is set here; callers such as createOrUpdateUsingJsonObject and
     * copyOrUpdate assign realm and row right after construction, and both must be set before any
     * accessor is called.
     */
    LastModifiedRealmRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (LastModifiedRealmColumnInfo) columnInfo;
    }

    /**
     * Reads straight from the bound row on every call, so the result reflects the currently stored
     * value rather than a cached field.
     */
    @SuppressWarnings("cast")
    public String realmGet$nameRequest() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.nameRequestIndex);
    }

    public void realmSet$nameRequest(String value) {
        realm.checkIfValid();
        // nameRequest is the primary key and its column is created NOT_NULLABLE, so null is
        // rejected here before the row is touched.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field nameRequest to null.");
        }
        row.setString(columnInfo.nameRequestIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$lastModified() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.lastModifiedIndex);
    }

    public void realmSet$lastModified(String value) {
        realm.checkIfValid();
        // lastModified is the one nullable column, so null is written as a null cell instead of
        // being rejected.
        if (value == null) {
            row.setNull(columnInfo.lastModifiedIndex);
            return;
        }
        row.setString(columnInfo.lastModifiedIndex, (String) value);
    }

    public long realmGet$lastUpdate() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.lastUpdateIndex);
    }

    /**
     * lastUpdate is a primitive long in a non-nullable column, so there is no null case to handle.
     */
    public void realmSet$lastUpdate(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.lastUpdateIndex, (long) value);
    }

    /**
     * Creates the table and its columns only on first use; when the table already exists it is
     * returned as it is, without checking its columns, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_LastModifiedRealm")) {
            Table table = transaction.getTable("class_LastModifiedRealm");
            table.addColumn(RealmFieldType.STRING, "nameRequest", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "lastModified", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "lastUpdate", Table.NOT_NULLABLE);
            // Both a search index and the primary key are set on nameRequest, and validateTable
            // later requires both.
            table.addSearchIndex(table.getColumnIndex("nameRequest"));
            table.setPrimaryKey("nameRequest");
            return table;
        }
        return transaction.getTable("class_LastModifiedRealm");
    }

    /**
     * Checks an existing table against the expected schema and throws
     * RealmMigrationNeededException at the first mismatch: a missing table, a column count other
     * than 3, then for each field its presence, type and nullability, and for nameRequest also the
     * primary key and search index.
     */
    public static LastModifiedRealmColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_LastModifiedRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The LastModifiedRealm class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_LastModifiedRealm");
        // The count must be exact, so an extra column is rejected as well: a table with 4 columns
        // fails here before any single field is checked.
        final long columnCount = table.getColumnCount();
        if (columnCount != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + columnCount);
        }
        // Maps each column name to its type so the per-field checks below can test presence and
        // type by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built here so the nullability checks below can use the resolved indexes.
        final LastModifiedRealmColumnInfo columnInfo = new LastModifiedRealmColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("nameRequest")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nameRequest' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nameRequest") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'nameRequest' in existing Realm file.");
        }
        // The primary key column must not allow null, matching the NOT_NULLABLE flag that
        // initTable uses.
        if (table.isColumnNullable(columnInfo.nameRequestIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'nameRequest' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'nameRequest' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("nameRequest")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'nameRequest' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("nameRequest"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'nameRequest' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("lastModified")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastModified' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastModified") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'lastModified' in existing Realm file.");
        }
        // Unlike the other two fields, lastModified must allow null, since its setter stores null.
        if (!table.isColumnNullable(columnInfo.lastModifiedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastModified' is required. Either set @Required to field 'lastModified' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("lastUpdate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastUpdate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastUpdate") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'lastUpdate' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.lastUpdateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastUpdate' does support null values in the existing Realm file. Use corresponding boxed type for field 'lastUpdate' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Sets only the keys present in json; an absent key leaves that column at whatever the found
     * or newly created row already holds.
     */
    @SuppressWarnings("cast")
    public static LastModifiedRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // If 'update' is set to true the object is resolved by checking the @PrimaryKey field.
        // If not found, it is created.
        LastModifiedRealmRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(LastModifiedRealm.class);
            final long pkColIndex = table.getPrimaryKey();
            // With org.json, isNull is also true for a missing key, so in update mode a null or
            // absent key skips the lookup and falls through to creation below.
            if (!json.isNull("nameRequest")) {
                long rowIndex = table.findFirstString(pkColIndex, json.getString("nameRequest"));
                if (rowIndex != TableOrView.NO_MATCH) {
                    // Wraps the matched row in a fresh proxy bound to this realm instead of
                    // creating a new row.
                    obj = new LastModifiedRealmRealmProxy(realm.schema.getColumnInfo(LastModifiedRealm.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // createObject receives the key so the new row starts with its primary key; for
            // example {"nameRequest":"a"} with no existing match creates a row keyed "a".
            if (json.has("nameRequest")) {
                if (json.isNull("nameRequest")) {
                    obj = (LastModifiedRealmRealmProxy) realm.createObject(LastModifiedRealm.class, null);
                } else {
                    obj = (LastModifiedRealmRealmProxy) realm.createObject(LastModifiedRealm.class, json.getString("nameRequest"));
                }
            } else {
                obj = (LastModifiedRealmRealmProxy) realm.createObject(LastModifiedRealm.class);
            }
        }
        // nameRequest is written again even after a match, with the same value the row was found
        // by.
        if (json.has("nameRequest")) {
            if (json.isNull("nameRequest")) {
                obj.realmSet$nameRequest(null);
            } else {
                obj.realmSet$nameRequest((String) json.getString("nameRequest"));
            }
        }
        if (json.has("lastModified")) {
            if (json.isNull("lastModified")) {
                obj.realmSet$lastModified(null);
            } else {
                obj.realmSet$lastModified((String) json.getString("lastModified"));
            }
        }
        if (json.has("lastUpdate")) {
            if (json.isNull("lastUpdate")) {
                // A JSON null for lastUpdate throws after the earlier fields have already been
                // written to obj.
                throw new IllegalArgumentException("Trying to set non-nullable field lastUpdate to null.");
            } else {
                obj.realmSet$lastUpdate((long) json.getLong("lastUpdate"));
            }
        }
        return obj;
    }

    /**
     * Creates the row before reading any input, then consumes one JSON object and sets each
     * recognised field as it appears; no primary-key lookup is made here.
     */
    public static LastModifiedRealm createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        LastModifiedRealm obj = realm.createObject(LastModifiedRealm.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("nameRequest")) {
                // The null token is consumed with skipValue so that the next nextName call sees
                // the following name and not this value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LastModifiedRealmRealmProxyInterface) obj).realmSet$nameRequest(null);
                } else {
                    ((LastModifiedRealmRealmProxyInterface) obj).realmSet$nameRequest((String) reader.nextString());
                }
            } else if (name.equals("lastModified")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LastModifiedRealmRealmProxyInterface) obj).realmSet$lastModified(null);
                } else {
                    ((LastModifiedRealmRealmProxyInterface) obj).realmSet$lastModified((String) reader.nextString());
                }
            } else if (name.equals("lastUpdate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field lastUpdate to null.");
                } else {
                    ((LastModifiedRealmRealmProxyInterface) obj).realmSet$lastUpdate((long) reader.nextLong());
                }
            } else {
                // Unknown names have their value skipped as well, keeping the reader aligned on
                // name/value pairs.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Objects from a Realm on another thread are rejected first; an object already in a Realm at
     * the same path is returned unchanged; otherwise it is copied in, or with update set, merged
     * into the row whose nameRequest matches.
     */
    public static LastModifiedRealm copyOrUpdate(Realm realm, LastModifiedRealm object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
        }
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        LastModifiedRealmRealmProxy realmObject = null;
        if (update) {
            Table table = realm.getTable(LastModifiedRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            LastModifiedRealmRealmProxyInterface pk = (LastModifiedRealmRealmProxyInterface) object;
            // A null key cannot be looked up, so it is rejected before the search.
            if (pk.realmGet$nameRequest() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, pk.realmGet$nameRequest());
            if (rowIndex != TableOrView.NO_MATCH) {
                realmObject = new LastModifiedRealmRealmProxy(realm.schema.getColumnInfo(LastModifiedRealm.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache records source object to managed proxy for the object being merged.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has this key, so update mode falls back to creating a new row through
                // copy.
                update = false;
            }
        }

        if (update) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the row with the source's primary key, records it in the cache, then writes all
     * three fields, including nameRequest again.
     */
    public static LastModifiedRealm copy(Realm realm, LastModifiedRealm newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        LastModifiedRealm realmObject = realm.createObject(LastModifiedRealm.class, ((LastModifiedRealmRealmProxyInterface) newObject).realmGet$nameRequest());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        LastModifiedRealmRealmProxyInterface realmObjectSource = (LastModifiedRealmRealmProxyInterface) newObject;
        LastModifiedRealmRealmProxyInterface realmObjectCopy = (LastModifiedRealmRealmProxyInterface) realmObject;
        realmObjectCopy.realmSet$nameRequest(realmObjectSource.realmGet$nameRequest());
        realmObjectCopy.realmSet$lastModified(realmObjectSource.realmGet$lastModified());
        realmObjectCopy.realmSet$lastUpdate(realmObjectSource.realmGet$lastUpdate());
        return realmObject;
    }

    /**
     * Builds an unmanaged LastModifiedRealm mirroring the given one; it returns null past the
     * depth limit, for example currentDepth 3 with maxDepth 2, and the cache keeps one copy per
     * source along with the shallowest depth it was reached at.
     */
    public static LastModifiedRealm createDetachedCopy(LastModifiedRealm realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        LastModifiedRealm unmanagedObject;
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, cached at minDepth 1 and reached again at depth 2: the existing
                // copy is returned without rewriting its fields.
                return (LastModifiedRealm) cachedObject.object;
            }
            unmanagedObject = (LastModifiedRealm) cachedObject.object;
            // Reached at a shallower depth than before, for example 0 after 1, so the same copy is
            // refilled below and its minDepth is lowered.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new LastModifiedRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        LastModifiedRealmRealmProxyInterface unmanagedCopy = (LastModifiedRealmRealmProxyInterface) unmanagedObject;
        LastModifiedRealmRealmProxyInterface realmSource = (LastModifiedRealmRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$nameRequest(realmSource.realmGet$nameRequest());
        unmanagedCopy.realmSet$lastModified(realmSource.realmGet$lastModified());
        unmanagedCopy.realmSet$lastUpdate(realmSource.realmGet$lastUpdate());
        return unmanagedObject;
    }

    /**
     * Copies only the non-key fields onto the matched row; nameRequest stays as it is because the
     * row was found by that value.
     */
    static LastModifiedRealm update(Realm realm, LastModifiedRealm realmObject, LastModifiedRealm newObject, Map<RealmObject, RealmObjectProxy> cache) {
        LastModifiedRealmRealmProxyInterface realmObjectTarget = (LastModifiedRealmRealmProxyInterface) realmObject;
        LastModifiedRealmRealmProxyInterface realmObjectSource = (LastModifiedRealmRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$lastModified(realmObjectSource.realmGet$lastModified());
        realmObjectTarget.realmSet$lastUpdate(realmObjectSource.realmGet$lastUpdate());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid row is never read; lastModified is the only field that may be null and is
        // printed as the text null.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LastModifiedRealm = [");
        stringBuilder.append("{nameRequest:");
        stringBuilder.append(realmGet$nameRequest());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastModified:");
        stringBuilder.append(realmGet$lastModified() != null ? realmGet$lastModified() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdate:");
        stringBuilder.append(realmGet$lastUpdate());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines realm path, table name and row index with the 17/31 scheme, using the same three
     * values as equals. The long index is folded to 32 bits: for rowIndex 5 the high half is 0, so
     * the term is 5.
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

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when they point at the same row index of the same table in a Realm
        // at the same path, whatever their field values.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LastModifiedRealmRealmProxy aLastModifiedRealm = (LastModifiedRealmRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aLastModifiedRealm.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aLastModifiedRealm.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return row.getIndex() == aLastModifiedRealm.row.getIndex();

    }

    /**
     * The same name that initTable and validateTable use for this table.
     */
    public static String getTableName() {
        return "class_LastModifiedRealm";
    }
}
