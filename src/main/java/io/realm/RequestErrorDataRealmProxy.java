/*
 * Maps RequestErrorData objects onto rows of the Realm table "class_RequestErrorData". The
 * accessor pairs read and write the seven columns of the bound row, using column indices held in a
 * RequestErrorDataColumnInfo. On the static side, initTable creates the table with its primary key
 * and search indexes, and validateTable checks an existing table against the expected schema and
 * returns the column info that proxies are built with. The JSON readers, copyOrUpdate, copy and
 * update turn outside data into managed objects, while createDetachedCopy turns a managed object
 * back into a plain RequestErrorData. Every accessor calls realm.checkIfValid and then uses row,
 * so both inherited fields must be assigned after construction, as the static helpers here do,
 * before any getter or setter runs.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talroza.app_v2.entities.network.RequestErrorData;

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

public class RequestErrorDataRealmProxy extends RequestErrorData
        implements RealmObjectProxy, RequestErrorDataRealmProxyInterface {

    /**
     * Holds the column index of each of the seven fields for one table, so the accessors address
     * cells by number rather than by name.
     */
    static final class RequestErrorDataColumnInfo extends ColumnInfo {
        public final long idIndex;
        public final long timestampIndex;
        public final long requestUrlIndex;
        public final long requestBodyIndex;
        public final long requestTypeIndex;
        public final long responseCodeIndex;
        public final long errorDescriptionIndex;

        RequestErrorDataColumnInfo(String path, Table table) {
            // Each index is kept twice: in a final field for the accessors, and under its field
            // name in this map, which is handed to setIndicesMap once all seven are known.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(7);
            // Lookups go by column name, so the order of these statements need not match the order
            // in which the table's columns were created.
            this.idIndex = getValidColumnIndex(path, table, "RequestErrorData", "id");
            indicesMap.put("id", this.idIndex);
            this.timestampIndex = getValidColumnIndex(path, table, "RequestErrorData", "timestamp");
            indicesMap.put("timestamp", this.timestampIndex);
            this.requestUrlIndex = getValidColumnIndex(path, table, "RequestErrorData", "requestUrl");
            indicesMap.put("requestUrl", this.requestUrlIndex);
            this.requestBodyIndex = getValidColumnIndex(path, table, "RequestErrorData", "requestBody");
            indicesMap.put("requestBody", this.requestBodyIndex);
            this.requestTypeIndex = getValidColumnIndex(path, table, "RequestErrorData", "requestType");
            indicesMap.put("requestType", this.requestTypeIndex);
            this.responseCodeIndex = getValidColumnIndex(path, table, "RequestErrorData", "responseCode");
            indicesMap.put("responseCode", this.responseCodeIndex);
            this.errorDescriptionIndex = getValidColumnIndex(path, table, "RequestErrorData", "errorDescription");
            indicesMap.put("errorDescription", this.errorDescriptionIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Set once in the constructor and shared by all accessors; the instance comes from
     * realm.schema.getColumnInfo in the static helpers, so proxies of one Realm use the same
     * indices.
     */
    private final RequestErrorDataColumnInfo columnInfo;

    /**
     * Same seven names in the same order as the columns added in initTable; wrapped unmodifiable
     * because getFieldNames hands out this very list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("timestamp");
        fieldNames.add("requestUrl");
        fieldNames.add("requestBody");
        fieldNames.add("requestType");
        fieldNames.add("responseCode");
        fieldNames.add("errorDescription");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast means a ColumnInfo for any other class fails here with ClassCastException; realm
     * and row are left for the caller to assign before the proxy is used.
     */
    RequestErrorDataRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RequestErrorDataColumnInfo) columnInfo;
    }

    /**
     * Reads the primary key column of the bound row; like every getter here it checks the owning
     * Realm before touching row.
     */
    @SuppressWarnings("cast")
    public long realmGet$id() {
        this.realm.checkIfValid();
        return (long) this.row.getLong(columnInfo.idIndex);
    }

    /**
     * Writes the primary key cell directly, with no check that another row already holds the same
     * value.
     */
    public void realmSet$id(long value) {
        this.realm.checkIfValid();
        this.row.setLong(columnInfo.idIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public long realmGet$timestamp() {
        this.realm.checkIfValid();
        return (long) this.row.getLong(columnInfo.timestampIndex);
    }

    public void realmSet$timestamp(long value) {
        this.realm.checkIfValid();
        this.row.setLong(columnInfo.timestampIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$requestUrl() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.requestUrlIndex);
    }

    /**
     * A null string is stored with setNull, which initTable allows because requestUrl is created
     * as a nullable column; the other string setters follow the same pattern.
     */
    public void realmSet$requestUrl(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(columnInfo.requestUrlIndex);
            return;
        }
        this.row.setString(columnInfo.requestUrlIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$requestBody() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.requestBodyIndex);
    }

    public void realmSet$requestBody(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(columnInfo.requestBodyIndex);
            return;
        }
        this.row.setString(columnInfo.requestBodyIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$requestType() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.requestTypeIndex);
    }

    public void realmSet$requestType(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(columnInfo.requestTypeIndex);
            return;
        }
        this.row.setString(columnInfo.requestTypeIndex, (String) value);
    }

    /**
     * The isNull check comes first so a stored null is returned as null rather than going through
     * getLong; non-null values are stored as long and narrowed to int on the way out.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$responseCode() {
        this.realm.checkIfValid();
        if (this.row.isNull(columnInfo.responseCodeIndex)) {
            return null;
        }
        return (int) this.row.getLong(columnInfo.responseCodeIndex);
    }

    /**
     * The null guard runs before the Integer is unboxed and widened to long, so passing null never
     * reaches the unboxing and instead clears the cell.
     */
    public void realmSet$responseCode(Integer value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(columnInfo.responseCodeIndex);
            return;
        }
        this.row.setLong(columnInfo.responseCodeIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$errorDescription() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.errorDescriptionIndex);
    }

    public void realmSet$errorDescription(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(columnInfo.errorDescriptionIndex);
            return;
        }
        this.row.setString(columnInfo.errorDescriptionIndex, (String) value);
    }

    /**
     * Creates the table only when it is absent, adding the seven columns in FIELD_NAMES order with
     * id and timestamp non-nullable and the rest nullable. An existing table is returned unchanged
     * and unchecked; comparing it with this layout is validateTable's job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RequestErrorData")) {
            Table table = transaction.getTable("class_RequestErrorData");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.INTEGER, "timestamp", false);
            table.addColumn(RealmFieldType.STRING, "requestUrl", true);
            table.addColumn(RealmFieldType.STRING, "requestBody", true);
            table.addColumn(RealmFieldType.STRING, "requestType", true);
            table.addColumn(RealmFieldType.INTEGER, "responseCode", true);
            table.addColumn(RealmFieldType.STRING, "errorDescription", true);
            // Both indexed columns and the primary key set here are exactly what validateTable
            // later demands, so a table made by this method passes those checks.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.addSearchIndex(table.getColumnIndex("timestamp"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RequestErrorData");
    }

    /**
     * Compares an existing table with the expected schema and throws RealmMigrationNeededException
     * at the first mismatch. It checks the table's presence and its exact column count, then each
     * field's presence, type and nullability; id must also be the primary key and indexed, and
     * timestamp must be indexed.
     */
    public static RequestErrorDataColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RequestErrorData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RequestErrorData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RequestErrorData");
        // The count must be exactly 7, so an extra column fails here. A table with seven columns
        // where one has been renamed passes this check and fails below at the missing name.
        final long columnCount = table.getColumnCount();
        if (columnCount != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map over indices 0 to 6, which is safe only because the count
        // check above has already pinned the column count at 7.
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks because the nullability checks
        // below read their indices from it.
        final RequestErrorDataColumnInfo columnInfo = new RequestErrorDataColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // A present id column of any type other than INTEGER is rejected, because the field is a
        // Java long.
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // id must be non-nullable, matching the primitive long field and the non-nullable column
        // initTable creates.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        // Compares the table's primary key column index with the index of the id column; any other
        // key column, or none, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }

        // Even with the key in place, a missing search index on id is still rejected.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("timestamp")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'timestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'timestamp' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.timestampIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'timestamp' does support null values in the existing Realm file. Use corresponding boxed type for field 'timestamp' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // timestamp carries the same non-null and search index requirements as id, but it is not a
        // key.
        if (!table.hasSearchIndex(table.getColumnIndex("timestamp"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'timestamp' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("requestUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'requestUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("requestUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'requestUrl' in existing Realm file.");
        }
        // The rule is the reverse of id's: the string fields must be nullable, so a non-nullable
        // requestUrl column is rejected.
        if (!table.isColumnNullable(columnInfo.requestUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'requestUrl' is required. Either set @Required to field 'requestUrl' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("requestBody")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'requestBody' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("requestBody") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'requestBody' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.requestBodyIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'requestBody' is required. Either set @Required to field 'requestBody' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("requestType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'requestType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("requestType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'requestType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.requestTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'requestType' is required. Either set @Required to field 'requestType' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("responseCode")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'responseCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("responseCode") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'responseCode' in existing Realm file.");
        }
        // responseCode is an Integer field, so its INTEGER column must accept null, unlike the
        // long columns id and timestamp.
        if (!table.isColumnNullable(columnInfo.responseCodeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'responseCode' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'responseCode' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("errorDescription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'errorDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("errorDescription") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'errorDescription' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.errorDescriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'errorDescription' is required. Either set @Required to field 'errorDescription' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        // Reached only when all seven fields pass; the returned info is what proxy constructors
        // later receive through the schema.
        return columnInfo;
    }

    public static String getTableName() {
        return "class_RequestErrorData";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the managed object, either an existing row found by id when update is true or a
     * newly created one, and then copies each key present in json onto it. Keys absent from json
     * leave fields untouched. Example: with update true, {"id":5,"requestUrl":null} and an
     * existing row with id 5, only requestUrl on that row becomes null.
     */
    @SuppressWarnings("cast")
    public static RequestErrorData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RequestErrorData obj = null;
        if (update) {
            Table table = realm.getTable(RequestErrorData.class);
            final long pkColumnIndex = table.getPrimaryKey();
            // -1 means no matching row. org.json's isNull is also true for a missing key, so an
            // absent or null id leaves this at -1 and skips the lookup.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
              rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // Binding a fresh proxy to the found row follows the same order the class relies
                // on: construct with column info, then assign realm and row.
                RequestErrorDataRealmProxy proxy = new RequestErrorDataRealmProxy(realm.schema.getColumnInfo(RequestErrorData.class));
                proxy.realm = realm;
                proxy.row = table.getUncheckedRow(rowIndex);
                obj = proxy;
            }
        }
        // Reached when update is false or no row matched. A non-null id is passed as the primary
        // key value, a null id is passed as null, and an absent id uses the overload without a
        // key.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = realm.createObject(RequestErrorData.class, null);
                } else {
                    obj = realm.createObject(RequestErrorData.class, json.getLong("id"));
                }
            } else {
                obj = realm.createObject(RequestErrorData.class);
            }
        }
        // id is written again even on a found row; an explicit JSON null for id throws
        // IllegalArgumentException because the column cannot hold null.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                ((RequestErrorDataRealmProxyInterface) obj).realmSet$id((long) json.getLong("id"));
            }
        }
        // timestamp follows id's rule: a JSON null throws, while a missing key leaves the stored
        // value as it was.
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field timestamp to null.");
            } else {
                ((RequestErrorDataRealmProxyInterface) obj).realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        // For nullable fields a JSON null clears the cell through the setter's setNull branch
        // instead of throwing.
        if (json.has("requestUrl")) {
            if (json.isNull("requestUrl")) {
                ((RequestErrorDataRealmProxyInterface) obj).realmSet$requestUrl(null);
            } else {
                ((RequestErrorDataRealmProxyInterface) obj).realmSet$requestUrl((String) json.getString("requestUrl"));
            }
        }
        if (json.has("requestBody")) {
            if (json.isNull("requestBody")) {
                ((RequestErrorDataRealmProxyInterface) obj).realmSet$requestBody(null);
            } else {
                ((RequestErrorDataRealmProxyInterface) obj).realmSet$requestBody((String) json.getString("requestBody"));
            }
        }
        if (json.has("requestType")) {
            if (json.isNull("requestType")) {
                ((RequestErrorDataRealmProxyInterface) obj).realmSet$requestType(null);
            } else {
                ((RequestErrorDataRealmProxyInterface) obj).realmSet$requestType((String) json.getString("requestType"));
            }
        }
        // The value is read with getInt and boxed; an explicit null clears the column, which
        // validateTable requires to be nullable.
        if (json.has("responseCode")) {
            if (json.isNull("responseCode")) {
                ((RequestErrorDataRealmProxyInterface) obj).realmSet$responseCode(null);
            } else {
                ((RequestErrorDataRealmProxyInterface) obj).realmSet$responseCode((int) json.getInt("responseCode"));
            }
        }
        if (json.has("errorDescription")) {
            if (json.isNull("errorDescription")) {
                ((RequestErrorDataRealmProxyInterface) obj).realmSet$errorDescription(null);
            } else {
                ((RequestErrorDataRealmProxyInterface) obj).realmSet$errorDescription((String) json.getString("errorDescription"));
            }
        }
        return obj;
    }

    /**
     * Creates a new object without a primary key argument, then streams fields onto it in whatever
     * order they appear. It never looks up an existing row, so unlike
     * createOrUpdateUsingJsonObject it cannot update.
     */
    @SuppressWarnings("cast")
    public static RequestErrorData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object exists before the first token is read, so a parse error part way through
        // leaves a partly filled object behind.
        RequestErrorData obj = realm.createObject(RequestErrorData.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek is used before reading because nextLong cannot consume a null token; the
                // null is skipped first so the reader has moved past it when the exception is
                // thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    ((RequestErrorDataRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field timestamp to null.");
                } else {
                    ((RequestErrorDataRealmProxyInterface) obj).realmSet$timestamp((long) reader.nextLong());
                }
            } else if (name.equals("requestUrl")) {
                // For nullable fields the null token is consumed with skipValue and then null is
                // stored, keeping the reader positioned at the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RequestErrorDataRealmProxyInterface) obj).realmSet$requestUrl(null);
                } else {
                    ((RequestErrorDataRealmProxyInterface) obj).realmSet$requestUrl((String) reader.nextString());
                }
            } else if (name.equals("requestBody")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RequestErrorDataRealmProxyInterface) obj).realmSet$requestBody(null);
                } else {
                    ((RequestErrorDataRealmProxyInterface) obj).realmSet$requestBody((String) reader.nextString());
                }
            } else if (name.equals("requestType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RequestErrorDataRealmProxyInterface) obj).realmSet$requestType(null);
                } else {
                    ((RequestErrorDataRealmProxyInterface) obj).realmSet$requestType((String) reader.nextString());
                }
            } else if (name.equals("responseCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RequestErrorDataRealmProxyInterface) obj).realmSet$responseCode(null);
                } else {
                    ((RequestErrorDataRealmProxyInterface) obj).realmSet$responseCode((int) reader.nextInt());
                }
            } else if (name.equals("errorDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RequestErrorDataRealmProxyInterface) obj).realmSet$errorDescription(null);
                } else {
                    ((RequestErrorDataRealmProxyInterface) obj).realmSet$errorDescription((String) reader.nextString());
                }
            } else {
                // Unrecognised keys have their values skipped, so extra properties in the JSON do
                // not stop the parse.
                reader.skipValue();
            }
        }
        // Consumes the closing brace that matches beginObject, leaving the reader just after this
        // object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed object for the given one, and records the pairing in cache. A managed
     * object from another thread is rejected, and one already in a Realm with the same path is
     * returned as is. Otherwise, when update is true and a row with the same id exists, that row
     * is updated; in every other case a new row is copied.
     */
    public static RequestErrorData copyOrUpdate(Realm realm, RequestErrorData object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // A standalone object has no realm, so both guards are skipped and it goes on to the
        // lookup or copy.
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RequestErrorDataRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RequestErrorData.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Example: update is true and object id is 42. If a row with id 42 exists, a proxy is
            // bound to it and update overwrites the other six fields. If none exists, canUpdate
            // becomes false and copy creates a row keyed 42.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((RequestErrorDataRealmProxyInterface) object).realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new RequestErrorDataRealmProxy(realm.schema.getColumnInfo(RequestErrorData.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source is mapped to the managed proxy before its fields are written, in the
                // same order that copy uses.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // The choice rests on canUpdate, not update, so a requested update with no matching row
        // falls back to copy.
        return (canUpdate) ? update(realm, (RequestErrorData) realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's id, registers it in cache, and then sets all seven
     * fields from the source, id included.
     */
    public static RequestErrorData copy(Realm realm, RequestErrorData newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        final RequestErrorData realmObject = realm.createObject(RequestErrorData.class, ((RequestErrorDataRealmProxyInterface) newObject).realmGet$id());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((RequestErrorDataRealmProxyInterface) realmObject).realmSet$id(((RequestErrorDataRealmProxyInterface) newObject).realmGet$id());
        ((RequestErrorDataRealmProxyInterface) realmObject).realmSet$timestamp(((RequestErrorDataRealmProxyInterface) newObject).realmGet$timestamp());
        ((RequestErrorDataRealmProxyInterface) realmObject).realmSet$requestUrl(((RequestErrorDataRealmProxyInterface) newObject).realmGet$requestUrl());
        ((RequestErrorDataRealmProxyInterface) realmObject).realmSet$requestBody(((RequestErrorDataRealmProxyInterface) newObject).realmGet$requestBody());
        ((RequestErrorDataRealmProxyInterface) realmObject).realmSet$requestType(((RequestErrorDataRealmProxyInterface) newObject).realmGet$requestType());
        ((RequestErrorDataRealmProxyInterface) realmObject).realmSet$responseCode(((RequestErrorDataRealmProxyInterface) newObject).realmGet$responseCode());
        ((RequestErrorDataRealmProxyInterface) realmObject).realmSet$errorDescription(((RequestErrorDataRealmProxyInterface) newObject).realmGet$errorDescription());
        return realmObject;
    }

    /**
     * Builds a standalone RequestErrorData from a managed one, returning null once currentDepth
     * exceeds maxDepth or when the input is null. cache keeps one standalone object per source
     * together with the smallest depth at which it was filled.
     */
    public static RequestErrorData createDetachedCopy(RequestErrorData realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        RequestErrorData standaloneObject;
        if (cachedObject != null) {
            // Example: cached at minDepth 2, a call at depth 3 returns the cached object as is. A
            // call at depth 1 reuses it, lowers minDepth to 1 and copies the fields again.
            if (currentDepth >= cachedObject.minDepth) {
                return (RequestErrorData) cachedObject.object;
            }
            standaloneObject = (RequestErrorData) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new RequestErrorData();
            // A new standalone object is cached before its fields are set, so a later lookup of
            // the same source finds it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        ((RequestErrorDataRealmProxyInterface) standaloneObject).realmSet$id(((RequestErrorDataRealmProxyInterface) realmObject).realmGet$id());
        ((RequestErrorDataRealmProxyInterface) standaloneObject).realmSet$timestamp(((RequestErrorDataRealmProxyInterface) realmObject).realmGet$timestamp());
        ((RequestErrorDataRealmProxyInterface) standaloneObject).realmSet$requestUrl(((RequestErrorDataRealmProxyInterface) realmObject).realmGet$requestUrl());
        ((RequestErrorDataRealmProxyInterface) standaloneObject).realmSet$requestBody(((RequestErrorDataRealmProxyInterface) realmObject).realmGet$requestBody());
        ((RequestErrorDataRealmProxyInterface) standaloneObject).realmSet$requestType(((RequestErrorDataRealmProxyInterface) realmObject).realmGet$requestType());
        ((RequestErrorDataRealmProxyInterface) standaloneObject).realmSet$responseCode(((RequestErrorDataRealmProxyInterface) realmObject).realmGet$responseCode());
        ((RequestErrorDataRealmProxyInterface) standaloneObject).realmSet$errorDescription(((RequestErrorDataRealmProxyInterface) realmObject).realmGet$errorDescription());
        return standaloneObject;
    }

    /**
     * Copies every field except id onto an already managed row; id is skipped because the row was
     * found by that very id in copyOrUpdate.
     */
    static RequestErrorData update(Realm realm, RequestErrorData realmObject, RequestErrorData newObject, Map<RealmObject, RealmObjectProxy> cache) {
        ((RequestErrorDataRealmProxyInterface) realmObject).realmSet$timestamp(((RequestErrorDataRealmProxyInterface) newObject).realmGet$timestamp());
        ((RequestErrorDataRealmProxyInterface) realmObject).realmSet$requestUrl(((RequestErrorDataRealmProxyInterface) newObject).realmGet$requestUrl());
        ((RequestErrorDataRealmProxyInterface) realmObject).realmSet$requestBody(((RequestErrorDataRealmProxyInterface) newObject).realmGet$requestBody());
        ((RequestErrorDataRealmProxyInterface) realmObject).realmSet$requestType(((RequestErrorDataRealmProxyInterface) newObject).realmGet$requestType());
        ((RequestErrorDataRealmProxyInterface) realmObject).realmSet$responseCode(((RequestErrorDataRealmProxyInterface) newObject).realmGet$responseCode());
        ((RequestErrorDataRealmProxyInterface) realmObject).realmSet$errorDescription(((RequestErrorDataRealmProxyInterface) newObject).realmGet$errorDescription());
        return realmObject;
    }

    /**
     * Builds text of the form RequestErrorData =
     * [{id:5},{timestamp:...},...,{errorDescription:null}], with null fields printed as the word
     * null.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first so that an invalid object returns the fixed text instead of reaching the
        // getters, each of which runs checkIfValid.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RequestErrorData = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requestUrl:");
        stringBuilder.append(realmGet$requestUrl() != null ? realmGet$requestUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requestBody:");
        stringBuilder.append(realmGet$requestBody() != null ? realmGet$requestBody() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requestType:");
        stringBuilder.append(realmGet$requestType() != null ? realmGet$requestType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{responseCode:");
        stringBuilder.append(realmGet$responseCode() != null ? realmGet$responseCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{errorDescription:");
        stringBuilder.append(realmGet$errorDescription() != null ? realmGet$errorDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
