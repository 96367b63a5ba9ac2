/*
 * Maps the MagnifierParams model onto a row of a Realm table: each realmGet$/realmSet$ accessor
 * reads or writes one column through the inherited row. It finds that column through indices that
 * validateTable resolves by name into a MagnifierParamsColumnInfo, which the constructor then
 * receives. Static helpers build the table schema, check an existing file's schema against the
 * sixteen expected columns, and create managed objects from a JSONObject, a JSON stream or an
 * unmanaged instance. createDetachedCopy goes the other way and produces unmanaged copies up to a
 * depth limit. Both copy paths use a cache keyed by the source object, so repeated references map
 * to a single copy, and CutParams elements are passed to CutParamsRealmProxy with that same cache.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talroza.app.constructor.cart.CutParams;
import com.talroza.app.constructor.cart.MagnifierParams;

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
 * Subclasses MagnifierParams so a managed object can stand wherever the model type is expected.
 * Reads and writes go through the inherited realm and row rather than through Java fields, so a
 * proxy is only usable once those point at a live row.
 */
public class MagnifierParamsRealmProxy extends MagnifierParams
    implements RealmObjectProxy, MagnifierParamsRealmProxyInterface {

    /**
     * Holds the column index of each persisted field for one opened table, found by column name so
     * that accessors never depend on physical column order. The proxy constructor receives an
     * instance of this class.
     */
    static final class MagnifierParamsColumnInfo extends ColumnInfo {

        /**
         * Each index below is the position the named column had in the table passed to the
         * constructor; accessors hand it straight to row getters and setters, so it is only
         * meaningful for that table.
         */
        public final long frameIndex;
        public final long zoomIndex;
        public final long angleIndex;
        public final long baseXIndex;
        public final long baseYIndex;
        public final long pivotXIndex;
        public final long pivotYIndex;
        public final long xIndex;
        public final long yIndex;
        public final long partXIndex;
        public final long partYIndex;
        public final long baseWidthIndex;
        public final long baseHeightIndex;
        /**
         * Index of the link-list column; it is read with getLinkList, not with a scalar getter.
         */
        public final long cutParamsIndex;
        public final long partPivotXIndex;
        public final long partPivotYIndex;

        /**
         * Looks up every column by its Java field name in the given table, passing the file path
         * along with the class name. The map given to setIndicesMap holds the same sixteen
         * name-to-index pairs as the final fields.
         */
        MagnifierParamsColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(16);
            this.frameIndex = getValidColumnIndex(path, table, "MagnifierParams", "frame");
            indicesMap.put("frame", this.frameIndex);

            this.zoomIndex = getValidColumnIndex(path, table, "MagnifierParams", "zoom");
            indicesMap.put("zoom", this.zoomIndex);

            this.angleIndex = getValidColumnIndex(path, table, "MagnifierParams", "angle");
            indicesMap.put("angle", this.angleIndex);

            this.baseXIndex = getValidColumnIndex(path, table, "MagnifierParams", "baseX");
            indicesMap.put("baseX", this.baseXIndex);

            this.baseYIndex = getValidColumnIndex(path, table, "MagnifierParams", "baseY");
            indicesMap.put("baseY", this.baseYIndex);

            this.pivotXIndex = getValidColumnIndex(path, table, "MagnifierParams", "pivotX");
            indicesMap.put("pivotX", this.pivotXIndex);

            this.pivotYIndex = getValidColumnIndex(path, table, "MagnifierParams", "pivotY");
            indicesMap.put("pivotY", this.pivotYIndex);

            this.xIndex = getValidColumnIndex(path, table, "MagnifierParams", "x");
            indicesMap.put("x", this.xIndex);

            this.yIndex = getValidColumnIndex(path, table, "MagnifierParams", "y");
            indicesMap.put("y", this.yIndex);

            this.partXIndex = getValidColumnIndex(path, table, "MagnifierParams", "partX");
            indicesMap.put("partX", this.partXIndex);

            this.partYIndex = getValidColumnIndex(path, table, "MagnifierParams", "partY");
            indicesMap.put("partY", this.partYIndex);

            this.baseWidthIndex = getValidColumnIndex(path, table, "MagnifierParams", "baseWidth");
            indicesMap.put("baseWidth", this.baseWidthIndex);

            this.baseHeightIndex = getValidColumnIndex(path, table, "MagnifierParams", "baseHeight");
            indicesMap.put("baseHeight", this.baseHeightIndex);

            this.cutParamsIndex = getValidColumnIndex(path, table, "MagnifierParams", "cutParams");
            indicesMap.put("cutParams", this.cutParamsIndex);

            this.partPivotXIndex = getValidColumnIndex(path, table, "MagnifierParams", "partPivotX");
            indicesMap.put("partPivotX", this.partPivotXIndex);

            this.partPivotYIndex = getValidColumnIndex(path, table, "MagnifierParams", "partPivotY");
            indicesMap.put("partPivotY", this.partPivotYIndex);

            // Called only after all sixteen lookups have finished, so the base class receives the
            // complete map.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast once in the constructor and used by every accessor, so it must describe the same table
     * the inherited row belongs to.
     */
    private final MagnifierParamsColumnInfo columnInfo;
    /**
     * Lazily created wrapper over this row's link list; it stays null until realmGet$cutParams is
     * first called, and that same instance is returned afterwards.
     */
    private RealmList<CutParams> cutParamsRealmList;
    /**
     * Persisted field names, in the same order in which initTable adds the columns; the list is
     * wrapped as unmodifiable so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("frame");
        fieldNames.add("zoom");
        fieldNames.add("angle");
        fieldNames.add("baseX");
        fieldNames.add("baseY");
        fieldNames.add("pivotX");
        fieldNames.add("pivotY");
        fieldNames.add("x");
        fieldNames.add("y");
        fieldNames.add("partX");
        fieldNames.add("partY");
        fieldNames.add("baseWidth");
        fieldNames.add("baseHeight");
        fieldNames.add("cutParams");
        fieldNames.add("partPivotX");
        fieldNames.add("partPivotY");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Accepts the base ColumnInfo type and casts it, so column info built for another class fails
     * here with a ClassCastException rather than later at a wrong column.
     */
    MagnifierParamsRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (MagnifierParamsColumnInfo) columnInfo;
    }

    /**
     * frame is the only nullable scalar: initTable creates its column nullable, so a stored null
     * comes back as Java null.
     */
    @SuppressWarnings("cast")
    public String realmGet$frame() {
        // As in every accessor, the Realm check runs before any row access; new accessors should
        // keep that order.
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.frameIndex);
    }

    public void realmSet$frame(String value) {
        realm.checkIfValid();
        // A null argument is stored through setNull, so setString is only ever reached with a
        // non-null value.
        if (value == null) {
            row.setNull(columnInfo.frameIndex);
            return;
        }
        row.setString(columnInfo.frameIndex, value);
    }

    /**
     * Float fields live in non-nullable FLOAT columns, so neither the getter nor the setter has a
     * null branch; validateTable rejects a nullable column for any of them.
     */
    @SuppressWarnings("cast")
    public float realmGet$zoom() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.zoomIndex);
    }

    public void realmSet$zoom(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.zoomIndex, value);
    }

    @SuppressWarnings("cast")
    public float realmGet$angle() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.angleIndex);
    }

    public void realmSet$angle(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.angleIndex, value);
    }

    @SuppressWarnings("cast")
    public float realmGet$baseX() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.baseXIndex);
    }

    public void realmSet$baseX(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.baseXIndex, value);
    }

    @SuppressWarnings("cast")
    public float realmGet$baseY() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.baseYIndex);
    }

    public void realmSet$baseY(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.baseYIndex, value);
    }

    @SuppressWarnings("cast")
    public float realmGet$pivotX() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.pivotXIndex);
    }

    public void realmSet$pivotX(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.pivotXIndex, value);
    }

    @SuppressWarnings("cast")
    public float realmGet$pivotY() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.pivotYIndex);
    }

    public void realmSet$pivotY(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.pivotYIndex, value);
    }

    @SuppressWarnings("cast")
    public float realmGet$x() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.xIndex);
    }

    public void realmSet$x(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.xIndex, value);
    }

    @SuppressWarnings("cast")
    public float realmGet$y() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.yIndex);
    }

    public void realmSet$y(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.yIndex, value);
    }

    /**
     * partX, partY, partPivotX and partPivotY follow the same float pattern. In initTable,
     * partPivotX and partPivotY come after the cutParams link column, which is one reason every
     * lookup goes by name and not by position.
     */
    @SuppressWarnings("cast")
    public float realmGet$partX() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.partXIndex);
    }

    public void realmSet$partX(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.partXIndex, value);
    }

    @SuppressWarnings("cast")
    public float realmGet$partY() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.partYIndex);
    }

    public void realmSet$partY(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.partYIndex, value);
    }

    @SuppressWarnings("cast")
    public float realmGet$baseWidth() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.baseWidthIndex);
    }

    public void realmSet$baseWidth(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.baseWidthIndex, value);
    }

    @SuppressWarnings("cast")
    public float realmGet$baseHeight() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.baseHeightIndex);
    }

    public void realmSet$baseHeight(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.baseHeightIndex, value);
    }

    /**
     * Returns a live list backed by the row's link list, so adding or removing elements writes
     * links in the table. The first call wraps the LinkView and caches the wrapper, and later
     * calls return that same instance.
     */
    @SuppressWarnings("cast")
    public RealmList<CutParams> realmGet$cutParams() {
        realm.checkIfValid();
        // use the cached value if available
        if (cutParamsRealmList != null) {
            return cutParamsRealmList;
        } else {
            // Reached only on the first call for this proxy; from then on the cached wrapper is
            // used.
            LinkView linkView = row.getLinkList(columnInfo.cutParamsIndex);
            cutParamsRealmList = new RealmList<CutParams>(CutParams.class, linkView, realm);
            return cutParamsRealmList;
        }
    }

    /**
     * Replaces the list rather than appending to it: the existing links are cleared first, so
     * passing null or an empty list leaves the row with no CutParams links. Elements are linked by
     * their row index in their own table, which is why each one must be a valid managed object of
     * this same Realm.
     */
    public void realmSet$cutParams(RealmList<CutParams> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.cutParamsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            if (!(linkedObject.isValid())) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Realm instances are compared by reference, so an object from any other Realm
            // instance is rejected here.
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the element's row index goes into the link list; this proxy keeps no reference
            // to the element object itself.
            links.add(linkedObject.row.getIndex());
        }
    }

    @SuppressWarnings("cast")
    public float realmGet$partPivotX() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.partPivotXIndex);
    }

    public void realmSet$partPivotX(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.partPivotXIndex, value);
    }

    @SuppressWarnings("cast")
    public float realmGet$partPivotY() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.partPivotYIndex);
    }

    public void realmSet$partPivotY(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.partPivotYIndex, value);
    }

    /**
     * If the MagnifierParams table does not exist, creates it with sixteen columns in FIELD_NAMES
     * order; otherwise returns the existing table untouched. The columns of an existing table are
     * not checked here, since validateTable does that.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MagnifierParams")) {
            Table table = transaction.getTable("class_MagnifierParams");
            // frame is added nullable (third argument true), matching validateTable's rule that
            // its column must accept nulls; every float column is added with false.
            table.addColumn(RealmFieldType.STRING, "frame", true);
            table.addColumn(RealmFieldType.FLOAT, "zoom", false);
            table.addColumn(RealmFieldType.FLOAT, "angle", false);
            table.addColumn(RealmFieldType.FLOAT, "baseX", false);
            table.addColumn(RealmFieldType.FLOAT, "baseY", false);
            table.addColumn(RealmFieldType.FLOAT, "pivotX", false);
            table.addColumn(RealmFieldType.FLOAT, "pivotY", false);
            table.addColumn(RealmFieldType.FLOAT, "x", false);
            table.addColumn(RealmFieldType.FLOAT, "y", false);
            table.addColumn(RealmFieldType.FLOAT, "partX", false);
            table.addColumn(RealmFieldType.FLOAT, "partY", false);
            table.addColumn(RealmFieldType.FLOAT, "baseWidth", false);
            table.addColumn(RealmFieldType.FLOAT, "baseHeight", false);
            // The link column needs its target table, so the CutParams table is set up through
            // CutParamsRealmProxy before addColumnLink runs.
            if (!transaction.hasTable("class_CutParams")) {
                CutParamsRealmProxy.initTable(transaction);
            }
            // A LIST link column stores an ordered list of row indices into class_CutParams for
            // each row; this is the column that realmGet$cutParams wraps.
            table.addColumnLink(RealmFieldType.LIST, "cutParams", transaction.getTable("class_CutParams"));
            table.addColumn(RealmFieldType.FLOAT, "partPivotX", false);
            table.addColumn(RealmFieldType.FLOAT, "partPivotY", false);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_MagnifierParams");
    }

    /**
     * Checks an existing file against this model and returns the resolved column indices; any
     * mismatch throws RealmMigrationNeededException carrying the file path. The checks run in
     * order: table presence, exact column count, then each field's name, type and nullability,
     * with cutParams also checked for its link target.
     */
    public static MagnifierParamsColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MagnifierParams")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The MagnifierParams class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MagnifierParams");
        // The count must be exactly 16, so a file with one extra column fails here even when all
        // expected fields are present; 17 columns gives the message "expected 16 but was 17".
        if (table.getColumnCount() != 16) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 16 but was " + table.getColumnCount());
        }
        // Maps each existing column name to its type, so the per-field checks below can look
        // fields up by name whatever their position.
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 16; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks because the nullability checks need
        // each field's index.
        final MagnifierParamsColumnInfo columnInfo = new MagnifierParamsColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("frame")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'frame' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("frame") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'frame' in existing Realm file.");
        }
        // This check is the reverse of the float fields: frame's column must be nullable, and a
        // non-nullable column throws.
        if (!table.isColumnNullable(columnInfo.frameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'frame' is required. Either set @Required to field 'frame' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("zoom")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'zoom' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("zoom") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'zoom' in existing Realm file.");
        }
        // A primitive float cannot hold null, so a nullable zoom column is rejected; each float
        // field below repeats this check.
        if (table.isColumnNullable(columnInfo.zoomIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'zoom' does support null values in the existing Realm file. Use corresponding boxed type for field 'zoom' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("angle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'angle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("angle") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'angle' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.angleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'angle' does support null values in the existing Realm file. Use corresponding boxed type for field 'angle' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("baseX")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'baseX' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("baseX") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'baseX' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.baseXIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'baseX' does support null values in the existing Realm file. Use corresponding boxed type for field 'baseX' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("baseY")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'baseY' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("baseY") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'baseY' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.baseYIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'baseY' does support null values in the existing Realm file. Use corresponding boxed type for field 'baseY' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("pivotX")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pivotX' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pivotX") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'pivotX' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.pivotXIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'pivotX' does support null values in the existing Realm file. Use corresponding boxed type for field 'pivotX' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("pivotY")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pivotY' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pivotY") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'pivotY' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.pivotYIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'pivotY' does support null values in the existing Realm file. Use corresponding boxed type for field 'pivotY' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("x")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'x' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("x") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'x' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.xIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'x' does support null values in the existing Realm file. Use corresponding boxed type for field 'x' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("y")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'y' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("y") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'y' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.yIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'y' does support null values in the existing Realm file. Use corresponding boxed type for field 'y' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("partX")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'partX' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("partX") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'partX' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.partXIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'partX' does support null values in the existing Realm file. Use corresponding boxed type for field 'partX' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("partY")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'partY' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("partY") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'partY' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.partYIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'partY' does support null values in the existing Realm file. Use corresponding boxed type for field 'partY' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("baseWidth")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'baseWidth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("baseWidth") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'baseWidth' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.baseWidthIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'baseWidth' does support null values in the existing Realm file. Use corresponding boxed type for field 'baseWidth' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("baseHeight")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'baseHeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("baseHeight") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'baseHeight' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.baseHeightIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'baseHeight' does support null values in the existing Realm file. Use corresponding boxed type for field 'baseHeight' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        // The link field gets a different set of checks: the column must be a LIST, the CutParams
        // table must exist, and the link target must have the same schema as that table. No
        // nullability check is applied to the list column.
        if (!columnTypes.containsKey("cutParams")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cutParams'");
        }
        if (columnTypes.get("cutParams") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'CutParams' for field 'cutParams'");
        }
        if (!transaction.hasTable("class_CutParams")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_CutParams' for field 'cutParams'");
        }
        Table table_1 = transaction.getTable("class_CutParams");
        // A list column that points at some other class fails here even though its column type is
        // correct.
        if (!table.getLinkTarget(columnInfo.cutParamsIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'cutParams': '" + table.getLinkTarget(columnInfo.cutParamsIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }

        if (!columnTypes.containsKey("partPivotX")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'partPivotX' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("partPivotX") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'partPivotX' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.partPivotXIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'partPivotX' does support null values in the existing Realm file. Use corresponding boxed type for field 'partPivotX' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("partPivotY")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'partPivotY' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("partPivotY") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'partPivotY' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.partPivotYIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'partPivotY' does support null values in the existing Realm file. Use corresponding boxed type for field 'partPivotY' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        // Reached only after all sixteen fields pass; this is the object the proxy constructor
        // expects.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy, in column-creation order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new row with realm.createObject, then sets only the keys present in json;
     * absent keys keep whatever value the new row starts with. The update flag does not change how
     * this object is made and is only passed on when nested CutParams are created.
     */
    @SuppressWarnings("cast")
    public static MagnifierParams createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final MagnifierParams obj = realm.createObject(MagnifierParams.class);
        // A present key holding JSON null sets frame to null, whereas a present float key holding
        // JSON null throws IllegalArgumentException.
        if (json.has("frame")) {
            if (json.isNull("frame")) {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$frame(null);
            } else {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$frame((String) json.getString("frame"));
            }
        }
        // Numbers are read as double and narrowed to float. For example, 16777217 becomes
        // 16777216.0f because a float carries only 24 significant bits, and 0.1 becomes the
        // nearest float, about 0.100000001.
        if (json.has("zoom")) {
            if (json.isNull("zoom")) {
                throw new IllegalArgumentException("Trying to set non-nullable field zoom to null.");
            } else {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$zoom((float) json.getDouble("zoom"));
            }
        }
        if (json.has("angle")) {
            if (json.isNull("angle")) {
                throw new IllegalArgumentException("Trying to set non-nullable field angle to null.");
            } else {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$angle((float) json.getDouble("angle"));
            }
        }
        if (json.has("baseX")) {
            if (json.isNull("baseX")) {
                throw new IllegalArgumentException("Trying to set non-nullable field baseX to null.");
            } else {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$baseX((float) json.getDouble("baseX"));
            }
        }
        if (json.has("baseY")) {
            if (json.isNull("baseY")) {
                throw new IllegalArgumentException("Trying to set non-nullable field baseY to null.");
            } else {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$baseY((float) json.getDouble("baseY"));
            }
        }
        if (json.has("pivotX")) {
            if (json.isNull("pivotX")) {
                throw new IllegalArgumentException("Trying to set non-nullable field pivotX to null.");
            } else {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$pivotX((float) json.getDouble("pivotX"));
            }
        }
        if (json.has("pivotY")) {
            if (json.isNull("pivotY")) {
                throw new IllegalArgumentException("Trying to set non-nullable field pivotY to null.");
            } else {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$pivotY((float) json.getDouble("pivotY"));
            }
        }
        if (json.has("x")) {
            if (json.isNull("x")) {
                throw new IllegalArgumentException("Trying to set non-nullable field x to null.");
            } else {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$x((float) json.getDouble("x"));
            }
        }
        if (json.has("y")) {
            if (json.isNull("y")) {
                throw new IllegalArgumentException("Trying to set non-nullable field y to null.");
            } else {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$y((float) json.getDouble("y"));
            }
        }
        if (json.has("partX")) {
            if (json.isNull("partX")) {
                throw new IllegalArgumentException("Trying to set non-nullable field partX to null.");
            } else {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$partX((float) json.getDouble("partX"));
            }
        }
        if (json.has("partY")) {
            if (json.isNull("partY")) {
                throw new IllegalArgumentException("Trying to set non-nullable field partY to null.");
            } else {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$partY((float) json.getDouble("partY"));
            }
        }
        if (json.has("baseWidth")) {
            if (json.isNull("baseWidth")) {
                throw new IllegalArgumentException("Trying to set non-nullable field baseWidth to null.");
            } else {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$baseWidth((float) json.getDouble("baseWidth"));
            }
        }
        if (json.has("baseHeight")) {
            if (json.isNull("baseHeight")) {
                throw new IllegalArgumentException("Trying to set non-nullable field baseHeight to null.");
            } else {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$baseHeight((float) json.getDouble("baseHeight"));
            }
        }
        // A null cutParams clears all links through the setter; otherwise the list is cleared and
        // then refilled, so it ends up holding exactly the array's elements in array order.
        if (json.has("cutParams")) {
            if (json.isNull("cutParams")) {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$cutParams(null);
            } else {
                ((MagnifierParamsRealmProxyInterface) obj).realmGet$cutParams().clear();
                JSONArray array = json.getJSONArray("cutParams");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element becomes its own CutParams row through
                    // CutParamsRealmProxy, with the same update flag; getJSONObject throws
                    // JSONException if an element is not an object.
                    CutParams item = CutParamsRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((MagnifierParamsRealmProxyInterface) obj).realmGet$cutParams().add(item);
                }
            }
        }
        if (json.has("partPivotX")) {
            if (json.isNull("partPivotX")) {
                throw new IllegalArgumentException("Trying to set non-nullable field partPivotX to null.");
            } else {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$partPivotX((float) json.getDouble("partPivotX"));
            }
        }
        if (json.has("partPivotY")) {
            if (json.isNull("partPivotY")) {
                throw new IllegalArgumentException("Trying to set non-nullable field partPivotY to null.");
            } else {
                ((MagnifierParamsRealmProxyInterface) obj).realmSet$partPivotY((float) json.getDouble("partPivotY"));
            }
        }
        // Returns the managed object created at the start.
        return obj;
    }

    /**
     * Streams one JSON object into a new row. The reader must be positioned at the object's
     * opening brace, and on return it has consumed the matching closing brace. Keys are handled in
     * whatever order they arrive, and unknown keys are skipped.
     */
    @SuppressWarnings("cast")
    public static MagnifierParams createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final MagnifierParams obj = realm.createObject(MagnifierParams.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("frame")) {
                // peek detects a null without consuming it, so skipValue is needed to move past
                // the null token before the next name is read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$frame(null);
                } else {
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$frame((String) reader.nextString());
                }
            } else if (name.equals("zoom")) {
                // The null token is consumed before the throw, so a caller that catches the
                // exception finds the reader positioned after this value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field zoom to null.");
                } else {
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$zoom((float) reader.nextDouble());
                }
            } else if (name.equals("angle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field angle to null.");
                } else {
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$angle((float) reader.nextDouble());
                }
            } else if (name.equals("baseX")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field baseX to null.");
                } else {
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$baseX((float) reader.nextDouble());
                }
            } else if (name.equals("baseY")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field baseY to null.");
                } else {
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$baseY((float) reader.nextDouble());
                }
            } else if (name.equals("pivotX")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field pivotX to null.");
                } else {
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$pivotX((float) reader.nextDouble());
                }
            } else if (name.equals("pivotY")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field pivotY to null.");
                } else {
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$pivotY((float) reader.nextDouble());
                }
            } else if (name.equals("x")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field x to null.");
                } else {
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$x((float) reader.nextDouble());
                }
            } else if (name.equals("y")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field y to null.");
                } else {
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$y((float) reader.nextDouble());
                }
            } else if (name.equals("partX")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field partX to null.");
                } else {
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$partX((float) reader.nextDouble());
                }
            } else if (name.equals("partY")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field partY to null.");
                } else {
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$partY((float) reader.nextDouble());
                }
            } else if (name.equals("baseWidth")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field baseWidth to null.");
                } else {
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$baseWidth((float) reader.nextDouble());
                }
            } else if (name.equals("baseHeight")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field baseHeight to null.");
                } else {
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$baseHeight((float) reader.nextDouble());
                }
            } else if (name.equals("cutParams")) {
                // Unlike the JSONObject path, the list is not cleared before elements are
                // appended, so if the key occurs twice in one object, the elements of both arrays
                // end up linked.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$cutParams(null);
                } else {
                    // beginArray and endArray bracket the loop; each element is read by
                    // CutParamsRealmProxy.createUsingJsonStream, which must consume exactly one
                    // value for hasNext to stay in step.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CutParams item = CutParamsRealmProxy.createUsingJsonStream(realm, reader);
                        ((MagnifierParamsRealmProxyInterface) obj).realmGet$cutParams().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("partPivotX")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field partPivotX to null.");
                } else {
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$partPivotX((float) reader.nextDouble());
                }
            } else if (name.equals("partPivotY")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field partPivotY to null.");
                } else {
                    ((MagnifierParamsRealmProxyInterface) obj).realmSet$partPivotY((float) reader.nextDouble());
                }
            } else {
                // skipValue discards the whole value of an unknown key, including any nested
                // object or array, so extra JSON fields do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Decides whether an object needs copying into realm. An object managed by a Realm on another
     * thread is rejected, one managed by a Realm with the same file path is returned as is, and
     * everything else, including unmanaged objects whose realm is null, is copied.
     */
    public static MagnifierParams copyOrUpdate(Realm realm, MagnifierParams object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Paths are compared rather than instances, so an object from another Realm instance of
        // the same file on this thread counts as already managed and is returned unchanged.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed row and copies every field from newObject through the proxy interface;
     * the update flag is only passed on to nested CutParams copies.
     */
    public static MagnifierParams copy(Realm realm, MagnifierParams newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        MagnifierParams realmObject = realm.createObject(MagnifierParams.class);
        // The source is put in the cache before the list is copied, so any later lookup of this
        // same source during the nested copies finds the row created here instead of copying it
        // again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((MagnifierParamsRealmProxyInterface) realmObject).realmSet$frame(((MagnifierParamsRealmProxyInterface) newObject).realmGet$frame());
        ((MagnifierParamsRealmProxyInterface) realmObject).realmSet$zoom(((MagnifierParamsRealmProxyInterface) newObject).realmGet$zoom());
        ((MagnifierParamsRealmProxyInterface) realmObject).realmSet$angle(((MagnifierParamsRealmProxyInterface) newObject).realmGet$angle());
        ((MagnifierParamsRealmProxyInterface) realmObject).realmSet$baseX(((MagnifierParamsRealmProxyInterface) newObject).realmGet$baseX());
        ((MagnifierParamsRealmProxyInterface) realmObject).realmSet$baseY(((MagnifierParamsRealmProxyInterface) newObject).realmGet$baseY());
        ((MagnifierParamsRealmProxyInterface) realmObject).realmSet$pivotX(((MagnifierParamsRealmProxyInterface) newObject).realmGet$pivotX());
        ((MagnifierParamsRealmProxyInterface) realmObject).realmSet$pivotY(((MagnifierParamsRealmProxyInterface) newObject).realmGet$pivotY());
        ((MagnifierParamsRealmProxyInterface) realmObject).realmSet$x(((MagnifierParamsRealmProxyInterface) newObject).realmGet$x());
        ((MagnifierParamsRealmProxyInterface) realmObject).realmSet$y(((MagnifierParamsRealmProxyInterface) newObject).realmGet$y());
        ((MagnifierParamsRealmProxyInterface) realmObject).realmSet$partX(((MagnifierParamsRealmProxyInterface) newObject).realmGet$partX());
        ((MagnifierParamsRealmProxyInterface) realmObject).realmSet$partY(((MagnifierParamsRealmProxyInterface) newObject).realmGet$partY());
        ((MagnifierParamsRealmProxyInterface) realmObject).realmSet$baseWidth(((MagnifierParamsRealmProxyInterface) newObject).realmGet$baseWidth());
        ((MagnifierParamsRealmProxyInterface) realmObject).realmSet$baseHeight(((MagnifierParamsRealmProxyInterface) newObject).realmGet$baseHeight());
        // A null source list leaves the new row with no links.
        RealmList<CutParams> cutParamsList = ((MagnifierParamsRealmProxyInterface) newObject).realmGet$cutParams();
        if (cutParamsList != null) {
            RealmList<CutParams> cutParamsRealmList = ((MagnifierParamsRealmProxyInterface) realmObject).realmGet$cutParams();
            for (int i = 0; i < cutParamsList.size(); i++) {
                // The cache is checked first, so a CutParams object that appears twice in the
                // list, or was already copied earlier in the same operation, is linked to one row
                // rather than duplicated.
                CutParams item = (CutParams) cache.get(cutParamsList.get(i));
                if (item != null) {
                    cutParamsRealmList.add(item);
                } else {
                    // Uncached elements are handed to CutParamsRealmProxy.copyOrUpdate with the
                    // same cache and update flag.
                    cutParamsRealmList.add(CutParamsRealmProxy.copyOrUpdate(realm, cutParamsList.get(i), update, cache));
                }
            }
        }
        ((MagnifierParamsRealmProxyInterface) realmObject).realmSet$partPivotX(((MagnifierParamsRealmProxyInterface) newObject).realmGet$partPivotX());
        ((MagnifierParamsRealmProxyInterface) realmObject).realmSet$partPivotY(((MagnifierParamsRealmProxyInterface) newObject).realmGet$partPivotY());
        return realmObject;
    }

    /**
     * Builds an unmanaged MagnifierParams from a managed one. Scalar fields are always copied,
     * while cutParams is followed only while currentDepth is below maxDepth. Returns null when
     * currentDepth exceeds maxDepth or the source is null.
     */
    public static MagnifierParams createDetachedCopy(MagnifierParams realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        MagnifierParams unmanagedObject;
        // The cache is keyed by the managed source and records the shallowest depth at which its
        // copy was filled.
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MagnifierParams)cachedObject.object;
            } else {
                unmanagedObject = (MagnifierParams)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new MagnifierParams();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$frame(((MagnifierParamsRealmProxyInterface) realmObject).realmGet$frame());
        ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$zoom(((MagnifierParamsRealmProxyInterface) realmObject).realmGet$zoom());
        ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$angle(((MagnifierParamsRealmProxyInterface) realmObject).realmGet$angle());
        ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$baseX(((MagnifierParamsRealmProxyInterface) realmObject).realmGet$baseX());
        ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$baseY(((MagnifierParamsRealmProxyInterface) realmObject).realmGet$baseY());
        ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$pivotX(((MagnifierParamsRealmProxyInterface) realmObject).realmGet$pivotX());
        ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$pivotY(((MagnifierParamsRealmProxyInterface) realmObject).realmGet$pivotY());
        ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$x(((MagnifierParamsRealmProxyInterface) realmObject).realmGet$x());
        ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$y(((MagnifierParamsRealmProxyInterface) realmObject).realmGet$y());
        ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$partX(((MagnifierParamsRealmProxyInterface) realmObject).realmGet$partX());
        ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$partY(((MagnifierParamsRealmProxyInterface) realmObject).realmGet$partY());
        ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$baseWidth(((MagnifierParamsRealmProxyInterface) realmObject).realmGet$baseWidth());
        ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$baseHeight(((MagnifierParamsRealmProxyInterface) realmObject).realmGet$baseHeight());

        // Deep copy of cutParams
        if (currentDepth == maxDepth) {
            ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$cutParams(null);
        } else {
            // Below maxDepth, the unmanaged list is attached to the copy before it is filled, and
            // each element is copied one level deeper using the shared cache. At currentDepth
            // equal to maxDepth the list is set to null instead, so with maxDepth 0 the copy has
            // its scalar fields but no cutParams.
            RealmList<CutParams> managedcutParamsList = ((MagnifierParamsRealmProxyInterface) realmObject).realmGet$cutParams();
            RealmList<CutParams> unmanagedcutParamsList = new RealmList<CutParams>();
            ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$cutParams(unmanagedcutParamsList);
            // For example, called with currentDepth 0 and maxDepth 1, each element is copied with
            // currentDepth 1, which equals maxDepth.
            int nextDepth = currentDepth + 1;
            for (int i = 0; i < managedcutParamsList.size(); i++) {
                CutParams item = CutParamsRealmProxy.createDetachedCopy(managedcutParamsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcutParamsList.add(item);
            }
        }
        ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$partPivotX(((MagnifierParamsRealmProxyInterface) realmObject).realmGet$partPivotX());
        ((MagnifierParamsRealmProxyInterface) unmanagedObject).realmSet$partPivotY(((MagnifierParamsRealmProxyInterface) realmObject).realmGet$partPivotY());
        // Returns the same instance that is stored in the cache for this source.
        return unmanagedObject;
    }

    /**
     * An invalid object prints only "Invalid object" and no row is read. Otherwise each field
     * appears in braces in column order, and the list shows only its size, for example
     * {cutParams:RealmList<CutParams>[2]} for two links, with no element contents.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MagnifierParams = [");
        stringBuilder.append("{frame:");
        stringBuilder.append(realmGet$frame() != null ? realmGet$frame() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zoom:");
        stringBuilder.append(realmGet$zoom());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{angle:");
        stringBuilder.append(realmGet$angle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{baseX:");
        stringBuilder.append(realmGet$baseX());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{baseY:");
        stringBuilder.append(realmGet$baseY());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pivotX:");
        stringBuilder.append(realmGet$pivotX());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pivotY:");
        stringBuilder.append(realmGet$pivotY());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{x:");
        stringBuilder.append(realmGet$x());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{y:");
        stringBuilder.append(realmGet$y());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partX:");
        stringBuilder.append(realmGet$partX());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partY:");
        stringBuilder.append(realmGet$partY());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{baseWidth:");
        stringBuilder.append(realmGet$baseWidth());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{baseHeight:");
        stringBuilder.append(realmGet$baseHeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cutParams:");
        stringBuilder.append("RealmList<CutParams>[").append(realmGet$cutParams().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partPivotX:");
        stringBuilder.append(realmGet$partPivotX());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partPivotY:");
        stringBuilder.append(realmGet$partPivotY());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Identity comes from the Realm file path, the table name and the row index, the same three
     * values that equals compares, so equal proxies hash equally. Field values play no part in the
     * hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Standard 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves. For example,
        // index 5 gives 5, while index 4294967297 (2^32+1) gives 4294967297 ^ 1 = 4294967296,
        // whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of a same-named table in a Realm
     * with the same path; field values are not compared. The exact class must match, so a plain
     * MagnifierParams is never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MagnifierParamsRealmProxy aMagnifierParams = (MagnifierParamsRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aMagnifierParams.realm.getPath();
        // Null-safe comparison: two null paths count as equal, and one null path against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aMagnifierParams.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after both path and table name have matched.
        if (row.getIndex() != aMagnifierParams.row.getIndex()) return false;

        return true;
    }

    /**
     * Must match the name used in initTable and validateTable; the table for MagnifierParams
     * carries the class_ prefix in all three places.
     */
    public static String getTableName() {
        return "class_MagnifierParams";
    }
}
