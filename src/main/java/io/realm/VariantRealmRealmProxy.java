/*
 * Maps a VariantRealm entity onto a row of the class_VariantRealm table. The table has two
 * non-nullable integer columns, position and price, and two link-list columns that point to
 * RelationRealm and SideRealm rows. initTable creates that layout, and validateTable checks an
 * existing file against it and returns the VariantRealmColumnInfo whose indexes every accessor
 * uses through the inherited row and realm fields. Static helpers build managed objects from JSON
 * objects or streams, copy objects into a Realm, and make unmanaged copies limited by depth. Each
 * helper hands the two lists to the matching RelationRealm or SideRealm proxy methods.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talroza.app.realm.realm_objects.RelationRealm;
import com.talroza.app.realm.realm_objects.SideRealm;
import com.talroza.app.realm.realm_objects.VariantRealm;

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

public class VariantRealmRealmProxy extends VariantRealm
    implements RealmObjectProxy, VariantRealmRealmProxyInterface {

    /**
     * Looks up the column index of each of the four fields once, so accessors can address cells by
     * index instead of by name; the Realm path and class name are passed along with each lookup.
     */
    static final class VariantRealmColumnInfo extends ColumnInfo {

        public final long positionIndex;
        public final long priceIndex;
        public final long relationsIndex;
        public final long sidesIndex;

        VariantRealmColumnInfo(String path, Table table) {
            // Initial capacity 4 matches the four fields; the same name-to-index pairs go to the
            // base class through setIndicesMap.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.positionIndex = getValidColumnIndex(path, table, "VariantRealm", "position");
            indicesMap.put("position", this.positionIndex);
            this.priceIndex = getValidColumnIndex(path, table, "VariantRealm", "price");
            indicesMap.put("price", this.priceIndex);
            this.relationsIndex = getValidColumnIndex(path, table, "VariantRealm", "relations");
            indicesMap.put("relations", this.relationsIndex);
            this.sidesIndex = getValidColumnIndex(path, table, "VariantRealm", "sides");
            indicesMap.put("sides", this.sidesIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Set only in the constructor; the cast there throws ClassCastException if a ColumnInfo of
     * another subtype is passed.
     */
    private final VariantRealmColumnInfo columnInfo;
    /**
     * Built lazily by the relations getter and kept, so repeated calls return the same RealmList
     * instance over the same link list.
     */
    private RealmList<RelationRealm> relationsRealmList;
    private RealmList<SideRealm> sidesRealmList;

    /**
     * Field names in the order the table columns are added, shared read-only through
     * getFieldNames; the unmodifiable wrapper stops callers from changing the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("position");
        fieldNames.add("price");
        fieldNames.add("relations");
        fieldNames.add("sides");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    VariantRealmRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (VariantRealmColumnInfo) columnInfo;
    }

    /**
     * The column holds a 64-bit long and the cast keeps only its low 32 bits; values written
     * through realmSet$position come from an int, so they round-trip unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$position() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(columnInfo.positionIndex);
    }

    public void realmSet$position(int value) {
        this.realm.checkIfValid();
        // Widening int to long is lossless, so every int value is stored exactly, including
        // negatives.
        this.row.setLong(columnInfo.positionIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int realmGet$price() {
        this.realm.checkIfValid();
        // Same 32-bit narrowing as position; a price stored as 150 reads back as 150.
        return (int) this.row.getLong(columnInfo.priceIndex);
    }

    public void realmSet$price(int value) {
        this.realm.checkIfValid();
        this.row.setLong(columnInfo.priceIndex, (long) value);
    }

    /**
     * Validity is checked on every call, even when the cached list is returned.
     */
    public RealmList<RelationRealm> realmGet$relations() {
        this.realm.checkIfValid();
        // use the cached value if available
        if (relationsRealmList != null) {
            return relationsRealmList;
        } else {
            // The first call wraps the row's link list in a RealmList bound to this realm and
            // stores it for later calls.
            LinkView linkView = this.row.getLinkList(columnInfo.relationsIndex);
            relationsRealmList = new RealmList<RelationRealm>(RelationRealm.class, linkView, this.realm);
            return relationsRealmList;
        }
    }

    /**
     * Replaces the whole link list rather than merging with it: passing null or an empty list
     * leaves relations empty.
     */
    public void realmSet$relations(RealmList<RelationRealm> value) {
        this.realm.checkIfValid();
        LinkView links = this.row.getLinkList(columnInfo.relationsIndex);
        // Links are cleared before any element is checked, so if a later element fails a check,
        // the links added for earlier elements stay and the list is left partly filled.
        links.clear();
        if (value == null) {
            return;
        }
        // Only the target's row index is stored, so each element must be a valid managed object of
        // this same Realm instance, or the index would name no row in this file.
        for (RealmObject linkedObject : value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (linkedObject.realm != this.realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Same caching as the relations getter, over the sides link-list column.
     */
    public RealmList<SideRealm> realmGet$sides() {
        this.realm.checkIfValid();
        // use the cached value if available
        if (sidesRealmList != null) {
            return sidesRealmList;
        } else {
            LinkView linkView = this.row.getLinkList(columnInfo.sidesIndex);
            sidesRealmList = new RealmList<SideRealm>(SideRealm.class, linkView, this.realm);
            return sidesRealmList;
        }
    }

    /**
     * Follows the same rules as realmSet$relations: clear first, null means empty, and every
     * element must be valid and belong to this Realm.
     */
    public void realmSet$sides(RealmList<SideRealm> value) {
        this.realm.checkIfValid();
        LinkView links = this.row.getLinkList(columnInfo.sidesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (linkedObject.realm != this.realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates class_VariantRealm only when it is absent, adding the two integer columns and then
     * the two LIST link columns. An existing table is returned as it is, and its columns are not
     * checked here.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_VariantRealm")) {
            Table table = transaction.getTable("class_VariantRealm");
            table.addColumn(RealmFieldType.INTEGER, "position", false);
            table.addColumn(RealmFieldType.INTEGER, "price", false);
            // A link column needs its target table to exist, so the RelationRealm table is created
            // first when it is missing.
            if (!transaction.hasTable("class_RelationRealm")) {
                RelationRealmRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "relations", transaction.getTable("class_RelationRealm"));
            // The same ordering applies to the SideRealm target of the sides column.
            if (!transaction.hasTable("class_SideRealm")) {
                SideRealmRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "sides", transaction.getTable("class_SideRealm"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_VariantRealm");
    }

    /**
     * Checks the stored table against the four expected fields and returns their resolved column
     * indexes; any mismatch throws RealmMigrationNeededException with the file path, and no column
     * info is returned.
     */
    public static VariantRealmColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_VariantRealm")) {
            throw new RealmMigrationNeededException(
                    transaction.getPath(),
                    "The VariantRealm class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_VariantRealm");
        final long columnCount = table.getColumnCount();
        // Exactly 4 columns are required, so an extra column also fails here; a 5-column table
        // reports 'expected 4 but was 5'.
        if (columnCount != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field count does not match - expected 4 but was " + columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map of the columns for the per-field checks below; the count check
        // above guarantees indexes 0 to 3 exist.
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indexes are resolved before the name checks because the nullability checks below need
        // them.
        final VariantRealmColumnInfo columnInfo = new VariantRealmColumnInfo(transaction.getPath(), table);

        if (columnTypes.containsKey("position")) {
            if (columnTypes.get("position") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(),
                        "Invalid type 'int' for field 'position' in existing Realm file.");
            }
            // A primitive int cannot hold null, so a nullable column is rejected even when its
            // type is INTEGER.
            if (table.isColumnNullable(columnInfo.positionIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(),
                        "Field 'position' does support null values in the existing Realm file. Use corresponding boxed type for field 'position' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'position' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.containsKey("price")) {
            if (columnTypes.get("price") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(),
                        "Invalid type 'int' for field 'price' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.priceIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(),
                        "Field 'price' does support null values in the existing Realm file. Use corresponding boxed type for field 'price' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'price' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Each list field is checked in order: the column exists, it has LIST type, the target
        // class table exists, and the link target has the same schema as that table.
        if (!columnTypes.containsKey("relations")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'relations'");
        }
        if (columnTypes.get("relations") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'RelationRealm' for field 'relations'");
        }
        if (!transaction.hasTable("class_RelationRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing class 'class_RelationRealm' for field 'relations'");
        }
        Table table_1 = transaction.getTable("class_RelationRealm");
        // Comparing the column's link target with class_RelationRealm catches a list that points
        // at a different class.
        if (!table.getLinkTarget(columnInfo.relationsIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid RealmList type for field 'relations': '" + table.getLinkTarget(columnInfo.relationsIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        // Same sequence of checks for sides, against class_SideRealm.
        if (!columnTypes.containsKey("sides")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'sides'");
        }
        if (columnTypes.get("sides") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'SideRealm' for field 'sides'");
        }
        if (!transaction.hasTable("class_SideRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing class 'class_SideRealm' for field 'sides'");
        }
        Table table_2 = transaction.getTable("class_SideRealm");
        if (!table.getLinkTarget(columnInfo.sidesIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid RealmList type for field 'sides': '" + table.getLinkTarget(columnInfo.sidesIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list; callers get the same instance every time.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new managed VariantRealm, so it needs an open write transaction. Only keys
     * present in json are applied, and absent keys keep the new row's defaults. The update flag is
     * only passed to the nested RelationRealm and SideRealm builders.
     */
    public static VariantRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        VariantRealm obj = realm.createObject(VariantRealm.class);
        // An explicit null for a primitive field throws IllegalArgumentException, and the row
        // created above is not removed here.
        if (json.has("position")) {
            if (json.isNull("position")) {
                throw new IllegalArgumentException("Trying to set non-nullable field position to null.");
            } else {
                ((VariantRealmRealmProxyInterface) obj).realmSet$position((int) json.getInt("position"));
            }
        }
        if (json.has("price")) {
            if (json.isNull("price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field price to null.");
            } else {
                ((VariantRealmRealmProxyInterface) obj).realmSet$price((int) json.getInt("price"));
            }
        }
        // A JSON null empties the list. An array clears it and then appends one RelationRealm per
        // element in array order, so two elements give two links.
        if (json.has("relations")) {
            if (json.isNull("relations")) {
                ((VariantRealmRealmProxyInterface) obj).realmSet$relations(null);
            } else {
                ((VariantRealmRealmProxyInterface) obj).realmGet$relations().clear();
                // getJSONArray throws JSONException if the value is present but is not an array.
                JSONArray array = json.getJSONArray("relations");
                for (int i = 0; i < array.length(); i++) {
                    RelationRealm item = RelationRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((VariantRealmRealmProxyInterface) obj).realmGet$relations().add(item);
                }
            }
        }
        // Same handling for sides, with elements built by the SideRealm proxy.
        if (json.has("sides")) {
            if (json.isNull("sides")) {
                ((VariantRealmRealmProxyInterface) obj).realmSet$sides(null);
            } else {
                ((VariantRealmRealmProxyInterface) obj).realmGet$sides().clear();
                JSONArray array = json.getJSONArray("sides");
                for (int i = 0; i < array.length(); i++) {
                    SideRealm item = SideRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((VariantRealmRealmProxyInterface) obj).realmGet$sides().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token and applies fields in the order they appear, again
     * creating a new managed row first. No update flag is taken, and nested elements are built by
     * the stream builders of the child proxies.
     */
    @SuppressWarnings("cast")
    public static VariantRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        VariantRealm obj = realm.createObject(VariantRealm.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("position")) {
                // skipValue consumes the null token before the exception, so the reader is
                // positioned after it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field position to null.");
                } else {
                ((VariantRealmRealmProxyInterface) obj).realmSet$position((int) reader.nextInt());
                }
            } else if (name.equals("price")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field price to null.");
                } else {
                ((VariantRealmRealmProxyInterface) obj).realmSet$price((int) reader.nextInt());
                }
            } else if (name.equals("relations")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VariantRealmRealmProxyInterface) obj).realmSet$relations(null);
                } else {
                    // Elements are appended without a clear first; the row was just created, so
                    // the list starts empty.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RelationRealm item = RelationRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((VariantRealmRealmProxyInterface) obj).realmGet$relations().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("sides")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VariantRealmRealmProxyInterface) obj).realmSet$sides(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SideRealm item = SideRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((VariantRealmRealmProxyInterface) obj).realmGet$sides().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped along with their whole value, so extra JSON properties
                // do not stop parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just after this object, as a caller
        // reading an enclosing array needs.
        reader.endObject();
        return obj;
    }

    /**
     * Rejects an object managed by a Realm on another thread before anything else. It returns
     * object unchanged when object is already managed by a Realm at the same path, and otherwise
     * copies it into realm.
     */
    public static VariantRealm copyOrUpdate(Realm realm, VariantRealm object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // When the path matches, no copy is made and update has no effect.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed row, copies position and price, then rebuilds both lists. Through
     * cache, a source object met again during the same copy can map to the copy already made.
     */
    public static VariantRealm copy(Realm realm, VariantRealm newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        VariantRealm realmObject = realm.createObject(VariantRealm.class);
        // Recorded before the lists are walked, so lookups for newObject made while copying its
        // children already find this copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((VariantRealmRealmProxyInterface) realmObject).realmSet$position(((VariantRealmRealmProxyInterface) newObject).realmGet$position());
        ((VariantRealmRealmProxyInterface) realmObject).realmSet$price(((VariantRealmRealmProxyInterface) newObject).realmGet$price());

        RealmList<RelationRealm> relationsList = ((VariantRealmRealmProxyInterface) newObject).realmGet$relations();
        // A null source list leaves the new object's list empty.
        if (relationsList != null) {
            RealmList<RelationRealm> relationsRealmList = ((VariantRealmRealmProxyInterface) realmObject).realmGet$relations();
            for (int i = 0; i < relationsList.size(); i++) {
                RelationRealm relationsItem = relationsList.get(i);
                // Items already in cache are linked to their existing copy instead of being copied
                // again.
                RelationRealm cacherelations = (RelationRealm) cache.get(relationsItem);
                if (cacherelations != null) {
                    relationsRealmList.add(cacherelations);
                } else {
                    // Items not yet copied go through RelationRealmRealmProxy.copyOrUpdate, which
                    // shares the same cache and update flag.
                    relationsRealmList.add(RelationRealmRealmProxy.copyOrUpdate(realm, relationsList.get(i), update, cache));
                }
            }
        }

        // Same cache-first copying for sides.
        RealmList<SideRealm> sidesList = ((VariantRealmRealmProxyInterface) newObject).realmGet$sides();
        if (sidesList != null) {
            RealmList<SideRealm> sidesRealmList = ((VariantRealmRealmProxyInterface) realmObject).realmGet$sides();
            for (int i = 0; i < sidesList.size(); i++) {
                SideRealm sidesItem = sidesList.get(i);
                SideRealm cachesides = (SideRealm) cache.get(sidesItem);
                if (cachesides != null) {
                    sidesRealmList.add(cachesides);
                } else {
                    sidesRealmList.add(SideRealmRealmProxy.copyOrUpdate(realm, sidesList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds an unmanaged VariantRealm from a managed one, following links down to maxDepth. The
     * cache maps each managed object to its copy and to the shallowest depth at which that copy
     * was filled.
     */
    public static VariantRealm createDetachedCopy(VariantRealm realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        // Returns null for a null input or when currentDepth is already past maxDepth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        VariantRealm unmanagedObject;
        if (cachedObject != null) {
            // A copy filled at the same or a shallower depth already has links at least this deep,
            // so it is returned unchanged; one built at depth 1 and met again at depth 3 is
            // reused.
            if (currentDepth >= cachedObject.minDepth) {
                return (VariantRealm) cachedObject.object;
            }
            // Reuse previously created object but update its 'minDepth'.
            unmanagedObject = (VariantRealm) cachedObject.object;
            // Reached at a shallower depth than before, so its lists are rebuilt below with more
            // depth left. For example, a copy first built at depth 3 with maxDepth 3 has null
            // lists, and when it is reached again at depth 1 it gets lists two levels deep.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new VariantRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        ((VariantRealmRealmProxyInterface) unmanagedObject).realmSet$position(((VariantRealmRealmProxyInterface) realmObject).realmGet$position());
        ((VariantRealmRealmProxyInterface) unmanagedObject).realmSet$price(((VariantRealmRealmProxyInterface) realmObject).realmGet$price());
        // At maxDepth, links are not followed and the list is set to null instead of an empty
        // list.
        if (currentDepth == maxDepth) {
            ((VariantRealmRealmProxyInterface) unmanagedObject).realmSet$relations(null);
        } else {
            RealmList<RelationRealm> managedrelationsList = ((VariantRealmRealmProxyInterface) realmObject).realmGet$relations();
            // A new unmanaged list is attached to the copy first and then filled, each element
            // copied one level deeper with the same cache.
            RealmList<RelationRealm> unmanagedrelationsList = new RealmList<RelationRealm>();
            ((VariantRealmRealmProxyInterface) unmanagedObject).realmSet$relations(unmanagedrelationsList);
            int nextDepth = currentDepth + 1;
            int size = managedrelationsList.size();
            for (int i = 0; i < size; i++) {
                RelationRealm item = RelationRealmRealmProxy.createDetachedCopy(managedrelationsList.get(i), nextDepth, maxDepth, cache);
                unmanagedrelationsList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            ((VariantRealmRealmProxyInterface) unmanagedObject).realmSet$sides(null);
        } else {
            // Same depth handling for sides.
            RealmList<SideRealm> managedsidesList = ((VariantRealmRealmProxyInterface) realmObject).realmGet$sides();
            RealmList<SideRealm> unmanagedsidesList = new RealmList<SideRealm>();
            ((VariantRealmRealmProxyInterface) unmanagedObject).realmSet$sides(unmanagedsidesList);
            int nextDepth = currentDepth + 1;
            int size = managedsidesList.size();
            for (int i = 0; i < size; i++) {
                SideRealm item = SideRealmRealmProxy.createDetachedCopy(managedsidesList.get(i), nextDepth, maxDepth, cache);
                unmanagedsidesList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Prints the scalar values and only the sizes of the two lists, for example VariantRealm =
     * [{position:2},{price:150},{relations:RealmList<RelationRealm>[3]},{sides:RealmList<SideRealm>[0]}];
     * an invalid object gives a fixed text.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VariantRealm = [");
        stringBuilder.append("{position:");
        stringBuilder.append(realmGet$position());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(realmGet$price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relations:");
        stringBuilder.append("RealmList<RelationRealm>[").append(realmGet$relations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sides:");
        stringBuilder.append("RealmList<SideRealm>[").append(realmGet$sides().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes row identity, which is Realm path, table name and row index, not field values. The
     * long index is folded to an int by XOR of its high and low halves, so index 5 contributes 5.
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
     * Equal only to another proxy on the same file path, table and row index, so it matches equals
     * with hashCode; two rows with identical content are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass excludes unmanaged VariantRealm instances, so those are never equal
        // to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        VariantRealmRealmProxy aVariantRealm = (VariantRealmRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aVariantRealm.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aVariantRealm.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aVariantRealm.row.getIndex()) return false;

        return true;
    }

    /**
     * Returns the same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_VariantRealm";
    }
}
