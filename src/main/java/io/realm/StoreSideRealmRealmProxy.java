/*
 * Maps the StoreSideRealm model onto a Realm table named class_StoreSideRealm, which has three
 * nullable string columns (title, big, small) and one non-nullable integer column (position).
 * initTable creates the table when it is absent. validateTable checks an existing file's schema
 * and returns the column indices that every accessor later reads through columnInfo, so validation
 * has to succeed before a proxy can be built. The realmGet$/realmSet$ accessors work directly on
 * the current row after checking that the Realm is still usable. The JSON, copy and detached-copy
 * helpers all go through those accessors instead of touching rows themselves, and equality and
 * hashing depend on Realm path, table name and row index, never on field values.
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
 * Subclass of the model whose fields are replaced by row accessors. The realm and row fields come
 * from the superclass and must be set before any accessor runs, because every accessor
 * dereferences both.
 */
public class StoreSideRealmRealmProxy extends com.talroza.app.realm.realm_objects.StoreSideRealm
        implements RealmObjectProxy, StoreSideRealmRealmProxyInterface {

    /**
     * Resolves each field name to its column index once per table, so accessors use a fixed long
     * instead of a name lookup. The Realm path and class name are passed along with each lookup.
     */
    static final class StoreSideRealmColumnInfo extends ColumnInfo {



        StoreSideRealmColumnInfo(String path, Table table) {
            // Capacity 4 matches the four entries put below; the same name-to-index map is handed
            // to the base class through setIndicesMap.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.titleIndex = getValidColumnIndex(path, table, "StoreSideRealm", "title");
            indicesMap.put("title", this.titleIndex);

            this.bigIndex = getValidColumnIndex(path, table, "StoreSideRealm", "big");
            indicesMap.put("big", this.bigIndex);

            this.smallIndex = getValidColumnIndex(path, table, "StoreSideRealm", "small");
            indicesMap.put("small", this.smallIndex);

            this.positionIndex = getValidColumnIndex(path, table, "StoreSideRealm", "position");
            indicesMap.put("position", this.positionIndex);

            setIndicesMap(indicesMap);
        }

        /**
         * Final and fixed at construction, so a proxy stays tied to the column layout that existed
         * when validateTable ran.
         */
        public final long titleIndex;
        public final long bigIndex;
        public final long smallIndex;
        public final long positionIndex;

    }

    /**
     * Set once in the constructor. The cast there accepts only a StoreSideRealmColumnInfo; any
     * other ColumnInfo subtype fails with ClassCastException.
     */
    private final StoreSideRealmColumnInfo columnInfo;
    /**
     * Field names in declaration order, wrapped unmodifiable so callers of getFieldNames cannot
     * change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("title");
        fieldNames.add("big");
        fieldNames.add("small");
        fieldNames.add("position");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so proxies are only built from inside io.realm, with the column info that
     * validateTable returned.
     */
    StoreSideRealmRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (StoreSideRealmColumnInfo) columnInfo;
    }

    @SuppressWarnings("cast")
    public String realmGet$title() {
        // Checked before touching the row, so reading from a closed or wrong-thread Realm fails
        // here rather than inside the row call.
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.titleIndex);
    }

    public void realmSet$title(String value) {
        this.realm.checkIfValid();
        // Null is written as a real null cell, which is legal only because initTable creates this
        // column as nullable and validateTable insists on it.
        if (value == null) {
            this.row.setNull(columnInfo.titleIndex);
            return;
        }
        this.row.setString(columnInfo.titleIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$big() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.bigIndex);
    }

    public void realmSet$big(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(columnInfo.bigIndex);
            return;
        }
        this.row.setString(columnInfo.bigIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$small() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.smallIndex);
    }

    public void realmSet$small(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(columnInfo.smallIndex);
            return;
        }
        this.row.setString(columnInfo.smallIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public int realmGet$position() {
        this.realm.checkIfValid();
        // The column holds a long; realmSet$position only ever writes int values, so the narrowing
        // cast returns them unchanged.
        return (int) this.row.getLong(columnInfo.positionIndex);
    }

    public void realmSet$position(int value) {
        this.realm.checkIfValid();
        // Widening int to long is lossless, e.g. -1 is stored as -1L and read back as -1.
        this.row.setLong(columnInfo.positionIndex, (long) value);
    }


    /**
     * Creates the table and its four columns only when the table is absent. The third addColumn
     * argument marks the three string columns nullable and position non-nullable, which is exactly
     * what validateTable later demands. An existing table is returned as is, without any column
     * check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StoreSideRealm")) {
            Table table = transaction.getTable("class_StoreSideRealm");
            table.addColumn(RealmFieldType.STRING, "title", true);
            table.addColumn(RealmFieldType.STRING, "big", true);
            table.addColumn(RealmFieldType.STRING, "small", true);
            table.addColumn(RealmFieldType.INTEGER, "position", false);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_StoreSideRealm");
    }

    /**
     * Checks in order: the table exists, it has exactly 4 columns, and then, for each field, its
     * presence, type and nullability. The first mismatch throws RealmMigrationNeededException
     * carrying the file path; on success it returns the column indices the proxies use.
     */
    public static StoreSideRealmColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StoreSideRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The StoreSideRealm class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_StoreSideRealm");
        // The count is tested first so the loop below can read exactly indices 0 to 3. A table
        // with a fifth, extra column fails here even if all four expected fields are correct.
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        // Keyed by column name, so each field is checked by name whatever order the columns were
        // stored in.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field presence checks below, so its own index lookups run ahead of
        // the containsKey tests.
        final StoreSideRealmColumnInfo columnInfo = new StoreSideRealmColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        // A plain String field needs a nullable column; a STRING column that forbids null fails
        // here even though the type matched.
        if (!table.isColumnNullable(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'title' is required. Either set @Required to field 'title' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("big")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'big' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("big") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'big' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.bigIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'big' is required. Either set @Required to field 'big' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("small")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'small' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("small") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'small' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.smallIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'small' is required. Either set @Required to field 'small' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("position")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'position' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("position") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'position' in existing Realm file.");
        }
        // The reverse rule applies for the primitive int field: its column must not accept null,
        // since null cannot be returned as an int.
        if (table.isColumnNullable(columnInfo.positionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'position' does support null values in the existing Realm file. Use corresponding boxed type for field 'position' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Each call creates a new object with realm.createObject and then sets only the keys present
     * in json. Absent keys keep the new row's defaults, and an explicit JSON null clears a string
     * field.
     */
    @SuppressWarnings("cast")
    public static com.talroza.app.realm.realm_objects.StoreSideRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.talroza.app.realm.realm_objects.StoreSideRealm obj = realm.createObject(com.talroza.app.realm.realm_objects.StoreSideRealm.class);
        if (json.has("title")) {
            // has() together with isNull() separates a missing key, which is left untouched, from
            // an explicit null, which is stored as null.
            if (json.isNull("title")) {
                ((StoreSideRealmRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((StoreSideRealmRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("big")) {
            if (json.isNull("big")) {
                ((StoreSideRealmRealmProxyInterface) obj).realmSet$big(null);
            } else {
                ((StoreSideRealmRealmProxyInterface) obj).realmSet$big((String) json.getString("big"));
            }
        }
        if (json.has("small")) {
            if (json.isNull("small")) {
                ((StoreSideRealmRealmProxyInterface) obj).realmSet$small(null);
            } else {
                ((StoreSideRealmRealmProxyInterface) obj).realmSet$small((String) json.getString("small"));
            }
        }
        if (json.has("position")) {
            if (json.isNull("position")) {
                // The object already exists and earlier fields are already set when this throws.
                // For example, {"title":"a","position":null} creates a row, writes title "a", and
                // then throws.
                throw new IllegalArgumentException("Trying to set non-nullable field position to null.");
            } else {
                ((StoreSideRealmRealmProxyInterface) obj).realmSet$position((int) json.getInt("position"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream token by token. Keys are matched in whatever order
     * they arrive, and a repeated key overwrites the earlier value, since each occurrence calls
     * the setter again.
     */
    @SuppressWarnings("cast")
    public static com.talroza.app.realm.realm_objects.StoreSideRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.talroza.app.realm.realm_objects.StoreSideRealm obj = realm.createObject(com.talroza.app.realm.realm_objects.StoreSideRealm.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token; without it the next nextName call would
                    // land on the null instead of a name.
                    reader.skipValue();
                    ((StoreSideRealmRealmProxyInterface) obj).realmSet$title(null);
                } else {
                    ((StoreSideRealmRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
                }
            } else if (name.equals("big")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreSideRealmRealmProxyInterface) obj).realmSet$big(null);
                } else {
                    ((StoreSideRealmRealmProxyInterface) obj).realmSet$big((String) reader.nextString());
                }
            } else if (name.equals("small")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreSideRealmRealmProxyInterface) obj).realmSet$small(null);
                } else {
                    ((StoreSideRealmRealmProxyInterface) obj).realmSet$small((String) reader.nextString());
                }
            } else if (name.equals("position")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is left positioned
                    // after the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field position to null.");
                } else {
                    ((StoreSideRealmRealmProxyInterface) obj).realmSet$position((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so the loop
                // stays in step with the stream.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller can go on reading, for example the next element
        // of an enclosing array.
        reader.endObject();
        return obj;
    }

    /**
     * The thread check runs first, so an object from another thread is rejected even when its
     * Realm path matches. A managed object from a Realm at the same path is returned unchanged;
     * any other object is copied.
     */
    public static com.talroza.app.realm.realm_objects.StoreSideRealm copyOrUpdate(Realm realm, com.talroza.app.realm.realm_objects.StoreSideRealm object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A standalone object has a null realm and so falls through to copy.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and copies all four field values from the source through the accessor
     * interface.
     */
    public static com.talroza.app.realm.realm_objects.StoreSideRealm copy(Realm realm, com.talroza.app.realm.realm_objects.StoreSideRealm newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        com.talroza.app.realm.realm_objects.StoreSideRealm realmObject = realm.createObject(com.talroza.app.realm.realm_objects.StoreSideRealm.class);
        // Registers the source-to-copy pair before the fields are copied, so callers sharing this
        // cache across several objects can find the copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((StoreSideRealmRealmProxyInterface) realmObject).realmSet$title(((StoreSideRealmRealmProxyInterface) newObject).realmGet$title());
        ((StoreSideRealmRealmProxyInterface) realmObject).realmSet$big(((StoreSideRealmRealmProxyInterface) newObject).realmGet$big());
        ((StoreSideRealmRealmProxyInterface) realmObject).realmSet$small(((StoreSideRealmRealmProxyInterface) newObject).realmGet$small());
        ((StoreSideRealmRealmProxyInterface) realmObject).realmSet$position(((StoreSideRealmRealmProxyInterface) newObject).realmGet$position());
        return realmObject;
    }

    /**
     * Builds a plain, unmanaged model holding the row's current values, or returns null when depth
     * exceeds maxDepth or the input is null. The cache keeps each managed object's copy together
     * with the shallowest depth seen. Reaching the same object again at equal or greater depth
     * returns the cached copy; reaching it shallower recopies the fields and lowers minDepth. For
     * example, first seen at depth 2 and then at depth 1, the fields are copied again and minDepth
     * becomes 1.
     */
    public static com.talroza.app.realm.realm_objects.StoreSideRealm createDetachedCopy(com.talroza.app.realm.realm_objects.StoreSideRealm realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = (CacheData) cache.get(realmObject);
        com.talroza.app.realm.realm_objects.StoreSideRealm standaloneObject;
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.minDepth) {
                return (com.talroza.app.realm.realm_objects.StoreSideRealm)cachedObject.object;
            }
            standaloneObject = (com.talroza.app.realm.realm_objects.StoreSideRealm)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A plain model instance, not a proxy, so it has no row and keeps its values after the
            // Realm is closed.
            standaloneObject = new com.talroza.app.realm.realm_objects.StoreSideRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        ((StoreSideRealmRealmProxyInterface) standaloneObject).realmSet$title(((StoreSideRealmRealmProxyInterface) realmObject).realmGet$title());
        ((StoreSideRealmRealmProxyInterface) standaloneObject).realmSet$big(((StoreSideRealmRealmProxyInterface) realmObject).realmGet$big());
        ((StoreSideRealmRealmProxyInterface) standaloneObject).realmSet$small(((StoreSideRealmRealmProxyInterface) realmObject).realmGet$small());
        ((StoreSideRealmRealmProxyInterface) standaloneObject).realmSet$position(((StoreSideRealmRealmProxyInterface) realmObject).realmGet$position());
        return standaloneObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first so a proxy whose row is no longer usable prints a marker instead of
        // reaching the accessors.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Produces, for example, StoreSideRealm =
        // [{title:a},{big:null},{small:null},{position:3}].
        stringBuilder.append("StoreSideRealm = [");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{big:");
        stringBuilder.append(realmGet$big() != null ? realmGet$big() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{small:");
        stringBuilder.append(realmGet$small() != null ? realmGet$small() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(realmGet$position());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built from the same three values that equals compares, so equal proxies hash equally. The
     * 64-bit row index is folded to 32 bits by XORing its halves; for example, row 5 contributes 5
     * ^ 0 = 5.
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
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file, even if fetched separately; field values are never compared. The exact class match
     * means a proxy never equals a plain model object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StoreSideRealmRealmProxy aStoreSideRealm = (StoreSideRealmRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aStoreSideRealm.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aStoreSideRealm.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aStoreSideRealm.row.getIndex()) return false;

        return true;
    }

    /**
     * Same name that initTable and validateTable use for the table.
     */
    public static String getTableName() {
        return "class_StoreSideRealm";
    }

}
