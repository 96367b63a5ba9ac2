/*
 * Maps ReferencesRealm objects onto rows of the "class_ReferencesRealm" table, which has an int
 * primary key "id" and three link-list columns to the SizeRealm, ColorRealm and SexRealm tables.
 * The static methods set up the schema or check it, then build managed objects from JSON or from
 * unmanaged objects, and copy managed objects back out. The instance accessors read and write the
 * row directly through column indices that validateTable resolves once and passes in through the
 * constructor. Nested elements are handled by calling the matching static method on each linked
 * type's proxy class, and a shared cache map carries object identity through the recursion.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talroza.app.realm.realm_objects.ColorRealm;
import com.talroza.app.realm.realm_objects.ReferencesRealm;
import com.talroza.app.realm.realm_objects.SexRealm;
import com.talroza.app.realm.realm_objects.SizeRealm;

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
 * Each accessor calls realm.checkIfValid() first, so a proxy whose Realm is closed or on another
 * thread fails before touching the row.
 */
public class ReferencesRealmRealmProxy extends ReferencesRealm
    implements RealmObjectProxy, ReferencesRealmRealmProxyInterface {

    /**
     * Holds the column position of each field in the table, looked up by name, so the accessors do
     * not search for names on every read.
     */
    static final class ReferencesRealmColumnInfo extends ColumnInfo {

        /**
         * These are positions in the table, not values; they stay valid only while the table's
         * column layout matches what validateTable checked.
         */
        public final long idIndex;
        public final long sizeArrayIndex;
        public final long colorArrayIndex;
        public final long sexArrayIndex;

        /**
         * Each lookup goes through getValidColumnIndex with the table and field name, and the same
         * index is also stored in the name-keyed map for lookups by field name.
         */
        ReferencesRealmColumnInfo(String path, Table table) {
            // Sized for the four fields stored below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.idIndex = getValidColumnIndex(path, table, "ReferencesRealm", "id");
            indicesMap.put("id", this.idIndex);

            this.sizeArrayIndex = getValidColumnIndex(path, table, "ReferencesRealm", "sizeArray");
            indicesMap.put("sizeArray", this.sizeArrayIndex);

            this.colorArrayIndex = getValidColumnIndex(path, table, "ReferencesRealm", "colorArray");
            indicesMap.put("colorArray", this.colorArrayIndex);

            this.sexArrayIndex = getValidColumnIndex(path, table, "ReferencesRealm", "sexArray");
            indicesMap.put("sexArray", this.sexArrayIndex);

            // Hands the name-to-index map to the ColumnInfo base class; it must run after all four
            // put calls so the map is complete.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared read-only by every accessor; set once in the constructor.
     */
    private final ReferencesRealmColumnInfo columnInfo;
    /**
     * Lazily filled wrappers around the row's link lists; once set, a getter returns the same
     * RealmList instance for the life of this proxy.
     */
    private RealmList<SizeRealm> sizeArrayRealmList;
    private RealmList<ColorRealm> colorArrayRealmList;
    private RealmList<SexRealm> sexArrayRealmList;

    /**
     * Field names in the same order initTable adds the columns; wrapped as unmodifiable because
     * getFieldNames returns the list itself.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("sizeArray");
        fieldNames.add("colorArray");
        fieldNames.add("sexArray");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast means callers must pass the ReferencesRealmColumnInfo built by validateTable; any
     * other ColumnInfo subtype throws ClassCastException here.
     */
    ReferencesRealmRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ReferencesRealmColumnInfo) columnInfo;
    }

    @Override
    public int realmGet$id() {
        realm.checkIfValid();
        // The column is stored as a long; the cast keeps only the low 32 bits, so a stored value
        // outside the int range comes back changed.
        return (int) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        realm.checkIfValid();
        // The int widens to long without loss, so anything written here reads back unchanged
        // through realmGet$id.
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<SizeRealm> realmGet$sizeArray() {
        realm.checkIfValid();
        // use the cached value if available
        if (sizeArrayRealmList != null) {
            return sizeArrayRealmList;
        } else {
            // Only runs on the first call; the wrapper built here is kept in the field so later
            // calls skip the row lookup.
            LinkView linkView = row.getLinkList(columnInfo.sizeArrayIndex);
            sizeArrayRealmList = new RealmList<SizeRealm>(SizeRealm.class, linkView, realm);
            return sizeArrayRealmList;
        }
    }

    @Override
    public void realmSet$sizeArray(RealmList<SizeRealm> value) {
        realm.checkIfValid();
        // Replaces the whole list: existing links are removed before the new ones are added, so
        // the result holds exactly the elements of value in order.
        LinkView links = row.getLinkList(columnInfo.sizeArrayIndex);
        links.clear();
        // A null value therefore leaves an empty list rather than keeping the old links.
        if (value == null) {
            return;
        }
        // Elements are checked one by one as they are linked, so when an element fails, the list
        // has already been cleared and the earlier elements are already linked.
        for (RealmObject linkedObject : value) {
            if (!(linkedObject.isValid())) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Stores a link to the element's row by row index, which is why the element must be
            // managed and in this same Realm.
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<ColorRealm> realmGet$colorArray() {
        realm.checkIfValid();
        // use the cached value if available
        if (colorArrayRealmList != null) {
            return colorArrayRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.colorArrayIndex);
            colorArrayRealmList = new RealmList<ColorRealm>(ColorRealm.class, linkView, realm);
            return colorArrayRealmList;
        }
    }

    @Override
    public void realmSet$colorArray(RealmList<ColorRealm> value) {
        realm.checkIfValid();
        // Same replace-all rule as the sizeArray setter: clear, stop on null, then link each valid
        // element from this Realm in order.
        LinkView links = row.getLinkList(columnInfo.colorArrayIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            if (!(linkedObject.isValid())) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(linkedObject.row.getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<SexRealm> realmGet$sexArray() {
        realm.checkIfValid();
        // use the cached value if available
        if (sexArrayRealmList != null) {
            return sexArrayRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.sexArrayIndex);
            sexArrayRealmList = new RealmList<SexRealm>(SexRealm.class, linkView, realm);
            return sexArrayRealmList;
        }
    }

    @Override
    public void realmSet$sexArray(RealmList<SexRealm> value) {
        realm.checkIfValid();
        // Same replace-all rule as the sizeArray setter, applied to the sexArray link list.
        LinkView links = row.getLinkList(columnInfo.sexArrayIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            if (!(linkedObject.isValid())) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates the table only if it is absent; otherwise it returns the existing table unchanged,
     * without checking its columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ReferencesRealm")) {
            // Column order here (id, sizeArray, colorArray, sexArray) matches FIELD_NAMES.
            Table table = transaction.getTable("class_ReferencesRealm");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            // A link column needs its target table to exist, so each linked type's table is
            // created first when missing.
            if (!transaction.hasTable("class_SizeRealm")) {
                SizeRealmRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "sizeArray", transaction.getTable("class_SizeRealm"));
            if (!transaction.hasTable("class_ColorRealm")) {
                ColorRealmRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "colorArray", transaction.getTable("class_ColorRealm"));
            if (!transaction.hasTable("class_SexRealm")) {
                SexRealmRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "sexArray", transaction.getTable("class_SexRealm"));
            // The primary key is set on "id", and validateTable also requires a search index on
            // it, so both are added here.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_ReferencesRealm");
    }

    /**
     * Checks an existing table against this schema and throws RealmMigrationNeededException at the
     * first mismatch; on success it returns the column indices used by all proxies of this type.
     */
    public static ReferencesRealmColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ReferencesRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ReferencesRealm class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ReferencesRealm");
        // Requires exactly four columns, so a file with an extra column fails here even if all
        // four expected fields are present.
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map of the four columns so the checks below can look fields up by
        // name, whatever their position.
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability and link-target checks below
        // need its column indices.
        final ReferencesRealmColumnInfo columnInfo = new ReferencesRealmColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The primitive int field needs a non-nullable INTEGER column with both a primary key and
        // a search index; each missing property has its own error message.
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column index, so this compares positions, not names.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("sizeArray")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sizeArray'");
        }
        if (columnTypes.get("sizeArray") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'SizeRealm' for field 'sizeArray'");
        }
        // For each list field, the column must be of type LIST, the target class table must exist,
        // and the column's actual link target must have the same schema as that table.
        if (!transaction.hasTable("class_SizeRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_SizeRealm' for field 'sizeArray'");
        }
        Table table_2 = transaction.getTable("class_SizeRealm");
        if (!table.getLinkTarget(columnInfo.sizeArrayIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'sizeArray': '" + table.getLinkTarget(columnInfo.sizeArrayIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("colorArray")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'colorArray'");
        }
        if (columnTypes.get("colorArray") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ColorRealm' for field 'colorArray'");
        }
        if (!transaction.hasTable("class_ColorRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ColorRealm' for field 'colorArray'");
        }
        Table table_3 = transaction.getTable("class_ColorRealm");
        if (!table.getLinkTarget(columnInfo.colorArrayIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'colorArray': '" + table.getLinkTarget(columnInfo.colorArrayIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("sexArray")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sexArray'");
        }
        if (columnTypes.get("sexArray") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'SexRealm' for field 'sexArray'");
        }
        if (!transaction.hasTable("class_SexRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_SexRealm' for field 'sexArray'");
        }
        Table table_4 = transaction.getTable("class_SexRealm");
        if (!table.getLinkTarget(columnInfo.sexArrayIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'sexArray': '" + table.getLinkTarget(columnInfo.sexArrayIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        return columnInfo;
    }

    /**
     * Table name used throughout for the ReferencesRealm type: the "class_" prefix plus the simple
     * class name.
     */
    public static String getTableName() {
        return "class_ReferencesRealm";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or overwrites a managed object from a JSON object. Only keys present in the JSON are
     * written; absent keys leave existing values or defaults alone. With update set, an existing
     * row is found by its "id" first.
     */
    @SuppressWarnings("cast")
    public static ReferencesRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ReferencesRealm obj = null;
        if (update) {
            Table table = realm.getTable(ReferencesRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A missing or null "id" skips the lookup, so the object falls through to creation
            // below.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                // -1 means no row has this key; in that case obj stays null and a new row is
                // created below.
                if (rowIndex != -1L) {
                    obj = new io.realm.ReferencesRealmRealmProxy(realm.schema.getColumnInfo(ReferencesRealm.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Creates the row with the primary key taken from the JSON when the key is present, e.g.
        // {"id":7} creates a row keyed 7; with no "id" key the object is created without a key
        // value.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.ReferencesRealmRealmProxy) realm.createObject(ReferencesRealm.class, null);
                } else {
                    obj = (io.realm.ReferencesRealmRealmProxy) realm.createObject(ReferencesRealm.class, json.getInt("id"));
                }
            } else {
                obj = (io.realm.ReferencesRealmRealmProxy) realm.createObject(ReferencesRealm.class);
            }
        }
        // Even after a lookup by key, "id" is written again; a JSON null for it throws, because
        // the field is non-nullable.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                ((ReferencesRealmRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("sizeArray")) {
            // A JSON null empties the list through the setter; an array replaces the contents,
            // since the list is cleared before the elements are added.
            if (json.isNull("sizeArray")) {
                ((ReferencesRealmRealmProxyInterface) obj).realmSet$sizeArray(null);
            } else {
                ((ReferencesRealmRealmProxyInterface) obj).realmGet$sizeArray().clear();
                // Each element is built recursively through the nested proxy with the same update
                // flag, so nested objects are also matched by their own keys when update is true.
                JSONArray array = json.getJSONArray("sizeArray");
                for (int i = 0; i < array.length(); i++) {
                    SizeRealm item = SizeRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ReferencesRealmRealmProxyInterface) obj).realmGet$sizeArray().add(item);
                }
            }
        }
        if (json.has("colorArray")) {
            if (json.isNull("colorArray")) {
                ((ReferencesRealmRealmProxyInterface) obj).realmSet$colorArray(null);
            } else {
                ((ReferencesRealmRealmProxyInterface) obj).realmGet$colorArray().clear();
                JSONArray array = json.getJSONArray("colorArray");
                for (int i = 0; i < array.length(); i++) {
                    ColorRealm item = ColorRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ReferencesRealmRealmProxyInterface) obj).realmGet$colorArray().add(item);
                }
            }
        }
        if (json.has("sexArray")) {
            if (json.isNull("sexArray")) {
                ((ReferencesRealmRealmProxyInterface) obj).realmSet$sexArray(null);
            } else {
                ((ReferencesRealmRealmProxyInterface) obj).realmGet$sexArray().clear();
                JSONArray array = json.getJSONArray("sexArray");
                for (int i = 0; i < array.length(); i++) {
                    SexRealm item = SexRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ReferencesRealmRealmProxyInterface) obj).realmGet$sexArray().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Builds a new managed object while reading one JSON object token by token; unlike the
     * JSONObject path it never looks up an existing row.
     */
    @SuppressWarnings("cast")
    public static ReferencesRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any field is read, so "id" is set afterwards through the
        // setter and not at creation.
        ReferencesRealm obj = realm.createObject(ReferencesRealm.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing, so the reader is past the value when
                // the exception propagates.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    ((ReferencesRealmRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("sizeArray")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ReferencesRealmRealmProxyInterface) obj).realmSet$sizeArray(null);
                } else {
                    // Each array element is read by the nested proxy's stream method, which
                    // consumes that element's whole object before the loop checks hasNext again.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SizeRealm item = SizeRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((ReferencesRealmRealmProxyInterface) obj).realmGet$sizeArray().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("colorArray")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ReferencesRealmRealmProxyInterface) obj).realmSet$colorArray(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ColorRealm item = ColorRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((ReferencesRealmRealmProxyInterface) obj).realmGet$colorArray().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("sexArray")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ReferencesRealmRealmProxyInterface) obj).realmSet$sexArray(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SexRealm item = SexRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((ReferencesRealmRealmProxyInterface) obj).realmGet$sexArray().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped, including nested objects or arrays, so extra JSON
                // fields are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the reader is left right after this object when the
        // method returns.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed counterpart of object in this Realm: object itself if already managed
     * here, the existing row updated when update is set and the key matches, or a new copy
     * otherwise.
     */
    public static ReferencesRealm copyOrUpdate(Realm realm, ReferencesRealm object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Checked first, so an object from another thread throws even when its path matches this
        // Realm.
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm with the same path is returned as-is, with no copy
        // and no update.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        ReferencesRealm realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ReferencesRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the row whose primary key equals the source object's id; for example,
            // source id 7 with a stored row keyed 7 takes the update branch.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ReferencesRealmRealmProxyInterface) object).realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new io.realm.ReferencesRealmRealmProxy(realm.schema.getColumnInfo(ReferencesRealm.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Cached before update recurses into the lists, so a nested element that refers
                // back to this source object resolves to this same row rather than a second copy.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // canUpdate is false when update was false or no matching key was found, so copy always
        // creates a new row.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id and fills it from the source; nested elements are
     * taken from the cache or copied recursively with the same update flag.
     */
    public static ReferencesRealm copy(Realm realm, ReferencesRealm newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The row is created with the key value already in place; the realmSet$id call below
        // writes the same value again.
        ReferencesRealm realmObject = realm.createObject(ReferencesRealm.class, ((ReferencesRealmRealmProxyInterface)newObject).realmGet$id());
        // Cached before the lists are walked, so circular references back to newObject reuse this
        // row instead of recursing without end.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((ReferencesRealmRealmProxyInterface) realmObject).realmSet$id(((ReferencesRealmRealmProxyInterface) newObject).realmGet$id());

        RealmList<SizeRealm> sizeArrayList = ((ReferencesRealmRealmProxyInterface) newObject).realmGet$sizeArray();
        // A null source list is skipped, so the new row's list stays empty.
        if (sizeArrayList != null) {
            RealmList<SizeRealm> sizeArrayRealmList = ((ReferencesRealmRealmProxyInterface) realmObject).realmGet$sizeArray();
            for (int i = 0; i < sizeArrayList.size(); i++) {
                // The cache maps each source element to the managed object already made for it
                // during this copy, so an element appearing twice links the same row twice rather
                // than being copied again.
                SizeRealm cacheSizeRealm = (SizeRealm) cache.get(sizeArrayList.get(i));
                if (cacheSizeRealm != null) {
                    sizeArrayRealmList.add(cacheSizeRealm);
                } else {
                    sizeArrayRealmList.add(SizeRealmRealmProxy.copyOrUpdate(realm, sizeArrayList.get(i), update, cache));
                }
            }
        }

        RealmList<ColorRealm> colorArrayList = ((ReferencesRealmRealmProxyInterface) newObject).realmGet$colorArray();
        if (colorArrayList != null) {
            RealmList<ColorRealm> colorArrayRealmList = ((ReferencesRealmRealmProxyInterface) realmObject).realmGet$colorArray();
            for (int i = 0; i < colorArrayList.size(); i++) {
                ColorRealm cacheColorRealm = (ColorRealm) cache.get(colorArrayList.get(i));
                if (cacheColorRealm != null) {
                    colorArrayRealmList.add(cacheColorRealm);
                } else {
                    colorArrayRealmList.add(ColorRealmRealmProxy.copyOrUpdate(realm, colorArrayList.get(i), update, cache));
                }
            }
        }

        RealmList<SexRealm> sexArrayList = ((ReferencesRealmRealmProxyInterface) newObject).realmGet$sexArray();
        if (sexArrayList != null) {
            RealmList<SexRealm> sexArrayRealmList = ((ReferencesRealmRealmProxyInterface) realmObject).realmGet$sexArray();
            for (int i = 0; i < sexArrayList.size(); i++) {
                SexRealm cacheSexRealm = (SexRealm) cache.get(sexArrayList.get(i));
                if (cacheSexRealm != null) {
                    sexArrayRealmList.add(cacheSexRealm);
                } else {
                    sexArrayRealmList.add(SexRealmRealmProxy.copyOrUpdate(realm, sexArrayList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth. Lists at the
     * depth limit are set to null rather than filled, and a null input yields null.
     */
    public static ReferencesRealm createDetachedCopy(ReferencesRealm realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        // Depth is counted from the caller's start value; with currentDepth 0 and maxDepth 1, the
        // top object gets filled lists and their elements get null lists.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        ReferencesRealm unmanagedObject;
        // The cache holds, for each managed object, its unmanaged copy and the smallest depth at
        // which it has been filled.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ReferencesRealm)cachedObject.object;
            }
            unmanagedObject = (ReferencesRealm)cachedObject.object;
            // Reached at a shallower depth than before: the same instance is kept and filled again
            // from here, so it now reaches deeper. For example, an object first met at depth 2
            // with maxDepth 2 has null lists; meeting it again at depth 0 refills its lists to two
            // more levels.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new ReferencesRealm();
            // The copy is registered before its lists are walked, so a cycle back to this object
            // finds it in the cache.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        ((ReferencesRealmRealmProxyInterface) unmanagedObject).realmSet$id(((ReferencesRealmRealmProxyInterface) realmObject).realmGet$id());
        // At the depth limit each list is set to null rather than to an empty list, which is how a
        // list left unfilled differs from one that was empty.
        if (currentDepth == maxDepth) {
            ((ReferencesRealmRealmProxyInterface) unmanagedObject).realmSet$sizeArray(null);
        } else {
            RealmList<SizeRealm> managedsizeArrayList = ((ReferencesRealmRealmProxyInterface) realmObject).realmGet$sizeArray();
            RealmList<SizeRealm> unmanagedsizeArrayList = new RealmList<SizeRealm>();
            ((ReferencesRealmRealmProxyInterface) unmanagedObject).realmSet$sizeArray(unmanagedsizeArrayList);
            // Every element of this list is copied one level deeper; the same nextDepth value is
            // computed for each of the three lists.
            int nextDepth = currentDepth + 1;
            int size = managedsizeArrayList.size();
            for (int i = 0; i < size; i++) {
                SizeRealm item = SizeRealmRealmProxy.createDetachedCopy(managedsizeArrayList.get(i), nextDepth, maxDepth, cache);
                unmanagedsizeArrayList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            ((ReferencesRealmRealmProxyInterface) unmanagedObject).realmSet$colorArray(null);
        } else {
            RealmList<ColorRealm> managedcolorArrayList = ((ReferencesRealmRealmProxyInterface) realmObject).realmGet$colorArray();
            RealmList<ColorRealm> unmanagedcolorArrayList = new RealmList<ColorRealm>();
            ((ReferencesRealmRealmProxyInterface) unmanagedObject).realmSet$colorArray(unmanagedcolorArrayList);
            int nextDepth = currentDepth + 1;
            int size = managedcolorArrayList.size();
            for (int i = 0; i < size; i++) {
                ColorRealm item = ColorRealmRealmProxy.createDetachedCopy(managedcolorArrayList.get(i), nextDepth, maxDepth, cache);
                unmanagedcolorArrayList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            ((ReferencesRealmRealmProxyInterface) unmanagedObject).realmSet$sexArray(null);
        } else {
            RealmList<SexRealm> managedsexArrayList = ((ReferencesRealmRealmProxyInterface) realmObject).realmGet$sexArray();
            RealmList<SexRealm> unmanagedsexArrayList = new RealmList<SexRealm>();
            ((ReferencesRealmRealmProxyInterface) unmanagedObject).realmSet$sexArray(unmanagedsexArrayList);
            int nextDepth = currentDepth + 1;
            int size = managedsexArrayList.size();
            for (int i = 0; i < size; i++) {
                SexRealm item = SexRealmRealmProxy.createDetachedCopy(managedsexArrayList.get(i), nextDepth, maxDepth, cache);
                unmanagedsexArrayList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites the three lists of an existing managed row with the source object's lists; the id
     * is not written because the row was found by that key.
     */
    static ReferencesRealm update(Realm realm, ReferencesRealm realmObject, ReferencesRealm newObject, Map<RealmObject, RealmObjectProxy> cache) {
        RealmList<SizeRealm> sizeArrayList = ((ReferencesRealmRealmProxyInterface) newObject).realmGet$sizeArray();
        RealmList<SizeRealm> sizeArrayRealmList = ((ReferencesRealmRealmProxyInterface) realmObject).realmGet$sizeArray();
        // Cleared even when the source list is null, so a null source leaves the stored list
        // empty.
        sizeArrayRealmList.clear();
        if (sizeArrayList != null) {
            for (int i = 0; i < sizeArrayList.size(); i++) {
                SizeRealm cachesizeArray = (SizeRealm) cache.get(sizeArrayList.get(i));
                if (cachesizeArray != null) {
                    sizeArrayRealmList.add(cachesizeArray);
                } else {
                    // Nested elements are always copied with update true here, regardless of the
                    // flag given to copyOrUpdate, so keyed elements overwrite existing rows with
                    // the same key.
                    sizeArrayRealmList.add(SizeRealmRealmProxy.copyOrUpdate(realm, sizeArrayList.get(i), true, cache));
                }
            }
        }

        RealmList<ColorRealm> colorArrayList = ((ReferencesRealmRealmProxyInterface) newObject).realmGet$colorArray();
        RealmList<ColorRealm> colorArrayRealmList = ((ReferencesRealmRealmProxyInterface) realmObject).realmGet$colorArray();
        colorArrayRealmList.clear();
        if (colorArrayList != null) {
            for (int i = 0; i < colorArrayList.size(); i++) {
                ColorRealm cachecolorArray = (ColorRealm) cache.get(colorArrayList.get(i));
                if (cachecolorArray != null) {
                    colorArrayRealmList.add(cachecolorArray);
                } else {
                    colorArrayRealmList.add(ColorRealmRealmProxy.copyOrUpdate(realm, colorArrayList.get(i), true, cache));
                }
            }
        }

        RealmList<SexRealm> sexArrayList = ((ReferencesRealmRealmProxyInterface) newObject).realmGet$sexArray();
        RealmList<SexRealm> sexArrayRealmList = ((ReferencesRealmRealmProxyInterface) realmObject).realmGet$sexArray();
        sexArrayRealmList.clear();
        if (sexArrayList != null) {
            for (int i = 0; i < sexArrayList.size(); i++) {
                SexRealm cachesexArray = (SexRealm) cache.get(sexArrayList.get(i));
                if (cachesexArray != null) {
                    sexArrayRealmList.add(cachesexArray);
                } else {
                    sexArrayRealmList.add(SexRealmRealmProxy.copyOrUpdate(realm, sexArrayList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns a fixed text for an invalid object, so the accessors below, which check
        // validity, are not reached.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ReferencesRealm = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sizeArray:");
        // Only the list sizes are printed, not their elements, e.g. "RealmList<SizeRealm>[3]".
        stringBuilder.append("RealmList<SizeRealm>[").append(realmGet$sizeArray().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorArray:");
        stringBuilder.append("RealmList<ColorRealm>[").append(realmGet$colorArray().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sexArray:");
        stringBuilder.append("RealmList<SexRealm>[").append(realmGet$sexArray().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three things equals compares (Realm path, table name, row index), so equal
     * proxies always have equal hash codes.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves; for row 5
        // this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same Realm path, same table and same
     * row index. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a proxy never equals a plain unmanaged
        // ReferencesRealm.
        if (o == null || getClass() != o.getClass()) return false;

        ReferencesRealmRealmProxy aReferencesRealm = (ReferencesRealmRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aReferencesRealm.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;;

        String tableName = row.getTable().getName();
        String otherTableName = aReferencesRealm.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after the path and table name match, since the same index
        // in another table or file is a different row.
        if (row.getIndex() != aReferencesRealm.row.getIndex()) return false;

        return true;
    }

}
