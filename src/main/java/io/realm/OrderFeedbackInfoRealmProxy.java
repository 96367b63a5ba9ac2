/*
 * Maps OrderFeedbackInfo objects onto the Realm table class_OrderFeedbackInfo. That table has two
 * non-null integer columns, with orderId as the indexed primary key, and two link lists pointing
 * at LongRealm rows. initTable creates this schema, and validateTable checks an existing file
 * against it and returns the column indices that each proxy instance reads through. Instance
 * accessors read and write the bound row directly after checking that the Realm is still valid.
 * Static helpers build managed objects from a JSONObject or a JsonReader, copy or merge unmanaged
 * objects into a Realm keyed by orderId, and produce detached copies down to a depth limit,
 * passing every list element to LongRealmRealmProxy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talroza.app_v2.database.realm.entities.LongRealm;
import com.talroza.app_v2.entities.reviews.feedback_info.OrderFeedbackInfo;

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
 * Managed view of one table row. The inherited realm and row fields are not set by the
 * constructor; callers such as createOrUpdateUsingJsonObject and copyOrUpdate assign them right
 * after construction, and every accessor, hashCode and equals dereferences both.
 */
public class OrderFeedbackInfoRealmProxy extends OrderFeedbackInfo
    implements RealmObjectProxy, OrderFeedbackInfoRealmProxyInterface {

    /**
     * Resolves each column index by name from the given table once, so accessors can use stored
     * longs instead of looking up names on every call. The map handed to setIndicesMap exposes the
     * same four indices by field name.
     */
    static final class OrderFeedbackInfoColumnInfo extends ColumnInfo {

        public final long orderIdIndex;
        public final long reviewProcessingStatusIndex;
        public final long evaluatedProductIdListIndex;
        public final long missedForEvaluationProductIdListIndex;

        OrderFeedbackInfoColumnInfo(String path, Table table) {
            // Initial capacity 4 matches the four entries put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.orderIdIndex = getValidColumnIndex(path, table, "OrderFeedbackInfo", "orderId");
            indicesMap.put("orderId", this.orderIdIndex);

            this.reviewProcessingStatusIndex = getValidColumnIndex(path, table, "OrderFeedbackInfo", "reviewProcessingStatus");
            indicesMap.put("reviewProcessingStatus", this.reviewProcessingStatusIndex);

            this.evaluatedProductIdListIndex = getValidColumnIndex(path, table, "OrderFeedbackInfo", "evaluatedProductIdList");
            indicesMap.put("evaluatedProductIdList", this.evaluatedProductIdListIndex);

            this.missedForEvaluationProductIdListIndex = getValidColumnIndex(path, table, "OrderFeedbackInfo", "missedForEvaluationProductIdList");
            indicesMap.put("missedForEvaluationProductIdList", this.missedForEvaluationProductIdListIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared schema data supplied at construction; the constructor casts it, so any other
     * ColumnInfo subtype fails there with ClassCastException.
     */
    private final OrderFeedbackInfoColumnInfo columnInfo;
    /**
     * Built lazily on the first get and then reused for the life of this proxy, so repeated calls
     * return the same RealmList instance.
     */
    private RealmList<LongRealm> evaluatedProductIdListRealmList;
    private RealmList<LongRealm> missedForEvaluationProductIdListRealmList;

    /**
     * Holds the same four names in the same order as the columns initTable creates; wrapped as
     * unmodifiable so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("orderId");
        fieldNames.add("reviewProcessingStatus");
        fieldNames.add("evaluatedProductIdList");
        fieldNames.add("missedForEvaluationProductIdList");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    OrderFeedbackInfoRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (OrderFeedbackInfoColumnInfo) columnInfo;
    }

    @Override
    public int realmGet$orderId() {
        realm.checkIfValid();
        // The column stores a 64-bit integer and the cast keeps only its low 32 bits; values
        // written through realmSet$orderId are ints and so come back unchanged.
        return (int) row.getLong(columnInfo.orderIdIndex);
    }

    @Override
    public void realmSet$orderId(int value) {
        realm.checkIfValid();
        // The int widens to long on write. This column is the table's primary key, so the new
        // value becomes the row's key.
        row.setLong(columnInfo.orderIdIndex, value);
    }

    @Override
    public int realmGet$reviewProcessingStatus() {
        realm.checkIfValid();
        // Same narrowing read as orderId; the column is created non-nullable, so there is no null
        // case to handle.
        return (int) row.getLong(columnInfo.reviewProcessingStatusIndex);
    }

    @Override
    public void realmSet$reviewProcessingStatus(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.reviewProcessingStatusIndex, value);
    }

    @Override
    public RealmList<LongRealm> realmGet$evaluatedProductIdList() {
        realm.checkIfValid();
        // use the cached value if available
        if (evaluatedProductIdListRealmList != null) {
            return evaluatedProductIdListRealmList;
        } else {
            // The RealmList wraps the row's LinkView rather than copying it, so the cached
            // instance stays tied to this row.
            LinkView linkView = row.getLinkList(columnInfo.evaluatedProductIdListIndex);
            evaluatedProductIdListRealmList = new RealmList<LongRealm>(LongRealm.class, linkView, realm);
            return evaluatedProductIdListRealmList;
        }
    }

    @Override
    public void realmSet$evaluatedProductIdList(RealmList<LongRealm> value) {
        realm.checkIfValid();
        // The existing links are cleared before any element is checked, so passing null leaves an
        // empty list, and an exception part way through leaves only the links added before the
        // rejected element.
        LinkView links = row.getLinkList(columnInfo.evaluatedProductIdListIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Only each element's row index is stored, which is why every element must report
        // isValid() and belong to this same Realm instance; the check compares references, not
        // file paths.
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

    @Override
    public RealmList<LongRealm> realmGet$missedForEvaluationProductIdList() {
        realm.checkIfValid();
        // use the cached value if available
        if (missedForEvaluationProductIdListRealmList != null) {
            return missedForEvaluationProductIdListRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.missedForEvaluationProductIdListIndex);
            missedForEvaluationProductIdListRealmList = new RealmList<LongRealm>(LongRealm.class, linkView, realm);
            return missedForEvaluationProductIdListRealmList;
        }
    }

    @Override
    public void realmSet$missedForEvaluationProductIdList(RealmList<LongRealm> value) {
        realm.checkIfValid();
        // Same clear-then-add rules as realmSet$evaluatedProductIdList: null empties the list, and
        // elements must be valid and in this Realm instance.
        LinkView links = row.getLinkList(columnInfo.missedForEvaluationProductIdListIndex);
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
     * Creates the table only when it is absent and otherwise returns the existing table without
     * inspecting its columns; checking those is validateTable's job. Columns are added in a fixed
     * order (orderId, reviewProcessingStatus, then the two lists), which validateTable relies on
     * when it reads positions 0 to 3.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_OrderFeedbackInfo")) {
            Table table = transaction.getTable("class_OrderFeedbackInfo");
            // The false argument makes the column non-nullable, matching the isColumnNullable
            // checks in validateTable.
            table.addColumn(RealmFieldType.INTEGER, "orderId", false);
            table.addColumn(RealmFieldType.INTEGER, "reviewProcessingStatus", false);
            // The LongRealm table must exist before addColumnLink can point a list column at it,
            // so it is created here on demand.
            if (!transaction.hasTable("class_LongRealm")) {
                LongRealmRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "evaluatedProductIdList", transaction.getTable("class_LongRealm"));
            if (!transaction.hasTable("class_LongRealm")) {
                LongRealmRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "missedForEvaluationProductIdList", transaction.getTable("class_LongRealm"));
            // validateTable requires both the search index and the primary key on orderId. The
            // update paths find existing rows with findFirstLong on the primary-key column.
            table.addSearchIndex(table.getColumnIndex("orderId"));
            table.setPrimaryKey("orderId");
            return table;
        }
        return transaction.getTable("class_OrderFeedbackInfo");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch. It checks that the table exists
     * and has exactly four columns, then checks each field in turn for presence, type,
     * nullability, key and index on orderId, and the target schema of each list. On success it
     * returns the column info used to build proxies.
     */
    public static OrderFeedbackInfoColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_OrderFeedbackInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The OrderFeedbackInfo class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_OrderFeedbackInfo");
        // Extra columns fail here as well as missing ones; for example, a table with five columns
        // is rejected even if all four expected columns are present.
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reading positions 0 to 3 by index is valid only because the count check above has
        // already passed.
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability and link-target checks below
        // need its resolved indices.
        final OrderFeedbackInfoColumnInfo columnInfo = new OrderFeedbackInfoColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("orderId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'orderId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orderId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'orderId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.orderIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'orderId' does support null values in the existing Realm file. Use corresponding boxed type for field 'orderId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column index, so it is compared with orderId's column index
        // rather than with a name.
        if (table.getPrimaryKey() != table.getColumnIndex("orderId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'orderId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("orderId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'orderId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("reviewProcessingStatus")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'reviewProcessingStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reviewProcessingStatus") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'reviewProcessingStatus' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.reviewProcessingStatusIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'reviewProcessingStatus' does support null values in the existing Realm file. Use corresponding boxed type for field 'reviewProcessingStatus' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("evaluatedProductIdList")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'evaluatedProductIdList'");
        }
        if (columnTypes.get("evaluatedProductIdList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'LongRealm' for field 'evaluatedProductIdList'");
        }
        if (!transaction.hasTable("class_LongRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_LongRealm' for field 'evaluatedProductIdList'");
        } else {
            // The list's target is compared with class_LongRealm by schema through hasSameSchema,
            // not by table name.
            Table linkTargetTable = transaction.getTable("class_LongRealm");
            if (!table.getLinkTarget(columnInfo.evaluatedProductIdListIndex).hasSameSchema(linkTargetTable)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'evaluatedProductIdList': '" + table.getLinkTarget(columnInfo.evaluatedProductIdListIndex).getName() + "' expected - was '" + linkTargetTable.getName() + "'");
            }
        }
        if (!columnTypes.containsKey("missedForEvaluationProductIdList")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'missedForEvaluationProductIdList'");
        }
        if (columnTypes.get("missedForEvaluationProductIdList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'LongRealm' for field 'missedForEvaluationProductIdList'");
        }
        // Same presence, type and target-schema checks as for evaluatedProductIdList, applied to
        // the second list column.
        if (!transaction.hasTable("class_LongRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_LongRealm' for field 'missedForEvaluationProductIdList'");
        } else {
            Table linkTargetTable = transaction.getTable("class_LongRealm");
            if (!table.getLinkTarget(columnInfo.missedForEvaluationProductIdListIndex).hasSameSchema(linkTargetTable)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'missedForEvaluationProductIdList': '" + table.getLinkTarget(columnInfo.missedForEvaluationProductIdListIndex).getName() + "' expected - was '" + linkTargetTable.getName() + "'");
            }
        }
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, so every call returns the same instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Only keys present in the JSON are applied; absent keys keep the bound row's current values
     * on update, or the new row's initial values otherwise. For example, with update true and a
     * row for orderId 5 already present, {"orderId":5,"reviewProcessingStatus":2} changes only
     * that row's status to 2 and leaves both lists as they were.
     */
    @SuppressWarnings("cast")
    public static OrderFeedbackInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        OrderFeedbackInfoRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(OrderFeedbackInfo.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means no row was found. org.json's isNull is also true when the key is missing,
            // so JSON without orderId skips the lookup and falls through to creation.
            long rowIndex = -1;
            if (!json.isNull("orderId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("orderId"));
            }
            // A found row is bound to a fresh proxy rather than creating a new row, so the setters
            // below write into the existing object.
            if (rowIndex != -1) {
                obj = new OrderFeedbackInfoRealmProxy(realm.schema.getColumnInfo(OrderFeedbackInfo.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            // A present orderId is passed to createObject as the key value of the new row, while
            // JSON without the key uses the overload that takes no key.
            if (json.has("orderId")) {
                if (json.isNull("orderId")) {
                    obj = (OrderFeedbackInfoRealmProxy) realm.createObject(OrderFeedbackInfo.class, null);
                } else {
                    obj = (OrderFeedbackInfoRealmProxy) realm.createObject(OrderFeedbackInfo.class, json.getInt("orderId"));
                }
            } else {
                obj = (OrderFeedbackInfoRealmProxy) realm.createObject(OrderFeedbackInfo.class);
            }
        }
        // Writes the same key value that the lookup or creation used, so a found row keeps its
        // key. A JSON null here raises IllegalArgumentException because the column is
        // non-nullable.
        if (json.has("orderId")) {
            if (json.isNull("orderId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field orderId to null.");
            } else {
                ((OrderFeedbackInfoRealmProxyInterface) obj).realmSet$orderId((int) json.getInt("orderId"));
            }
        }
        // JSON null is rejected rather than mapped to 0, since the column is a non-nullable int.
        if (json.has("reviewProcessingStatus")) {
            if (json.isNull("reviewProcessingStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field reviewProcessingStatus to null.");
            } else {
                ((OrderFeedbackInfoRealmProxyInterface) obj).realmSet$reviewProcessingStatus((int) json.getInt("reviewProcessingStatus"));
            }
        }
        // A JSON null empties the list through the setter. An array replaces the contents: the
        // list is cleared, then each element is built by LongRealmRealmProxy with the same update
        // flag and appended in array order. Every element must be a JSON object, or getJSONObject
        // throws JSONException.
        if (json.has("evaluatedProductIdList")) {
            if (json.isNull("evaluatedProductIdList")) {
                ((OrderFeedbackInfoRealmProxyInterface) obj).realmSet$evaluatedProductIdList(null);
            } else {
                ((OrderFeedbackInfoRealmProxyInterface) obj).realmGet$evaluatedProductIdList().clear();
                JSONArray array = json.getJSONArray("evaluatedProductIdList");
                for (int i = 0; i < array.length(); i++) {
                    LongRealm item = LongRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((OrderFeedbackInfoRealmProxyInterface) obj).realmGet$evaluatedProductIdList().add(item);
                }
            }
        }
        // Same null-or-replace handling as evaluatedProductIdList, for the second list.
        if (json.has("missedForEvaluationProductIdList")) {
            if (json.isNull("missedForEvaluationProductIdList")) {
                ((OrderFeedbackInfoRealmProxyInterface) obj).realmSet$missedForEvaluationProductIdList(null);
            } else {
                ((OrderFeedbackInfoRealmProxyInterface) obj).realmGet$missedForEvaluationProductIdList().clear();
                JSONArray array = json.getJSONArray("missedForEvaluationProductIdList");
                for (int i = 0; i < array.length(); i++) {
                    LongRealm item = LongRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((OrderFeedbackInfoRealmProxyInterface) obj).realmGet$missedForEvaluationProductIdList().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Always creates a new row, using the createObject overload without a key value, and then
     * applies fields in the order the stream presents them. There is no update mode, so an
     * existing row with the same orderId is never looked up.
     */
    @SuppressWarnings("cast")
    public static OrderFeedbackInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        OrderFeedbackInfo obj = realm.createObject(OrderFeedbackInfo.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("orderId")) {
                // The null token is consumed before throwing, so the reader has already moved past
                // the value when the exception leaves this method.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field orderId to null.");
                } else {
                    ((OrderFeedbackInfoRealmProxyInterface) obj).realmSet$orderId((int) reader.nextInt());
                }
            } else if (name.equals("reviewProcessingStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field reviewProcessingStatus to null.");
                } else {
                    ((OrderFeedbackInfoRealmProxyInterface) obj).realmSet$reviewProcessingStatus((int) reader.nextInt());
                }
            } else if (name.equals("evaluatedProductIdList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderFeedbackInfoRealmProxyInterface) obj).realmSet$evaluatedProductIdList(null);
                } else {
                    // The object is new, so items are appended in stream order without clearing
                    // first; each array entry is read by LongRealmRealmProxy from the same reader.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        LongRealm item = LongRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((OrderFeedbackInfoRealmProxyInterface) obj).realmGet$evaluatedProductIdList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("missedForEvaluationProductIdList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderFeedbackInfoRealmProxyInterface) obj).realmSet$missedForEvaluationProductIdList(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        LongRealm item = LongRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((OrderFeedbackInfoRealmProxyInterface) obj).realmGet$missedForEvaluationProductIdList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names have their values skipped, so extra JSON fields do not stop
                // parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Objects whose realm is null pass both guards below. With update true, an existing row with
     * the same orderId is reused and overwritten; otherwise a new row is created. For example,
     * with update true, an object with orderId 7 and no row 7 sets canUpdate to false, so copy
     * creates row 7.
     */
    public static OrderFeedbackInfo copyOrUpdate(Realm realm, OrderFeedbackInfo object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm at the same path is returned as is, so the caller
        // gets back the instance it passed in.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        OrderFeedbackInfoRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(OrderFeedbackInfo.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, ((OrderFeedbackInfoRealmProxyInterface) object).realmGet$orderId());
            if (rowIndex != -1) {
                realmObject = new OrderFeedbackInfoRealmProxy(realm.schema.getColumnInfo(OrderFeedbackInfo.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The mapping is recorded before update runs, so lookups of this source object
                // during the nested list copies resolve to the existing row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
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
     * Creates the row with the source's orderId as its key and records the mapping in the cache
     * before copying any list, so later lookups of the same source object find this row. A list
     * element already in the cache is linked again instead of being copied; any other element goes
     * through LongRealmRealmProxy.copyOrUpdate with the same update flag.
     */
    public static OrderFeedbackInfo copy(Realm realm, OrderFeedbackInfo newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        OrderFeedbackInfo realmObject = realm.createObject(OrderFeedbackInfo.class, ((OrderFeedbackInfoRealmProxyInterface) newObject).realmGet$orderId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        OrderFeedbackInfoRealmProxyInterface realmObjectSource = (OrderFeedbackInfoRealmProxyInterface) newObject;
        OrderFeedbackInfoRealmProxyInterface realmObjectCopy = (OrderFeedbackInfoRealmProxyInterface) realmObject;
        realmObjectCopy.realmSet$orderId(realmObjectSource.realmGet$orderId());
        realmObjectCopy.realmSet$reviewProcessingStatus(realmObjectSource.realmGet$reviewProcessingStatus());

        // A null source list is skipped, leaving the new row's list empty.
        RealmList<LongRealm> evaluatedProductIdListList = realmObjectSource.realmGet$evaluatedProductIdList();
        if (evaluatedProductIdListList != null) {
            RealmList<LongRealm> evaluatedProductIdListRealmList = realmObjectCopy.realmGet$evaluatedProductIdList();
            for (int i = 0; i < evaluatedProductIdListList.size(); i++) {
                LongRealm evaluatedProductIdListItem = evaluatedProductIdListList.get(i);
                LongRealm cachedItem = (LongRealm) cache.get(evaluatedProductIdListItem);
                if (cachedItem != null) {
                    evaluatedProductIdListRealmList.add(cachedItem);
                } else {
                    evaluatedProductIdListRealmList.add(LongRealmRealmProxy.copyOrUpdate(realm, evaluatedProductIdListList.get(i), update, cache));
                }
            }
        }

        RealmList<LongRealm> missedForEvaluationProductIdListList = realmObjectSource.realmGet$missedForEvaluationProductIdList();
        if (missedForEvaluationProductIdListList != null) {
            RealmList<LongRealm> missedForEvaluationProductIdListRealmList = realmObjectCopy.realmGet$missedForEvaluationProductIdList();
            for (int i = 0; i < missedForEvaluationProductIdListList.size(); i++) {
                LongRealm missedForEvaluationProductIdListItem = missedForEvaluationProductIdListList.get(i);
                LongRealm cachedItem = (LongRealm) cache.get(missedForEvaluationProductIdListItem);
                if (cachedItem != null) {
                    missedForEvaluationProductIdListRealmList.add(cachedItem);
                } else {
                    missedForEvaluationProductIdListRealmList.add(LongRealmRealmProxy.copyOrUpdate(realm, missedForEvaluationProductIdListList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds an unmanaged OrderFeedbackInfo whose lists are followed to maxDepth and returns null
     * beyond it. At currentDepth == maxDepth only the two ints are copied and both lists are set
     * to null; for example, maxDepth 0 yields the scalars with null lists. The cache maps each
     * managed object to one standalone copy, so an object reached several times becomes a single
     * shared copy.
     */
    public static OrderFeedbackInfo createDetachedCopy(OrderFeedbackInfo realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        OrderFeedbackInfo standaloneObject;
        if (cachedObject != null) {
            // A copy already made at this depth or shallower is reused as is. When the object is
            // reached again at a shallower depth, for example depth 1 after first being cached at
            // depth 2, the same instance is refilled so its lists can extend further, and minDepth
            // drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (OrderFeedbackInfo) cachedObject.object;
            }
            standaloneObject = (OrderFeedbackInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new OrderFeedbackInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        OrderFeedbackInfoRealmProxyInterface standaloneObjectProxy = (OrderFeedbackInfoRealmProxyInterface) standaloneObject;
        OrderFeedbackInfoRealmProxyInterface realmObjectSource = (OrderFeedbackInfoRealmProxyInterface) realmObject;
        standaloneObjectProxy.realmSet$orderId(realmObjectSource.realmGet$orderId());
        standaloneObjectProxy.realmSet$reviewProcessingStatus(realmObjectSource.realmGet$reviewProcessingStatus());

        // Deep copy of evaluatedProductIdList
        if (currentDepth == maxDepth) {
            standaloneObjectProxy.realmSet$evaluatedProductIdList(null);
        } else {
            RealmList<LongRealm> evaluatedProductIdListRealmList = realmObjectSource.realmGet$evaluatedProductIdList();
            // A fresh unmanaged list is installed before it is filled, and elements are added in
            // source order, one depth level deeper.
            RealmList<LongRealm> evaluatedProductIdListStandaloneList = new RealmList<LongRealm>();
            standaloneObjectProxy.realmSet$evaluatedProductIdList(evaluatedProductIdListStandaloneList);
            int nextDepth = currentDepth + 1;
            int size = evaluatedProductIdListRealmList.size();
            for (int i = 0; i < size; i++) {
                LongRealm item = LongRealmRealmProxy.createDetachedCopy(evaluatedProductIdListRealmList.get(i), nextDepth, maxDepth, cache);
                evaluatedProductIdListStandaloneList.add(item);
            }
        }

        // Deep copy of missedForEvaluationProductIdList
        if (currentDepth == maxDepth) {
            standaloneObjectProxy.realmSet$missedForEvaluationProductIdList(null);
        } else {
            // Same depth rule and fill order as evaluatedProductIdList, for the second list.
            RealmList<LongRealm> missedForEvaluationProductIdListRealmList = realmObjectSource.realmGet$missedForEvaluationProductIdList();
            RealmList<LongRealm> missedForEvaluationProductIdListStandaloneList = new RealmList<LongRealm>();
            standaloneObjectProxy.realmSet$missedForEvaluationProductIdList(missedForEvaluationProductIdListStandaloneList);
            int nextDepth = currentDepth + 1;
            int size = missedForEvaluationProductIdListRealmList.size();
            for (int i = 0; i < size; i++) {
                LongRealm item = LongRealmRealmProxy.createDetachedCopy(missedForEvaluationProductIdListRealmList.get(i), nextDepth, maxDepth, cache);
                missedForEvaluationProductIdListStandaloneList.add(item);
            }
        }
        return standaloneObject;
    }

    /**
     * Overwrites every non-key field of the existing row from newObject; orderId is left alone
     * because it is the key that found this row. Both lists are always cleared, then refilled from
     * the source; cached elements are linked again and the rest go through
     * LongRealmRealmProxy.copyOrUpdate with update true.
     */
    static OrderFeedbackInfo update(Realm realm, OrderFeedbackInfo realmObject, OrderFeedbackInfo newObject, Map<RealmObject, RealmObjectProxy> cache) {
        OrderFeedbackInfoRealmProxyInterface realmObjectTarget = (OrderFeedbackInfoRealmProxyInterface) realmObject;
        OrderFeedbackInfoRealmProxyInterface realmObjectSource = (OrderFeedbackInfoRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$reviewProcessingStatus(realmObjectSource.realmGet$reviewProcessingStatus());
        RealmList<LongRealm> evaluatedProductIdListList = realmObjectSource.realmGet$evaluatedProductIdList();
        RealmList<LongRealm> evaluatedProductIdListRealmList = realmObjectTarget.realmGet$evaluatedProductIdList();
        // The clear happens before the null check, so a null source list leaves the target list
        // empty rather than unchanged.
        evaluatedProductIdListRealmList.clear();
        if (evaluatedProductIdListList != null) {
            for (int i = 0; i < evaluatedProductIdListList.size(); i++) {
                LongRealm evaluatedProductIdListItem = evaluatedProductIdListList.get(i);
                LongRealm cachedItem = (LongRealm) cache.get(evaluatedProductIdListItem);
                if (cachedItem != null) {
                    evaluatedProductIdListRealmList.add(cachedItem);
                } else {
                    evaluatedProductIdListRealmList.add(LongRealmRealmProxy.copyOrUpdate(realm, evaluatedProductIdListList.get(i), true, cache));
                }
            }
        }
        RealmList<LongRealm> missedForEvaluationProductIdListList = realmObjectSource.realmGet$missedForEvaluationProductIdList();
        RealmList<LongRealm> missedForEvaluationProductIdListRealmList = realmObjectTarget.realmGet$missedForEvaluationProductIdList();
        // Same clear-then-refill rule as evaluatedProductIdList: a null source list empties the
        // target list.
        missedForEvaluationProductIdListRealmList.clear();
        if (missedForEvaluationProductIdListList != null) {
            for (int i = 0; i < missedForEvaluationProductIdListList.size(); i++) {
                LongRealm missedForEvaluationProductIdListItem = missedForEvaluationProductIdListList.get(i);
                LongRealm cachedItem = (LongRealm) cache.get(missedForEvaluationProductIdListItem);
                if (cachedItem != null) {
                    missedForEvaluationProductIdListRealmList.add(cachedItem);
                } else {
                    missedForEvaluationProductIdListRealmList.add(LongRealmRealmProxy.copyOrUpdate(realm, missedForEvaluationProductIdListList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Returns "Invalid object" for an invalid row instead of letting the accessors fail, and shows
     * lists only by size. For example: OrderFeedbackInfo =
     * [{orderId:5},{reviewProcessingStatus:2},{evaluatedProductIdList:RealmList<LongRealm>[3]},{missedForEvaluationProductIdList:RealmList<LongRealm>[0]}].
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OrderFeedbackInfo = [");
        stringBuilder.append("{orderId:");
        stringBuilder.append(realmGet$orderId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reviewProcessingStatus:");
        stringBuilder.append(realmGet$reviewProcessingStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{evaluatedProductIdList:");
        stringBuilder.append("RealmList<LongRealm>[").append(realmGet$evaluatedProductIdList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{missedForEvaluationProductIdList:");
        stringBuilder.append("RealmList<LongRealm>[").append(realmGet$missedForEvaluationProductIdList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the Realm path, table name and row index, the same three values equals compares, so
     * proxies for the same row hash alike whatever their field values. The long index is folded
     * into an int by XOR with its upper half; for example, index 5 contributes 5.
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
        if (this == o) return true;
        // getClass must match exactly, so a plain OrderFeedbackInfo never equals a proxy even when
        // its field values are the same.
        if (o == null || getClass() != o.getClass()) return false;

        OrderFeedbackInfoRealmProxy aOrderFeedbackInfo = (OrderFeedbackInfoRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aOrderFeedbackInfo.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aOrderFeedbackInfo.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equality is by location only: the same path, the same table and the same row index, not
        // the stored values.
        if (row.getIndex() != aOrderFeedbackInfo.row.getIndex()) return false;

        return true;
    }

    /**
     * Matches the name used by initTable and validateTable, which is the class name with the
     * class_ prefix.
     */
    public static String getTableName() {
        return "class_OrderFeedbackInfo";
    }

}
