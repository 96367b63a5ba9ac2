/*
 * Maps the ItemRealm model onto a Realm table row: every property read or write goes through the
 * inherited row and the column indices held in columnInfo. The static side creates the
 * class_ItemRealm table, creating the three linked tables first when they are absent. It checks an
 * existing table against the expected twelve columns and fills new managed objects from a
 * JSONObject or from a streaming JsonReader. copyOrUpdate and copy move a plain or foreign object
 * into a Realm, while createDetachedCopy goes the other way into unmanaged objects up to a depth
 * limit. Both pass a caller-supplied identity cache so that elements already copied can be reused.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talroza.app.realm.realm_objects.ExternalAttributeRealm;
import com.talroza.app.realm.realm_objects.ItemRealm;
import com.talroza.app.realm.realm_objects.PrintFieldRealm;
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

/**
 * The static helpers below reach every property only through ItemRealmRealmProxyInterface casts,
 * so they rely on both an unmanaged ItemRealm and this proxy implementing that interface.
 */
public class ItemRealmRealmProxy extends ItemRealm
    implements RealmObjectProxy, ItemRealmRealmProxyInterface {

    /**
     * Holds the physical column index of each of the twelve properties inside the ItemRealm table,
     * looked up by name so that accessors never assume a column order.
     */
    static final class ItemRealmColumnInfo extends ColumnInfo {

        /**
         * Each index is final and fixed at construction, so a schema whose column positions change
         * needs a new instance of this class.
         */
        public final long idIndex;
        public final long aliasIndex;
        public final long nameIndex;
        public final long sexIndex;
        public final long priceIndex;
        public final long positionIndex;
        public final long variantsIndex;
        public final long print_fieldsIndex;
        public final long main_constructor_imageIndex;
        public final long is_fullprintIndex;
        public final long has_base_colorIndex;
        public final long external_attributesIndex;

        /**
         * Resolves every column by its property name through getValidColumnIndex and records the
         * same name-to-index pairs in a map that is handed to setIndicesMap at the end.
         */
        ItemRealmColumnInfo(String path, Table table) {
            // Sized for the twelve entries added below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(12);
            this.idIndex = getValidColumnIndex(path, table, "ItemRealm", "id");
            indicesMap.put("id", this.idIndex);

            this.aliasIndex = getValidColumnIndex(path, table, "ItemRealm", "alias");
            indicesMap.put("alias", this.aliasIndex);

            this.nameIndex = getValidColumnIndex(path, table, "ItemRealm", "name");
            indicesMap.put("name", this.nameIndex);

            this.sexIndex = getValidColumnIndex(path, table, "ItemRealm", "sex");
            indicesMap.put("sex", this.sexIndex);

            this.priceIndex = getValidColumnIndex(path, table, "ItemRealm", "price");
            indicesMap.put("price", this.priceIndex);

            this.positionIndex = getValidColumnIndex(path, table, "ItemRealm", "position");
            indicesMap.put("position", this.positionIndex);

            this.variantsIndex = getValidColumnIndex(path, table, "ItemRealm", "variants");
            indicesMap.put("variants", this.variantsIndex);

            this.print_fieldsIndex = getValidColumnIndex(path, table, "ItemRealm", "print_fields");
            indicesMap.put("print_fields", this.print_fieldsIndex);

            this.main_constructor_imageIndex = getValidColumnIndex(path, table, "ItemRealm", "main_constructor_image");
            indicesMap.put("main_constructor_image", this.main_constructor_imageIndex);

            this.is_fullprintIndex = getValidColumnIndex(path, table, "ItemRealm", "is_fullprint");
            indicesMap.put("is_fullprint", this.is_fullprintIndex);

            this.has_base_colorIndex = getValidColumnIndex(path, table, "ItemRealm", "has_base_color");
            indicesMap.put("has_base_color", this.has_base_colorIndex);

            this.external_attributesIndex = getValidColumnIndex(path, table, "ItemRealm", "external_attributes");
            indicesMap.put("external_attributes", this.external_attributesIndex);

            // The name lookup is published only after all twelve indices have been assigned.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices used by every accessor; this is the same object passed to the constructor,
     * not a copy of it.
     */
    private final ItemRealmColumnInfo columnInfo;
    /**
     * Lazily built wrapper around the row's link list. Once set, realmGet$variants returns this
     * same instance for the life of the proxy.
     */
    private RealmList<VariantRealm> variantsRealmList;
    private RealmList<PrintFieldRealm> print_fieldsRealmList;
    private RealmList<ExternalAttributeRealm> external_attributesRealmList;
    /**
     * Property names in table column order, matching both initTable and the ColumnInfo
     * constructor. The unmodifiable wrapper rejects any change made through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("alias");
        fieldNames.add("name");
        fieldNames.add("sex");
        fieldNames.add("price");
        fieldNames.add("position");
        fieldNames.add("variants");
        fieldNames.add("print_fields");
        fieldNames.add("main_constructor_image");
        fieldNames.add("is_fullprint");
        fieldNames.add("has_base_color");
        fieldNames.add("external_attributes");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Throws ClassCastException unless it is given an ItemRealmColumnInfo. The realm and row that
     * the accessors use are not set here.
     */
    ItemRealmRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ItemRealmColumnInfo) columnInfo;
    }

    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Every accessor starts with this check, so reads and writes raise an exception on a Realm
        // instance that is closed or used from the wrong thread rather than touching the row.
        realm.checkIfValid();
        // The column stores a 64-bit long, and the narrowing cast keeps only the low 32 bits, so a
        // stored 4294967297 reads back as 1.
        return (int) row.getLong(columnInfo.idIndex);
    }

    public void realmSet$id(int value) {
        realm.checkIfValid();
        // Widening an int to long loses nothing, so any value written here reads back unchanged
        // through realmGet$id.
        row.setLong(columnInfo.idIndex, (long) value);
    }

    public String realmGet$alias() {
        realm.checkIfValid();
        return row.getString(columnInfo.aliasIndex);
    }

    public void realmSet$alias(String value) {
        realm.checkIfValid();
        // The alias column is created nullable, so null is stored as a real null rather than as a
        // placeholder string.
        if (value == null) {
            row.setNull(columnInfo.aliasIndex);
            return;
        }
        row.setString(columnInfo.aliasIndex, value);
    }

    public String realmGet$name() {
        realm.checkIfValid();
        return row.getString(columnInfo.nameIndex);
    }

    /**
     * Follows the same null handling as realmSet$alias; the name column is nullable too.
     */
    public void realmSet$name(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.nameIndex);
            return;
        }
        row.setString(columnInfo.nameIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$sex() {
        realm.checkIfValid();
        // Same narrowing from the stored long as realmGet$id.
        return (int) row.getLong(columnInfo.sexIndex);
    }

    public void realmSet$sex(int value) {
        realm.checkIfValid();
        // The value goes straight to the row; the proxy keeps no pending copy of scalar fields.
        row.setLong(columnInfo.sexIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int realmGet$price() {
        realm.checkIfValid();
        // Any int is accepted, including negatives; no range is enforced here.
        return (int) row.getLong(columnInfo.priceIndex);
    }

    public void realmSet$price(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.priceIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int realmGet$position() {
        realm.checkIfValid();
        // Same long-to-int cast as the other integer getters.
        return (int) row.getLong(columnInfo.positionIndex);
    }

    public void realmSet$position(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.positionIndex, (long) value);
    }

    /**
     * Builds the RealmList on the first call from the row's LinkView. Later calls return the
     * cached list, so changes made through one returned reference are visible through every other.
     */
    public RealmList<VariantRealm> realmGet$variants() {
        realm.checkIfValid();
        // use the cached value if available
        if (variantsRealmList != null) {
            return variantsRealmList;
        } else {
            // The LinkView is live on the row, so the wrapper reflects links added or removed
            // later through any path.
            LinkView linkView = row.getLinkList(columnInfo.variantsIndex);
            variantsRealmList = new RealmList<VariantRealm>(VariantRealm.class, linkView, realm);
            return variantsRealmList;
        }
    }

    /**
     * Replaces the whole link list, linking each element's row index in the order given. Elements
     * must be managed, valid and belong to this same Realm instance. The check runs per element,
     * so a failure part-way leaves the old links cleared and only the earlier elements linked.
     */
    public void realmSet$variants(RealmList<VariantRealm> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.variantsIndex);
        // Clearing happens before the null check, so passing null empties the list rather than
        // leaving it unchanged; an empty list has the same effect.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Comparison is by Realm instance identity, so an object held by any other Realm
            // instance is rejected even if it has a matching row.
            if (linkedObject.realm != this.realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // A link stores only a row index in the target table, which is why each element must
            // already be a managed row.
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Same caching as realmGet$variants, with the wrapper kept in print_fieldsRealmList.
     */
    public RealmList<PrintFieldRealm> realmGet$print_fields() {
        realm.checkIfValid();
        // use the cached value if available
        if (print_fieldsRealmList != null) {
            return print_fieldsRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.print_fieldsIndex);
            print_fieldsRealmList = new RealmList<PrintFieldRealm>(PrintFieldRealm.class, linkView, realm);
            return print_fieldsRealmList;
        }
    }

    /**
     * Same replace-all behaviour as realmSet$variants: clear first, null means empty, and an
     * invalid or foreign element throws after the earlier ones are linked.
     */
    public void realmSet$print_fields(RealmList<PrintFieldRealm> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.print_fieldsIndex);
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
     * Returns null when the nullable column holds null.
     */
    public String realmGet$main_constructor_image() {
        realm.checkIfValid();
        return row.getString(columnInfo.main_constructor_imageIndex);
    }

    public void realmSet$main_constructor_image(String value) {
        realm.checkIfValid();
        if (value == null) {
            // main_constructor_image is a nullable String column like alias and name.
            row.setNull(columnInfo.main_constructor_imageIndex);
            return;
        }
        row.setString(columnInfo.main_constructor_imageIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$is_fullprint() {
        realm.checkIfValid();
        // Stored as an INTEGER column, so any int value round-trips, not only 0 and 1.
        return (int) row.getLong(columnInfo.is_fullprintIndex);
    }

    public void realmSet$is_fullprint(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.is_fullprintIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int realmGet$has_base_color() {
        realm.checkIfValid();
        // Same integer storage as is_fullprint; nothing limits the value to 0 or 1.
        return (int) row.getLong(columnInfo.has_base_colorIndex);
    }

    public void realmSet$has_base_color(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.has_base_colorIndex, (long) value);
    }

    /**
     * Same caching as the other two list getters, kept in external_attributesRealmList.
     */
    public RealmList<ExternalAttributeRealm> realmGet$external_attributes() {
        realm.checkIfValid();
        // use the cached value if available
        if (external_attributesRealmList != null) {
            return external_attributesRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.external_attributesIndex);
            external_attributesRealmList = new RealmList<ExternalAttributeRealm>(ExternalAttributeRealm.class, linkView, realm);
            return external_attributesRealmList;
        }
    }

    /**
     * Same replace-all behaviour as the other list setters, applied to the external_attributes
     * link column.
     */
    public void realmSet$external_attributes(RealmList<ExternalAttributeRealm> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.external_attributesIndex);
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
     * Creates the ItemRealm table only when it is absent and otherwise returns the existing table
     * without inspecting its columns; validateTable performs that check. The order of the calls
     * below fixes the physical column indices and matches FIELD_NAMES.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ItemRealm")) {
            Table table = transaction.getTable("class_ItemRealm");
            // The third argument sets nullability: primitive int properties become non-nullable
            // INTEGER columns and String properties nullable STRING columns.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.STRING, "alias", true);
            table.addColumn(RealmFieldType.STRING, "name", true);
            table.addColumn(RealmFieldType.INTEGER, "sex", false);
            table.addColumn(RealmFieldType.INTEGER, "price", false);
            table.addColumn(RealmFieldType.INTEGER, "position", false);
            // A link column needs its target table to exist, so the linked class's table is
            // created first through that class's own initTable.
            if (!transaction.hasTable("class_VariantRealm")) {
                VariantRealmRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "variants", transaction.getTable("class_VariantRealm"));
            // Same ordering rule for the print_fields target table.
            if (!transaction.hasTable("class_PrintFieldRealm")) {
                PrintFieldRealmRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "print_fields", transaction.getTable("class_PrintFieldRealm"));
            table.addColumn(RealmFieldType.STRING, "main_constructor_image", true);
            table.addColumn(RealmFieldType.INTEGER, "is_fullprint", false);
            table.addColumn(RealmFieldType.INTEGER, "has_base_color", false);
            // Same ordering rule for the external_attributes target table.
            if (!transaction.hasTable("class_ExternalAttributeRealm")) {
                ExternalAttributeRealmRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "external_attributes", transaction.getTable("class_ExternalAttributeRealm"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_ItemRealm");
    }

    /**
     * Checks an existing file against this class before any accessor can run and throws
     * RealmMigrationNeededException at the first mismatch, so later checks are not reached. On
     * success it returns the resolved column indices that the accessors need.
     */
    public static ItemRealmColumnInfo validateTable(ImplicitTransaction transaction){
        if (!transaction.hasTable("class_ItemRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ItemRealm class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ItemRealm");
        // Exactly twelve columns are required, so an extra column fails as surely as a missing
        // one; with 13 columns the message reads expected 12 but was 13.
        if (table.getColumnCount() != 12) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 12 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map over those twelve columns so that each property can be checked
        // by name wherever it sits.
        for (long i = 0; i < 12; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved before the per-field checks below because the nullability and
        // link-target checks address columns by index.
        final ItemRealmColumnInfo columnInfo = new ItemRealmColumnInfo(transaction.getPath(), table);

        if (columnTypes.containsKey("id")) {
            if (columnTypes.get("id") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
            }
            // A nullable column cannot back a primitive int, so int properties require a
            // non-nullable column.
            if (table.isColumnNullable(columnInfo.idIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }

        if (columnTypes.containsKey("alias")) {
            if (columnTypes.get("alias") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'alias' in existing Realm file.");
            }
            // A String property here expects a nullable column, and a non-nullable one is
            // rejected.
            if (!table.isColumnNullable(columnInfo.aliasIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'alias' is required. Either set @Required to field 'alias' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'alias' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }

        if (columnTypes.containsKey("name")) {
            if (columnTypes.get("name") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.nameIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }

        if (columnTypes.containsKey("sex")) {
            if (columnTypes.get("sex") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'sex' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.sexIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sex' does support null values in the existing Realm file. Use corresponding boxed type for field 'sex' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sex' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }

        if (columnTypes.containsKey("price")) {
            if (columnTypes.get("price") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'price' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.priceIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'price' does support null values in the existing Realm file. Use corresponding boxed type for field 'price' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'price' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }

        if (columnTypes.containsKey("position")) {
            if (columnTypes.get("position") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'position' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.positionIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'position' does support null values in the existing Realm file. Use corresponding boxed type for field 'position' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'position' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }

        // Each list property is checked in three steps: the column exists, its type is LIST, and
        // the table it links to has the same schema as the named target table.
        if (!columnTypes.containsKey("variants")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'variants'");
        }
        // A column with the right name but a non-list type fails here.
        if (columnTypes.get("variants") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'VariantRealm' for field 'variants'");
        }
        if (!transaction.hasTable("class_VariantRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_VariantRealm' for field 'variants'");
        }
        Table table_2 = transaction.getTable("class_VariantRealm");
        // hasSameSchema compares the table the column actually links to with class_VariantRealm,
        // catching a list that points at some other class.
        if (!table.getLinkTarget(columnInfo.variantsIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'variants': '" + table.getLinkTarget(columnInfo.variantsIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }

        if (!columnTypes.containsKey("print_fields")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'print_fields'");
        }
        if (columnTypes.get("print_fields") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PrintFieldRealm' for field 'print_fields'");
        }
        if (!transaction.hasTable("class_PrintFieldRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PrintFieldRealm' for field 'print_fields'");
        }
        Table table_3 = transaction.getTable("class_PrintFieldRealm");
        // Same link-target schema check for print_fields against class_PrintFieldRealm.
        if (!table.getLinkTarget(columnInfo.print_fieldsIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'print_fields': '" + table.getLinkTarget(columnInfo.print_fieldsIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }

        if (columnTypes.containsKey("main_constructor_image")) {
            if (columnTypes.get("main_constructor_image") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'main_constructor_image' in existing Realm file.");
            }
            // Like alias and name, this String column must be nullable in the file.
            if (!table.isColumnNullable(columnInfo.main_constructor_imageIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'main_constructor_image' is required. Either set @Required to field 'main_constructor_image' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'main_constructor_image' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }

        if (columnTypes.containsKey("is_fullprint")) {
            if (columnTypes.get("is_fullprint") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'is_fullprint' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.is_fullprintIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'is_fullprint' does support null values in the existing Realm file. Use corresponding boxed type for field 'is_fullprint' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'is_fullprint' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }

        if (columnTypes.containsKey("has_base_color")) {
            if (columnTypes.get("has_base_color") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'has_base_color' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.has_base_colorIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'has_base_color' does support null values in the existing Realm file. Use corresponding boxed type for field 'has_base_color' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
        } else {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'has_base_color' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }

        if (!columnTypes.containsKey("external_attributes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'external_attributes'");
        }
        if (columnTypes.get("external_attributes") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ExternalAttributeRealm' for field 'external_attributes'");
        }
        if (!transaction.hasTable("class_ExternalAttributeRealm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ExternalAttributeRealm' for field 'external_attributes'");
        }
        Table table_5 = transaction.getTable("class_ExternalAttributeRealm");
        // Same link-target schema check for external_attributes against
        // class_ExternalAttributeRealm.
        if (!table.getLinkTarget(columnInfo.external_attributesIndex).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'external_attributes': '" + table.getLinkTarget(columnInfo.external_attributesIndex).getName() + "' expected - was '" + table_5.getName() + "'");
        }

        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new managed object first, then sets only the keys present in the JSON, so
     * absent keys keep the new row's defaults. The update flag is only forwarded to nested list
     * elements. This must run inside a write transaction, since createObject and every setter
     * write to the Realm.
     */
    @SuppressWarnings("cast")
    public static ItemRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ItemRealm obj = realm.createObject(ItemRealm.class);
        // JSON null for an int property raises IllegalArgumentException, and the object created
        // above already exists by then.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                ((ItemRealmRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        // String properties accept JSON null and store null.
        if (json.has("alias")) {
            if (json.isNull("alias")) {
                ((ItemRealmRealmProxyInterface) obj).realmSet$alias(null);
            } else {
                ((ItemRealmRealmProxyInterface) obj).realmSet$alias((String) json.getString("alias"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((ItemRealmRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((ItemRealmRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("sex")) {
            if (json.isNull("sex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field sex to null.");
            } else {
                ((ItemRealmRealmProxyInterface) obj).realmSet$sex((int) json.getInt("sex"));
            }
        }
        if (json.has("price")) {
            if (json.isNull("price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field price to null.");
            } else {
                ((ItemRealmRealmProxyInterface) obj).realmSet$price((int) json.getInt("price"));
            }
        }
        if (json.has("position")) {
            if (json.isNull("position")) {
                throw new IllegalArgumentException("Trying to set non-nullable field position to null.");
            } else {
                ((ItemRealmRealmProxyInterface) obj).realmSet$position((int) json.getInt("position"));
            }
        }
        // For a list, JSON null empties it through the setter. An array clears the list, then
        // appends one newly created nested object per element in array order, so an empty array
        // also leaves it empty.
        if (json.has("variants")) {
            if (json.isNull("variants")) {
                ((ItemRealmRealmProxyInterface) obj).realmSet$variants(null);
            } else {
                ((ItemRealmRealmProxyInterface) obj).realmGet$variants().clear();
                // getJSONArray throws JSONException when the value is not an array, for example a
                // single object.
                JSONArray array = json.getJSONArray("variants");
                for (int i = 0; i < array.length(); i++) {
                    // Each nested object is built by the element type's own proxy with the same
                    // realm and update flag.
                    VariantRealm item = VariantRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ItemRealmRealmProxyInterface) obj).realmGet$variants().add(item);
                }
            }
        }
        if (json.has("print_fields")) {
            if (json.isNull("print_fields")) {
                ((ItemRealmRealmProxyInterface) obj).realmSet$print_fields(null);
            } else {
                ((ItemRealmRealmProxyInterface) obj).realmGet$print_fields().clear();
                JSONArray array = json.getJSONArray("print_fields");
                for (int i = 0; i < array.length(); i++) {
                    PrintFieldRealm item = PrintFieldRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ItemRealmRealmProxyInterface) obj).realmGet$print_fields().add(item);
                }
            }
        }
        if (json.has("main_constructor_image")) {
            if (json.isNull("main_constructor_image")) {
                ((ItemRealmRealmProxyInterface) obj).realmSet$main_constructor_image(null);
            } else {
                ((ItemRealmRealmProxyInterface) obj).realmSet$main_constructor_image((String) json.getString("main_constructor_image"));
            }
        }
        // is_fullprint and has_base_color are plain int columns, so JSON null is rejected just as
        // it is for id.
        if (json.has("is_fullprint")) {
            if (json.isNull("is_fullprint")) {
                throw new IllegalArgumentException("Trying to set non-nullable field is_fullprint to null.");
            } else {
                ((ItemRealmRealmProxyInterface) obj).realmSet$is_fullprint((int) json.getInt("is_fullprint"));
            }
        }
        if (json.has("has_base_color")) {
            if (json.isNull("has_base_color")) {
                throw new IllegalArgumentException("Trying to set non-nullable field has_base_color to null.");
            } else {
                ((ItemRealmRealmProxyInterface) obj).realmSet$has_base_color((int) json.getInt("has_base_color"));
            }
        }
        // Same list handling as variants and print_fields.
        if (json.has("external_attributes")) {
            if (json.isNull("external_attributes")) {
                ((ItemRealmRealmProxyInterface) obj).realmSet$external_attributes(null);
            } else {
                ((ItemRealmRealmProxyInterface) obj).realmGet$external_attributes().clear();
                JSONArray array = json.getJSONArray("external_attributes");
                for (int i = 0; i < array.length(); i++) {
                    ExternalAttributeRealm item = ExternalAttributeRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ItemRealmRealmProxyInterface) obj).realmGet$external_attributes().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token in a single pass, setting each known property as its
     * name arrives, so key order in the input does not matter. A repeated scalar key is written
     * again and the last value wins, while a repeated list key appends more items.
     */
    public static ItemRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any input is read, so a failure later leaves a partly
        // filled row in the open transaction.
        ItemRealm obj = realm.createObject(ItemRealm.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing, so the reader has moved past it when
                // the exception propagates.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    ((ItemRealmRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("alias")) {
                // A null token must still be consumed with skipValue before moving on to the next
                // name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ItemRealmRealmProxyInterface) obj).realmSet$alias(null);
                } else {
                    ((ItemRealmRealmProxyInterface) obj).realmSet$alias((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ItemRealmRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((ItemRealmRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("sex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field sex to null.");
                } else {
                    ((ItemRealmRealmProxyInterface) obj).realmSet$sex((int) reader.nextInt());
                }
            } else if (name.equals("price")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field price to null.");
                } else {
                    ((ItemRealmRealmProxyInterface) obj).realmSet$price((int) reader.nextInt());
                }
            } else if (name.equals("position")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field position to null.");
                } else {
                    ((ItemRealmRealmProxyInterface) obj).realmSet$position((int) reader.nextInt());
                }
            } else if (name.equals("variants")) {
                // A non-null list value must be a JSON array. Each loop turn hands the reader to
                // the nested proxy's createUsingJsonStream and appends the result to the freshly
                // created object's list without clearing it first.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ItemRealmRealmProxyInterface) obj).realmSet$variants(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        VariantRealm item = VariantRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((ItemRealmRealmProxyInterface) obj).realmGet$variants().add(item);
                    }
                    // endArray throws IOException if the reader is not at the end of the array.
                    reader.endArray();
                }
            } else if (name.equals("print_fields")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ItemRealmRealmProxyInterface) obj).realmSet$print_fields(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        PrintFieldRealm item = PrintFieldRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((ItemRealmRealmProxyInterface) obj).realmGet$print_fields().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("main_constructor_image")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ItemRealmRealmProxyInterface) obj).realmSet$main_constructor_image(null);
                } else {
                    ((ItemRealmRealmProxyInterface) obj).realmSet$main_constructor_image((String) reader.nextString());
                }
            } else if (name.equals("is_fullprint")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field is_fullprint to null.");
                } else {
                    ((ItemRealmRealmProxyInterface) obj).realmSet$is_fullprint((int) reader.nextInt());
                }
            } else if (name.equals("has_base_color")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field has_base_color to null.");
                } else {
                    ((ItemRealmRealmProxyInterface) obj).realmSet$has_base_color((int) reader.nextInt());
                }
            } else if (name.equals("external_attributes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ItemRealmRealmProxyInterface) obj).realmSet$external_attributes(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ExternalAttributeRealm item = ExternalAttributeRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((ItemRealmRealmProxyInterface) obj).realmGet$external_attributes().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped together with their value, nested objects and arrays
                // included, so extra input fields are ignored.
                reader.skipValue();
            }
        }
        // Leaves the reader positioned after this object, so a caller can continue with the next
        // element of an enclosing array.
        reader.endObject();
        return obj;
    }

    /**
     * Returns an object that is already managed by a Realm at the same path as it is, with no
     * copy. Unmanaged objects, whose realm is null, and objects from another file on the same
     * thread go through copy. The update flag is only forwarded.
     */
    public static ItemRealm copyOrUpdate(Realm realm, ItemRealm object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The thread check runs first, so an object from another thread is rejected even when its
        // path matches.
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and copies fields in column order, sending list elements through their own
     * proxies' copyOrUpdate with the same cache. Like the JSON factories, it writes to the Realm
     * and so needs a write transaction.
     */
    public static ItemRealm copy(Realm realm, ItemRealm newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        ItemRealm realmObject = realm.createObject(ItemRealm.class);
        // Registering the copy before the lists are copied means any cache lookup of newObject
        // made while those lists are copied finds this copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((ItemRealmRealmProxyInterface) realmObject).realmSet$id(((ItemRealmRealmProxyInterface) newObject).realmGet$id());
        ((ItemRealmRealmProxyInterface) realmObject).realmSet$alias(((ItemRealmRealmProxyInterface) newObject).realmGet$alias());
        ((ItemRealmRealmProxyInterface) realmObject).realmSet$name(((ItemRealmRealmProxyInterface) newObject).realmGet$name());
        ((ItemRealmRealmProxyInterface) realmObject).realmSet$sex(((ItemRealmRealmProxyInterface) newObject).realmGet$sex());
        ((ItemRealmRealmProxyInterface) realmObject).realmSet$price(((ItemRealmRealmProxyInterface) newObject).realmGet$price());
        ((ItemRealmRealmProxyInterface) realmObject).realmSet$position(((ItemRealmRealmProxyInterface) newObject).realmGet$position());

        // A null list on the source is skipped, leaving the target list empty.
        RealmList<VariantRealm> variantsList = ((ItemRealmRealmProxyInterface) newObject).realmGet$variants();
        if (variantsList != null) {
            RealmList<VariantRealm> variantsRealmList = ((ItemRealmRealmProxyInterface) realmObject).realmGet$variants();
            for (int i = 0; i < variantsList.size(); i++) {
                // An element already present in the cache is reused rather than copied again.
                VariantRealm variantsItem = (VariantRealm) cache.get(variantsList.get(i));
                if (variantsItem != null) {
                    variantsRealmList.add(variantsItem);
                } else {
                    // Elements not yet in the cache are passed, with the same update flag and
                    // cache, to the element proxy's copyOrUpdate.
                    variantsRealmList.add(VariantRealmRealmProxy.copyOrUpdate(realm, variantsList.get(i), update, cache));
                }
            }
        }

        // Same null-skip and cache-first copying for print_fields.
        RealmList<PrintFieldRealm> print_fieldsList = ((ItemRealmRealmProxyInterface) newObject).realmGet$print_fields();
        if (print_fieldsList != null) {
            RealmList<PrintFieldRealm> print_fieldsRealmList = ((ItemRealmRealmProxyInterface) realmObject).realmGet$print_fields();
            for (int i = 0; i < print_fieldsList.size(); i++) {
                PrintFieldRealm print_fieldsItem = (PrintFieldRealm) cache.get(print_fieldsList.get(i));
                if (print_fieldsItem != null) {
                    print_fieldsRealmList.add(print_fieldsItem);
                } else {
                    print_fieldsRealmList.add(PrintFieldRealmRealmProxy.copyOrUpdate(realm, print_fieldsList.get(i), update, cache));
                }
            }
        }
        ((ItemRealmRealmProxyInterface) realmObject).realmSet$main_constructor_image(((ItemRealmRealmProxyInterface) newObject).realmGet$main_constructor_image());
        ((ItemRealmRealmProxyInterface) realmObject).realmSet$is_fullprint(((ItemRealmRealmProxyInterface) newObject).realmGet$is_fullprint());
        ((ItemRealmRealmProxyInterface) realmObject).realmSet$has_base_color(((ItemRealmRealmProxyInterface) newObject).realmGet$has_base_color());

        // Same null-skip and cache-first copying for external_attributes.
        RealmList<ExternalAttributeRealm> external_attributesList = ((ItemRealmRealmProxyInterface) newObject).realmGet$external_attributes();
        if (external_attributesList != null) {
            RealmList<ExternalAttributeRealm> external_attributesRealmList = ((ItemRealmRealmProxyInterface) realmObject).realmGet$external_attributes();
            for (int i = 0; i < external_attributesList.size(); i++) {
                ExternalAttributeRealm external_attributesItem = (ExternalAttributeRealm) cache.get(external_attributesList.get(i));
                if (external_attributesItem != null) {
                    external_attributesRealmList.add(external_attributesItem);
                } else {
                    external_attributesRealmList.add(ExternalAttributeRealmRealmProxy.copyOrUpdate(realm, external_attributesList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds an unmanaged ItemRealm from a managed one, following lists down to maxDepth levels,
     * and sets list properties to null rather than empty at exactly maxDepth. With maxDepth 0 the
     * item's three lists are null. With maxDepth 1 they are filled with elements copied at depth
     * 1.
     */
    public static ItemRealm createDetachedCopy(ItemRealm realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        // Returns null past the depth limit or for a null source.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        ItemRealm unmanagedObject;
        if (cachedObject != null) {
            // An object already copied at the same or a shallower depth is reused as it is. One
            // first reached deeper is refilled from this shallower depth and minDepth is lowered,
            // allowing more of its links to be followed. For example, with maxDepth 2, one first
            // seen at depth 2 has null lists, but met again at depth 0 it is refilled and its
            // lists populated.
            if (currentDepth >= cachedObject.minDepth) {
                return (ItemRealm)cachedObject.object;
            } else {
                unmanagedObject = (ItemRealm)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new ItemRealm();
            // The copy is cached before its fields are copied, so a lookup of realmObject made
            // while its lists are being copied finds this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        ((ItemRealmRealmProxyInterface) unmanagedObject).realmSet$id(((ItemRealmRealmProxyInterface) realmObject).realmGet$id());
        ((ItemRealmRealmProxyInterface) unmanagedObject).realmSet$alias(((ItemRealmRealmProxyInterface) realmObject).realmGet$alias());
        ((ItemRealmRealmProxyInterface) unmanagedObject).realmSet$name(((ItemRealmRealmProxyInterface) realmObject).realmGet$name());
        ((ItemRealmRealmProxyInterface) unmanagedObject).realmSet$sex(((ItemRealmRealmProxyInterface) realmObject).realmGet$sex());
        ((ItemRealmRealmProxyInterface) unmanagedObject).realmSet$price(((ItemRealmRealmProxyInterface) realmObject).realmGet$price());
        ((ItemRealmRealmProxyInterface) unmanagedObject).realmSet$position(((ItemRealmRealmProxyInterface) realmObject).realmGet$position());

        // Deep copy of variants
        if (currentDepth == maxDepth) {
            ((ItemRealmRealmProxyInterface) unmanagedObject).realmSet$variants(null);
        } else {
            // The managed list is read only when the depth allows copying it.
            RealmList<VariantRealm> managedvariantsList = ((ItemRealmRealmProxyInterface) realmObject).realmGet$variants();
            // A new unmanaged list is attached before it is filled; each element is copied through
            // the element proxy with the shared cache.
            RealmList<VariantRealm> unmanagedvariantsList = new RealmList<VariantRealm>();
            ((ItemRealmRealmProxyInterface) unmanagedObject).realmSet$variants(unmanagedvariantsList);
            // Children are copied one level deeper than this object.
            int nextDepth = currentDepth + 1;
            int size = managedvariantsList.size();
            for (int i = 0; i < size; i++) {
                VariantRealm item = VariantRealmRealmProxy.createDetachedCopy(managedvariantsList.get(i), nextDepth, maxDepth, cache);
                unmanagedvariantsList.add(item);
            }
        }

        // Deep copy of print_fields
        if (currentDepth == maxDepth) {
            ((ItemRealmRealmProxyInterface) unmanagedObject).realmSet$print_fields(null);
        } else {
            // Same depth-limited deep copy for print_fields.
            RealmList<PrintFieldRealm> managedprint_fieldsList = ((ItemRealmRealmProxyInterface) realmObject).realmGet$print_fields();
            RealmList<PrintFieldRealm> unmanagedprint_fieldsList = new RealmList<PrintFieldRealm>();
            ((ItemRealmRealmProxyInterface) unmanagedObject).realmSet$print_fields(unmanagedprint_fieldsList);
            int nextDepth = currentDepth + 1;
            int size = managedprint_fieldsList.size();
            for (int i = 0; i < size; i++) {
                PrintFieldRealm item = PrintFieldRealmRealmProxy.createDetachedCopy(managedprint_fieldsList.get(i), nextDepth, maxDepth, cache);
                unmanagedprint_fieldsList.add(item);
            }
        }
        ((ItemRealmRealmProxyInterface) unmanagedObject).realmSet$main_constructor_image(((ItemRealmRealmProxyInterface) realmObject).realmGet$main_constructor_image());
        ((ItemRealmRealmProxyInterface) unmanagedObject).realmSet$is_fullprint(((ItemRealmRealmProxyInterface) realmObject).realmGet$is_fullprint());
        ((ItemRealmRealmProxyInterface) unmanagedObject).realmSet$has_base_color(((ItemRealmRealmProxyInterface) realmObject).realmGet$has_base_color());

        // Deep copy of external_attributes
        if (currentDepth == maxDepth) {
            ((ItemRealmRealmProxyInterface) unmanagedObject).realmSet$external_attributes(null);
        } else {
            // Same depth-limited deep copy for external_attributes.
            RealmList<ExternalAttributeRealm> managedexternal_attributesList = ((ItemRealmRealmProxyInterface) realmObject).realmGet$external_attributes();
            RealmList<ExternalAttributeRealm> unmanagedexternal_attributesList = new RealmList<ExternalAttributeRealm>();
            ((ItemRealmRealmProxyInterface) unmanagedObject).realmSet$external_attributes(unmanagedexternal_attributesList);
            int nextDepth = currentDepth + 1;
            int size = managedexternal_attributesList.size();
            for (int i = 0; i < size; i++) {
                ExternalAttributeRealm item = ExternalAttributeRealmRealmProxy.createDetachedCopy(managedexternal_attributesList.get(i), nextDepth, maxDepth, cache);
                unmanagedexternal_attributesList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * An invalid object prints a fixed marker instead of reading columns. Lists show only their
     * size, for example {variants:RealmList<VariantRealm>[3]} for three linked variants.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ItemRealm = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alias:");
        // A null String prints as the text null.
        stringBuilder.append(realmGet$alias() != null ? realmGet$alias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sex:");
        stringBuilder.append(realmGet$sex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(realmGet$price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(realmGet$position());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{variants:");
        stringBuilder.append("RealmList<VariantRealm>[").append(realmGet$variants().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{print_fields:");
        stringBuilder.append("RealmList<PrintFieldRealm>[").append(realmGet$print_fields().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{main_constructor_image:");
        stringBuilder.append(realmGet$main_constructor_image() != null ? realmGet$main_constructor_image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_fullprint:");
        stringBuilder.append(realmGet$is_fullprint());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{has_base_color:");
        stringBuilder.append(realmGet$has_base_color());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{external_attributes:");
        stringBuilder.append("RealmList<ExternalAttributeRealm>[").append(realmGet$external_attributes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Identity comes from the Realm file path, the table name and the row index, the same three
     * values equals compares, so equal proxies hash alike. Field values play no part.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Starts from 17 and multiplies by 31 before adding each component.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its halves. Index 5 contributes 5, while
        // index 4294967299 (2^32 + 3) contributes 3 XOR 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of exactly this proxy class can be equal, so an unmanaged
        // ItemRealm never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ItemRealmRealmProxy aItemRealm = (ItemRealmRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aItemRealm.realm.getPath();
        // The comparison is null-aware, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aItemRealm.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies on the same row of the same table in the same file are equal even if they
        // were obtained separately.
        if (row.getIndex() != aItemRealm.row.getIndex()) return false;

        return true;
    }

    /**
     * Matches the name used by initTable and validateTable, including its class_ prefix.
     */
    public static String getTableName() {
        return "class_ItemRealm";
    }

}
