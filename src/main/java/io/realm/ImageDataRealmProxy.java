/*
 * Backs ImageData objects with a row of the class_ImageData table. Each getter and setter first
 * checks the owning Realm, then reads or writes one column of the row through positions held in
 * ImageDataColumnInfo. initTable creates the table. validateTable checks an existing one against
 * the six expected columns and returns the column positions that each proxy constructor receives.
 * Other static methods bring data in from a JSONObject, from a JsonReader stream, or from another
 * ImageData; copyOrUpdate picks update when a row with the same localPath exists and copy
 * otherwise. createDetachedCopy takes data out into a plain ImageData, and equals and hashCode
 * identify a proxy by Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talroza.app_v2.constructor.entities.ImageData;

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
 * Extends the entity so callers can hold it as an ImageData. The inherited realm and row fields
 * must be set before any accessor runs, because every accessor dereferences both.
 */
public class ImageDataRealmProxy extends ImageData implements RealmObjectProxy, ImageDataRealmProxyInterface {

    /**
     * Resolves each field's column position in the given table once, so accessors index straight
     * into the row instead of looking up names on each call.
     */
    static final class ImageDataColumnInfo extends ColumnInfo {

        /**
         * Column positions within class_ImageData, one per persisted field, fixed for the life of
         * this object.
         */
        public final long localPathIndex;
        public final long remotePathIndex;
        public final long originWidthIndex;
        public final long originHeightIndex;
        public final long isFlippedHorizontallyIndex;
        public final long isFlippedVerticallyIndex;

        ImageDataColumnInfo(String path, Table table) {
            // Sized for the six fields and passed to the base class through setIndicesMap, so
            // name-based lookups resolve to the same positions as the fields below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            // Each lookup stores its index both in its final field and in the map under the same
            // field name; the two must stay in agreement.
            this.localPathIndex = getValidColumnIndex(path, table, "ImageData", "localPath");
            indicesMap.put("localPath", this.localPathIndex);
            this.remotePathIndex = getValidColumnIndex(path, table, "ImageData", "remotePath");
            indicesMap.put("remotePath", this.remotePathIndex);
            this.originWidthIndex = getValidColumnIndex(path, table, "ImageData", "originWidth");
            indicesMap.put("originWidth", this.originWidthIndex);
            this.originHeightIndex = getValidColumnIndex(path, table, "ImageData", "originHeight");
            indicesMap.put("originHeight", this.originHeightIndex);
            this.isFlippedHorizontallyIndex = getValidColumnIndex(path, table, "ImageData", "isFlippedHorizontally");
            indicesMap.put("isFlippedHorizontally", this.isFlippedHorizontallyIndex);
            this.isFlippedVerticallyIndex = getValidColumnIndex(path, table, "ImageData", "isFlippedVertically");
            indicesMap.put("isFlippedVertically", this.isFlippedVerticallyIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column positions shared with other proxies of this table; every row read and write in the
     * accessors indexes through it.
     */
    private final ImageDataColumnInfo columnInfo;

    /**
     * Field names in declaration order, made unmodifiable so callers of getFieldNames cannot alter
     * the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("localPath");
        fieldNames.add("remotePath");
        fieldNames.add("originWidth");
        fieldNames.add("originHeight");
        fieldNames.add("isFlippedHorizontally");
        fieldNames.add("isFlippedVertically");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast expects the ImageDataColumnInfo produced by validateTable; any other ColumnInfo
     * subclass fails here with ClassCastException.
     */
    ImageDataRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ImageDataColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$localPath() {
        // Validation of the owning Realm comes before each row access, here and in every accessor
        // below.
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.localPathIndex);
    }

    @Override
    public void realmSet$localPath(String value) {
        realm.checkIfValid();
        // localPath is the primary key and its column is created non-nullable, so null is rejected
        // here instead of being written.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field localPath to null.");
        }
        row.setString(columnInfo.localPathIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$remotePath() {
        realm.checkIfValid();
        // The column is nullable, so this can return null when the cell was cleared by the setter
        // below.
        return (java.lang.String) row.getString(columnInfo.remotePathIndex);
    }

    @Override
    public void realmSet$remotePath(String value) {
        realm.checkIfValid();
        // remotePath's column is nullable, so a null value clears the cell with setNull instead of
        // being rejected.
        if (value == null) {
            row.setNull(columnInfo.remotePathIndex);
            return;
        }
        row.setString(columnInfo.remotePathIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$originWidth() {
        realm.checkIfValid();
        return (double) row.getDouble(columnInfo.originWidthIndex);
    }

    @Override
    public void realmSet$originWidth(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.originWidthIndex, (double) value);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$originHeight() {
        realm.checkIfValid();
        return (double) row.getDouble(columnInfo.originHeightIndex);
    }

    @Override
    public void realmSet$originHeight(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.originHeightIndex, (double) value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isFlippedHorizontally() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.isFlippedHorizontallyIndex);
    }

    @Override
    public void realmSet$isFlippedHorizontally(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.isFlippedHorizontallyIndex, (boolean) value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isFlippedVertically() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.isFlippedVerticallyIndex);
    }

    @Override
    public void realmSet$isFlippedVertically(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.isFlippedVerticallyIndex, (boolean) value);
    }

    /**
     * Creates the table with its six columns only when it is absent. An existing table is returned
     * as is, with no check of its layout; validateTable does that checking.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ImageData")) {
            Table table = transaction.getTable("class_ImageData");
            // The third argument is nullability. Only remotePath accepts null, which matches the
            // null handling in the setters above.
            table.addColumn(RealmFieldType.STRING, "localPath", false);
            table.addColumn(RealmFieldType.STRING, "remotePath", true);
            table.addColumn(RealmFieldType.DOUBLE, "originWidth", false);
            table.addColumn(RealmFieldType.DOUBLE, "originHeight", false);
            table.addColumn(RealmFieldType.BOOLEAN, "isFlippedHorizontally", false);
            table.addColumn(RealmFieldType.BOOLEAN, "isFlippedVertically", false);
            // Both string columns get a search index and localPath becomes the primary key;
            // validateTable later requires exactly these settings.
            table.addSearchIndex(table.getColumnIndex("localPath"));
            table.addSearchIndex(table.getColumnIndex("remotePath"));
            table.setPrimaryKey("localPath");
            return table;
        }
        return transaction.getTable("class_ImageData");
    }

    /**
     * Stops at the first mismatch with RealmMigrationNeededException. It checks for a missing
     * table, a wrong column count, and for each field a missing column, wrong type, wrong
     * nullability, or missing index or primary key. On success it returns the column positions
     * used to build proxies.
     */
    public static ImageDataColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ImageData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ImageData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ImageData");
        // Exactly six columns are required, so an extra column fails here even when all six
        // expected ones are present.
        if (table.getColumnCount() != 6) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map so each field check below can test presence and type by name;
        // for example, a DOUBLE column named originWidth maps originWidth to DOUBLE.
        for (long i = 0; i < 6; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests below read its stored
        // column positions.
        final ImageDataColumnInfo columnInfo = new ImageDataColumnInfo(transaction.getPath(), table);

        // localPath must be STRING, non-nullable, the primary key and indexed.
        if (columnTypes.containsKey("localPath")) {
            if (columnTypes.get("localPath") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localPath' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.localPathIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'localPath' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'localPath' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            // Compares the table's primary key column with localPath's position, so a different
            // key column or no key at all fails.
            if (table.getPrimaryKey() != table.getColumnIndex("localPath")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'localPath' in existing Realm file. Add @PrimaryKey.");
            }
            if (!table.hasSearchIndex(table.getColumnIndex("localPath"))) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'localPath' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localPath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // remotePath must be STRING, nullable and indexed; a non-nullable column fails here.
        if (columnTypes.containsKey("remotePath")) {
            if (columnTypes.get("remotePath") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'remotePath' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.remotePathIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'remotePath' is required. Either set @Required to field 'remotePath' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            }
            if (!table.hasSearchIndex(table.getColumnIndex("remotePath"))) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'remotePath' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remotePath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Each of the four remaining numeric and boolean fields needs the right type and a
        // non-nullable column; no index is required for them.
        if (columnTypes.containsKey("originWidth")) {
            if (columnTypes.get("originWidth") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'originWidth' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.originWidthIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'originWidth' does support null values in the existing Realm file. Use corresponding boxed type for field 'originWidth' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'originWidth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.containsKey("originHeight")) {
            if (columnTypes.get("originHeight") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'originHeight' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.originHeightIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'originHeight' does support null values in the existing Realm file. Use corresponding boxed type for field 'originHeight' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'originHeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.containsKey("isFlippedHorizontally")) {
            if (columnTypes.get("isFlippedHorizontally") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isFlippedHorizontally' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.isFlippedHorizontallyIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isFlippedHorizontally' does support null values in the existing Realm file. Use corresponding boxed type for field 'isFlippedHorizontally' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isFlippedHorizontally' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.containsKey("isFlippedVertically")) {
            if (columnTypes.get("isFlippedVertically") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isFlippedVertically' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.isFlippedVerticallyIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isFlippedVertically' does support null values in the existing Realm file. Use corresponding boxed type for field 'isFlippedVertically' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isFlippedVertically' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        return columnInfo;
    }

    /**
     * Returns the same unmodifiable list instance on every call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set and a non-null localPath in the JSON, reuses the row whose primary key
     * equals that string. Otherwise it creates a new object, keyed by the JSON localPath when that
     * key is present. It then applies only the keys present in the JSON, so fields whose keys are
     * absent keep their current or default values.
     */
    @SuppressWarnings("cast")
    public static ImageData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ImageData obj = null;
        if (update) {
            Table table = realm.getTable(ImageData.class);
            long pkColumnIndex = table.getPrimaryKey();
            // In org.json, isNull is also true for an absent key, so a JSON without localPath
            // skips the lookup entirely.
            if (!json.isNull("localPath")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("localPath"));
                // findFirstString returns -1 when no row matches, which leaves obj null so a new
                // object is created below.
                if (rowIndex != -1L) {
                    // Wraps the existing row by setting realm and row on a new proxy directly,
                    // instead of creating a row.
                    obj = new ImageDataRealmProxy(realm.schema.getColumnInfo(ImageData.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            if (json.has("localPath")) {
                if (json.isNull("localPath")) {
                    // With an explicit JSON null, createObject receives null as the primary key
                    // value.
                    obj = (ImageDataRealmProxy) realm.createObject(ImageData.class, null);
                } else {
                    obj = (ImageDataRealmProxy) realm.createObject(ImageData.class, json.getString("localPath"));
                }
            } else {
                obj = (ImageDataRealmProxy) realm.createObject(ImageData.class);
            }
        }
        // localPath is written again even when it was the lookup or creation key; in those cases
        // the value is unchanged. A JSON null here reaches realmSet$localPath(null), which throws
        // IllegalArgumentException.
        if (json.has("localPath")) {
            if (json.isNull("localPath")) {
                ((ImageDataRealmProxyInterface) obj).realmSet$localPath(null);
            } else {
                ((ImageDataRealmProxyInterface) obj).realmSet$localPath((String) json.getString("localPath"));
            }
        }
        // A JSON null for remotePath clears the nullable column; a string value replaces it.
        if (json.has("remotePath")) {
            if (json.isNull("remotePath")) {
                ((ImageDataRealmProxyInterface) obj).realmSet$remotePath(null);
            } else {
                ((ImageDataRealmProxyInterface) obj).realmSet$remotePath((String) json.getString("remotePath"));
            }
        }
        // An explicit JSON null for a primitive field throws, while an absent key leaves the field
        // alone; for example, {"originWidth":null} throws, but {} keeps the current width.
        if (json.has("originWidth")) {
            if (json.isNull("originWidth")) {
                throw new IllegalArgumentException("Trying to set non-nullable field originWidth to null.");
            } else {
                ((ImageDataRealmProxyInterface) obj).realmSet$originWidth((double) json.getDouble("originWidth"));
            }
        }
        if (json.has("originHeight")) {
            if (json.isNull("originHeight")) {
                throw new IllegalArgumentException("Trying to set non-nullable field originHeight to null.");
            } else {
                ((ImageDataRealmProxyInterface) obj).realmSet$originHeight((double) json.getDouble("originHeight"));
            }
        }
        if (json.has("isFlippedHorizontally")) {
            if (json.isNull("isFlippedHorizontally")) {
                throw new IllegalArgumentException("Trying to set non-nullable field isFlippedHorizontally to null.");
            } else {
                ((ImageDataRealmProxyInterface) obj).realmSet$isFlippedHorizontally((boolean) json.getBoolean("isFlippedHorizontally"));
            }
        }
        if (json.has("isFlippedVertically")) {
            if (json.isNull("isFlippedVertically")) {
                throw new IllegalArgumentException("Trying to set non-nullable field isFlippedVertically to null.");
            } else {
                ((ImageDataRealmProxyInterface) obj).realmSet$isFlippedVertically((boolean) json.getBoolean("isFlippedVertically"));
            }
        }
        return obj;
    }

    /**
     * Creates a new object first, with no primary key value passed, then fills fields in the order
     * the stream lists them. It never looks up an existing row.
     */
    @SuppressWarnings("cast")
    public static ImageData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ImageData obj = realm.createObject(ImageData.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("localPath")) {
                // peek tells a JSON null apart from a string, and skipValue consumes the null
                // token before the setter runs.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ImageDataRealmProxyInterface) obj).realmSet$localPath(null);
                } else {
                    ((ImageDataRealmProxyInterface) obj).realmSet$localPath((String) reader.nextString());
                }
            } else if (name.equals("remotePath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ImageDataRealmProxyInterface) obj).realmSet$remotePath(null);
                } else {
                    ((ImageDataRealmProxyInterface) obj).realmSet$remotePath((String) reader.nextString());
                }
            } else if (name.equals("originWidth")) {
                // The null token is consumed before throwing, so the reader is left positioned
                // after the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field originWidth to null.");
                } else {
                    ((ImageDataRealmProxyInterface) obj).realmSet$originWidth((double) reader.nextDouble());
                }
            } else if (name.equals("originHeight")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field originHeight to null.");
                } else {
                    ((ImageDataRealmProxyInterface) obj).realmSet$originHeight((double) reader.nextDouble());
                }
            } else if (name.equals("isFlippedHorizontally")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field isFlippedHorizontally to null.");
                } else {
                    ((ImageDataRealmProxyInterface) obj).realmSet$isFlippedHorizontally((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isFlippedVertically")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field isFlippedVertically to null.");
                } else {
                    ((ImageDataRealmProxyInterface) obj).realmSet$isFlippedVertically((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // JSON fields are tolerated.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; the returned object is already stored in the Realm.
        reader.endObject();
        return obj;
    }

    /**
     * Objects owned by a Realm on another thread are rejected. Objects already in a Realm at this
     * path are returned unchanged. Otherwise, with update set, the method looks up localPath and
     * updates the matching row, falling back to copy when none exists.
     */
    public static ImageData copyOrUpdate(Realm realm, ImageData object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Matching by path means a managed object of this same Realm is handed back without any
        // write.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        ImageDataRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ImageData.class);
            long pkColumnIndex = table.getPrimaryKey();
            // With update set the primary key must be non-null because it is the lookup key.
            if (((ImageDataRealmProxyInterface) object).realmGet$localPath() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, ((ImageDataRealmProxyInterface) object).realmGet$localPath());
            if (rowIndex != -1L) {
                realmObject = new ImageDataRealmProxy(realm.schema.getColumnInfo(ImageData.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Records the mapping from the source object to the managed proxy in the caller's
                // cache.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // With no matching row, control falls through to copy, which creates a new row
                // keyed by the source's localPath.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row using the source's localPath as primary key, records it in the cache, then
     * copies all six fields. The update flag is not read here.
     */
    public static ImageData copy(Realm realm, ImageData newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        ImageData realmObject = realm.createObject(ImageData.class, ((ImageDataRealmProxyInterface) newObject).realmGet$localPath());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((ImageDataRealmProxyInterface) realmObject).realmSet$localPath(((ImageDataRealmProxyInterface) newObject).realmGet$localPath());
        ((ImageDataRealmProxyInterface) realmObject).realmSet$remotePath(((ImageDataRealmProxyInterface) newObject).realmGet$remotePath());
        ((ImageDataRealmProxyInterface) realmObject).realmSet$originWidth(((ImageDataRealmProxyInterface) newObject).realmGet$originWidth());
        ((ImageDataRealmProxyInterface) realmObject).realmSet$originHeight(((ImageDataRealmProxyInterface) newObject).realmGet$originHeight());
        ((ImageDataRealmProxyInterface) realmObject).realmSet$isFlippedHorizontally(((ImageDataRealmProxyInterface) newObject).realmGet$isFlippedHorizontally());
        ((ImageDataRealmProxyInterface) realmObject).realmSet$isFlippedVertically(((ImageDataRealmProxyInterface) newObject).realmGet$isFlippedVertically());
        return realmObject;
    }

    /**
     * Builds an unmanaged ImageData from a managed one, down to maxDepth. For example,
     * currentDepth 2 with maxDepth 1 returns null, and a null input also returns null.
     */
    public static ImageData createDetachedCopy(ImageData realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        ImageData standaloneObject;
        if (cachedObject != null) {
            // A cached copy made at the same or a shallower depth is reused as is. One made deeper
            // is refilled and its minDepth lowered; for example, a copy cached at depth 3 and
            // requested at depth 1 is refilled and gets minDepth 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (ImageData)cachedObject.object;
            }
            standaloneObject = (ImageData)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // The new plain object goes into the cache, keyed by the managed source, before its
            // fields are copied.
            standaloneObject = new ImageData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        // Deep copy of all fields
        ((ImageDataRealmProxyInterface) standaloneObject).realmSet$localPath(((ImageDataRealmProxyInterface) realmObject).realmGet$localPath());
        ((ImageDataRealmProxyInterface) standaloneObject).realmSet$remotePath(((ImageDataRealmProxyInterface) realmObject).realmGet$remotePath());
        ((ImageDataRealmProxyInterface) standaloneObject).realmSet$originWidth(((ImageDataRealmProxyInterface) realmObject).realmGet$originWidth());
        ((ImageDataRealmProxyInterface) standaloneObject).realmSet$originHeight(((ImageDataRealmProxyInterface) realmObject).realmGet$originHeight());
        ((ImageDataRealmProxyInterface) standaloneObject).realmSet$isFlippedHorizontally(((ImageDataRealmProxyInterface) realmObject).realmGet$isFlippedHorizontally());
        ((ImageDataRealmProxyInterface) standaloneObject).realmSet$isFlippedVertically(((ImageDataRealmProxyInterface) realmObject).realmGet$isFlippedVertically());
        return standaloneObject;
    }

    /**
     * Overwrites every field except localPath, which already matches because the row was found by
     * that key. The realm and cache arguments are not read.
     */
    static ImageData update(Realm realm, ImageData realmObject, ImageData newObject, Map<RealmObject, RealmObjectProxy> cache) {
        ((ImageDataRealmProxyInterface) realmObject).realmSet$remotePath(((ImageDataRealmProxyInterface) newObject).realmGet$remotePath());
        ((ImageDataRealmProxyInterface) realmObject).realmSet$originWidth(((ImageDataRealmProxyInterface) newObject).realmGet$originWidth());
        ((ImageDataRealmProxyInterface) realmObject).realmSet$originHeight(((ImageDataRealmProxyInterface) newObject).realmGet$originHeight());
        ((ImageDataRealmProxyInterface) realmObject).realmSet$isFlippedHorizontally(((ImageDataRealmProxyInterface) newObject).realmGet$isFlippedHorizontally());
        ((ImageDataRealmProxyInterface) realmObject).realmSet$isFlippedVertically(((ImageDataRealmProxyInterface) newObject).realmGet$isFlippedVertically());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid proxy returns a fixed marker instead of reading its row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ImageData = [");
        stringBuilder.append("{localPath:");
        stringBuilder.append(realmGet$localPath());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remotePath:");
        // Output looks like ImageData = [{localPath:a},{remotePath:null},{originWidth:1.0},...],
        // with each field in its own braces.
        stringBuilder.append(realmGet$remotePath() != null ? realmGet$remotePath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{originWidth:");
        stringBuilder.append(realmGet$originWidth());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{originHeight:");
        stringBuilder.append(realmGet$originHeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFlippedHorizontally:");
        stringBuilder.append(realmGet$isFlippedHorizontally());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFlippedVertically:");
        stringBuilder.append(realmGet$isFlippedVertically());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three parts that equals compares, so equal proxies hash alike: the Realm
     * path, the table name, and the row index with its high and low 32 bits folded together by
     * XOR.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // For example, row index 5 gives 5 ^ 0 = 5, while index 2^32 folds to 2^32 + 1 and casts
        // to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is by location, not by field values. A plain ImageData never equals a proxy
        // because their classes differ.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageDataRealmProxy aImageData = (ImageDataRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aImageData.realm.getPath();
        // Paths compare null-safely, so two proxies with null paths count as matching on this
        // step.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aImageData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same Realm and table but a different row means a different object, even if every field
        // value matches.
        if (row.getIndex() != aImageData.row.getIndex()) return false;

        return true;
    }

    /**
     * Must stay in step with the name used by initTable and validateTable, since all three address
     * the same table.
     */
    public static String getTableName() {
        return "class_ImageData";
    }
}
