/*
 * Maps the PickupPointRealm model onto rows of the "class_PickupPointRealm" table. Instance
 * accessors read and write one row's columns through indices that PickupPointRealmColumnInfo
 * resolves once per table. The static side runs in a fixed order: initTable creates the table and
 * the DurationRealm and IntegerRealm tables it links to, and validateTable checks an existing
 * table and returns the column info that the proxy constructor needs. The JSON import, copy,
 * update and detach methods move data between JSON, unmanaged objects and rows, recursing into the
 * DurationRealm and IntegerRealm proxies. Recursive calls share one cache map, so an object
 * reached twice resolves to a single target.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talroza.app_v2.database.realm.entities.IntegerRealm;
import com.talroza.app_v2.database.realm.entities.delivery.DurationRealm;
import com.talroza.app_v2.database.realm.entities.delivery.PickupPointRealm;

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
 * Proxy subclass, so callers handle it as a plain PickupPointRealm while each realmGet$/realmSet$
 * override goes to the backing row. The inherited realm and row fields must be assigned before any
 * accessor runs, because each accessor first calls realm.checkIfValid() and then reads or writes
 * through row.
 */
public class PickupPointRealmRealmProxy extends PickupPointRealm
        implements RealmObjectProxy, PickupPointRealmRealmProxyInterface {

    /**
     * Resolves the column index of each of the 14 fields by name against the given table, once.
     * Accessors can then address columns by a stored long instead of looking up a name on every
     * get or set. The name-to-index map built here is also handed to the base ColumnInfo through
     * setIndicesMap.
     */
    static final class PickupPointRealmColumnInfo extends ColumnInfo {

        /**
         * Column index of the primary-key column; initTable and validateTable both require this
         * column to be non-nullable.
         */
        public final long idIndex;
        public final long addressIndex;
        public final long longitudeIndex;
        public final long latitudeIndex;
        public final long workTimeIndex;
        public final long phoneIndex;
        public final long deliveryAliasIndex;
        public final long costIndex;
        public final long durationIndex;
        public final long distanceIndex;
        public final long deliveryBrandNameIndex;
        public final long deliveryBrandLogoIndex;
        public final long deliveryBrandColorIndex;
        /**
         * Column index of the link-list column that holds IntegerRealm row indices.
         */
        public final long allowedPaymentsIndex;

        PickupPointRealmColumnInfo(String path, Table table) {
            // Initial capacity 14 matches the 14 fields registered below, one put per field.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(14);
            this.idIndex = getValidColumnIndex(path, table, "PickupPointRealm", "id");
            indicesMap.put("id", this.idIndex);
            this.addressIndex = getValidColumnIndex(path, table, "PickupPointRealm", "address");
            indicesMap.put("address", this.addressIndex);
            this.longitudeIndex = getValidColumnIndex(path, table, "PickupPointRealm", "longitude");
            indicesMap.put("longitude", this.longitudeIndex);
            this.latitudeIndex = getValidColumnIndex(path, table, "PickupPointRealm", "latitude");
            indicesMap.put("latitude", this.latitudeIndex);
            this.workTimeIndex = getValidColumnIndex(path, table, "PickupPointRealm", "workTime");
            indicesMap.put("workTime", this.workTimeIndex);
            this.phoneIndex = getValidColumnIndex(path, table, "PickupPointRealm", "phone");
            indicesMap.put("phone", this.phoneIndex);
            this.deliveryAliasIndex = getValidColumnIndex(path, table, "PickupPointRealm", "deliveryAlias");
            indicesMap.put("deliveryAlias", this.deliveryAliasIndex);
            this.costIndex = getValidColumnIndex(path, table, "PickupPointRealm", "cost");
            indicesMap.put("cost", this.costIndex);
            this.durationIndex = getValidColumnIndex(path, table, "PickupPointRealm", "duration");
            indicesMap.put("duration", this.durationIndex);
            this.distanceIndex = getValidColumnIndex(path, table, "PickupPointRealm", "distance");
            indicesMap.put("distance", this.distanceIndex);
            this.deliveryBrandNameIndex = getValidColumnIndex(path, table, "PickupPointRealm", "deliveryBrandName");
            indicesMap.put("deliveryBrandName", this.deliveryBrandNameIndex);
            this.deliveryBrandLogoIndex = getValidColumnIndex(path, table, "PickupPointRealm", "deliveryBrandLogo");
            indicesMap.put("deliveryBrandLogo", this.deliveryBrandLogoIndex);
            this.deliveryBrandColorIndex = getValidColumnIndex(path, table, "PickupPointRealm", "deliveryBrandColor");
            indicesMap.put("deliveryBrandColor", this.deliveryBrandColorIndex);
            this.allowedPaymentsIndex = getValidColumnIndex(path, table, "PickupPointRealm", "allowedPayments");
            indicesMap.put("allowedPayments", this.allowedPaymentsIndex);

            // Hands the name-to-index map to the base class after all 14 entries are in place, so
            // the map is never registered partly filled.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices for this table, received from the constructor and cast to the concrete type
     * so each accessor can read its own named index field.
     */
    private final PickupPointRealmColumnInfo columnInfo;
    /**
     * Lazily created wrapper around the allowedPayments link list. realmGet$allowedPayments fills
     * it on first call and returns the same instance afterwards.
     */
    private RealmList<IntegerRealm> allowedPaymentsRealmList;
    /**
     * Field names in the same order in which initTable adds columns; wrapped as unmodifiable so
     * the list that getFieldNames returns cannot be changed by callers.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Built in a local list and published only once complete, so FIELD_NAMES is never seen
        // partly filled.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("address");
        fieldNames.add("longitude");
        fieldNames.add("latitude");
        fieldNames.add("workTime");
        fieldNames.add("phone");
        fieldNames.add("deliveryAlias");
        fieldNames.add("cost");
        fieldNames.add("duration");
        fieldNames.add("distance");
        fieldNames.add("deliveryBrandName");
        fieldNames.add("deliveryBrandLogo");
        fieldNames.add("deliveryBrandColor");
        fieldNames.add("allowedPayments");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only stores the column info; the realm and row fields stay unset until the creator assigns
     * them, as createOrUpdateUsingJsonObject and copyOrUpdate do right after construction. A
     * ColumnInfo of any other class fails here with a ClassCastException.
     */
    PickupPointRealmRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (PickupPointRealmColumnInfo) columnInfo;
    }

    @Override
    public long realmGet$id() {
        // The id column is created non-nullable, so the getter reads the long directly with no
        // null check.
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        realm.checkIfValid();
        // The setter writes the primary-key column directly. copy and
        // createOrUpdateUsingJsonObject call it with the same value the row was created or found
        // with; update never calls it.
        row.setLong(columnInfo.idIndex, (long) value);
    }

    @Override
    public String realmGet$address() {
        // String columns are nullable, so this may return null; each String setter below maps a
        // null argument to setNull rather than setString.
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressIndex);
    }

    @Override
    public void realmSet$address(String value) {
        realm.checkIfValid();
        // A null argument becomes a column null, which the nullable column created in initTable
        // accepts; any other value is stored as given.
        if (value == null) {
            row.setNull(columnInfo.addressIndex);
            return;
        }
        row.setString(columnInfo.addressIndex, (String) value);
    }

    @Override
    public String realmGet$longitude() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.longitudeIndex);
    }

    @Override
    public void realmSet$longitude(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.longitudeIndex);
            return;
        }
        row.setString(columnInfo.longitudeIndex, (String) value);
    }

    @Override
    public String realmGet$latitude() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.latitudeIndex);
    }

    @Override
    public void realmSet$latitude(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.latitudeIndex);
            return;
        }
        row.setString(columnInfo.latitudeIndex, (String) value);
    }

    @Override
    public String realmGet$workTime() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.workTimeIndex);
    }

    @Override
    public void realmSet$workTime(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.workTimeIndex);
            return;
        }
        row.setString(columnInfo.workTimeIndex, (String) value);
    }

    @Override
    public String realmGet$phone() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.phoneIndex);
    }

    @Override
    public void realmSet$phone(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.phoneIndex);
            return;
        }
        row.setString(columnInfo.phoneIndex, (String) value);
    }

    @Override
    public String realmGet$deliveryAlias() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.deliveryAliasIndex);
    }

    @Override
    public void realmSet$deliveryAlias(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.deliveryAliasIndex);
            return;
        }
        row.setString(columnInfo.deliveryAliasIndex, (String) value);
    }

    @Override
    public Integer realmGet$cost() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.costIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.costIndex);
    }

    @Override
    public void realmSet$cost(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.costIndex);
            return;
        }
        // The Integer is unboxed and widened to long for storage, so values such as -1 or 250
        // round-trip unchanged through the getter's int cast.
        row.setLong(columnInfo.costIndex, (long) value);
    }

    @Override
    public DurationRealm realmGet$duration() {
        realm.checkIfValid();
        // An object link holds the index of a row in the DurationRealm table. An unset link yields
        // null, and a set one is turned into an object through realm.get with that row index.
        if (row.isNullLink(columnInfo.durationIndex)) {
            return null;
        }
        return realm.get(DurationRealm.class, row.getLink(columnInfo.durationIndex));
    }

    @Override
    public void realmSet$duration(DurationRealm value) {
        realm.checkIfValid();
        if (value == null) {
            row.nullifyLink(columnInfo.durationIndex);
            return;
        }
        // Only a managed DurationRealm of this same Realm can be linked, because the link stores
        // nothing but value.row.getIndex(). Unmanaged objects have to be copied in first, which
        // copy and update do through DurationRealmRealmProxy.copyOrUpdate.
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        } else if (value.realm != this.realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        row.setLink(columnInfo.durationIndex, value.row.getIndex());
    }

    @Override
    public Float realmGet$distance() {
        realm.checkIfValid();
        // Nullable float column read as a boxed Float; an empty cell gives null rather than 0.
        if (row.isNull(columnInfo.distanceIndex)) {
            return null;
        }
        return (float) row.getFloat(columnInfo.distanceIndex);
    }

    @Override
    public void realmSet$distance(Float value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.distanceIndex);
            return;
        }
        // The Float is unboxed before it is stored; null is handled above through setNull.
        row.setFloat(columnInfo.distanceIndex, (float) value);
    }

    @Override
    public String realmGet$deliveryBrandName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.deliveryBrandNameIndex);
    }

    @Override
    public void realmSet$deliveryBrandName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.deliveryBrandNameIndex);
            return;
        }
        row.setString(columnInfo.deliveryBrandNameIndex, (String) value);
    }

    @Override
    public String realmGet$deliveryBrandLogo() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.deliveryBrandLogoIndex);
    }

    @Override
    public void realmSet$deliveryBrandLogo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.deliveryBrandLogoIndex);
            return;
        }
        row.setString(columnInfo.deliveryBrandLogoIndex, (String) value);
    }

    @Override
    public String realmGet$deliveryBrandColor() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.deliveryBrandColorIndex);
    }

    @Override
    public void realmSet$deliveryBrandColor(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.deliveryBrandColorIndex);
            return;
        }
        row.setString(columnInfo.deliveryBrandColorIndex, (String) value);
    }

    @Override
    public RealmList<IntegerRealm> realmGet$allowedPayments() {
        // Validity is checked even when the cached list is returned, so a call on an invalid
        // object still fails.
        realm.checkIfValid();
        // use the cached value if available
        if (allowedPaymentsRealmList != null) {
            return allowedPaymentsRealmList;
        } else {
            // A LinkView is a view over the row's link-list column, and the RealmList wraps it
            // with the target class and realm. Later calls reuse this one wrapper, so every caller
            // sees the same list object.
            LinkView linkView = row.getLinkList(columnInfo.allowedPaymentsIndex);
            allowedPaymentsRealmList = new RealmList<IntegerRealm>(IntegerRealm.class, linkView, realm);
            return allowedPaymentsRealmList;
        }
    }

    @Override
    public void realmSet$allowedPayments(RealmList<IntegerRealm> value) {
        realm.checkIfValid();
        // Existing links are cleared before anything is checked, so a null value leaves the list
        // empty instead of unchanged. If an element fails a check, the elements before it have
        // already been added and stay in the list.
        LinkView links = row.getLinkList(columnInfo.allowedPaymentsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            // Each element must be a valid managed IntegerRealm of this Realm, since only its row
            // index is stored in the link list.
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates the table only when it does not exist yet, adding the 14 columns in FIELD_NAMES
     * order: id non-nullable, every other value column nullable, plus one object link and one list
     * link. When the table already exists it is returned untouched; validateTable checks its
     * shape.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PickupPointRealm")) {
            Table table = transaction.getTable("class_PickupPointRealm");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.STRING, "address", true);
            table.addColumn(RealmFieldType.STRING, "longitude", true);
            table.addColumn(RealmFieldType.STRING, "latitude", true);
            table.addColumn(RealmFieldType.STRING, "workTime", true);
            table.addColumn(RealmFieldType.STRING, "phone", true);
            table.addColumn(RealmFieldType.STRING, "deliveryAlias", true);
            table.addColumn(RealmFieldType.INTEGER, "cost", true);
            // addColumnLink needs the target Table, so the DurationRealm table is created first
            // when absent; otherwise the existing one is linked.
            if (!transaction.hasTable("class_DurationRealm")) {
                DurationRealmRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "duration", transaction.getTable("class_DurationRealm"));
            table.addColumn(RealmFieldType.FLOAT, "distance", true);
            table.addColumn(RealmFieldType.STRING, "deliveryBrandName", true);
            table.addColumn(RealmFieldType.STRING, "deliveryBrandLogo", true);
            table.addColumn(RealmFieldType.STRING, "deliveryBrandColor", true);
            // The IntegerRealm table is likewise created first when absent, because the
            // allowedPayments list column needs it as its link target.
            if (!transaction.hasTable("class_IntegerRealm")) {
                IntegerRealmRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "allowedPayments", transaction.getTable("class_IntegerRealm"));
            // The search index and the primary key are both placed on id, and validateTable later
            // fails unless both are present.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_PickupPointRealm");
    }

    /**
     * Checks an existing table against this class's expected shape and throws
     * RealmMigrationNeededException at the first mismatch. On success it returns the column info
     * used to construct proxies. For each value field it checks presence, column type and
     * nullability; for the two link fields it checks type and that the link target has the same
     * schema as the expected table.
     */
    public static PickupPointRealmColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PickupPointRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The PickupPointRealm class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_PickupPointRealm");
        // The count must be exactly 14. A table with 15 columns fails here even when all 14
        // expected names are present, and one with 13 fails before any field is named.
        final long columnCount = table.getColumnCount();
        if (columnCount != 14) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 14 but was " + columnCount);
        }
        // The map from column name to type lets the checks below find each field by name, whatever
        // column order the file uses.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks, and the nullability and
        // link-target checks read their column indices from it.
        final PickupPointRealmColumnInfo columnInfo = new PickupPointRealmColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // id must be non-nullable, which is the reverse of the rule for every other value column
        // below.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The table's primary key must be the id column itself. createOrUpdateUsingJsonObject and
        // copyOrUpdate rely on this when they look rows up through table.getPrimaryKey().
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // id must also carry a search index, matching what initTable adds.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("address")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'address' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("address") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'address' in existing Realm file.");
        }
        // String fields are stored as nullable columns, so a non-nullable string column in the
        // file fails here even though its type matches.
        if (!table.isColumnNullable(columnInfo.addressIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'address' is required. Either set @Required to field 'address' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("longitude")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'longitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longitude") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'longitude' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.longitudeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'longitude' is required. Either set @Required to field 'longitude' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("latitude")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'latitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("latitude") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'latitude' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.latitudeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'latitude' is required. Either set @Required to field 'latitude' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("workTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'workTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("workTime") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'workTime' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.workTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'workTime' is required. Either set @Required to field 'workTime' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("phone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'phone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("phone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'phone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.phoneIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'phone' is required. Either set @Required to field 'phone' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("deliveryAlias")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deliveryAlias' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deliveryAlias") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'deliveryAlias' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.deliveryAliasIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deliveryAlias' is required. Either set @Required to field 'deliveryAlias' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("cost")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cost' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cost") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'cost' in existing Realm file.");
        }
        // cost is a boxed Integer here, so its column must accept nulls; realmSet$cost(null)
        // depends on that.
        if (!table.isColumnNullable(columnInfo.costIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cost' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'cost' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("duration")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'duration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // An object link column is required. A plain integer column named duration fails here, not
        // at the schema comparison below.
        if (columnTypes.get("duration") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'DurationRealm' for field 'duration'");
        }
        // The link target is checked only after confirming the DurationRealm table exists, because
        // getTable is then used to fetch it for the comparison.
        if (!transaction.hasTable("class_DurationRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_DurationRealm' for field 'duration'");
        }
        Table table_2 = transaction.getTable("class_DurationRealm");
        // The table the column actually links to must have the same schema as the DurationRealm
        // table; the message reports both table names.
        if (!table.getLinkTarget(columnInfo.durationIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'duration': '" + table.getLinkTarget(columnInfo.durationIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("distance")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'distance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("distance") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Float' for field 'distance' in existing Realm file.");
        }
        // distance is a boxed Float, so a non-nullable float column fails just as for cost.
        if (!table.isColumnNullable(columnInfo.distanceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'distance' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'distance' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("deliveryBrandName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deliveryBrandName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deliveryBrandName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'deliveryBrandName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.deliveryBrandNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deliveryBrandName' is required. Either set @Required to field 'deliveryBrandName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("deliveryBrandLogo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deliveryBrandLogo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deliveryBrandLogo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'deliveryBrandLogo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.deliveryBrandLogoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deliveryBrandLogo' is required. Either set @Required to field 'deliveryBrandLogo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("deliveryBrandColor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deliveryBrandColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deliveryBrandColor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'deliveryBrandColor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.deliveryBrandColorIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deliveryBrandColor' is required. Either set @Required to field 'deliveryBrandColor' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("allowedPayments")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'allowedPayments'");
        }
        // allowedPayments must be a LIST column. A single OBJECT link with this name fails here.
        if (columnTypes.get("allowedPayments") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'IntegerRealm' for field 'allowedPayments'");
        }
        if (!transaction.hasTable("class_IntegerRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_IntegerRealm' for field 'allowedPayments'");
        }
        Table table_5 = transaction.getTable("class_IntegerRealm");
        // The list's link target must match the IntegerRealm table's schema, mirroring the
        // duration check.
        if (!table.getLinkTarget(columnInfo.allowedPaymentsIndex).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'allowedPayments': '" + table.getLinkTarget(columnInfo.allowedPaymentsIndex).getName() + "' expected - was '" + table_5.getName() + "'");
        }
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list built in the static block, not a fresh copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Imports one JSON object. With update true and a non-null "id", an existing row with that
     * primary key is reused; otherwise a new object is created. After that only keys present in
     * the JSON are written: an absent key leaves the current value in place, and an explicit null
     * clears a nullable field. Linked objects and list items are imported recursively with the
     * same update flag.
     */
    @SuppressWarnings("cast")
    public static PickupPointRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        PickupPointRealm obj = null;
        if (update) {
            Table table = realm.getTable(PickupPointRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                // findFirstLong returns -1 when no row holds this key, and then obj stays null so
                // the creation branch below runs.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1L) {
                    // The proxy is assembled by hand: column info from the schema, then the realm,
                    // then the row. This is the same order copyOrUpdate uses, and the accessors
                    // need all three set.
                    obj = new PickupPointRealmRealmProxy(realm.schema.getColumnInfo(PickupPointRealm.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false or no row matched. The key present in the JSON is passed to
        // createObject, and without an "id" key the object is created with no key argument.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = realm.createObject(PickupPointRealm.class, null);
                } else {
                    obj = realm.createObject(PickupPointRealm.class, json.getLong("id"));
                }
            } else {
                obj = realm.createObject(PickupPointRealm.class);
            }
        }
        // id is written again even for a reused row, with the value it was found by. An explicit
        // JSON null is refused because the column cannot hold null.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$id((long) json.getLong("id"));
            }
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$address(null);
            } else {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$address((String) json.getString("address"));
            }
        }
        if (json.has("longitude")) {
            if (json.isNull("longitude")) {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$longitude(null);
            } else {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$longitude((String) json.getString("longitude"));
            }
        }
        if (json.has("latitude")) {
            if (json.isNull("latitude")) {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$latitude(null);
            } else {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$latitude((String) json.getString("latitude"));
            }
        }
        if (json.has("workTime")) {
            if (json.isNull("workTime")) {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$workTime(null);
            } else {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$workTime((String) json.getString("workTime"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$phone(null);
            } else {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$phone((String) json.getString("phone"));
            }
        }
        if (json.has("deliveryAlias")) {
            if (json.isNull("deliveryAlias")) {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$deliveryAlias(null);
            } else {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$deliveryAlias((String) json.getString("deliveryAlias"));
            }
        }
        // getInt coerces the JSON value, so "cost": 12.7 is stored as 12 and a numeric string such
        // as "12" as 12.
        if (json.has("cost")) {
            if (json.isNull("cost")) {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$cost(null);
            } else {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$cost((int) json.getInt("cost"));
            }
        }
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$duration(null);
            } else {
                // A nested JSON object becomes a DurationRealm through that class's own importer
                // with the same update flag, and the returned managed object is linked.
                DurationRealm durationObj = DurationRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("duration"), update);
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$duration(durationObj);
            }
        }
        // The number is read as a double and narrowed to float, so digits beyond float precision
        // are dropped, e.g. 1.23456789 is stored as the nearest float.
        if (json.has("distance")) {
            if (json.isNull("distance")) {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$distance(null);
            } else {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$distance((float) json.getDouble("distance"));
            }
        }
        if (json.has("deliveryBrandName")) {
            if (json.isNull("deliveryBrandName")) {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$deliveryBrandName(null);
            } else {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$deliveryBrandName((String) json.getString("deliveryBrandName"));
            }
        }
        if (json.has("deliveryBrandLogo")) {
            if (json.isNull("deliveryBrandLogo")) {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$deliveryBrandLogo(null);
            } else {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$deliveryBrandLogo((String) json.getString("deliveryBrandLogo"));
            }
        }
        if (json.has("deliveryBrandColor")) {
            if (json.isNull("deliveryBrandColor")) {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$deliveryBrandColor(null);
            } else {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$deliveryBrandColor((String) json.getString("deliveryBrandColor"));
            }
        }
        // Three cases: a missing key keeps the current list, a null clears it through the setter,
        // and an array replaces the contents. The list is cleared first and each element appended
        // in array order, so an empty array leaves it empty.
        if (json.has("allowedPayments")) {
            if (json.isNull("allowedPayments")) {
                ((PickupPointRealmRealmProxyInterface) obj).realmSet$allowedPayments(null);
            } else {
                ((PickupPointRealmRealmProxyInterface) obj).realmGet$allowedPayments().clear();
                JSONArray array = json.getJSONArray("allowedPayments");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object; it is imported by
                    // IntegerRealmRealmProxy with the same update flag and the result appended.
                    IntegerRealm item = IntegerRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((PickupPointRealmRealmProxyInterface) obj).realmGet$allowedPayments().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Streaming import that always creates a fresh object before reading any field, so there is no
     * primary-key lookup and no update of existing rows. Fields are applied in stream order as
     * they arrive, so a key repeated in the stream ends with its last value. Names this class does
     * not know are skipped.
     */
    @SuppressWarnings("cast")
    public static PickupPointRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        PickupPointRealm obj = realm.createObject(PickupPointRealm.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token still has to be consumed with skipValue before throwing, so the
                // reader is past the value when the exception leaves.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("address")) {
                // For nullable fields the null token is consumed and the column cleared; without
                // skipValue the next nextName call would hit the unread null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$address(null);
                } else {
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$address((String) reader.nextString());
                }
            } else if (name.equals("longitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$longitude(null);
                } else {
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$longitude((String) reader.nextString());
                }
            } else if (name.equals("latitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$latitude(null);
                } else {
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$latitude((String) reader.nextString());
                }
            } else if (name.equals("workTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$workTime(null);
                } else {
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$workTime((String) reader.nextString());
                }
            } else if (name.equals("phone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$phone(null);
                } else {
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$phone((String) reader.nextString());
                }
            } else if (name.equals("deliveryAlias")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$deliveryAlias(null);
                } else {
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$deliveryAlias((String) reader.nextString());
                }
            } else if (name.equals("cost")) {
                // nextInt fails on a number that does not fit an int, unlike the JSONObject path,
                // which coerces.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$cost(null);
                } else {
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$cost((int) reader.nextInt());
                }
            } else if (name.equals("duration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$duration(null);
                } else {
                    // The nested object is read from the same reader by DurationRealmRealmProxy,
                    // which has to consume the whole object so this loop resumes at the next name.
                    DurationRealm durationObj = DurationRealmRealmProxy.createUsingJsonStream(realm, reader);
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$duration(durationObj);
                }
            } else if (name.equals("distance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$distance(null);
                } else {
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$distance((float) reader.nextDouble());
                }
            } else if (name.equals("deliveryBrandName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$deliveryBrandName(null);
                } else {
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$deliveryBrandName((String) reader.nextString());
                }
            } else if (name.equals("deliveryBrandLogo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$deliveryBrandLogo(null);
                } else {
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$deliveryBrandLogo((String) reader.nextString());
                }
            } else if (name.equals("deliveryBrandColor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$deliveryBrandColor(null);
                } else {
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$deliveryBrandColor((String) reader.nextString());
                }
            } else if (name.equals("allowedPayments")) {
                // A null list clears the links; the freshly created object otherwise starts with
                // whatever list createObject gave it, and items are appended to it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PickupPointRealmRealmProxyInterface) obj).realmSet$allowedPayments(null);
                } else {
                    // The array's brackets are consumed here while each element is parsed by
                    // IntegerRealmRealmProxy, so the reader ends just after the array.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        IntegerRealm item = IntegerRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((PickupPointRealmRealmProxyInterface) obj).realmGet$allowedPayments().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names have their value skipped whole, nested objects included, keeping
                // the reader aligned on the next name.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject; any trailing tokens are left for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed PickupPointRealm for the given object. An object already managed by a
     * Realm at this same path is returned as is, and one from a Realm on another thread is
     * refused. Everything else is copied, or, when update is true and a row with the same id
     * exists, written onto that row through update.
     */
    public static PickupPointRealm copyOrUpdate(Realm realm, PickupPointRealm object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null) {
            // Thread ids are compared first, so an object of a Realm on another thread is refused
            // even when that Realm has the same path.
            if (object.realm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same path means the object already lives in this Realm, so nothing
            // is copied and the cache is not touched.
            if (object.realm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        PickupPointRealm realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row has this id, so the
        // object is copied into a new row with that key instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(PickupPointRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The lookup reads id through the proxy interface, which works for both unmanaged and
            // managed source objects.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((PickupPointRealmRealmProxyInterface) object).realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new PickupPointRealmRealmProxy(realm.schema.getColumnInfo(PickupPointRealm.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The existing row is registered in the cache before update runs, so a link that
                // leads back to object during the recursive copy resolves to this row instead of
                // looping.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // Exactly one of the two paths runs; both share the same cache so shared linked objects
        // are copied once.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by newObject's id and copies every field onto it. Linked
     * DurationRealm and IntegerRealm objects are taken from the cache when already copied in this
     * pass, and otherwise passed to their proxies' copyOrUpdate with the same update flag.
     */
    public static PickupPointRealm copy(Realm realm, PickupPointRealm newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        PickupPointRealm realmObject = realm.createObject(PickupPointRealm.class, ((PickupPointRealmRealmProxyInterface) newObject).realmGet$id());
        // The new object is cached before any link is followed, so a link that leads back to
        // newObject resolves to this row and recursion stops.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$id(((PickupPointRealmRealmProxyInterface) newObject).realmGet$id());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$address(((PickupPointRealmRealmProxyInterface) newObject).realmGet$address());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$longitude(((PickupPointRealmRealmProxyInterface) newObject).realmGet$longitude());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$latitude(((PickupPointRealmRealmProxyInterface) newObject).realmGet$latitude());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$workTime(((PickupPointRealmRealmProxyInterface) newObject).realmGet$workTime());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$phone(((PickupPointRealmRealmProxyInterface) newObject).realmGet$phone());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$deliveryAlias(((PickupPointRealmRealmProxyInterface) newObject).realmGet$deliveryAlias());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$cost(((PickupPointRealmRealmProxyInterface) newObject).realmGet$cost());
        // A null duration is written as a null link; otherwise the cache is checked first so an
        // object shared by several sources is linked once, not copied twice.
        DurationRealm durationObj = ((PickupPointRealmRealmProxyInterface) newObject).realmGet$duration();
        if (durationObj != null) {
            // The cache is keyed by the source object and holds its managed counterpart.
            DurationRealm cacheduration = (DurationRealm) cache.get(durationObj);
            if (cacheduration != null) {
                ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$duration(cacheduration);
            } else {
                ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$duration(DurationRealmRealmProxy.copyOrUpdate(realm, ((PickupPointRealmRealmProxyInterface) newObject).realmGet$duration(), update, cache));
            }
        } else {
            ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$duration(null);
        }
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$distance(((PickupPointRealmRealmProxyInterface) newObject).realmGet$distance());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$deliveryBrandName(((PickupPointRealmRealmProxyInterface) newObject).realmGet$deliveryBrandName());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$deliveryBrandLogo(((PickupPointRealmRealmProxyInterface) newObject).realmGet$deliveryBrandLogo());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$deliveryBrandColor(((PickupPointRealmRealmProxyInterface) newObject).realmGet$deliveryBrandColor());
        // The source list may be null on an unmanaged object, and then the new row's list is left
        // as created.
        RealmList<IntegerRealm> allowedPaymentsList = ((PickupPointRealmRealmProxyInterface) newObject).realmGet$allowedPayments();
        if (allowedPaymentsList != null) {
            // Items are appended in source order onto the new row's list without clearing it
            // first, unlike update, which clears.
            RealmList<IntegerRealm> allowedPaymentsRealmList = ((PickupPointRealmRealmProxyInterface) realmObject).realmGet$allowedPayments();
            for (int i = 0; i < allowedPaymentsList.size(); i++) {
                IntegerRealm allowedPaymentsItem = allowedPaymentsList.get(i);
                IntegerRealm cacheallowedPayments = (IntegerRealm) cache.get(allowedPaymentsItem);
                if (cacheallowedPayments != null) {
                    allowedPaymentsRealmList.add(cacheallowedPayments);
                } else {
                    // An item not yet in the cache is copied or updated through
                    // IntegerRealmRealmProxy with the caller's update flag, which also adds it to
                    // the cache.
                    allowedPaymentsRealmList.add(IntegerRealmRealmProxy.copyOrUpdate(realm, allowedPaymentsList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds an unmanaged copy of a managed object graph, following links down to maxDepth; this
     * object is at currentDepth. The cache maps each managed object to its unmanaged copy and the
     * smallest depth it was reached at. With maxDepth 1 and this object at depth 0, the scalars,
     * the duration object and each list item are copied, but their own links are cut off.
     */
    public static PickupPointRealm createDetachedCopy(PickupPointRealm realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        // Past maxDepth, or for a null link, the result is null, which is what a parent's setter
        // stores for a cut-off link.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        PickupPointRealm unmanagedObject;
        if (cachedObject != null) {
            // An object reached again at the same or a greater depth reuses the earlier copy
            // unchanged. Reached at a smaller depth, for example first at 2 and then at 1, the
            // same instance is filled again and minDepth drops to 1, so links that were cut off
            // before get copied this time.
            if (currentDepth >= cachedObject.minDepth) {
                return (PickupPointRealm) cachedObject.object;
            } else {
                unmanagedObject = (PickupPointRealm) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // The new copy is cached before its fields are filled, so a cycle back to realmObject
            // returns this instance instead of recursing forever.
            unmanagedObject = new PickupPointRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        ((PickupPointRealmRealmProxyInterface) unmanagedObject).realmSet$id(((PickupPointRealmRealmProxyInterface) realmObject).realmGet$id());
        ((PickupPointRealmRealmProxyInterface) unmanagedObject).realmSet$address(((PickupPointRealmRealmProxyInterface) realmObject).realmGet$address());
        ((PickupPointRealmRealmProxyInterface) unmanagedObject).realmSet$longitude(((PickupPointRealmRealmProxyInterface) realmObject).realmGet$longitude());
        ((PickupPointRealmRealmProxyInterface) unmanagedObject).realmSet$latitude(((PickupPointRealmRealmProxyInterface) realmObject).realmGet$latitude());
        ((PickupPointRealmRealmProxyInterface) unmanagedObject).realmSet$workTime(((PickupPointRealmRealmProxyInterface) realmObject).realmGet$workTime());
        ((PickupPointRealmRealmProxyInterface) unmanagedObject).realmSet$phone(((PickupPointRealmRealmProxyInterface) realmObject).realmGet$phone());
        ((PickupPointRealmRealmProxyInterface) unmanagedObject).realmSet$deliveryAlias(((PickupPointRealmRealmProxyInterface) realmObject).realmGet$deliveryAlias());
        ((PickupPointRealmRealmProxyInterface) unmanagedObject).realmSet$cost(((PickupPointRealmRealmProxyInterface) realmObject).realmGet$cost());

        // Deep copy of duration
        ((PickupPointRealmRealmProxyInterface) unmanagedObject).realmSet$duration(DurationRealmRealmProxy.createDetachedCopy(((PickupPointRealmRealmProxyInterface) realmObject).realmGet$duration(), currentDepth + 1, maxDepth, cache));
        ((PickupPointRealmRealmProxyInterface) unmanagedObject).realmSet$distance(((PickupPointRealmRealmProxyInterface) realmObject).realmGet$distance());
        ((PickupPointRealmRealmProxyInterface) unmanagedObject).realmSet$deliveryBrandName(((PickupPointRealmRealmProxyInterface) realmObject).realmGet$deliveryBrandName());
        ((PickupPointRealmRealmProxyInterface) unmanagedObject).realmSet$deliveryBrandLogo(((PickupPointRealmRealmProxyInterface) realmObject).realmGet$deliveryBrandLogo());
        ((PickupPointRealmRealmProxyInterface) unmanagedObject).realmSet$deliveryBrandColor(((PickupPointRealmRealmProxyInterface) realmObject).realmGet$deliveryBrandColor());

        // Deep copy of allowedPayments
        if (currentDepth == maxDepth) {
            ((PickupPointRealmRealmProxyInterface) unmanagedObject).realmSet$allowedPayments(null);
        } else {
            // Only reached when currentDepth < maxDepth; at maxDepth the unmanaged list is set to
            // null instead of to an empty list.
            RealmList<IntegerRealm> managedallowedPaymentsList = ((PickupPointRealmRealmProxyInterface) realmObject).realmGet$allowedPayments();
            // A fresh unmanaged list is attached to the copy before it is filled, so a cycle
            // reaching this object during the loop already sees the list.
            RealmList<IntegerRealm> unmanagedallowedPaymentsList = new RealmList<IntegerRealm>();
            ((PickupPointRealmRealmProxyInterface) unmanagedObject).realmSet$allowedPayments(unmanagedallowedPaymentsList);
            // Every list item is copied one level deeper; with maxDepth 2 and this object at 1,
            // items are copied at depth 2 and their own links are cut off.
            int nextDepth = currentDepth + 1;
            int size = managedallowedPaymentsList.size();
            for (int i = 0; i < size; i++) {
                // The returned item can be a shared copy from the cache, so two list entries that
                // point to one managed row end up as the same unmanaged instance.
                IntegerRealm item = IntegerRealmRealmProxy.createDetachedCopy(managedallowedPaymentsList.get(i), nextDepth, maxDepth, cache);
                unmanagedallowedPaymentsList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites every field of an existing managed row with newObject's values, except id, which
     * already matched in copyOrUpdate's lookup. Linked objects are resolved through the cache or
     * copied with update forced to true, so nested objects that share a primary key also overwrite
     * their existing rows.
     */
    static PickupPointRealm update(Realm realm, PickupPointRealm realmObject, PickupPointRealm newObject, Map<RealmObject, RealmObjectProxy> cache) {
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$address(((PickupPointRealmRealmProxyInterface) newObject).realmGet$address());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$longitude(((PickupPointRealmRealmProxyInterface) newObject).realmGet$longitude());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$latitude(((PickupPointRealmRealmProxyInterface) newObject).realmGet$latitude());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$workTime(((PickupPointRealmRealmProxyInterface) newObject).realmGet$workTime());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$phone(((PickupPointRealmRealmProxyInterface) newObject).realmGet$phone());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$deliveryAlias(((PickupPointRealmRealmProxyInterface) newObject).realmGet$deliveryAlias());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$cost(((PickupPointRealmRealmProxyInterface) newObject).realmGet$cost());
        // A null duration in the source clears the link on the row rather than leaving the old
        // link.
        DurationRealm durationObj = ((PickupPointRealmRealmProxyInterface) newObject).realmGet$duration();
        if (durationObj != null) {
            DurationRealm cacheduration = (DurationRealm) cache.get(durationObj);
            if (cacheduration != null) {
                ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$duration(cacheduration);
            } else {
                ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$duration(DurationRealmRealmProxy.copyOrUpdate(realm, ((PickupPointRealmRealmProxyInterface) newObject).realmGet$duration(), true, cache));
            }
        } else {
            ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$duration(null);
        }
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$distance(((PickupPointRealmRealmProxyInterface) newObject).realmGet$distance());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$deliveryBrandName(((PickupPointRealmRealmProxyInterface) newObject).realmGet$deliveryBrandName());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$deliveryBrandLogo(((PickupPointRealmRealmProxyInterface) newObject).realmGet$deliveryBrandLogo());
        ((PickupPointRealmRealmProxyInterface) realmObject).realmSet$deliveryBrandColor(((PickupPointRealmRealmProxyInterface) newObject).realmGet$deliveryBrandColor());
        RealmList<IntegerRealm> allowedPaymentsList = ((PickupPointRealmRealmProxyInterface) newObject).realmGet$allowedPayments();
        RealmList<IntegerRealm> allowedPaymentsRealmList = ((PickupPointRealmRealmProxyInterface) realmObject).realmGet$allowedPayments();
        // The row's list is emptied before refilling, so a null or empty source list leaves the
        // row with no allowedPayments and old entries never remain.
        allowedPaymentsRealmList.clear();
        if (allowedPaymentsList != null) {
            for (int i = 0; i < allowedPaymentsList.size(); i++) {
                IntegerRealm allowedPaymentsItem = allowedPaymentsList.get(i);
                IntegerRealm cacheallowedPayments = (IntegerRealm) cache.get(allowedPaymentsItem);
                if (cacheallowedPayments != null) {
                    allowedPaymentsRealmList.add(cacheallowedPayments);
                } else {
                    // Items missing from the cache are copied with update true, matching the
                    // duration branch above.
                    allowedPaymentsRealmList.add(IntegerRealmRealmProxy.copyOrUpdate(realm, allowedPaymentsList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Returns "Invalid object" when the row is no longer valid instead of reading it, because the
     * getters would fail on an invalid realm. Otherwise fields are listed in FIELD_NAMES order
     * with nulls written as "null".
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PickupPointRealm = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(realmGet$longitude() != null ? realmGet$longitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(realmGet$latitude() != null ? realmGet$latitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workTime:");
        stringBuilder.append(realmGet$workTime() != null ? realmGet$workTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryAlias:");
        stringBuilder.append(realmGet$deliveryAlias() != null ? realmGet$deliveryAlias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cost:");
        stringBuilder.append(realmGet$cost() != null ? realmGet$cost() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        // Only the presence of the linked object is shown, as the type name or "null", so its
        // fields are not read and a chain of links is not printed.
        stringBuilder.append(realmGet$duration() != null ? "DurationRealm" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distance:");
        stringBuilder.append(realmGet$distance() != null ? realmGet$distance() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryBrandName:");
        stringBuilder.append(realmGet$deliveryBrandName() != null ? realmGet$deliveryBrandName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryBrandLogo:");
        stringBuilder.append(realmGet$deliveryBrandLogo() != null ? realmGet$deliveryBrandLogo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveryBrandColor:");
        stringBuilder.append(realmGet$deliveryBrandColor() != null ? realmGet$deliveryBrandColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allowedPayments:");
        // The list is shown only by size, so three entries print as RealmList<IntegerRealm>[3].
        stringBuilder.append("RealmList<IntegerRealm>[").append(realmGet$allowedPayments().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash identifies the row, not its contents: realm path, table name and row index. Two
     * proxies for the same row therefore hash the same even when created separately, and changing
     * a field does not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Standard 17/31 combination; a null path or table name contributes 0 instead of throwing.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its halves; a row index of 5
        // contributes 5 because its upper half is zero.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equality matches hashCode: same proxy class, same realm path, same table name and same row
     * index. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared instead of using instanceof, so a proxy never equals a plain
        // unmanaged PickupPointRealm, even one with the same field values.
        if (o == null || getClass() != o.getClass()) return false;
        PickupPointRealmRealmProxy aPickupPointRealm = (PickupPointRealmRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aPickupPointRealm.realm.getPath();
        // Paths are compared null-safely; two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aPickupPointRealm.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the path and the table name have matched.
        if (row.getIndex() != aPickupPointRealm.row.getIndex()) return false;

        return true;
    }

    /**
     * Returns the same table name that initTable and validateTable use, so code that asks for the
     * table through this method reaches the one those methods built and checked.
     */
    public static String getTableName() {
        return "class_PickupPointRealm";
    }
}
