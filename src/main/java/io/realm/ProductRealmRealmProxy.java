/*
 * Backs the ProductRealm model with a row in the Realm table class_ProductRealm, which holds two
 * link-list columns, groups and items. initTable creates that table and validateTable checks an
 * existing one, returning the column indices that the instance accessors use to read and replace
 * the link lists on the bound row. The static factories build managed objects from a JSONObject,
 * from a streaming JsonReader, or by copying an object in. createDetachedCopy goes the other way,
 * building unmanaged copies up to a depth limit. Each of these hands nested GroupRealm and
 * ItemRealm values to those classes' matching proxy methods and shares an identity cache across
 * the recursion.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talroza.app.realm.realm_objects.GroupRealm;
import com.talroza.app.realm.realm_objects.ItemRealm;
import com.talroza.app.realm.realm_objects.ProductRealm;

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

public class ProductRealmRealmProxy extends ProductRealm
	implements RealmObjectProxy, ProductRealmRealmProxyInterface {

    /**
     * Holds the column indices of the two fields, looked up by name in a given table, so accessors
     * need not search by name on each access; the same indices are also registered in a name-keyed
     * map through setIndicesMap.
     */
    static final class ProductRealmColumnInfo extends ColumnInfo {

        public final long groupsIndex;
        public final long itemsIndex;

        /**
         * path is passed along to each index lookup together with the table; the map is sized for
         * exactly the two fields.
         */
        ProductRealmColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.groupsIndex = getValidColumnIndex(path, table, "ProductRealm", "groups");
            indicesMap.put("groups", this.groupsIndex);
            this.itemsIndex = getValidColumnIndex(path, table, "ProductRealm", "items");
            indicesMap.put("items", this.itemsIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Set once at construction and shared by every accessor; its indices must match the table the
     * row belongs to.
     */
    private final ProductRealmColumnInfo columnInfo;
    /**
     * Created lazily around the groups link list; once set, every later realmGet$groups call
     * returns this same instance.
     */
    private RealmList<GroupRealm> groupsRealmList;
    /**
     * Same lazy caching as groupsRealmList, for the items column.
     */
    private RealmList<ItemRealm> itemsRealmList;

    /**
     * Field names in column order, groups then items; exposed through getFieldNames and wrapped so
     * callers cannot add or remove entries.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("groups");
        fieldNames.add("items");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument must be a ProductRealmColumnInfo, such as the one validateTable returns; any
     * other ColumnInfo subtype fails the cast with a ClassCastException.
     */
    ProductRealmRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ProductRealmColumnInfo) columnInfo;
    }

    @SuppressWarnings("cast")
    public RealmList<com.talroza.app.realm.realm_objects.GroupRealm> realmGet$groups() {
        // Throws when the owning Realm can no longer be used, before the row is touched.
        realm.checkIfValid();
        // use the cached value if available
        if (groupsRealmList != null) {
            return groupsRealmList;
        } else {
            // The RealmList wraps the live link list, so changes made through it go straight to
            // the stored row rather than to a copy.
            LinkView linkView = row.getLinkList(columnInfo.groupsIndex);
            groupsRealmList = new RealmList<com.talroza.app.realm.realm_objects.GroupRealm>(com.talroza.app.realm.realm_objects.GroupRealm.class, linkView, realm);
            return groupsRealmList;
        }
    }

    @SuppressWarnings("cast")
    public void realmSet$groups(RealmList<com.talroza.app.realm.realm_objects.GroupRealm> value) {
        realm.checkIfValid();
        // The old links are removed before anything else, so a null argument leaves an empty list
        // rather than the old contents, and an exception thrown partway keeps only the elements
        // already added.
        LinkView linkView = row.getLinkList(columnInfo.groupsIndex);
        // Delete all existing targets
        linkView.clear();
        if (value == null) {
            // Empty value so we are done here
            return;
        }
        // Only each element's row index is stored, which is why every element must be a managed
        // object of this Realm.
        for (RealmObject linkedObject : value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Compared by instance identity, so an object from a different Realm instance fails
            // even if it has the same path.
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            linkView.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Same caching as realmGet$groups, but over the items column.
     */
    @SuppressWarnings("cast")
    public RealmList<com.talroza.app.realm.realm_objects.ItemRealm> realmGet$items() {
        realm.checkIfValid();
        // use the cached value if available
        if (itemsRealmList != null) {
            return itemsRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.itemsIndex);
            itemsRealmList = new RealmList<com.talroza.app.realm.realm_objects.ItemRealm>(com.talroza.app.realm.realm_objects.ItemRealm.class, linkView, realm);
            return itemsRealmList;
        }
    }

    /**
     * Same contract as realmSet$groups: clear first, then link each valid element of this Realm by
     * its row index.
     */
    @SuppressWarnings("cast")
    public void realmSet$items(RealmList<com.talroza.app.realm.realm_objects.ItemRealm> value) {
        realm.checkIfValid();
        LinkView linkView = row.getLinkList(columnInfo.itemsIndex);
        // Delete all existing targets
        linkView.clear();
        if (value == null) {
            // Empty value so we are done here
            return;
        }
        for (RealmObject linkedObject : value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            linkView.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Returns the ProductRealm table, creating it only when absent; an existing table is returned
     * untouched, with no check of its columns, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ProductRealm")) {
            Table table = transaction.getTable("class_ProductRealm");
            // The target table is initialized first so the link column below points at a set-up
            // GroupRealm table; the same is done for ItemRealm before the items column.
            if (!transaction.hasTable("class_GroupRealm")) {
                GroupRealmRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "groups", transaction.getTable("class_GroupRealm"));
            if (!transaction.hasTable("class_ItemRealm")) {
                ItemRealmRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "items", transaction.getTable("class_ItemRealm"));
            table.setPrimaryKey("");
            return table;
        }

        return transaction.getTable("class_ProductRealm");
    }

    /**
     * Checks an existing ProductRealm table against the two expected list fields and returns their
     * column indices; any mismatch throws RealmMigrationNeededException carrying the Realm path,
     * so the caller learns a migration is required.
     */
    public static ProductRealmColumnInfo validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_ProductRealm")) {
            Table table = transaction.getTable("class_ProductRealm");
            // An extra or missing column fails here before any per-field check; for example, a
            // table with 3 columns reports "expected 2 but was 3".
            if (table.getColumnCount() != 2) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
            }
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            // Maps each of the two column names to its type so the field checks below do not
            // depend on column order.
            for (long i = 0; i < 2; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            final ProductRealmColumnInfo columnInfo = new ProductRealmColumnInfo(transaction.getPath(), table);

            if (!columnTypes.containsKey("groups")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groups'");
            }
            if (columnTypes.get("groups") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'GroupRealm' for field 'groups'");
            }
            if (!transaction.hasTable("class_GroupRealm")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_GroupRealm' for field 'groups'");
            }
            Table table_1 = transaction.getTable("class_GroupRealm");
            // Besides the target table existing, the link column must point at a table with the
            // same schema as class_GroupRealm.
            if (!table.getLinkTarget(columnInfo.groupsIndex).hasSameSchema(table_1)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'groups': '" + table.getLinkTarget(columnInfo.groupsIndex).getName() + "' expected - was '" + table_1.getName() + "'");
            }
            if (!columnTypes.containsKey("items")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'items'");
            }
            if (columnTypes.get("items") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ItemRealm' for field 'items'");
            }
            if (!transaction.hasTable("class_ItemRealm")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ItemRealm' for field 'items'");
            }
            Table table_2 = transaction.getTable("class_ItemRealm");
            if (!table.getLinkTarget(columnInfo.itemsIndex).hasSameSchema(table_2)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'items': '" + table.getLinkTarget(columnInfo.itemsIndex).getName() + "' expected - was '" + table_2.getName() + "'");
            }

            return columnInfo;
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ProductRealm class is missing from the schema for this Realm.");
        }
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new ProductRealm row; update is only passed on to the nested GroupRealm and
     * ItemRealm factories. A key missing from json leaves that list empty, an explicit null clears
     * it, and an array fills it with one nested object per element, in array order.
     */
    @SuppressWarnings("cast")
    public static com.talroza.app.realm.realm_objects.ProductRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.talroza.app.realm.realm_objects.ProductRealm obj = realm.createObject(com.talroza.app.realm.realm_objects.ProductRealm.class);
        if (json.has("groups")) {
            if (json.isNull("groups")) {
                ((ProductRealmRealmProxyInterface) obj).realmSet$groups(null);
            } else {
                ((ProductRealmRealmProxyInterface) obj).realmGet$groups().clear();
                // getJSONArray and getJSONObject throw JSONException if the value is not an array
                // or an element is not an object; the new row already exists in the Realm by then.
                JSONArray array = json.getJSONArray("groups");
                for (int i = 0; i < array.length(); i++) {
                    com.talroza.app.realm.realm_objects.GroupRealm item = GroupRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ProductRealmRealmProxyInterface) obj).realmGet$groups().add(item);
                }
            }
        }
        if (json.has("items")) {
            if (json.isNull("items")) {
                ((ProductRealmRealmProxyInterface) obj).realmSet$items(null);
            } else {
                ((ProductRealmRealmProxyInterface) obj).realmGet$items().clear();
                JSONArray array = json.getJSONArray("items");
                for (int i = 0; i < array.length(); i++) {
                    com.talroza.app.realm.realm_objects.ItemRealm item = ItemRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ProductRealmRealmProxyInterface) obj).realmGet$items().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads exactly one JSON object from the stream and leaves the reader just past its closing
     * brace; keys may come in any order, and unknown keys are skipped together with their whole
     * value.
     */
    @SuppressWarnings("cast")
    public static com.talroza.app.realm.realm_objects.ProductRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.talroza.app.realm.realm_objects.ProductRealm obj = realm.createObject(com.talroza.app.realm.realm_objects.ProductRealm.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("groups")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must still be consumed, or the next nextName call would fail
                    // on it.
                    reader.skipValue();
                    ((ProductRealmRealmProxyInterface) obj).realmSet$groups(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each call consumes one nested object from the array, so the loop ends
                        // when the array's closing bracket is next.
                        com.talroza.app.realm.realm_objects.GroupRealm item = GroupRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((ProductRealmRealmProxyInterface) obj).realmGet$groups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("items")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ProductRealmRealmProxyInterface) obj).realmSet$items(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.talroza.app.realm.realm_objects.ItemRealm item = ItemRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((ProductRealmRealmProxyInterface) obj).realmGet$items().add(item);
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
     * Rejects an object owned by a Realm on another thread. An object already managed by a Realm
     * with the same path is returned as it is, and anything else, including an unmanaged object,
     * is copied in.
     */
    public static com.talroza.app.realm.realm_objects.ProductRealm copyOrUpdate(Realm realm, com.talroza.app.realm.realm_objects.ProductRealm object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static com.talroza.app.realm.realm_objects.ProductRealm copy(Realm realm, com.talroza.app.realm.realm_objects.ProductRealm newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        com.talroza.app.realm.realm_objects.ProductRealm realmObject = realm.createObject(com.talroza.app.realm.realm_objects.ProductRealm.class);
        // The source is registered before its links are copied, so a later reference back to it
        // during the recursion resolves to this new row instead of to a second copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        RealmList<com.talroza.app.realm.realm_objects.GroupRealm> groupsList = ((ProductRealmRealmProxyInterface) newObject).realmGet$groups();
        if (groupsList != null) {
            RealmList<com.talroza.app.realm.realm_objects.GroupRealm> groupsRealmList = ((ProductRealmRealmProxyInterface) realmObject).realmGet$groups();
            for (int i = 0; i < groupsList.size(); i++) {
                com.talroza.app.realm.realm_objects.GroupRealm groupsItem = groupsList.get(i);
                // If the cache already holds a copy of this element, that copy is linked instead
                // of copying the element again.
                com.talroza.app.realm.realm_objects.GroupRealm cachegroups = (com.talroza.app.realm.realm_objects.GroupRealm) cache.get(groupsItem);
                if (cachegroups != null) {
                    groupsRealmList.add(cachegroups);
                } else {
                    groupsRealmList.add(GroupRealmRealmProxy.copyOrUpdate(realm, groupsList.get(i), update, cache));
                }
            }
        }
        RealmList<com.talroza.app.realm.realm_objects.ItemRealm> itemsList = ((ProductRealmRealmProxyInterface) newObject).realmGet$items();
        if (itemsList != null) {
            RealmList<com.talroza.app.realm.realm_objects.ItemRealm> itemsRealmList = ((ProductRealmRealmProxyInterface) realmObject).realmGet$items();
            for (int i = 0; i < itemsList.size(); i++) {
                com.talroza.app.realm.realm_objects.ItemRealm itemsItem = itemsList.get(i);
                com.talroza.app.realm.realm_objects.ItemRealm cacheitems = (com.talroza.app.realm.realm_objects.ItemRealm) cache.get(itemsItem);
                if (cacheitems != null) {
                    itemsRealmList.add(cacheitems);
                } else {
                    itemsRealmList.add(ItemRealmRealmProxy.copyOrUpdate(realm, itemsList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds an unmanaged ProductRealm from a managed one, following links down to maxDepth. A
     * null object or a depth past maxDepth yields null. The cache maps each managed object to its
     * unmanaged copy and the smallest depth it was filled at.
     */
    public static com.talroza.app.realm.realm_objects.ProductRealm createDetachedCopy(com.talroza.app.realm.realm_objects.ProductRealm realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        com.talroza.app.realm.realm_objects.ProductRealm unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.talroza.app.realm.realm_objects.ProductRealm)cachedObject.object;
            } else {
                unmanagedObject = (com.talroza.app.realm.realm_objects.ProductRealm)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new com.talroza.app.realm.realm_objects.ProductRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        // At the depth limit the lists are set to null instead of being followed, so the copy
        // holds no links.
        if (currentDepth == maxDepth) {
            ((ProductRealmRealmProxyInterface) unmanagedObject).realmSet$groups(null);
        } else {
            RealmList<com.talroza.app.realm.realm_objects.GroupRealm> managedgroupsList = ((ProductRealmRealmProxyInterface) realmObject).realmGet$groups();
            RealmList<com.talroza.app.realm.realm_objects.GroupRealm> unmanagedgroupsList = new RealmList<com.talroza.app.realm.realm_objects.GroupRealm>();
            ((ProductRealmRealmProxyInterface) unmanagedObject).realmSet$groups(unmanagedgroupsList);
            // Children are copied one level deeper; for example, currentDepth 0 passes 1 to each
            // GroupRealm copy.
            int nextDepth = currentDepth + 1;
            int size = managedgroupsList.size();
            for (int i = 0; i < size; i++) {
                unmanagedgroupsList.add(GroupRealmRealmProxy.createDetachedCopy(managedgroupsList.get(i), nextDepth, maxDepth, cache));
            }
        }
        if (currentDepth == maxDepth) {
            ((ProductRealmRealmProxyInterface) unmanagedObject).realmSet$items(null);
        } else {
            RealmList<com.talroza.app.realm.realm_objects.ItemRealm> manageditemsList = ((ProductRealmRealmProxyInterface) realmObject).realmGet$items();
            RealmList<com.talroza.app.realm.realm_objects.ItemRealm> unmanageditemsList = new RealmList<com.talroza.app.realm.realm_objects.ItemRealm>();
            ((ProductRealmRealmProxyInterface) unmanagedObject).realmSet$items(unmanageditemsList);
            int nextDepth = currentDepth + 1;
            int size = manageditemsList.size();
            for (int i = 0; i < size; i++) {
                unmanageditemsList.add(ItemRealmRealmProxy.createDetachedCopy(manageditemsList.get(i), nextDepth, maxDepth, cache));
            }
        }
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A removed or closed object yields this text instead of reading the row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ProductRealm = [");
        stringBuilder.append("{groups:");
        // Only the list sizes are printed; for example, two groups and no items give "ProductRealm
        // = [{groups:RealmList<GroupRealm>[2]},{items:RealmList<ItemRealm>[0]}]".
        stringBuilder.append("RealmList<GroupRealm>[").append(realmGet$groups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{items:");
        stringBuilder.append("RealmList<ItemRealm>[").append(realmGet$items().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built from the same three values that equals compares (Realm path, table name and row
        // index), so equal proxies hash alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves; for index 5
        // the high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class and refer to the same row index of a
     * same-named table in a Realm with the same path; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductRealmRealmProxy aProduct = (ProductRealmRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aProduct.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aProduct.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aProduct.row.getIndex()) return false;

        return true;
    }

    /**
     * Matches the table name used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_ProductRealm";
    }
}
