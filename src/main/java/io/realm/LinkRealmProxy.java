/*
 * Binds the Link model to a Realm table named class_Link: each getter and setter reads or writes
 * one column of the row this proxy wraps, using column indexes resolved once by LinkColumnInfo.
 * initTable creates the twelve-column table with id as an indexed, non-nullable primary key, and
 * validateTable checks an existing table against that same layout before returning the column
 * indexes the proxy constructor needs. The JSON factories, copy, copyOrUpdate and update move
 * values into managed rows through the realmSet$ methods, while createDetachedCopy moves them the
 * other way into a plain Link. Identity for equals and hashCode is the realm path, table name and
 * row index, not field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talroza.app.realm.Link;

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
 * Subclass of Link whose accessors go to the database row instead of Java fields; the realm and
 * row it reads are the fields that the static factories below assign on a Link reference, so they
 * are declared on Link or above it, not here.
 */
public class LinkRealmProxy extends Link
    implements RealmObjectProxy, LinkRealmProxyInterface {

    /**
     * Holds the native column index of each of the twelve Link columns, looked up by column name
     * against one concrete table, so accessors can use a long index instead of searching by name
     * on every call.
     */
    static final class LinkColumnInfo extends ColumnInfo {

        /**
         * Each index is final and fixed for the life of this info object; it is only valid for the
         * table it was resolved from, so a proxy must be given the info that matches its row's
         * table.
         */
        public final long idIndex;
        public final long utmManagerIndex;
        public final long utmSourceIndex;
        public final long utmMediumIndex;
        public final long utmCampaignIndex;
        public final long utmTermIndex;
        public final long utmContentIndex;
        public final long refIndex;
        public final long subrefIndex;
        public final long admitadUidIndex;
        public final long liveTimeIndex;
        public final long typeIndex;

        /**
         * Resolves each column by name in the same order as FIELD_NAMES and records every result
         * twice: once in a typed field for the accessors and once in a name-to-index map for the
         * base class.
         */
        LinkColumnInfo(String path, Table table) {
            // Sized for the twelve columns that follow, so the map is filled without resizing.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(12);
            this.idIndex = getValidColumnIndex(path, table, "Link", "id");
            indicesMap.put("id", this.idIndex);
            this.utmManagerIndex = getValidColumnIndex(path, table, "Link", "utmManager");
            indicesMap.put("utmManager", this.utmManagerIndex);
            this.utmSourceIndex = getValidColumnIndex(path, table, "Link", "utmSource");
            indicesMap.put("utmSource", this.utmSourceIndex);
            this.utmMediumIndex = getValidColumnIndex(path, table, "Link", "utmMedium");
            indicesMap.put("utmMedium", this.utmMediumIndex);
            this.utmCampaignIndex = getValidColumnIndex(path, table, "Link", "utmCampaign");
            indicesMap.put("utmCampaign", this.utmCampaignIndex);
            this.utmTermIndex = getValidColumnIndex(path, table, "Link", "utmTerm");
            indicesMap.put("utmTerm", this.utmTermIndex);
            this.utmContentIndex = getValidColumnIndex(path, table, "Link", "utmContent");
            indicesMap.put("utmContent", this.utmContentIndex);
            this.refIndex = getValidColumnIndex(path, table, "Link", "ref");
            indicesMap.put("ref", this.refIndex);
            this.subrefIndex = getValidColumnIndex(path, table, "Link", "subref");
            indicesMap.put("subref", this.subrefIndex);
            this.admitadUidIndex = getValidColumnIndex(path, table, "Link", "admitadUid");
            indicesMap.put("admitadUid", this.admitadUidIndex);
            this.liveTimeIndex = getValidColumnIndex(path, table, "Link", "liveTime");
            indicesMap.put("liveTime", this.liveTimeIndex);
            this.typeIndex = getValidColumnIndex(path, table, "Link", "type");
            indicesMap.put("type", this.typeIndex);

            // Runs after all twelve lookups, so the base class only receives a complete map; if a
            // lookup throws, no partial map is stored.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column names in table order, identical to the order initTable adds columns and
     * LinkColumnInfo resolves them; adding a column means changing all three places together.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("utmManager");
        fieldNames.add("utmSource");
        fieldNames.add("utmMedium");
        fieldNames.add("utmCampaign");
        fieldNames.add("utmTerm");
        fieldNames.add("utmContent");
        fieldNames.add("ref");
        fieldNames.add("subref");
        fieldNames.add("admitadUid");
        fieldNames.add("liveTime");
        fieldNames.add("type");
        // Wrapping in an unmodifiable view means callers of getFieldNames cannot add or remove
        // names from the shared static list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indexes for the table this proxy's row belongs to; every accessor reads an index from
     * here before touching row.
     */
    private final LinkColumnInfo columnInfo;

    /**
     * The cast means only a LinkColumnInfo may be passed; any other ColumnInfo subtype fails here
     * with a ClassCastException rather than later in an accessor.
     */
    LinkRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (LinkColumnInfo) columnInfo;
    }

    @Override
    public String realmGet$id() {
        // Every accessor runs the realm's validity check first, so a read or write on a proxy
        // whose realm can no longer be used is stopped before row is touched.
        realm.checkIfValid();
        // The id column is created non-nullable, so this read has no null branch, unlike the
        // optional columns that are still read straight through getString.
        return (java.lang.String) this.row.getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        realm.checkIfValid();
        // id is the primary key and its column is non-nullable, so null is rejected up front with
        // an IllegalArgumentException instead of being passed to the row.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
        }
        row.setString(columnInfo.idIndex, value);
    }

    @Override
    public String realmGet$utmManager() {
        realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.utmManagerIndex);
    }

    @Override
    public void realmSet$utmManager(String value) {
        realm.checkIfValid();
        // Optional string columns store a Java null as a database null, so reading it back through
        // the getter returns null again rather than an empty string.
        if (value == null) {
            row.setNull(columnInfo.utmManagerIndex);
            return;
        }
        row.setString(columnInfo.utmManagerIndex, value);
    }

    @Override
    public String realmGet$utmSource() {
        realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.utmSourceIndex);
    }

    @Override
    public void realmSet$utmSource(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.utmSourceIndex);
            return;
        }
        row.setString(columnInfo.utmSourceIndex, value);
    }

    @Override
    public String realmGet$utmMedium() {
        realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.utmMediumIndex);
    }

    @Override
    public void realmSet$utmMedium(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.utmMediumIndex);
            return;
        }
        row.setString(columnInfo.utmMediumIndex, value);
    }

    @Override
    public String realmGet$utmCampaign() {
        realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.utmCampaignIndex);
    }

    @Override
    public void realmSet$utmCampaign(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.utmCampaignIndex);
            return;
        }
        row.setString(columnInfo.utmCampaignIndex, value);
    }

    @Override
    public String realmGet$utmTerm() {
        realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.utmTermIndex);
    }

    @Override
    public void realmSet$utmTerm(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.utmTermIndex);
            return;
        }
        row.setString(columnInfo.utmTermIndex, value);
    }

    @Override
    public String realmGet$utmContent() {
        realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.utmContentIndex);
    }

    @Override
    public void realmSet$utmContent(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.utmContentIndex);
            return;
        }
        row.setString(columnInfo.utmContentIndex, value);
    }

    @Override
    public String realmGet$ref() {
        realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.refIndex);
    }

    @Override
    public void realmSet$ref(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.refIndex);
            return;
        }
        row.setString(columnInfo.refIndex, value);
    }

    @Override
    public String realmGet$subref() {
        realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.subrefIndex);
    }

    @Override
    public void realmSet$subref(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.subrefIndex);
            return;
        }
        row.setString(columnInfo.subrefIndex, value);
    }

    @Override
    public String realmGet$admitadUid() {
        realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.admitadUidIndex);
    }

    @Override
    public void realmSet$admitadUid(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.admitadUidIndex);
            return;
        }
        row.setString(columnInfo.admitadUidIndex, value);
    }

    /**
     * liveTime is a boxed Long over a nullable INTEGER column, so the getter has to distinguish a
     * stored null from a stored number.
     */
    @Override
    public Long realmGet$liveTime() {
        realm.checkIfValid();
        // getLong returns a primitive, so without this check a null cell could not come back as
        // null; for a null cell this returns null, for a stored 300 it returns Long 300.
        if (row.isNull(columnInfo.liveTimeIndex)) {
            return null;
        }
        return (java.lang.Long) this.row.getLong(columnInfo.liveTimeIndex);
    }

    @Override
    public void realmSet$liveTime(Long value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.liveTimeIndex);
            return;
        }
        // The explicit unboxing is only reached after the null branch has returned, so it cannot
        // throw a NullPointerException.
        row.setLong(columnInfo.liveTimeIndex, (long) value);
    }

    @Override
    public String realmGet$type() {
        realm.checkIfValid();
        return (java.lang.String) this.row.getString(columnInfo.typeIndex);
    }

    @Override
    public void realmSet$type(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.typeIndex);
            return;
        }
        row.setString(columnInfo.typeIndex, value);
    }

    /**
     * Creates class_Link with its full column layout only when the transaction does not already
     * have it; an existing table is returned as is, with no check of its columns here.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Link")) {
            Table table = transaction.getTable("class_Link");
            // The third argument is nullability: id is the only column created non-nullable,
            // matching the null check in realmSet$id.
            table.addColumn(RealmFieldType.STRING, "id", false);
            table.addColumn(RealmFieldType.STRING, "utmManager", true);
            table.addColumn(RealmFieldType.STRING, "utmSource", true);
            table.addColumn(RealmFieldType.STRING, "utmMedium", true);
            table.addColumn(RealmFieldType.STRING, "utmCampaign", true);
            table.addColumn(RealmFieldType.STRING, "utmTerm", true);
            table.addColumn(RealmFieldType.STRING, "utmContent", true);
            table.addColumn(RealmFieldType.STRING, "ref", true);
            table.addColumn(RealmFieldType.STRING, "subref", true);
            table.addColumn(RealmFieldType.STRING, "admitadUid", true);
            // liveTime is the only non-string column; storing it as a nullable INTEGER is what
            // lets realmGet$liveTime return null.
            table.addColumn(RealmFieldType.INTEGER, "liveTime", true);
            table.addColumn(RealmFieldType.STRING, "type", true);
            // The search index on id is added before id is made the primary key, and validateTable
            // later requires both to be present.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // For an existing table nothing is added or changed, so schema differences are left for
        // validateTable to report.
        return transaction.getTable("class_Link");
    }

    /**
     * Checks that an existing class_Link table matches the layout initTable would build, throwing
     * RealmMigrationNeededException at the first mismatch, and returns the resolved column indexes
     * when every check passes.
     */
    public static LinkColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Link")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Link class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Link");
        final long columnCount = table.getColumnCount();
        // The count is checked before any names, so a table with all twelve expected columns plus
        // one extra still fails here with the count message.
        if (columnCount != 12) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 12 but was " + columnCount);
        }
        // Maps each existing column name to its stored type, so the presence and type checks below
        // are plain map lookups rather than table scans.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks below read their column
        // indexes from it.
        final LinkColumnInfo columnInfo = new LinkColumnInfo(transaction.getPath(), table);

        // Each column is checked in the same three steps, presence, type and then nullability, so
        // the first failing step for the first failing column decides which message is thrown.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // id is the one column that must not be nullable; for every other column the test is
        // inverted and a non-nullable column fails.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The table's primary key must be exactly the column named id; a table keyed on any other
        // column, or on none, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // Besides being the primary key, id must carry a search index, matching the addSearchIndex
        // call in initTable.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("utmManager")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'utmManager' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("utmManager") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'utmManager' in existing Realm file.");
        }
        // Optional string columns must be nullable in the file, because their setters write nulls
        // with setNull.
        if (!table.isColumnNullable(columnInfo.utmManagerIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'utmManager' is required. Either set @Required to field 'utmManager' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("utmSource")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'utmSource' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("utmSource") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'utmSource' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.utmSourceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'utmSource' is required. Either set @Required to field 'utmSource' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("utmMedium")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'utmMedium' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("utmMedium") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'utmMedium' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.utmMediumIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'utmMedium' is required. Either set @Required to field 'utmMedium' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("utmCampaign")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'utmCampaign' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("utmCampaign") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'utmCampaign' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.utmCampaignIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'utmCampaign' is required. Either set @Required to field 'utmCampaign' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("utmTerm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'utmTerm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("utmTerm") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'utmTerm' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.utmTermIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'utmTerm' is required. Either set @Required to field 'utmTerm' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("utmContent")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'utmContent' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("utmContent") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'utmContent' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.utmContentIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'utmContent' is required. Either set @Required to field 'utmContent' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("ref")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ref' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ref") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ref' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.refIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ref' is required. Either set @Required to field 'ref' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("subref")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'subref' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("subref") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'subref' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.subrefIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'subref' is required. Either set @Required to field 'subref' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("admitadUid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'admitadUid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("admitadUid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'admitadUid' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.admitadUidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'admitadUid' is required. Either set @Required to field 'admitadUid' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("liveTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'liveTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // liveTime is the only column expected as INTEGER; a string column named liveTime fails
        // this type check.
        if (columnTypes.get("liveTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'liveTime' in existing Realm file.");
        }
        // The column must accept nulls because realmSet$liveTime writes a null for a null Long.
        if (!table.isColumnNullable(columnInfo.liveTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'liveTime' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'liveTime' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Only reached when all twelve columns have passed their checks, so callers can hand this
        // straight to the proxy constructor.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list in table column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or refreshes a managed Link from a JSONObject: with update set, an existing row with
     * the same id is reused, otherwise a new row is created, and then every key present in the
     * JSON is written through the setters.
     */
    @SuppressWarnings("cast")
    public static Link createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Link obj = null;
        // Lookup by primary key only happens in update mode; without it a new object is always
        // created below.
        if (update) {
            Table table = realm.getTable(Link.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A missing or null id skips the lookup, since there is no key to search for, and the
            // code falls through to creation.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
                // -1 means no row with this primary key
                if (rowIndex != -1L) {
                    // A found row is wrapped in a fresh proxy built from the schema's column info,
                    // and realm and row are set by hand because no creation call is made for an
                    // existing row.
                    obj = new LinkRealmProxy(realm.schema.getColumnInfo(Link.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is off, when id is null or absent, or when no row matched the id;
        // the three branches pick which createObject overload is used.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (LinkRealmProxy) realm.createObject(Link.class, null);
                } else {
                    obj = (LinkRealmProxy) realm.createObject(Link.class, json.getString("id"));
                }
            } else {
                obj = (LinkRealmProxy) realm.createObject(Link.class);
            }
        }
        // Keys absent from the JSON leave their column untouched, while keys present with a JSON
        // null clear it; for example {"id":"a","ref":null} on an existing row a clears ref and
        // keeps every other column.
        if (json.has("id")) {
            if (json.isNull("id")) {
                ((LinkRealmProxyInterface) obj).realmSet$id(null);
            } else {
                ((LinkRealmProxyInterface) obj).realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("utmManager")) {
            if (json.isNull("utmManager")) {
                ((LinkRealmProxyInterface) obj).realmSet$utmManager(null);
            } else {
                ((LinkRealmProxyInterface) obj).realmSet$utmManager((String) json.getString("utmManager"));
            }
        }
        if (json.has("utmSource")) {
            if (json.isNull("utmSource")) {
                ((LinkRealmProxyInterface) obj).realmSet$utmSource(null);
            } else {
                ((LinkRealmProxyInterface) obj).realmSet$utmSource((String) json.getString("utmSource"));
            }
        }
        if (json.has("utmMedium")) {
            if (json.isNull("utmMedium")) {
                ((LinkRealmProxyInterface) obj).realmSet$utmMedium(null);
            } else {
                ((LinkRealmProxyInterface) obj).realmSet$utmMedium((String) json.getString("utmMedium"));
            }
        }
        if (json.has("utmCampaign")) {
            if (json.isNull("utmCampaign")) {
                ((LinkRealmProxyInterface) obj).realmSet$utmCampaign(null);
            } else {
                ((LinkRealmProxyInterface) obj).realmSet$utmCampaign((String) json.getString("utmCampaign"));
            }
        }
        if (json.has("utmTerm")) {
            if (json.isNull("utmTerm")) {
                ((LinkRealmProxyInterface) obj).realmSet$utmTerm(null);
            } else {
                ((LinkRealmProxyInterface) obj).realmSet$utmTerm((String) json.getString("utmTerm"));
            }
        }
        if (json.has("utmContent")) {
            if (json.isNull("utmContent")) {
                ((LinkRealmProxyInterface) obj).realmSet$utmContent(null);
            } else {
                ((LinkRealmProxyInterface) obj).realmSet$utmContent((String) json.getString("utmContent"));
            }
        }
        if (json.has("ref")) {
            if (json.isNull("ref")) {
                ((LinkRealmProxyInterface) obj).realmSet$ref(null);
            } else {
                ((LinkRealmProxyInterface) obj).realmSet$ref((String) json.getString("ref"));
            }
        }
        if (json.has("subref")) {
            if (json.isNull("subref")) {
                ((LinkRealmProxyInterface) obj).realmSet$subref(null);
            } else {
                ((LinkRealmProxyInterface) obj).realmSet$subref((String) json.getString("subref"));
            }
        }
        if (json.has("admitadUid")) {
            if (json.isNull("admitadUid")) {
                ((LinkRealmProxyInterface) obj).realmSet$admitadUid(null);
            } else {
                ((LinkRealmProxyInterface) obj).realmSet$admitadUid((String) json.getString("admitadUid"));
            }
        }
        // getLong parses the JSON value as a number; the result is boxed back to Long by the
        // setter call.
        if (json.has("liveTime")) {
            if (json.isNull("liveTime")) {
                ((LinkRealmProxyInterface) obj).realmSet$liveTime(null);
            } else {
                ((LinkRealmProxyInterface) obj).realmSet$liveTime((long) json.getLong("liveTime"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((LinkRealmProxyInterface) obj).realmSet$type(null);
            } else {
                ((LinkRealmProxyInterface) obj).realmSet$type((String) json.getString("type"));
            }
        }
        // The returned object is managed, backed by either the looked-up row or the newly created
        // one.
        return obj;
    }

    /**
     * Reads one JSON object token by token and writes each recognised field to a newly created
     * managed Link as it is met, so key order in the stream does not matter.
     */
    @SuppressWarnings("cast")
    public static Link createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any JSON is read, without a primary key value, and there is
        // no lookup of an existing row on this path.
        Link obj = realm.createObject(Link.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null has to be consumed with skipValue before moving on, otherwise the
                // next nextName call would find the null still waiting.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LinkRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((LinkRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
            } else if (name.equals("utmManager")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LinkRealmProxyInterface) obj).realmSet$utmManager(null);
                } else {
                    ((LinkRealmProxyInterface) obj).realmSet$utmManager((String) reader.nextString());
                }
            } else if (name.equals("utmSource")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LinkRealmProxyInterface) obj).realmSet$utmSource(null);
                } else {
                    ((LinkRealmProxyInterface) obj).realmSet$utmSource((String) reader.nextString());
                }
            } else if (name.equals("utmMedium")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LinkRealmProxyInterface) obj).realmSet$utmMedium(null);
                } else {
                    ((LinkRealmProxyInterface) obj).realmSet$utmMedium((String) reader.nextString());
                }
            } else if (name.equals("utmCampaign")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LinkRealmProxyInterface) obj).realmSet$utmCampaign(null);
                } else {
                    ((LinkRealmProxyInterface) obj).realmSet$utmCampaign((String) reader.nextString());
                }
            } else if (name.equals("utmTerm")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LinkRealmProxyInterface) obj).realmSet$utmTerm(null);
                } else {
                    ((LinkRealmProxyInterface) obj).realmSet$utmTerm((String) reader.nextString());
                }
            } else if (name.equals("utmContent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LinkRealmProxyInterface) obj).realmSet$utmContent(null);
                } else {
                    ((LinkRealmProxyInterface) obj).realmSet$utmContent((String) reader.nextString());
                }
            } else if (name.equals("ref")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LinkRealmProxyInterface) obj).realmSet$ref(null);
                } else {
                    ((LinkRealmProxyInterface) obj).realmSet$ref((String) reader.nextString());
                }
            } else if (name.equals("subref")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LinkRealmProxyInterface) obj).realmSet$subref(null);
                } else {
                    ((LinkRealmProxyInterface) obj).realmSet$subref((String) reader.nextString());
                }
            } else if (name.equals("admitadUid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LinkRealmProxyInterface) obj).realmSet$admitadUid(null);
                } else {
                    ((LinkRealmProxyInterface) obj).realmSet$admitadUid((String) reader.nextString());
                }
            } else if (name.equals("liveTime")) {
                // nextLong reads the token as a number; the cast plus boxing hands a Long to the
                // setter.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LinkRealmProxyInterface) obj).realmSet$liveTime(null);
                } else {
                    ((LinkRealmProxyInterface) obj).realmSet$liveTime((long) reader.nextLong());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LinkRealmProxyInterface) obj).realmSet$type(null);
                } else {
                    ((LinkRealmProxyInterface) obj).realmSet$type((String) reader.nextString());
                }
            } else {
                // Unrecognised names have their value skipped, whether scalar, array or object, so
                // extra JSON keys are ignored rather than failing the read.
                reader.skipValue();
            }
        }
        // Closes the object started by beginObject; the reader must be positioned at the end of
        // that same object here.
        reader.endObject();
        return obj;
    }

    /**
     * Puts an unmanaged or foreign Link into this realm: objects already in a realm with the same
     * path are returned unchanged, and in update mode a row with the same id is updated in place,
     * otherwise a new row is copied in.
     */
    public static Link copyOrUpdate(Realm realm, Link object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object held by a realm on a different thread is rejected before any other check, even
        // if both realms point to the same file.
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file path means the object already lives in this realm, so it is returned without
        // copying.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        Link realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Link.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            String value = ((LinkRealmProxyInterface) object).realmGet$id();
            // Update mode needs an id to search for, so a null id is rejected rather than treated
            // as not found.
            if (value == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            rowIndex = table.findFirstString(pkColumnIndex, value);
            // The found row is wrapped in a new proxy and recorded in cache under the source
            // object before the fields are written.
            if (rowIndex != -1L) {
                realmObject = new LinkRealmProxy(realm.schema.getColumnInfo(Link.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No matching row turns the update request into a plain copy, so the same call
                // both inserts and updates.
                canUpdate = false;
            }
        }
        // Only one branch runs: update writes into the existing row, copy creates a new row with
        // the source's id.
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row keyed by the source object's id and then copies all twelve fields
     * into it through the setters.
     */
    public static Link copy(Realm realm, Link newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        Link realmObject = realm.createObject(Link.class, ((LinkRealmProxyInterface) newObject).realmGet$id());
        // The source is cached before the field copies, so the new managed object is on record for
        // this source by the time any field is written.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((LinkRealmProxyInterface) realmObject).realmSet$id(((LinkRealmProxyInterface) newObject).realmGet$id());
        ((LinkRealmProxyInterface) realmObject).realmSet$utmManager(((LinkRealmProxyInterface) newObject).realmGet$utmManager());
        ((LinkRealmProxyInterface) realmObject).realmSet$utmSource(((LinkRealmProxyInterface) newObject).realmGet$utmSource());
        ((LinkRealmProxyInterface) realmObject).realmSet$utmMedium(((LinkRealmProxyInterface) newObject).realmGet$utmMedium());
        ((LinkRealmProxyInterface) realmObject).realmSet$utmCampaign(((LinkRealmProxyInterface) newObject).realmGet$utmCampaign());
        ((LinkRealmProxyInterface) realmObject).realmSet$utmTerm(((LinkRealmProxyInterface) newObject).realmGet$utmTerm());
        ((LinkRealmProxyInterface) realmObject).realmSet$utmContent(((LinkRealmProxyInterface) newObject).realmGet$utmContent());
        ((LinkRealmProxyInterface) realmObject).realmSet$ref(((LinkRealmProxyInterface) newObject).realmGet$ref());
        ((LinkRealmProxyInterface) realmObject).realmSet$subref(((LinkRealmProxyInterface) newObject).realmGet$subref());
        ((LinkRealmProxyInterface) realmObject).realmSet$admitadUid(((LinkRealmProxyInterface) newObject).realmGet$admitadUid());
        ((LinkRealmProxyInterface) realmObject).realmSet$liveTime(((LinkRealmProxyInterface) newObject).realmGet$liveTime());
        ((LinkRealmProxyInterface) realmObject).realmSet$type(((LinkRealmProxyInterface) newObject).realmGet$type());
        // The result is the managed object; the source object passed in is not changed.
        return realmObject;
    }

    /**
     * Builds an unmanaged Link holding the current values of a managed one, reusing earlier
     * results through cache and giving up with null past maxDepth or for a null input.
     */
    public static Link createDetachedCopy(Link realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        // For example with maxDepth 0, a call at currentDepth 1 returns null, while a call at
        // currentDepth 0 produces a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        Link unmanagedObject;
        if (cachedObject != null) {
            // A cached copy made at depth 3 is returned as is when visited again at depth 3 or
            // deeper; visited at depth 1 it is refilled and its minDepth lowered to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (Link)cachedObject.object;
            }
            unmanagedObject = (Link)cachedObject.object;
            // The same unmanaged instance is reused when refilling, so anything that already holds
            // it sees the refreshed values.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new Link();
            // The new unmanaged object is cached before its fields are filled, with the depth it
            // was first reached at.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        ((LinkRealmProxyInterface) unmanagedObject).realmSet$id(((LinkRealmProxyInterface) realmObject).realmGet$id());
        ((LinkRealmProxyInterface) unmanagedObject).realmSet$utmManager(((LinkRealmProxyInterface) realmObject).realmGet$utmManager());
        ((LinkRealmProxyInterface) unmanagedObject).realmSet$utmSource(((LinkRealmProxyInterface) realmObject).realmGet$utmSource());
        ((LinkRealmProxyInterface) unmanagedObject).realmSet$utmMedium(((LinkRealmProxyInterface) realmObject).realmGet$utmMedium());
        ((LinkRealmProxyInterface) unmanagedObject).realmSet$utmCampaign(((LinkRealmProxyInterface) realmObject).realmGet$utmCampaign());
        ((LinkRealmProxyInterface) unmanagedObject).realmSet$utmTerm(((LinkRealmProxyInterface) realmObject).realmGet$utmTerm());
        ((LinkRealmProxyInterface) unmanagedObject).realmSet$utmContent(((LinkRealmProxyInterface) realmObject).realmGet$utmContent());
        ((LinkRealmProxyInterface) unmanagedObject).realmSet$ref(((LinkRealmProxyInterface) realmObject).realmGet$ref());
        ((LinkRealmProxyInterface) unmanagedObject).realmSet$subref(((LinkRealmProxyInterface) realmObject).realmGet$subref());
        ((LinkRealmProxyInterface) unmanagedObject).realmSet$admitadUid(((LinkRealmProxyInterface) realmObject).realmGet$admitadUid());
        ((LinkRealmProxyInterface) unmanagedObject).realmSet$liveTime(((LinkRealmProxyInterface) realmObject).realmGet$liveTime());
        ((LinkRealmProxyInterface) unmanagedObject).realmSet$type(((LinkRealmProxyInterface) realmObject).realmGet$type());
        // Twelve fields are copied one level deep; no field here recurses, so currentDepth is only
        // compared and never increased in this method.
        return unmanagedObject;
    }

    /**
     * Writes every non-key column from newObject into an already managed row; id is not written
     * because the row was found by that same id.
     */
    static Link update(Realm realm, Link realmObject, Link newObject, Map<RealmObject, RealmObjectProxy> cache) {
        ((LinkRealmProxyInterface) realmObject).realmSet$utmManager(((LinkRealmProxyInterface) newObject).realmGet$utmManager());
        ((LinkRealmProxyInterface) realmObject).realmSet$utmSource(((LinkRealmProxyInterface) newObject).realmGet$utmSource());
        ((LinkRealmProxyInterface) realmObject).realmSet$utmMedium(((LinkRealmProxyInterface) newObject).realmGet$utmMedium());
        ((LinkRealmProxyInterface) realmObject).realmSet$utmCampaign(((LinkRealmProxyInterface) newObject).realmGet$utmCampaign());
        ((LinkRealmProxyInterface) realmObject).realmSet$utmTerm(((LinkRealmProxyInterface) newObject).realmGet$utmTerm());
        ((LinkRealmProxyInterface) realmObject).realmSet$utmContent(((LinkRealmProxyInterface) newObject).realmGet$utmContent());
        ((LinkRealmProxyInterface) realmObject).realmSet$ref(((LinkRealmProxyInterface) newObject).realmGet$ref());
        ((LinkRealmProxyInterface) realmObject).realmSet$subref(((LinkRealmProxyInterface) newObject).realmGet$subref());
        ((LinkRealmProxyInterface) realmObject).realmSet$admitadUid(((LinkRealmProxyInterface) newObject).realmGet$admitadUid());
        ((LinkRealmProxyInterface) realmObject).realmSet$liveTime(((LinkRealmProxyInterface) newObject).realmGet$liveTime());
        ((LinkRealmProxyInterface) realmObject).realmSet$type(((LinkRealmProxyInterface) newObject).realmGet$type());
        // Returns the same managed object it was given, now holding newObject's values.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checks validity before any getter runs, so an invalid proxy prints a fixed text instead
        // of failing in the accessors.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Link = [");
        stringBuilder.append("{id:");
        // id is appended without a null substitute because the column cannot hold null.
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{utmManager:");
        // Nulls are spelled out explicitly; the full result looks like Link =
        // [{id:a},{utmManager:null},...,{type:x}].
        stringBuilder.append(realmGet$utmManager() != null ? realmGet$utmManager() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{utmSource:");
        stringBuilder.append(realmGet$utmSource() != null ? realmGet$utmSource() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{utmMedium:");
        stringBuilder.append(realmGet$utmMedium() != null ? realmGet$utmMedium() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{utmCampaign:");
        stringBuilder.append(realmGet$utmCampaign() != null ? realmGet$utmCampaign() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{utmTerm:");
        stringBuilder.append(realmGet$utmTerm() != null ? realmGet$utmTerm() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{utmContent:");
        stringBuilder.append(realmGet$utmContent() != null ? realmGet$utmContent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ref:");
        stringBuilder.append(realmGet$ref() != null ? realmGet$ref() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subref:");
        stringBuilder.append(realmGet$subref() != null ? realmGet$subref() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{admitadUid:");
        stringBuilder.append(realmGet$admitadUid() != null ? realmGet$admitadUid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{liveTime:");
        stringBuilder.append(realmGet$liveTime() != null ? realmGet$liveTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        // Closes the outer bracket opened in the StringBuilder's initial text.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash combines the same three values equals compares, so two proxies over the same
        // row in the same file hash alike no matter what their fields hold.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int: for index 0x100000002, shifting gives 1, the xor
        // gives 0x100000003 and the int cast keeps 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal, so a plain unmanaged Link never equals
        // a proxy even with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        LinkRealmProxy aLink = (LinkRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aLink.realm.getPath();
        // The realm paths must match, with two null paths counting as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aLink.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal path, table and row index means both proxies point at the same row, which is the
        // only sense of equality used here.
        if (row.getIndex() != aLink.row.getIndex()) return false;

        return true;
    }

    /**
     * Matches the table name used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_Link";
    }
}
